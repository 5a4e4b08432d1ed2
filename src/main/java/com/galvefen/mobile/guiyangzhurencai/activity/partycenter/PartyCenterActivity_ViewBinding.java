/*
 * Connects PartyCenterActivity to its layout. The constructor looks up each required view by id
 * and casts it into the activity's matching field. For the nine clickable views it also installs a
 * listener that forwards to myOnclick. unbind reverses this by nulling the activity fields and
 * removing the listeners, and it works only once per instance. The clickable views are also kept
 * in fields of their own, so that unbind can still detach their listeners after the activity's
 * fields have been cleared.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.partycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;

public class PartyCenterActivity_ViewBinding implements Unbinder {
  /**
   * This is the bound activity. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private PartyCenterActivity target;

  /**
   * Each of these View fields holds one clickable view and is kept only so that unbind can remove
   * its listener.
   */
  private View ivHelpView;

  private View ivMoreView;

  private View ivBackView;

  private View llPartyActivityView;

  private View llPartyCostView;

  private View llOpenProofView;

  private View llPartyRalationView;

  private View llMyRegistrationView;

  private View llPartymemberProofView;

  /**
   * This constructor uses the window's decor view as the root to search, so setContentView must
   * already have run or the required lookups below fail.
   */
  @UiThread
  public PartyCenterActivity_ViewBinding(PartyCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyCenterActivity_ViewBinding(final PartyCenterActivity target, View source) {
    this.target = target;

    // One local variable is reused by each block in turn: find the view, cast it into the field,
    // store it for unbind, then attach the listener.
    View view;
    // The description names both the field and the method, so an error about a missing id says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'iv_help' and method 'myOnclick'");
    target.iv_help = Utils.castView(view, R.id.iv_help, "field 'iv_help'", ImageView.class);
    ivHelpView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // runs, so a quick double tap does not start two screens. doClick then passes the view on to
    // myOnclick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'myOnclick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'myOnclick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    // tv_title, tv_tip and fl_hd take no clicks, so they use the one-step find-and-cast with no
    // listener and no stored view.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_party_activity, "field 'll_party_activity' and method 'myOnclick'");
    target.ll_party_activity = Utils.castView(view, R.id.ll_party_activity, "field 'll_party_activity'", LinearLayout.class);
    llPartyActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_party_cost, "field 'll_party_cost' and method 'myOnclick'");
    target.ll_party_cost = Utils.castView(view, R.id.ll_party_cost, "field 'll_party_cost'", LinearLayout.class);
    llPartyCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_proof, "field 'll_open_proof' and method 'myOnclick'");
    target.ll_open_proof = Utils.castView(view, R.id.ll_open_proof, "field 'll_open_proof'", LinearLayout.class);
    llOpenProofView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_party_ralation, "field 'll_party_ralation' and method 'myOnclick'");
    target.ll_party_ralation = Utils.castView(view, R.id.ll_party_ralation, "field 'll_party_ralation'", LinearLayout.class);
    llPartyRalationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_registration, "field 'll_my_registration' and method 'myOnclick'");
    target.ll_my_registration = Utils.castView(view, R.id.ll_my_registration, "field 'll_my_registration'", LinearLayout.class);
    llMyRegistrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_partymember_proof, "field 'll_partymember_proof' and method 'myOnclick'");
    target.ll_partymember_proof = Utils.castView(view, R.id.ll_partymember_proof, "field 'll_partymember_proof'", LinearLayout.class);
    llPartymemberProofView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_more_tip, "field 'tv_tip'", TextView.class);
    target.fl_hd = Utils.findRequiredViewAsType(source, R.id.framelayout_hongdian, "field 'fl_hd'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyCenterActivity target = this.target;
    // A second call throws here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views of its layout.
    target.iv_help = null;
    target.iv_more = null;
    target.iv_back = null;
    target.tv_title = null;
    target.ll_party_activity = null;
    target.ll_party_cost = null;
    target.ll_open_proof = null;
    target.ll_party_ralation = null;
    target.ll_my_registration = null;
    target.ll_partymember_proof = null;
    target.tv_tip = null;
    target.fl_hd = null;

    // Each anonymous listener holds target, so removing the listeners breaks that link from the
    // view back to the activity. The stored views are used here because the activity's own fields
    // are already null.
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llPartyActivityView.setOnClickListener(null);
    llPartyActivityView = null;
    llPartyCostView.setOnClickListener(null);
    llPartyCostView = null;
    llOpenProofView.setOnClickListener(null);
    llOpenProofView = null;
    llPartyRalationView.setOnClickListener(null);
    llPartyRalationView = null;
    llMyRegistrationView.setOnClickListener(null);
    llMyRegistrationView = null;
    llPartymemberProofView.setOnClickListener(null);
    llPartymemberProofView = null;
  }
}
