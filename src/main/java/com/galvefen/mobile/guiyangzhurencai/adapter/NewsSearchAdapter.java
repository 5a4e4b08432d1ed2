package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;

import com.galvefen.mobile.guiyangzhurencai.Bean.NewsListBean;

import java.util.List;

/**
 * News search results: the same rows and listener as the news lists.
 */
public class NewsSearchAdapter extends NewsListAdapter {

    public NewsSearchAdapter(List<NewsListBean.ReturnDataBean.ZxsBean> list, Context context) {
        super(list, context);
    }
}
