// Stand-in for SmartRefreshLayout 1.x (not served for this build): the layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    void autoRefresh();

    void finishRefresh();

    void finishLoadmore();

    boolean isRefreshing();

    boolean isLoading();

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadmoreListener(OnLoadmoreListener listener);
}
