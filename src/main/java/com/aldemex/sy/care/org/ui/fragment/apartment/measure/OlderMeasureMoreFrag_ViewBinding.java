/*
 * Binds the four views of an OlderMeasureMoreFrag and clears them again on unbind. No listeners
 * are attached, so the only state held here is the target reference.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.measure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

/**
 * 长者测量信息
 */
public class OlderMeasureMoreFrag_ViewBinding implements Unbinder {
    private OlderMeasureMoreFrag target;

    @UiThread
    public OlderMeasureMoreFrag_ViewBinding(OlderMeasureMoreFrag target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up and casts in one step. A missing id or a view of the
        // wrong type throws IllegalStateException.
        target.mIconSex = Utils.findRequiredViewAsType(source, R.id.iconSex, "field 'mIconSex'", ImageView.class);
        target.mOlderName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mOlderName'", TextView.class);
        target.mDividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'mDividerView'");
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OlderMeasureMoreFrag target = this.target;
        // A null target means unbind has already run, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIconSex = null;
        target.mOlderName = null;
        target.mDividerView = null;
        target.mListView = null;
    }
}
