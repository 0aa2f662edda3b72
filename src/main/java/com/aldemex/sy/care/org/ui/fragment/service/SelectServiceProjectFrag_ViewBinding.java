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
import com.aldemex.sy.care.org.ui.view.FlowLayout;
import java.lang.CharSequence;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SelectServiceProjectFrag's search EditText, a FlowLayout with id serviceType and a
 * RecyclerView with id serviceList. Editor actions on the search field go to onSearchKeyPressed
 * and text changes to onTextChange. The search view and its watcher are stored so that unbind can
 * detach them.
 */
public class SelectServiceProjectFrag_ViewBinding implements Unbinder {
  private SelectServiceProjectFrag target;

  private View view2131297371;

  private TextWatcher view2131297371TextWatcher;

  @UiThread
  public SelectServiceProjectFrag_ViewBinding(final SelectServiceProjectFrag target, View source) {
    this.target = target;

    View view;
    // The search field is looked up first, so a missing search view throws before mFlowLayout and
    // mServiceListRV are set.
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch', method 'onSearchKeyPressed', and method 'onTextChange'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", EditText.class);
    view2131297371 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Returns the fragment's result to the editor-action dispatch. A value of true marks the
        // action, such as the keyboard's search key, as consumed.
        return target.onSearchKeyPressed(p0, p1, p2);
      }
    });
    view2131297371TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Each insertion or deletion calls onTextChange with (text, start, before, count).
        // Deleting two characters at index 5 arrives as before 2 and count 0.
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
    // The type tags and the service list are bound after the search listeners are attached, so a
    // missing serviceType or serviceList id throws with the listeners already on the search view.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.serviceType, "field 'mFlowLayout'", FlowLayout.class);
    target.mServiceListRV = Utils.findRequiredViewAsType(source, R.id.serviceList, "field 'mServiceListRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectServiceProjectFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.mFlowLayout = null;
    target.mServiceListRV = null;

    ((TextView) view2131297371).setOnEditorActionListener(null);
    ((TextView) view2131297371).removeTextChangedListener(view2131297371TextWatcher);
    // The editor action listener and the watcher are detached just above, so the search view no
    // longer holds anonymous classes that refer to target.
    view2131297371TextWatcher = null;
    view2131297371 = null;
  }
}
