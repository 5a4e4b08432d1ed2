/*
 * Shows job-search results for a keyword in two swipeable tabs, one for positions and one for
 * employers, each held by its own fragment. onCreate builds the light toolbar first, then the
 * fragments and pager, and only then reads the keyword from the launching Intent, because that
 * step writes into the fragment list. The keyword lives in searchKey; pressing Enter or tapping
 * the clear icon pushes the current key to both fragments through update. Fragments are always
 * reached by index, with 0 for positions and 1 for employers, matching the order initView adds
 * them.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.findjob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.fragment.JobHuntingPositionFragment;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.fragment.JobHuntingUnitFragment;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.MyFragmentPagerAdapter;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.view.tablayout.CustomTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseAppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_more_tip)
    TextView tv_tip;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    CustomTabLayout tabLayout;

    @BindView(R.id.iv_help)
    ImageView iv_left;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    private JobHuntingPositionFragment jobHuntingPositionFragment;
    private JobHuntingUnitFragment jobHuntingUnitFragment;
    private List<android.support.v4.app.Fragment> listfragment = new ArrayList<>();
    private String topBarColor;
    private int selectedTab=0;
    private String searchKey="";
    private String sslx="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);

        // Order matters: initView must run before getPreviousActivityData, since the latter casts
        // listfragment entries 0 and 1, which initView fills.
        initTopBar();
        initView();
        getPreviousActivityData();

    }

    /**
     * Copies the Intent's "searchKey" into the field and the search box, then hands it to both
     * fragments through setKey. An empty key only clears the box and hides the clear icon, so the
     * fragments keep the empty key they were created with.
     */
    private void getPreviousActivityData() {
        Intent intent=getIntent();
        if(intent!=null){
           searchKey=intent.getStringExtra("searchKey");
            if(intent.getStringExtra("searchKey").equalsIgnoreCase("")){
                etSearch.setText("");
                iv_close.setVisibility(View.GONE);
            }else{
                iv_close.setVisibility(View.VISIBLE);
                // Keys over 10 characters show as 9 characters plus "…": a 12-character key shows
                // its first 9. searchKey and the fragments still get the full text, and Enter
                // keeps the full key while the box still shows the shortened text.
                if(intent.getStringExtra("searchKey").length()>10){
                    etSearch.setText(intent.getStringExtra("searchKey").substring(0,9)+"…");
                }else{
                    etSearch.setText(intent.getStringExtra("searchKey"));
                }

                ((JobHuntingPositionFragment)listfragment.get(0)).setKey(searchKey);
                ((JobHuntingUnitFragment)listfragment.get(1)).setKey(searchKey);

            }

        }
    }

    /**
     * Styles the toolbar and status bar in the near-white #fefefe, with a dark back arrow so the
     * arrow stays visible. It also wires the help icon, which opens XiaoZhuActivity, and the more
     * icon, which opens the PopMoreUtils popup anchored to it.
     */
    private void initTopBar() {

        topBarColor = "#fefefe";
        int color = Color.parseColor(topBarColor);

        toolbar.setBackgroundColor(color);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_dark_android_24);

        setStatusBarColor(this, color);
        Drawable searchdrawable = getResources().getDrawable(R.drawable.ic_search_gray);
        // setCompoundDrawables draws nothing unless bounds are set, so the icon is given a 58 by
        // 58 pixel box starting at offset 2,2.
        searchdrawable.setBounds(2, 2, 60, 60);
        etSearch.setCompoundDrawables(searchdrawable, null, null, null);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // Hides any keyboard open on entry, so the results are visible first.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(),
                    InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS);
        }
        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchResultActivity.this, XiaoZhuActivity.class);
                SearchResultActivity.this.startActivity(intent);

            }
        });
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopMoreUtils.morePopwindow(SearchResultActivity.this, iv_more);
            }
        });


    }

    /**
     * The fragments are created with the still-empty searchKey and sslx; the real key arrives
     * later through setKey.
     */
    private void initView() {
        jobHuntingUnitFragment = JobHuntingUnitFragment.newInstance(searchKey,sslx);
        jobHuntingPositionFragment = JobHuntingPositionFragment.newInstance(searchKey,sslx);
        // Clearing keeps the list at exactly two entries, so index 0 is always the position
        // fragment and index 1 the employer fragment.
        if (listfragment.size() > 0) {
            listfragment.clear();
        }
        listfragment.add(jobHuntingPositionFragment);
        listfragment.add(jobHuntingUnitFragment);

        final List<String> listTitle = new ArrayList<>();
        listTitle.add("职位");
        listTitle.add("单位");

        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        MyFragmentPagerAdapter viewPagerAdapter = new MyFragmentPagerAdapter(fm, listfragment, listTitle);
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 4 exceeds the two pages, so both fragments stay alive while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        tabLayout.setTabMode(1);
        tabLayout.setTabTextColors(getResources().getColor(R.color.tab_zixun), getResources().getColor(R.color.bgAcademic));
        // Selecting a tab records its index in selectedTab and asks that tab's fragment to toast
        // if it has no results.
        tabLayout.setOnTabSelectedListener(new CustomTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CustomTabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    //职位
                    selectedTab=0;
                    jobHuntingPositionFragment.toastIfEmpty();
                }

                if (tab.getPosition() == 1) {
                    //单位
                    selectedTab = 1;
                    jobHuntingUnitFragment.toastIfEmpty();
                }
            }

            @Override
            public void onTabUnselected(CustomTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(CustomTabLayout.Tab tab) {

            }
        });

        // Enter is consumed by returning true; other keys return false and reach the EditText as
        // usual.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    String str = etSearch.getText().toString();
                    // Any text other than the shortened display form becomes the new key after
                    // trimming. For example, "  java " becomes "java".
                    if (!(searchKey.length() > 10 && str.equals(searchKey.substring(0, 9) + "…"))) {
                        searchKey=str.trim();
                    }
                    //通知
                    ((JobHuntingPositionFragment)listfragment.get(0)).update(searchKey);
                    ((JobHuntingUnitFragment)listfragment.get(1)).update(searchKey);
                    return true;
                }

                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only text counts as empty, so "   " hides the clear icon.
                if (!editable.toString().trim().equals("")) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
            }
        });
        // Empties the box and refreshes both fragments with an empty key. The searchKey field
        // itself is left as it was.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.setText("");
                iv_close.setVisibility(View.GONE);

                ((JobHuntingPositionFragment)listfragment.get(0)).update("");
                ((JobHuntingUnitFragment)listfragment.get(1)).update("");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's navigation arrow, so tapping it closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Colours the status bar and lets the content lay out under it. setStatusBarColor needs API
     * 21, which is why NewApi is suppressed. The colour only shows once the translucent flag is
     * cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added.
     */
    @SuppressLint("NewApi")
    static void setStatusBarColor(Activity activity, int statusColor) {
        final Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        window.getDecorView().setSystemUiVisibility(0);
        // Turning off fitsSystemWindows on the layout root stops it from padding itself for the
        // status bar. requestApplyInsets then makes the views lay out again with that setting.
        final View view = ((ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT)).getChildAt(0);
        if (view != null) {
            ViewCompat.setFitsSystemWindows(view, false);
            ViewCompat.requestApplyInsets(view);
        }
    }
}
