/*
 * Connects the views of the search layout to SearchCompanionFrag's fields and forwards editor
 * actions, text changes and clicks to its handler methods. ButterKnife.bind creates this class and
 * returns it as the Unbinder that the fragment keeps. The constructor looks up each view by id and
 * fails with a message naming the field or method if a view is missing or has the wrong type.
 * unbind clears those fields, detaches each listener the constructor added, and may run only once.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.housekeeper;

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

public class SearchCompanionFrag_ViewBinding implements Unbinder {
    /**
     * Set back to null by unbind, which is how a second call is detected.
     */
    private SearchCompanionFrag target;

    /**
     * The views that got listeners are kept here so unbind can detach those listeners after the
     * fragment's fields are cleared.
     */
    private View etSearchView;
    private TextWatcher etSearchTextWatcher;
    private View clearView;
    private View cancelView;

    @UiThread
    public SearchCompanionFrag_ViewBinding(final SearchCompanionFrag target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The description string appears only in the exception thrown when the view is missing.
        View view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch', method 'onSearchKeyPressed', and method 'onInputChange'");
        target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
        etSearchView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.onSearchKeyPressed(p0, p1, p2);
            }
        });
        // Only onTextChanged is forwarded, matching the TEXT_CHANGED callback that the fragment
        // binds. The before and after callbacks do nothing.
        etSearchTextWatcher = new TextWatcher() {
        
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
        ((TextView) view).addTextChangedListener(etSearchTextWatcher);
        view = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'clear'");
        target.mClear = Utils.castView(view, R.id.clear, "field 'mClear'", ImageView.class);
        clearView = view;
        // Debouncing drops extra taps that arrive in quick succession, so clear runs only once for
        // a burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clear();
            }
        });
        target.mEmptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyView'");
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
        target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
        // The cancel view is used only for its click handler and is stored in no fragment field.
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
        SearchCompanionFrag target = this.target;
        // A second unbind throws instead of detaching listeners again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEtSearch = null;
        target.mClear = null;
        target.mEmptyView = null;
        target.mEmptyText = null;
        target.mEmptyImg = null;

        ((TextView) etSearchView).setOnEditorActionListener(null);
        ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
        // The watcher is removed from the view before the references are dropped, so text changes
        // no longer reach the fragment.
        etSearchTextWatcher = null;
        etSearchView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
