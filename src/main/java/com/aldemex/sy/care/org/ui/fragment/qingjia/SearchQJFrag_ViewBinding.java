/*
 * Connects SearchQJFrag's annotated fields and handlers to the inflated layout. The constructor
 * looks up each required view by id, stores it in the fragment, and attaches listeners that
 * forward editor actions, text changes and clicks to the fragment's methods. unbind reverses every
 * one of these steps. The fragment keeps this object as its Unbinder and releases it in onDestroy.
 */
package com.aldemex.sy.care.org.ui.fragment.qingjia;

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

public class SearchQJFrag_ViewBinding implements Unbinder {
    private SearchQJFrag target;

    /**
     * The views are kept here so unbind can detach their listeners after the fragment's own fields
     * have been nulled.
     */
    private View etSearchView;
    private TextWatcher etSearchTextWatcher;
    private View clearView;
    private View cancelView;

    @UiThread
    public SearchQJFrag_ViewBinding(final SearchQJFrag target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted description if the id is missing from the layout, which names
        // every field and method that depends on it.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch', method 'onSearchKeyPressed', and method 'onInputChange'");
        target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
        etSearchView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.onSearchKeyPressed(p0, p1, p2);
            }
        });
        // Only onTextChanged is forwarded; the before and after callbacks do nothing. The watcher
        // is stored so unbind can remove this exact instance.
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
        // The debouncing listener drops a repeated click that arrives before the previous one has
        // been handled, so one tap runs clear once.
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
        // The cancel view has no field in the fragment; it is looked up only to attach the click
        // handler.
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
        SearchQJFrag target = this.target;
        // A second unbind call throws, because target is nulled before anything else is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        // Listeners are removed through the stored views, since the fragment's fields are already
        // null by this point.
        clearView.setOnClickListener(null);
        clearView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
