/*
 * Connects the fragment's view fields to views in its inflated layout and wires the
 * elder-selection row's click to selectOlder; unbind undoes both. The constructor looks up each
 * required view by id and checks its type. The clickable row is kept in a field so unbind can
 * remove its listener. unbind clears target, so a second call throws IllegalStateException.
 */
package com.aldemex.sy.care.org.ui.fragment.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.ui.view.MyGridView;

public class PreparePublishFragment_ViewBinding implements Unbinder {
	private PreparePublishFragment target;

	/**
	 * Holds the elder-selection row so unbind can detach its click listener.
	 */
	private View view2131297087;

	@UiThread
	public PreparePublishFragment_ViewBinding(final PreparePublishFragment target, View source) {
		this.target = target;

		View view;
		target.contentTv = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'contentTv'", EditText.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
		target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'mVideoPlayer'", JZVideoPlayerStandard.class);
		target.orgNameTv = Utils.findRequiredViewAsType(source, R.id.org_name, "field 'orgNameTv'", TextView.class);
		target.olderTv = Utils.findRequiredViewAsType(source, R.id.select_older, "field 'olderTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_select_older, "method 'selectOlder'");
		view2131297087 = view;
		// DebouncingOnClickListener filters rapid repeat clicks before calling selectOlder.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectOlder();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PreparePublishFragment target = this.target;
		// target is cleared on the first unbind, so a repeat call fails here instead of touching
		// fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Setting the fields to null lets the fragment drop its references to the destroyed views.
		target.contentTv = null;
		target.mRecyclerView = null;
		target.gridView = null;
		target.mVideoPlayer = null;
		target.orgNameTv = null;
		target.olderTv = null;

		view2131297087.setOnClickListener(null);
		view2131297087 = null;
	}
}
