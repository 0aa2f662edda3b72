/*
 * Binds the assess detail layout to AssessDetailFrag. Seven display views are looked up by id and
 * stored into the fragment, and the assess button gets a click handler that calls addAssess.
 * unbind reverses this once: it nulls the fields and detaches the button listener, and a second
 * call throws.
 */
package com.aldemex.sy.care.org.ui.fragment.assess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class AssessDetailFrag_ViewBinding implements Unbinder {
    private AssessDetailFrag target;

    private View assessView;

    @UiThread
    public AssessDetailFrag_ViewBinding(final AssessDetailFrag target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted text
        // names the field in that error.
        target.mOrgRecyclerView = Utils.findRequiredViewAsType(source, R.id.orgRecyclerView, "field 'mOrgRecyclerView'", RecyclerView.class);
        target.mAssessRecyclerView = Utils.findRequiredViewAsType(source, R.id.assessRecyclerView, "field 'mAssessRecyclerView'", RecyclerView.class);
        target.mCustomerIcon = Utils.findRequiredViewAsType(source, R.id.customerIcon, "field 'mCustomerIcon'", ImageView.class);
        target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'mCustomerName'", TextView.class);
        target.mCustomerAge = Utils.findRequiredViewAsType(source, R.id.customerAge, "field 'mCustomerAge'", TextView.class);
        target.mSexIcon = Utils.findRequiredViewAsType(source, R.id.sexIcon, "field 'mSexIcon'", ImageView.class);
        target.mCustomerStatus = Utils.findRequiredViewAsType(source, R.id.customerStatus, "field 'mCustomerStatus'", ImageView.class);

        // The button is fetched once, kept in assessView for unbind, cast into the field and given
        // a debounced listener, so fast repeat taps reach addAssess once.
        View view = Utils.findRequiredView(source, R.id.assess, "field 'assessBtn' and method 'addAssess'");
        target.assessBtn = Utils.castView(view, R.id.assess, "field 'assessBtn'", TextView.class);
        assessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addAssess();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AssessDetailFrag target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the guard above.
        this.target = null;

        target.mOrgRecyclerView = null;
        target.mAssessRecyclerView = null;
        target.mCustomerIcon = null;
        target.mCustomerName = null;
        target.mCustomerAge = null;
        target.mSexIcon = null;
        target.mCustomerStatus = null;
        target.assessBtn = null;

        // Removing the listener drops the handler's captured reference to the fragment.
        assessView.setOnClickListener(null);
        assessView = null;
    }
}
