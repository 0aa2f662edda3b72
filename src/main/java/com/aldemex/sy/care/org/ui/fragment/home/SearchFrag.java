/*
 * Search screen that filters one of two paged customer lists by name, chosen by the "from"
 * argument: 1 uses CustomerManageViewModel with CustomerManageListAdapter, and any other value
 * uses ApartmentViewModel with ApartmentCustomerAdapter. Each text change writes the key into the
 * shared param map and sets that map on the chosen view model's params LiveData. The view model's
 * paged-list LiveData then feeds the adapter. An EventBus event of type 2 swaps the list for the
 * empty layout. Tapping a row opens a detail screen only when the passed permission menus contain
 * an entry named "客户详情".
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.app.Activity;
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
import com.aldemex.sy.care.org.adapter.ApartmentCustomerAdapter;
import com.aldemex.sy.care.org.adapter.CustomerManageListAdapter;
import com.aldemex.sy.care.org.model.ApartmentCustomerBean;
import com.aldemex.sy.care.org.model.CustomerManageListModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.customer.ApartmentCustomerDescFrag;
import com.aldemex.sy.care.org.viewmodel.ApartmentViewModel;
import com.aldemex.sy.care.org.viewmodel.CustomerManageViewModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFrag extends BaseFrag {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.clear)
    ImageView mClear;

    private String mSearchKey;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;

    private Unbinder mUnbinder;
    private CustomerManageViewModel mViewModel;
    /**
     * Query map shared by every search. initChildView puts orgId into it. A non-empty key adds
     * name and size, and an empty key removes them again, so the same instance is set on the
     * params LiveData each time.
     */
    private Map<String, Object> param = new WeakHashMap<>();
    private CustomerManageListAdapter mAdapter;
    /**
     * Set to true once a permitted detail navigation starts. It is checked after the loop to
     * decide whether to show the no-permission toast. It is never reset, so it stays true for
     * later taps.
     */
    private boolean descClick;
    /**
     * 1 selects the customer-manage list. Every other value, including 0 when no "from" argument
     * was given, selects the apartment list.
     */
    private int from;
    private ApartmentViewModel mApartmentViewModel;
    private ApartmentCustomerAdapter mApartmentAdapter;
    private boolean apartmentDescClick;
    /**
     * Permission child menus passed in the arguments. A row tap needs one of them to be named
     * "客户详情", and that entry is forwarded to the detail screen as "menuBean".
     */
    private ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;

    public static SearchFrag getInstance(Bundle args) {
        SearchFrag searchFrag = new SearchFrag();
        searchFrag.setArguments(args);
        return searchFrag;
    }

    /**
     * Reads the arguments before the view exists. With no Bundle, from stays 0, so the apartment
     * list is used. childBeans also stays null, so every row tap only shows the no-permission
     * toast.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle arguments = getArguments();
        if (arguments != null) {
            from = arguments.getInt("from");
            childBeans = arguments.getParcelableArrayList("childBeans");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers here so that onDataEmpty receives events. The matching unregister is in
        // onDestroy, not in onDestroyView.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_search, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("客户管理", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity,
                0,
                DisplayUtil.dp(_mActivity, 1),
                ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity),
                DisplayUtil.dp(_mActivity, 16),
                DisplayUtil.dp(_mActivity, 16)));
        // Both view models are created whatever the value of from. The search callbacks use
        // whichever one from selects, so both must exist before any text change.
        mViewModel = ViewModelProviders.of(this).get(CustomerManageViewModel.class);
        mApartmentViewModel = ViewModelProviders.of(this).get(ApartmentViewModel.class);
        // orgId is read once from the "syyl" preferences. Every later query carries it, including
        // the one sent after the text is cleared.
        param.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        return view;
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    /**
     * Adapters and observers are created only after the enter animation. The keyboard is raised
     * first so the user can type at once.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        ResourceUtil.showSoftInputFromWindow(_mActivity, mEtSearch);
        mAdapter = new CustomerManageListAdapter(new DiffUtil.ItemCallback<CustomerManageListModel.RecordsModel>() {
            @Override
            public boolean areItemsTheSame(CustomerManageListModel.RecordsModel oldItem, CustomerManageListModel.RecordsModel newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(CustomerManageListModel.RecordsModel oldItem, CustomerManageListModel.RecordsModel newItem) {
                // Contents count as the same only when both are the same object. A fresh list of
                // new objects therefore rebinds every row, even when the data is unchanged.
                return oldItem == newItem;
            }
        }, _mActivity);
        mApartmentAdapter = new ApartmentCustomerAdapter(new DiffUtil.ItemCallback<ApartmentCustomerBean.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(ApartmentCustomerBean.RecordsBean oldItem, ApartmentCustomerBean.RecordsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(ApartmentCustomerBean.RecordsBean oldItem, ApartmentCustomerBean.RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, _mActivity);
        // Only one adapter is attached, so only the list selected by from is ever visible.
        if (from == 1) {
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mRecyclerView.setAdapter(mApartmentAdapter);
        }
        mViewModel.getOrgListLiveData().observe(this, new Observer<PagedList<CustomerManageListModel.RecordsModel>>() {
            @Override
            public void onChanged(@Nullable PagedList<CustomerManageListModel.RecordsModel> recordsEntities) {
                // Any new paged list hides the empty layout and shows the list again, which undoes
                // an earlier onDataEmpty.
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.submitList(recordsEntities);
            }
        });
        mApartmentViewModel.getCustomerListLD().observe(this, new Observer<PagedList<ApartmentCustomerBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<ApartmentCustomerBean.RecordsBean> recordsBeans) {
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mApartmentAdapter.submitList(recordsBeans);
            }
        });
        mAdapter.setOnItemClickListener(new CustomerManageListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, CustomerManageListModel.RecordsModel model) {
                // Every child menu named "客户详情" triggers the navigation. The detail screen gets
                // the row's id, its advisory status and that menu entry. When no entry matches,
                // descClick stays false and the toast explains that permission is missing.
                if(childBeans!=null&&childBeans.size()>0){
                    for (final PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean : childBeans) {
                        if (childBean.getName().equals("客户详情")) {
                            descClick = true;
                            // pop() runs before start(), so the search screen is closed as the
                            // detail screen opens.
                            pop();
                            Bundle args = new Bundle();
                            args.putInt("id", model.getId());
                            args.putInt("status", model.getAdvisoryStatus());
                            args.putParcelable("menuBean",childBean);
                            start(CustomerDetailFrag.getInstance(args));
                        }
                    }
                    if (!descClick) {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                }else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });
        mApartmentAdapter.setOnItemClickListener(new ApartmentCustomerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, ApartmentCustomerBean.RecordsBean model) {
                // Same permission check as the customer list, but here the whole row model is
                // passed as a Parcelable to ApartmentCustomerDescFrag.
                if(childBeans!=null&&childBeans.size()>0){
                    for (final PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean : childBeans) {
                        if (childBean.getName().equals("客户详情")) {
                            apartmentDescClick = true;
                            pop();
                            Bundle args = new Bundle();
                            args.putParcelable("model", model);
                            args.putParcelable("menuBean",childBean);
                            start(ApartmentCustomerDescFrag.getInstance(args));
                        }
                    }
                    if (!apartmentDescClick) {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                }else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });
    }

    /**
     * Runs on every edit. Typing "Li" sets {orgId, name "Li", size 15}. Deleting back to empty
     * sets only {orgId}, which reloads the unfiltered list. Both paths scroll to the top so the
     * new first page is visible.
     */
    @OnTextChanged(R.id.et_search)
    void onInputChange(CharSequence c, int start, int before, int count) {
        mSearchKey = c.toString();
        mClear.setVisibility(c.length() > 0 ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(mSearchKey)) {
            param.put("name", mSearchKey);
            param.put("size", 15);
            if (from == 1) {
                mViewModel.getParamsLiveData().setValue(param);
            } else {
                mApartmentViewModel.getParamsLiveData().setValue(param);
            }
            mRecyclerView.scrollToPosition(0);
        } else {
            param.remove("name");
            param.remove("size");
            if (from == 1) {
                mViewModel.getParamsLiveData().setValue(param);
            } else {
                mApartmentViewModel.getParamsLiveData().setValue(param);
            }
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Only the IME search action is consumed (returns true). It hides the keyboard and, if there
     * is a key, sets the current params again. An empty key only hides the keyboard. Other actions
     * return false so the EditText handles them.
     */
    @OnEditorAction(R.id.et_search)
    boolean onSearchKeyPressed(TextView view, int action, KeyEvent event) {
        if (action == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput();
            if (!TextUtils.isEmpty(mSearchKey)) {
                param.put("size", 15);
                param.put("name", mSearchKey);
                if (from == 1) {
                    mViewModel.getParamsLiveData().setValue(param);
                } else {
                    mApartmentViewModel.getParamsLiveData().setValue(param);
                }
                mRecyclerView.scrollToPosition(0);
            }
            return true;
        }
        return false;
    }

    @OnClick(R.id.clear)
    void clear() {
        // Setting empty text fires onInputChange, which removes name and size and reloads the
        // list.
        mEtSearch.setText("");
        mClear.setVisibility(View.GONE);
    }

    @OnClick(R.id.cancel)
    void cancel() {
        hideSoftInput();
        pop();
    }

    /**
     * Delivered on the main thread. Type 2 means a load returned nothing: the list is hidden and
     * the empty layout shows "暂无数据". Other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        if (model.getType() == 2) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if initChildView never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden again here in case the screen closes without cancel(). The bus is
        // released here because registration lasts for the whole fragment, not just the view.
        hideSoftInput();
        EventBus.getDefault().unregister(this);
    }
}
