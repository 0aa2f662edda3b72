/*
 * Shows one resident's measurement details: a header with personal data and an expandable list of
 * thirteen measurement groups. Arguments are read in onAttach, views and the ViewModel are set up
 * in initChildView, and observers and the two requests are started in onEnterAnimationEnd. The
 * profile result fills the header through initData. The full-measurement result clears mData and
 * rebuilds it through initMeasureData, which calls initMeasureItem once per group. Taps on a
 * group's action row check the permission menu names before opening the "more" or "add" screen,
 * and an EventBus event of type 51 reloads the measurements.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.measure;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.MeasureDetailAdapter;
import com.aldemex.sy.care.org.model.ApartmentMeasureNeedBean;
import com.aldemex.sy.care.org.model.ApartmentOlderMeasureBean;
import com.aldemex.sy.care.org.model.ApartmentOlderMeasureDescBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.MeasureDetailChildModel;
import com.aldemex.sy.care.org.model.MeasureDetailParentModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.ApartmentMeasureViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BaseFrag, which supplies the title bar members (mUnderLine, mBackArrow, setTitle),
 * _mActivity, hideDialog and start used below.
 */
public class ApartmentMeasureDescFrag extends BaseFrag {


    /**
     * The bundle should hold "model" (parcelable), "businessType" (int) and "menuBean"
     * (parcelable), because onAttach reads exactly these keys.
     */
    public static ApartmentMeasureDescFrag getInstance(Bundle bundle) {
        ApartmentMeasureDescFrag frag = new ApartmentMeasureDescFrag();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Bound by ButterKnife in initChildView and released by mUnbinder in onDestroy, so these views
     * are only usable between those two calls.
     */
    @BindView(R.id.olderIcon)
    ImageView mOlderIcon;
    @BindView(R.id.sex)
    ImageView sexImg;
    @BindView(R.id.olderName)
    TextView mOlderName;
    @BindView(R.id.olderAge)
    TextView mOlderAge;
    @BindView(R.id.older_roomNo)
    TextView mOlderRoomNo;
    @BindView(R.id.idCardNo)
    TextView mOlderIdCardNo;
    @BindView(R.id.listView)
    ExpandableListView mListView;
    @BindView(R.id.dividerView)
    View mDividerView;
    @BindView(R.id.tv_idCardNo)
    TextView tv_idCardNo;
    /**
     * Selected resident; its member id keys both requests and it is forwarded to the screens
     * opened from the list.
     */
    private ApartmentMeasureNeedBean model;
    private Unbinder mUnbinder;
    /**
     * Sent with the member id to getOlderMeasureDetail; it is 0 when the bundle has no such key.
     */
    private int businessType;
    private MeasureDetailAdapter adapter;
    /**
     * Group list shown by the adapter; the same list object is handed to adapter.setDatas, and it
     * is cleared before every rebuild.
     */
    private List<MeasureDetailParentModel> mData = new ArrayList<>();
    /**
     * Group titles, indexed by the titleIndex argument of initMeasureItem.
     */
    private String[] mTitleArray;
    private ApartmentMeasureViewModel mViewModel;
    /**
     * Last profile result delivered by the ViewModel; null until the first emission.
     */
    private ApartmentOlderMeasureDescBean descBean;
    /**
     * Request parameters (orgId, memberId) built once and reused by the refresh in onDataEmpty.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();
    /**
     * Permission menu entry from the "menuBean" argument; the names of its child menus decide
     * which list actions are allowed.
     */
    private PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean;
    /**
     * Held as an ArrayList so it can be passed on with putParcelableArrayList; it stays null when
     * no menu entry was supplied.
     */
    private ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean> childMenus;



    /**
     * Arguments are read here, before initChildView runs, so childBean is already set when
     * childMenus is derived from it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = bundle.getParcelable("model");
            businessType = bundle.getInt("businessType");
            childBean = bundle.getParcelable("menuBean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onDataEmpty receives events only while
        // the fragment exists.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_apartment_measure_detail, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Title text means "Details".
        setTitle("详情",R.color.color_333333,true);
        mUnderLine.setVisibility(View.VISIBLE);
        setUnderLineColor(R.color.color_e1e1e1);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        // The ViewModel is scoped to this fragment, so its LiveData observers below belong to this
        // fragment's lifecycle.
        mViewModel = ViewModelProviders.of(this).get(ApartmentMeasureViewModel.class);
        if (childBean != null){
            // The cast requires getChildMenus to return an ArrayList at runtime.
            childMenus = (ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean>) childBean.getChildMenus();
        }
        return view;
    }

    /**
     * Observers are attached before the two requests at the end of this method so that no result
     * is missed. The work waits until the enter animation has finished.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Titles are loaded before any observer can call initMeasureItem, which indexes this
        // array.
        mTitleArray = ResourceUtil.getStringArray(R.array.measureDetailParent, _mActivity);
        adapter = new MeasureDetailAdapter(_mActivity);
        // Only a false value closes the progress dialog; true does nothing here.
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (!aBoolean) {
                    hideDialog();
                }
            }
        });

        mViewModel.getOlderMeasureDescLD().observe(this, new Observer<ApartmentOlderMeasureDescBean>() {
            @Override
            public void onChanged(@Nullable ApartmentOlderMeasureDescBean apartmentOlderMeasureBean) {
                // Kept in descBean as well as shown, so the latest profile stays available to the
                // fragment.
                descBean = apartmentOlderMeasureBean;
                initData(apartmentOlderMeasureBean);
            }
        });

        mViewModel.getOlderAllMeasureLiveData().observe(this, new Observer<ApartmentOlderMeasureBean>() {
            @Override
            public void onChanged(@Nullable ApartmentOlderMeasureBean measureBean) {
                // Clearing first means a refresh replaces the thirteen groups instead of appending
                // a second set.
                mData.clear();
                initMeasureData(measureBean);
            }
        });

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Each error message from the ViewModel is shown as a short toast.
                ToastUtils.showShort(s);
            }

        });

        // btnType 0 needs a child menu named "查看更多" (view more) and opens OlderMeasureMoreFrag
        // with the title, group position, model and childMenus. Any other btnType needs "新增" (add)
        // and opens AddOlderMeasureFrag without childMenus. With no menus or no matching name, a
        // "no permission, contact the administrator" toast is shown.
        adapter.setOnLastItemClickListener(new MeasureDetailAdapter.OnOnLastItemClickListener() {
            @Override
            public void onItemClick(int position, int btnType, MeasureDetailParentModel parentModel) {
                Bundle bundle = new Bundle();
                if (btnType == 0){
                    if (childMenus != null && childMenus.size() > 0){
                        for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus){
                            // Names are compared exactly, so the permission menu must use this
                            // literal text.
                            if (childBean.getName().equals("查看更多")){
                                // Records a match so the check after the loop knows whether to
                                // show the no-permission toast.
                                moreClick = true;
                                bundle.putString("title", parentModel.getTitle());
                                bundle.putInt("itemPosition",position);
                                bundle.putParcelable("model", model);
                                bundle.putParcelableArrayList("childMenus", childMenus);
                                ApartmentMeasureDescFrag.this.start(OlderMeasureMoreFrag.getInstance(bundle));
                            }
                        }

                        // The flag is a field, not a local, so its value persists from earlier
                        // clicks.
                        if (!moreClick){
                            ToastUtils.showShort("您暂无权限操作，请联系管理员");
                        }
                    }else {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                }else {
                    if (childMenus != null && childMenus.size() > 0){
                        for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus){
                            if (childBean.getName().equals("新增")){
                                addClick = true;
                                bundle.putString("title", parentModel.getTitle());
                                bundle.putInt("itemPosition",position);
                                bundle.putParcelable("model", model);
                                ApartmentMeasureDescFrag.this.start(AddOlderMeasureFrag.getInstance(bundle));
                            }
                        }

                        if (!addClick){
                            ToastUtils.showShort("您暂无权限操作，请联系管理员");
                        }
                    }else {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                }
            }
        });

        // Two independent requests: the profile keyed by member id and businessType, and all
        // measurements keyed by organisation and member.
        mViewModel.getOlderMeasureDetail(model.getMemberId(), businessType);
        // orgId comes from the "syyl" SharedPreferences file through SPUtils.
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mParam.put("memberId", model.getMemberId());
        mViewModel.getOlderMeasureInfo(mParam);
    }

    /**
     * Permission-match flags used by the click listener above; nothing else reads them.
     */
    private boolean moreClick;
    private boolean addClick;

    /**
     * The call order sets the group order in mData and so the position passed to the click
     * listener. For example, blood fat is the fifth call, so it sits at position 4. ItemtNameType
     * and titleIndex are equal in every call. parentType is 1 for height/weight and blood
     * pressure, 2 for blood fat, dynamic blood pressure, hearing and body composition, and 0 for
     * the rest. childType is 0 in every call.
     */
    private void initMeasureData(ApartmentOlderMeasureBean measureBean) {
        initMeasureItem(0, R.array.older_heightweight, measureBean, 0, 1, 0);
        initMeasureItem(1, R.array.older_bloodPressure, measureBean, 1, 1, 0);
        initMeasureItem(2, R.array.older_bloodSugar, measureBean, 2, 0, 0);
        initMeasureItem(3, R.array.older_laterBloodSugar, measureBean, 3, 0, 0);
        initMeasureItem(4, R.array.older_bloodFat, measureBean, 4, 2, 0);
        initMeasureItem(5, R.array.older_bloodOxygen, measureBean, 5, 0, 0);
        initMeasureItem(6, R.array.older_bodyTemp, measureBean, 6, 0, 0);
        initMeasureItem(7, R.array.older_waistline, measureBean, 7, 0, 0);
        initMeasureItem(8, R.array.older_bmd, measureBean, 8, 0, 0);
        initMeasureItem(9, R.array.older_ecgDynamic, measureBean, 9, 0, 0);
        initMeasureItem(10, R.array.older_bloodPressureDynamic, measureBean, 10, 2, 0);
        initMeasureItem(11, R.array.older_hearing, measureBean, 11, 2, 0);
        initMeasureItem(12, R.array.older_bodyComposition, measureBean, 12, 2, 0);


        // The adapter must be attached before expandGroup is called, and every group is expanded,
        // so the list opens fully unfolded.
        adapter.setDatas(mData);
        mListView.setAdapter(adapter);
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            mListView.expandGroup(i);
        }

    }

