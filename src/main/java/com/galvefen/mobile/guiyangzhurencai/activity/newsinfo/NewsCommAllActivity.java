/*
 * Shows one news comment with its full reply thread, and lets the user reply to it or delete it.
 * onCreate binds the views and then calls initView, which reads the newsId, clickPos and tx
 * extras. Next it calls initData, which fetches the news item's comments through getNewsDet. That
 * handler picks the comment at intClickPos, fills the header views and passes one formatted string
 * per reply to setListData. Replies go from showReplyDialog to doReplay, and a successful reply
 * runs getNewsDet again so the thread reloads. Deletes go through deleteNewsComm, and the
 * callbacks share newsCommentList, intClickPos and strReplay.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.newsinfo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvefen.mobile.guiyangzhurencai.Bean.NewsDetBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.NewsDetTalkBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.CommAllListAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.view.CustomerDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class NewsCommAllActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_topbar_left_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_item)
    TextView tv_item;
    @BindView(R.id.comment_item_userName)
    TextView tv_userName;
    @BindView(R.id.comment_item_content)
    TextView tv_content;
    @BindView(R.id.comment_item_time)
    TextView tv_time;
    @BindView(R.id.tv_comment_delete)
    TextView tv_delete;
    @BindView(R.id.ll_tocomment)
    LinearLayout ll_tocomment;
    @BindView(R.id.detail_comm_all)
    ListView commAllListview;
    @BindView(R.id.comment_item_logo)
    ImageView iv_touxiang;

    /**
     * Comments of the news item from the latest getNewsDet or doReplay response; intClickPos picks
     * the one shown on this screen, and its getPlhf list holds the replies.
     */
    private List<NewsDetTalkBean.ReturnDataBean.PlxxBean> newsCommentList = new ArrayList<>();
    /**
     * One display string per reply of the selected comment, in response order; the same list
     * object goes to the adapter, so row i matches reply i, and the long-press delete removes from
     * both to keep that match.
     */
    private List<String> newsCommentReplayList = new ArrayList<>();

    private String newsId;
    private NetUtil nu = NetUtil.getNetUtil();
    private Context mContext = this;
    private CommAllListAdapter adapter;
    /**
     * Raw clickPos extra; initView parses it into intClickPos with Integer.valueOf, so a value
     * that is not an integer throws NumberFormatException.
     */
    private String clickPos;
    private BottomSheetDialog dialog;
    private int intClickPos;
    /**
     * Draft reply text shared across dialogs: the TextWatcher stores every edit here and
     * showReplyDialog preloads it, so a sheet closed without sending keeps its text; pressing send
     * resets it.
     */
    String strReplay = "";
    /**
     * Current length of the draft, shown in the counter as length/256, for example 12/256.
     */
    int detailReplayLength;
    private String tx;

    /**
     * Posts the id of a comment or reply to the delete endpoint as zxpl_id. The handler acts only
     * when state is not success, showing the server's msg in a toast. Both callers update their
     * local lists and views right after calling, without waiting for this response.
     */
    private void deleteNewsComm(String url, String zxpl_id) {
        RequestParams params = new RequestParams(URLConfig.BASE_IP + url);
        params.addBodyParameter("zxpl_id", zxpl_id);
        // The Handler is created on the calling UI thread, so handleMessage may touch views; it
        // reads msg.obj as the response JSONObject.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject replayObj = (JSONObject) msg.obj;
                Log.i("===success_newsDetail", replayObj.toString());
                // optString does not throw when state is absent; that case falls to the else
                // branch and shows msg.
                if (replayObj.optString("state").equalsIgnoreCase("success")) {
                    try {
                        JSONObject returnData = replayObj.getJSONObject("returnData");
                        String success = returnData.getString("executeResult");
                        if (success.equalsIgnoreCase("1")) {
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Toast.makeText(NewsCommAllActivity.this, replayObj.getString("msg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        nu.sendPost(handler, params, this);
    }

    /**
     * Posts a new reply: zx_id is post_id (callers pass newsId), plnr is the text, sjly is fixed
     * at 20 and sffj is rootPost (callers pass 0). parent_id is zxpl_id and parent_p_id is id.
     * When executeResult is 1, it replaces newsCommentList from the response and then calls
     * getNewsDet for the same news item, which rebuilds the reply list and the header.
     */
    private void doReplay(String url, final String post_id, String reply, String rootPost, String zxpl_id, String id) {
        RequestParams params = new RequestParams(URLConfig.BASE_IP + url);
        params.addBodyParameter("zx_id", post_id);
        params.addBodyParameter("plnr", reply);
        params.addBodyParameter("sjly", "20");
        params.addBodyParameter("sffj", rootPost);
        params.addBodyParameter("parent_id", zxpl_id);
        params.addBodyParameter("parent_p_id", id);
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject replayObj = (JSONObject) msg.obj;
                Log.i("===success_newsDetail", replayObj.toString());
                if (replayObj.optString("state").equalsIgnoreCase("success")) {
                    try {
                        JSONObject returnData = replayObj.getJSONObject("returnData");
                        String success = returnData.getString("executeResult");
                        if (success.equalsIgnoreCase("1")) {
                            Gson gson = new Gson();
                            NewsDetBean newsDetBean = gson.fromJson(replayObj.toString(), NewsDetBean.class);
                            NewsDetTalkBean newsDetTalkBean = gson.fromJson(replayObj.toString(), NewsDetTalkBean.class);
                            newsCommentList = newsDetTalkBean.getReturnData().getPlxx();
                            getNewsDet("/grapp/zx/xxzx/xxzxplCx", post_id);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Toast.makeText(NewsCommAllActivity.this, replayObj.getString("msg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        nu.sendPost(handler, params, this);
    }

    /**
     * Sends a GET for the comments of news item type. When executeResult is 1, it rebuilds the
     * reply strings of the comment at intClickPos and fills the header from that comment;
     * otherwise it does nothing.
     */
    private void getNewsDet(String url, String type) {
        RequestParams params = new RequestParams(URLConfig.BASE_IP + url);
        params.addBodyParameter("zx_id", type);
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject newsDetObj = (JSONObject) msg.obj;
                Log.i("===success_newsDetail", newsDetObj.toString());
                if (newsDetObj.optString("state").equalsIgnoreCase("success")) {
                    try {
                        JSONObject returnData = newsDetObj.getJSONObject("returnData");
                        String success = returnData.getString("executeResult");
                        if (success.equalsIgnoreCase("1")) {
                            Gson gson = new Gson();
                            NewsDetTalkBean newsDetBean = gson.fromJson(newsDetObj.toString(), NewsDetTalkBean.class);
                            // Clearing first stops a reload triggered by doReplay from appending
                            // the replies a second time.
                            newsCommentReplayList.clear();
                            newsCommentList = gson.fromJson(newsDetObj.toString(), NewsDetTalkBean.class).getReturnData().getPlxx();
                            String replayContent;
                            String replayName;
                            String replayToName;
                            // Each reply becomes "A 回复 B:text", with A (hfrmc) and B (bhfrmc)
                            // wrapped in blue font tags and hfnr as the text. For example, names
                            // Li and Wang with text ok give <font color='#468BFD'>Li</font> 回复
                            // <font color='#468BFD'>Wang</font>:ok. intClickPos must be a valid
                            // index into the fresh list.
                            for (int i = 0; i < newsCommentList.get(intClickPos).getPlhf().size(); i++) {
                                replayName = "<font color='#468BFD'>" + newsCommentList.get(intClickPos).getPlhf().get(i).getHfrmc() + "</font>";
                                replayToName = "<font color='#468BFD'>" + newsCommentList.get(intClickPos).getPlhf().get(i).getBhfrmc() + "</font>";
                                replayContent = newsCommentList.get(intClickPos).getPlhf().get(i).getHfnr();
                                newsCommentReplayList.add(replayName + " 回复 " + replayToName + ":" + replayContent);
                            }
                            // Each load builds a new adapter and new list listeners, replacing the
                            // earlier ones.
                            setListData(newsCommentReplayList);
                            tv_userName.setText(newsDetBean.getReturnData().getPlxx().get(intClickPos).getSjh());
                            tv_time.setText(newsDetBean.getReturnData().getPlxx().get(intClickPos).getPlsj());
                            tv_content.setText(newsDetBean.getReturnData().getPlxx().get(intClickPos).getPlnr());
                            // Only sfkysc equal to 1 shows the header delete control; INVISIBLE
                            // hides it but keeps its layout space.
                            if(newsDetBean.getReturnData().getPlxx().get(intClickPos).getSfkysc().equals("1")){
                                tv_delete.setVisibility(View.VISIBLE);
                            }else{
                                tv_delete.setVisibility(View.INVISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Toast.makeText(NewsCommAllActivity.this, newsDetObj.getString("msg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        nu.sendGet(handler, params, this);
    }

    private void initData() {
        getNewsDet("/grapp/zx/xxzx/xxzxplCx", newsId);
    }

    /**
     * Reads the intent extras and loads the avatar by joining tx to BASE_IP; Glide shows
     * R.mipmap.admin if the load fails.
     */
    private void initView() {
        tv_title.setText("全部评论");
        tv_item.setVisibility(View.INVISIBLE);
        newsId = getIntent().getStringExtra("newsId");
        clickPos = getIntent().getStringExtra("clickPos");
        tx = getIntent().getStringExtra("tx");
        Log.e("~~~~~~~~~~~~~~", tx);
        Glide.with(mContext)
                .load(URLConfig.BASE_IP + tx)
                .error(R.mipmap.admin)
                .into(iv_touxiang);
        // intClickPos must be set before initData runs, because the getNewsDet handler indexes
        // with it.
        intClickPos = Integer.valueOf(clickPos);
    }

    /**
     * Back finishes the screen, and the reply bar opens the editor for the top-level comment
     * (childPosition -1). Delete first asks for confirmation in a CustomerDialog.
     */
    @OnClick({R.id.iv_topbar_left_back, R.id.ll_tocomment,R.id.tv_comment_delete})
    public void myOnclick(View v) {
        switch (v.getId()) {
            case R.id.iv_topbar_left_back:
                finish();
                break;
            case R.id.ll_tocomment:
                showReplyDialog(intClickPos, -1);
                break;
            case R.id.tv_comment_delete:
                final CustomerDialog customDialog = new CustomerDialog(this, R.style.customDialog, R.layout.item_dialog_delete);
                customDialog.show();
                DisplayMetrics dm = new DisplayMetrics();
                int width = getResources().getDisplayMetrics().widthPixels;
                // The dialog is two thirds of the screen width by 600 px; on a 1080 px wide screen
                // that gives 720 by 600.
                customDialog.getWindow().setLayout(2 * width / 3, 600);
                customDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
                customDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming sends the delete for the whole comment, empties the reply
                        // rows and closes the screen without waiting for the server's reply.
                        customDialog.dismiss();
                        deleteNewsComm("/grapp/zx/xxzx/xxzxplSc", newsCommentList.get(intClickPos).getZxpl_id());
                        newsCommentReplayList.clear();
                        adapter.notifyDataSetChanged();
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * ButterKnife.bind must come before initView, which writes to bound views, and initView must
     * come before initData, whose handler uses intClickPos.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_all);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Installs a fresh adapter over list. A tap on row i opens the editor aimed at reply i of the
     * selected comment, and a long press asks to delete that reply.
     */
    public void setListData(final List<String> list) {
        adapter = new CommAllListAdapter(list, this);
        commAllListview.setAdapter(adapter);
        commAllListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                showReplyDialog(intClickPos, i);
            }
        });
        commAllListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                final CustomerDialog customDialog = new CustomerDialog(NewsCommAllActivity.this, R.style.customDialog, R.layout.item_dialog_delete);
                customDialog.show();
                DisplayMetrics dm = new DisplayMetrics();
                int width = getResources().getDisplayMetrics().widthPixels;
                // Same sizing as the header delete dialog: two thirds of the screen width by 600
                // px.
                customDialog.getWindow().setLayout(2 * width / 3, 600);
                customDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
                customDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                        // Permission comes from the reply's own sfkysc. When it is 1, the delete
                        // is sent and index i is removed from both the row list and the comment's
                        // reply list, so later taps still map row to reply; otherwise a toast
                        // refuses.
                        if(newsCommentList.get(intClickPos).getPlhf().get(i).getSfkysc().equals("1")){
                            deleteNewsComm("/grapp/zx/xxzx/xxzxplSc", newsCommentList.get(intClickPos).getPlhf().get(i).getZxpl_id());
                            list.remove(i);
                            newsCommentList.get(intClickPos).getPlhf().remove(i);
                            adapter.notifyDataSetChanged();
                        }else{
                            Toast.makeText(NewsCommAllActivity.this,"您不能删除该评论",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Returning true consumes the long press, so the row's click listener does not
                // fire as well.
                return true;
            }
        });
    }

    /**
     * Opens a bottom-sheet editor that replies to comment position, or to its reply childPosition
     * when that is not -1; the hint names the person being answered.
     */
    private void showReplyDialog(final int position, final int childPosition) {
        dialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
        View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.id_editor_detail);
        commentText.setText(strReplay);
        final TextView bt_comment = (TextView) commentView.findViewById(R.id.dialog_comment_send);
        final TextView idEditorDetailFontCount = (TextView) commentView.findViewById(R.id.id_editor_detail_font_count);
        // The length is read after the draft is restored, so the counter and the cursor position
        // match the preloaded text; for example, a 5-character draft shows 5/256 with the cursor
        // after the fifth character.
        detailReplayLength = commentText.length();
        idEditorDetailFontCount.setText(detailReplayLength + "/256");
        commentText.setText(strReplay);
        commentText.setSelection(detailReplayLength);
        // The send button starts in its ready style only when a draft is carried over.
        if (strReplay.length() > 0) {
            bt_comment.setBackground(getResources().getDrawable(R.drawable.corners_review_send_ok));
        } else {
            bt_comment.setBackground(getResources().getDrawable(R.drawable.corners_review_send));
        }
        if (childPosition == -1) {
            commentText.setHint("回复 " + newsCommentList.get(position).getSjh());
        } else {
            commentText.setHint("回复 " + newsCommentList.get(position).getPlhf().get(childPosition).getHfrmc());
        }
        dialog.setContentView(commentView);
        // BottomSheetBehavior.from needs the sheet container, which exists only after
        // setContentView. measure(0, 0) uses UNSPECIFIED specs, so the peek height equals the
        // editor's natural height.
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) commentView.getParent());
        commentView.measure(0, 0);
        mDialogBehavior.setPeekHeight(commentView.getMeasuredHeight());
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet closes and the draft clears before validation, so trimmed-empty input
                // such as three spaces gets the empty-reply toast and the draft is gone.
                dialog.dismiss();
                strReplay = "";
                final String comment = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(comment)) {
                    // Answering a reply sends that reply's zxpl_id as parent_id. Answering the
                    // comment itself sends the comment's zxpl_id as both parent ids.
                    if (childPosition != -1) {
                        doReplay("/grapp/zx/xxzx/xxzxPl", newsId, comment, "0", newsCommentList.get(position).getPlhf().get(childPosition).getZxpl_id(), newsCommentList.get(position).getZxpl_id());
                    } else {
                        doReplay("/grapp/zx/xxzx/xxzxPl", newsId, comment, "0", newsCommentList.get(position).getZxpl_id(), newsCommentList.get(position).getZxpl_id());
                    }
                } else {
                    Toast.makeText(NewsCommAllActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit stores the draft and refreshes the length/256 counter, and the send
                // button shows its ready style whenever the text is non-empty.
                strReplay = commentText.getText().toString();
                detailReplayLength = commentText.length();
                idEditorDetailFontCount.setText(detailReplayLength + "/256");
                if (!TextUtils.isEmpty(s) && s.length() > 0) {
                    bt_comment.setBackground(getResources().getDrawable(R.drawable.corners_review_send_ok));
                } else {
                    bt_comment.setBackground(getResources().getDrawable(R.drawable.corners_review_send));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();
    }
}
