/*
 * Shows a paged list of events for the current organisation and lets the user narrow it by type,
 * origin, time range and status. Every filter is written into the shared mParam map, and the same
 * map is posted again to the view model's params LiveData. The event list, origin list, loading
 * flag and error LiveData are observed to update the adapter, popups, dialog and toasts. Each
 * popup saves the chosen row index in the "syyl" preferences so the next popup opens with that row
 * selected, and onDestroy clears those indices. The permission menu passed in the arguments
 * decides whether the add button and item clicks may open other screens. EventBus messages either
 * show the empty view or repost the current filters.
 */
package com.aldemex.sy.care.org.ui.fragment.event;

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
import com.aldemex.sy.care.org.adapter.EventAdapter;
import com.aldemex.sy.care.org.manager.BookingPopWindowContent;
import com.aldemex.sy.care.org.manager.CustomerFilterContent;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.EventListBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.EventOriginBean;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.EventViewModel;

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

public class EventListFrag extends BaseFrag {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;
    @BindView(R.id.divider)
    View dividerView;
    @BindView(R.id.consult)
    TextView typeTv;
    @BindView(R.id.consultIcon)
    ImageView typeIcon;
    @BindView(R.id.willing)
    TextView originTv;
    @BindView(R.id.willingIcon)
    ImageView originIcon;
    @BindView(R.id.count)
    TextView dateTv;
    @BindView(R.id.countIcon)
    ImageView dateIcon;
    @BindView(R.id.more)
    TextView statusTv;
    @BindView(R.id.moreIcon)
    ImageView statusIcon;
    @BindView(R.id.searchName)
    TextView searchName;

    private Unbinder mUnbinder;
    /**
     * Query filters sent to the view model. The keys used here are orgId, type, originId,
     * eventStatus, startTime and endTime. The same map instance is reposted after each change, so
     * removing a key is how a filter is set back to "all".
     */
    private Map<String, Object> mParam = new WeakHashMap<>();
    private EventViewModel mViewModel;
    private EventAdapter mAdapter;
    /**
     * Menu entry read from the "menuBean" argument in onAttach. It is null when there are no
     * arguments.
     */
    private PermissionsMenuBean.DataBean.RecordsBean permissionBean;
    /**
     * Children of the first child menu of permissionBean. Actions are allowed only when one of
     * these has the matching name.
     */
    private List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;
    /**
     * Set once a "新增" permission is found and never reset, so after the first allowed click the
     * no-permission toast no longer shows.
     */
    private boolean addClick;
    /**
     * Same pattern as addClick, for opening event details.
     */
    private boolean descClick;
    /**
     * Origins for the origin popup, with a synthetic "all" entry at index 0 that has id 0. It
     * stays empty until the view model delivers origins, and until then the origin popup has no
     * rows.
     */
    private List<EventOriginBean.RecordsBean> eventOriginList = new ArrayList<>();

