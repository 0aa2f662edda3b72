/*
 * Connects CancelBookFrag's view fields to the views with matching ids in its inflated layout, and
 * sends clicks on four of those views to the fragment's onViewClicked. The constructor does all
 * the lookups and listener wiring at once, and unbind reverses it. Both run on the UI thread, and
 * unbind may be called only once for each instance.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

/**
 * Keeps the target and the four clickable views so that unbind can remove their listeners later.
 */
public class CancelBookFrag_ViewBinding implements Unbinder {
  private CancelBookFrag target;

  private View cancelDayContainerView;

  private View cancelReasonContainerView;

  private View voiceBtnView;

  private View saveView;

  @UiThread
  public CancelBookFrag_ViewBinding(final CancelBookFrag target, View source) {
    this.target = target;

    View view;
    target.mBed = Utils.findRequiredViewAsType(source, R.id.bed, "field 'mBed'", TextView.class);
    target.mBedFee = Utils.findRequiredViewAsType(source, R.id.bedFee, "field 'mBedFee'", TextView.class);
    target.mDeposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'mDeposit'", TextView.class);
    target.mCheckInDay = Utils.findRequiredViewAsType(source, R.id.checkInDay, "field 'mCheckInDay'", TextView.class);
    target.mBookDay = Utils.findRequiredViewAsType(source, R.id.bookDay, "field 'mBookDay'", TextView.class);
    target.mCancelDay = Utils.findRequiredViewAsType(source, R.id.cancelDay, "field 'mCancelDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelDayContainer, "field 'mCancelDayContainer' and method 'onViewClicked'");
    target.mCancelDayContainer = Utils.castView(view, R.id.cancelDayContainer, "field 'mCancelDayContainer'", RelativeLayout.class);
    cancelDayContainerView = view;
    // DebouncingOnClickListener ignores a second click that comes before the main thread has moved
    // past the first one, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along, and onViewClicked picks its branch from the view's id.
        target.onViewClicked(p0);
      }
    });
    target.mCancelReason = Utils.findRequiredViewAsType(source, R.id.cancelReason, "field 'mCancelReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelReasonContainer, "field 'mCancelReasonContainer' and method 'onViewClicked'");
    target.mCancelReasonContainer = Utils.castView(view, R.id.cancelReasonContainer, "field 'mCancelReasonContainer'", RelativeLayout.class);
    cancelReasonContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRemarkInput = Utils.findRequiredViewAsType(source, R.id.remarkInput, "field 'mRemarkInput'", EditText.class);
    // The voice button is bound both as the mVoiceBtn field and as a click target, so it is also
    // stored in voiceBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.voiceBtn, "field 'mVoiceBtn' and method 'onViewClicked'");
    target.mVoiceBtn = Utils.castView(view, R.id.voiceBtn, "field 'mVoiceBtn'", ImageView.class);
    voiceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'onViewClicked'");
    target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRemarkCount = Utils.findRequiredViewAsType(source, R.id.remarkCount, "field 'mRemarkCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy and clears the field before doing anything else, so a second unbind
    // throws instead of running again on views that were already released.
    CancelBookFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBed = null;
    target.mBedFee = null;
    target.mDeposit = null;
    target.mCheckInDay = null;
    target.mBookDay = null;
    target.mCancelDay = null;
    target.mCancelDayContainer = null;
    target.mCancelReason = null;
    target.mCancelReasonContainer = null;
    target.mRemarkInput = null;
    target.mVoiceBtn = null;
    target.mSave = null;
    target.mRemarkCount = null;

    // Each anonymous listener holds the fragment, so removing it stops the views from keeping the
    // fragment reachable after its view is destroyed.
    cancelDayContainerView.setOnClickListener(null);
    cancelDayContainerView = null;
    cancelReasonContainerView.setOnClickListener(null);
    cancelReasonContainerView = null;
    voiceBtnView.setOnClickListener(null);
    voiceBtnView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
