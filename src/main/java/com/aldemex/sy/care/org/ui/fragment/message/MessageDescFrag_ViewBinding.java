// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aldemex.sy.care.org.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four views of a MessageDescFrag layout into its fields when constructed and sets them back
 * to null in unbind. It attaches no listeners, so unbinding only clears those fields.
 */
public class MessageDescFrag_ViewBinding implements Unbinder {
  private MessageDescFrag target;

  @UiThread
  public MessageDescFrag_ViewBinding(MessageDescFrag target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type. The layout
    // must therefore hold a RecyclerView, an emptyLayout view, a TextView and a SwipeRefreshLayout
    // under these ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyView'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDescFrag target = this.target;
    // Once the first unbind has cleared target, any later call throws here instead of clearing the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.swipeLayout = null;
  }
}
