/*
 * Shows a paged list of job positions fetched from the server and narrowed by filters picked in
 * drop-down popups anchored under the host activity's toolbar. Each popup reads its options from a
 * local SQLite code table through getList, getRecruitmentCategory or getTalentsInfoList, and
 * stores the chosen code ids and display names in static string fields. A choice or a confirm
 * button calls smartRefreshLayout.autoRefresh. The refresh listener then runs loadAllPositionData,
 * which sends those fields as request parameters and fills mList, the list the position adapter
 * shows. On every load, checkFilterData rebuilds the summary bar of active filters and sets the
 * sstj flag; that bar's clear button empties the fields and refreshes again.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.findjobnew;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvefen.mobile.guiyangzhurencai.Bean.PositionCategoryBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.ReturnDataBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.ZwssBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.NewFindJobActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.PositionDetailsActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecommendedPositionAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecruitmentCategoryGridAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.SearchContentAdapter;
import com.galvefen.mobile.guiyangzhurencai.db.SqliteCodeTable;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.GsonUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.galvefen.mobile.guiyangzhurencai.view.DoubleSeekBar;
import com.galvefen.mobile.guiyangzhurencai.view.VerticalTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;
import org.xutils.http.RequestParams;

/**
 * Besides hosting the list, the fragment is the click listener for every radio button in the
 * experience, education, release-time and job-nature groups. onClick maps each button id to its
 * index so that only one button per group stays checked.
 */
public class TJZWFragment extends Fragment implements View.OnClickListener{
    /**
     * Assigned from getActivity in onCreate and shared by the adapters, the database helper and
     * the toasts, so it is null before onCreate runs.
     */
    private Context mContext;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * mAdapterCity and mAdapterDistrict stay null until a province or city is tapped, which is why
     * the address code checks them for null before notifying.
     */
    private SearchContentAdapter
            mAdapterProvince, mAdapterCity, mAdapterDistrict, mAdapter = null;//获取职位分类条目
    /**
     * Code table read by initIndustryCategory, first for top-level rows (empty parentid) and then
     * for the children of the tapped row.
     */
    private static final String TABLE_NAME = "gyrlzyw_qzzp_d_hylb";
    /**
     * The first three lists back the linked province, city and district columns. The others hold
     * rows loaded for one popup, and row i of each lines up with button i of the matching
     * RadioButton array.
     */
    private List<PositionCategoryBean>
            mListProvince = new ArrayList<>(), mListCity = new ArrayList<>(),
            mListDistrict = new ArrayList<>(), mListIndustryCategory = new ArrayList<>(),
            mListTime = new ArrayList<>(), mListJobNature = new ArrayList<>(),
            mListJobExperience = new ArrayList<>(), mListRecruitmentCategory = new ArrayList<>(),
            mListEducationBackground = new ArrayList<>();//查询省，市、区
    /**
     * Each popup is built by showPopupWindow. The address, position, recruitment and "more" popups
     * are built once in initEvent; the industry popup is rebuilt every time its checkbox is
     * checked.
     */
    private PopupWindow
            mPopWindowAddress,// 地址弹出窗
            mPopWindowCompany,//行业类别
            mPopWindowPosition, // 工作经验窗口
            mPopWindowMore,  //  更多窗口
            mPopWindowRecruitmentCategory;//招聘类型
    private NewFindJobActivity activity = null;
    /**
     * Static, so the values live beyond one fragment instance. The plain fields hold the code ids
     * sent to the server, the "mc" fields hold display names for the summary bar, and an empty
     * string means that filter is not set. strTempRegionId, strTempProvinceRegionName and
     * strTempCityRegionName remember the last tapped city or district id and the province and city
     * names. They let a later "whole level" pick restore the name of the level above.
     */
    private static String strProvince = "", strTempRegionId = "",strSalaryBegin = "", strTempProvinceRegionName="",
            strSalaryEnd = "", strExperience = "", strEducationBackground = "", strTempCityRegionName="",
            strReleaseTime = "", strJobNature = "", strTwoDayWeeks = "", strMajor = "",zplx="",
            strNeedPay = "",strZwmc="",strDwmc="", strJobNaturemc = "",strExperiencemc = "",
            strMajorCode = "" ,strReleaseTimemc = "" ,strHYLBmc = "",strEducationBackgroundmc = "",
            strHYLB = "",zplxmc="";
    private static String strProvincemc = "";//省名称
    /**
     * Remember the first-level industry row picked on the first tap, so that tapping position 0 on
     * the second level selects that parent.
     */
    private String Categoryparentmc,Categoryparentid;//父级职业分类代码
    /**
     * Summary bar: tv_ssjg shows the active filters joined by "/", and bt_ssjg clears them all.
     * Both are set in checkFilterData.
     */
    @BindView(R.id.tv_ssjg)
    TextView tv_ssjg;
    @BindView(R.id.llo_ssjg)
    RelativeLayout llo_ssjg;
    @BindView(R.id.bt_ssjg)
    Button bt_ssjg;
    private View viewLine;
    private RadioButton
            checkBoxFullTime,checkBoxPartTime,checkBoxAllOk,checkBoxPractice,//工作性质
            checkBoxOther,            //学历
            checkBoxNoLimit,checkBoxBS,checkBoxYJS,checkBoxBK,checkBoxZZ,  //博士、研究生、本科、中专
            checkBoxDZ,checkBoxZG,checkBoxJX,checkBoxPS,checkBoxJS,checkBoxSS,//大专、职高、技校、小学、初中、高中
            checkBoxMajor;
    private RadioButton
            mCheckBoxPositionUnlimited,  mCheckBoxOneYearsBelow,
            mCheckBoxThreeOfYearsBelow,  mCheckBoxThreeFiveYears,
            mCheckBoxFiveTenYears,       mCheckBoxTenYearsAbove;// 工作经验
    private RadioButton
            mCheckBoxUnlimited,          mCheckBoxToday,
            mCheckBoxOneThreeDays,       mCheckBoxThreeFiveDays,
            mCheckBoxLastWeek,           mCheckBoxLastMonth;// 发布时间：不限、今天、最近三天、最近一周、最近两周、最近一个月
    @BindView(R.id.filter_location)
    CheckBox filterLocation;
    @BindView(R.id.filter_industry)
    CheckBox filterIndustry;
    @BindView(R.id.filter_experience)
    CheckBox filterExperience;
    @BindView(R.id.filter_recruitment_category)
    CheckBox filterRecruitmentCategory;
    @BindView(R.id.filter_more)
    CheckBox filterMore;
    @BindView(R.id.is_empty)
    LinearLayout isEmpty;
    /**
     * Built in initExperience, initEB, initReleaseTime and initJobNature. The array order, not the
     * field order, decides the index that onClick passes to the change helpers and that
     * getDataPosition and getDataMore use to read the code lists.
     */
    private RadioButton[]
            mCheckBoxEduArray,mCheckBoxJobNatureArray,mCheckBoxJobExperience, //学历,工作性质,工作经验
            mCheckBoxReleaseTime;         // 不限 今天 三天内 一周 两周 一月
    /**
     * Starting progress values handed to the DoubleSeekBar in initPosition. clearPosition sets
     * them back to 20 and 1000.
     */
    int low = 20;// 初始化最小值
    int hight= 1000;// 初始化最大值
    private RecommendedPositionAdapter mRecommendedPositionAdapter;
    private RecruitmentCategoryGridAdapter recruitmentCategoryGridAdapter;
    private NetUtil netUtil = NetUtil.getNetUtil();
    private List<ZwssBean> mList = new ArrayList<>();
    /**
     * pageNums is the page last requested. A refresh sets it to 1, load-more pre-increments it,
     * and a failed load-more decrements it again.
     */
    private int pageNums = 1, pageSize = 10,flag = 1000;
    private String zwmc = "" ,dwmc = "" ,sslx = "";
    /**
     * Sent as "sstj": 1 when checkFilterData finds any active filter, 0 otherwise.
     */
    private int sstj =0;
    final String[] tvB = {"1k-"};
    final String[] tvE = {"10k+"};
    /**
     * strSelectedRegionId is the region sent as "gzddq" and may be a province, city or district
     * id. strSelectedRegionName is its label in the summary bar.
     */
    private static String strSelectedRegionId = "", strSelectedRegionName="";
    /**
     * Holds the last successful response parsed by GsonUtils; its getZwss rows are appended to
     * mList.
     */
    private ReturnDataBean returnDataBean;
    public TJZWFragment() {
        // Required empty public constructor
    }

