/*
 * Shows a two-level service menu: a list of five categories on one side and a grid of service
 * entries for the selected category on the other. Choosing a category, by a tap or by the host
 * calling changeListPosition, stores its index, highlights it and swaps the grid's items for that
 * category's FuWuConstans list. Tapping a grid entry dispatches on its displayed name and does one
 * of three things: starts a specific activity (some only after a login or party-member check),
 * asks the host MainActivity2 to switch tabs, or takes a link from the H5 link table and opens it
 * in H5Activity. Each grid tap sets the static MyConstants.WhereToProof to "2", and the login
 * checks read MyConstants.isLogin. onCreate must run before onCreateView, because the click
 * handlers rely on the context and link table it stores.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.bottom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.galvefen.mobile.guiyangzhurencai.Bean.H5Bean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyBean;
import com.galvefen.mobile.guiyangzhurencai.Constants.FuWuConstans;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.JQQDActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.H5Activity;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.H5Activity2;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.H5ActivityGY;
import com.galvefen.mobile.guiyangzhurencai.activity.archives.FlowChartActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.archives.GrdacxActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.archives.GrhjcxActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.baokao.BaoKaoActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.expert.CCGSActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.expert.ExpertHelpPoorActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.expert.ExpertSuggestActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.expert.ExpertWindActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.NewFindJobActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.handsome.HandsomeActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.handsome.SchoolHandsomeActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.identification.EducationActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.mine.MyJlActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.partycenter.DFJNActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.partycenter.DYHDActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.partycenter.DZZGX2Activity;
import com.galvefen.mobile.guiyangzhurencai.activity.partycenter.DZZGXActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.people.RCZCActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.people.YCGZZActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.vadio.ExpertVadioActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.vadio.PeiXunVadioActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.FuWu1Adapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.FuWu2Adapter;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.CheckUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.DialogUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host must be a MainActivity2: onCreate casts getActivity() to that type, and the cast throws
 * for any other host.
 */
public class BottomFragment2_2 extends Fragment {
    /**
     * The Context from this instance's onCreate. It is used for intents, adapters and dialogs.
     */
    private Context mContext;
    /**
     * Right-hand grid; the entries it shows are owned by adapter2.
     */
    private GridView gridview;
    /**
     * Holds the entries of the current category; getItem(position).getName() supplies the text the
     * grid click handler switches on.
     */
    private FuWu2Adapter adapter2;
    /**
     * Left-hand category list backed by mList1.
     */
    private ListView listview1;
    /**
     * setWagePosition is given the selected category index so this adapter can mark that row.
     */
    private FuWu1Adapter adapter1;
    /**
     * Floating assistant button; it opens the same screen as the grid entry "小筑".
     */
    private ImageView iv_xiaozhu;

    /**
     * Rebuilt on every onCreateView by clear() then add(), so recreating the view does not
     * duplicate labels; the insertion order fixes indices 0 to 4, which must match the index
     * switches below.
     */
    private List<String> mList1 = new CopyOnWriteArrayList<>();
    /**
     * Used only by the "资讯" grid entry, which calls toThree() instead of starting an activity.
     */
    private MainActivity2 mainActivity2;
    /**
     * Index 0 to 4 of the selected category. Because it is a field, it outlives view recreation
     * and initListView re-applies it; the "联系我们" entry also reads it to choose a link.
     */
    private int listViews_position = 0;//默认人才服务

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // Throws ClassCastException here if the fragment is attached to any other activity type.
        mainActivity2 = ((MainActivity2) getActivity());
        // Any exception here is swallowed and leaves h5bean or urlBean null. The grid click handler
        // then reads urlBean again, once the host has installed a link table.
        try{
            h5bean = MyBean.getH5Bean();
            urlBean = h5bean.getReturnData().getDtljs();
        }catch (Exception e){
        }

