/*
 * Shows a searchable, paged list of employees and returns the one the user taps to the fragment
 * that opened it. A parameter map is pushed into the view model's params LiveData: the
 * organisation id from the "syyl" preferences, member status 0 and an optional name. The view
 * model answers through the record, loading and error LiveData observed here. An EventBus event of
 * type 47 swaps the list for the empty layout, and any later page list swaps it back. Views bind
 * in initChildView, the adapter, observers and first query are set up after the enter animation,
 * and onDestroy unbinds and unregisters.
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
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.ruffian.library.widget.RLinearLayout;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.EmployeeListAdapter;
import com.aldemex.sy.care.org.model.EmployeeBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.EmployeeViewModel;

import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectEmployeeFrag extends BaseFrag {
    @BindView(R.id.searchContainer)
    RLinearLayout mSearchContainer;
    @BindView(R.id.search)
    EditText mEtSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;

    private EmployeeListAdapter mAdapter;
    private EmployeeViewModel mViewModel;
    private Unbinder mUnbinder;
    /**
     * Query map mutated in place by the search handlers and re-posted as the same instance after
     * each change, so every request carries the org id and status set at start plus the current
     * name, if any.
     */
    private Map<String, Object> mParams = new WeakHashMap<>();
    /**
     * Last text seen by onInputChange, reused when the search key is pressed.
     */
    private String mSearchKey;

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy so onDataEmpty only receives events while this
        // fragment exists.
        EventBus.getDefault().register(this);
        View root = inflater.inflate(R.layout.frag_preview_assess, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        setTitle("选择发现人", R.color.color_333333, true);
        // Scoped to this fragment, so the view model and its LiveData go away with it.
        mViewModel = ViewModelProviders.of(this).get(EmployeeViewModel.class);
        mEtSearch.setHint("请输入员工姓名搜索");
        return root;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity,
                0, DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity),
                DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));
        // Rows are matched by id, and contents count as unchanged only when both references are
        // the same object, so a rebuilt list with equal data still rebinds its rows.
        mAdapter = new EmployeeListAdapter(new DiffUtil.ItemCallback<EmployeeBean.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(EmployeeBean.RecordsBean oldItem, EmployeeBean.RecordsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(EmployeeBean.RecordsBean oldItem, EmployeeBean.RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, _mActivity);
        mRecyclerView.setAdapter(mAdapter);

        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                if (isShow) {
                    showDialog();
                } else {
                    hideDialog();
                }
            }
        });

        mViewModel.getRecordListLiveData().observe(this, new Observer<PagedList<EmployeeBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<EmployeeBean.RecordsBean> recordsBeans) {
                // Any new page list, even after an empty event, hides the empty layout and shows
                // the list again.
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.submitList(recordsBeans);
            }
        });

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });

        mAdapter.setOnItemClickListener(new EmployeeListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, EmployeeBean.RecordsBean model) {
                // The tapped record goes back under the key "data" with RESULT_OK, and pop closes
                // this screen so the caller's onFragmentResult receives it.
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", model);
                setFragmentResult(RESULT_OK, bundle);
                pop();
            }
        });

        // Sent last, after every observer exists, so the first query's loading state, results and
        // errors all reach the UI; the first query has no name filter.
        mParams.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mParams.put("memberStatus", 0);
        mViewModel.getParamsLiveData().setValue(mParams);
    }

    @OnTextChanged(R.id.search)
    void onInputChange(CharSequence editable, int start, int before, int count) {
        mSearchKey = editable.toString();
        // Every keystroke re-queries; clearing the field removes the name filter so the full list
        // returns. Both branches scroll to the top because the list content changes.
        if (!TextUtils.isEmpty(mSearchKey)) {
            mParams.put("name", mSearchKey);
            mViewModel.getParamsLiveData().setValue(mParams);
            mRecyclerView.scrollToPosition(0);
        } else {
            mParams.remove("name");
            mViewModel.getParamsLiveData().setValue(mParams);
            mRecyclerView.scrollToPosition(0);
        }
    }

    @OnEditorAction(R.id.search)
    boolean onSearchKeyPressed(TextView v, int actionId, KeyEvent event) {
        // Only the search IME action is consumed by returning true; other actions return false so
        // the editor handles them. With an empty key only the keyboard is hidden, since clearing
        // the text already re-queried.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput();
            if (!TextUtils.isEmpty(mSearchKey)) {
                mParams.put("name", mSearchKey);
                mViewModel.getParamsLiveData().setValue(mParams);
                mRecyclerView.scrollToPosition(0);
            }
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        // 47: employee list came back empty
        if (model.getType() == 47) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        }
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view references taken in initChildView before leaving the event bus.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
