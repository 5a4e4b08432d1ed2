/*
 * Shows a fixed set of swipeable text pages on first start, then hands control back to
 * SplashActivity. An inline PagerAdapter builds one centred TextView per PAGES entry. A
 * page-change listener shows the start button only on the last page. The button saves first_open
 * and finishes this screen.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;

/**
 * First-start guide: a few swipeable pages; the button on the last page stores first_open and
 * goes back to SplashActivity, which then asks for privacy consent.
 */
public class WelcomeGuideActivity extends BaseAppCompatActivity {

    /**
     * Each entry is one page, split into a heading and a subtitle by \n. The array length drives
     * both getCount and the last-page test.
     */
    private static final String[] PAGES = {"找工作\n岗位、招聘会一键查看", "办业务\n档案、证明在线办理", "看政策\n人才政策及时掌握"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_guide);
        final Button bt_start = findViewById(R.id.button_guide_start);
        ViewPager viewPager = findViewById(R.id.viewpager_guide);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page view itself serves as the key object, so instantiateItem must return
                // the same view it adds.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(WelcomeGuideActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextColor(Color.WHITE);
                page.setTextSize(22);
                page.setText(PAGES[position]);
                // Adding the view to the container is required; otherwise the pager would track a
                // page that is never drawn.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The pager calls this for pages that move out of its offscreen range, so they are
                // rebuilt when swiped back.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages the button appears only at position 2. onPageSelected does not
                // fire for the initial page, so before any swipe the button's visibility comes
                // from the layout.
                bt_start.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        bt_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // first_open is stored before SplashActivity starts. finish removes the guide from
                // the back stack, so Back cannot return to it.
                SpUtils.putBoolean(WelcomeGuideActivity.this, "first_open", true);
                startActivity(new Intent(WelcomeGuideActivity.this, SplashActivity.class));
                finish();
            }
        });
    }
}
