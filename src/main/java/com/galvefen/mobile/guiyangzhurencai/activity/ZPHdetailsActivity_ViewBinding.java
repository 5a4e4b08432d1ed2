/*
 * Connects ZPHdetailsActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners to the three header
 * icons that forward to onViewClicked. unbind reverses this by nulling the fields and detaching
 * those listeners, and it can succeed only once.
 */
package com.galvefen.mobile.guiyangzhurencai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZPHdetailsActivity_ViewBinding implements Unbinder {
    private ZPHdetailsActivity target;

    /**
     * Kept here so unbind can detach the click listeners after the activity fields have been
     * cleared.
     */
    private View zphBackView;
    private View zphKefuView;
    private View zphGenduoView;

    @UiThread
    public ZPHdetailsActivity_ViewBinding(ZPHdetailsActivity target) {
        // Searches from the window's decor view, so the content view must already be set, which
        // onCreate ensures by calling ButterKnife.bind after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZPHdetailsActivity_ViewBinding(final ZPHdetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is absent from the layout,
        // so each bound view must exist there.
        view = Utils.findRequiredView(source, R.id.zph_back, "field 'zphBack' and method 'onViewClicked'");
        target.zphBack = Utils.castView(view, R.id.zph_back, "field 'zphBack'", ImageView.class);
        zphBackView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
        // double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.zph_kefu, "field 'zphKefu' and method 'onViewClicked'");
        target.zphKefu = Utils.castView(view, R.id.zph_kefu, "field 'zphKefu'", ImageView.class);
        zphKefuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.zph_genduo, "field 'zphGenduo' and method 'onViewClicked'");
        target.zphGenduo = Utils.castView(view, R.id.zph_genduo, "field 'zphGenduo'", ImageView.class);
        zphGenduoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These views have no click handler, so they are only located and cast to their field
        // types.
        target.zphName = Utils.findRequiredViewAsType(source, R.id.zph_name, "field 'zphName'", TextView.class);
        target.zphStartTime = Utils.findRequiredViewAsType(source, R.id.zph_start_time, "field 'zphStartTime'", TextView.class);
        target.zphAddress = Utils.findRequiredViewAsType(source, R.id.zph_address, "field 'zphAddress'", TextView.class);
        target.zphMessage = Utils.findRequiredViewAsType(source, R.id.zph_message, "field 'zphMessage'", TextView.class);
        target.zphSml = Utils.findRequiredViewAsType(source, R.id.zph_sml, "field 'zphSml'", SmartRefreshLayout.class);
        target.zphRecyclerview = Utils.findRequiredViewAsType(source, R.id.zph_recyclerview, "field 'zphRecyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZPHdetailsActivity target = this.target;
        // Because the next line clears target, a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.zphBack = null;
        target.zphKefu = null;
        target.zphGenduo = null;
        target.zphName = null;
        target.zphStartTime = null;
        target.zphAddress = null;
        target.zphMessage = null;
        target.zphSml = null;
        target.zphRecyclerview = null;

        // Listeners are removed through the saved view references because the activity fields were
        // just set to null.
        zphBackView.setOnClickListener(null);
        zphBackView = null;
        zphKefuView.setOnClickListener(null);
        zphKefuView = null;
        zphGenduoView.setOnClickListener(null);
        zphGenduoView = null;
    }
}
