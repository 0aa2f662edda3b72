/*
 * Connects AssessItemFrag's annotated view fields and click handlers to the inflated layout. The
 * constructor looks up each required view by id, casts it to the field type and stores it on the
 * fragment. It attaches debounced click listeners that call onCheck, goNext and lookHelp on the
 * fragment. unbind clears those fields, removes the listeners and may run only once per binding.
 */
package com.aldemex.sy.care.org.ui.fragment.assess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class AssessItemFrag_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and its null value marks the binding as released.
     */
    private AssessItemFrag target;

    /**
     * Views that hold click listeners are kept so unbind can detach them.
     */
    private View checkView;
    private View goNextView;
    private View showInstructionView;

    @UiThread
    public AssessItemFrag_ViewBinding(final AssessItemFrag target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ExpandableListView.class);
        target.mTabResult = Utils.findRequiredViewAsType(source, R.id.tabResult, "field 'mTabResult'", TextView.class);
        target.mSubmitContainer = Utils.findRequiredView(source, R.id.submitContainer, "field 'mSubmitContainer'");
        // One lookup serves both the mCheckView field and the onCheck handler.
        View view = Utils.findRequiredView(source, R.id.check, "field 'mCheckView' and method 'onCheck'");
        target.mCheckView = Utils.castView(view, R.id.check, "field 'mCheckView'", TextView.class);
        checkView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap triggers the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheck();
            }
        });
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.go_next, "field 'next' and method 'goNext'");
        target.next = Utils.castView(view, R.id.go_next, "field 'next'", TextView.class);
        goNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goNext();
            }
        });
        target.tabName = Utils.findRequiredViewAsType(source, R.id.tabName, "field 'tabName'", TextView.class);
        target.commitContainer = Utils.findRequiredView(source, R.id.commitContainer, "field 'commitContainer'");
        view = Utils.findRequiredView(source, R.id.showInstruction, "method 'lookHelp'");
        showInstructionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lookHelp();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws, because target is cleared before anything else.
        AssessItemFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mTabResult = null;
        target.mSubmitContainer = null;
        target.mCheckView = null;
        target.mProgress = null;
        target.next = null;
        target.tabName = null;
        target.commitContainer = null;

        // Removing the listeners stops the views from calling back into the released fragment.
        checkView.setOnClickListener(null);
        checkView = null;
        goNextView.setOnClickListener(null);
        goNextView = null;
        showInstructionView.setOnClickListener(null);
        showInstructionView = null;
    }
}
