/*
 * Connects a HomeFrag to the views of its layout. The constructor looks up six views and stores
 * them in the fragment's fields. It then finds eighteen clickable views, keeps each one in a field
 * of this class, and gives each a debounced click listener that calls one method on the fragment.
 * unbind reverses both steps by nulling the fragment's view fields and detaching every listener.
 * So one instance serves one view hierarchy and must be unbound once before that hierarchy is
 * dropped.
 */
package com.aldemex.sy.care.org.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class HomeFrag_ViewBinding implements Unbinder {
	/**
	 * Held until unbind. A null value marks the binding as already cleared, and unbind checks for
	 * that before doing anything.
	 */
	private HomeFrag target;

	/**
	 * Each of these fields keeps one clickable view found in the constructor, so that unbind can
	 * later remove its click listener.
	 */
	private View view2131296469;
	private View view2131296370;
	private View view2131297151;
	private View view2131296507;

	private View view2131297385;
	private View view2131296534;
	private View view2131296557;

	private View view2131296743;
	private View view2131296319;
	private View view2131296807;
	private View view2131296771;
	private View view2131296424;
	private View view2131296564;
	private View view2131296385;
	private View view2131296315;
	private View view2131296387;
	private View view2131296316;
	private View view2131296777;

	/**
	 * Runs on the UI thread because it touches views. Every lookup is required: if the source
	 * hierarchy lacks any listed id, the lookup throws and the fragment is left partly bound. The
	 * quoted strings only name the field or method in that error message.
	 */
	@UiThread
	public HomeFrag_ViewBinding(final HomeFrag target, View source) {
		this.target = target;

		target.orgNameTv = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'orgNameTv'", TextView.class);
		target.rl_org = Utils.findRequiredViewAsType(source, R.id.rl_org, "field 'rl_org'", RelativeLayout.class);
		// ll_apartment is found as a plain View with no cast, so its layout element may be of any
		// view type.
		target.ll_apartment = Utils.findRequiredView(source, R.id.home_apartment, "field 'll_apartment'");
		target.org_bg = Utils.findRequiredViewAsType(source, R.id.org_bg, "field 'org_bg'", RelativeLayout.class);
		target.xialaImg = Utils.findRequiredViewAsType(source, R.id.xiala, "field 'xialaImg'", ImageView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
			RecyclerView.class);
		// One local is reused for every clickable view. The field assignment right after each
		// lookup is what keeps the reference for unbind.
		View view;
		view = Utils.findRequiredView(source, R.id.custom, "method 'goCustom'");
		view2131296469 = view;
		// ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances
		// and resets it on the next main-thread pass. So a quick double tap, or taps on two of
		// these views at once, reach the fragment only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The listener captures the constructor's target parameter, not this.target. It
				// keeps calling into the fragment until unbind removes it from the view.
				target.goCustom();
			}
		});
		view = Utils.findRequiredView(source, R.id.booking, "method 'goBooking'");
		view2131296370 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.goBooking();
			}
		});
		view = Utils.findRequiredView(source, R.id.service, "method 'goService'");
		view2131297151 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.goService();
			}
		});
		view = Utils.findRequiredView(source, R.id.diancan, "method 'goDiancan'");
		view2131296507 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.goDiancan();
			}
		});
		view = Utils.findRequiredView(source, R.id.zhaohuImg, "method 'goZhaohu'");
		view2131297385 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.goZhaohu();
			}
		});
		view = Utils.findRequiredView(source, R.id.econtractImg, "method 'goEcontract'");
		view2131296534 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.goEcontract();
			}
		});
		view = Utils.findRequiredView(source, R.id.esignTaskImg, "method 'gesignTask'");
		view2131296557 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.gesignTask();
			}
		});
		view = Utils.findRequiredView(source, R.id.leave, "method 'goLeave'");
		view2131296743 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.goLeave();
			}
		});
		view = Utils.findRequiredView(source, R.id.assess, "method 'goAssess'");
		view2131296319 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.goAssess();
			}
		});
		view = Utils.findRequiredView(source, R.id.measure, "method 'goMeasure'");
		view2131296807 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.goMeasure();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_dynamic, "method 'goDynamic'");
		view2131296771 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.goDynamic();
			}
		});
		view = Utils.findRequiredView(source, R.id.change, "method 'goChange'");
		view2131296424 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.goChange();
			}
		});
		view = Utils.findRequiredView(source, R.id.eventReporting, "method 'goEvent'");
		view2131296564 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.goEvent();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_apart_assess, "method 'goApartmentAssess'");
		view2131296385 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.goApartmentAssess();
			}
		});
		view = Utils.findRequiredView(source, R.id.apartment_customer, "method 'goApartmentCustomer'");
		view2131296315 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.goApartmentCustomer();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_apart_measure, "method 'goApartmentMeasure'");
		view2131296387 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.goApartmentMeasure();
			}
		});
		view = Utils.findRequiredView(source, R.id.apartment_fix, "method 'goFix'");
		view2131296316 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.goFix();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_orgList, "method 'selectOrg'");
		view2131296777 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.selectOrg();
			}
		});
	}

	/**
	 * Calling unbind a second time throws IllegalStateException. CallSuper requires any override
	 * to call this version so that all these references are still released.
	 */
	@Override
	@CallSuper
	public void unbind() {
		HomeFrag target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The field is cleared before anything else, so a repeat call fails at the check above
		// instead of running the cleanup again.
		this.target = null;

		// Nulling the fragment's fields lets the old view hierarchy be collected while the
		// fragment lives on. Any later use of these fields then fails with a NullPointerException.
		target.orgNameTv = null;
		target.rl_org = null;
		target.ll_apartment = null;
		target.org_bg = null;
		target.xialaImg = null;
		target.mRecyclerView = null;

		// Each listener is removed before its view reference is dropped, because that field is
		// this class's only handle to the view. Left in place, the anonymous listener would keep
		// the fragment reachable from the view.
		view2131296469.setOnClickListener(null);
		view2131296469 = null;
		view2131296370.setOnClickListener(null);
		view2131296370 = null;
		view2131297151.setOnClickListener(null);
		view2131297151 = null;
		view2131296507.setOnClickListener(null);
		view2131296507 = null;
		view2131297385.setOnClickListener(null);
		view2131297385 = null;
		view2131296534.setOnClickListener(null);
		view2131296534 = null;
		view2131296557.setOnClickListener(null);
		view2131296557 = null;
		view2131296743.setOnClickListener(null);
		view2131296743 = null;
		view2131296319.setOnClickListener(null);
		view2131296319 = null;
		view2131296807.setOnClickListener(null);
		view2131296807 = null;
		view2131296771.setOnClickListener(null);
		view2131296771 = null;
		view2131296424.setOnClickListener(null);
		view2131296424 = null;
		view2131296564.setOnClickListener(null);
		view2131296564 = null;
		view2131296385.setOnClickListener(null);
		view2131296385 = null;
		view2131296315.setOnClickListener(null);
		view2131296315 = null;
		view2131296387.setOnClickListener(null);
		view2131296387 = null;
		view2131296316.setOnClickListener(null);
		view2131296316 = null;
		view2131296777.setOnClickListener(null);
		view2131296777 = null;
	}
}
