// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.apartment.housekeeper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.aldemex.sy.care.org.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects TravelCompanionDescFrag to its inflated layout by filling the fragment's list field and
 * wiring its edit button, and undoes both in unbind; create it on the main thread after the layout
 * exists.
 */
public class TravelCompanionDescFrag_ViewBinding implements Unbinder {
  private TravelCompanionDescFrag target;

  /**
   * Holds the edit button found in the constructor so that unbind can remove the click listener it
   * was given.
   */
  private View view2131297646;

  @UiThread
  public TravelCompanionDescFrag_ViewBinding(final TravelCompanionDescFrag target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.editTv, "method 'goEdit'");
    view2131297646 = view;
    // DebouncingOnClickListener drops rapid repeated taps, so one quick double tap calls goEdit on
    // the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelCompanionDescFrag target = this.target;
    // Clearing target first means a second unbind call fails here instead of silently doing the
    // work twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    view2131297646.setOnClickListener(null);
    view2131297646 = null;
  }
}
