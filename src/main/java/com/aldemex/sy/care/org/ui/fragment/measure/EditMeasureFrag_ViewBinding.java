/*
 * Connects EditMeasureFrag's fields and handlers to views found under the given root view. The
 * constructor looks up each view by id, stores it into the fragment and attaches listeners. Each
 * of the two EditTexts gets a TextWatcher that calls changeValue or changValue2 on every text
 * change. The two clear icons call clearValue and clearValue2, and the save view calls saveData.
 * The views that carry listeners are also kept here, so unbind can null the fragment's fields and
 * then detach exactly those listeners; a second unbind throws.
 */
package com.aldemex.sy.care.org.ui.fragment.measure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class EditMeasureFrag_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private EditMeasureFrag target;

  /**
   * Views that received listeners, kept so unbind can remove the same watcher and click listener
   * objects from them.
   */
  private View boundValueView;
  private TextWatcher valueTextWatcher;
  private View boundClearView;
  private View boundValue2View;
  private TextWatcher value2TextWatcher;
  private View boundClear2View;
  private View boundSaveView;

  @UiThread
  public EditMeasureFrag_ViewBinding(final EditMeasureFrag target, View source) {
    this.target = target;

    target.key = Utils.findRequiredViewAsType(source, R.id.key, "field 'key'", TextView.class);
    View view;
    // The view is looked up once and serves both the field and the watcher; a missing id makes
    // ButterKnife throw instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.value, "field 'value' and method 'changeValue'");
    target.value = Utils.castView(view, R.id.value, "field 'value'", EditText.class);
    boundValueView = view;
    valueTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Runs on every change, including text set from code, so changeValue is called for each
        // intermediate value.
        target.changeValue();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(valueTextWatcher);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'clearValue'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    boundClearView = view;
    // The debouncing listener drops rapid repeated taps, so a quick double tap clears only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearValue();
      }
    });
    target.rl_two = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rl_two'", RelativeLayout.class);
    target.key2 = Utils.findRequiredViewAsType(source, R.id.key2, "field 'key2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.value2, "field 'value2' and method 'changValue2'");
    target.value2 = Utils.castView(view, R.id.value2, "field 'value2'", EditText.class);
    boundValue2View = view;
    value2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changValue2();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(value2TextWatcher);
    view = Utils.findRequiredView(source, R.id.clear2, "field 'clear2' and method 'clearValue2'");
    target.clear2 = Utils.castView(view, R.id.clear2, "field 'clear2'", ImageView.class);
    boundClear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearValue2();
      }
    });
    // Only a click handler is bound for the save view; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.save, "method 'saveData'");
    boundSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMeasureFrag target = this.target;
    // Unbinding twice fails fast because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key = null;
    target.value = null;
    target.clear = null;
    target.rl_two = null;
    target.key2 = null;
    target.value2 = null;
    target.clear2 = null;

    ((TextView) boundValueView).removeTextChangedListener(valueTextWatcher);
    // The watchers are removed before the references are dropped; otherwise the EditTexts would
    // keep calling into the fragment after unbind.
    valueTextWatcher = null;
    boundValueView = null;
    boundClearView.setOnClickListener(null);
    boundClearView = null;
    ((TextView) boundValue2View).removeTextChangedListener(value2TextWatcher);
    value2TextWatcher = null;
    boundValue2View = null;
    boundClear2View.setOnClickListener(null);
    boundClear2View = null;
    boundSaveView.setOnClickListener(null);
    boundSaveView = null;
  }
}
