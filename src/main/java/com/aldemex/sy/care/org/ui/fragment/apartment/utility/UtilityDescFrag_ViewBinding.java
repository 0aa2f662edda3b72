/*
 * Connects UtilityDescFrag's @BindView fields and @OnClick methods to views in the layout passed
 * to the constructor. unbind undoes that wiring by clearing the fields and removing the click
 * listeners.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.utility;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

/**
 * The target and the four clickable views are kept so that unbind can clear the fields and detach
 * the listeners.
 */
public class UtilityDescFrag_ViewBinding implements Unbinder {
    private UtilityDescFrag target;

    private View view2131297364;
    private View view2131296543;
    private View view2131296303;
    private View view2131296300;

    /**
     * Utils.findRequiredView and findRequiredViewAsType throw when a view id is missing from the
     * layout, so binding fails at once rather than leaving null fields. Each click handler is a
     * DebouncingOnClickListener, which drops repeated clicks arriving in quick succession.
     */
    @UiThread
    public UtilityDescFrag_ViewBinding(final UtilityDescFrag target, View source) {
        this.target = target;

        View view;
        target.roomNameTv = Utils.findRequiredViewAsType(source, R.id.roomName, "field 'roomNameTv'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusTv'", TextView.class);
        target.memberRecycler = Utils.findRequiredViewAsType(source, R.id.memberRecycler, "field 'memberRecycler'", RecyclerView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
        // waterBtn is both a field and a click target, so it is looked up once, cast to TextView,
        // and kept for unbind.
        view = Utils.findRequiredView(source, R.id.waterBtn, "field 'waterBtn' and method 'selectWater'");
        target.waterBtn = Utils.castView(view, R.id.waterBtn, "field 'waterBtn'", TextView.class);
        view2131297364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectWater();
            }
        });
        target.mDivider1 = Utils.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
        view = Utils.findRequiredView(source, R.id.electricityBtn, "field 'electricityBtn' and method 'setElectricity'");
        target.electricityBtn = Utils.castView(view, R.id.electricityBtn, "field 'electricityBtn'", TextView.class);
        view2131296543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setElectricity();
            }
        });
        target.mDivider2 = Utils.findRequiredView(source, R.id.divider2, "field 'mDivider2'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // addWater and addElectricity are only click targets and have no matching field.
        view = Utils.findRequiredView(source, R.id.addWater, "method 'goAddWater'");
        view2131296303 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goAddWater();
            }
        });
        view = Utils.findRequiredView(source, R.id.addElectricity, "method 'goAddElectricity'");
        view2131296300 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goAddElectricity();
            }
        });
    }

    /**
     * The target is cleared first, so a second call throws IllegalStateException. After that,
     * every bound field is nulled and every click listener removed, so neither side keeps a
     * reference to the other.
     */
    @Override
    @CallSuper
    public void unbind() {
        UtilityDescFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roomNameTv = null;
        target.statusTv = null;
        target.memberRecycler = null;
        target.noData = null;
        target.waterBtn = null;
        target.mDivider1 = null;
        target.electricityBtn = null;
        target.mDivider2 = null;
        target.recyclerView = null;

        view2131297364.setOnClickListener(null);
        view2131297364 = null;
        view2131296543.setOnClickListener(null);
        view2131296543 = null;
        view2131296303.setOnClickListener(null);
        view2131296303 = null;
        view2131296300.setOnClickListener(null);
        view2131296300 = null;
    }
}
