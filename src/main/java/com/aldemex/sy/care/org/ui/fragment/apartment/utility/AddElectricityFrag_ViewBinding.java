/*
 * Binds AddElectricityFrag's fields from the inflated layout and wires two click targets. The
 * constructor resolves each required view, casts it and stores it on the fragment. It then
 * attaches debounced click listeners to the date row, which calls selectDate, and to the add
 * button, which calls commitData. The two clickable views are held here because neither is a
 * fragment field. unbind nulls every fragment field, detaches both listeners, and throws if it is
 * called twice.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.utility;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

/**
 * 新增电表
 */
public class AddElectricityFrag_ViewBinding implements Unbinder {
    private AddElectricityFrag target;
    private View rlDateView;
    private View addView;

    @UiThread
    public AddElectricityFrag_ViewBinding(final AddElectricityFrag target, View source) {
        this.target = target;

        // Every id is required. A missing view throws IllegalStateException naming the field, so
        // an incompatible layout fails at bind time.
        View view =
            Utils.findRequiredView(source, R.id.roomName, "field 'roomNameTv'");
        target.roomNameTv = Utils.castView(view, R.id.roomName, "field 'roomNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.status, "field 'statusTv'");
        target.statusTv = Utils.castView(view, R.id.status, "field 'statusTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.member, "field 'memberTv'");
        target.memberTv = Utils.castView(view, R.id.member, "field 'memberTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = Utils.castView(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.selectDate, "field 'selectDateTv'");
        target.selectDateTv = Utils.castView(view, R.id.selectDate, "field 'selectDateTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edit1, "field 'eleTv'");
        target.eleTv = Utils.castView(view, R.id.edit1, "field 'eleTv'", EditText.class);
        // edit2 is bound even though the fragment hides its row, so the layout must still contain
        // it.
        view = Utils.findRequiredView(source, R.id.edit2, "field 'hotWaterTv'");
        target.hotWaterTv = Utils.castView(view, R.id.edit2, "field 'hotWaterTv'", EditText.class);
        view = Utils.findRequiredView(source, R.id.remark, "field 'remark'");
        target.remark = Utils.castView(view, R.id.remark, "field 'remark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.count, "field 'count'");
        target.count = Utils.castView(view, R.id.count, "field 'count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_hot, "field 'rl_hot'");
        target.rl_hot = Utils.castView(view, R.id.rl_hot, "field 'rl_hot'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_one, "field 'tv_one'");
        target.tv_one = Utils.castView(view, R.id.tv_one, "field 'tv_one'", TextView.class);
        // rl_date has no field. The clicked view p0 is passed to selectDate, which hands it on to
        // the picker's show.
        view = Utils.findRequiredView(source, R.id.rl_date, "method 'selectDate'");
        rlDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectDate(p0);
            }
        });
        // The add button only triggers commitData. The debouncing listener stops a quick double
        // tap from submitting twice.
        view = Utils.findRequiredView(source, R.id.add, "method 'commitData'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commitData();
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        AddElectricityFrag target = this.target;
        // A null target means bindings were already cleared, so a repeat unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roomNameTv = null;
        target.statusTv = null;
        target.memberTv = null;
        target.mRecyclerView = null;
        target.selectDateTv = null;
        target.eleTv = null;
        target.hotWaterTv = null;
        target.remark = null;
        target.count = null;
        target.rl_hot = null;
        target.tv_one = null;

        // Listeners are detached before the references are dropped, so later taps on these views
        // do not reach the fragment.
        rlDateView.setOnClickListener(null);
        rlDateView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
