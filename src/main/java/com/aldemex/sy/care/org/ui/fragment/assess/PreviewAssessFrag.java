/*
 * Shows a searchable, paged list of assessment previews and opens the detail screen for an item
 * when the user's menu permissions allow it. Every filter change writes the shared mParams map
 * (orgId plus an optional keyWords) into the view model's params LiveData, and the observer on
 * getAssessPreListLD submits each emitted PagedList to the adapter. Typing, the keyboard search
 * action, showing the fragment again and event type 27 all use that same params path, and each
 * scrolls the list to the top. Event types 29 and 30 show the empty view instead. The fragment
 * must sit inside an AssessFrag, whose childMenus it reads.
 */
package com.aldemex.sy.care.org.ui.fragment.assess;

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
import com.ruffian.library.widget.RLinearLayout;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.AssessPreviewAdapter;
import com.aldemex.sy.care.org.model.AssessPreviewModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.AssessViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreviewAssessFrag extends BaseFrag {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.search)
    EditText mEtSearch;
    @BindView(R.id.searchContainer)
    RLinearLayout mSearchContainer;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    @BindView(R.id.emptyLayout)
    View mEmptyView;

    private AssessPreviewAdapter adapter;
    private AssessViewModel mViewModel;
    /**
     * Holds orgId and, while a search is active, keyWords; the same map instance is set on the
     * LiveData each time.
     */
    private Map<String, Object> mParams = new WeakHashMap<>();
    private String mSearchKey;
    private Unbinder mUnbinder;
    private List<AssessPreviewModel.RecordsBean> mData = new ArrayList<>();

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered when the view is created and unregistered in onDestroy, so events arrive even
        // while the fragment is hidden.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_preview_assess, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mViewModel = ViewModelProviders.of(this).get(AssessViewModel.class);
        // The inherited navigation bar is hidden in this list.
        mNavContainer.setVisibility(View.GONE);
        // The parent must be an AssessFrag or this cast throws; the menu list is the parent's own
        // list object.
        childMenus = (ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX>) ((AssessFrag)getParentFragment()).childMenus;
        // Items match by name, and contents count as the same only when both are the same object,
        // so a reload rebinds every row whose object changed even if its data is equal.
        adapter = new AssessPreviewAdapter(new DiffUtil.ItemCallback<AssessPreviewModel.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(AssessPreviewModel.RecordsBean oldItem, AssessPreviewModel.RecordsBean newItem) {
                return TextUtils.equals(oldItem.getName(), newItem.getName());
            }

            @Override
            public boolean areContentsTheSame(AssessPreviewModel.RecordsBean oldItem, AssessPreviewModel.RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, _mActivity);
        mRecyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Set once a permitted detail entry is opened; the toast check below reads it.
     */
    private boolean descClick;
    private ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX> childMenus;
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mViewModel.getAssessPreListLD().observe(this, new Observer<PagedList<AssessPreviewModel.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<AssessPreviewModel.RecordsBean> recordsEntities) {
                // Any emitted list, even an empty one, hides the empty view; only event types 29
                // and 30 show it.
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                adapter.submitList(recordsEntities);
            }
        });

        adapter.setOnItemClickListener(new AssessPreviewAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, AssessPreviewModel.RecordsBean model) {
                // The detail screen opens only if the menus hold the list entry with a detail
                // child, matched by exact name strings; a null or empty menu list shows the
                // no-permission toast.
                if (childMenus != null && childMenus.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX childBean : childMenus) {
                        if (childBean.getName().equals("评估一览列表")) {
                            List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> menus = childBean.getChildMenus();
                            if (menus != null && menus.size() > 0) {
                                for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX beanX : menus) {
                                    if (beanX.getName().equals("评估详情")) {
                                        descClick = true;
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("memberId", model.getMemberId());
                                        bundle.putInt("advisoryId", model.getAdvisoryId());
                                        bundle.putInt("count", model.getEvaluationTimes());
                                        // The detail screen receives from 2, the item's member,
                                        // advisory and evaluation-count values, the matched menu
                                        // entry and the full menu list.
                                        bundle.putInt("from",2);
                                        bundle.putParcelable("menuBean", beanX);
                                        bundle.putParcelableArrayList("isAdd",childMenus);
                                        ((AssessFrag) getParentFragment()).start(AssessDetailFrag.getInstance(bundle));
                                    }
                                }
                            }
                        }
                    }
                    // The toast shows only when no match was found across all the menus.
                    if (!descClick) {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                } else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });

        mParams.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        // Setting the params for the first time starts the initial load.
        mViewModel.getParamsLiveData().setValue(mParams);
    }

    /**
     * Runs on every text change: non-empty text filters by keyWords and empty text removes it.
     * Either way the list reloads and scrolls to the top.
     */
    @OnTextChanged(R.id.search)
    void onInputChange(CharSequence editable, int start, int before, int count) {
        mSearchKey = editable.toString();
        if (!TextUtils.isEmpty(mSearchKey)) {
            mParams.put("keyWords", mSearchKey);
            mViewModel.getParamsLiveData().setValue(mParams);
            mRecyclerView.scrollToPosition(0);
        } else {
            mParams.remove("keyWords");
            mViewModel.getParamsLiveData().setValue(mParams);
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Only IME_ACTION_SEARCH is consumed. It hides the keyboard and repeats the current keyword
     * query, while other actions return false so the default handling runs.
     */
    @OnEditorAction(R.id.search)
    boolean onSearchKeyPressed(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean isHandled = false;
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                hideSoftInput();
                // With empty text nothing is sent, because onInputChange has already removed
                // keyWords.
                if (!TextUtils.isEmpty(mSearchKey)) {
                    mParams.put("keyWords", mSearchKey);
                    mViewModel.getParamsLiveData().setValue(mParams);
                    mRecyclerView.scrollToPosition(0);
                }
                isHandled = true;
                break;
        }
        return isHandled;
    }

    /**
     * Delivered on the main thread, so the views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        // Type 27 clears the keyword filter and reloads. Types 29 and 30 swap the list for the
        // empty view with a fixed message, and all other types are ignored.
        if (model.getType() == 27) {
            mParams.remove("keyWords");
            mViewModel.getParamsLiveData().setValue(mParams);
            mRecyclerView.scrollToPosition(0);
        }else if (model.getType() == 29||
                model.getType() == 30){
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        // Stops event delivery after the view bindings are released.
        EventBus.getDefault().unregister(this);
    }

    /**
     * When the fragment becomes visible again, the keyword filter is dropped and the list reloads
     * from the top.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mParams.remove("keyWords");
            mViewModel.getParamsLiveData().setValue(mParams);
            mRecyclerView.scrollToPosition(0);
        }
    }
}
