/*
 * Connects TJZWFragment's view fields to the views in an inflated layout and later releases them.
 * The constructor looks up each id in the source view and assigns it to the matching field of the
 * target. It keeps the target so that unbind can null the same fields. unbind must be called at
 * most once per binding.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.findjobnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds TJZWFragment's list, refresh layout, result bar, five filter boxes and empty view by id.
 */
public class TJZWFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it both to reach the fields and to detect
   * a second call.
   */
  private TJZWFragment target;

  @UiThread
  public TJZWFragment_ViewBinding(TJZWFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_ssjg = Utils.findRequiredViewAsType(source, R.id.tv_ssjg, "field 'tv_ssjg'", TextView.class);
    target.llo_ssjg = Utils.findRequiredViewAsType(source, R.id.llo_ssjg, "field 'llo_ssjg'", RelativeLayout.class);
    target.bt_ssjg = Utils.findRequiredViewAsType(source, R.id.bt_ssjg, "field 'bt_ssjg'", Button.class);
    target.filterLocation = Utils.findRequiredViewAsType(source, R.id.filter_location, "field 'filterLocation'", CheckBox.class);
    target.filterIndustry = Utils.findRequiredViewAsType(source, R.id.filter_industry, "field 'filterIndustry'", CheckBox.class);
    target.filterExperience = Utils.findRequiredViewAsType(source, R.id.filter_experience, "field 'filterExperience'", CheckBox.class);
    target.filterRecruitmentCategory = Utils.findRequiredViewAsType(source, R.id.filter_recruitment_category, "field 'filterRecruitmentCategory'", CheckBox.class);
    target.filterMore = Utils.findRequiredViewAsType(source, R.id.filter_more, "field 'filterMore'", CheckBox.class);
    target.isEmpty = Utils.findRequiredViewAsType(source, R.id.is_empty, "field 'isEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TJZWFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the destroyed layout, so any
    // code that reads them after unbind sees null.
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.tv_ssjg = null;
    target.llo_ssjg = null;
    target.bt_ssjg = null;
    target.filterLocation = null;
    target.filterIndustry = null;
    target.filterExperience = null;
    target.filterRecruitmentCategory = null;
    target.filterMore = null;
    target.isEmpty = null;
  }
}
