/*
 * Binds the search layout's views to fields of SearchBookingFrag and forwards its editor actions,
 * text changes and clicks on clear and cancel to the fragment's methods. The constructor does all
 * wiring in one pass over the inflated root, and unbind undoes it: it clears the fragment's fields
 * and detaches every listener the constructor attached. The private view and watcher fields exist
 * so unbind can reach those exact views and listener instances later.
 */
package com.aldemex.sy.care.org.ui.fragment.booking;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class SearchBookingFrag_ViewBinding implements Unbinder {
  private SearchBookingFrag target;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added. Removing a different watcher would leave this one attached.
   */
  private View etSearchView;
  private TextWatcher etSearchTextWatcher;
  private View clearView;
  private View cancelView;

  @UiThread
  public SearchBookingFrag_ViewBinding(final SearchBookingFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names every
    // binding that depends on it so the error points to them.
    etSearchView = view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch', method 'onSearchKeyPressed', and method 'onInputChange'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onSearchKeyPressed(p0, p1, p2);
      }
    });
    // Only onTextChanged reaches the fragment; the before and after callbacks are empty.
    etSearchTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'clear'");
    target.mClear = Utils.castView(view, R.id.clear, "field 'mClear'", ImageView.class);
    clearView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so clear runs once
    // per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    // These four views get fields but no listeners, so unbind only needs to null them.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyView'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
    // The cancel view has no field on the fragment, only a click method, so it is kept here solely
    // so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBookingFrag target = this.target;
    // A second unbind finds target null and throws instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view is gone.
    target.mEtSearch = null;
    target.mClear = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyImg = null;

    ((TextView) etSearchView).setOnEditorActionListener(null);
    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
