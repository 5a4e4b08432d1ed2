/*
 * Shows the privacy policy, read from the app's assets file privacy_policy.txt, as HTML in a
 * WebView below a toolbar whose background and status bar share one color. onCreate inflates the
 * layout before initView, because initView and initToolBar look up their views by id. initToolBar
 * has to run before the title text is set, since it is what assigns the title field. The toolbar's
 * up arrow is handled in onOptionsItemSelected, which finishes the activity.
 */
package com.galvefen.mobile.guiyangzhurencai.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.utils.FileUtils;

/**
 * 隐私协议
 */
public class PrivacyPolicyActivity extends BaseAppCompatActivity {

    // 协议txt
    private static final String AGREEMENT_PRIVACY_POLICY_FILE_NAME = "privacy_policy.txt";
    // 标题
    protected TextView title;
    protected Toolbar toolbar;
    // 标题栏背景色
    private String topBarColor;

    /**
     * Finds the toolbar and its centered title view, then paints the toolbar and the status bar
     * with the same parsed color and installs the toolbar as the support action bar. The built-in
     * home icon and title are turned off and only the up indicator is kept, so the centered
     * TextView is the sole visible title.
     */
    private void initToolBar() {
        toolbar = (Toolbar) findViewById(R.id.tb_common_titleBar);
        title = (TextView) findViewById(R.id.tv_common_toolbar_center_title);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_android_24);
        topBarColor = "#1779E8";
        int color_top = Color.parseColor(topBarColor);
        toolbar.setBackgroundColor(color_top);
        setSupportActionBar(toolbar);
        setStatusBarColor(this, color_top);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // 状态栏根据顶部栏颜色变换
        initToolBar();
        title.setText(R.string.privacy_policy_agreement_title);
        WebView content = (WebView) findViewById(R.id.tv_agreement_privacy_policy_content);
        // The asset text is passed to loadDataWithBaseURL as text/html, so markup in the file is
        // rendered rather than shown literally. The null base URL gives relative links in it no
        // base.
        String textString = FileUtils.getFromAssets(PrivacyPolicyActivity.this, AGREEMENT_PRIVACY_POLICY_FILE_NAME);
        WebSettings ws = content.getSettings();
        ws.setJavaScriptEnabled(true);
        content.loadDataWithBaseURL(null,textString, "text/html", "UTF-8", null);
    }

    @SuppressLint("NewApi")
    static void setStatusBarColor(Activity activity, int statusColor){
        Window window = activity.getWindow();
        // Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what
        // lets setStatusBarColor take effect, since a translucent status bar ignores the color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        // 清除状态栏的系统 UI 标志
        window.getDecorView().setSystemUiVisibility(0);

        // The first child of the content frame is the layout's root. Turning off its
        // fitsSystemWindows and requesting insets again stops it padding itself below the status
        // bar. The null check covers a call made before setContentView, when the frame has no
        // child yet.
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Home here is the up arrow enabled in initToolBar; finishing simply returns to the
            // previous screen.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
