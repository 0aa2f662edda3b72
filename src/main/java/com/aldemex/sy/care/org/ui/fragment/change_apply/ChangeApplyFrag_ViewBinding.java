/*
 * Connects `ChangeApplyFrag`'s annotated fields and search callbacks to views under a root view,
 * and later disconnects them. The constructor looks up each required view by id and assigns it to
 * the fragment. On the search field it also adds an editor-action listener and a text watcher that
 * forward to `onSearchKeyPressed` and `onInputChange`. `unbind` nulls every field and removes both
 * listeners, and it can run only once.
 */
package com.aldemex.sy.care.org.ui.fragment.change_apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RLinearLayout;
import com.aldemex.sy.care.org.R;

public class ChangeApplyFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which marks the bindings as cleared.
   */
  private ChangeApplyFrag target;

  /**
   * Both are kept so that `unbind` can detach exactly the listener and watcher added here.
   */
  private View searchView;
  private TextWatcher searchTextWatcher;

  @UiThread
  public ChangeApplyFrag_ViewBinding(final ChangeApplyFrag target, View source) {
    this.target = target;

    View view;
    target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'mSearchContainer'", RLinearLayout.class);
    // The description string names the field and both methods. ButterKnife uses it in the
    // exception it throws when the id is missing from `source`.
    view = Utils.findRequiredView(source, R.id.search, "field 'mEtSearch', method 'onSearchKeyPressed', and method 'onInputChange'");
    target.mEtSearch = Utils.castView(view, R.id.search, "field 'mEtSearch'", EditText.class);
    searchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onSearchKeyPressed(p0, p1, p2);
      }
    });
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only `onTextChanged` is forwarded, and it fires for every edit, including programmatic
        // text changes.
        target.onInputChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyView'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeApplyFrag target = this.target;
    // The target is cleared right after this check, so a second call fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchContainer = null;
    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyImg = null;
    target.swipeLayout = null;

    ((TextView) searchView).setOnEditorActionListener(null);
    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    // Dropping these references lets the view and the watcher be collected.
    searchTextWatcher = null;
    searchView = null;
  }
}
