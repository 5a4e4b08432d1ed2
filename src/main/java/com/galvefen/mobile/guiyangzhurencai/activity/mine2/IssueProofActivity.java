/*
 * Builds a pager with one tab per kind of proof. For each entry of TITLES it creates an
 * IssueFragment and a matching tab label. Both lists go to MyFragmentPagerAdapter, and the custom
 * TabLayout is then bound to the pager. The top bar's back button finishes the activity, and its
 * right slot is hidden.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.MyFragmentPagerAdapter;
import com.galvefen.mobile.guiyangzhurencai.fragment.issueproof.IssueFragment;
import com.galvefen.mobile.guiyangzhurencai.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 开具的证明: one IssueFragment tab per kind of proof; the fragment picks its list by the title.
 */
public class IssueProofActivity extends BaseAppCompatActivity {

    /**
     * The array order is the tab order, and each string serves as both the tab label and the
     * argument given to that tab's fragment.
     */
    private static final String[] TITLES = {"党员证明", "档案证明", "调档函", "档案转出", "税后收入证明"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_proof);
        ((TextView) findViewById(R.id.tv_title)).setText("开具的证明");
        findViewById(R.id.rl_topbar_right).setVisibility(View.GONE);
        findViewById(R.id.rl_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Fragments and titles are filled in step, so position i pairs a fragment with its own
        // label.
        for (String title : TITLES) {
            fragments.add(IssueFragment.newInstance(title));
            titles.add(title);
        }
        ViewPager viewPager = findViewById(R.id.viewpager_issue_proof);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // The limit equals the tab count (5), so every page is kept when the user switches tabs
        // and no page's view is torn down and rebuilt.
        viewPager.setOffscreenPageLimit(TITLES.length);
        ((TabLayout) findViewById(R.id.tablayout_issue_proof)).setupWithViewPager(viewPager);
    }
}
