/*
 * Shows a paged list of bookings and lets the user narrow it by booking status and expected
 * check-in date range. Every filter path edits the shared query map mParam and then pushes that
 * same map into the view model's params LiveData; the view model answers through paged-list,
 * loading and error LiveData observed here. The "menuBean" argument read in onAttach supplies the
 * permission child menus that gate item clicks and are handed on to search. The chosen status
 * index is kept in the "syyl" preferences so the status popup can preselect it, and EventBus
 * events either show the empty state or reset every filter. The adapter, observers and first query
 * are set up only after the enter animation ends, so the list stays blank until then.
 */
package com.aldemex.sy.care.org.ui.fragment.booking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.BackgroundDarkPopupWindow;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.BookingListAdapter;
import com.aldemex.sy.care.org.manager.BookingPopWindowContent;
import com.aldemex.sy.care.org.manager.CustomerFilterContent;
import com.aldemex.sy.care.org.model.BookingBean;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.AddBookingViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Depends on BaseFrag for the title bar, the loading dialog, _mActivity and start().
 */
public class BookingListFrag extends BaseFrag {

    /**
     * Date-filter label; its text switches between the default prompt, a preset name and a custom
     * "begin至end" range.
     */
    @BindView(R.id.willing)
    TextView willingDate;
    @BindView(R.id.searchHint)
    TextView searchHint;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;
    /**
     * Status-filter label, set to the chosen status text or back to the all-status text.
     */
    @BindView(R.id.consult)
    TextView mStatus;
    @BindView(R.id.consultIcon)
    ImageView mStatusIcon;
    @BindView(R.id.willingIcon)
    ImageView mDateIcon;
    /**
     * Anchor under which both filter popups drop down and below which the screen is darkened.
     */
    @BindView(R.id.divider)
    View dividerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private Unbinder mUnbinder;
    private AddBookingViewModel mViewModel;
    /**
     * Set to true once an item click finds the detail permission, so the no-permission toast is
     * skipped.
     */
    private boolean descClick;
    //预订列表
    private BookingListAdapter mAdapter;
    /**
     * Permission entries of the first child menu of permissionBean; stays null if the argument is
     * absent or has no child menus, and is passed to the search screen as is.
     */
    private ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX>
            childBeans;
    private PermissionsMenuBean.DataBean.RecordsBean permissionBean;
    /**
     * Query sent to the view model; keys used here are orgId, reserveStatus, stayStart and
     * stayEnd, and a removed key means that filter is off.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();

    /**
     * The bundle is expected to carry the permission menu under "menuBean"; it is read in
     * onAttach.
     */
    public static BookingListFrag getInstance(Bundle bundle){
        BookingListFrag frag = new BookingListFrag();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Runs before initChildView, so permissionBean is ready when initRefreshLayout reads its child
     * menus.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            permissionBean =
                    bundle.getParcelable("menuBean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; needed for onDataEmpty to receive events.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_qin_jia_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("预订管理", R.color.color_333333, true);
        mUnderLine.setVisibility(View.VISIBLE);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        willingDate.setText("预计入住日期");
        searchHint.setText("请输入长者姓名搜索");
        // The view model is scoped to this fragment, so its LiveData outlives view changes but not
        // the fragment.
        mViewModel = ViewModelProviders.of(this).get(AddBookingViewModel.class);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_ff8045));
        initRefreshLayout();
        return view;
    }

    /**
     * Wires pull-to-refresh and resolves childBeans from the first child menu of the permission
     * bean.
     */
    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeLayout.setRefreshing(true);
                refresh();
            }
        });
        if (permissionBean != null) {
            List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX> childMenus = permissionBean.getChildMenus();
            if (childMenus != null && childMenus.size() > 0) {
                PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX beanXX = childMenus.get(0);
                // The cast needs getChildMenus to return an ArrayList, or it throws
                // ClassCastException.
                childBeans = (ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX>) beanXX.getChildMenus();
            }
        }
    }

    /**
     * Stops the spinner at once and re-sends the unchanged map; LiveData notifies observers even
     * for the same object, so this reloads with the current filters.
     */
    private void refresh() {
        swipeLayout.setRefreshing(false);
        mViewModel.getParamsLiveData().setValue(mParam);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // List setup waits for the enter animation, so the first query is sent only from here.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        int margin16 = DisplayUtil.dp(_mActivity, 16);
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), margin16, margin16));
        // Rows match by id; contents count as unchanged only for the very same object, so any
        // freshly loaded item is rebound.
        mAdapter = new BookingListAdapter(new DiffUtil.ItemCallback<BookingBean.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(BookingBean.RecordsBean oldItem, BookingBean.RecordsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(BookingBean.RecordsBean oldItem, BookingBean.RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, _mActivity);
        mRecyclerView.setAdapter(mAdapter);
        // Only a false value hides the dialog; showDialog is called by each filter path before it
        // sends a query.
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (!aBoolean) {
                    hideDialog();
                }
            }
        });
        // Any new page list hides the empty view; the empty state is shown only by the type-24
        // event in onDataEmpty.
        mViewModel.getBookingLiveData().observe(this, new Observer<PagedList<BookingBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<BookingBean.RecordsBean> recordsEntities) {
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
        // The organisation id is stored once and kept through every later filter change and reset.
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        showDialog();
        mViewModel.getParamsLiveData().setValue(mParam);
        // The detail screen opens for each permission entry named "预订详情"; with no such entry, or
        // no entries at all, a no-permission toast is shown instead.
        mAdapter.setOnItemClickListener(new BookingListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, BookingBean.RecordsBean model) {
                if (childBeans != null && childBeans.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean : childBeans) {
                        if (childBean.getName().equals("预订详情")) {
                            descClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("model",model);
                            bundle.putParcelable("menuBean",childBean);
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

    /**
     * Hands the same permission entries to the search screen, possibly null.
     */
    @OnClick(R.id.searchContainer)
    void clickSearch() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("childBeans",childBeans);
        start(SearchBookingFrag.getInstance(bundle));
    }

    /**
     * Opens the status popup using the bookingStatus array and the stored "bookingStatus" index.
     */
    @OnClick(R.id.statusContainer)
    void selectStatus() {
        setPopupWindow(R.array.bookingStatus, "bookingStatus", mStatusIcon,
                mStatus);
    }

    /**
     * Builds one filter row per array entry, marks the row whose index equals the stored one, and
     * sets leftId to index minus one; so entry 0 (all) gets -1 and entry 2 gets 1, which becomes
     * the reserveStatus value.
     */
    private void setPopupWindow(int arr, String name, final ImageView icon, final TextView textView) {
        String[] consult = ResourceUtil.getStringArray(arr, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.isSelect = SPUtils.getInstance("syyl").getInt(name, 0)==i;
            model.leftText = consult[i];
            if (i == -1) {
            } else {
                model.leftId= i-1 ;
            }
            data.add(model);
        }
        showPopupWindow(data,icon,textView);
    }

    /**
     * Highlights the filter's icon and text while the popup is open; the dismiss listener restores
     * them however the popup closes.
     */
    private void showPopupWindow(List<CustomerFilterModel> data,final ImageView icon,final TextView textView) {
        icon.setImageResource(R.mipmap.icon_filter_shrink);
        textView.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity));
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.pop_up_content, null);
        CustomerFilterContent content = new CustomerFilterContent(view, data);
        final BackgroundDarkPopupWindow pop = new BackgroundDarkPopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        // A background drawable together with focusable lets outside touches and back dismiss the
        // popup.
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setDarkColor(Color.parseColor("#77000000"));
        pop.setAnimationStyle(R.style.PopupAnimation);
        pop.resetDarkPosition();
        pop.darkBelow(dividerView);
        pop.showAsDropDown(dividerView, 0, 0);
        content.setOnItemClickListener(new CustomerFilterContent.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                // Row 0 turns the status filter off by removing the key; other rows send their
                // leftId.
                if (position == 0) {
                    mStatus.setText("全部状态");
                    mParam.remove("reserveStatus");
                } else {
                    mParam.put("reserveStatus",model.leftId);
                    mStatus.setText(model.leftText);
                }
                // Stores the row position so the next popup preselects it; it is cleared by
                // clearStoredFilters.
                SPUtils.getInstance("syyl").put("bookingStatus", position);
                showDialog();
                mViewModel.getParamsLiveData().setValue(mParam);
                mRecyclerView.scrollToPosition(0);
                pop.dismiss();
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                icon.setImageResource(R.mipmap.icon_filter_expand);
                textView.setTextColor(ResourceUtil.getResourceColor(R.color.color_666666,_mActivity));
            }
        });
    }


    /**
     * Opens the date-filter popup; confirming applies the choice through handleMoreFilter.
     */
    @OnClick(R.id.reasonContainer)
    void chooseDate() {
        mDateIcon.setImageResource(R.mipmap.icon_filter_shrink);
        willingDate.setTextColor(getResources().getColor(R.color.color_ff7b29));
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.pop_estimated_time, null);
        BookingPopWindowContent content = new BookingPopWindowContent(_mActivity, contentView);
        final BackgroundDarkPopupWindow pop = new BackgroundDarkPopupWindow(contentView, ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setDarkColor(Color.parseColor("#a0000000"));
        pop.setAnimationStyle(R.style.PopupAnimation);
        pop.resetDarkPosition();
        pop.darkBelow(dividerView);
        pop.showAsDropDown(dividerView, 0, 0);
        content.setOnConfirmListener(new BookingPopWindowContent.OnConfirmListener() {
            @Override
            public void onConfirm(int datePosition, int statusPosition, String cusBeginDate, String
                    cusEndData) {
                // With no preset, no status and no custom dates the popup stays open with a
                // prompt; statusPosition is used only in this check.
                if (datePosition == -1 && statusPosition == -1 && TextUtils.isEmpty(cusBeginDate)
                        && TextUtils.isEmpty(cusEndData)) {
                    ToastUtils.showShort("请选择查询条件");
                } else {
                    pop.dismiss();
                    handleMoreFilter(datePosition,cusBeginDate,cusEndData);
                }
            }
        });
        // Dismissing through the popup itself also fires the popup's own dismiss listener, which
        // resets the icon and label colour.
        content.setOnDismissListener(new BookingPopWindowContent.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDateIcon.setImageResource(R.mipmap.icon_filter_expand);
                willingDate.setTextColor(getResources().getColor(R.color.color_666666));
            }
        });
    }

    /**
     * Turns a date preset and an optional custom range into stayStart and stayEnd, updates the
     * label and reloads from the top. Position 2 means today for both ends; 3 starts six days
     * back, so with today the span covers seven days; any higher position starts thirty days back.
     * Positions 1 or below remove both keys. A custom range given with both ends set overrides the
     * preset.
     */
    @SuppressLint("SimpleDateFormat")
    private void handleMoreFilter(int datePosition, String cusBeginDate, String cusEndData) {
        if (datePosition > 1) {
            // Both ends use yyyy-MM-dd, the format the custom range strings are sent in as well.
            String curDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
            Calendar calendar = Calendar.getInstance();
            Date date = new Date();
            calendar.setTime(date);
            switch (datePosition) {
                case 1:
                    willingDate.setText("预计入住日期");
                    mParam.remove("stayStart");
                    mParam.remove("stayEnd");
                    break;
                case 2:
                    mParam.put("stayStart",curDate);
                    mParam.put("stayEnd",curDate);
                    willingDate.setText("当天");
                    break;
                case 3:
                    calendar.add(Calendar.DATE, -6);
                    Date dateWeek = calendar.getTime();
                    String distanceWeek = new SimpleDateFormat("yyyy-MM-dd").format(dateWeek);
                    LogUtils.e("一周内=" + distanceWeek);
                    mParam.put("stayStart",distanceWeek);
                    mParam.put("stayEnd",curDate);
                    willingDate.setText("一周内");
                    break;
                default:
                    calendar.add(Calendar.DATE, -30);
                    Date dateMonth = calendar.getTime();
                    String distanceMonth = new SimpleDateFormat("yyyy-MM-dd").format(dateMonth);
                    LogUtils.e("一月内=" + distanceMonth);
                    mParam.put("stayStart",distanceMonth);
                    mParam.put("stayEnd",curDate);
                    willingDate.setText("一月内");
                    break;
            }
        } else {
            willingDate.setText("预计入住日期");
            mParam.remove("stayStart");
            mParam.remove("stayEnd");
        }
        // A one-sided custom range is ignored and the preset result stays.
        if (!TextUtils.isEmpty(cusBeginDate)&&!TextUtils.isEmpty(cusEndData)) {
            mParam.put("stayStart",cusBeginDate);
            mParam.put("stayEnd",cusEndData);
            willingDate.setText(cusBeginDate + "至" + cusEndData);
        }
        showDialog();
        mViewModel.getParamsLiveData().setValue(mParam);
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * Type 24 swaps the list for the empty view; type 26 drops the status and date filters, clears
     * the stored positions and reloads, keeping orgId; other types do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        if (model.getType() == 24) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        } else if (model.getType() == 26) {
            mParam.remove("reserveStatus");
            mParam.remove("stayStart");
            mParam.remove("stayEnd");
            mStatus.setText("全部状态");
            willingDate.setText("预计入住日期");
            clearStoredFilters();
            // No loading dialog is shown for this reset reload.
            mViewModel.getParamsLiveData().setValue(mParam);
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Clears the stored filter positions so a new instance of this screen starts unfiltered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
        clearStoredFilters();
    }

    /**
     * Removes the status index and the three date-filter keys from the "syyl" preferences.
     */
    private void clearStoredFilters() {
        SPUtils.getInstance("syyl").remove("bookingStatus");
        SPUtils.getInstance("syyl").remove("bookCurrentEndDate");
        SPUtils.getInstance("syyl").remove("bookCurrentBeginDate");
        SPUtils.getInstance("syyl").remove("bookDatePosition");
    }
}
