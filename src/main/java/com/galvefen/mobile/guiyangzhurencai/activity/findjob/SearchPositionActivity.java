/*
 * Lets the user pick a search keyword by typing it, by tapping a history or hot-position chip, or
 * by walking a three-level position category tree read from a local SQLite code table, and then
 * opens SearchResultActivity with that keyword. The shared field count tracks the depth of the
 * category panel. Picks made at earlier levels are kept so that the two vertical labels can step
 * back. Each search goes through search() and searchPoorUser(), which save the keyword to InfoDB
 * behind a num_search digit; initTemporyData() reads the entries back on every resume and shows
 * only the matching kind.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.findjob;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.PositionCategoryBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.RMZWCXBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.HorstoryMemoryAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.SearchContentAdapter;
import com.galvefen.mobile.guiyangzhurencai.db.Info;
import com.galvefen.mobile.guiyangzhurencai.db.InfoDB;
import com.galvefen.mobile.guiyangzhurencai.db.SqliteCodeTable;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.galvefen.mobile.guiyangzhurencai.view.CommonDialogFragment;
import com.galvefen.mobile.guiyangzhurencai.view.VerticalTextView;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 与职位类别搜索对应的类
 */
public class SearchPositionActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Serves as the context for the code table, inflaters, dialogs and toasts; it is the activity
     * itself.
     */
    private Context mContext = this;
    private TextView textViewCancel;
    private ListView mListViewChoosePositionCategory;
    private EditText mEditTextSearch;
    private ImageView iv_back;
    private ImageButton mImageButton;
    private VerticalTextView verticalTextViewFirst;
    private VerticalTextView verticalTextViewSecond;
    /**
     * Created anew each time the top-level list is loaded; the item-click code reloads it with
     * level-two or level-three rows, so it must exist before the first row tap.
     */
    private SearchContentAdapter mAdapter = null;
    private HorstoryMemoryAdapter mHMAdapter = null;
    /**
     * Rows of the first, second and third category levels. The adapter shows one leading extra
     * row, so the list index is the tap position minus one: a tap on row 3 reads
     * mListCategory1.get(2).
     */
    private List<PositionCategoryBean> mListCategory1 = new ArrayList<>();
    private List<PositionCategoryBean> mListCategory2 = new ArrayList<>();
    private List<PositionCategoryBean> mListCategory3 = new ArrayList<>();
    /**
     * History entries currently shown, with their one-character prefix already stripped; the
     * delete dialog removes exactly these ids.
     */
    private List<Info> mListTempory= new ArrayList<>();
    private InfoDB db;

    /**
     * Code table whose rows carry dmid, dmmc and parentid; top-level rows have an empty parentid.
     */
    private String TABLE_NAME = "gyrlzyw_qzzp_d_zwlb";
    private FlexboxLayout fl_search_history_record,fl_search_post_hot;
    private RelativeLayout rl_divider;

    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Id and name of the chosen first-level category, kept so that tapping the second label can
     * reload level two.
     */
    private String thatID;
    private String thatName;
    private String name1;
    /**
     * Digit stored before each history keyword, 1 by default and replaced by the "Num_Search"
     * extra when the result screen returns code 200; it splits the history into two kinds.
     */
    public int num_search = 1;
    /**
     * 控制点击职位类别 标签
     */
    private int count = 0;
    private LinearLayout ll_search_position;
    /**
     * Tap positions at levels one and two, still counting the leading extra row.
     */
    private int position1 = 0;
    private int position2 = 0;

    //根据TABLE的类别获取代码对照列表信息
    private List<PositionCategoryBean> getList(String table, String type, String parent_code) {
        // Type "0" selects the top level (empty parentid) and type "1" selects the direct children
        // of parent_code. Returns null, not an empty list, when no row matches; the level-two
        // handler relies on this to detect a leaf category. The cursor and the table helper are
        // both closed before returning.
        String sql = "";
        if(type.equalsIgnoreCase("0")){
            sql = "select dmid,dmmc,parentid from " + table + " where parentid = ''";
        }else if(type.equalsIgnoreCase("1")){
            sql = "select dmid,dmmc,parentid from " + table + " where parentid = '" + parent_code + "' ";
            Log.i("TAG", "===getList: "+sql.toString());
        }else if(type.equalsIgnoreCase("2")){
        }

        SqliteCodeTable sqliteCodeTable = SqliteCodeTable.getInstance(mContext);
        Cursor cursor = sqliteCodeTable.Query(sql, null);
        List<PositionCategoryBean> mList = null;
        if (cursor.getCount() > 0) {
            mList = new ArrayList<>();
        while (cursor.moveToNext()) {
            PositionCategoryBean mCode = new PositionCategoryBean();
            mCode.setDmid(cursor.getString(cursor.getColumnIndex("dmid")));
            mCode.setDmmc(cursor.getString(cursor.getColumnIndex("dmmc")));
            mCode.setParentId(cursor.getString(cursor.getColumnIndex("parentid")));
            mList.add(mCode);
        }
        }

        cursor.close();
        sqliteCodeTable.close();
        return mList;
    }

    /**
     *处理来自  ‘职位搜索类别页面’传递过来的值
     */
    private void handleIncomingKeyword(){
        String keywords = getIntent().getStringExtra("searchKey");
        if(!TextUtils.isEmpty(keywords)){
            mEditTextSearch.setText(keywords);
            searchPoorUser(keywords);
        }
    }
    //listviewChoosePositionCategory 监听事件设置
    private void initEvent() {
        // Both labels get the same blue once; later code changes only their visibility and text.
        verticalTextViewFirst.setTextColor(Color.parseColor("#3783FD"));
        verticalTextViewSecond.setTextColor(Color.parseColor("#3783FD"));
        mListViewChoosePositionCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The category row opens the panel with count -1 (its toggle mark), so the first
                // pick starts from 0 as after the search icon.
                count = Math.max(count, 0) + 1;
                // Level one: row 0 searches with an empty keyword, which opens the result screen
                // without saving history. Any other row puts its name on the first label and
                // replaces the list with its children. Example: after opening from the category
                // row count is -1, so a tap on row 3 makes count 1 and loads the children of
                // mListCategory1.get(2).
                if (count == 1) {
                    //记录被点击位置，便于取
                    position1 = position;
                    if (position == 0) {
                        mEditTextSearch.setText("");
                        search();
                    }else{
                    verticalTextViewFirst.setVisibility(View.VISIBLE);
                    verticalTextViewSecond.setVisibility(View.GONE);
                    name1 = mListCategory1.get(position1 - 1).getDmmc();
                    verticalTextViewFirst.setText(name1);
                    mListCategory2 = getList(TABLE_NAME, "1", mListCategory1.get(position1 - 1).getDmid());
                    thatID = mListCategory1.get(position1 - 1).getDmid();
                    thatName=mListCategory1.get(position1 - 1).getDmmc();
                    // The adapter is reused with the new rows. setPadding takes pixels, so the
                    // list shifts 200 px right while a level label is shown, and every path that
                    // hides the labels sets the padding back to 0.
                    mAdapter.reloadData(mListCategory2, true);
                        //通过象素设置padding
                        mListViewChoosePositionCategory.setPadding(200,0,0,0);
                    }
                } else if (count == 2) {
                    // Level two: row 0 searches with the first-level name kept in thatName. Any
                    // other row shows its name on the second label and loads its children.
                    position2 = position;
                    if (position == 0) {
                        mEditTextSearch.setText(thatName);
                        search();
                    }else{
                    verticalTextViewSecond.setText(mListCategory2.get(position2 - 1).getDmmc());
                        verticalTextViewSecond.setVisibility(View.VISIBLE);
                    mListCategory3 = getList(TABLE_NAME, "1", mListCategory2.get(position2 - 1).getDmid());
                        // getList returned null, so the chosen second-level category has no
                        // children. The panel closes and count returns to 0, but no search runs
                        // and the keyword field keeps its text.
                        if (mListCategory3==null){
                            mListViewChoosePositionCategory.setVisibility(View.GONE);
                            verticalTextViewSecond.setVisibility(View.GONE);
                            verticalTextViewFirst.setVisibility(View.GONE);
                            mListViewChoosePositionCategory.setPadding(0,0,0,0);
                            count=0;
                            InputMethodManager imm = (InputMethodManager) (getSystemService(INPUT_METHOD_SERVICE));
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            return;
                        }
                    mAdapter.reloadData(mListCategory3, true);
                        mListViewChoosePositionCategory.setPadding(200,0,0,0);
                    }
                }else if (count ==3) {
                        // Level three: row 0 searches with the second-level name. Any other row
                        // puts its third-level name in the field, closes the panel and searches;
                        // tapping row 4, for example, searches for the name of
                        // mListCategory3.get(3).
                        if (position == 0) {
                            mEditTextSearch.setText(mListCategory2.get(position2-1).getDmmc());
                            search();
                        }else {
                            mEditTextSearch.setText(mListCategory3.get(position - 1).getDmmc());
                            mListViewChoosePositionCategory.setVisibility(View.GONE);
                            verticalTextViewSecond.setVisibility(View.GONE);
                            verticalTextViewFirst.setVisibility(View.GONE);
                            mListViewChoosePositionCategory.setPadding(0,0,0,0);
                            count=0;
                            search();
                        }
                }
            }
        });
        //input magnifying glass Image button click listeners setter
        mImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon always restarts at the top level with count 0, so the next row
                // tap is handled as a level-one pick.
                count = 0;
                verticalTextViewFirst.setVisibility(View.GONE);
                verticalTextViewSecond.setVisibility(View.GONE);
                mListViewChoosePositionCategory.setPadding(0,0,0,0);
                InputMethodManager imm = (InputMethodManager) (getSystemService(INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                mListViewChoosePositionCategory.setVisibility(View.VISIBLE);
                if (mListCategory1 == null) {
                    mListCategory1 = new ArrayList<>();
                } else {
                    mListCategory1.clear();
                }
                mListCategory1.addAll(getList(TABLE_NAME, "0", ""));
                if(mListCategory1==null){
                    return;
                }
                // A new adapter is set rather than reloaded, because after a level pick the old
                // adapter still holds level-two or level-three rows.
                mAdapter = new SearchContentAdapter(mContext, mListCategory1);
                mListViewChoosePositionCategory.setAdapter(mAdapter);
            }
        });
        //input EditText search action listener setter
        mEditTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) (getSystemService(INPUT_METHOD_SERVICE));
                    imm.hideSoftInputFromWindow(mEditTextSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                    return true;
                }
                return false;
            }
        });
        //cancel button click listeners setter
        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel text does not close the screen; it runs the same search as the
                // keyboard action, using the current field text.
                search();
            }
        });
    }

    /**
     * 初始化搜索历史记录
     */
    private void initTemporyData(){
        // Runs from onResume, so the chips are cleared and rebuilt each time and pick up keywords
        // saved by searches made before leaving.
        db = new InfoDB();
        mListTempory.clear();
        fl_search_history_record.removeAllViews();
        rl_divider.setVisibility(View.GONE);

        final List listAll = db.loadAll();
        if (listAll==null){
            return;
        }else{

        final List<Info> list = listAll;
        // Each stored text starts with a num_search digit. When num_search is 0, entries starting
        // with '1' are dropped; otherwise entries starting with '0' are dropped. Kept entries lose
        // their first character, so "1java" shows as "java" when num_search is 1.
        if (num_search==0){
            for (int i=0;i<list.size();i++){
                Character kind = list.get(i).getHorMemory().charAt(0);
                LogUtils.i("历史记录0  "+kind);
                if (kind == '1'){
                    // Removing an entry shifts the next one into index i, so i is decremented to
                    // avoid skipping it.
                    list.remove(i);
                    i--;
                }else{
                    //关键字向前移一位
                list.get(i).setHorMemory(list.get(i).getHorMemory().substring(1));

                    mListTempory.add(list.get(i));
                }
            }
        }else{
            for (int i=0;i<list.size();i++){
                Character kind = list.get(i).getHorMemory().charAt(0);
                if (kind == '0'){
                    list.remove(i);
                    i--;
                }else{
                    //关键字向前移一位
                    list.get(i).setHorMemory(list.get(i).getHorMemory().substring(1));

                    mListTempory.add(list.get(i));
                }
            }
        }

        // The divider row, which also acts as the clear-history control, is shown only when at
        // least one chip exists.
        if (mListTempory!=null&&mListTempory.size()>0){

            rl_divider.setVisibility(View.VISIBLE);
            for (int i=0;i<mListTempory.size();i++){
            LinearLayout chip = (LinearLayout) LayoutInflater.
                    from(mContext).inflate(R.layout.item_history_record, null, false);
            final TextView history  = (TextView) chip.findViewById(R.id.tv_search_history);
            history.setText(mListTempory.get(i).getHorMemory());

            fl_search_history_record.addView(chip);
            history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // Tapping a chip copies its text into the field and searches. The keyword
                        // is saved again under the current prefix, and the duplicate check keeps
                        // it from being stored twice.
                        LogUtils.d(history.getText().toString());
                        mEditTextSearch.setText(history.getText().toString());
                        search();
                }
            });
            }
            // Clearing goes through a confirmation dialog; only the right button deletes anything.
            rl_divider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final CommonDialogFragment fragment = CommonDialogFragment.newInstance("2");
                    fragment.setResult("提示").setResultDetails("删除历史记录").isNrBold(true)
                            .setLeftButtonStr("取消")
                            .setRightButtonStr("确认");
                    fragment.show(getSupportFragmentManager(), "通用");
                    fragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onLeftButtonClick(View view) {
                            fragment.dismiss();
                        }

                        @Override
                        public void onRightButtonClick(View view) {
                            fragment.dismiss();
                            // Deletes by id only the entries of the kind currently shown; entries
                            // with the other prefix stay in the database.
                            for (Info one:mListTempory
                                 ) {
                                db.deleteInfo(one.getId());
                            }
                            mListTempory.clear();
                            fl_search_history_record.removeAllViews();
                            rl_divider.setVisibility(View.GONE);
                        }
                    });
                }
            });
        }


    }

    }
    //设置控件
    private void initView() {
        textViewCancel = (TextView) findViewById(R.id.tv_search_cancel);
        mListViewChoosePositionCategory = (ListView) findViewById(R.id.lv_choosePositionCategory);
        mEditTextSearch = (EditText) findViewById(R.id.ed_search);
        // setCompoundDrawables draws a drawable by its own bounds, so the bounds are set first to
        // show the icon at 58 by 58 pixels.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);
        drawable.setBounds(2, 2, 60, 60);
        mEditTextSearch.setCompoundDrawables(drawable, null, null, null);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard if an input method is active while the views are built.
        if(inputManager.isActive()){
            InputMethodManager imm = (InputMethodManager) (getSystemService(INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(mEditTextSearch.getWindowToken(),
                    InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS);
        }
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImageButton = (ImageButton) findViewById(R.id.ib_searchPositions);

        verticalTextViewFirst = (VerticalTextView) findViewById(R.id.verticalTextFirst);
        verticalTextViewFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only once a first level has been chosen. It returns to the top-level list
                // with count 0, as the search icon does.
                if(count>=1) {
                    verticalTextViewFirst.setVisibility(View.GONE);
                    verticalTextViewSecond.setVisibility(View.GONE);
                    mListViewChoosePositionCategory.setPadding(0,0,0,0);
                    count = 0;
                    InputMethodManager imm = (InputMethodManager) (getSystemService(INPUT_METHOD_SERVICE));
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mListViewChoosePositionCategory.setVisibility(View.VISIBLE);
                    if (mListCategory1 == null) {
                        mListCategory1 = new ArrayList<>();
                    } else {
                        mListCategory1.clear();
                    }
                    mListCategory1.addAll(getList(TABLE_NAME, "0", ""));
                    if(mListCategory1==null){
                        return;
                    }
                    mAdapter = new SearchContentAdapter(mContext, mListCategory1);
                    mListViewChoosePositionCategory.setAdapter(mAdapter);
                }
            }
        });


        verticalTextViewSecond = (VerticalTextView) findViewById(R.id.verticalTextSecond);
        verticalTextViewSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while level-three rows are shown (count 2 or more). It reloads level
                // two of the remembered first-level category and sets count to 1, so the next tap
                // is handled as a second-level pick.
                if(count>=2) {
                    count=1;
                    verticalTextViewFirst.setVisibility(View.VISIBLE);
                    verticalTextViewSecond.setVisibility(View.GONE);
                    verticalTextViewFirst.setText(thatName);
                    mListCategory2 = getList(TABLE_NAME, "1", thatID);
                    Log.e("=====", "onClick: \n"+mListCategory2+"\n"+mListCategory1.get(position1-1).getDmid());
                    mAdapter.reloadData(mListCategory2, true);
                    mListViewChoosePositionCategory.setPadding(200,0,0,0);

                }
            }
        });

        //搜索历史记录
        fl_search_history_record = (FlexboxLayout) findViewById(R.id.fl_search_history_record);
        rl_divider = (RelativeLayout) findViewById(R.id.rl_divider);


        fl_search_post_hot = (FlexboxLayout) findViewById(R.id.fl_search_post_hot);


        // The category row opens and closes the panel through onClick(View).
        ll_search_position = (LinearLayout) findViewById(R.id.ll_search_position);
        ll_search_position.setOnClickListener(this);
    }


    /**
     * Loads popular positions once per screen creation. When executeResult is "1", it adds one
     * chip per returned item to the hot-position layout, and tapping a chip searches for its name.
     * The error and end callbacks do nothing, so the section stays empty when the request fails.
     */
    private void netRmzw(){
        Handler handler = NetZHB.NetHandler(mContext, new NetZHB.MyResponse() {
            @Override
            public void success(JSONObject response) {
                Gson gson = new Gson();
                RMZWCXBean beans = gson.fromJson(response.toString(), RMZWCXBean.class);
                if(beans.getReturnData()!=null&&beans.getReturnData().getExecuteResult().equalsIgnoreCase("1")){

                    List<RMZWCXBean.ReturnDataBean.RmzwlbBean> listPost =beans.getReturnData().getRmzwlb();

                    for (int i=0;i<listPost.size();i++){
                        LinearLayout chip = (LinearLayout) LayoutInflater.
                                from(mContext).inflate(R.layout.item_post_hot, null, false);
                        final TextView post  = (TextView) chip.findViewById(R.id.tv_search_post);
                        post.setText(listPost.get(i).getZwmc());
                        fl_search_post_hot.addView(chip);
                        post.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LogUtils.d(post.getText().toString());
                                mEditTextSearch.setText(post.getText().toString());
                                search();
                            }
                        });
                    }
                }
            }

            @Override
            public void error(JSONObject response) {

            }

            @Override
            public void netEnd(JSONObject response) {

            }
        });

        // Sends the request with the handler built above; that handler's callbacks run the chip
        // code.
        NetZHB.sendGetRmzwCx(nu,handler,mContext);
    }

    /**
     *搜索传过去的关键字是否为空
     */
    private void search(){
        // Empty input opens the result screen with an empty key and records no history. Non-empty
        // input must be under 50 characters and may contain only word characters, two CJK
        // ideograph ranges, code points up to 0xFF and the listed punctuation. Otherwise only a
        // toast is shown and nothing opens.
        String key = mEditTextSearch.getText().toString().trim();
        LogUtils.i("搜索的名称"+key);
        if (TextUtils.isEmpty(key)) {
            searchPoorUser("");
        } else {
            if (key.matches("^[\\w\\u4E00-\\u9FA5\\uF900-\\uFA2D\\x00-\\xff,（）。，？：、【】·！_—=:;；<>《》‘’“”!#~]*$")
                    && key.length() < 50) {
                searchPoorUser(key);
            } else {
                ToastUtils.showToast(mContext, "您输入的职位类别格式不正确");
            }
        }
    }

    /**
     * Opens the result screen first, with request code 100. For a non-empty keyword it then stores
     * num_search followed by the keyword, unless an equal text is already stored, compared
     * ignoring case. Example: with num_search 1, "Java" becomes "1Java" and is skipped if "1java"
     * exists, while the same keyword under prefix 0 is a separate entry.
     */
    private void searchPoorUser(String keywords){
        Intent intent = new Intent(this,SearchResultActivity.class);
        intent.putExtra("searchKey",keywords);
        startActivityForResult(intent,100);

        if (keywords.equalsIgnoreCase("")){
            return;
        }

            InfoDB historyDb = new InfoDB();
        boolean exists = false;
            Info entry = new Info();
            entry.setHorMemory(num_search+keywords);

        List listAll = historyDb.loadAll();
        if (listAll!=null){
        final List<Info> list = listAll;
            for(int i =0; i<list.size();i++){
                if (entry.getHorMemory().equalsIgnoreCase(list.get(i).getHorMemory())) {
                    exists = true;
                    break;
                }
            }
            if (!exists){
                historyDb.saveInfo(entry);
            }
        } else{
            historyDb.saveInfo(entry);
        }
    }


    /**
     * Returns the key whose value equals the given value. If several keys match, the one visited
     * last by the key-set iteration wins; if none match, it returns null.
     */
    public String getKey(HashMap<String,String> map,String value){
        String key = null;
        Set<String> set = map.keySet();
        for (String str : set) {
            if (map.get(str).equals(value)) {
                key = str;
            }
        }
        return  key;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any result with code 200 sets num_search, which
        // defaults to 1 when the extra is absent, and onResume then shows the matching history
        // kind.
        if (resultCode==200){

        num_search = data.getIntExtra("Num_Search",1);
        Log.d("TAG", ""+num_search);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open category panel and resets count instead of leaving the screen; the
        // activity finishes only when the panel is hidden.
        if (mListViewChoosePositionCategory.getVisibility() != View.VISIBLE) {
            finish();
        } else {
            mListViewChoosePositionCategory.setVisibility(View.GONE);
            verticalTextViewSecond.setVisibility(View.GONE);
            verticalTextViewFirst.setVisibility(View.GONE);
            mListViewChoosePositionCategory.setPadding(0,0,0,0);
            count=0;
            InputMethodManager imm = (InputMethodManager) (getSystemService(INPUT_METHOD_SERVICE));
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search_position:
                InputMethodManager imm = (InputMethodManager) (getSystemService(INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // count 0 means the panel is closed, so the top-level list is loaded and count is
                // set to -1. The next tap here then closes the panel, and the item handler still
                // starts at level one. Any other value closes the panel and resets count.
                if (count == 0) {
                    mListViewChoosePositionCategory.setVisibility(View.VISIBLE);
                    if (mListCategory1 == null) {
                        mListCategory1 = new ArrayList<>();
                    } else {
                        mListCategory1.clear();
                    }
                    mListCategory1.addAll(getList(TABLE_NAME, "0", ""));
                    if(mListCategory1==null){
                        return;
                    }
                    mAdapter = new SearchContentAdapter(mContext, mListCategory1);
                    mListViewChoosePositionCategory.setAdapter(mAdapter);
                    count = -1;

                }else {
                    mListViewChoosePositionCategory.setVisibility(View.GONE);
                    verticalTextViewSecond.setVisibility(View.GONE);
                    verticalTextViewFirst.setVisibility(View.GONE);
                    mListViewChoosePositionCategory.setPadding(0,0,0,0);
                    count=0;
                }
                break;
            default:
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_position);
        // initView must run before initEvent, which attaches listeners to the views it finds.
        // handleIncomingKeyword runs last because it fills the field and may already launch the
        // result screen.
        initView();
        initEvent();
        netRmzw();
        handleIncomingKeyword();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns to a closed panel with count 0 on every resume, so coming back from the result
        // screen never leaves a stale category level.
        initTemporyData();
        count =0 ;
        mListViewChoosePositionCategory.setVisibility(View.GONE);
        verticalTextViewFirst.setVisibility(View.GONE);
        verticalTextViewSecond.setVisibility(View.GONE);

    }
}
