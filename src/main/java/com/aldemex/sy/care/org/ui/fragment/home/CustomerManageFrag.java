/*
 * Shows a paged, filterable list of customers and rebuilds it whenever the shared filter map
 * mParam changes. The map is pushed into the view model's params LiveData, and the view model
 * answers through the list, loading and error LiveData watched in onEnterAnimationEnd. Each filter
 * popup writes its own keys into mParam and stores the chosen row in the "syyl" preferences, so
 * the popup reopens with that row highlighted. EventBus messages show the empty state or reset
 * every filter, and onDestroyView clears the stored rows and unregisters. Opening a customer
 * detail needs a permission menu entry taken from the "menuBean" argument.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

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
import com.aldemex.sy.care.org.adapter.CustomerManageListAdapter;
import com.aldemex.sy.care.org.manager.CustomerFilterContent;
import com.aldemex.sy.care.org.manager.MorePopWindowContent;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.CustomerManageListModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.webview.WebViewFrag;
import com.aldemex.sy.care.org.viewmodel.CustomerManageViewModel;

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

public class CustomerManageFrag extends BaseFrag {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.divider)
    View dividerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.consultIcon)
    ImageView mConsultIcon;

    @BindView(R.id.consult)
    TextView mConsult;

    @BindView(R.id.countIcon)
    ImageView mCountIcon;

    @BindView(R.id.count)
    TextView mCount;

    @BindView(R.id.willingIcon)
    ImageView mWillingIcon;

    @BindView(R.id.willing)
    TextView mWilling;

    @BindView(R.id.moreIcon)
    ImageView moreIcon;

    @BindView(R.id.more)
    TextView more;

    @BindView(R.id.emptyLayout)
    View mEmptyView;

    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;

    @BindView(R.id.emptyText)
    TextView mEmptyText;

    /**
     * Query parameters shared by every filter handler. Each handler adds or removes its own keys
     * and then pushes this same map instance back into the view model, so keys left by earlier
     * filters stay in force until removed.
     */
    private Map<String,Object> mParam = new WeakHashMap<>();

    private Unbinder mUnbinder;
    private CustomerManageViewModel mViewModel;
    private CustomerManageListAdapter mAdapter;
    private boolean descClick,addClick;

    /**
     * Child permission entries of the first child menu of permissionBean. Item clicks scan them
     * for the customer-detail entry, and the search screen receives them; they stay null when the
     * argument or its child menus are missing.
     */
    private ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;
    private PermissionsMenuBean.DataBean.RecordsBean permissionBean;
    
    /**
     * The bundle is expected to carry the permission menu under "menuBean", which onAttach reads.
     */
    public static CustomerManageFrag getInstance(Bundle bundle){
        CustomerManageFrag frag = new CustomerManageFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A missing bundle leaves permissionBean null, so every item click later shows the
        // no-permission toast.
        Bundle arguments = getArguments();
        if (arguments != null) {
            permissionBean = arguments.getParcelable("menuBean");
        }
    }
    
    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; registering again without that would make
        // EventBus reject a second registration.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_customer_manage, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("客户管理",R.color.color_333333,true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.mipmap.btn_nav_add);
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, DisplayUtil.dp(_mActivity, 1)
                , ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity),
                DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));
        // The view model is scoped to this fragment, so its LiveData outlive view recreation but
        // not the fragment itself.
        mViewModel = ViewModelProviders.of(this).get(CustomerManageViewModel.class);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_ff8045));
        initRefreshLayout();
        return view;
    }

    private void initRefreshLayout() {
        if (permissionBean != null) {
            List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX> childMenus = permissionBean.getChildMenus();
            if(childMenus != null && childMenus.size()>0){
                // Kept as an ArrayList because clickSearch hands it to putParcelableArrayList,
                // which takes only that type.
                childBeans = (ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX>) childMenus.get(0).getChildMenus();
            }
        }
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is switched on here, but refresh turns it off straight away, so the
                // loading dialog is never shown on pull-to-refresh.
                swipeLayout.setRefreshing(true);
                refresh();
            }
        });
    }

    private void refresh() {
        // Re-sending the unchanged map makes the view model reload from the first page with the
        // current filters; scrolling to 0 keeps the user from landing mid-list in the new data.
        swipeLayout.setRefreshing(false);
        mViewModel.getParamsLiveData().setValue(mParam);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mCount.setText("跟进次数");
        // The adapter and all observers are set up only after the enter animation ends, so the
        // first request and list layout do not compete with the transition.
        mAdapter = new CustomerManageListAdapter(new DiffUtil.ItemCallback<CustomerManageListModel.RecordsModel>() {
            @Override
            public boolean areItemsTheSame(CustomerManageListModel.RecordsModel oldItem, CustomerManageListModel.RecordsModel newItem) {
                // Rows are matched by id, so a reloaded record takes the same row's place rather
                // than being removed and inserted.
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(CustomerManageListModel.RecordsModel oldItem, CustomerManageListModel.RecordsModel newItem) {
                // Contents are compared by reference, so any freshly loaded object counts as
                // changed and its row is redrawn even when its fields are equal.
                return oldItem == newItem;
            }
        },_mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mViewModel.getOrgListLiveData().observe(this, new Observer<PagedList<CustomerManageListModel.RecordsModel>>() {
            @Override
            public void onChanged(@Nullable PagedList<CustomerManageListModel.RecordsModel> recordsEntities) {
                // Every new paged list hides the empty view that onDataEmpty may have shown, so a
                // later non-empty result brings the list back.
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.submitList(recordsEntities);
            }
        });
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a false value acts; a true value does nothing here, because the filter
                // handlers call showDialog themselves before pushing parameters.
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
        mAdapter.setOnItemClickListener(new CustomerManageListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, CustomerManageListModel.RecordsModel model) {
                // The detail screen opens only if a child permission named customer detail exists;
                // it receives the record id, its advisory status and that child entry so the next
                // screen can check its own permissions.
                if(childBeans != null && childBeans.size()>0){
                    for(PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean:childBeans){
                        if(childBean.getName().equals("客户详情")){
                            descClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", model.getId());
                            bundle.putInt("status",model.getAdvisoryStatus());
                            bundle.putParcelable("menuBean", childBean);
                            start(CustomerDetailFrag.getInstance(bundle));
                        }
                    }
                    if(!descClick){
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                }else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });
        // The first load asks for the stored organisation id with a page size of 10; every later
        // push reuses these two keys because they are never removed.
        mParam.put("orgId",SPUtils.getInstance("syyl").getInt("orgId"));
        mParam.put("size",10);
        mViewModel.getParamsLiveData().setValue(mParam);

        // The add button in the title bar opens the web form for adding a customer.
        mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("from","新增客户");
                start(WebViewFrag.getInstance(bundle));
            }
        });
    }

    /**
     * The search screen gets mode 1 and the same permission children, so it can apply the same
     * detail-access check.
     */
    @OnClick(R.id.nav_search_container)
    void clickSearch(){
        Bundle bundle = new Bundle();
        bundle.putInt("from",1);
        bundle.putParcelableArrayList("childBeans",childBeans);
        start(SearchFrag.getInstance(bundle));
    }

    /**
     * 咨询方式
     */
    @OnClick(R.id.consultLayout)
    void consultWay(){
        // The preference key passed here must match the key that showPopupWindow writes for type
        // 1, or the highlighted row would not follow the last choice.
        setPopupWindow(R.array.consult_way,"consultWayPosition",1,mConsultIcon,mConsult);
    }
    /**
     * 意向等级
     */
    @OnClick(R.id.willingLayout)
    void willLevel(){
        setPopupWindow(R.array.willing_level,"willingLevel",2,mWillingIcon,mWilling);
    }
    /**
     * 跟进次数
     */
    @OnClick(R.id.countLayout)
    void followCount(){
        setPopupWindow(R.array.follow_count,"followCount",3,mCountIcon,mCount);
    }

    @OnClick(R.id.moreLayout)
    void more(){
        // The tab turns highlighted while its popup is open; the popup's dismiss listener turns it
        // back.
        moreIcon.setImageResource(R.mipmap.icon_filter_shrink);
        more.setTextColor(getResources().getColor(R.color.color_ff7b29));
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.pop_more, null);

        // The third argument selects the customer-list variant of the popup content.
        MorePopWindowContent content = new MorePopWindowContent(_mActivity,contentView,1);
        BackgroundDarkPopupWindow pop = new BackgroundDarkPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background drawable set, the popup closes on an outside touch or back
        // press, which then runs the dismiss listener that restores the tab.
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
                // Confirm is refused only when no preset date, no status and neither custom date
                // is chosen; a single custom date passes this check but handleMoreFilter then
                // ignores it.
                if(datePosition == -1 && statusPosition == -1 && TextUtils.isEmpty(cusBeginDate) && TextUtils.isEmpty(cusEndData)){
                    ToastUtils.showShort("请选择查询条件");
                }else {
                    pop.dismiss();
                    handleMoreFilter(datePosition, statusPosition, cusBeginDate, cusEndData);
                }

            }
        });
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
    private void handleMoreFilter(int datePosition, int statusPosition, String cusBeginDate, String cusEndData) {
        // Positions 0 and 1 (and -1 for none) remove the date range; 2 is today, 3 is the last
        // week and 4 or more the last month, each as yyyy-MM-dd strings.
        if(datePosition>1){
            //格式化当前时间
            String curDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
            //当前时间
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new java.util.Date());
            switch (datePosition) {
                case 1://更多
                    more.setText("更多");
                    break;
                case 2://当天,开始和结束日期被设置为当前时间
                    mParam.put("start", curDate);
                    mParam.put("end", curDate);
                    more.setText("当天");
                    break;
                case 3://一周内
                    //结束日期为当前时间，开始日期为6天前，一共7天
                    calendar.add(Calendar.DATE, -6);
                    Date weekStart = calendar.getTime();
                    String start = new SimpleDateFormat("yyyy-MM-dd").format(weekStart);
                    LogUtils.e("一周内=" + start);
                    //开始日期为6天前的时间，结束日期为当前时间
                    mParam.put("start", start);
                    mParam.put("end", curDate);
                    more.setText("一周内");
                    break;
                default://一个月内
                    // Thirty days back from the 31st gives the 1st of the same month as the start,
                    // with today as the end.
                    calendar.add(Calendar.DATE, -30);
                    Date monthStart = calendar.getTime();
                    String month = new SimpleDateFormat("yyyy-MM-dd").format(monthStart);
                    LogUtils.e("一月内=" + month);
                    //开始日期为30天前的时间，结束日期为当前时间
                    mParam.put("start", month);
                    mParam.put("end", curDate);
                    more.setText("一月内");
                    break;
            }
        }else {
            more.setText("更多");
            mParam.remove("start");
            mParam.remove("end");
        }
        // The status row becomes advisoryStatus one lower than its position: position 3 sends 2,
        // while 0, 1 and -1 remove the key.
        if(statusPosition>1){
            mParam.put("advisoryStatus",statusPosition-1);
        }else {
            mParam.remove("advisoryStatus");
        }
        // Custom dates are applied last and only as a pair, so they replace any preset range
        // chosen with them while the tab label still shows the preset name.
        if(!TextUtils.isEmpty(cusBeginDate) && !TextUtils.isEmpty(cusEndData)){
            mParam.put("start",cusBeginDate);
            mParam.put("end",cusEndData);
        }
        // The dialog stays up until the loading LiveData reports false.
        showDialog();
        mViewModel.getParamsLiveData().setValue(mParam);
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * Builds one row per entry of the string array, marks the stored row as selected and opens the
     * popup; type 1 is consult way, 2 intention level and 3 follow count.
     */
    private void setPopupWindow(int arr, final String name, final int type, final ImageView icon, final TextView textView) {
        String[] consult = ResourceUtil.getStringArray(arr,_mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            // With nothing stored the default 0 selects the first row, the "all" entry that clears
            // the filter.
            model.isSelect = SPUtils.getInstance("syyl").getInt(name,0) == i;
            model.leftText = consult[i];
            // Only consult-way rows get a numeric id, equal to their index: choosing the third
            // entry sends advisory = 2.
            if(type == 1 && i != 0){
                model.leftId = i;
            }
            data.add(model);
        }
        showPopupWindow(data, type,icon,textView);
    }

    private void showPopupWindow(List<CustomerFilterModel> data, final int type, final ImageView icon, final TextView textView) {
        icon.setImageResource(R.mipmap.icon_filter_shrink);
        textView.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29,_mActivity));
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.pop_up_content, null);
        CustomerFilterContent content = new CustomerFilterContent(view, data);
        final BackgroundDarkPopupWindow pop = new BackgroundDarkPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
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
                // Row 0 of each list removes that filter's keys and restores the tab's default
                // label; any other row sets the keys and shows the chosen text on the tab.
                switch (type) {
                    case 1:
                        if (position == 0) {
                            mConsult.setText("咨询方式");
                            mParam.remove("advisory");
                        } else {
                            mParam.put("advisory", model.leftId);
                            mConsult.setText(model.leftText);
                        }
                        SPUtils.getInstance("syyl").put("consultWayPosition",position);
                        break;
                    case 2:
                        if (position == 0) {
                            mWilling.setText("意向等级");
                            mParam.remove("intentionLevel");
                        } else {
                            // Intention level is sent as the row's display text, not as an index.
                            mParam.put("intentionLevel", model.leftText);
                            mWilling.setText(model.leftText);
                        }
                        SPUtils.getInstance("syyl").put("willingLevel",position);
                        break;
                    default:
                        if (position == 0) {
                            mCount.setText("跟进次数");
                            mParam.remove("orderType");
                            mParam.remove("isDesc");
                        } else {
                            // Row 1 sorts by follow-up count descending; any later row sends an
                            // empty isDesc, so ordering is left to the server's default direction.
                            mParam.put("isDesc", position == 1 ? "desc" : "");
                            mParam.put("orderType", "item_count");
                            mCount.setText(model.leftText);
                        }
                        // The position is stored under the same key setPopupWindow reads, so
                        // reopening this list highlights the row just chosen.
                        SPUtils.getInstance("syyl").put("followCount",position);
                        break;
                }
                // After the change the list is reloaded from the top and the popup closed, which
                // runs the dismiss listener below.
                showDialog();
                mViewModel.getParamsLiveData().setValue(mParam);
                mRecyclerView.scrollToPosition(0);
                pop.dismiss();
            }
        });

        // Runs on every way the popup closes, so the tab icon and colour always return to normal.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                icon.setImageResource(R.mipmap.icon_filter_expand);
                textView.setTextColor(ResourceUtil.getResourceColor(R.color.color_666666,_mActivity));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model){
        // Type 1 swaps the list for the empty view; types 5 and 10 drop every filter key (orgId
        // and size stay), reset all tab labels and stored rows, and reload the unfiltered list.
        if(model.getType() == 1){
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        }else if(model.getType() == 5 || model.getType() == 10){
            mParam.remove("start");
            mParam.remove("end");
            mParam.remove("advisoryStatus");
            mParam.remove("advisory");
            mParam.remove("intentionLevel");
            mParam.remove("orderType");
            mParam.remove("isDesc");
            mConsult.setText("咨询方式");
            mWilling.setText("意向等级");
            mCount.setText("跟进次数");
            more.setText("更多");
            // Clearing the stored rows keeps the popups from highlighting choices that no longer
            // apply after the reset.
            clearStoredFilters();
            mViewModel.getParamsLiveData().setValue(mParam);
            mRecyclerView.scrollToPosition(0);
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Stored filter rows are wiped when the view goes, so the next time this screen opens
        // every popup starts at its first row.
        clearStoredFilters();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes the three popup positions used here and the date, status and custom-date entries
     * kept under the same preference file.
     */
    private void clearStoredFilters() {
        SPUtils.getInstance("syyl").remove("consultWayPosition");
        SPUtils.getInstance("syyl").remove("willingLevel");
        SPUtils.getInstance("syyl").remove("followCount");
        SPUtils.getInstance("syyl").remove("datePosition");
        SPUtils.getInstance("syyl").remove("statusPosition");
        SPUtils.getInstance("syyl").remove("dateText");
        SPUtils.getInstance("syyl").remove("statusText");
        SPUtils.getInstance("syyl").remove("currentBeginDate");
        SPUtils.getInstance("syyl").remove("currentEndDate");
    }
}
