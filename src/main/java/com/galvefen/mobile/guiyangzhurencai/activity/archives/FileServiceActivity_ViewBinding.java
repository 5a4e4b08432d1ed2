/*
 * Connects FileServiceActivity's annotated fields and its myOnclick handler to the views of its
 * layout, and can undo that link. The constructor looks up each id in the source view and, where
 * the activity has a matching field, stores the cast view in it. It also keeps each clickable view
 * in a field of its own and gives it a debouncing listener that forwards the tap to
 * target.myOnclick. unbind reverses this in two passes, first clearing the activity's fields and
 * then detaching each listener, and it may run only once per binding.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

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

/**
 * An Unbinder implementation that holds the only references needed to undo the bindings.
 */
public class FileServiceActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to refuse a second call.
   */
  private FileServiceActivity target;

  /**
   * Each of the eighteen clickable views has one of these fields, kept so that unbind can remove
   * the listener. The six party and income rows have no activity field, so these are their only
   * references here.
   */
  private View view2131296853;

  private View view2131296867;

  private View view2131296831;

  private View view2131297055;

  private View view2131297056;

  private View view2131297054;

  private View view2131297070;

  private View view2131297071;

  private View view2131297072;

  private View view2131297069;

  private View view2131297062;

  private View view2131297080;

  private View view2131297090;

  private View view2131297091;

  private View view2131297089;

  private View view2131297092;

  private View view2131297093;

  private View view2131297082;

  /**
   * Searches from the activity window's decor view, so the activity's layout must already be set
   * when this runs.
   */
  @UiThread
  public FileServiceActivity_ViewBinding(FileServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileServiceActivity_ViewBinding(final FileServiceActivity target, View source) {
    this.target = target;

    // Reused for each lookup. Its value is copied into the matching view field before the next
    // lookup overwrites it.
    View view;
    // If the id is not found in source, findRequiredView throws an exception whose message names
    // the field and method from this text. A layout missing any of these views therefore crashes
    // the screen at bind time.
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'iv_help' and method 'myOnclick'");
    // castView checks the type and fails, again with a message built from the description, if the
    // view is not an ImageView.
    target.iv_help = Utils.castView(view, R.id.iv_help, "field 'iv_help'", ImageView.class);
    view2131296853 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run. That flag is shared by all such listeners, so a quick second tap is dropped even
    // when it lands on another row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on unchanged, so myOnclick can dispatch on its id.
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'myOnclick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'myOnclick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    // These three views take no clicks, so each is looked up and cast in one step and gets no
    // listener and no view field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_more_tip, "field 'tv_tip'", TextView.class);
    target.fl_hd = Utils.findRequiredViewAsType(source, R.id.framelayout_hongdian, "field 'fl_hd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_check_file, "field 'll_check_file' and method 'myOnclick'");
    target.ll_check_file = Utils.castView(view, R.id.ll_check_file, "field 'll_check_file'", LinearLayout.class);
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_xinxi, "field 'll_check_xinxi' and method 'myOnclick'");
    target.ll_check_xinxi = Utils.castView(view, R.id.ll_check_xinxi, "field 'll_check_xinxi'", LinearLayout.class);
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_domicile, "field 'll_check_domicile' and method 'myOnclick'");
    target.ll_check_domicile = Utils.castView(view, R.id.ll_check_domicile, "field 'll_check_domicile'", LinearLayout.class);
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_file_manager, "field 'll_file_manager' and method 'myOnclick'");
    target.ll_file_manager = Utils.castView(view, R.id.ll_file_manager, "field 'll_file_manager'", LinearLayout.class);
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_file_proof, "field 'll_file_proof' and method 'myOnclick'");
    target.ll_file_proof = Utils.castView(view, R.id.ll_file_proof, "field 'll_file_proof'", LinearLayout.class);
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_file_proofelse, "field 'll_file_proofelse' and method 'myOnclick'");
    target.ll_file_proofelse = Utils.castView(view, R.id.ll_file_proofelse, "field 'll_file_proofelse'", LinearLayout.class);
    view2131297072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_file_filing, "field 'll_file_filing' and method 'myOnclick'");
    target.ll_file_filing = Utils.castView(view, R.id.ll_file_filing, "field 'll_file_filing'", LinearLayout.class);
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dazc, "field 'll_dazc' and method 'myOnclick'");
    target.ll_dazc = Utils.castView(view, R.id.ll_dazc, "field 'll_dazc'", LinearLayout.class);
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lxwm, "field 'll_lxwm' and method 'myOnclick'");
    target.ll_lxwm = Utils.castView(view, R.id.ll_lxwm, "field 'll_lxwm'", LinearLayout.class);
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    // From here on the ids are bound for clicks only. The activity has no fields for them, so only
    // the lookup and the listener remain, and a missing id still throws.
    view = Utils.findRequiredView(source, R.id.ll_party_activity, "method 'myOnclick'");
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_party_cost, "method 'myOnclick'");
    view2131297091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_proof, "method 'myOnclick'");
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_party_ralation, "method 'myOnclick'");
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_partymember_proof, "method 'myOnclick'");
    view2131297093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_srzm, "method 'myOnclick'");
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileServiceActivity target = this.target;
    // A second unbind fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, with the local copy used for the rest, so a repeat call is
    // refused even if a later step throws.
    this.target = null;

    // Only the activity's fields are nulled; the views stay in the layout. The activity must not
    // use these fields after unbind.
    target.iv_help = null;
    target.iv_more = null;
    target.iv_back = null;
    target.tv_title = null;
    target.tv_tip = null;
    target.fl_hd = null;
    target.ll_check_file = null;
    target.ll_check_xinxi = null;
    target.ll_check_domicile = null;
    target.ll_file_manager = null;
    target.ll_file_proof = null;
    target.ll_file_proofelse = null;
    target.ll_file_filing = null;
    target.ll_dazc = null;
    target.ll_lxwm = null;

    // Removes each listener and drops its reference. The listener objects capture target, so once
    // removed they no longer keep the activity reachable through its views.
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131297072.setOnClickListener(null);
    view2131297072 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131297090.setOnClickListener(null);
    view2131297090 = null;
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
    // The last of the eighteen. Any id added to myOnclick's list needs its own view field, lookup
    // and removal, following this same pattern.
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
  }
}