    /*
    *
    * ItemtNameType:测量项目类型
    * arry:项目名称的字符串数组资源
    * measureBean:测量数据的对象
    * titleIndex:标题数组中的下标
    * parentType:分组的显示类型
    * childType:子项的显示类型
    * */
    public void initMeasureItem(int ItemtNameType, int arry, ApartmentOlderMeasureBean measureBean, int titleIndex, int parentType, int childType) {
        // Row labels for this group; their count decides how many value rows are built, and values
        // are matched to labels by index.
        String[] itemNameTypeInfo = ResourceUtil.getStringArray(arry, _mActivity);
        // Only the first few slots are filled for each type (at most twelve, for body
        // composition). Any slot left unfilled stays null and is passed as that row's value.
        String itemNameTypeResult [] = new String[50];
        // Empty-string defaults make a missing measurement show as blank text instead of null.
        String rightText1 = "";
        String rightText2 = "";
        String rightText3 = "";
        String rightText4 = "";
        String rightText5 = "";
        String rightText6 = "";
        String rightText7 = "";
        String rightText8 = "";
        String rightText9 = "";
        String rightText10 = "";
        String rightText11 = "";
        String rightText12 = "";
        List<MeasureDetailChildModel> ChildModelList = new ArrayList<>();
        // Every branch follows the same pattern. Numeric fields go through
        // KeyMapUtil.formatDoubleOne only when non-null, text fields are copied only when
        // non-empty, and the pick time is copied as is into the slot after the values. For
        // example, blood pressure fills slots 0 to 3 with systolic, diastolic, pulse and time.
        if (ItemtNameType==0){
            if (measureBean.getHeightWeight()!=null){
                if (measureBean.getHeightWeight().getHeight()!=null){
                    rightText1 = KeyMapUtil.formatDoubleOne(measureBean.getHeightWeight().getHeight());
                }
                if (measureBean.getHeightWeight().getWeight()!=null){
                    rightText2 = KeyMapUtil.formatDoubleOne(measureBean.getHeightWeight().getWeight());
                }
                if (measureBean.getHeightWeight().getBmi()!=null){
                    rightText3 = KeyMapUtil.formatDoubleOne(measureBean.getHeightWeight().getBmi());
                }
                // The pick time is copied without a null check, so it can be null even though the
                // other fields default to "".
                rightText4 = measureBean.getHeightWeight().getPicktime();
            }
            itemNameTypeResult[0] = rightText1;
            itemNameTypeResult[1] = rightText2;
            itemNameTypeResult[2] = rightText3;
            itemNameTypeResult[3] = rightText4;

        }else if (ItemtNameType==1){
            if (measureBean.getBloodPressure()!=null){
                if (measureBean.getBloodPressure().getSystolicPressure()!=null){
                    rightText1 = KeyMapUtil.formatDoubleOne(measureBean.getBloodPressure().getSystolicPressure());
                }
                if (measureBean.getBloodPressure().getDiastolicPressure()!=null){
                    rightText2 = KeyMapUtil.formatDoubleOne(measureBean.getBloodPressure().getDiastolicPressure());
                }
                if (measureBean.getBloodPressure().getPulseRate()!=null){
                    rightText3 = KeyMapUtil.formatDoubleOne(measureBean.getBloodPressure().getPulseRate());
                }
                rightText4 = measureBean.getBloodPressure().getPicktime();
            }
            itemNameTypeResult[0] = rightText1;
            itemNameTypeResult[1] = rightText2;
            itemNameTypeResult[2] = rightText3;
            itemNameTypeResult[3] = rightText4;
        }else  if (ItemtNameType==2) {
            if (measureBean.getBloodSugar()!=null){
                if (measureBean.getBloodSugar().getBloodSugar()!=null){
                    rightText1 = KeyMapUtil.formatDoubleOne(measureBean.getBloodSugar().getBloodSugar());
                }
                rightText2 = measureBean.getBloodSugar().getPicktime();
            }
            itemNameTypeResult[0] = rightText1;
            itemNameTypeResult[1] = rightText2;

        }else if (ItemtNameType==3) {
            if (measureBean.getLaterBloodSugar()!=null){
                if (measureBean.getLaterBloodSugar().getLaterBloodSugar()!=null){
                    rightText1 = KeyMapUtil.formatDoubleOne(measureBean.getLaterBloodSugar().getLaterBloodSugar());
                }
                rightText2 = measureBean.getLaterBloodSugar().getPicktime();
            }
            itemNameTypeResult[0] = rightText1;
            itemNameTypeResult[1] = rightText2;
        }else if (ItemtNameType==4) {
            if (measureBean.getBloodFat()!=null){
                if (measureBean.getBloodFat().getTotalCholesterol()!=null){
                    rightText1 = KeyMapUtil.formatDoubleOne(measureBean.getBloodFat().getTotalCholesterol());
                }
                if (measureBean.getBloodFat().getTriglyceride()!=null){
                    rightText2 = KeyMapUtil.formatDoubleOne(measureBean.getBloodFat().getTriglyceride());
                }
                if (measureBean.getBloodFat().getHighDensityProtein()!=null){
                    rightText3 = KeyMapUtil.formatDoubleOne(measureBean.getBloodFat().getHighDensityProtein());
                }
                if (measureBean.getBloodFat().getLowDensityProtein()!=null){
                    rightText4 = KeyMapUtil.formatDoubleOne(measureBean.getBloodFat().getLowDensityProtein());
                }
                rightText5 = measureBean.getBloodFat().getPicktime();
            }
            itemNameTypeResult[0] = rightText1;
            itemNameTypeResult[1] = rightText2;
            itemNameTypeResult[2] = rightText3;
            itemNameTypeResult[3] = rightText4;
            itemNameTypeResult[4] = rightText5;
        }else if (ItemtNameType==5) {
            if (measureBean.getBloodOxygen()!=null){
                if (measureBean.getBloodOxygen().getBloodOxygen()!=null){
                    rightText1 = KeyMapUtil.formatDoubleOne(measureBean.getBloodOxygen().getBloodOxygen());
                }
                rightText2 = measureBean.getBloodOxygen().getPicktime();
            }
            itemNameTypeResult[0] = rightText1;
            itemNameTypeResult[1] = rightText2;
        }else if (ItemtNameType==6) {
            if (measureBean.getBodyTemp()!=null){
                if (measureBean.getBodyTemp().getBodyTemp()!=null){
                    rightText1 = KeyMapUtil.formatDoubleOne(measureBean.getBodyTemp().getBodyTemp());
                }
                rightText2 = measureBean.getBodyTemp().getPicktime();
            }
            itemNameTypeResult[0] = rightText1;
            itemNameTypeResult[1] = rightText2;
        }else if (ItemtNameType==7) {
            if (measureBean.getWaistline()!=null){
                if (measureBean.getWaistline().getWaistline()!=null){
                    rightText1 = KeyMapUtil.formatDoubleOne(measureBean.getWaistline().getWaistline());
                }
                rightText2 = measureBean.getWaistline().getPicktime();
            }
            itemNameTypeResult[0] = rightText1;
            itemNameTypeResult[1] = rightText2;
        }else if (ItemtNameType==8) {
            if (measureBean.getBmd()!=null){
                if (measureBean.getBmd().getBmd()!=null){
                    rightText1 = KeyMapUtil.formatDoubleOne(measureBean.getBmd().getBmd());
                }
                rightText2 = measureBean.getBmd().getPicktime();
            }
            itemNameTypeResult[0] = rightText1;
            itemNameTypeResult[1] = rightText2;
        }else if (ItemtNameType==9) {
            if (measureBean.getEcgDynamic()!=null){
                if (!TextUtils.isEmpty(measureBean.getEcgDynamic().getEcgDynamic())){
                    rightText1 = measureBean.getEcgDynamic().getEcgDynamic();
                }
                rightText2 = measureBean.getEcgDynamic().getPicktime();
            }
            itemNameTypeResult[0] = rightText1;
            itemNameTypeResult[1] = rightText2;
        }else if (ItemtNameType==10) {
            if (measureBean.getBloodPressureDynamic()!=null){
                if (measureBean.getBloodPressureDynamic().getBloodPressureLoad()!=null){
                    rightText1 = KeyMapUtil.formatDoubleOne(measureBean.getBloodPressureDynamic().getBloodPressureLoad());
                }
                if (!TextUtils.isEmpty(measureBean.getBloodPressureDynamic().getJudge())){
                    rightText2 = measureBean.getBloodPressureDynamic().getJudge();
                }
                if (!TextUtils.isEmpty(measureBean.getBloodPressureDynamic().getSuggest())){
                    rightText3 = measureBean.getBloodPressureDynamic().getSuggest();
                }

                rightText4 = measureBean.getBloodPressureDynamic().getPicktime();
                // Dynamic blood pressure adds an extra child of display type 2 carrying the
                // average, daytime and night pressures. Because it is added before the label rows,
                // it becomes the group's first child.
                MeasureDetailChildModel childModel = new MeasureDetailChildModel("","",2);
                childModel.setAvgDiastolicPressure(measureBean.getBloodPressureDynamic().getAvgDiastolicPressure());
                childModel.setAvgSystolicPressure(measureBean.getBloodPressureDynamic().getAvgSystolicPressure());
                childModel.setDaytimeDiastolicPressure(measureBean.getBloodPressureDynamic().getDaytimeDiastolicPressure());
                childModel.setDaytimeSystolicPressure(measureBean.getBloodPressureDynamic().getDaytimeSystolicPressure());
                childModel.setNightDiastolicPressure(measureBean.getBloodPressureDynamic().getNightDiastolicPressure());
                childModel.setNightSystolicPressure(measureBean.getBloodPressureDynamic().getNightSystolicPressure());
                // This child exists only when the dynamic blood pressure object is non-null;
                // otherwise the group starts directly with its label rows.
                ChildModelList.add(childModel);
            }
            itemNameTypeResult[0] = rightText1;
            itemNameTypeResult[1] = rightText2;
            itemNameTypeResult[2] = rightText3;
            itemNameTypeResult[3] = rightText4;
        }else if (ItemtNameType==11) {
            if (measureBean.getHearing()!=null){
                if (measureBean.getHearing().getLeftEarLoss()!=null){
                    rightText1 = KeyMapUtil.formatDoubleOne(measureBean.getHearing().getLeftEarLoss());
                }
                if (measureBean.getHearing().getRightEarLoss()!=null){
                    rightText2 = KeyMapUtil.formatDoubleOne(measureBean.getHearing().getRightEarLoss());
                }
                if (!TextUtils.isEmpty(measureBean.getHearing().getJudge())){
                    rightText3 = measureBean.getHearing().getJudge();
                }
                if (!TextUtils.isEmpty(measureBean.getHearing().getSuggest())){
                    rightText4 = measureBean.getHearing().getSuggest();
                }

                rightText5 = measureBean.getHearing().getPicktime();
            }
            itemNameTypeResult[0] = rightText1;
            itemNameTypeResult[1] = rightText2;
            itemNameTypeResult[2] = rightText3;
            itemNameTypeResult[3] = rightText4;
            itemNameTypeResult[4] = rightText5;
        }else if (ItemtNameType==12) {
            // In this branch fat mass goes to slot 0 and fat percentage to slot 1, so the label
            // array must list them in that order even though the checks run the other way round.
            if (measureBean.getBodyComposition()!=null){
                if (measureBean.getBodyComposition().getFatPercentage()!=null){
                    rightText2 = KeyMapUtil.formatDoubleOne(measureBean.getBodyComposition().getFatPercentage());
                }
                if (measureBean.getBodyComposition().getFatMass()!=null){
                    rightText1 = KeyMapUtil.formatDoubleOne(measureBean.getBodyComposition().getFatMass());
                }
                if (measureBean.getBodyComposition().getNonFatContent()!=null){
                    rightText3 = KeyMapUtil.formatDoubleOne(measureBean.getBodyComposition().getNonFatContent());
                }
                if (measureBean.getBodyComposition().getWaterContent()!=null){
                    rightText4 = KeyMapUtil.formatDoubleOne(measureBean.getBodyComposition().getWaterContent());
                }
                if (measureBean.getBodyComposition().getBmi()!=null){
                    rightText5 = KeyMapUtil.formatDoubleOne(measureBean.getBodyComposition().getBmi());
                }
                if (measureBean.getBodyComposition().getBmr()!=null){
                    rightText6 = KeyMapUtil.formatDoubleOne(measureBean.getBodyComposition().getBmr());
                }
                if (measureBean.getBodyComposition().getPresumptionRightLeg()!=null){
                    rightText7 = KeyMapUtil.formatDoubleOne(measureBean.getBodyComposition().getPresumptionRightLeg());
                }
                if (measureBean.getBodyComposition().getPresumptionLeftLeg()!=null){
                    rightText8 = KeyMapUtil.formatDoubleOne(measureBean.getBodyComposition().getPresumptionLeftLeg());
                }
                if (measureBean.getBodyComposition().getPresumptionRightArm()!=null){
                    rightText9 = KeyMapUtil.formatDoubleOne(measureBean.getBodyComposition().getPresumptionRightArm());
                }
                if (measureBean.getBodyComposition().getPresumptionLeftArm()!=null){
                    rightText10 = KeyMapUtil.formatDoubleOne(measureBean.getBodyComposition().getPresumptionLeftArm());
                }
                if (measureBean.getBodyComposition().getPresumptionTorso()!=null){
                    rightText11 = KeyMapUtil.formatDoubleOne(measureBean.getBodyComposition().getPresumptionTorso());
                }
                // The pick time lands in slot 11, after the eleven body composition values.
                rightText12 = measureBean.getBodyComposition().getPicktime();
            }
            itemNameTypeResult[0] = rightText1;
            itemNameTypeResult[1] = rightText2;
            itemNameTypeResult[2] = rightText3;
            itemNameTypeResult[3] = rightText4;
            itemNameTypeResult[4] = rightText5;
            itemNameTypeResult[5] = rightText6;
            itemNameTypeResult[6] = rightText7;
            itemNameTypeResult[7] = rightText8;
            itemNameTypeResult[8] = rightText9;
            itemNameTypeResult[9] = rightText10;
            itemNameTypeResult[10] = rightText11;
            itemNameTypeResult[11] = rightText12;

        }

        // One child per label with the caller's childType; a label array longer than the filled
        // slots gives rows whose value is null.
        for (int i = 0; i < itemNameTypeInfo.length; i++) {
            MeasureDetailChildModel childModel = new MeasureDetailChildModel(itemNameTypeInfo[i], itemNameTypeResult[i],childType);
            ChildModelList.add(childModel);
        }

        // Every group ends with an empty child of display type 1, so it is always the last child,
        // after the label rows.
        MeasureDetailChildModel childModel = new MeasureDetailChildModel("","",1);
        ChildModelList.add(childModel);

        // mTitleArray must already hold at least titleIndex + 1 entries, which onEnterAnimationEnd
        // ensures by loading it first.
        MeasureDetailParentModel parentModel = new MeasureDetailParentModel(mTitleArray[titleIndex],ChildModelList,parentType);
        // Header summary values: types 0 and 1 copy the first two label/value pairs, types 2, 3
        // and 5 to 9 copy the first pair, and types 4, 10, 11 and 12 set none. The label arrays
        // must have at least that many entries.
        if (ItemtNameType==0){
            parentModel.setItemOneName(itemNameTypeInfo[0]);
            parentModel.setItemAnotherName(itemNameTypeInfo[1]);
            parentModel.setItemOneVaule(itemNameTypeResult[0]);
            parentModel.setItemAnotherValue(itemNameTypeResult[1]);
        }else if (ItemtNameType==1){
            parentModel.setItemOneName(itemNameTypeInfo[0]);
            parentModel.setItemAnotherName(itemNameTypeInfo[1]);
            parentModel.setItemOneVaule(itemNameTypeResult[0]);
            parentModel.setItemAnotherValue(itemNameTypeResult[1]);
        }else  if (ItemtNameType==2) {
            parentModel.setItemOneName(itemNameTypeInfo[0]);
            parentModel.setItemOneVaule(itemNameTypeResult[0]);
        }else if (ItemtNameType==3) {
            parentModel.setItemOneName(itemNameTypeInfo[0]);
            parentModel.setItemOneVaule(itemNameTypeResult[0]);
        }else if (ItemtNameType==5) {
            parentModel.setItemOneName(itemNameTypeInfo[0]);
            parentModel.setItemOneVaule(itemNameTypeResult[0]);
        }else if (ItemtNameType==6) {
            parentModel.setItemOneName(itemNameTypeInfo[0]);
            parentModel.setItemOneVaule(itemNameTypeResult[0]);
        }else if (ItemtNameType==7) {
            parentModel.setItemOneName(itemNameTypeInfo[0]);
            parentModel.setItemOneVaule(itemNameTypeResult[0]);
        }else if (ItemtNameType==8) {
            parentModel.setItemOneName(itemNameTypeInfo[0]);
            parentModel.setItemOneVaule(itemNameTypeResult[0]);
        }else if (ItemtNameType==9) {
            parentModel.setItemOneName(itemNameTypeInfo[0]);
            parentModel.setItemOneVaule(itemNameTypeResult[0]);
        }

        // Groups are appended, so mData must be cleared before a rebuild to keep exactly thirteen
        // groups.
        mData.add(parentModel);

    }

