/*
 * Connects the fragment's annotated fields to views in the inflated layout and sends taps on the
 * more and follow views to getMore and goFollow. The constructor looks up each view by id, and a
 * required lookup fails when a view is missing or has another type. It keeps the two clicked views
 * so that unbind can detach their listeners. unbind nulls every bound field and must run only
 * once.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RLinearLayout;
import com.aldemex.sy.care.org.R;

public class ApartmentCustomerDescFrag_ViewBinding implements Unbinder {
    private ApartmentCustomerDescFrag target;

    /**
     * Kept only so unbind can remove the listener from the more view; the next field does the same
     * for the follow view.
     */
    private View view2131296823;
    private View view2131296596;

    @UiThread
    public ApartmentCustomerDescFrag_ViewBinding(final ApartmentCustomerDescFrag target, View source) {
        this.target = target;

        target.mCustomerIcon = Utils.findRequiredViewAsType(source, R.id.customerIcon, "field 'mCustomerIcon'", ImageView.class);
        target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'mCustomerName'", TextView.class);
        target.mCustomerAge = Utils.findRequiredViewAsType(source, R.id.customerAge, "field 'mCustomerAge'", TextView.class);
        target.mCustomerStatus = Utils.findRequiredViewAsType(source, R.id.customerStatus, "field 'mCustomerStatus'", ImageView.class);
        target.mDividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'mDividerView'");
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ExpandableListView.class);
        View view;
        // A single lookup serves both the mMore field and the getMore click handler.
        view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'getMore'");
        target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
        view2131296823 = view;
        // DebouncingOnClickListener ignores rapid repeat taps before calling into the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.getMore();
            }
        });
        target.btn_bottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btn_bottom'", RLinearLayout.class);
        target.sexImg = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexImg'", ImageView.class);
        // The follow view has no field, only a click method, so it is looked up as a plain View.
        view = Utils.findRequiredView(source, R.id.follow, "method 'goFollow'");
        view2131296596 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goFollow();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApartmentCustomerDescFrag target = this.target;
        // target is cleared first, so a second unbind call fails at this check instead of nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomerIcon = null;
        target.mCustomerName = null;
        target.mCustomerAge = null;
        target.mCustomerStatus = null;
        target.mDividerView = null;
        target.mListView = null;
        target.mMore = null;
        target.btn_bottom = null;
        target.sexImg = null;

        // Removing the listeners drops the views' references to the fragment through the click
        // handlers.
        view2131296823.setOnClickListener(null);
        view2131296823 = null;
        view2131296596.setOnClickListener(null);
        view2131296596 = null;
    }
}
