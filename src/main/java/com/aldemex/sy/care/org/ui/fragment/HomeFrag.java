/*
 * Builds the home screen of the care app: a four-column grid of service shortcuts, fixed shortcut
 * buttons, and an organisation header whose look depends on the stored business type (4 selects
 * the apartment layout). Every permission-gated entry goes through checkPermission, which opens a
 * destination only if the server menu list held in menuRecords has a record with exactly that
 * name. Permissions are requested when the view is created and again each time the fragment
 * becomes visible. The LiveData observer registered in onEnterAnimationEnd fills menuRecords and
 * replays any push navigation that arrived before the list loaded. EventBus events switch the
 * organisation or send the user back to login, and all navigation assumes the parent fragment is a
 * MainFrag.
 */
package com.aldemex.sy.care.org.ui.fragment;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.pridevel.corelibrary.util.JsonConvertUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.CustomerDetailChildModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.PushBean;
import com.aldemex.sy.care.org.ui.activity.LoginAct;
import com.aldemex.sy.care.org.ui.fragment.apartment.assess.ApartmentAssessFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.housekeeper.TravelCompanionFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.jiaoban.ShiftReportFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.measure.ApartmentMeasureFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.utility.UtilityManageFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.webview.WebViewFrag;
import com.aldemex.sy.care.org.ui.fragment.assess.AssessFrag;
import com.aldemex.sy.care.org.ui.fragment.booking.BookingListFrag;
import com.aldemex.sy.care.org.ui.fragment.change_apply.ChangeApplyFrag;
import com.aldemex.sy.care.org.ui.fragment.dynamic.PublishListFragment;
import com.aldemex.sy.care.org.ui.fragment.event.EventListFrag;
import com.aldemex.sy.care.org.ui.fragment.home.SelectOrgFrag;
import com.aldemex.sy.care.org.ui.fragment.measure.MeasureManagementFrag;
import com.aldemex.sy.care.org.ui.fragment.message.MessageFrag;
import com.aldemex.sy.care.org.ui.fragment.qingjia.QingJiaListFrag;
import com.aldemex.sy.care.org.ui.fragment.service.ServiceListFrag;
import com.aldemex.sy.care.org.util.updateutil.UpdateAppUtils;
import com.aldemex.sy.care.org.viewmodel.LoginViewModel;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFrag extends BaseFrag {
    private boolean shiftClick;
    /**
     * Apartment-only section, made visible only when the business type is 4 and hidden otherwise.
     */
    @BindView(R.id.home_apartment)
    View ll_apartment;
    private View view;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private Unbinder mUnbinder;

    /**
     * The bundle may carry a PushBean under "data"; onAttach reads it and onEnterAnimationEnd acts
     * on it.
     */
    public static HomeFrag getInstance(Bundle bundle) {
        HomeFrag fragment = new HomeFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    private PushBean pushBean;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Only captured here; the push is acted on later, once the permission observer exists,
            // so a jump can wait for the menu list.
            pushBean = bundle.getParcelable("data");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; onDataEmpty is the subscriber that receives the
        // events.
        EventBus.getDefault().register(this);
        mNavContainer.setVisibility(View.GONE);
        view = inflater.inflate(R.layout.frag_home, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // First permission request; its result is only read by the observer attached in
        // onEnterAnimationEnd, which receives the latest LiveData value when it starts observing.
        mViewModel.getPermissions();
        initView();
        return view;
    }

    private void initView() {
        // Four columns, so the 13 shortcuts fill three full rows plus one tile; the decoration
        // uses the same span count with 25 spacing and no edge spacing.
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 25, false));
        String[] strings = ResourceUtil.getStringArray(R.array.home_names, _mActivity);
        // Icons are paired with R.array.home_names by index, and the same index is the position
        // that clickBtn switches on, so the string array, this array and the switch cases must
        // stay in the same order, with no more strings than the 13 icons here.
        int[] resouceId = new int[]{R.mipmap.icon_succession, R.mipmap.icon_travel_companion, R.mipmap.icon_entrusted,
                R.mipmap.icon_car, R.mipmap.icon_shopping, R.mipmap.icon_food_service, R.mipmap.icon_ticket,
                R.mipmap.icon_visit, R.mipmap.icon_lose, R.mipmap.icon_roon_clean, R.mipmap.icon_electricity_water,
                R.mipmap.icon_help, R.mipmap.icon_entrusted};
        List<CustomerDetailChildModel> lists = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            CustomerDetailChildModel model = new CustomerDetailChildModel();
            model.setLeftText(strings[i]);
            // The type field is reused to hold a drawable resource id; convert reads it back with
            // getType and puts it into the ImageView.
            model.setType(resouceId[i]);
            lists.add(model);
        }
        BaseQuickAdapter<CustomerDetailChildModel, BaseViewHolder> adapter = new BaseQuickAdapter<CustomerDetailChildModel, BaseViewHolder>(R.layout.item_home_menu, lists) {
            @Override
            protected void convert(BaseViewHolder helper, CustomerDetailChildModel item) {
                helper.setImageResource(R.id.iv, item.getType());
                helper.setText(R.id.text, item.getLeftText());
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is the index into the name and icon arrays built above.
                clickBtn(position);
            }
        });
    }

    /**
     * Maps a grid position to a server menu name; the strings must equal a record name exactly.
     * For example, position 10 checks "水电管理" and, if such a record exists, opens
     * UtilityManageFrag.
     */
    private void clickBtn(int postion) {
        switch (postion) {
            case 0:
                checkPermission("交班上报", shiftClick);
                break;
            case 1:
                checkPermission("出行陪伴", travelClick);
                break;
            case 2:
                checkPermission("委托代办", daibanClick);
                break;
            case 3:
                checkPermission("车辆服务", carClick);
                break;
            case 4:
                checkPermission("生活物品代购", daogouClick);
                break;
            case 5:
                checkPermission("送餐服务", foodClick);
                break;
            case 6:
                checkPermission("票务预订", ticketBookingClick);
                break;
            case 7:
                checkPermission("客户拜访与医院探视", visityClick);
                break;
            case 8:
                checkPermission("失物招领", lostClick);
                break;
            case 9:
                checkPermission("协调入户保洁", visityClick);
                break;
            case 10:
                checkPermission("水电管理", utilityClick);
                break;
            case 11:
                checkPermission("紧急救助", helpClick);
                break;
            case 12:
                // The last tile opens the general web page directly, with no permission lookup.
                Bundle bundle4 = new Bundle();
                bundle4.putString("from", "通用服务");
                ((MainFrag) getParentFragment()).start(WebViewFrag.getInstance(bundle4));
                break;
        }
    }


    /**
     * These flags only seed the matched argument of checkPermission. Whether a page opens depends on
     * the server menu list.
     */
    private boolean daibanClick;
    private boolean carClick;
    private boolean daogouClick;
    private boolean foodClick;
    private boolean ticketBookingClick;
    private boolean travelClick;

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mViewModel.getPermissionLD().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String json) {
                if (!TextUtils.isEmpty(json)) {
                    // The raw JSON is stored under "permissions" in the "syyl" store before
                    // parsing, so the cache keeps the latest non-empty response.
                    SPUtils.getInstance("syyl").put("permissions", json);
                    PermissionsMenuBean permissionsMenuBean = JsonConvertUtil.fromJson(json, PermissionsMenuBean.class);
                    // If the response has no data, menuRecords keeps its previous value, which may
                    // still be null, so a pending push stays pending.
                    if (permissionsMenuBean.getData() != null) {
                        menuRecords = permissionsMenuBean.getData().getRecords();
                        if (pendingPushName != null) {
                            String name = pendingPushName;
                            // The slot is cleared before the check runs, so a pushed jump is
                            // replayed at most once even when later permission responses arrive.
                            pendingPushName = null;
                            checkPermission(name, pendingPushMatched);
                        }
                    }
                }
            }
        });
        if (pushBean != null) {
            // Push values overwrite the stored organisation; Integer.parseInt throws
            // NumberFormatException if the push carries a non-numeric id or type.
            SPUtils.getInstance("syyl").put("orgId", Integer.parseInt(pushBean.getOrgId()));
            SPUtils.getInstance("syyl").put("businessType", Integer.parseInt(pushBean.getBusinessType()));
            // This value is replaced a few lines below by the one just written to preferences, so
            // both paths end with the same type.
            type = Integer.parseInt(pushBean.getBusinessType());
            SPUtils.getInstance("syyl").put("orgName", pushBean.getOrgName());
            // menuRecords is only filled once the observer above receives data, so while the list
            // is still null a push-driven check waits for it; an empty list shows the
            // no-permission toast.
            if (pushBean.getJumpName().equals("vacateModule")) {
                checkPushPermission("请假长者", leaveClick);
            } else if (pushBean.getJumpName().equals("evluationModule")) {
                // The business type is compared as the string "4" here and as the int 4 elsewhere;
                // both pick the apartment assessment.
                if (pushBean.getBusinessType().equals("4")) {
                    checkPushPermission("评估", apartmentAssessClick);
                } else {
                    checkPushPermission("评估", assessClick);
                }

            } else if (pushBean.getJumpName().equals("messageModule")) {
                ((MainFrag) getParentFragment()).start(new MessageFrag());
            }
        }

        // Header is rebuilt from preferences so that a push-provided organisation, written just
        // above, or one chosen earlier is shown.
        orgNameTv.setText(SPUtils.getInstance("syyl").getString("orgName"));
        type = SPUtils.getInstance("syyl").getInt("businessType");
        // Type 4 hides the organisation row, shows the apartment section and uses dark text and
        // the down icon; onDataEmpty applies the same two styles and must be kept in step with
        // this block.
        if (type == 4) {
            rl_org.setVisibility(View.GONE);
            org_bg.setBackground(getResources().getDrawable(R.mipmap.bg_home));
            ll_apartment.setVisibility(View.VISIBLE);
            orgNameTv.setTextColor(getResources().getColor(R.color.color_333333));
            xialaImg.setImageResource(R.mipmap.icon_down);
        } else {
            rl_org.setVisibility(View.VISIBLE);
            ll_apartment.setVisibility(View.GONE);
            org_bg.setBackground(getResources().getDrawable(R.mipmap.pic_home_page));
            orgNameTv.setTextColor(getResources().getColor(R.color.color_white));
            xialaImg.setImageResource(R.mipmap.xiala);
        }
    }

    private boolean isForce;

    /**
     * The APK URL is DOWNLOAD_URL with the file name appended as the fileName query parameter;
     * isForce is read when this runs, so it must be set beforehand.
     */
    private void showUpdateDialog(String versionName, String path) {
        UpdateAppUtils
                .from(_mActivity)
                .checkBy(1001)
                .serverVersionName(versionName)
                .downloadBy(1003)
                .showNotification(true)
                .apkPath(ApiConstant.DOWNLOAD_URL + "?fileName=" + path)
                .isForce(isForce)
                .update();
    }

    /**
     * Like the flags above, these are only ever passed as the matched seed and are not assigned in
     * this class.
     */
    private boolean leaveClick;
    private boolean measureClick;
    private boolean changeClick;
    private boolean eventClick;
    private boolean customClick;
    private boolean bookingClick;
    private boolean serviceClick;
    private boolean dynamicClick;
    private boolean assessClick;
    private boolean diancanClick;
    private boolean apartmentAssessClick;
    private boolean apartmentCustomClick;
    private boolean aparementMeasureClick;
    private boolean fixClick;
    private boolean utilityClick;
    private boolean helpClick;
    private boolean visityClick;
    private boolean lostClick;

    @OnClick(R.id.ll_customer)
    void goCustom() {
        // Opens the organisation customer web page, which is given only a "from" value and no
        // menuBean record.
        checkPermission("客户信息", customClick);
    }

    @OnClick(R.id.ll_booking)
    void goBooking() {
        checkPermission("预订管理", bookingClick);
    }

    @OnClick(R.id.ll_add_service)
    void goService() {
        checkPermission("增值服务登记管理", serviceClick);
    }

    @OnClick(R.id.ll_meal)
    void goDiancan() {
        checkPermission("餐饮管理", diancanClick);
    }

    @OnClick(R.id.btn_go_zhaohu)
    void goZhaohu() {
        // The care, contract and signing shortcuts open web pages directly, without consulting
        // menuRecords.
        Bundle bundle = new Bundle();
        bundle.putString("from", "照护服务");
        ((MainFrag) getParentFragment()).start(WebViewFrag.getInstance(bundle));
    }

    @OnClick(R.id.ll_econtract)
    void goEcontract() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "合同签订");
        ((MainFrag) getParentFragment()).start(WebViewFrag.getInstance(bundle));
    }

    @OnClick(R.id.ll_qianshu_task)
    void gesignTask() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "签署任务");
        ((MainFrag) getParentFragment()).start(WebViewFrag.getInstance(bundle));
    }

    @OnClick(R.id.ll_qingjia_changzhe)
    void goLeave() {
        // Same menu name that a "vacateModule" push checks, so both paths reach QingJiaListFrag.
        checkPermission("请假长者", leaveClick);
    }

    @OnClick(R.id.ll_org_assess)
    void goAssess() {
        // Both assessment buttons check "评估"; the destination is chosen by type inside
        // checkPermission, not by which button was pressed.
        checkPermission("评估", assessClick);
    }

    @OnClick(R.id.ll_measure)
    void goMeasure() {
        checkPermission("量测记录", measureClick);
    }

    @OnClick(R.id.ll_daily_record)
    void goDynamic() {
        checkPermission("日常发布记录", dynamicClick);
    }

    @OnClick(R.id.ll_chuang_wei)
    void goChange() {
        checkPermission("床位/服务等级调整", changeClick);
    }

    @OnClick(R.id.ll_event)
    void goEvent() {
        checkPermission("事件", eventClick);
    }

    @BindView(R.id.orgName)
    TextView orgNameTv;
    @BindView(R.id.xiala)
    ImageView xialaImg;

    @BindView(R.id.org_bg)
    RelativeLayout org_bg;

    @BindView(R.id.rl_org)
    RelativeLayout rl_org;


    private int type;

    @OnClick(R.id.ll_apartment_assess)
    void goApartmentAssess() {
        checkPermission("评估", apartmentAssessClick);
    }

    @OnClick(R.id.ll_apartment_customer)
    void goApartmentCustomer() {
        checkPermission("客户管理", apartmentCustomClick);
    }

    @OnClick(R.id.ll_apartment_measure)
    void goApartmentMeasure() {
        checkPermission("量测管理", aparementMeasureClick);
    }

    @OnClick(R.id.ll_daily_fix)
    void goFix() {
        checkPermission("维修任务管理", fixClick);
    }

    /**
     * null means no usable permission response has arrived yet, and an empty list means the user
     * has no menus; both show the no-permission toast on a direct check.
     */
    private List<PermissionsMenuBean.DataBean.RecordsBean> menuRecords;

    private String pendingPushName;
    /**
     * Only one pending jump is kept; a second push before the list loads replaces the first.
     */
    private boolean pendingPushMatched;

    /**
     * Unlike checkPermission, this defers instead of showing the toast when the list has not
     * loaded, so a push that arrives on a cold start is not rejected.
     */
    private void checkPushPermission(String name, boolean matched) {
        if (menuRecords == null) {
            pendingPushName = name;
            pendingPushMatched = matched;
        } else {
            checkPermission(name, matched);
        }
    }

    // Opens the page for the menu entry if the user's permission list contains it, otherwise shows a toast
    private void checkPermission(String name, boolean matched) {
        // Buttons tapped before the first response arrives land in the else branch and show the
        // toast rather than waiting.
        if (menuRecords != null && menuRecords.size() > 0) {
            for (PermissionsMenuBean.DataBean.RecordsBean recordsBean : menuRecords) {
                // The loop does not stop at the first match, so a name present in two records
                // starts its page once per record.
                if (recordsBean.getName().equals(name)) {
                    // Only the local parameter changes; the boolean field passed by the caller
                    // keeps its value because Java passes it by value.
                    matched = true;
                    Bundle bundle = new Bundle();
                    // List destinations receive the matched record under "menuBean"; the customer
                    // web pages build their own bundle instead.
                    bundle.putParcelable("menuBean", recordsBean);
                    if (name.equals("客户信息")) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("from", "机构客户管理");
                        ((MainFrag) getParentFragment()).start(WebViewFrag.getInstance(bundle2));
                    } else if (name.equals("预订管理")) {
                        ((MainFrag) getParentFragment()).start(BookingListFrag.getInstance(bundle));
                    } else if (name.equals("请假长者")) {
                        ((MainFrag) getParentFragment()).start(QingJiaListFrag.getInstance(bundle));
                    } else if (name.equals("评估") && type != 4) {
                        ((MainFrag) getParentFragment()).start(AssessFrag.getInstance(bundle));
                    } else if (name.equals("量测记录")) {
                        ((MainFrag) getParentFragment()).start(MeasureManagementFrag.getInstance(bundle));
                    } else if (name.equals("床位/服务等级调整")) {
                        ((MainFrag) getParentFragment()).start(ChangeApplyFrag.getInstance(bundle));
                    } else if (name.equals("事件")) {
                        ((MainFrag) getParentFragment()).start(EventListFrag.getInstance(bundle));
                    } else if (name.equals("增值服务登记管理")) {
                        ((MainFrag) getParentFragment()).start(ServiceListFrag.getInstance(bundle));
                    } else if (name.equals("日常发布记录")) {
                        ((MainFrag) getParentFragment()).start(PublishListFragment.getInstance(bundle));
                    } else if (name.equals("客户管理")) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("from", "公寓客户管理");
                        ((MainFrag) getParentFragment()).start(WebViewFrag.getInstance(bundle2));
                    } else if (name.equals("评估") && type == 4) {
                        ((MainFrag) getParentFragment()).start(ApartmentAssessFrag.getInstance(bundle));
                    } else if (name.equals("量测管理")) {
                        ((MainFrag) getParentFragment()).start(ApartmentMeasureFrag.getInstance(bundle));
                    } else if (name.equals("出行陪伴")) {
                        ((MainFrag) getParentFragment()).start(TravelCompanionFrag.getInstance(bundle));
                    } else if (name.equals("交班上报")) {
                        ((MainFrag) getParentFragment()).start(ShiftReportFrag.getInstance(bundle));
                    } else if (name.equals("水电管理")) {
                        ((MainFrag) getParentFragment()).start(UtilityManageFrag.getInstance(bundle));
                    } else if (name.equals("委托代办")) {
                        // Web destinations get both the menu record and a "from" value that the
                        // web view uses to pick its page.
                        bundle.putString("from", "委托代办");
                        ((MainFrag) getParentFragment()).start(WebViewFrag.getInstance(bundle));
                    } else if (name.equals("车辆服务")) {
                        bundle.putString("from", "车辆服务");
                        ((MainFrag) getParentFragment()).start(WebViewFrag.getInstance(bundle));
                    } else if (name.equals("生活物品代购")) {
                        bundle.putString("from", "生活物品代购");
                        ((MainFrag) getParentFragment()).start(WebViewFrag.getInstance(bundle));
                    } else if (name.equals("票务预订")) {
                        bundle.putString("from", "票务预订");
                        ((MainFrag) getParentFragment()).start(WebViewFrag.getInstance(bundle));
                    } else if (name.equals("客户拜访与医院探视")) {
                        bundle.putString("from", "客户拜访与医院探视");
                        ((MainFrag) getParentFragment()).start(WebViewFrag.getInstance(bundle));
                    } else if (name.equals("协调入户保洁")) {
                        bundle.putString("from", "协调入户保洁");
                        ((MainFrag) getParentFragment()).start(WebViewFrag.getInstance(bundle));
                    } else if (name.equals("紧急救助")) {
                        bundle.putString("from", "紧急救助");
                        ((MainFrag) getParentFragment()).start(WebViewFrag.getInstance(bundle));
                    } else if (name.equals("失物招领")) {
                        bundle.putString("from", "失物招领");
                        ((MainFrag) getParentFragment()).start(WebViewFrag.getInstance(bundle));
                    } else if (name.equals("送餐服务")) {
                        bundle.putString("from", "送餐服务");
                        ((MainFrag) getParentFragment()).start(WebViewFrag.getInstance(bundle));
                    } else if (name.equals("维修任务管理")) {
                        // Here the "from" value differs from the permission name: repair tasks use
                        // "工程维修" and catering below uses "点餐服务".
                        bundle.putString("from", "工程维修");
                        ((MainFrag) getParentFragment()).start(WebViewFrag.getInstance(bundle));
                    } else if (name.equals("餐饮管理")) {
                        bundle.putString("from", "点餐服务");
                       ((MainFrag) getParentFragment()).start(WebViewFrag.getInstance(bundle));
                    }

                }
            }
            // The toast appears only when no record matched and the caller's seed was false.
            if (!matched) {
                ToastUtils.showShort("您暂无权限操作，请联系管理员");
            }
        } else {
            ToastUtils.showShort("您暂无权限操作，请联系管理员");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel eventModel) {
        // Type 32 sends the user to login; the host activity is finished through the parent
        // fragment, so this needs the fragment to still be attached.
        if (eventModel.getType() == 32) {
            Intent intent = new Intent();
            intent.setClass(_mActivity, LoginAct.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getParentFragment().getActivity().finish();
        } else if (eventModel.getType() == 35) {
            orgNameTv.setText(SPUtils.getInstance("syyl").getString("orgName"));
            // The new type comes from the event payload as an Integer, while the organisation name
            // is still read from preferences, so the sender must store it first.
            type = (Integer) eventModel.getData();
            if (type == 4) {
                rl_org.setVisibility(View.GONE);
                ll_apartment.setVisibility(View.VISIBLE);
                orgNameTv.setTextColor(getResources().getColor(R.color.color_333333));
                xialaImg.setImageResource(R.mipmap.icon_down);
                org_bg.setBackground(getResources().getDrawable(R.mipmap.bg_home));
            } else {
                rl_org.setVisibility(View.VISIBLE);
                ll_apartment.setVisibility(View.GONE);
                orgNameTv.setTextColor(getResources().getColor(R.color.color_white));
                xialaImg.setImageResource(R.mipmap.xiala);
                org_bg.setBackground(getResources().getDrawable(R.mipmap.pic_home_page));
            }
        }
    }

    @OnClick(R.id.ll_org)
    void selectOrg() {
        Bundle bundle = new Bundle();
        // The "from" value 1 is passed to SelectOrgFrag to mark that the request comes from the
        // home screen.
        bundle.putInt("from", 1);
        ((MainFrag) getParentFragment()).start(SelectOrgFrag.getInstance(bundle));
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Re-fetching on every return lets menuRecords follow permission changes made elsewhere;
        // the observer stores the new list.
        mViewModel.getPermissions();

    }

    private EventModel model;
    private LoginViewModel mViewModel;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife bindings and stops EventBus delivery, so onDataEmpty no longer
        // touches views after destruction.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);

    }

}
