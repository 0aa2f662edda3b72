/*
 * Shows a paged list of shift reports that is filtered by the text typed into a search box.
 * Tapping a row opens a detail fragment when the child menus passed in contain the matching entry.
 * onAttach reads the building bean and child menus from the arguments. initChildView inflates and
 * binds the views, registers with EventBus, and builds the adapter and view model.
 * onEnterAnimationEnd attaches the LiveData observers and row click handler and puts orgId into
 * the shared query map. Text changes and the search key then push that map into the view model's
 * getShiftLiveData, and lists arriving on getShiftListLD go to the adapter. An EventBus event of
 * type 55 swaps the list for the empty view.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.jiaoban;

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
import com.aldemex.sy.care.org.adapter.ShiftReportAdapter;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.MeasureConditionBean;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.ShiftReportBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.ApartmentViewModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchShiftFrag extends BaseFrag {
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

    /**
     * Returned by ButterKnife.bind in initChildView and used in onDestroy to release the view
     * fields.
     */
    private Unbinder mUnbinder;

    private ShiftReportAdapter mAdapter;
    private ApartmentViewModel mViewModel;
    /**
     * Defaults to a new bean and is replaced from the arguments in onAttach; it is forwarded
     * unchanged to the detail screen.
     */
    private MeasureConditionBean buildingBean = new MeasureConditionBean();
    /**
     * Child menus from the arguments; a row tap opens details only if one of them carries the
     * detail menu name.
     */
    private ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;
    /**
     * Set once a matching menu entry is found; while it stays false, a tap shows the no-permission
     * toast.
     */
    private boolean descClick;
    /**
     * A single query map that is mutated and re-submitted on every search: orgId is set once,
     * while createBy and size are added or removed as the search text changes.
     */
    private Map<String, Object> param = new WeakHashMap<>();

    /**
     * Latest search box text, kept so the search key can re-run the query without reading the
     * view.
     */
    private String mSearchKey;

    public static SearchShiftFrag getInstance(Bundle bundle) {
        SearchShiftFrag fragment = new SearchShiftFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both values are read under fixed keys; without an arguments bundle, buildingBean keeps
        // its default and childBeans stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            buildingBean = bundle.getParcelable("buildingListBean");
            childBeans = bundle.getParcelableArrayList("childBeans");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroy, so onDataEmpty receives events for the whole
        // lifetime of the fragment.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_search, container, false);
        // Must run before the next lines, because mEtSearch, mBackArrow and mRecyclerView are only
        // set by this bind.
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("交班上报", R.color.color_333333, true);
        mEtSearch.setHint("请输入管家姓名搜索");
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        // Pixel sizes for the divider are converted from dp with the activity's display metrics.
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(
                _mActivity, LinearLayoutManager.HORIZONTAL,
                DisplayUtil.dp(_mActivity, 1),
                ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity),
                DisplayUtil.dp(_mActivity, 16),
                DisplayUtil.dp(_mActivity, 16)));
        mViewModel = ViewModelProviders.of(this).get(ApartmentViewModel.class);
        // Rows count as the same item when their ids are equal. Their contents count as unchanged
        // only when both references point to the same object, so a new instance with the same id
        // is rebound.
        mAdapter = new ShiftReportAdapter(new DiffUtil.ItemCallback<ShiftReportBean.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(ShiftReportBean.RecordsBean oldItem, ShiftReportBean.RecordsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(ShiftReportBean.RecordsBean oldItem, ShiftReportBean.RecordsBean newItem) {
                return oldItem == newItem;
            }

        }, _mActivity);
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // These observers are attached after the enter animation, with the fragment as lifecycle
        // owner, so they stop delivering once it is destroyed.
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a false value hides the dialog; true changes nothing here.
                if (!aBoolean) hideDialog();
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        mViewModel.getShiftListLD().observe(this, new Observer<PagedList<ShiftReportBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<ShiftReportBean.RecordsBean> recordsBeans) {
                // Any list that arrives, even an empty one, shows the list and hides the empty
                // view that onDataEmpty may have shown.
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.submitList(recordsBeans);
            }
        });
        mAdapter.setOnItemClickListener(new ShiftReportAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position, ShiftReportBean.RecordsBean model) {
                // Every child menu whose name matches sets the flag and starts a detail fragment
                // carrying that menu, the tapped row and the building bean. A null or empty list,
                // or no match, shows the toast instead.
                if (childBeans != null && childBeans.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean : childBeans) {
                        if (childBean.getName().equals("交班上报详情")) {
                            descClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("menuBean", childBean);
                            bundle.putParcelable("model", model);
                            bundle.putParcelable("buildingListBean", buildingBean);
                            start(ShiftReportDescFrag.getInstance(bundle));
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
        // orgId is added only here, so a query sent before the enter animation ends carries no
        // orgId.
        param.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
    }

    @OnTextChanged(R.id.et_search)
    void onInputChange(CharSequence editable, int startIndex, int lengthBefore, int lengthAfter) {
        // Runs on every keystroke. Typing "ab" sends two queries, first with createBy "a" and then
        // with "ab", each with size 15. Clearing the text removes both keys, so the query then
        // carries only orgId. Each query scrolls back to the first row.
        mSearchKey = editable.toString();
        mClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(mSearchKey)) {
            param.put("createBy", mSearchKey);
            param.put("size", 15);
            mViewModel.getShiftLiveData().setValue(param);
            mRecyclerView.scrollToPosition(0);
        } else {
            param.remove("createBy");
            param.remove("size");
            mViewModel.getShiftLiveData().setValue(param);
            mRecyclerView.scrollToPosition(0);
        }
    }

    @OnEditorAction(R.id.et_search)
    boolean onSearchKeyPressed(TextView v, int actionId, KeyEvent event) {
        boolean ret = false;
        // Only the IME search action is consumed, and it returns true. With empty text it just
        // hides the keyboard, since the text watcher has already sent the unfiltered query. Other
        // actions return false so default handling continues.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput();
            if (!TextUtils.isEmpty(mSearchKey)) {
                param.put("size", 15);
                param.put("createBy", mSearchKey);
                mViewModel.getShiftLiveData().setValue(param);
                mRecyclerView.scrollToPosition(0);
            }
            ret = true;
        }
        return ret;
    }

    @OnClick(R.id.clear)
    void clear() {
        // setText("") triggers onInputChange, which removes the filters and re-queries; the icon
        // is also hidden here directly.
        mEtSearch.setText("");
        mClear.setVisibility(View.GONE);
    }

    @OnClick(R.id.cancel)
    void cancel() {
        // The keyboard is hidden before pop so it does not stay open over the previous screen.
        hideSoftInput();
        pop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        // Only events of type 55 are handled; any other type is ignored.
        if (model.getType() == 55) {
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
        // Unbinding is guarded against a null unbinder, for the case where initChildView never
        // ran; EventBus is unregistered unconditionally.
        super.onDestroy();
        hideSoftInput();
        if (mUnbinder != null) mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