    /**
     * The host activity is captured here because the views and popups created later in
     * onCreateView all need a context.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must come before initView and initEvent because both use the bound
        // views. initEvent must come before loadAllPositionData because it creates
        // mRecommendedPositionAdapter, which that load notifies.
        View view = inflater.inflate(R.layout.fragment_tjzw, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initEvent();
        loadAllPositionData(1,pageSize,true);
        return view;
    }

    private void initView(View view) {
        // Each checkbox gets its own drawable instance, so the selector state of one arrow does
        // not follow another checkbox. setBounds is needed because setCompoundDrawables draws with
        // the bounds already set on each drawable.
        Drawable drawable_location = getResources().getDrawable(R.drawable.ic_triangle_selector);
        Drawable drawable_industry = getResources().getDrawable(R.drawable.ic_triangle_selector);
        Drawable drawable_experience = getResources().getDrawable(R.drawable.ic_triangle_selector);
        Drawable drawable_job_field = getResources().getDrawable(R.drawable.ic_triangle_selector);
        Drawable drawable_get_paid = getResources().getDrawable(R.drawable.ic_triangle_selector);
        drawable_location.setBounds(2,2,40,40);
        drawable_industry.setBounds(2,2,40,40);
        drawable_experience.setBounds(2,2,40,40);
        drawable_job_field.setBounds(2,2,40,40);
        drawable_get_paid.setBounds(2,2,40,40);
        filterLocation.setCompoundDrawables(null,null,drawable_location,null);
        filterIndustry.setCompoundDrawables(null,null,drawable_industry,null);
        filterExperience.setCompoundDrawables(null,null,drawable_experience,null);
        filterRecruitmentCategory.setCompoundDrawables(null,null,drawable_job_field,null);
        filterMore.setCompoundDrawables(null,null,drawable_get_paid,null);
        viewLine = view.findViewById(R.id.line);
    }

    /**
     * Empties the static request fields for salary, experience, education, release time, job
     * nature, industry, province and the two yes/no flags, so a new instance does not start with
     * these filters.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        strProvince = "";
        strHYLB = "";
        strSalaryBegin = "";
        strSalaryEnd = "";
        strExperience = "";
        strEducationBackground = "";
        strReleaseTime = "";
        strJobNature = "";
        strTwoDayWeeks= "";
        strNeedPay = "";
    }


    /**
     * 展示执行动画
     *
     * @param animation 列表项动画
     */
    public void playLayoutAnimation(Animation animation) {
        // Delegates with isDefaultPosAnimation true, so items animate in reverse order.
        playLayoutAnimation(animation, true);
    }

