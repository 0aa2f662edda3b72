/*
 * Shows a paged, searchable list of member records and opens a detail screen for a tapped record
 * when the user's menu permissions allow it. The query map `mParam` is filled with the org id and
 * member status when the enter animation ends, then re-posted to the view model on every refresh,
 * keystroke or search action, and the view model's older-list results go into the adapter. A tap
 * stores the record in `olderBean` and posts a separate parameter map. EventBus events with types
 * 38 or 39 then start `ChangeApplyDescFrag` with that record. `onAttach` must read the arguments
 * before `initChildView` derives `childBeans` from them, and the EventBus registration made in
 * `initChildView` lasts until `onDestroy`.
 */
package com.aldemex.sy.care.org.ui.fragment.change_apply;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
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
import com.aldemex.sy.care.org.adapter.SelectOlderAdapter;
import com.aldemex.sy.care.org.model.ChangeApplyListBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.SelectOlderModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.ChangeApplyViewModel;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeApplyFrag extends BaseFrag {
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
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private Unbinder mUnbinder;
    private ChangeApplyViewModel mViewModel;
    private String mSearchKey;

    /**
     * The same map instance is posted again on each refresh. It holds orgId and memberStatus, plus
     * a "name" key only while the search text is non-empty.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();
    /**
     * Comes from the "menuBean" argument. It stays null when the fragment has no arguments, and
     * then `childBeans` stays null too.
     */
    private PermissionsMenuBean.DataBean.RecordsBean permissionBean;
    private SelectOlderModel.RecordsBean olderBean;
    /**
     * The child menus of the first second-level menu. A non-null, non-empty list is needed before
     * event types 38 and 39 can open the detail screen.
     */
    private List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;
    private boolean descClick;

    /**
     * Callers pass a Bundle that should hold the "menuBean" parcelable that `onAttach` reads.
     */
    public static ChangeApplyFrag getInstance(Bundle args) {
        ChangeApplyFrag fragment = new ChangeApplyFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read here, before the view is built, so that `initRefreshLayout` can see
        // `permissionBean`.
        Bundle args = getArguments();
        if (args != null) {
            permissionBean = args.getParcelable("menuBean");
        }
    }

    @Nullable
    @Override
    public View initChildView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After this call `onEvent` can run at any time, even before the list is set up in
        // `onEnterAnimationEnd`. `onDestroy` undoes the registration.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_change_apply_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("变更申请", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mViewModel = ViewModelProviders.of(this).get(ChangeApplyViewModel.class);
        // Must run after `ButterKnife.bind`, because it uses `swipeLayout`.
        initRefreshLayout();
        swipeLayout.setColorSchemeColors(this.getResources().getColor(R.color.color_ff8045));
        return view;
    }

    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeLayout.setRefreshing(true);
                refresh();
            }
        });
        // Only the first child menu is used. For a menu whose child menus are [A, B], `childBeans`
        // becomes A's child menus and B is ignored.
        if (permissionBean != null) {
            List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX> childMenusBeanXES = permissionBean.getChildMenus();
            if (childMenusBeanXES != null && childMenusBeanXES.size() > 0) {
                childBeans = childMenusBeanXES.get(0).getChildMenus();
            }
        }
    }

    private void refresh() {
        // Stops the spinner at once rather than when loading ends, then re-posts the current query
        // so the view model loads again.
        swipeLayout.setRefreshing(false);
        mViewModel.getParamLiveData().setValue(mParam);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, DisplayUtil.dp(_mActivity, 1),
                ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), DisplayUtil.dp(_mActivity, 16),
                DisplayUtil.dp(_mActivity, 16)));
        // Rows count as the same item when their member ids match. Contents count as equal only
        // for the identical object, so every freshly loaded object rebinds its row.
        SelectOlderAdapter mAdapter = new SelectOlderAdapter(new DiffUtil.ItemCallback<SelectOlderModel.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(SelectOlderModel.RecordsBean oldItem, SelectOlderModel.RecordsBean newItem) {
                return oldItem.getMemberId() == newItem.getMemberId();
            }

            @Override
            public boolean areContentsTheSame(SelectOlderModel.RecordsBean oldItem, SelectOlderModel.RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, _mActivity, 1);
        mRecyclerView.setAdapter(mAdapter);
        // Only a false value hides the dialog opened by `showDialog` further down.
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (!aBoolean) {
                    hideDialog();
                }
            }
        });
        mViewModel.getChangeLiveData().observe(this, new Observer<PagedList<ChangeApplyListBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<ChangeApplyListBean.RecordsBean> recordsBeans) {
            }
        });

        mViewModel.getOlderListLiveData().observe(this, new Observer<PagedList<SelectOlderModel.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<SelectOlderModel.RecordsBean> recordsBeans) {
                // Each new page list clears the empty state that event types 1 and 2 set.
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
        mAdapter.setOnItemClickListener(new SelectOlderAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, SelectOlderModel.RecordsBean model) {
                // The tapped record is kept so that later 38 or 39 events can pass it on as
                // "model". Status goes out as the single string "1,2".
                olderBean = model;
                Map<String, Object> mParams = new WeakHashMap<>();
                mParams.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
                mParams.put("memberId", model.getMemberId());
                mParams.put("status", "1,2");
                mViewModel.getParamsLiveData().setValue(mParams);
            }
        });
        // First load. The dialog is shown, then the org id is read from the "syyl" preferences and
        // memberStatus is set to 0 before the first post.
        showDialog();
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mParam.put("memberStatus", 0);
        mViewModel.getParamLiveData().setValue(mParam);
    }

    @OnTextChanged(R.id.search)
    void onInputChange(CharSequence s, int start, int before, int count) {
        // Every edit re-queries. Typing "ab" posts twice, first with name "a" and then with "ab".
        // Clearing the text removes the key, so the unfiltered list returns.
        mSearchKey = s.toString();
        if (!TextUtils.isEmpty(mSearchKey)) {
            mParam.put("name", mSearchKey);
            refresh();
        } else {
            mParam.remove("name");
            refresh();
        }
    }

    @OnEditorAction(R.id.search)
    boolean onSearchKeyPressed(TextView v, int actionId, KeyEvent event) {
        // The search action hides the keyboard and re-queries only for a non-empty key. It returns
        // true to consume the action, and any other action returns false so default handling goes
        // on.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput();
            if (!TextUtils.isEmpty(mSearchKey)) {
                mParam.put("name", mSearchKey);
                refresh();
            }
            return true;
        }
        return false;
    }

    /**
     * MAIN mode is needed because the branches touch views and call refresh, which sets LiveData
     * values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel event) {
        // Type 43 reloads. Types 1 and 2 both swap the list for the empty layout, each with a
        // different message.
        if (event.getType() == 43) {
            refresh();
        } else if (event.getType() == 1) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mEmptyText.setText("暂无数据");
        } else if (event.getType() == 2) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mEmptyText.setText("无搜索数据");
        } else if (event.getType() == 38) {
            // Every child menu named "变更详情" starts a detail fragment with the stored record and
            // that menu. If none matches and `descClick` was never set, a no-permission toast is
            // shown.
            if (childBeans != null && childBeans.size() > 0) {
                for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean : childBeans) {
                    if (childBean.getName().equals("变更详情")) {
                        descClick = true;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("model", olderBean);
                        bundle.putParcelable("menuBean", childBean);
                        start(ChangeApplyDescFrag.getInstance(bundle));
                    }
                }
                if (!descClick) {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            } else {
                ToastUtils.showShort("您暂无权限操作，请联系管理员");
            }
        } else if (event.getType() == 39) {
            // The cast throws ClassCastException if the event carries any other data type.
            ChangeApplyListBean.RecordsBean data = (ChangeApplyListBean.RecordsBean) event.getData();
            if (childBeans != null && childBeans.size() > 0) {
                for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean : childBeans) {
                    if (childBean.getName().equals("变更详情")) {
                        descClick = true;
                        Bundle bundle = new Bundle();
                        // Unlike type 38, this branch also passes the event's record under "bean".
                        bundle.putParcelable("bean", data);
                        bundle.putParcelable("model", olderBean);
                        bundle.putParcelable("menuBean", childBean);
                        start(ChangeApplyDescFrag.getInstance(bundle));
                    }
                }
                if (!descClick) {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            } else {
                ToastUtils.showShort("您暂无权限操作，请联系管理员");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding is done here rather than in a view-destroy callback. A second unbind throws
        // from the generated binding.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
