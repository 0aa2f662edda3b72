/*
 * Searches bookings by name and lists the results. Each change to the search box updates a filter
 * map that also carries the organisation id, and pushes that map into the view model's params
 * LiveData. Results arrive through the view model's booking LiveData and go to a paged list
 * adapter. An EventBus event of type 25 swaps the list for an empty-state view. Tapping a row
 * opens the booking-detail screen only if the permission menu passed in the arguments contains a
 * matching entry.
 */
package com.aldemex.sy.care.org.ui.fragment.booking;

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
import com.aldemex.sy.care.org.adapter.BookingListAdapter;
import com.aldemex.sy.care.org.model.BookingBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.AddBookingViewModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchBookingFrag extends BaseFrag {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.clear)
    ImageView mClear;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;
    @BindView(R.id.emptyText)
    TextView mEmptyText;


    private Unbinder mUnbinder;
    private String mSearchKey;
    private AddBookingViewModel mViewModel;
    private BookingListAdapter mAdapter;

    /**
     * Filter sent to the view model. orgId is put once when the view is built, and name is added
     * or removed as the search text changes. The same map instance is set each time, and LiveData
     * still delivers it to observers.
     */
    private Map<String, Object> param = new WeakHashMap<>();
    /**
     * Permission menu entries from the arguments. They stay null when no arguments were given,
     * which the item click treats as having no permission.
     */
    private ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;
    /**
     * Set when a row click finds the detail permission, then checked after the loop to decide
     * whether to show the no-permission toast.
     */
    private boolean descClick;

    public static SearchBookingFrag getInstance(Bundle bundle) {
        SearchBookingFrag frag = new SearchBookingFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        // Reads the menu entries before the view is created, so they are in place by the time rows
        // can be clicked.
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            childBeans = bundle.getParcelableArrayList("childBeans");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onDataEmpty can arrive at any point in
        // between.
        EventBus.getDefault().register(this);
        View rootView = inflater.inflate(R.layout.frag_search, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        setTitle("预订管理", R.color.color_333333, true);
        mEtSearch.setHint("请输入长者姓名");
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mRightImage.setVisibility(View.GONE);
        mRightImage.setImageResource(R.mipmap.btn_nav_add);
        // orgId stays in the filter for the whole screen; only name varies.
        param.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mViewModel = ViewModelProviders.of(this).get(AddBookingViewModel.class);
        return rootView;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        // Keyboard, divider, adapter and observers are set up only after the enter animation ends.
        // Until then mAdapter is null and no results are shown.
        super.onEnterAnimationEnd(savedInstanceState);
        ResourceUtil.showSoftInputFromWindow(_mActivity, mEtSearch);
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, LinearLayoutManager.HORIZONTAL, DisplayUtil.dp(_mActivity, 1)
                , ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));

        mAdapter = new BookingListAdapter(new DiffUtil.ItemCallback<BookingBean.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(BookingBean.RecordsBean oldItem, BookingBean.RecordsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(BookingBean.RecordsBean oldItem, BookingBean.RecordsBean newItem) {
                // Content equality is object identity. A re-fetched record with the same id but a
                // new object is rebound even when its data is unchanged.
                return oldItem == newItem;
            }
        }, _mActivity);
        mRecyclerView.setAdapter(mAdapter);

        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a false value closes the dialog; true leaves it as it is.
                if (!aBoolean) {
                    hideDialog();
                }
            }
        });

        mViewModel.getBookingLiveData().observe(this, new Observer<PagedList<BookingBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<BookingBean.RecordsBean> recordsEntities) {
                // Each new page list restores the list after an empty-state event has hidden it.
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

        mAdapter.setOnItemClickListener(new BookingListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, BookingBean.RecordsBean model) {
                // Any entry named 预订详情 grants access, and the row's record and that menu entry are
                // passed to BookingDescFrag. Without arguments, or with no such entry, the user
                // gets a no-permission toast.
                if (childBeans != null && childBeans.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean : childBeans) {
                        if (childBean.getName().equals("预订详情")) {
                            descClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("model", model);
                            bundle.putParcelable("menuBean", childBean);
                            start(BookingDescFrag.getInstance(bundle));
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
        mSearchKey = editable.toString();
        mClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(mSearchKey)) {
            param.put("name", mSearchKey);
            mViewModel.getParamsLiveData().setValue(param);
            mRecyclerView.scrollToPosition(0);
        } else {
            param.remove("name");
            mViewModel.getParamsLiveData().setValue(param);
            mRecyclerView.scrollToPosition(0);
        }
    }

    @OnEditorAction(R.id.et_search)
    boolean onSearchKeyPressed(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput();
            if (!TextUtils.isEmpty(mSearchKey)) {
                param.put("name", mSearchKey);
                mViewModel.getParamsLiveData().setValue(param);
                mRecyclerView.scrollToPosition(0);
            }
            return true;
        }
        return false;
    }

    @OnClick(R.id.clear)
    void clear() {
        // Setting empty text also runs onInputChange, which drops the name filter and hides this
        // button.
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
        // 25: the paged search returned no data
        if (model.getType() == 25) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        }
    }

    @Override
    public void onDestroy() {
        // Unbind nulls the bound views. The null check covers the case where the view was never
        // created and so never bound.
        super.onDestroy();
        if (mUnbinder != null)
            mUnbinder.unbind();
        hideSoftInput();
        EventBus.getDefault().unregister(this);
    }

}
