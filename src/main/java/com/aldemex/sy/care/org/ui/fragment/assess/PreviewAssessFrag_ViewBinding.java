/*
 * Wires the views of a PreviewAssessFrag layout into the fragment's fields, hooks the search box
 * to two fragment methods, and undoes all of it on unbind. The constructor looks up each required
 * view from the given root, so a missing id or a wrong view type fails at bind time. The search
 * EditText gets an editor-action listener that forwards to onSearchKeyPressed and a TextWatcher
 * that forwards only onTextChanged to onInputChange. unbind may run once; a second call throws.
 */
package com.aldemex.sy.care.org.ui.fragment.assess;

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

public class PreviewAssessFrag_ViewBinding implements Unbinder {
  private PreviewAssessFrag target;

  /**
   * Held so unbind can detach the listeners from the search view after the target's mEtSearch
   * field has been nulled.
   */
  private View view7f090ade;

  /**
   * Kept because removeTextChangedListener needs the exact instance that was added.
   */
  private TextWatcher view7f090adeTextWatcher;

  @UiThread
  public PreviewAssessFrag_ViewBinding(final PreviewAssessFrag target, View source) {
    this.target = target;

    target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'mSearchContainer'", RLinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search, "field 'mEtSearch', method 'onSearchKeyPressed', and method 'onInputChange'");
    target.mEtSearch = Utils.castView(view, R.id.search, "field 'mEtSearch'", EditText.class);
    view7f090ade = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's boolean result tells the TextView whether the editor action was handled.
        return target.onSearchKeyPressed(p0, p1, p2);
      }
    });
    view7f090adeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputChange(p0, p1, p2, p3);
      }

      // Left empty, as is afterTextChanged; only onTextChanged reaches the fragment.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090adeTextWatcher);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyView'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewAssessFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeat call fail at the check above.
    this.target = null;

    target.mSearchContainer = null;
    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyImg = null;

    ((TextView) view7f090ade).setOnEditorActionListener(null);
    ((TextView) view7f090ade).removeTextChangedListener(view7f090adeTextWatcher);
    view7f090adeTextWatcher = null;
    view7f090ade = null;
  }
}
