/*
 * Connects the four view fields of ExpertSuggestDetileActivity to the views with the matching ids
 * and clears them on unbind. The single-argument constructor uses the activity window's decor view
 * as the search root. A missing view or a type mismatch makes findRequiredViewAsType throw, naming
 * the field.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;

public class ExpertSuggestDetileActivity_ViewBinding implements Unbinder {
  private ExpertSuggestDetileActivity target;

  @UiThread
  public ExpertSuggestDetileActivity_ViewBinding(ExpertSuggestDetileActivity target) {
    // Searches from the decor view, so it only finds these ids after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertSuggestDetileActivity_ViewBinding(ExpertSuggestDetileActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_expertdetile_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_expertdetile_time, "field 'tv_time'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_expertdetile, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertSuggestDetileActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_time = null;
    target.webView = null;
  }
}
