/*
 * Binds the views of a NewsDetailActivity into its fields and routes clicks on six of them to the
 * activity's myOnclick. The two-argument constructor does all the work: it looks up each view by
 * id under a root view, checks the view's type and assigns it to the activity. The one-argument
 * constructor uses the window's decor view as that root. unbind reverses the binding once: it
 * nulls every field it set on the activity and detaches the six click listeners, and a second call
 * throws IllegalStateException.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.newsinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.view.CommentExpandableListView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and cleared first in unbind; a null value means the bindings have
	 * already been released.
	 */
	private NewsDetailActivity target;

	/**
	 * These six views carry click listeners and are kept only so unbind can detach those listeners
	 * later.
	 */
	private View view2131296853;
	private View view2131296867;
	private View view2131296831;
	private View view2131297973;
	private View view2131297086;
	private View view2131297084;

	@UiThread
	public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
		// Every id below must exist somewhere in the window, so this must run after the activity
		// has set its content view; a missing id makes findRequiredView throw.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
		this.target = target;

		View view;
		// A clickable view is first found as a plain View so that one object can be cast into the
		// field, kept for unbind and given a listener. The description string appears in the error
		// if the id is missing or the type is wrong.
		view = Utils.findRequiredView(source, R.id.iv_help, "field 'iv_help' and method 'myOnclick'");
		target.iv_help = Utils.castView(view, R.id.iv_help, "field 'iv_help'", ImageView.class);
		view2131296853 = view;
		// The debouncing listener suppresses rapid repeated clicks. myOnclick receives the clicked
		// view and has to tell the six apart by its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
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
	    // Views without click handling are looked up and type-checked in a single call.
	    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
	    target.tv_news_title = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tv_news_title'", TextView.class);
	    target.tv_news_time = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'tv_news_time'", TextView.class);
	    target.tv_news_watcher = Utils.findRequiredViewAsType(source, R.id.tv_news_watcher, "field 'tv_news_watcher'", TextView.class);
	    target.tv_top_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_top_comment_count, "field 'tv_top_comment_count'", TextView.class);
	    target.tv_bottom_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_bottom_comment_count, "field 'tv_bottom_comment_count'", TextView.class);
	    target.tv_praise_count = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tv_praise_count'", TextView.class);
		// The field name differs from the id here: tv_towrite is bound from R.id.tv_clickto_write.
		view = Utils.findRequiredView(source, R.id.tv_clickto_write, "field 'tv_towrite' and method 'myOnclick'");
		target.tv_towrite = Utils.castView(view, R.id.tv_clickto_write, "field 'tv_towrite'", TextView.class);
		view2131297973 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.myOnclick(p0);
			}
		});
	    target.sv_news_detail = Utils.findRequiredViewAsType(source, R.id.sv_news_detail, "field 'sv_news_detail'", ScrollView.class);
	    // Several fields come from ids with other names (detail_page_lv_comment, iv_news_zan,
	    // webview, ll_news_bottom), so searching the layout by field name will not find them.
	    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.detail_page_lv_comment, "field 'expandableListView'", CommentExpandableListView.class);
		view = Utils.findRequiredView(source, R.id.ll_news_praise, "field 'll_news_praise' and method 'myOnclick'");
		target.ll_news_praise = Utils.castView(view, R.id.ll_news_praise, "field 'll_news_praise'", LinearLayout.class);
		view2131297086 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.myOnclick(p0);
			}
		});
	    target.iv_news_praise = Utils.findRequiredViewAsType(source, R.id.iv_news_zan, "field 'iv_news_praise'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.ll_news_comment, "field 'll_news_comment' and method 'myOnclick'");
		target.ll_news_comment = Utils.castView(view, R.id.ll_news_comment, "field 'll_news_comment'", LinearLayout.class);
		view2131297084 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.myOnclick(p0);
			}
		});
	    target.wv_content = Utils.findRequiredViewAsType(source, R.id.webview, "field 'wv_content'", WebView.class);
	    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
	    target.ll_news_content = Utils.findRequiredViewAsType(source, R.id.ll_news_content, "field 'll_news_content'", LinearLayout.class);
	    target.ll_news_FxDzPl = Utils.findRequiredViewAsType(source, R.id.ll_news_bottom, "field 'll_news_FxDzPl'", LinearLayout.class);
	    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NewsDetailActivity target = this.target;
		// This guard makes a second unbind fail with a clear message instead of dereferencing the
		// click views, which the first call already set to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iv_help = null;
		target.iv_more = null;
		target.iv_back = null;
		target.tv_title = null;
		target.tv_news_title = null;
		target.tv_news_time = null;
		target.tv_news_watcher = null;
		target.tv_top_comment_count = null;
		target.tv_bottom_comment_count = null;
		target.tv_praise_count = null;
		target.tv_towrite = null;
		target.sv_news_detail = null;
		target.expandableListView = null;
		target.ll_news_praise = null;
		target.iv_news_praise = null;
		target.ll_news_comment = null;
		target.wv_content = null;
		target.pb_loading = null;
		target.ll_news_content = null;
		target.ll_news_FxDzPl = null;
		target.ll_comment = null;

		// Each anonymous listener holds the activity, so removing the listeners keeps a view that
		// outlives the activity from keeping the activity reachable.
		view2131296853.setOnClickListener(null);
		view2131296853 = null;
		view2131296867.setOnClickListener(null);
		view2131296867 = null;
		view2131296831.setOnClickListener(null);
		view2131296831 = null;
		view2131297973.setOnClickListener(null);
		view2131297973 = null;
		view2131297086.setOnClickListener(null);
		view2131297086 = null;
		view2131297084.setOnClickListener(null);
		view2131297084 = null;
	}
}
