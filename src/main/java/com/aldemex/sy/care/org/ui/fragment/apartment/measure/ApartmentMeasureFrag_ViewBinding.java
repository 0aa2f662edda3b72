/*
 * Binds an ApartmentMeasureFrag's views from an inflated layout and wires its input handlers. The
 * constructor looks up each required view, casts it to the field's type and stores it on the
 * target. It then attaches a text watcher to the search box and debounced click listeners to the
 * building, unit and room rows, each forwarding to a fragment method. Views that carry listeners
 * are also kept in this object's own fields, so that unbind can detach those listeners after it
 * has nulled the fragment's fields.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.measure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

/**
 * 公寓测量
 */
public class ApartmentMeasureFrag_ViewBinding implements Unbinder {
    /**
     * The bound fragment; it is set to null by unbind, and that null is how a second unbind call
     * is detected.
     */
    private ApartmentMeasureFrag target;
    /**
     * These views carry listeners but are not all fragment fields, so they are held here for
     * unbind to detach.
     */
    private View llBuildingView;
    private View searchNameView;
    private View llDanyuanView;
    private View llRoomNoView;

    @UiThread
    public ApartmentMeasureFrag_ViewBinding(final ApartmentMeasureFrag target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException, naming the field in its message, when the
        // id is absent. A layout that lacks any of these ids therefore fails at bind time instead
        // of leaving a null field.
        View view =
            Utils.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = Utils.castView(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
        target.swipeLayout = Utils.castView(view, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.mTvBuilding = Utils.findRequiredViewAsType(source, R.id.tv_building, "field 'mTvBuilding'", TextView.class);
        target.mIvBuilding = Utils.findRequiredViewAsType(source, R.id.iv_building, "field 'mIvBuilding'", ImageView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_danyuan, "field 'mTvUnit'", TextView.class);
        target.mIvUnit = Utils.findRequiredViewAsType(source, R.id.iv_danyuan, "field 'mIvUnit'", ImageView.class);
        target.mTvRoomNo = Utils.findRequiredViewAsType(source, R.id.tv_roomNo, "field 'mTvRoomNo'", TextView.class);
        target.mIvRoomNo = Utils.findRequiredViewAsType(source, R.id.iv_roomNo, "field 'mIvRoomNo'", ImageView.class);
        target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
        // searchName backs both the mEtSearch field and the onInputChange method, so the error
        // description names both.
        view = Utils.findRequiredView(source, R.id.searchName, "field 'mEtSearch' and method 'onInputChange'");
        target.mEtSearch = Utils.castView(view, R.id.searchName, "field 'mEtSearch'", EditText.class);
        searchNameView = view;
        // Only onTextChanged forwards anything. Its four arguments (text, start, before, count)
        // reach onInputChange unchanged, and the other two callbacks are empty.
        searchNameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onInputChange(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(searchNameTextWatcher);
        // ll_building has no matching field; the view is kept only so unbind can clear its click
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_building, "method 'selectBuilding'");
        llBuildingView = view;
        // DebouncingOnClickListener drops rapid repeated taps, so a double tap does not run
        // selectBuilding twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectBuilding();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_danyuan, "method 'selectUnit'");
        llDanyuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectUnit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_roomNo, "method 'selectRoom'");
        llRoomNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectRoom();
            }
        });
    }

    /**
     * The exact watcher instance is kept because removeTextChangedListener needs the same object
     * that was added.
     */
    private TextWatcher searchNameTextWatcher;

    @Override
    @CallSuper
    public void unbind() {
        ApartmentMeasureFrag target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.swipeLayout = null;
        target.mTvBuilding = null;
        target.mIvBuilding = null;
        target.mTvUnit = null;
        target.mIvUnit = null;
        target.mTvRoomNo = null;
        target.mIvRoomNo = null;
        target.dividerView = null;
        target.mEtSearch = null;

        ((TextView) searchNameView).removeTextChangedListener(searchNameTextWatcher);
        searchNameTextWatcher = null;
        searchNameView = null;
        // Each click listener is cleared before its reference is dropped, so these views no longer
        // call into the fragment.
        llBuildingView.setOnClickListener(null);
        llBuildingView = null;
        llDanyuanView.setOnClickListener(null);
        llDanyuanView = null;
        llRoomNoView.setOnClickListener(null);
        llRoomNoView = null;
    }
}