    /**
     * 展示执行动画
     *
     * @param animation 列表项动画
     */
    public void playLayoutAnimation(Animation animation, boolean isDefaultPosAnimation) {
        // A delay of 0.1 starts each child a tenth of the animation's duration after the previous
        // one. notifyDataSetChanged runs before scheduleLayoutAnimation so the animation plays on
        // the rebound items. getAdapter is only non-null after initEvent, so this must be called
        // after onCreateView.
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setDelay(0.1f);
        controller.setOrder(isDefaultPosAnimation ?
                LayoutAnimationController.ORDER_REVERSE :
                LayoutAnimationController.ORDER_NORMAL);
        mRecyclerView.setLayoutAnimation(controller);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    private void initEvent() {
        // setScreenAlpha is only called when the host is a NewFindJobActivity; with any other
        // host, activity stays null and those calls are skipped.
        if (mContext instanceof NewFindJobActivity ) {
            activity = (NewFindJobActivity) mContext;
        }
        // The adapter is given the same mList object that loadAllPositionData clears and fills, so
        // notifying the adapter after those changes is enough to redraw the list.
        mRecommendedPositionAdapter = new RecommendedPositionAdapter(mContext,mList,mRecyclerView);
        mRecyclerView.setAdapter(mRecommendedPositionAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Builds four popups up front without showing them; the industry popup is built only when
        // its checkbox is checked.
        showPopupWindow(filterLocation,R.layout.pop_address);
        showPopupWindow(filterExperience,R.layout.pop_position);
        showPopupWindow(filterRecruitmentCategory,R.layout.pop_recruitment_category);
        showPopupWindow(filterMore,R.layout.pop_more);
        filterLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the box shows the popup and dims the screen. PopOnDismissListener later
                // unchecks the box, so the next tap can open it again. The else branch only runs
                // when the box is already unchecked, so setChecked(false) does not fire another
                // change.
                if(b){
                    mPopWindowAddress.showAsDropDown(getActivity().findViewById(R.id.find_job_static_search_toolbar));
                    if (activity != null){
                        activity.setScreenAlpha(true);
                    }
                    mPopWindowAddress.setOnDismissListener(new PopOnDismissListener(filterLocation));
                }else {
                    filterLocation.setChecked(false);
                }
            }
        });
        filterIndustry.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    // showPopupWindow for pop_company both builds and shows the popup, so every
                    // opening starts the industry tree again from its top level with a fresh tap
                    // counter.
                    showPopupWindow(filterIndustry,R.layout.pop_company);
                }else {
                    filterIndustry.setChecked(false);
                }
            }
        });
        filterExperience.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    mPopWindowPosition.showAsDropDown(getActivity().findViewById(R.id.find_job_static_search_toolbar));
                    if (activity != null){
                        activity.setScreenAlpha(true);
                    }
                    mPopWindowAddress.setOnDismissListener(new PopOnDismissListener(filterExperience));
                }else {
                    filterExperience.setChecked(false);
                }
            }
        });
        filterRecruitmentCategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    mPopWindowRecruitmentCategory.showAsDropDown(getActivity().findViewById(R.id.find_job_static_search_toolbar));
                    if (activity != null){
                        activity.setScreenAlpha(true);
                    }
                    mPopWindowRecruitmentCategory.setOnDismissListener(new PopOnDismissListener(filterRecruitmentCategory));
                }else {
                    filterRecruitmentCategory.setChecked(false);
                }
            }
        });
        filterMore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    mPopWindowMore.showAsDropDown(getActivity().findViewById(R.id.find_job_static_search_toolbar));
                    if (activity != null){
                        activity.setScreenAlpha(true);
                    }
                    mPopWindowAddress.setOnDismissListener(new PopOnDismissListener(filterMore));
                }else {
                    filterMore.setChecked(false);
                }
            }
        });

        // 下拉刷新数据
        smartRefreshLayout.autoRefresh();
        // A refresh always restarts at page 1 with isResetData true, so the current rows are
        // cleared before the request is sent.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNums = 1;
                loadAllPositionData(1, pageSize,true);
            }
        });
        // 加载更多
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNums is incremented before the call. For example, from page 2 this asks for
                // page 3, and a failure sets it back to 2 in the result callback.
                loadAllPositionData(++pageNums, pageSize,false);
            }
        });
    }


    /**
     * For the pop_company layout the window is also shown right away and the screen is dimmed; for
     * the other layouts it is only prepared. A non-null background together with setFocusable lets
     * the popup close on an outside touch or the back key, which then triggers the dismiss
     * listener.
     */
    private void showPopupWindow(CheckBox cb,int layoutId) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, null);
        switch (layoutId) {
            case R.layout.pop_address:
                //创建PopupWindow
                mPopWindowAddress = new PopupWindow(view);
                //设置宽高
                mPopWindowAddress.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                // 220 dp is converted to pixels with DensityUtil.dip2px, so the address columns
                // have the same physical height on all screen densities.
                mPopWindowAddress.setHeight(DensityUtil.dip2px(220));
                 /* 初始化控件*/
                initDataThreeLeveLinkageMode(view);
                //设置PopupWindow可获取焦点可失去焦点
                mPopWindowAddress.setFocusable(true);
                mPopWindowAddress.setBackgroundDrawable(new BitmapDrawable());
                mPopWindowAddress.setOnDismissListener(new PopOnDismissListener(cb));
                mPopWindowAddress.setAnimationStyle(R.style.AnimationPreview);
                break;
            case R.layout.pop_company:
                mPopWindowCompany = new PopupWindow(view);
                mPopWindowCompany.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                mPopWindowCompany.setHeight(DensityUtil.dip2px(342));
                /* 初始化控件*/
                initIndustryCategory(view);
                mPopWindowCompany.setFocusable(true);
                mPopWindowCompany.setBackgroundDrawable(new BitmapDrawable());
                mPopWindowCompany.setOnDismissListener(new PopOnDismissListener(cb));
                mPopWindowCompany.setAnimationStyle(R.style.AnimationPreview);
                mPopWindowCompany.showAsDropDown(getActivity().findViewById(R.id.find_job_static_search_toolbar));
                if (activity != null){
                    activity.setScreenAlpha(true);
                }
                break;
            case R.layout.pop_position:
                mPopWindowPosition = new PopupWindow(view);
                mPopWindowPosition.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                mPopWindowPosition.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                /* 初始化控件*/
                initPosition(view);
                mPopWindowPosition.setFocusable(true);
                mPopWindowPosition.setBackgroundDrawable(new BitmapDrawable());
                mPopWindowPosition.setOnDismissListener(new PopOnDismissListener(cb));
                mPopWindowPosition.setAnimationStyle(R.style.AnimationPreview); // 设置popWindow的显示和消失动画
                break;

            case R.layout.pop_recruitment_category:
                mPopWindowRecruitmentCategory = new PopupWindow(view);
                mPopWindowRecruitmentCategory.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                mPopWindowRecruitmentCategory.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                /* 初始化控件*/
                initRecruitmentCategory(view);
                mPopWindowRecruitmentCategory.setFocusable(true);
                mPopWindowRecruitmentCategory.setBackgroundDrawable(new BitmapDrawable());
                mPopWindowRecruitmentCategory.setOnDismissListener(new PopOnDismissListener(cb));
                mPopWindowRecruitmentCategory.setAnimationStyle(R.style.AnimationPreview); // 设置popWindow的显示和消失动画
                break;
            case R.layout.pop_more:
                mPopWindowMore = new PopupWindow(view);
                mPopWindowMore.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                mPopWindowMore.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                /* 初始化控件*/
                initMore(view);
                mPopWindowMore.setFocusable(true);
                mPopWindowMore.setBackgroundDrawable(new BitmapDrawable());
                mPopWindowMore.setOnDismissListener(new PopOnDismissListener(cb));
                mPopWindowMore.setAnimationStyle(R.style.AnimationPreview); // 设置popWindow的显示和消失动画
                break;
        }
    }

    // 设置窗口背景透明度
     private void backgroundAlpha(float bgAlpha) {
        // 1f gives full opacity. PopOnDismissListener uses it to undo any dimming when a popup
        // closes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Used by every popup. On dismiss it restores the window alpha, turns off the host's dimming
     * and unchecks the filter checkbox passed to the one-argument constructor. Unchecking is what
     * lets the next tap on that checkbox reopen the popup.
     */
    class PopOnDismissListener implements PopupWindow.OnDismissListener {
        private CheckBox cb;

        public PopOnDismissListener(CheckBox checkBox) {
            cb = checkBox;
        }

        public PopOnDismissListener() {
        }

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
            if (activity != null){
                activity.setScreenAlpha(false);
            }
            cb.setChecked(false);
        }
    }
    /**
     * Wires the province, city and district columns. In every column, position 0 is a leading
     * entry outside the data list, so data row i is at position i + 1 and is read with
     * get(position - 1).
     */
    private void initDataThreeLeveLinkageMode(View v) {
        ListView listViewProvince = v.findViewById(R.id.listView_province);
        ListView listViewCity = v.findViewById(R.id.listview_city);
        ListView listViewDistrict = v.findViewById(R.id.listView_district);

        // Top-level regions are the rows with an empty parentid (category "0").
        mListProvince.clear();
        mListProvince.addAll(getList("gyrlzyw_qzzp_d_xzq", "0", ""));
        mAdapterProvince = new SearchContentAdapter(mContext, mListProvince);
        listViewProvince.setAdapter(mAdapterProvince);
        listViewProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 in the province column drops the region filter entirely. The columns
                // are emptied, the provinces reloaded into a new adapter, the selection cleared,
                // and the list refreshed.
                if (position == 0) {
                    mPopWindowAddress.dismiss();
                    mListProvince.clear();
                    mListCity.clear();
                    mListDistrict.clear();
                    mAdapterProvince.notifyDataSetChanged();
                    if (mAdapterCity != null) {
                        mAdapterCity.notifyDataSetChanged();
                    }
                    if (mAdapterDistrict != null) {
                        mAdapterDistrict.notifyDataSetChanged();
                    }
                    mListProvince.addAll(getList("gyrlzyw_qzzp_d_xzq", "0", ""));
                    mAdapterProvince = new SearchContentAdapter(mContext, mListProvince);
                    listViewProvince.setAdapter(mAdapterProvince);
                    strSelectedRegionId = "";
                    strSelectedRegionName = "";
                    smartRefreshLayout.autoRefresh();
                } else {
                    // Tapping a province selects it at once, so dismissing the popup now filters
                    // by the whole province. The district column is emptied because it belonged to
                    // the previous city.
                    mListCity.clear();
                    mAdapterProvince.isCurrentClickedPositioon(position, false);
                    strSelectedRegionId = mListProvince.get(position - 1).getDmid();
                    strSelectedRegionName = mListProvince.get(position - 1).getDmmc();
                    strTempProvinceRegionName = mListProvince.get(position - 1).getDmmc();
                    mListDistrict.clear();
                    if (mAdapterDistrict != null) {
                        mAdapterDistrict.notifyDataSetChanged();
                    }
                    // For the six names listed, the city column gets a single copy of the province
                    // row instead of a query for its children. The next city tap therefore
                    // reselects that same id.
                    if (mListProvince.get(position - 1).getDmmc().equalsIgnoreCase("北京市") ||
                            mListProvince.get(position - 1).getDmmc().equalsIgnoreCase("天津市") ||
                            mListProvince.get(position - 1).getDmmc().equalsIgnoreCase("重庆市") ||
                            mListProvince.get(position - 1).getDmmc().equalsIgnoreCase("上海市") ||
                            mListProvince.get(position - 1).getDmmc().equalsIgnoreCase("香港特别行政区") ||
                            mListProvince.get(position - 1).getDmmc().equalsIgnoreCase("澳门特别行政区")) {
                        PositionCategoryBean bean = new PositionCategoryBean();
                        bean.setParentId(mListProvince.get(position - 1).getParentId());
                        bean.setDmmc(mListProvince.get(position - 1).getDmmc());
                        bean.setDmid(mListProvince.get(position - 1).getDmid());
                        mListCity.add(bean);
                    } else {
                        mListCity.addAll(getList("gyrlzyw_qzzp_d_xzq", "1", mListProvince.get(position - 1).getDmid()));
                    }
                    mAdapterCity = new SearchContentAdapter(mContext, mListCity);
                    listViewCity.setAdapter(mAdapterCity);
                }
            }
        });

        listViewCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The district column is emptied first, so it never shows children of a previously
                // tapped city.
                mListDistrict.clear();
                if (position == 0) {
                    mPopWindowAddress.dismiss();
                    smartRefreshLayout.autoRefresh();
                    // City position 0 means "the whole province". For a single-entry list it
                    // reselects that entry. Otherwise the id becomes the parentId of the first
                    // city row. Example: province A (id P), then city C (id C, saved in
                    // strTempRegionId), then position 0. The selected id equals the saved id, so
                    // the name is reset to A's name and the id to P.
                    if (mListCity.get(0).getDmmc().equalsIgnoreCase("北京市") ||
                            mListCity.get(0).getDmmc().equalsIgnoreCase("天津市") ||
                            mListCity.get(0).getDmmc().equalsIgnoreCase("重庆市") ||
                            mListCity.get(0).getDmmc().equalsIgnoreCase("上海市") ||
                            mListCity.get(0).getDmmc().equalsIgnoreCase("香港特别行政区") ||
                            mListCity.get(0).getDmmc().equalsIgnoreCase("澳门特别行政区")) {
                        strSelectedRegionId = mListCity.get(0).getDmid();
                        strSelectedRegionName = mListCity.get(0).getDmmc();
                    } else {
                        if (strSelectedRegionId.equals(strTempRegionId)) {
                            strSelectedRegionName = strTempProvinceRegionName;
                        }
                        strSelectedRegionId = mListCity.get(0).getParentId();
                    }
                }
                else {
                    // A city tap selects the city and records it as the temp id, then loads its
                    // districts with category "1" (rows whose parentid equals the city id).
                    strSelectedRegionId = mListCity.get(position - 1).getDmid();
                    strSelectedRegionName = mListCity.get(position - 1).getDmmc();
                    strTempRegionId = mListCity.get(position - 1).getDmid();
                    strTempCityRegionName = mListCity.get(position - 1).getDmmc();
                    mAdapterCity.isCurrentClickedPositioon(position, false);
                    mListDistrict.addAll(getList("gyrlzyw_qzzp_d_xzq", "1", mListCity.get(position - 1).getDmid()));
                    mAdapterDistrict = new SearchContentAdapter(mContext, mListDistrict);
                    listViewDistrict.setAdapter(mAdapterDistrict);
                }
            }
        });

        listViewDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any district tap closes the popup.
                mPopWindowAddress.dismiss();
                // Position 0 means "the whole city". The id becomes the parentId of the first
                // district row. The stored city name is restored when the selection still equals
                // the temp id, for example after a district D was picked and this popup was opened
                // again.
                if (position == 0) {
                    smartRefreshLayout.autoRefresh();
                    if (strSelectedRegionId.equals(strTempRegionId)) {
                        strSelectedRegionName = strTempCityRegionName;
                    }
                    strSelectedRegionId = mListDistrict.get(0).getParentId();
                } else {
                    mAdapterDistrict.isCurrentClickedPositioon(position, true);
                    strSelectedRegionId = mListDistrict.get(position - 1).getDmid();
                    strSelectedRegionName = mListDistrict.get(position - 1).getDmmc();
                    strTempRegionId = mListDistrict.get(position - 1).getDmid();
                    smartRefreshLayout.autoRefresh();
                }
            }
        });
    }

    /**
     * Two-level industry picker. clickCount counts taps made since this popup instance was built.
     * The first tap either clears the filter (position 0) or replaces the list with the children
     * of the tapped row. The second tap picks a child, or the parent at position 0. Taps after the
     * second match neither branch.
     */
    private void initIndustryCategory(View v) {
        ListView listViewSearchContent =  v.findViewById(R.id.lv_chooseCompanyCategory);
        VerticalTextView verticalTextViewFirst = v.findViewById(R.id.verticalTextFirst);
        verticalTextViewFirst.setTextColor(Color.parseColor("#4BAAEB"));
        mListIndustryCategory.clear();
        mListIndustryCategory.addAll(getList(TABLE_NAME, "2", ""));
        // 根据返回的查询结果显示查询内容到ListView
        if (mListIndustryCategory.size() != 0) {
            Log.i("TAG", "===initIndustryCategory: "+mListIndustryCategory.toString());
            mAdapter = new SearchContentAdapter(mContext, mListIndustryCategory);
            listViewSearchContent.setAdapter(mAdapter);
            // A one-element array so the anonymous listener can change the count; it is local, so
            // each rebuild of the popup starts again from zero.
            final int[] clickCount = {0};
            listViewSearchContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    clickCount[0]++;
                    if (clickCount[0] == 1) {
                        if (position == 0){
                            mPopWindowCompany.dismiss();
                            strHYLB = "";
                            smartRefreshLayout.autoRefresh();
                        }else {
                            verticalTextViewFirst.setVisibility(View.VISIBLE);
                            verticalTextViewFirst.setText(mListIndustryCategory.get(position - 1).getDmmc());
                            Categoryparentmc = mListIndustryCategory.get(position -1).getDmmc();
                            Categoryparentid = mListIndustryCategory.get(position -1).getDmid();
                            // The field now points to the child list, so on the second tap
                            // get(position - 1) reads the child rows. The parent's name and id
                            // have already been saved for position 0.
                            mListIndustryCategory = getList(TABLE_NAME, "1", mListIndustryCategory.get(position - 1).getDmid());
                            mAdapter.reloadData(mListIndustryCategory, true);
                            // A left padding of 100 pixels indents the child level, and the
                            // vertical text beside it shows the parent's name.
                            listViewSearchContent.setPadding(100,0,0,0);//子级分类缩进显示
                        }
                    } else if (clickCount[0] == 2) {
                        if (position == 0){
                            mPopWindowCompany.dismiss();
                            strHYLBmc = Categoryparentmc;
                            strHYLB = Categoryparentid;
                            smartRefreshLayout.autoRefresh();
                        }else {
                            mPopWindowCompany.dismiss();
                            strHYLB = mListIndustryCategory.get(position - 1).getDmid();
                            strHYLBmc = mListIndustryCategory.get(position - 1).getDmmc();
                            smartRefreshLayout.autoRefresh();
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the query from the category flag. "0" and "2" select rows with an empty parentid, and
     * "1" selects rows whose parentid equals id. Any other flag leaves the SQL empty. Returns null
     * when the cursor has no rows, so a caller that passes the result to addAll needs a non-empty
     * table. The cursor and the helper are closed before returning.
     */
    private List<PositionCategoryBean> getList(String dbName, String category, String id) {
        String sql = "";

        if (category.equalsIgnoreCase("0")) {
            sql = "select dmid,dmmc,parentid from " + dbName + " where parentid = ''";
        } else if (category.equalsIgnoreCase("1")) {
            sql = "select dmid,dmmc,parentid from " + dbName + " where parentid = '" + id + "' ";
            Log.i("TAG", "===getList: "+sql.toString());
        } else if (category.equalsIgnoreCase("2")) {
            sql = "select dmid,dmmc,parentid from " + dbName + " where parentid = ''";
        }

        SqliteCodeTable db = SqliteCodeTable.getInstance(mContext);
        Cursor cursor = db.Query(sql, null);
        List<PositionCategoryBean> list = null;
        if (cursor.getCount() > 0) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                PositionCategoryBean bean = new PositionCategoryBean();
                bean.setDmid(cursor.getString(cursor.getColumnIndex("dmid")));
                bean.setDmmc(cursor.getString(cursor.getColumnIndex("dmmc")));
                bean.setParentId(cursor.getString(cursor.getColumnIndex("parentid")));
                //贵州省放到首位显示
                if (bean.getDmmc().equalsIgnoreCase("贵州省")) {
                    // The row with the name in the literal is inserted at index 0 and the others
                    // keep query order. With rows B, G, C, where G matches, the result is G, B, C.
                    list.add(0, bean);
                } else {
                    list.add(bean);
                }
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Sets up the salary range bar and the experience and education groups. Confirm copies the
     * checked buttons into the request fields and refreshes; reset only restores the controls and
     * fields.
     */
    private void initPosition(final View view){
        final TextView tv_salary = view.findViewById(R.id.tv_popMore_salary_Label);
        final Button bt_clear = view.findViewById(R.id.cb_popMore_reset);
        Button bt_sure = view.findViewById(R.id.cb_popMore_sure);
        final DoubleSeekBar doubleSeekBar = view.findViewById(R.id.doubleSeekBar);
        doubleSeekBar.setProgressLow(low);
        doubleSeekBar.setProgressHigh(hight);
        doubleSeekBar.setOnSeekBarChangeListener(new DoubleSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressChanged(DoubleSeekBar seekBar, int max, int min, int maxOld, int minOld) {
                // Maps the old index to a salary string: index n from 0 to 9 gives (n + 1) × 1000,
                // and 10 gives "999999", which setSalary shows as "10k+". Example: maxOld 2 sets
                // strSalaryBegin to "3000". An index outside 0–10 leaves the field unchanged. The
                // values are written at once, so a later refresh from any popup sends them even if
                // confirm is never pressed.
                switch (maxOld){
                    case 0:
                        strSalaryBegin = "1000";
                        break;
                    case 1:
                        strSalaryBegin = "2000";
                        break;
                    case 2:
                        strSalaryBegin = "3000";
                        break;
                    case 3:
                        strSalaryBegin = "4000";
                        break;
                    case 4:
                        strSalaryBegin = "5000";
                        break;
                    case 5:
                        strSalaryBegin = "6000";
                        break;
                    case 6:
                        strSalaryBegin = "7000";
                        break;
                    case 7:
                        strSalaryBegin = "8000";
                        break;
                    case 8:
                        strSalaryBegin = "9000";
                        break;
                    case 9:
                        strSalaryBegin = "10000";
                        break;
                    case 10:
                        strSalaryBegin = "999999";  //基准工资  小于
                        break;
                }
                // Same index table for the other thumb, written to strSalaryEnd. For instance,
                // minOld 10 gives "999999", shown as "10k+".
                switch (minOld){
                    case 0:
                        strSalaryEnd = "1000";
                        break;
                    case 1:
                        strSalaryEnd = "2000";
                        break;
                    case 2:
                        strSalaryEnd = "3000";
                        break;
                    case 3:
                        strSalaryEnd = "4000";
                        break;
                    case 4:
                        strSalaryEnd = "5000";
                        break;
                    case 5:
                        strSalaryEnd = "6000";
                        break;
                    case 6:
                        strSalaryEnd = "7000";
                        break;
                    case 7:
                        strSalaryEnd = "8000";
                        break;
                    case 8:
                        strSalaryEnd = "9000";
                        break;
                    case 9:
                        strSalaryEnd = "10000";
                        break;
                    case 10:
                        strSalaryEnd = "999999";  //基准工资  大于
                        break;
                }
                // Only the label changes while dragging; the list reloads when confirm is pressed
                // or another refresh happens.
                tv_salary.setText(setSalary(strSalaryBegin,strSalaryEnd ));
            }

            @Override
            public void onProgressAfter() {

            }
        });

        initExperience(view);
        initEB(view);

        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first runs PopOnDismissListener, which restores the screen;
                // getDataPosition then commits the radio choices before autoRefresh sends them.
                mPopWindowPosition.dismiss();
                getDataPosition();
                smartRefreshLayout.autoRefresh();
            }
        });

        bt_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Afterwards the label reads "月薪(￥1k - ￥ 10k+)" because the fields are "1000" and
                // "999999".
                clearPosition(doubleSeekBar);
                tv_salary.setText(setSalary(strSalaryBegin,strSalaryEnd ));
            }
        });

    }

    private void initSalary(View view, TextView textView) {
    }

    /**
     * Restores the bar to its initial 20 and 1000. "1000" and "999999" are shown by setSalary as 1k
     * and 10k+. The request fields are cleared here, but nothing reloads until sure is pressed.
     */
    private void clearPosition(DoubleSeekBar doubleSeekBar){
        low = 20;
        hight = 1000;
        doubleSeekBar.setProgressLow(low);
        doubleSeekBar.setProgressHigh(hight);
        doubleSeekBar.invalidate();
        // Unchecking every button alone would not remove a filter, because getDataPosition only
        // writes a field when a button is checked. That is why strExperience and
        // strEducationBackground are also emptied here.
        for (int i = 0; i < mCheckBoxJobExperience.length; i++) {
            mCheckBoxJobExperience[i].setChecked(false);
        }
        for (int i = 0; i < mCheckBoxEduArray.length; i++) {
            mCheckBoxEduArray[i].setChecked(false);
        }
        // checkFilterData treats exactly the pair "1000" and "999999" as no salary filter, so this
        // reset also drops salary from the summary bar.
        strSalaryBegin = "1000";
        strSalaryEnd = "999999";
        strExperience = "";
        strEducationBackground = "";
    }

    /**
     * When several buttons are checked, the highest index wins, since the last match overwrites.
     * Button i takes row i of the code list. When none is checked, the fields keep their previous
     * values.
     */
    private void getDataPosition(){
        for (int i = 0; i < mCheckBoxJobExperience.length; i++) {
            if(mCheckBoxJobExperience[i].isChecked()){
                strExperience = mListJobExperience.get(i).getDmid();  //工作经验
                strExperiencemc = mListJobExperience.get(i).getDmmc();
            }
        }
        for (int j = 0; j < mCheckBoxEduArray.length; j++) {
            if(mCheckBoxEduArray[j].isChecked()){
                strEducationBackground = mListEducationBackground.get(j).getDmid();   //学历要求
                strEducationBackgroundmc = mListEducationBackground.get(j).getDmmc();
            }
        }
    }

    /**
     * Six buttons; their labels come from the usable rows of the experience code table, in query
     * order.
     */
    private void initExperience(View v){// 工作经验
        mCheckBoxPositionUnlimited = v.findViewById(R.id.cb_popMore_unlimitExperience);
        mCheckBoxOneYearsBelow = v.findViewById(R.id.cb_popMore_oneYearsBelow);
        mCheckBoxThreeOfYearsBelow = v.findViewById(R.id.cb_popMore_threeOfYearsBelow);
        mCheckBoxThreeFiveYears = v.findViewById(R.id.cb_popMore_three_five_years);
        mCheckBoxFiveTenYears = v.findViewById(R.id.cb_popMore_five_ten_years);
        mCheckBoxTenYearsAbove = v.findViewById(R.id.cb_popMore_tenOfYearsAbove);

        // This order defines the indexes 0–5 passed by onClick to changeCheckBoxJobExperience.
        mCheckBoxJobExperience = new RadioButton[]{
                mCheckBoxPositionUnlimited, mCheckBoxOneYearsBelow, mCheckBoxThreeOfYearsBelow, mCheckBoxThreeFiveYears,
                mCheckBoxFiveTenYears,mCheckBoxTenYearsAbove};

        mCheckBoxPositionUnlimited.setOnClickListener(this);
        mCheckBoxOneYearsBelow.setOnClickListener(this);
        mCheckBoxThreeOfYearsBelow.setOnClickListener(this);
        mCheckBoxThreeFiveYears.setOnClickListener(this);
        mCheckBoxFiveTenYears.setOnClickListener(this);
        mCheckBoxTenYearsAbove.setOnClickListener(this);

        // getTalentsInfoList returns null for an empty table, hence the check. The loop is bounded
        // by the list size, so the table may have at most six usable rows.
        mListJobExperience = getTalentsInfoList("gyrlzyw_qzzp_d_gzjy",mContext );
        if (mListJobExperience != null) {
            Log.i("TAG", "===initExperience: "+mListJobExperience.size());
            Log.i("TAG", "===initExperience: "+mCheckBoxJobExperience.length);
            for (int i = 0; i < mListJobExperience.size(); i++) {
                mCheckBoxJobExperience[i].setText(mListJobExperience.get(i).getDmmc());
            }
        }
    }

    /**
     * Eleven education buttons; labels come from the education code table in query order.
     */
    private void initEB(View v){// 学历要求
        checkBoxPS = v.findViewById(R.id.cb_popMore_primarySchool);
        checkBoxJS = v.findViewById(R.id.cb_popMore_juniorHighSchool);
        checkBoxSS = v.findViewById(R.id.cb_popMore_seniorHighSchool);
        checkBoxZZ = v.findViewById(R.id.cb_popMore_secondary);
        checkBoxDZ = v.findViewById(R.id.cb_popMore_collage);
        checkBoxBK = v.findViewById(R.id.cb_popMore_undergraduate);
        checkBoxYJS = v.findViewById(R.id.cb_popMore_graduateStudent);
        checkBoxBS = v.findViewById(R.id.cb_popMore_doctor);
        checkBoxZG = v.findViewById(R.id.cb_popMore_professionalHighSchool);
        checkBoxJX = v.findViewById(R.id.cb_popMore_technicianTrainingSchool);
        checkBoxOther = v.findViewById(R.id.cb_popMore_other);
        // The array order, not the field declarations, fixes the indexes. For example, checkBoxBS
        // is at 7, which is why onClick passes 7 for cb_popMore_doctor.
        mCheckBoxEduArray = new RadioButton[]{
                checkBoxPS,checkBoxJS,checkBoxSS,
                checkBoxZZ,checkBoxDZ,checkBoxBK,checkBoxYJS,
                checkBoxBS,checkBoxZG,checkBoxJX,checkBoxOther
        };
        checkBoxPS.setOnClickListener(this);
        checkBoxJS.setOnClickListener(this);
        checkBoxSS.setOnClickListener(this);
        checkBoxZZ.setOnClickListener(this);
        checkBoxDZ.setOnClickListener(this);
        checkBoxBK.setOnClickListener(this);
        checkBoxYJS.setOnClickListener(this);
        checkBoxBS.setOnClickListener(this);
        checkBoxZG.setOnClickListener(this);
        checkBoxJX.setOnClickListener(this);
        checkBoxOther.setOnClickListener(this);

        // The cleared list is replaced by the returned one, which is null when the table has no
        // usable rows; the loop below is then skipped.
        mListEducationBackground.clear();
        mListEducationBackground = getTalentsInfoList("gyrlzyw_qzzp_d_xl", mContext);
        if (mListEducationBackground != null) {
            for (int i = 0; i < mListEducationBackground.size(); i++) {
                mCheckBoxEduArray[i].setText(mListEducationBackground.get(i).getDmmc());
            }
        }
    }

    /**
     * Turns two salary strings into a label. The ten values from "1000" to "10000" become "1k" to
     * "10k", "999999" becomes "10k+", and anything else, including an empty string, becomes "".
     * Example: ("3000", "999999") gives "月薪(￥3k - ￥ 10k+)". After the summary clear empties both
     * fields the label would read "月薪(￥ - ￥ )".
     */
    private String setSalary(String maxOld,String minOld){// 基准工资
        String salary;
        if (maxOld.equalsIgnoreCase("1000")){
            salary = "1k";
        }else if (maxOld.equalsIgnoreCase("2000")){
            salary = "2k";
        }else if (maxOld.equalsIgnoreCase("3000")){
            salary = "3k";
        }else if (maxOld.equalsIgnoreCase("4000")){
            salary = "4k";
        }else if (maxOld.equalsIgnoreCase("5000")){
            salary = "5k";
        }else if (maxOld.equalsIgnoreCase("6000")){
            salary = "6k";
        }else if (maxOld.equalsIgnoreCase("7000")){
            salary = "7k";
        }else if (maxOld.equalsIgnoreCase("8000")){
            salary = "8k";
        }else if (maxOld.equalsIgnoreCase("9000")){
            salary = "9k";
        }else if (maxOld.equalsIgnoreCase("10000")){
            salary = "10k";
        }else if (maxOld.equalsIgnoreCase("999999")){
            salary = "10k+";
        }else {
            salary = "";
        }

        String newSalary;
        if (minOld.equalsIgnoreCase("1000")){
            newSalary = "1k";
        }else if (minOld.equalsIgnoreCase("2000")){
            newSalary = "2k";
        }else if (minOld.equalsIgnoreCase("3000")){
            newSalary = "3k";
        }else if (minOld.equalsIgnoreCase("4000")){
            newSalary = "4k";
        }else if (minOld.equalsIgnoreCase("5000")){
            newSalary = "5k";
        }else if (minOld.equalsIgnoreCase("6000")){
            newSalary = "6k";
        }else if (minOld.equalsIgnoreCase("7000")){
            newSalary = "7k";
        }else if (minOld.equalsIgnoreCase("8000")){
            newSalary = "8k";
        }else if (minOld.equalsIgnoreCase("9000")){
            newSalary = "9k";
        }else if (minOld.equalsIgnoreCase("10000")){
            newSalary = "10k";
        }else if (minOld.equalsIgnoreCase("999999")){
            newSalary = "10k+";
        }else {
            newSalary = "";
        }
      return "月薪(￥" + salary + " - ￥ " + newSalary + ")";
    }

    /**
     * A three-column grid of recruitment types where each cell spans one column. Tapping a cell
     * stores its id and name at once. Confirm then only dismisses and refreshes; reset clears the
     * choice without reloading.
     */
    private void initRecruitmentCategory(final View view){
        RecyclerView recyclerView = view.findViewById(R.id.rv_recruitment_category_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),3,GridLayoutManager.VERTICAL,false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;//每个view需要占的格数
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        Button bt_sure = view.findViewById(R.id.cb_popMore_sure);
        Button bt_clear = view.findViewById(R.id.cb_popMore_reset);
        mListRecruitmentCategory.clear();
        // getRecruitmentCategory ignores its category and id arguments and reads every row of the
        // table.
        mListRecruitmentCategory.addAll(getRecruitmentCategory("gyrlzyw_qzzp_d_zplx", "3", ""));
        // The parentId of each row is used as a selection marker. The tapped row's id matches zplx
        // and gets "111"; every other row gets null. The grid is then updated from the list.
        recruitmentCategoryGridAdapter = new RecruitmentCategoryGridAdapter(mListRecruitmentCategory, getActivity(),new RecruitmentCategoryGridAdapter.RecyclerViewItemClickListener<PositionCategoryBean>() {
                               @Override
                               public void onItemClick(View v, PositionCategoryBean categoryBean, int position) {
                                   zplx = categoryBean.getDmid();
                                   zplxmc = categoryBean.getDmmc();
                                   // 标记选中的招聘类型
                                   for (PositionCategoryBean recruitmentCategory : mListRecruitmentCategory) {
                                       if (zplx.equals(recruitmentCategory.getDmid())){
                                           recruitmentCategory.setParentId("111");
                                       }else {
                                           recruitmentCategory.setParentId(null);
                                       }
                                   }
                                   //更新数据，刷新当前点击过的item
                                   recruitmentCategoryGridAdapter.update(mListRecruitmentCategory);
                               }

                               @Override
                               public void onItemLongClick(View v, PositionCategoryBean categoryBean, int position) {
                               }
                           });
        recyclerView.setAdapter(recruitmentCategoryGridAdapter);

        // No copying is needed here because zplx and zplxmc were already set by the item tap.
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindowRecruitmentCategory.dismiss();
                smartRefreshLayout.autoRefresh();
            }
        });

        // Clears the stored type and every marker; the list keeps its current results until the
        // next refresh.
        bt_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zplxmc = "";
                zplx = "";
                for (PositionCategoryBean recruitmentCategory : mListRecruitmentCategory) {
                    recruitmentCategory.setParentId(null);
                }
                recruitmentCategoryGridAdapter.update(mListRecruitmentCategory);
            }
        });
    }

    /**
     * Reads dmid and dmmc for every row and leaves parentId unset, which starts every cell with no
     * marker. Returns null when the table is empty. The cursor and helper are closed before
     * returning.
     */
    private List<PositionCategoryBean> getRecruitmentCategory(String dbName, String category, String id) {
        String sql = "select dmid,dmmc from " + dbName;
        SqliteCodeTable db = SqliteCodeTable.getInstance(mContext);
        Cursor cursor = db.Query(sql, null);
        List<PositionCategoryBean> list = null;
        if (cursor.getCount() > 0) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                PositionCategoryBean bean = new PositionCategoryBean();
                bean.setDmid(cursor.getString(cursor.getColumnIndex("dmid")));
                bean.setDmmc(cursor.getString(cursor.getColumnIndex("dmmc")));
                list.add(bean);
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Sets up the "more" popup: release time and job nature groups plus two checkboxes. The
     * checkboxes write "1" or "" to their fields at once; the radio groups are committed by
     * getDataMore only on confirm.
     */
    private void initMore(View view){
        Button bt_sure = view.findViewById(R.id.cb_popMore_sure);
        Button bt_clear = view.findViewById(R.id.cb_popMore_reset);
        CheckBox checkBox1 = view.findViewById(R.id.radioButton1);
        CheckBox checkBox2 = view.findViewById(R.id.radioButton2);
        initReleaseTime(view);
        initJobNature(view);
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    strTwoDayWeeks = "1";
                }else {
                    strTwoDayWeeks = "";
                }
            }
        });
        checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    strNeedPay = "1";
                }else {
                    strNeedPay = "";
                }
            }
        });
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindowMore.dismiss();
                getDataMore();
                smartRefreshLayout.autoRefresh();
            }
        });

        // Empties the release-time and job-nature fields and unchecks the two checkboxes, whose
        // listeners set their flags to "". Nothing reloads until confirm or another refresh.
        bt_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mCheckBoxReleaseTime.length; i++) {
                    mCheckBoxReleaseTime[i].setChecked(false);
                }
                for (int i = 0; i < mCheckBoxJobNatureArray.length; i++) {
                    mCheckBoxJobNatureArray[i].setChecked(false);
                }
                strReleaseTime = "";
                strJobNature = "";
                checkBox2.setChecked(false);
                checkBox1.setChecked(false);
            }
        });
    }
    /**
     * Unlike the other groups, the release-time options are built in code rather than read from
     * the database. Index 0 has an empty id, so choosing it applies no filter; indexes 1–5 carry
     * ids "0" to "4".
     */
    private void initReleaseTime(View v){// 发布时间
        mCheckBoxUnlimited = v.findViewById(R.id.cb_popMore_unlimited);
        mCheckBoxToday = v.findViewById(R.id.cb_popMore_today);
        mCheckBoxOneThreeDays = v.findViewById(R.id.cb_popMore_one_Three_days);
        mCheckBoxThreeFiveDays = v.findViewById(R.id.cb_popMore_three_five_days);
        mCheckBoxLastWeek = v.findViewById(R.id.cb_popMore_lastWeek);
        mCheckBoxLastMonth = v.findViewById(R.id.cb_popMore_lastMonth);
        mCheckBoxReleaseTime = new RadioButton[]{
                mCheckBoxUnlimited, mCheckBoxToday, mCheckBoxOneThreeDays,
                mCheckBoxThreeFiveDays,mCheckBoxLastWeek,mCheckBoxLastMonth};


        mCheckBoxUnlimited.setOnClickListener(this);
        mCheckBoxToday.setOnClickListener(this);
        mCheckBoxOneThreeDays.setOnClickListener(this);
        mCheckBoxThreeFiveDays.setOnClickListener(this);
        mCheckBoxLastWeek.setOnClickListener(this);
        mCheckBoxLastMonth.setOnClickListener(this);

        // The list is cleared first because this runs each time the popup is built, and appending
        // would otherwise leave stale rows ahead of the new ones.
        mListTime.clear();
        for(int i=0; i< mCheckBoxReleaseTime.length;i++){
            PositionCategoryBean index = new PositionCategoryBean();
            if(i==0){
                index.setDmmc("不限");
                index.setDmid("");
            }else if (i==1){
                index.setDmmc("今天");
                index.setDmid("0");
            }else if (i==2){
                index.setDmmc("最近三天");
                index.setDmid("1");
            }else if (i==3){
                index.setDmmc("最近一周");
                index.setDmid("2");
            }else if (i==4){
                index.setDmmc("最近两周");
                index.setDmid("3");
            }else if (i==5){
                index.setDmmc("最近一个月");
                index.setDmid("4");
            }
            mListTime.add(index);
        }

        if (mListTime != null) {
            for (int i = 0; i < mListTime.size(); i++) {
                mCheckBoxReleaseTime[i].setText(mListTime.get(i).getDmmc());
            }
        }
    }

    /**
     * Four job-nature buttons; labels come from the usable rows of the job-nature code table.
     */
    private void initJobNature(View v){// 工作性质
        checkBoxFullTime = v.findViewById(R.id.cb_popMore_fullTime);
        checkBoxPartTime = v.findViewById(R.id.cb_popMore_partTime);
        checkBoxAllOk = v.findViewById(R.id.cb_popMore_allOk);
        checkBoxPractice = v.findViewById(R.id.cb_popMore_practice);

        mCheckBoxJobNatureArray = new RadioButton[]{
                checkBoxFullTime, checkBoxPartTime,
                checkBoxAllOk,checkBoxPractice};

        checkBoxFullTime.setOnClickListener(this);
        checkBoxPartTime.setOnClickListener(this);
        checkBoxAllOk.setOnClickListener(this);
        checkBoxPractice.setOnClickListener(this);

        // Button i is paired with row i of this list in getDataMore. The loop below reads
        // mListJobNature.size(), so the table must return between one and four usable rows.
        mListJobNature = getTalentsInfoList("gyrlzyw_qzzp_d_gzxz", mContext);
        if (mCheckBoxJobNatureArray != null) {
            for (int i = 0; i < mListJobNature.size(); i++) {
                mCheckBoxJobNatureArray[i].setText(mListJobNature.get(i).getDmmc());
            }
        }
    }

    /**
     * Static helper that reads id and name from any code table passed in, keeping only rows where
     * sfky = '1'. Returns null when no row matches. The cursor and the database helper are closed
     * before returning.
     */
    public static List<PositionCategoryBean> getTalentsInfoList(String gyrlzyw_qzzp_d_hylb, Context mContext){
        String sql = "select dmid,dmmc from " + gyrlzyw_qzzp_d_hylb+" where sfky = '1'" ;
        SqliteCodeTable db = SqliteCodeTable.getInstance(mContext);
        Cursor cursor = db.Query(sql, null);
        List<PositionCategoryBean> list = null;
        if (cursor.getCount() > 0) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                PositionCategoryBean bean = new PositionCategoryBean();
                bean.setDmid(cursor.getString(cursor.getColumnIndex("dmid")));
                bean.setDmmc(cursor.getString(cursor.getColumnIndex("dmmc")));
                list.add(bean);
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Same rule as getDataPosition: the last checked button wins, and the fields are unchanged
     * when none is checked. Picking the first release-time button stores an empty id, so
     * checkFilterData skips it.
     */
    private void getDataMore(){
        for (int i = 0; i < mCheckBoxReleaseTime.length; i++) {
            if(mCheckBoxReleaseTime[i].isChecked()){
                strReleaseTime = mListTime.get(i).getDmid();  //发布时间
                strReleaseTimemc = mListTime.get(i).getDmmc();  //发布时间
            }
        }

        for (int j = 0; j < mCheckBoxJobNatureArray.length; j++) {
            if(mCheckBoxJobNatureArray[j].isChecked()){
                strJobNature = mListJobNature.get(j).getDmid();   //工作性质
                strJobNaturemc = mListJobNature.get(j).getDmmc();   //工作性质
            }
        }
    }
    /*按条件查询岗位信息*/
    private void loadAllPositionData(int pageNum, int pageSize, final boolean isResetData ){
        // Every call runs checkFilterData first, so the summary bar and sstj always match the
        // fields being sent. The page size is sent as the fixed string "10".
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "solr/qz/zwlbssCx");
        if (checkFilterData()){
            sstj = 1;
        }else {
            sstj = 0;
        }
        params.addBodyParameter("sstj", sstj);
        params.addBodyParameter("dwmc", "");
        params.addBodyParameter("gzddq", strSelectedRegionId);
        params.addBodyParameter("sshy", strHYLB);
        params.addBodyParameter("xzdyq", strSalaryBegin);
        params.addBodyParameter("xzdyz", strSalaryEnd);
        params.addBodyParameter("gznx", strExperience);
        params.addBodyParameter("xlyq", strEducationBackground);
        params.addBodyParameter("xgsj", strReleaseTime);
        params.addBodyParameter("gzxz", strJobNature);
        params.addBodyParameter("sxzy", strMajorCode);
        params.addBodyParameter("sfsx", strTwoDayWeeks);
        params.addBodyParameter("sftgzs", strNeedPay);
        params.addBodyParameter("zplx", zplx);
        params.addBodyParameter("pageSize", "10");
        params.addBodyParameter("pageNum", pageNum+"");


        // On a refresh the old rows are removed before the request, so stale results are not shown
        // while it runs.
        if (isResetData){
        mList.clear();
        mRecommendedPositionAdapter.notifyDataSetChanged();
        }

        // The callback reads mList, pageNums and the refresh layout when the response arrives, not
        // when the request was made.
        netUtil.doGet(params, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int code, String message, JSONObject resultData) {
                // A null result means the request failed. The message is shown, both indicators
                // are stopped, and for load-more the page counter is stepped back so the next
                // attempt asks for the same page. Example: pageNums 3 after the increment drops
                // back to 2.
                if (resultData == null) {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    if (smartRefreshLayout.isRefreshing()){
                        smartRefreshLayout.finishRefresh();
                    }
                    if (smartRefreshLayout.isLoading()){
                        smartRefreshLayout.finishLoadmore();
                    }
                    if (!isResetData) {
                        pageNums--;
                    }
                    return;
                }

                if (resultData.optString("state").equalsIgnoreCase("success")) {
                    try {
                        smartRefreshLayout.finishRefresh();//完成加载
                        smartRefreshLayout.finishLoadmore();//完成加载
                        JSONObject returnData = resultData.getJSONObject("returnData");
                        // Page 1 clears the list again when the response arrives, so a refresh
                        // never appends to the rows of an earlier search.
                        if(pageNum == 1){
                            mList.clear();
                            mRecommendedPositionAdapter.notifyDataSetChanged();
                        }
                        if (returnData.getString("executeResult").equalsIgnoreCase("1")) {
                            returnDataBean = GsonUtils.jsonConvertDataBean(resultData.toString());
                            // Rows are appended only while the page number does not exceed the
                            // server's pageCount. Example: with pageCount 3, a request for page 4
                            // shows the no-more-data toast and adds nothing, and pageNums stays at
                            // 4.
                            if (Integer.parseInt(resultData.getString("pageCount")) >= pageNum) {
                                mList.addAll(returnDataBean.getZwss());
                                if (mList.size() != 0) {
                                    isEmpty.setVisibility(View.GONE);
                                    mRecommendedPositionAdapter.notifyDataSetChanged();
                                    // The click listener is set again on each successful page. It
                                    // reads mList at click time, so the tapped row's dwzw_id goes
                                    // to the details screen.
                                    mRecommendedPositionAdapter.setOnItemClickListener(new RecommendedPositionAdapter.OnItemClickListener() {
                                        @Override
                                        public void clickItem(View view, int position) {
                                            Intent intent = new Intent(mContext, PositionDetailsActivity.class);
                                            intent.putExtra("dwzw_id", mList.get(position).getDwzwId());
                                            startActivity(intent);
                                        }
                                    });
                                }else {
                                    // The empty view appears only when the list is still empty
                                    // after a successful page 1 or later.
                                    isEmpty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtils.showToast(mContext, "已无更多数据");
                            }
                        } else {
                            // Only the refresh indicator is stopped here; both were already
                            // finished at the start of the success branch.
                            smartRefreshLayout.finishRefresh();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The server replied but not with "success"; its returnMsg is shown as a
                    // toast.
                    try {
                        smartRefreshLayout.finishRefresh();
                        Toast.makeText(mContext, resultData.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /*公共条件选框*/
    private boolean checkFilterData() {
        // Appends the display name of each active filter followed by "/", then strips the last
        // slash for the bar. Example: region X and release time Y give "X/Y". A filter counts only
        // when its id is non-empty, or for the two yes/no flags when they equal "1".
        StringBuffer buffer = new StringBuffer();
        boolean anyFilterSet = false;
        if (!TextUtils.isEmpty(strSelectedRegionId)) {
            anyFilterSet = true;
            buffer.append(strSelectedRegionName+"/");
        }
        if (!TextUtils.isEmpty(strHYLB)) {
            anyFilterSet = true;
            buffer.append(strHYLBmc + "/");
        }
        // The default pair "1000" and "999999" is not a filter. The inner check excludes the pair
        // of empty strings left by the clear button. A single empty side still counts.
        if (!(strSalaryBegin.equalsIgnoreCase("1000") && strSalaryEnd.equalsIgnoreCase("999999"))) {
            if (!TextUtils.isEmpty(strSalaryBegin) || !TextUtils.isEmpty(strSalaryEnd)) {
                anyFilterSet = true;
                buffer.append(strSalaryBegin + "-" + strSalaryEnd + "/");
            }
        }
        if (!TextUtils.isEmpty(strExperience)) {
            anyFilterSet = true;
            buffer.append(strExperiencemc+"/");
        }
        if (!TextUtils.isEmpty(strEducationBackground)) {
            anyFilterSet = true;
            buffer.append(strEducationBackgroundmc + "/");
        }
        if (!TextUtils.isEmpty(strReleaseTime)) {
            anyFilterSet = true;
            buffer.append(strReleaseTimemc + "/");
        }
        if (!TextUtils.isEmpty(strJobNature)) {
            anyFilterSet = true;
            buffer.append(strJobNaturemc + "/");
        }
        if (!TextUtils.isEmpty(strMajor)) {
            anyFilterSet = true;
            buffer.append(strMajor + "/");
        }
        if (strTwoDayWeeks.equalsIgnoreCase("1")) {
            anyFilterSet = true;
            buffer.append("周末双休" + "/");
        }
        if (strNeedPay.equalsIgnoreCase("1")) {
            anyFilterSet = true;
            buffer.append("提供住宿" + "/");
        }
        if (!TextUtils.isEmpty(zplxmc)) {
            anyFilterSet = true;
            buffer.append(zplxmc + "/");
        }
        String facets_content = buffer.toString();
        if (TextUtils.isEmpty(facets_content)) {
            llo_ssjg.setVisibility(View.GONE);
        } else {
            llo_ssjg.setVisibility(View.VISIBLE);
            tv_ssjg.setText(facets_content.substring(0, facets_content.length() - 1));
            // The clear button empties every request field and the recruitment markers, hides the
            // bar and refreshes. recruitmentCategoryGridAdapter already exists because initEvent
            // builds the recruitment popup before the first load.
            bt_ssjg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llo_ssjg.setVisibility(View.GONE);
                    strSelectedRegionId = "";
                    strHYLB = "";
                    strSalaryBegin = "";
                    strSalaryEnd = "";
                    strExperience = "";
                    strEducationBackground = "";
                    strReleaseTime = "";
                    strJobNature = "";
                    strMajor = "";
                    strMajorCode = "";
                    strTwoDayWeeks = "";
                    strNeedPay = "";
                    zplx = "";
                    zplxmc = "";
                    for (PositionCategoryBean recruitmentCategory : mListRecruitmentCategory) {
                        recruitmentCategory.setParentId(null);
                    }
                    recruitmentCategoryGridAdapter.update(mListRecruitmentCategory);
                    smartRefreshLayout.autoRefresh();
                }
            });
        }
        return anyFilterSet;
    }

    // 同组选项单选：取消除当前项外其他选项的选中状态
    private void changeCheckBoxJobExperience(int index) {
        // The four change helpers keep one button checked per group by unchecking every other
        // index. The clicked button keeps whatever state its own click gave it.
        for (int i = 0; i < mCheckBoxJobExperience.length; i++) {
            if (i != index) {
                mCheckBoxJobExperience[i].setChecked(false);
            }
        }
    }

    private void changeCheckBoxJobNature(int index) {
        for (int i = 0; i < mCheckBoxJobNatureArray.length; i++) {
            if (i != index) {
                mCheckBoxJobNatureArray[i].setChecked(false);
            }
        }
    }

    private void changeCheckBoxStatus(int index) {
        for (int i = 0; i < mCheckBoxEduArray.length; i++) {
            if (i != index) {
                mCheckBoxEduArray[i].setChecked(false);
            }
        }
    }

    private void changeCheckBoxTime(int index) {
        for (int i = 0; i < mCheckBoxReleaseTime.length; i++) {
            if (i != index) {
                mCheckBoxReleaseTime[i].setChecked(false);
            }
        }
    }

    /**
     * Maps each button id to its index in the group arrays. For example, cb_popMore_other gives
     * 10, the last of the eleven education buttons, and cb_popMore_unlimited gives 0 in the
     * release-time array. Ids outside these groups do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_popMore_allOk:
                changeCheckBoxJobNature(2);
                break;
            case R.id.cb_popMore_collage:
                changeCheckBoxStatus(4);
                break;
            case R.id.cb_popMore_doctor:
                changeCheckBoxStatus(7);
                break;
            case R.id.cb_popMore_five_ten_years:
                changeCheckBoxJobExperience(4);
                break;
            case R.id.cb_popMore_fullTime:
                changeCheckBoxJobNature(0);
                break;
            case R.id.cb_popMore_graduateStudent:
                changeCheckBoxStatus(6);
                break;
            case R.id.cb_popMore_juniorHighSchool:
                changeCheckBoxStatus(1);
                break;
            case R.id.cb_popMore_lastMonth:
                changeCheckBoxTime(5);
                break;
            case R.id.cb_popMore_lastWeek:
                changeCheckBoxTime(4);
                break;
            case R.id.cb_popMore_oneYearsBelow:
                changeCheckBoxJobExperience(1);
                break;
            case R.id.cb_popMore_one_Three_days:
                changeCheckBoxTime(2);
                break;
            case R.id.cb_popMore_other:
                changeCheckBoxStatus(10);
                break;
            case R.id.cb_popMore_partTime:
                changeCheckBoxJobNature(1);
                break;
            case R.id.cb_popMore_practice:
                changeCheckBoxJobNature(3);
                break;
            case R.id.cb_popMore_primarySchool:
                changeCheckBoxStatus(0);
                break;
            case R.id.cb_popMore_professionalHighSchool:
                changeCheckBoxStatus(8);
                break;
            case R.id.cb_popMore_secondary:
                changeCheckBoxStatus(3);
                break;
            case R.id.cb_popMore_seniorHighSchool:
                changeCheckBoxStatus(2);
                break;
            case R.id.cb_popMore_technicianTrainingSchool:
                changeCheckBoxStatus(9);
                break;
            case R.id.cb_popMore_tenOfYearsAbove:
                changeCheckBoxJobExperience(5);
                break;
            case R.id.cb_popMore_threeOfYearsBelow:
                changeCheckBoxJobExperience(2);
                break;
            case R.id.cb_popMore_three_five_days:
                changeCheckBoxTime(3);
                break;
            case R.id.cb_popMore_three_five_years:
                changeCheckBoxJobExperience(3);
                break;
            case R.id.cb_popMore_today:
                changeCheckBoxTime(1);
                break;
            case R.id.cb_popMore_undergraduate:
                changeCheckBoxStatus(5);
                break;
            case R.id.cb_popMore_unlimitExperience:
                changeCheckBoxJobExperience(0);
                break;
            case R.id.cb_popMore_unlimited:
                changeCheckBoxTime(0);
                break;
            default:
                break;
        }
    }

    /**
     * Callback with a single method that receives an address string.
     */
    public interface OnAddressValuesListener {
        void getValue(String addressValue);
    }
}
