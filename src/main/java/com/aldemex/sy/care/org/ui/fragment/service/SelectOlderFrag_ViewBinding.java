// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aldemex.sy.care.org.R;
import java.lang.CharSequence;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the search EditText and the RecyclerView of SelectOlderFrag and routes two kinds of events
 * from the search field to it. Editor actions go to onSearchKeyPressed, and every text change goes
 * to onTextChange with its full arguments. The search view and its watcher are kept in fields so
 * that unbind can detach both.
 */
public class SelectOlderFrag_ViewBinding implements Unbinder {
  private SelectOlderFrag target;

  private View view2131297371;

  private TextWatcher view2131297371TextWatcher;

  @UiThread
  public SelectOlderFrag_ViewBinding(final SelectOlderFrag target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves the field and both listeners. castView then checks that the view is an
    // EditText.
    view = Utils.findRequiredView(source, R.id.search, "field 'mEtSearch', method 'onSearchKeyPressed', and method 'onTextChange'");
    target.mEtSearch = Utils.castView(view, R.id.search, "field 'mEtSearch'", EditText.class);
    view2131297371 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The boolean from onSearchKeyPressed goes back to TextView. Returning true marks the
        // editor action as handled, so the default handling does not run.
        return target.onSearchKeyPressed(p0, p1, p2);
      }
    });
    view2131297371TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Passes the text, start index, removed count and added count unchanged. For example,
        // typing one character at index 3 arrives as (text, 3, 0, 1).
        target.onTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297371TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOlderFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEtSearch = null;

    ((TextView) view2131297371).setOnEditorActionListener(null);
    ((TextView) view2131297371).removeTextChangedListener(view2131297371TextWatcher);
    // Both listeners are removed just above, while the view is still reachable through
    // view2131297371. Only then are the references dropped.
    view2131297371TextWatcher = null;
    view2131297371 = null;
  }
}