    /**
     * Builds the fragment with its arguments. The "menuBean" key in the bundle is what onAttach
     * reads.
     */
    public static EventListFrag getInstance(Bundle bundle) {
        EventListFrag fragment = new EventListFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            permissionBean = bundle.getParcelable("menuBean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        // Registers for EventListFrag's onData messages. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        View rootView = inflater.inflate(R.layout.frag_customer_manage, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        setTitle("事件管理", R.color.color_333333, true);
        mUnderLine.setVisibility(View.VISIBLE);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.mipmap.btn_nav_add);
        // The view model is scoped to this fragment, so its LiveData lives as long as the fragment
        // does.
        mViewModel = ViewModelProviders.of(this).get(EventViewModel.class);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_ff8045));
        initRefreshLayout();
        // These labels are the "no filter" texts. They must match the texts the popups restore
        // when row 0 is chosen.
        typeTv.setText("全部类型");
        originTv.setText("全部来源");
        dateTv.setText("全部时间");
        statusTv.setText("全部状态");
        searchName.setText("请输入姓名搜索");
        return rootView;
    }


    /**
     * Wires pull-to-refresh and the add button. It has to run after permissionBean is set, because
     * it extracts childBeans from it here.
     */
    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off again at once inside refresh(), so it only shows for a
                // moment.
                swipeLayout.setRefreshing(true);
                refresh();
            }
        });

        if (permissionBean != null) {
            List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX> childMenus =
                    permissionBean.getChildMenus();
            // Only the first child menu's children are used. A missing or empty list leaves
            // childBeans null, and every gated action then shows the no-permission toast.
            if (childMenus != null && childMenus.size() > 0) {
                childBeans = childMenus.get(0).getChildMenus();
            }
        }
        mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scans the permissions for one named "新增". Each match opens AddEventFrag, so
                // duplicate entries would start it more than once.
                if (childBeans != null && childBeans.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean :
                            childBeans) {
                        if (childBean.getName().equals("新增")) {
                            addClick = true;
                            start(new AddEventFrag());
                        }
                    }
                    if (!addClick) {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                } else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });
    }

    /**
     * Reposts the unchanged filter map, so a refresh repeats the current query, then scrolls back
     * to the top.
     */
    private void refresh() {
        swipeLayout.setRefreshing(false);
        mViewModel.getParamsLiveData().setValue(mParam);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // Adds a 1dp divider in colour f0f0f0, inset by 16dp on each side.
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0,
                DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0,
                _mActivity), DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));

        // The diff callback matches rows by id.
        mAdapter = new EventAdapter(new DiffUtil.ItemCallback<EventListBean.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(EventListBean.RecordsBean oldItem, EventListBean.RecordsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(EventListBean.RecordsBean oldItem,
                                              EventListBean.RecordsBean newItem) {
                // Compares references, so any item delivered as a new object counts as changed and
                // is rebound.
                return oldItem == newItem;
            }
        }, _mActivity);
        mRecyclerView.setAdapter(mAdapter);


        // Shows or hides the shared loading dialog from BaseFrag as the view model reports
        // loading.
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

        mViewModel.getEventListLD().observe(this, new Observer<PagedList<EventListBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<EventListBean.RecordsBean> recordsEntities) {
                // Any new page list hides the empty view that an EventBus type-45 message may have
                // shown.
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.submitList(recordsEntities);
            }
        });

        mViewModel.getEventOrigin().observe(this, new Observer<List<EventOriginBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable List<EventOriginBean.RecordsBean> recordsBeans) {
                // Replaces the list with the delivered one and prepends the "all" entry. Popup row
                // 0 therefore means no origin filter, and the rows after it carry real origin ids.
                eventOriginList = recordsBeans;
                EventOriginBean.RecordsBean originBean = new EventOriginBean.RecordsBean();
                originBean.setName("全部来源");
                originBean.setId(0);
                eventOriginList.add(0, originBean);
            }
        });

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });

        // Opens details only when a child menu named "事件详情" exists. That child is passed along as
        // "menuBean" so the detail screen gets its own permissions.
        mAdapter.setOnItemClickListener(new EventAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, EventListBean.RecordsBean model) {
                if (childBeans != null && childBeans.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX
                            childBean : childBeans) {
                        if (childBean.getName().equals("事件详情")) {
                            descClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("model", model);
                            bundle.putParcelable("menuBean",childBean);
                            start(EventDescFrag.getInstance(bundle));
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

        // The first query always carries orgId from the "syyl" preferences. Posting the map here
        // starts the first list load, and the origin list is then requested for the origin popup.
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mViewModel.getParamsLiveData().setValue(mParam);
        mViewModel.getEventOriginList();
    }

    @OnClick(R.id.layResid)
    void clickSearch() {
        start(new SearchEventFrag());
    }


    @OnClick(R.id.layConsult)
    void selectType() {
        setPopupWindow(R.array.event_type, "eventType", 1, typeIcon, typeTv);
    }

    @OnClick(R.id.layWilling)
    void selectOrigin() {
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < eventOriginList.size(); i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.isSelect = SPUtils.getInstance("syyl").getInt("eventOrigin", 0) == i;
            model.leftText = eventOriginList.get(i).getName();
            model.leftId = eventOriginList.get(i).getId();
            data.add(model);
        }
        showPopupWindow(data, 2, originIcon, originTv);
    }

    @OnClick(R.id.layMore)
    void selectStatus() {
        setPopupWindow(R.array.event_status, "eventStatus", 3, statusIcon,
                statusTv);
    }

    @OnClick(R.id.layCount)
    void selectDate() {
        dateIcon.setImageResource(R.mipmap.icon_filter_shrink);
        dateTv.setTextColor(getResources().getColor(R.color.color_ff7b29));
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.pop_estimated_time, null);
        BookingPopWindowContent content = new BookingPopWindowContent(_mActivity, contentView);
        BackgroundDarkPopupWindow pop = new BackgroundDarkPopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setDarkColor(Color.parseColor("#a0000000"));
        pop.setAnimationStyle(R.style.PopupAnimation);
        pop.resetDarkPosition();
        pop.darkBelow(dividerView);
        pop.showAsDropDown(dividerView, 0, 0);
        content.setOnConfirmListener(new BookingPopWindowContent.OnConfirmListener() {
            @Override
            public void onConfirm(int datePosition, int statusPosition,
                                  String cusBeginDate, String cusEndData) {

                // Refuses to close when neither a preset, a status nor a custom date was picked.
                // Only the date values are passed on, so statusPosition has no effect on the
                // query.
                if (datePosition == -1 && statusPosition == -1 && TextUtils.isEmpty(cusBeginDate)
                        && TextUtils.isEmpty(cusEndData)) {
                    ToastUtils.showShort("请选择查询条件");
                } else {
                    pop.dismiss();
                    handleMoreFilter(datePosition, cusBeginDate, cusEndData);
                }

            }
        });

        // Lets the popup content close the window through its own dismiss callback.
        content.setOnDismissListener(new BookingPopWindowContent.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
            }
        });
        // Puts the date header icon and colour back however the popup was closed.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dateIcon.setImageResource(R.mipmap.icon_filter_expand);
                dateTv.setTextColor(getResources().getColor(R.color.color_666666));
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    private void handleMoreFilter(int datePosition, String cusBeginDate, String cusEndData) {
        // Position 2 is today only. Position 3 is today and the six days before it, seven days
        // inclusive. Any higher position starts 30 days before today. Position 1 or lower,
        // including -1, clears both bounds.
        if (datePosition > 1) {
            String curDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            switch (datePosition) {
                case 1:
                    dateTv.setText("全部时间");
                    mParam.remove("startTime");
                    mParam.remove("endTime");
                    break;
                case 2:
                    mParam.put("startTime", curDate);
                    mParam.put("endTime", curDate);
                    dateTv.setText("当天");
                    break;
                case 3:
                    // Going back six days means that on the 10th of a month the range runs from
                    // the 4th through the 10th.
                    calendar.add(Calendar.DAY_OF_MONTH, -6);
                    Date time = calendar.getTime();
                    String start = new SimpleDateFormat("yyyy-MM-dd").format(time);
                    mParam.put("startTime", start);
                    mParam.put("endTime", curDate);
                    dateTv.setText("一周内");
                    break;
                default:
                    calendar.add(Calendar.DAY_OF_MONTH, -30);
                    Date time1 = calendar.getTime();
                    String start1 = new SimpleDateFormat("yyyy-MM-dd").format(time1);
                    LogUtils.e("一月内=" + start1);
                    mParam.put("startTime", start1);
                    mParam.put("endTime", curDate);
                    dateTv.setText("一月内");
                    break;
            }
        } else {
            dateTv.setText("全部时间");
            mParam.remove("startTime");
            mParam.remove("endTime");
        }
        // A custom range overrides any preset, but only when both ends are given. If only one end
        // is filled, it is ignored and the preset result stays.
        if (!TextUtils.isEmpty(cusBeginDate) && !TextUtils.isEmpty(cusEndData)) {
            mParam.put("startTime", cusBeginDate);
            mParam.put("endTime", cusEndData);
            dateTv.setText("区域时间");
        }
        // Reposts the map and jumps to the top so the new results are seen from their first row.
        mViewModel.getParamsLiveData().setValue(mParam);
        mRecyclerView.scrollToPosition(0);
    }


    /**
     * Builds popup rows from a string-array resource. Each row's id is its index, and the row
     * whose index is stored under `name` is marked selected, defaulting to row 0.
     */
    private void setPopupWindow(int arr, String name, int type, final ImageView icon, final TextView textView) {
        String[] consult = ResourceUtil.getStringArray(arr, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.isSelect = SPUtils.getInstance("syyl").getInt(name, 0) == i;
            model.leftText = consult[i];
            model.leftId = i;
            data.add(model);
        }
        showPopupWindow(data, type, icon, textView);
    }

    /**
     * Shows a filter popup below the divider with the area under it darkened, and highlights the
     * header while open. `type` decides which query key a click writes.
     */
    private void showPopupWindow(List<CustomerFilterModel> data, int type, final ImageView icon, final
    TextView textView) {
        icon.setImageResource(R.mipmap.icon_filter_shrink);
        textView.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity));
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.pop_up_content, null);
        CustomerFilterContent content = new CustomerFilterContent(view, data);
        BackgroundDarkPopupWindow pop = new BackgroundDarkPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setDarkColor(Color.parseColor("#77000000"));
        pop.setAnimationStyle(R.style.PopupAnimation);
        pop.resetDarkPosition();
        pop.darkBelow(dividerView);
        pop.showAsDropDown(dividerView, 0, 0);

        content.setOnItemClickListener(new CustomerFilterContent.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                // Row 0 is always the "all" choice and removes the key. Any other row writes
                // leftId and shows the row's text. The chosen position is saved so the next popup
                // preselects it.
                switch (type) {
                    case 1:
                        if (position == 0) {
                            typeTv.setText("全部类型");
                            mParam.remove("type");
                        } else {
                            mParam.put("type", model.leftId);
                            typeTv.setText(model.leftText);
                        }
                        SPUtils.getInstance("syyl").put("eventType", position);
                        break;
                    case 2:
                        if (position == 0) {
                            originTv.setText("全部来源");
                            mParam.remove("originId");
                        } else {
                            mParam.put("originId", model.leftId);
                            originTv.setText(model.leftText);
                        }
                        SPUtils.getInstance("syyl").put("eventOrigin", position);
                        break;
                    case 3:
                        if (position == 0) {
                            statusTv.setText("全部状态");
                            mParam.remove("eventStatus");
                        } else {
                            mParam.put("eventStatus", model.leftId);
                            statusTv.setText(model.leftText);
                        }
                        SPUtils.getInstance("syyl").put("eventStatus", position);
                        break;
                    default:
                        break;
                }
                // Every click reposts the filters, scrolls to the top and closes the popup, which
                // triggers the dismiss listener below.
                mViewModel.getParamsLiveData().setValue(mParam);
                mRecyclerView.scrollToPosition(0);
                pop.dismiss();
            }
        });

        // Puts the header icon and text colour back to the collapsed state.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                icon.setImageResource(R.mipmap.icon_filter_expand);
                textView.setTextColor(ResourceUtil.getResourceColor(R.color.color_666666, _mActivity));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onData(EventModel model) {
        if (model.getType() == 45) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        } else if (model.getType() == 46) {
            refresh();
        }
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        SPUtils.getInstance("syyl").remove("eventType");
        SPUtils.getInstance("syyl").remove("eventOrigin");
        SPUtils.getInstance("syyl").remove("eventStatus");
        SPUtils.getInstance("syyl").remove("bookCurrentEndDate");
        SPUtils.getInstance("syyl").remove("bookCurrentBeginDate");
        SPUtils.getInstance("syyl").remove("bookDatePosition");
        EventBus.getDefault().unregister(this);
    }
}
