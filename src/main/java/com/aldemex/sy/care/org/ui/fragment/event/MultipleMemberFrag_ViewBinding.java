/*
 * Connects MultipleMemberFrag to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and forwards the search box's editor actions and text
 * changes to onSearchKeyPressed and onInputChange. unbind reverses this by nulling those fields
 * and removing both listeners from the search box. It can succeed only once per binding, because a
 * second call finds the target already cleared and throws.
 */
package com.aldemex.sy.care.org.ui.fragment.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class MultipleMemberFrag_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, which also marks the binding as
   * cleared.
   */
  private MultipleMemberFrag target;

  /**
   * The search view and its watcher are kept so that unbind removes exactly the listeners added
   * here.
   */
  private View searchView;
  private TextWatcher searchTextWatcher;

  @UiThread
  public MultipleMemberFrag_ViewBinding(final MultipleMemberFrag target, View source) {
    this.target = target;

    target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'mSearchContainer'", RLinearLayout.class);
    View view;
    // findRequiredView throws if the id is missing from the layout. The message names the field
    // and both methods that depend on this view.
    view = Utils.findRequiredView(source, R.id.search, "field 'mEtSearch', method 'onSearchKeyPressed', and method 'onInputChange'");
    target.mEtSearch = Utils.castView(view, R.id.search, "field 'mEtSearch'", EditText.class);
    searchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onSearchKeyPressed(p0, p1, p2);
      }
    });
    // Only onTextChanged forwards to the fragment; the before and after callbacks do nothing.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleMemberFrag target = this.target;
    // A second unbind call fails here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchContainer = null;
    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyImg = null;

    ((TextView) searchView).setOnEditorActionListener(null);
    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    // Dropping the references lets the view and watcher be collected with the layout.
    searchTextWatcher = null;
    searchView = null;
  }
}
