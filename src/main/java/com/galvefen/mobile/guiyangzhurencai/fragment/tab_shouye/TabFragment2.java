package com.galvefen.mobile.guiyangzhurencai.fragment.tab_shouye;

import com.galvefen.mobile.guiyangzhurencai.fragment.PositionListFragment;

import org.xutils.http.RequestParams;

/**
 * 求职 tab of the old home (BottomFragment1): the open positions (solr/qz/zwlbssCx without
 * filters, as the recommended-positions tab lists them); a row opens the position.
 */
public class TabFragment2 extends PositionListFragment {

    /**
     * Scrolls the list back to its first row (BottomFragment1 calls it when the tab is shown).
     */
    public void scrolltotop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    protected void addConditions(RequestParams params) {
        params.addBodyParameter("sstj", 0);
    }
}