    /**
     * A null bean leaves the header as it is. A sex of "男" (male) selects both male icons; any
     * other value, null included, selects the female ones.
     */
    private void initData(ApartmentOlderMeasureDescBean bean) {
        if (bean != null) {
            mOlderIcon.setImageResource("男".equals(bean.getSex()) ? R.mipmap.icon_yuding_man : R.mipmap.icon_yuding_woman);
            mOlderName.setText(bean.getMemberName());
            // Age is shown with the "岁" (years) suffix.
            mOlderAge.setText(bean.getAge() + "岁");
            sexImg.setImageResource("男".equals(bean.getSex()) ? R.mipmap.icon_sex_man : R.mipmap.icon_sex_woman);
            sexImg.setVisibility(View.VISIBLE);
            mOlderRoomNo.setText(bean.getRoom());
            mOlderIdCardNo.setText(bean.getIdNum());

            // Document type 1 labels the number as an ID card, 2 as a passport and 3 as a Hong
            // Kong/Macau travel permit. Any other type keeps the layout's label text.
            if (bean.getType() == 1) {
                tv_idCardNo.setText("身份证：");
            } else if (bean.getType() == 2) {
                tv_idCardNo.setText("护照：");
            } else if (bean.getType() == 3) {
                tv_idCardNo.setText("港澳通行证：");
            }
        }
    }

    /**
     * Delivered on the main thread because it leads to UI updates. Only events of type 51
     * re-request the measurements with the saved mParam, and the result clears and rebuilds the
     * list through the observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        if (model.getType() == 51) {
            mViewModel.getOlderMeasureInfo(mParam);
        }

    }

    /**
     * Views are unbound and the EventBus registration from initChildView is removed, so no later
     * event reaches onDataEmpty.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
