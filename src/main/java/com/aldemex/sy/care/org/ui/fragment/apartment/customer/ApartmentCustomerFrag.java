/*
 * Shows a paged, filterable list of apartment customers and gates the add and detail actions on
 * permission entries passed in as arguments. Three single-choice drop-downs and a "more" panel all
 * write into one shared parameter map. That map is republished to the view model's params LiveData
 * after each change. The view model's customer PagedList LiveData feeds the adapter, and its
 * loading and error LiveData close the dialog or show a toast. Each drop-down's selected index is
 * kept in the "syyl" SPUtils store so reopening marks it, and those keys are cleared in onDestroy.
 * EventBus events either switch to the empty view or strip the filters and republish.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.customer;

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
import com.aldemex.sy.care.org.adapter.ApartmentCustomerAdapter;
import com.aldemex.sy.care.org.manager.CustomerFilterContent;
import com.aldemex.sy.care.org.manager.MorePopWindowContent;
import com.aldemex.sy.care.org.model.ApartmentCustomerBean;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.webview.WebViewFrag;
import com.aldemex.sy.care.org.ui.fragment.home.SearchFrag;
import com.aldemex.sy.care.org.viewmodel.ApartmentViewModel;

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

public class ApartmentCustomerFrag extends BaseFrag {
    /**
     * Permission entries under the first child menu of permissionBean, filled in
     * initRefreshLayout. When null or empty, every gated action shows the no-permission toast. The
     * list is also handed to SearchFrag.
     */
    private ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;
    //权限菜单
    private PermissionsMenuBean.DataBean.RecordsBean permissionBean;
    private ApartmentCustomerAdapter mAdapter;
    //空视图
    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    private Unbinder unbinder;
    @BindView(R.id.divider)
    View dividerView;
    //抽屉控件
    @BindView(R.id.consult)
    TextView mConsult;
    @BindView(R.id.consultIcon)
    ImageView mConsultIcon;
    @BindView(R.id.willing)
    TextView mWilling;
    @BindView(R.id.willingIcon)
    ImageView mWillingIcon;
    //跟进
    @BindView(R.id.count)
    TextView mAssessStatus;
    @BindView(R.id.countIcon)
    ImageView mCountIcon;
    //更多
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.moreIcon)
    ImageView moreIcon;

    //emptyView
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;
    private ApartmentViewModel mViewModel;
    /**
     * Shared query map. orgId is put once, then the filter handlers add or remove keys and the
     * same instance is published again each time.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Set when a matching permission entry is found in the click loops below, and read after each
     * loop to decide whether to show the no-permission toast.
     */
    private boolean addClick;
    private boolean descClick;

    /**
     * Expects a bundle carrying a parcelable under "menuBean", which onAttach reads.
     */
    public static ApartmentCustomerFrag getInstance(Bundle bundle) {
        ApartmentCustomerFrag fragment = new ApartmentCustomerFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read here, before initChildView, so initRefreshLayout can derive childBeans from it.
        // Without arguments both stay null and every gated action is refused.
        Bundle arguments = getArguments();
        if (arguments != null) {
            permissionBean = arguments.getParcelable("menuBean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onDataEmpty gets main-thread events
        // only while the fragment exists.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_customer_manage, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitle("客户管理", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.mipmap.btn_nav_add);
        mAssessStatus.setText("评估状态");
        //RecyclerView设置
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));
        mViewModel = ViewModelProviders.of(this).get(ApartmentViewModel.class);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_ff8045));
        mAdapter = new ApartmentCustomerAdapter(new DiffUtil.ItemCallback<ApartmentCustomerBean.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(ApartmentCustomerBean.RecordsBean oldItem, ApartmentCustomerBean.RecordsBean newItem) {
                // Rows are matched by id, while contents compare by reference, so a reloaded
                // object with the same id counts as changed and is rebound.
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(ApartmentCustomerBean.RecordsBean oldItem, ApartmentCustomerBean.RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, _mActivity);
        mRecyclerView.setAdapter(mAdapter);
        // Besides the swipe listener, this fills childBeans from permissionBean, which the click
        // handlers registered later rely on.
        initRefreshLayout();
        return view;
    }

    @Override
    public void onEnterAnimationEnd(final Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Observers and the first parameter publish are set up only after the enter transition
        // ends, so the initial query starts then.
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a false value closes the dialog; a null value would throw when unboxed.
                if (!aBoolean) {
                    hideDialog();
                }
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        mViewModel.getCustomerListLD().observe(this, new Observer<PagedList<ApartmentCustomerBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<ApartmentCustomerBean.RecordsBean> recordsBeans) {
                // Any new page list hides the empty view that onDataEmpty may have shown.
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.submitList(recordsBeans);
            }
        });
        // Seeds the map with the organisation id from the "syyl" store and the isDesc value, then
        // publishes it as the first query.
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mParam.put("isDesc", "123");
        mViewModel.getParamsLiveData().setValue(mParam);
        mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add page only if a permission entry named "新增" exists; otherwise it
                // toasts.
                if (childBeans != null && childBeans.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX child : childBeans) {
                        if (child.getName().equals("新增")) {
                            addClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putString("from", "新增客户公寓");
                            start(WebViewFrag.getInstance(bundle));
                        }
                    }
                    if (!addClick) {//如果没点击
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                } else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });
        mAdapter.setOnItemClickListener(new ApartmentCustomerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, ApartmentCustomerBean.RecordsBean model) {
                // Rows use the same gate with an entry named "客户详情". That entry is passed on as
                // the detail page's menuBean together with the clicked row.
                if (childBeans != null && childBeans.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX child : childBeans) {
                        if (child.getName().equals("客户详情")) {
                            descClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("model", model);
                            bundle.putParcelable("menuBean", child);
                            start(ApartmentCustomerDescFrag.getInstance(bundle));
                        }
                    }
                    if (!descClick) {//如果没点击
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                } else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }

            }
        });
    }

    @OnClick(R.id.consult)
    void consultWay() {
        // Each drop-down passes its string array, the store key holding its last choice, and a
        // type code that picks the branch in showPopupWindow: 1 for consult way, 2 for willing
        // level, 3 for assessment status.
        setPopupWindow(R.array.consult_way, "consultWayPosition", 1, mConsultIcon, mConsult);
    }

    @OnClick(R.id.willing)
    void willLevel() {
        setPopupWindow(R.array.willing_level, "willingLevel", 2, mWillingIcon, mWilling);
    }

    @OnClick(R.id.count)
    void followCount() {
        setPopupWindow(R.array.assessStatus, "followCount", 3, mCountIcon, mAssessStatus);
    }

    private void setPopupWindow(int arr, final String name, final int type, final ImageView icon, final TextView textView) {
        String[] consult = ResourceUtil.getStringArray(arr, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            // Marks the row whose index equals the stored choice; with nothing stored, index 0 is
            // marked. leftId is the array index, so the filter values put into mParam are array
            // positions.
            model.isSelect = SPUtils.getInstance("syyl").getInt(name, 0) == i;
            model.leftText = consult[i];
            model.leftId = i;
            data.add(model);
        }
        showPopupWindow(data, type, icon, textView);
    }

    private void showPopupWindow(List<CustomerFilterModel> data, final int type, final ImageView icon, final TextView textView) {
        // While the window is open the header shows the shrink icon and the highlight colour; the
        // dismiss listener below restores both.
        icon.setImageResource(R.mipmap.icon_filter_shrink);
        textView.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity));
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.pop_up_content, null);
        final CustomerFilterContent content = new CustomerFilterContent(view, data);
        final BackgroundDarkPopupWindow pop = new BackgroundDarkPopupWindow(view, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // A focusable window with a background drawable lets the platform close it on outside taps
        // or back.
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setDarkColor(Color.parseColor("#77000000"));
        pop.setAnimationStyle(R.style.PopupAnimation);
        pop.resetDarkPosition();
        // Dims only the area below the filter bar divider and drops the window down from it.
        pop.darkBelow(dividerView);
        pop.showAsDropDown(dividerView, 0, 0);
        content.setOnItemClickListener(new CustomerFilterContent.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                switch (type) {
                    case 1:
                        // Position 0 is the reset row: it restores the label and drops the key.
                        // For example, choosing row 2 of the consult ways puts advisory=2 and
                        // shows that row's text.
                        if (position == 0) {
                            mConsult.setText("咨询方式");
                            mParam.remove("advisory");
                        } else {
                            mParam.put("advisory", model.leftId);
                            mConsult.setText(model.leftText);
                        }
                        SPUtils.getInstance("syyl").put("consultWayPosition", position);
                        break;
                    case 2:
                        if (position == 0) {
                            mWilling.setText("意向等级");
                            mParam.remove("intentionLevel");
                        } else {
                            // Willing level is filtered by the row's text, not its index.
                            mParam.put("intentionLevel", model.leftText);
                            mWilling.setText(model.leftText);
                        }
                        SPUtils.getInstance("syyl").put("willingLevel", position);
                        break;
                    // Type 3, and any other code, lands here.
                    default:
                        if (position == 0) {
                            mAssessStatus.setText("评估状态");
                            mParam.remove("assessStatus");
                        } else {
                            mParam.put("assessStatus", model.leftId);
                            mAssessStatus.setText(model.leftText);
                        }
                        // Each stored key must match the name passed to setPopupWindow, so the
                        // next opening marks this row.
                        SPUtils.getInstance("syyl").put("followCount", position);
                        break;
                }
                // The dialog stays up until the loading LiveData reports false.
                showDialog();
                mViewModel.getParamsLiveData().setValue(mParam);
                // Scrolls to the top so the refreshed list is shown from its first row.
                mRecyclerView.scrollToPosition(0);
                pop.dismiss();
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                icon.setImageResource(R.mipmap.icon_filter_expand);
                textView.setTextColor(ResourceUtil.getResourceColor(R.color.color_666666, _mActivity));
            }
        });
    }

    @OnClick(R.id.more)
    void more() {
        moreIcon.setImageResource(R.mipmap.icon_filter_shrink);
        more.setTextColor(getResources().getColor(R.color.color_ff7b29));
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.pop_more, null);
        final MorePopWindowContent content = new MorePopWindowContent(_mActivity, contentView, 2);
        final BackgroundDarkPopupWindow pop = new BackgroundDarkPopupWindow(contentView, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setDarkColor(Color.parseColor("#a0000000"));
        pop.setAnimationStyle(R.style.PopupAnimation);
        pop.resetDarkPosition();
        pop.darkBelow(dividerView);
        pop.showAsDropDown(dividerView, 0, 0);
        content.setOnConfirmListener(new MorePopWindowContent.OnConfirmListener() {
            @Override
            public void onConfirm(int datePosition, int statusPosition, String cusBeginDate, String cusEndData, Integer[] ids) {
                // A position of -1 and empty dates mean nothing was chosen, so the panel stays
                // open with a hint instead of querying.
                if (datePosition == -1 && statusPosition == -1 && TextUtils.isEmpty(cusBeginDate) && TextUtils.isEmpty(cusEndData)) {
                    ToastUtils.showShort("请选择查询条件");
                } else {
                    pop.dismiss();
                    handleMoreFilter(datePosition, statusPosition, cusBeginDate, cusEndData, ids);
                }
            }
        });
        // The panel's own dismiss callback closes the window, which then runs the header reset
        // below.
        content.setOnDismissListener(new MorePopWindowContent.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                moreIcon.setImageResource(R.mipmap.icon_filter_expand);
                more.setTextColor(getResources().getColor(R.color.color_666666));
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    private void handleMoreFilter(int datePosition, int statusPosition, String cusBeginDate, String cusEndData, Integer[] ids) {
        // Positions up to 1, including -1, clear the date range. Above 1, position 2 is today, 3
        // is the last seven days and 4 or more is the last 31 days, each range ending today.
        if (datePosition > 1) {
            String curDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            switch (datePosition) {
                case 1:
                    more.setText("更多");
                    break;
                case 2:
                    mParam.put("start", curDate);
                    mParam.put("end", curDate);
                    more.setText("当天");
                    break;
                case 3:
                    // For example, on the 10th, going back 6 days gives a start on the 4th and an
                    // end on the 10th: seven dates counting both ends.
                    calendar.add(Calendar.DATE, -6);
                    Date time = calendar.getTime();
                    String formatDate = new SimpleDateFormat("yyyy-MM-dd").format(time);
                    LogUtils.e("一周内=" + formatDate);
                    mParam.put("start", formatDate);
                    mParam.put("end", curDate);
                    more.setText("一周内");
                    break;
                default:
                    // Thirty days back to today covers 31 dates when both ends count.
                    calendar.add(Calendar.DATE, -30);
                    Date time1 = calendar.getTime();
                    String formatDate1 = new SimpleDateFormat("yyyy-MM-dd").format(time1);
                    LogUtils.e("一月内=" + formatDate1);
                    mParam.put("start", formatDate1);
                    mParam.put("end", curDate);
                    more.setText("一月内");
                    break;
            }
        } else {
            more.setText("更多");
            mParam.remove("start");
            mParam.remove("end");
        }
        // Status positions above 1 map to ids[statusPosition - 1], so position 2 sends ids[1]. An
        // index past the end of ids throws ArrayIndexOutOfBoundsException.
        if (statusPosition > 1) {
            mParam.put("advisoryStatus", ids[statusPosition - 1]);
        } else {
            mParam.remove("advisoryStatus");
        }
        // The custom range is applied last, so when both dates are set it overrides any preset
        // range put above.
        if (!TextUtils.isEmpty(cusBeginDate) && !TextUtils.isEmpty(cusEndData)) {
            mParam.put("start", cusBeginDate);
            mParam.put("end", cusEndData);
        }
        showDialog();
        mViewModel.getParamsLiveData().setValue(mParam);
        mRecyclerView.scrollToPosition(0);
    }

    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Publishing the unchanged map again is how a pull-to-refresh reaches the view
                // model.
                swipeLayout.setRefreshing(true);
                refresh();
            }
        });
        if (permissionBean != null) {
            List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX> childMenus = permissionBean.getChildMenus();
            //列表权限
            if (childMenus != null && childMenus.size() > 0) {
                // Only the first child menu's children are used. The cast needs that list to be an
                // ArrayList, the type that putParcelableArrayList in clickSearch takes.
                childBeans = (ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX>) childMenus.get(0).getChildMenus();
            }
        }
    }

    private void refresh() {
        // The spinner is hidden at once rather than when the reload ends.
        swipeLayout.setRefreshing(false);
        mViewModel.getParamsLiveData().setValue(mParam);
        mRecyclerView.scrollToPosition(0);
    }

    @OnClick(R.id.search)
    void clickSearch() {
        Bundle bundle = new Bundle();
        bundle.putInt("from", 2);
        bundle.putParcelableArrayList("childBeans", childBeans);
        start(SearchFrag.getInstance(bundle));
    }


    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        // Type 1 swaps the list for the empty view. Type 10 strips every filter key, including
        // isDesc, leaving orgId, then republishes and scrolls to the top. Other types are ignored.
        if (model.getType() == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        } else if (model.getType() == 10) {
            mParam.remove("start");
            mParam.remove("end");
            mParam.remove("advisoryStatus");
            mParam.remove("advisory");
            mParam.remove("intentionLevel");
            mParam.remove("assessStatus");
            mParam.remove("isDesc");
            mViewModel.getParamsLiveData().setValue(mParam);
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Clears the stored selections so a later instance's drop-downs start with row 0 marked.
        // EventBus is unregistered last, matching the register call in initChildView.
        SPUtils.getInstance("syyl").remove("consultWayPosition");
        SPUtils.getInstance("syyl").remove("willingLevel");
        SPUtils.getInstance("syyl").remove("followCount");
        SPUtils.getInstance("syyl").remove("datePosition");
        SPUtils.getInstance("syyl").remove("statusPosition");
        SPUtils.getInstance("syyl").remove("dateText");
        SPUtils.getInstance("syyl").remove("statusText");
        SPUtils.getInstance("syyl").remove("currentBeginDate");
        SPUtils.getInstance("syyl").remove("currentEndDate");
        EventBus.getDefault().unregister(this);
    }
}
