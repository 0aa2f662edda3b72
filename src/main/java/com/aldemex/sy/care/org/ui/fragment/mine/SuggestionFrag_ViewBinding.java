// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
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
 * Binds the edit and count views of SuggestionFrag and calls textChange on every change to the
 * text in edit. The watcher is stored so that unbind can remove exactly the instance that was
 * added.
 */
public class SuggestionFrag_ViewBinding implements Unbinder {
  private SuggestionFrag target;

  private View view2131297545;

  private TextWatcher view2131297545TextWatcher;

  @UiThread
  public SuggestionFrag_ViewBinding(final SuggestionFrag target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the edit field and the text watcher. castView then checks that the
    // view is an EditText.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'textChange'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", EditText.class);
    view2131297545 = view;
    view2131297545TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards, and without its arguments, so textChange runs on every
        // insertion or deletion but receives nothing about it.
        target.textChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297545TextWatcher);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.count = null;

    ((TextView) view2131297545).removeTextChangedListener(view2131297545TextWatcher);
    // The watcher is removed just above, before this field is cleared, because
    // removeTextChangedListener needs the same instance that was added.
    view2131297545TextWatcher = null;
    view2131297545 = null;
  }
}
