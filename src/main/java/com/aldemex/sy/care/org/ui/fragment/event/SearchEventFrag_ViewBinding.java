/*
 * Connects SearchEventFrag to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and forwards search-box editor actions and text changes plus
 * clicks on the clear and cancel views to the fragment's handlers. unbind nulls the fields and
 * removes every listener added here. A second unbind call throws, because the first one cleared
 * the target.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class SearchEventFrag_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, which marks the binding as cleared.
   */
  private SearchEventFrag target;

  private View searchView;
  private TextWatcher searchTextWatcher;
  /**
   * The clicked views are kept so unbind can remove their listeners; cancel has no field in the
   * fragment, so this is its only reference.
   */
  private View clearClickView;
  private View cancelClickView;

  @UiThread
  public SearchEventFrag_ViewBinding(final SearchEventFrag target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch', method 'onSearchKeyPressed', and method 'onInputChange'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    searchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onSearchKeyPressed(p0, p1, p2);
      }
    });
    // Only onTextChanged forwards; the before and after callbacks are empty.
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
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'clear'");
    target.mClear = Utils.castView(view, R.id.clear, "field 'mClear'", ImageView.class);
    clearClickView = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable step posted by the
    // first click has run on the main thread, so a quick double tap calls clear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyView'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
    // Only a click is bound to the cancel view; no field receives it.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelClickView = view;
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
    SearchEventFrag target = this.target;
    // Fails on a second call, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mClear = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyImg = null;

    ((TextView) searchView).setOnEditorActionListener(null);
    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;
    // Removing the click listeners stops later taps from calling a fragment whose fields are
    // already cleared.
    clearClickView.setOnClickListener(null);
    clearClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
