/*
 * Connects ChangeApplyDescFrag's view fields to the views in its layout, makes the two tab buttons
 * call goBed and goService, and reverses this in unbind. The constructor resolves each required
 * view and throws if one is missing or has the wrong type. It keeps the two button views in this
 * object's own fields so that their listeners can be removed later. Calling unbind a second time
 * throws.
 */
package com.aldemex.sy.care.org.ui.fragment.change_apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class ChangeApplyDescFrag_ViewBinding implements Unbinder {
  private ChangeApplyDescFrag target;

  /**
   * This field and the next keep the two tab buttons only so that unbind can detach their
   * listeners.
   */
  private View view2131297363;

  private View view2131296329;

  @UiThread
  public ChangeApplyDescFrag_ViewBinding(final ChangeApplyDescFrag target, View source) {
    this.target = target;

    View view;
    // A single lookup fills mBedBtn and also receives the listener that calls goBed.
    view = Utils.findRequiredView(source, R.id.waitAssessBtn, "field 'mBedBtn' and method 'goBed'");
    target.mBedBtn = Utils.castView(view, R.id.waitAssessBtn, "field 'mBedBtn'", TextView.class);
    view2131297363 = view;
    // The debouncing listener ignores a repeat click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBed();
      }
    });
    // The dividers are plain View fields, so no cast is needed.
    target.mDivider1 = Utils.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
    view = Utils.findRequiredView(source, R.id.assessPreviewBtn, "field 'mServiceBtn' and method 'goService'");
    target.mServiceBtn = Utils.castView(view, R.id.assessPreviewBtn, "field 'mServiceBtn'", TextView.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goService();
      }
    });
    target.mDivider2 = Utils.findRequiredView(source, R.id.divider2, "field 'mDivider2'");
    target.photo = Utils.findRequiredViewAsType(source, R.id.iv, "field 'photo'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageTv'", TextView.class);
    target.sexIcon = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexIcon'", ImageView.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.idCard, "field 'idCard'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state, "field 'stateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeApplyDescFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind fail the check above.
    this.target = null;

    target.mBedBtn = null;
    target.mDivider1 = null;
    target.mServiceBtn = null;
    target.mDivider2 = null;
    target.photo = null;
    target.nameTv = null;
    target.ageTv = null;
    target.sexIcon = null;
    target.idCard = null;
    target.stateTv = null;

    // Removing the listeners drops the anonymous objects that hold the fragment, so the views no
    // longer keep it reachable.
    view2131297363.setOnClickListener(null);
    view2131297363 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