        // Shared static value that other screens can change; this fragment writes "2" here and
        // again on every grid tap, so the last writer wins.
        MyConstants.WhereToProof="2";

    }

    private H5Bean h5bean;
    /**
     * Link table whose getters supply the URLs for entries that open a web page.
     */
    private H5Bean.ReturnDataBean.DtljsBean urlBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_bottom2_2, container, false);

        //提问小助手
        iv_xiaozhu = (ImageView) view.findViewById(R.id.xiaozhu_fwdt);
        iv_xiaozhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, XiaoZhuActivity.class);
                startActivity(intent);
            }
        });

        // Must run before initListView, which calls adapter2.changeList; reversing the two calls
        // leaves adapter2 null at that point.
        initGridview(view);
        initListView(view);

        return view;
    }

    /**
     * 初始化GridView
     *
     * @param view
     */
    private void initGridview(View view) {
        gridview = (GridView) view.findViewById(R.id.gridview_fuwu);
        // Starts with the category 0 list; initListView then replaces it with the list for
        // listViews_position.
        adapter2 = new FuWu2Adapter(mContext, FuWuConstans.getList_rcfw());
        gridview.setAdapter(adapter2);
        // Each tap either starts an activity directly, or only sets url and leaves the launch to
        // the shared H5Activity step after the switch.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Empty means "no web page to open"; only cases that assign a link make the final
                // step start H5Activity.
                String url = "";
                // Second chance to load the link table if onCreate failed; unlike in onCreate,
                // this lookup is not inside a try block.
                if (urlBean == null) urlBean = MyBean.getH5Bean().getReturnData().getDtljs();
                // Set before the switch so every branch, including activities started without
                // their own assignment, sees "2".
                MyConstants.WhereToProof = "2";
                // The entry's display name is the dispatch key, so a name in FuWuConstans that
                // matches no case label falls through the switch with url still empty and the tap
                // does nothing.
                String title = adapter2.getItem(position).getName();
                switch (title) {
                    case "其他情况证明":
                        MyConstants.WhereToProof = "2";
                        // Proof flows all open FlowChartActivity and differ only by the "mode"
                        // string, "1" to "7", and the title extra.
                        Intent intent70 = new Intent(mContext, FlowChartActivity.class);
                        intent70.putExtra("mode", "3");
                        intent70.putExtra("title", "其他情况证明");
                        startActivity(intent70);
                        break;
                    case "现场招聘会":
                        Intent intent2 = new Intent(mContext, NewFindJobActivity.class);
                        intent2.putExtra("from", "2");

                        startActivity(intent2);
                        break;
                    case "青年人才公寓":
                        Intent intent9 = new Intent(mContext, H5ActivityGY.class);
                        intent9.putExtra("url", urlBean.getQnrcgy());
                        startActivity(intent9);
                        break;
                    case "党组织成员":
                        // Pattern shared by the party entries: not logged in shows the login
                        // dialog; logged in but failing checkSFDY shows a message instead of
                        // opening the screen.
                        if (MyConstants.isLogin) {
                            if (CheckUtils.checkSFDY()) {
                                startActivity(new Intent(mContext, DZZGX2Activity.class));
                            } else {
                                // This entry shows a fixed message, while "党费缴纳" and "我的支部" show
                                // the message carried in MyConstants.beanLogin.
                                showLongText("您的党组织关系不在贵阳市人才服务中心人事代理人员党委，暂时无法办理党员业务哦！");
                            }
                        } else {
                            DialogUtils.logDialog(getActivity());
                        }
                        break;
                    case "农村实用人才培训":
                        Intent intent7 = new Intent(mContext, PeiXunVadioActivity.class);
                        intent7.putExtra("kclx", "01");
                        intent7.putExtra("title", "农村实用人才培训");
                        startActivity(intent7);
                        break;
                    case "校园招聘会":
                        startActivity(new Intent(mContext, SchoolHandsomeActivity.class));
                        break;
                    case "贵阳市中介机构名单":
                        // Only sets the link; the page is opened by the H5Activity step after the
                        // switch.
                        url = urlBean.getGyzj();
                        break;
                    case "黔籍人才库":
                        mContext.startActivity(new Intent(mContext, MyJlActivity.class));
                        break;
                    case "职业技能培训线上平台机构":
                        url = urlBean.getZyjnpx();
                        break;
                    case "小筑":
                        startActivity(new Intent(mContext, XiaoZhuActivity.class));
                        break;
                    case "考试":
                        startActivity(new Intent(mContext, BaoKaoActivity.class));
                        break;
                    case "资讯":
                        // Asks the host to change tabs; no new activity is started.
                        mainActivity2.toThree();
                        break;
                    case "找工作":
                        Intent intent111 = new Intent(mContext, NewFindJobActivity.class);
                        intent111.putExtra("from", "0");
                        startActivity(intent111);
                        break;
                    case "档案托管证明":
                        MyConstants.WhereToProof = "2";
                        Intent intent500 = new Intent(mContext, FlowChartActivity.class);
                        intent500.putExtra("mode", "1");
                        intent500.putExtra("title", "档案托管证明");
                        startActivity(intent500);
                        break;
                    case "档案政审证明":
                        MyConstants.WhereToProof = "2";
                        Intent intent50500 = new Intent(mContext, FlowChartActivity.class);
                        intent50500.putExtra("mode", "2");
                        intent50500.putExtra("title", "档案政审证明");
                        startActivity(intent50500);
                        break;
                    case "高校网络招聘会":
                        startActivity(new Intent(mContext, SchoolHandsomeActivity.class));
                        break;
                    case "税后收入证明":
                        MyConstants.WhereToProof = "2";
                        // Of the proof flows, this is the only one that requires login before
                        // FlowChartActivity opens.
                        if (MyConstants.isLogin) {
                            Intent intent = new Intent(mContext, FlowChartActivity.class);
                            intent.putExtra("mode", "7");
                            intent.putExtra("title", "税后收入证明");
                            startActivity(intent);
                        } else {
                            DialogUtils.logDialog(getActivity());
                        }
                        break;
                    case "档案转入申请（开具调档函）":
                        MyConstants.WhereToProof = "2";
                        Intent intent50000 = new Intent(mContext, FlowChartActivity.class);
                        intent50000.putExtra("mode", "4");
                        intent50000.putExtra("title", "档案转入申请（开具调档函）");
                        startActivity(intent50000);
                        break;
                    case "档案转出申请":
                        MyConstants.WhereToProof = "2";
                        Intent intent10000 = new Intent(mContext, FlowChartActivity.class);
                        intent10000.putExtra("mode", "6");
                        intent10000.putExtra("title", "档案转出申请");
                        startActivity(intent10000);
                        break;
                    case "专家建议":
                        startActivity(new Intent(mContext, JQQDActivity.class));
                        break;
                    case "专家扶贫":
                        startActivity(new Intent(mContext, ExpertHelpPoorActivity.class));
                        break;
                    case "专家讲堂":
                        startActivity(new Intent(mContext, ExpertVadioActivity.class));
                        break;
                    case "专家风采":
                        startActivity(new Intent(mContext, ExpertWindActivity.class));
                        break;
                    case "人才政策":
                        startActivity(new Intent(mContext, RCZCActivity.class));
                        break;
                    case "人才活动":
                        startActivity(new Intent(mContext, HandsomeActivity.class));
                        break;
                    case "人才认定":
                        url = urlBean.getRclk();
                        break;
                    case "党员活动":
                        startActivity(new Intent(mContext, DYHDActivity.class));
                        break;
                    case "党员证明":
                        MyConstants.WhereToProof = "2";
                        Intent intent = new Intent(mContext, FlowChartActivity.class);
                        intent.putExtra("mode", "5");
                        intent.putExtra("title", "党员证明");
                        startActivity(intent);
                        break;
                    case "办事流程":
                        url = urlBean.getDafwBslc();

                        break;
                    case "网上招聘会":
                        url = urlBean.getWszp();

                        break;
                    case "党费缴纳":
                        if (MyConstants.isLogin) {
                            if (CheckUtils.checkSFDY()) {
                                startActivity(new Intent(mContext, DFJNActivity.class));
                            } else {
                                showLongText(MyConstants.beanLogin.getReturnData().getMessage());
                            }
                        } else {
                            DialogUtils.logDialog(getActivity());
                        }
                        break;
                    case "外部链接":
                        url = urlBean.getWblj();

                        break;
                    case "学历认证":
                        startActivity(new Intent(mContext, EducationActivity.class));
                        break;
                    case "就业见习":
                        url = urlBean.getJyjx();
                        break;
                    case "专业技能人才培训":
                        Intent intent8 = new Intent(mContext, PeiXunVadioActivity.class);
                        intent8.putExtra("kclx", "03");
                        intent8.putExtra("title", "专业技能人才培训");
                        startActivity(intent8);
                        break;
                    case "我的支部":
                        if (MyConstants.isLogin) {
                            if (CheckUtils.checkSFDY()) {
                                startActivity(new Intent(mContext, DZZGXActivity.class));
                            } else {
                                showLongText(MyConstants.beanLogin.getReturnData().getMessage());
                            }
                        } else {
                            DialogUtils.logDialog(getActivity());
                        }
                        break;
                    case "抽查公示":
                        startActivity(new Intent(mContext, CCGSActivity.class));
                        break;
                    case "户籍查询":
                        startActivity(new Intent(mContext, GrhjcxActivity.class));
                        break;
                    case "投诉通道":
                        url = urlBean.getTstd();
                        break;
                    case "政策法规":
                        startActivity(new Intent(mContext, ExpertSuggestActivity.class));
                        break;
                    case "政策问答":
                        // Uses a fixed URLConfig address plus title extras, unlike the shared step
                        // after the switch, which passes only the url.
                        Intent intent11 = new Intent(mContext, H5Activity.class);
                        intent11.putExtra("url", URLConfig.policy_answer);
                        intent11.putExtra("topBarTitle", "政策问答");
                        intent11.putExtra("isMandatoryTitle", true);
                        startActivity(intent11);
                        break;
                    case "档案查询":
                        startActivity(new Intent(mContext, GrdacxActivity.class));
                        break;
                    case "求职人才库":
                        startActivity(new Intent(mContext, JQQDActivity.class));
                        break;
                    case "诚信中介机构名单":
                        url = urlBean.getCxzj();

                        break;
                    case "筑梦驿站":
                        // Opens H5Activity2 rather than H5Activity, with the link passed directly.
                        Intent intent6 = new Intent(mContext, H5Activity2.class);
                        intent6.putExtra("url", urlBean.getZmyz());
                        startActivity(intent6);
                        break;
                    case "联系我们":
                        // The link depends on the selected category: for example, index 1 gives
                        // getJyfwLxwm(). Indices 3 and 4 match no case, so url stays empty and
                        // nothing opens.
                        switch (listViews_position) {
                            case 0:
                                url = urlBean.getRcfwLxwm();

                                break;
                            case 1:
                                url = urlBean.getJyfwLxwm();

                                break;
                            case 2:
                                url = urlBean.getDafwLxwm();

                                break;
                        }
                        break;
                    case "网络招聘会":
                        Intent intent100 = new Intent(mContext, NewFindJobActivity.class);
                        intent100.putExtra("from", "3");
                        // Alongside a "from" value of "3", this is the only NewFindJobActivity
                        // launch that also passes a "type" extra.
                        intent100.putExtra("type", "online");

                        startActivity(intent100);
                        break;
                    case "技能人才培训":
                        // Training entries share PeiXunVadioActivity and differ by the "kclx" code
                        // "01", "02" or "03" and the title.
                        Intent intent55 = new Intent(mContext, PeiXunVadioActivity.class);
                        intent55.putExtra("kclx", "02");
                        intent55.putExtra("title", "技能人才培训");
                        startActivity(intent55);
                        break;
                    case "高级人才公寓":
                        url = urlBean.getGjrcgy();

                        break;
                    case "引才工作站":
                        startActivity(new Intent(mContext, YCGZZActivity.class));
                        break;
                    case "短期人才公寓":
                        url = urlBean.getDqrcgy();

                        break;


                }
                // TextUtils.isEmpty is true for both null and "", so a link getter that returns
                // null also opens nothing.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(mContext, H5Activity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }


        });


    }


    /**
     * 初始化ListView
     *
     * @param view
     */
    private void initListView(View view) {
        listview1 = (ListView) view.findViewById(R.id.listView_fuwu1);
        // Clearing first keeps the list at exactly five labels when the view is created again.
        mList1.clear();
        mList1.add("人才服务");
        mList1.add("就业服务");
        mList1.add("档案服务");
        mList1.add("中介服务");
        mList1.add("综合服务");
        adapter1 = new FuWu1Adapter(mContext, mList1);
        listview1.setAdapter(adapter1);
        // Restores the highlight and grid contents from the stored index, so a category chosen
        // before recreation, or through changeListPosition, stays visible.
        adapter1.setWagePosition(listViews_position);//选中当前分类
        // An index outside 0 to 4 matches no case and leaves the grid on the list set in
        // initGridview.
        switch (listViews_position) {
            case 0:
                adapter2.changeList(FuWuConstans.getList_rcfw());
                break;
            case 1:
                adapter2.changeList(FuWuConstans.getList_jyfw());
                break;
            case 2:
                adapter2.changeList(FuWuConstans.getList_dafw());
                break;
            case 3:
                adapter2.changeList(FuWuConstans.getList_zjiefw());
                break;
            case 4:
                adapter2.changeList(FuWuConstans.getList_zhfw());
                break;
        }
        listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlight, stored index and grid contents are updated together, so the "联系我们"
                // branch always reads the category on screen.
                adapter1.setWagePosition(position);
                listViews_position = position;
                switch (position) {
                    case 0:
                        adapter2.changeList(FuWuConstans.getList_rcfw());
                        break;
                    case 1:
                        adapter2.changeList(FuWuConstans.getList_jyfw());
                        break;
                    case 2:
                        adapter2.changeList(FuWuConstans.getList_dafw());
                        break;
                    case 3:
                        adapter2.changeList(FuWuConstans.getList_zjiefw());
                        break;
                    case 4:
                        adapter2.changeList(FuWuConstans.getList_zhfw());
                        break;
                }

            }
        });

    }

    /**
     * Lets the host pick a category from outside. Before onCreateView the adapters are null, so
     * only the index is stored; for example, changeListPosition(2) before the view exists saves 2,
     * and initListView later highlights row 2 and loads the dafw list.
     */
    public void changeListPosition(int listViews_position) {
        this.listViews_position = listViews_position;
        // Both adapters exist only after onCreateView has run initGridview and initListView.
        if (adapter1 != null && adapter2 != null) {
            adapter1.setWagePosition(listViews_position);
            switch (this.listViews_position) {
                case 0:
                    adapter2.changeList(FuWuConstans.getList_rcfw());
                    break;
                case 1:
                    adapter2.changeList(FuWuConstans.getList_jyfw());
                    break;
                case 2:
                    adapter2.changeList(FuWuConstans.getList_dafw());
                    break;
                case 3:
                    adapter2.changeList(FuWuConstans.getList_zjiefw());
                    break;
                case 4:
                    adapter2.changeList(FuWuConstans.getList_zhfw());
                    break;
            }
        }

    }

    /**
     * Simple message dialog with one confirm button and no callback. It is built on mContext.
     */
    public void showLongText(String s) {
        // mContext is assigned in onCreate, so this dialog can only be built after that call.
        new AlertDialog.Builder(mContext)
                .setMessage(s)
                .setPositiveButton("好的", null).show();
    }

}
