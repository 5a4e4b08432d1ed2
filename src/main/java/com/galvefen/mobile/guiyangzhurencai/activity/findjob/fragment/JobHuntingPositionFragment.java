package com.galvefen.mobile.guiyangzhurencai.activity.findjob.fragment;

import com.galvefen.mobile.guiyangzhurencai.fragment.PositionListFragment;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;

import org.xutils.http.RequestParams;

/**
 * 职位 tab of the search results: the positions whose name matches the key (solr/qz/zwlbssCx with
 * zwmc, as the recommended-positions tab lists them); a row opens the position.
 */
public class JobHuntingPositionFragment extends PositionListFragment {
    private String key, sslx;

    /**
     * Fields set here, as the sibling HandsomeFragment1 does.
     */
    public static JobHuntingPositionFragment newInstance(String key, String sslx) {
        JobHuntingPositionFragment fragment = new JobHuntingPositionFragment();
        fragment.key = key;
        fragment.sslx = sslx;
        return fragment;
    }

    /**
     * Sets the key before the list is first loaded.
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Searches again with a new key.
     */
    public void update(String key) {
        this.key = key;
        getList();
    }

    public void toastIfEmpty() {
        if (mList.size() <= 0) {
            ToastUtils.showToast(mContext, "暂无数据");
        }
    }

    @Override
    protected void addConditions(RequestParams params) {
        params.addBodyParameter("sstj", 1);
        params.addBodyParameter("zwmc", key);
        params.addBodyParameter("sslx", sslx);
    }
}
