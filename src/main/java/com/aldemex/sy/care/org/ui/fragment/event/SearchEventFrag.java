/*
 * Searches events by person name and opens the tapped event in EventDescFrag. Text typed in the
 * search box updates the "personName" entry of a shared query map, which is posted to
 * EventViewModel's params LiveData, and paged results return through getEventListLD into
 * EventAdapter. The view model is obtained in initChildView, while the adapter, observers and
 * orgId filter are set up in onEnterAnimationEnd. Setup itself posts no query, so the first query
 * comes from the text handler or the search key. An EventBus subscription shows the empty-result
 * view.
 */
package com.aldemex.sy.care.org.ui.fragment.event;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.EventAdapter;
import com.aldemex.sy.care.org.model.EventListBean.RecordsBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.EventViewModel;

import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchEventFrag extends BaseFrag {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.clear)
    ImageView mClear;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;
    private Unbinder mUnbinder;

    private EventViewModel mViewModel;
    private EventAdapter mAdapter;
    private String mSearchKey;
    /**
     * Query map reused for every post. orgId is added at setup, and "personName" is present only
     * while the box has text.
     */
    private Map<String, Object> param = new WeakHashMap<>();

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_search, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("事件管理", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mViewModel = ViewModelProviders.of(this).get(EventViewModel.class);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));
        // Events are matched by id. Contents count as unchanged only when both are the same object
        // instance.
        mAdapter = new EventAdapter(new DiffUtil.ItemCallback<RecordsBean>() {
            @Override
            public boolean areItemsTheSame(RecordsBean oldItem, RecordsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(RecordsBean oldItem, RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, _mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                // isShow is unboxed, so a null value on the loading LiveData would throw here.
                if (isShow) {
                    showDialog();
                } else {
                    hideDialog();
                }
            }
        });
        mViewModel.getEventListLD().observe(this, new Observer<PagedList<RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<RecordsBean> recordsEntities) {
                // A new result hides any empty view shown by onDataEmpty before the list is
                // submitted.
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.submitList(recordsEntities);
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        mAdapter.setOnItemClickListener(new EventAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, RecordsBean model) {
                // The tapped record is passed to EventDescFrag under the "model" key.
                Bundle bundle = new Bundle();
                bundle.putParcelable("model", model);
                start(EventDescFrag.getInstance(bundle));
            }
        });
        // orgId is stored without posting, so it travels with the first search query.
        param.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onInputChange(CharSequence text, int start, int before, int count) {
        mSearchKey = text.toString();
        // The clear icon shows only while the box has text. For example, typing "a" shows it and
        // deleting that character hides it.
        mClear.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        // Non-empty text filters by "personName". Empty text removes the filter and queries again
        // with only orgId. Both cases scroll back to the top.
        if (!TextUtils.isEmpty(mSearchKey)) {
            param.put("personName", mSearchKey);
            mViewModel.getParamsLiveData().setValue(param);
            mRecyclerView.scrollToPosition(0);
        } else {
            param.remove("personName");
            mViewModel.getParamsLiveData().setValue(param);
            mRecyclerView.scrollToPosition(0);
        }
    }

    @SuppressWarnings("unused")
    @OnEditorAction(R.id.et_search)
    boolean onSearchKeyPressed(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed. An empty key posts nothing but still hides the
        // keyboard and returns true.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput();
            if (!TextUtils.isEmpty(mSearchKey)) {
                param.put("personName", mSearchKey);
                mViewModel.getParamsLiveData().setValue(param);
                mRecyclerView.scrollToPosition(0);
            }
            return true;
        }
        return false;
    }

    @OnClick(R.id.clear)
    void clear() {
        // Setting empty text runs onInputChange, which removes "personName" and queries again.
        mEtSearch.setText("");
        mClear.setVisibility(View.GONE);
    }

    @OnClick(R.id.cancel)
    void cancel() {
        // Hides the keyboard before popping, so it does not stay open over the previous screen.
        hideSoftInput();
        pop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        // Only events of type 0x2c switch to the empty state, with the text "暂无搜索内容".
        if (model.getType() == 0x2c) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无搜索内容");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds views, hides any open keyboard and drops the EventBus registration made in
        // initChildView.
        mUnbinder.unbind();
        hideSoftInput();
        EventBus.getDefault().unregister(this);
    }
}
