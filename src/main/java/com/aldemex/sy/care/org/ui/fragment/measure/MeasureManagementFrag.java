/*
 * Lists measurement records for the current organization in a paged RecyclerView and lets the user
 * filter them by date range and member name. Every filter path edits the shared mParam map and
 * republishes it through the view model's params LiveData. Observers registered in
 * onEnterAnimationEnd push each resulting PagedList into MeasureAdapter, hide the loading dialog
 * and toast errors. Opening a record's detail depends on the permission menu passed in as
 * "menuBean": a click starts ApartmentMeasureDescFrag only when a child menu carries the matching
 * detail name. EventBus events switch to the empty view or drop the name filter, so the
 * registration in initChildView is paired with unregistering in onDestroy.
 */
package com.aldemex.sy.care.org.ui.fragment.measure;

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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.BackgroundDarkPopupWindow;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.MeasureAdapter;
import com.aldemex.sy.care.org.manager.BookingPopWindowContent;
import com.aldemex.sy.care.org.model.ApartmentMeasureNeedBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.MeasureModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.measure.ApartmentMeasureDescFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.webview.WebViewFrag;
import com.aldemex.sy.care.org.viewmodel.MeasureViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeasureManagementFrag extends BaseFrag {
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.date)
    TextView dateTv;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    private MeasureAdapter mAdapter;
    private MeasureViewModel mViewModel;
    private boolean descClick;
    /**
     * Query parameters shared by every filter: orgId, beginDate, endDate and memberName. The same
     * map instance is republished after each change, so keys left in it keep applying to later
     * loads.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();
    private String mSearchKey;
    /**
     * Detail-level permission entries taken from the first child menu of permissionBean; null when
     * no menu or no children were passed.
     */
    private List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;
    private PermissionsMenuBean.DataBean.RecordsBean permissionBean;

    public static MeasureManagementFrag getInstance(Bundle bundle) {
        MeasureManagementFrag managementFrag = new MeasureManagementFrag();
        managementFrag.setArguments(bundle);
        return managementFrag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();

        if (bundle != null) {
            // Without arguments permissionBean stays null, and every item click then ends in the
            // no-permission toast.
            permissionBean = bundle.getParcelable("menuBean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered when the view is built and unregistered in onDestroy, so the subscriber
        // method only receives events while this fragment exists.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_measure_management, container, false);

        unbinder = ButterKnife.bind(this, view);
        setTitle("量测管理", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.mipmap.btn_nav_add);
        // Scoped to this fragment, so the view model and its LiveData survive configuration
        // changes of this fragment.
        mViewModel = ViewModelProviders.of(this).get(MeasureViewModel.class);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_ff8045));

        // initListener reads permissionBean, which onAttach has already filled.
        initListener();
        return view;
    }

    private void initListener() {
        //获取权限
        if (permissionBean != null) {
            List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX> listData = permissionBean.getChildMenus();
            // Only the first child menu is consulted; any later entries in listData are ignored.
            if (listData != null && listData.size() > 0) {
                //实际列表数据
                childBeans = listData.get(0).getChildMenus();
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(
                new CustomRecyclerViewDivider(_mActivity,
                        RecyclerView.HORIZONTAL,
                        DisplayUtil.dp(_mActivity, 12),
                        ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity),
                        DisplayUtil.dp(_mActivity, 16),
                        DisplayUtil.dp(_mActivity, 16)));

        mAdapter = new MeasureAdapter(new DiffUtil.ItemCallback<MeasureModel.RecordsBean>() {

            @Override
            public boolean areItemsTheSame(MeasureModel.RecordsBean oldItem, MeasureModel.RecordsBean newItem) {
                // Rows are matched by member id, so DiffUtil treats a new record with the same
                // member as the same row.
                return oldItem.getMemberId() == newItem.getMemberId();
            }

            @Override
            public boolean areContentsTheSame(MeasureModel.RecordsBean oldItem, MeasureModel.RecordsBean newItem) {
                // Contents count as unchanged only for the very same object instance, so any newly
                // loaded object for a matching member is rebound.
                return oldItem == newItem;
            }
        }, _mActivity);
        mRecyclerView.setAdapter(mAdapter);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeLayout.setRefreshing(true);
                refresh();
            }
        });
    }

    /**
     * Reissues the current parameters unchanged and scrolls back to the first row.
     */
    private void refresh() {
        swipeLayout.setRefreshing(false);
        mViewModel.getParamsLiveData().setValue(mParam);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        //message
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // A false loading value closes the dialog opened by showDialog; true values do
                // nothing here.
                if (!aBoolean)
                    hideDialog();
            }
        });
        //data
        mViewModel.getMeasureLiveData().observe(this, new Observer<PagedList<MeasureModel.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<MeasureModel.RecordsBean> recordsBeans) {
                // Any new list hides the empty view; only a type 33 event shows it again.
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

        // The observers are attached before the first parameters are published, and the dialog is
        // opened so the loading observer can close it.
        showDialog();
        //获取量测列表数据
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        // orgId from the stored preferences is added before this first publish, and no path
        // removes it, so every later query keeps it.
        mViewModel.getParamsLiveData().setValue(mParam);
        mAdapter.setOnItemClickListener(new MeasureAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, MeasureModel.RecordsBean model) {
                // A missing or empty permission list goes straight to the no-permission toast.
                if (childBeans != null && childBeans.size() > 0) {
                    //遍历细分权限按钮
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean : childBeans) {
                        // Each child menu with the detail name starts the detail screen with the
                        // record's member data, businessType 3 and that child menu as its
                        // permission set.
                        if (childBean.getName().equals("量测管理详情")) {
                            descClick = true;
                            ApartmentMeasureNeedBean bean = new ApartmentMeasureNeedBean();
                            // The numeric age is turned into text by concatenating it with an
                            // empty string.
                            bean.setAge(model.getAge() + "");
                            bean.setMemberId(model.getMemberId());
                            bean.setName(model.getMemberName());
                            bean.setRoom(model.getRoom());
                            bean.setSex(model.getSex());
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("model", bean);
                            bundle.putInt("businessType", 3);
                            //带上照护的菜单权限
                            bundle.putParcelable("menuBean", childBean);
                            start(ApartmentMeasureDescFrag.getInstance(bundle));
                        }
                    }
                    //如果说所有按钮均无某项权限，给予提示
                    if (!descClick) {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                } else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });
        // The add icon opens WebViewFrag, with the batch-measure label under "from".
        mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("from", "批量量测");
                start(WebViewFrag.getInstance(bundle));
            }
        });
    }

    @OnClick(R.id.date)
    void chooseDate() {
        final View view = LayoutInflater.from(_mActivity).inflate(R.layout.pop_estimated_time, null);
        final BookingPopWindowContent content = new BookingPopWindowContent(_mActivity, view);
        // Full-width popup anchored below the date row ll_date.
        final BackgroundDarkPopupWindow pop = new BackgroundDarkPopupWindow(view
                , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, with a background drawable, so a touch outside the popup dismisses it.
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setDarkColor(Color.parseColor("#a0000000"));
        pop.setAnimationStyle(R.style.PopupAnimation);
        pop.resetDarkPosition();
        pop.darkBelow(ll_date);
        pop.showAsDropDown(ll_date, 0, 0);
        content.setOnConfirmListener(new BookingPopWindowContent.OnConfirmListener() {
            @Override
            public void onConfirm(int datePosition, int statusPosition, String cusBeginDate, String cusEndData) {

                // Confirm is refused only when no preset, no status and neither custom date was
                // picked; otherwise the popup closes and the date choice is applied.
                // statusPosition is checked here but not passed on to handleMoreFilter.
                if (datePosition == -1 && statusPosition == -1
                        && TextUtils.isEmpty(cusBeginDate)
                        && TextUtils.isEmpty(cusEndData)) {
                    ToastUtils.showShort("请选择查询条件");
                } else {
                    pop.dismiss();
                    handleMoreFilter(datePosition, cusBeginDate, cusEndData);
                }
            }
        });
        content.setOnDismissListener(new BookingPopWindowContent.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    private void handleMoreFilter(int datePosition, String cusBeginDate, String cusEndData) {
        // Positions 2 and above are presets: 2 is today, 3 the last seven days and any higher
        // value the last thirty days. Anything below 2, including -1 for no choice, clears the
        // date range.
        if (datePosition >= 2) {//说明选择了哪个日期选项
            String nowString = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));//当天日期
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            switch (datePosition) {
                case 1:
                    //全部
                    dateTv.setText("全部");
                    mParam.remove("beginDate");
                    mParam.remove("endDate");
                    break;
                case 2:
                    //当天
                    mParam.put("beginDate", nowString);
                    mParam.put("endDate", nowString);
                    dateTv.setText("当天");
                    break;
                case 3:
                    //一周内
                    calendar.add(Calendar.DAY_OF_MONTH, -6);//近七天
                    Date beginDate = calendar.getTime();
                    String endDate = new SimpleDateFormat("yyyy-MM-dd").format(beginDate);
                    mParam.put("beginDate", endDate);
                    mParam.put("endDate", nowString);
                    dateTv.setText("一周内");
                    break;
                default:
                    //一月内
                    calendar.add(Calendar.DAY_OF_MONTH, -30);//近30天
                    Date beginDate2 = calendar.getTime();
                    String endDate2 = new SimpleDateFormat("yyyy-MM-dd").format(beginDate2);
                    mParam.put("beginDate", endDate2);
                    mParam.put("endDate", nowString);
                    dateTv.setText("一月内");
                    break;
            }
        } else {
            dateTv.setText("全部");
            mParam.remove("beginDate");
            mParam.remove("endDate");
        }
        // Custom dates are applied after the preset and replace its range only when both are
        // non-empty; the label then shows begin and end joined by a hyphen. If either custom date
        // is empty, the preset stays in place.
        if (!TextUtils.isEmpty(cusBeginDate) && !TextUtils.isEmpty(cusEndData)) {
            mParam.put("beginDate", cusBeginDate);
            mParam.put("endDate", cusEndData);
            dateTv.setText(cusBeginDate + "-" + cusEndData);
        }
        // Shows the loading dialog and republishes, just as the first load did.
        showDialog();
        mViewModel.getParamsLiveData().setValue(mParam);
        mRecyclerView.scrollToPosition(0);
    }

    @OnTextChanged(R.id.keyWord)
    void onInputChange(CharSequence editable, int start, int before, int count) {
        // Each keystroke republishes mParam, so typing a name issues one query per change.
        mSearchKey = editable.toString();
        if (!TextUtils.isEmpty(mSearchKey)) {
            // A non-empty box sets the name filter alongside any date range already in mParam.
            mParam.put("memberName", mSearchKey);
            mViewModel.getParamsLiveData().setValue(mParam);
            mRecyclerView.scrollToPosition(0);
        } else {
            //从有到无
            mParam.remove("memberName");
            // Emptying the box drops only the name filter and keeps any date range.
            mViewModel.getParamsLiveData().setValue(mParam);
            mRecyclerView.scrollToPosition(0);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        // Type 34 drops the name filter and reloads. Type 33 swaps the list for the empty view,
        // and any other type is ignored.
        if (model.getType() == 34) {
            mParam.remove("memberName");
            mViewModel.getParamsLiveData().setValue(mParam);
            mRecyclerView.scrollToPosition(0);
        } else if (model.getType() == 33) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the unbind and the unregister rely on initChildView having run for this instance.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
