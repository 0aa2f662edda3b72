/*
 * Connects SearchFrag's annotated fields and handlers to its inflated layout. The constructor
 * looks up each required id, assigns the view fields, and attaches an editor-action listener, a
 * text watcher and click listeners that forward to SearchFrag's methods. unbind reverses all of
 * this and may be called only once. The listener-carrying views are kept in fields because unbind
 * needs them to detach their listeners.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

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

public class SearchFrag_ViewBinding implements Unbinder {
    private SearchFrag target;

    private View etSearchView;
    private TextWatcher etSearchTextWatcher;
    private View clearView;
    private View cancelView;

    @UiThread
    public SearchFrag_ViewBinding(final SearchFrag target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id. The message names every member that
        // depends on it.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch', method 'onSearchKeyPressed', and method 'onInputChange'");
        target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
        etSearchView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.onSearchKeyPressed(p0, p1, p2);
            }
        });
        // Only onTextChanged forwards, so onInputChange sees the text after each edit. The before
        // and after callbacks do nothing.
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
        // The debouncing listener ignores a click that follows another too quickly, so a double
        // tap on clear runs clear() once.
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
        // cancel has no field, only a click handler, so the view is kept just to remove its
        // listener later.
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
        SearchFrag target = this.target;
        // A second call throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding views after its view is destroyed.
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
