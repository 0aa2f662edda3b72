/*
 * Connects ApartmentPreAssessFrag's view fields and its two search handlers to the inflated
 * layout, and reverses that on unbind. The constructor looks up each view by id and assigns it,
 * then hooks the search box to onSearchKeyPressed and onInputChange. unbind clears every field and
 * detaches both listeners.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.assess;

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

public class ApartmentPreAssessFrag_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private ApartmentPreAssessFrag target;

  /**
   * Kept so unbind can detach the same view and watcher instance it attached.
   */
  private View searchView;
  private TextWatcher searchTextWatcher;

  @UiThread
  public ApartmentPreAssessFrag_ViewBinding(final ApartmentPreAssessFrag target, View source) {
    this.target = target;

    // Each required lookup fails with the given description if the layout lacks that id.
    target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'mSearchContainer'", RLinearLayout.class);
    View view;
    // One lookup serves the field and both handler methods.
    view = Utils.findRequiredView(source, R.id.search, "field 'mEtSearch', method 'onSearchKeyPressed', and method 'onInputChange'");
    target.mEtSearch = Utils.castView(view, R.id.search, "field 'mEtSearch'", EditText.class);
    searchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onSearchKeyPressed(p0, p1, p2);
      }
    });
    // Only onTextChanged forwards to the fragment; the other two callbacks do nothing. Text set
    // from code also triggers onInputChange, since the watcher sees every change.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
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
    ApartmentPreAssessFrag target = this.target;
    // A second unbind throws instead of silently doing nothing.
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
    searchTextWatcher = null;
    searchView = null;
  }
}
