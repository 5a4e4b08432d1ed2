/*
 * Binds five views of an AliyunPlayerSkinActivity to its fields by resource id: the tab strip, the
 * pager, the player view, an image and a container. The one-argument constructor searches the
 * window's decor view. unbind nulls the same five fields and may run only once per binding.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.vadio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.view.tablayout.TabLayout;

public class AliyunPlayerSkinActivity_ViewBinding implements Unbinder {
  private AliyunPlayerSkinActivity target;

  @UiThread
  public AliyunPlayerSkinActivity_ViewBinding(AliyunPlayerSkinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliyunPlayerSkinActivity_ViewBinding(AliyunPlayerSkinActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view is not of the given
    // class, so a layout change must keep these ids and types.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_vadio_detile, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_vadio_detile, "field 'viewPager'", ViewPager.class);
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.sfv_vadio, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_vadio, "field 'iv_video'", ImageView.class);
    // The field rl_video is filled from id llo_video as a LinearLayout, so its declared type has
    // to accept a LinearLayout.
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.llo_video, "field 'rl_video'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliyunPlayerSkinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.mAliyunVodPlayerView = null;
    target.iv_video = null;
    target.rl_video = null;
  }
}
