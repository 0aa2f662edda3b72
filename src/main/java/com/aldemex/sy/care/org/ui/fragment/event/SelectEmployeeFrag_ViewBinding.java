/*
 * Connects SelectEmployeeFrag's annotated fields and handlers to the views of its inflated layout.
 * The constructor looks up each required view by id, assigns it to the fragment, and routes the
 * search field's editor actions to onSearchKeyPressed and its text changes to onInputChange. It
 * keeps the search view and its watcher so that unbind can detach exactly those listeners and
 * clear every field; a second unbind throws.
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

public class SelectEmployeeFrag_ViewBinding implements Unbinder {
  private SelectEmployeeFrag target;

  private View searchView;
  private TextWatcher searchTextWatcher;

  @UiThread
  public SelectEmployeeFrag_ViewBinding(final SelectEmployeeFrag target, View source) {
    this.target = target;

    View view;
    target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'mSearchContainer'", RLinearLayout.class);
    // One lookup serves the field and both listeners, and the description names all three so a
    // missing id reports every use of it.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectEmployeeFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call fails at the null check above instead of
    // touching views again.
    this.target = null;

    target.mSearchContainer = null;
    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyImg = null;

    ((TextView) searchView).setOnEditorActionListener(null);
    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;
  }
}
