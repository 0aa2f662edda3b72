/*
 * Searches leave records as the user types. Each text change puts or removes the "appSearch" key
 * in one shared parameter map and pushes that map into the view model's params LiveData. The view
 * model's paged leave list is observed and submitted to the list adapter. An EventBus event of
 * type 18 swaps the list for the empty layout, and the next paged list swaps it back. Tapping a
 * record opens the detail page only when the menu entries passed in the arguments include one
 * named "请假详情"; otherwise a permission toast is shown.
 */
package com.aldemex.sy.care.org.ui.fragment.qingjia;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.aldemex.sy.care.org.adapter.QingJiaListAdapter;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.QingJiaBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.QingJiaViewModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 请假列表检索。
 */
public class SearchQJFrag extends BaseFrag {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.clear)
    ImageView mClear;

    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;

    private QingJiaViewModel mViewModel;
    private QingJiaListAdapter mAdapter;
    private String mSearchKey;
    private Unbinder mUnbinder;
    /**
     * One query map is reused by every search. It holds orgId from initChildView onward and holds
     * appSearch only while the box has text. The same map instance is set on the params LiveData
     * each time.
     */
    private Map<String, Object> param = new WeakHashMap<>();
    /**
     * Set to true when a matching detail menu entry is found. The click handler checks it after
     * the loop to decide whether to show the permission toast.
     */
    private boolean descClick;
    /**
     * Menu entries read from the "childBeans" argument in onAttach. They stay null without
     * arguments, and the click handler treats that as having no permission.
     */
    private ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;

    public static SearchQJFrag getInstance(Bundle bundle) {
        SearchQJFrag fragment = new SearchQJFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            childBeans = bundle.getParcelableArrayList("childBeans");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subscribes onDataEmpty to the default EventBus. onDestroy removes this registration.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_search, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("请假", R.color.color_333333, true);
        mEtSearch.setHint("请输入长者姓名/床位");
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mRightImage.setVisibility(View.GONE);
        mRightImage.setImageResource(R.mipmap.btn_nav_add);
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, LinearLayoutManager.HORIZONTAL,
                DisplayUtil.dp(_mActivity, 1),
                ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity),
                DisplayUtil.dp(_mActivity, 16),
                DisplayUtil.dp(_mActivity, 16)));
        mViewModel = ViewModelProviders.of(this)
                .get(QingJiaViewModel.class);
        // orgId is read from the "syyl" SPUtils store once per view and stays in the query map for
        // every later search.
        param.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The adapter and observers exist only after the enter animation ends. Typing before then
        // still works, because onInputChange uses only the view model and never the adapter.
        ResourceUtil.showSoftInputFromWindow(_mActivity, mEtSearch);
        // Rows count as the same item when their ids match. Contents are compared by object
        // identity, so a row rebinds whenever a new list supplies a different instance.
        mAdapter = new QingJiaListAdapter(new DiffUtil.ItemCallback<QingJiaBean.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(QingJiaBean.RecordsBean oldItem, QingJiaBean.RecordsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(QingJiaBean.RecordsBean oldItem, QingJiaBean.RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, _mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mViewModel.getQingJiaLiveData()
                .observe(this, new Observer<PagedList<QingJiaBean.RecordsBean>>() {
                    @Override
                    public void onChanged(@Nullable PagedList<QingJiaBean.RecordsBean> recordsEntities) {
                        // Each new paged list hides the empty layout set by onDataEmpty before the
                        // adapter diffs it in.
                        mEmptyView.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mAdapter.submitList(recordsEntities);
                    }
                });
        mAdapter.setOnItemClickListener(new QingJiaListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, QingJiaBean.RecordsBean model) {
                // For each entry named "请假详情", a detail page is started with the record's id and
                // memberId, and that entry is passed along as "menuBean".
                if (childBeans != null && childBeans.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean : childBeans) {
                        if (childBean.getName().equals("请假详情")) {
                            descClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", model.getId());
                            bundle.putInt("memberId", model.getMemberId());
                            bundle.putParcelable("menuBean", childBean);
                            start(QingJiaDetailFrag.getInstance(bundle));
                        }
                    }
                    if (!descClick) {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                } else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });
    }

    @OnTextChanged(R.id.et_search)
    void onInputChange(CharSequence editable, int start, int before, int count) {
        // Runs on every edit, including the clear button's setText(""). Clearing the box therefore
        // also drops appSearch and requests the unfiltered list for the organization. Typing "张",
        // for example, sets appSearch to "张".
        mSearchKey = editable.toString();
        mClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(mSearchKey)) {
            param.put("appSearch", mSearchKey);
            // LiveData.setValue dispatches even when the same map object is set again, so each
            // keystroke emits a new query.
            mViewModel.getParamsLiveData().setValue(param);
            // Jumps back to the first row so new results are not shown from the old scroll
            // position.
            mRecyclerView.scrollToPosition(0);
        } else {
            param.remove("appSearch");
            mViewModel.getParamsLiveData().setValue(param);
            mRecyclerView.scrollToPosition(0);
        }
    }

    @OnEditorAction(R.id.et_search)
    boolean onSearchKeyPressed(TextView v, int actionId, KeyEvent event) {
        // Only the search IME action is consumed, by returning true. Other actions return false so
        // the EditText handles them itself.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击搜索键后，进行搜索,收起键盘
            hideSoftInput();
            // With an empty key the keyboard still hides but no query is sent, because
            // onInputChange has already removed appSearch.
            if (!TextUtils.isEmpty(mSearchKey)) {
                param.put("appSearch", mSearchKey);
                mViewModel.getParamsLiveData().setValue(param);
                mRecyclerView.scrollToPosition(0);
            }
            return true;
        }
        return false;
    }

    @OnClick(R.id.clear)
    void clear() {
        // setText fires onInputChange, which removes appSearch, requeries and hides this icon. The
        // next line repeats that hiding directly.
        mEtSearch.setText("");
        mClear.setVisibility(View.GONE);
    }

    @OnClick(R.id.cancel)
    void cancel() {
        // Hides the keyboard before pop so it does not stay open over the previous page.
        hideSoftInput();
        pop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        // Delivered on the main thread. Events of any type other than 18 are ignored, and the
        // empty layout stays until the next paged list arrives.
        int Type = model.getType();
        if (Type == 18) { //无数据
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
        // The unbinder is null when initChildView never ran, so it is only released when present.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        hideSoftInput();
        EventBus.getDefault().unregister(this);
    }
}
