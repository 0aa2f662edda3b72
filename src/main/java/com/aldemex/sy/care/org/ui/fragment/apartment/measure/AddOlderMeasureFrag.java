/*
 * Builds an entry form for one new measurement of one elderly resident and sends it through
 * ApartmentMeasureViewModel. The arguments read in onAttach supply the resident (model), the group
 * title and itemPosition. itemPosition chooses both the string array of row names shown in the
 * ExpandableListView and the branch in submitMeasureInfo that reads the entered values back. Views
 * are bound in initChildView, and only after the enter animation does onEnterAnimationEnd fill the
 * header, build the list and attach the LiveData observers. On a "success" result the fragment
 * posts two EventBus events and pops itself off the back stack.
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
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.AddMeasureAdapter;
import com.aldemex.sy.care.org.model.AddMeasureChildModel;
import com.aldemex.sy.care.org.model.AddMeasureParentModel;
import com.aldemex.sy.care.org.model.ApartmentMeasureMoreBean;
import com.aldemex.sy.care.org.model.ApartmentMeasureNeedBean;
import com.aldemex.sy.care.org.model.ApartmentOlderMeasureDescBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.ApartmentMeasureViewModel;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 老人信息测量新增页面
 */

public class AddOlderMeasureFrag extends BaseFrag {
    @BindView(R.id.iconSex)
    ImageView mIconSex;
    @BindView(R.id.name)
    TextView mOlderName;
    @BindView(R.id.dividerView)
    View mDividerView;
    @BindView(R.id.listView)
    ExpandableListView mListView;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Resident taken from the "model" argument; it stays null when the bundle lacks it, and
     * initData then leaves the name and sex icon untouched.
     */
    private ApartmentMeasureNeedBean model;
    private AddMeasureAdapter adapter;
    /**
     * Groups shown by the adapter; each initMeasureItem call appends one group.
     */
    private List<AddMeasureParentModel> mData = new ArrayList<>();
    private Map<String, Object> mParam = new WeakHashMap<>();
    private String url;
    private int memberId;
    private int businessType;
    private String title;//新增的条目名称
    /**
     * Selects the measurement kind, 0 to 12. initAddMeasureData and submitMeasureInfo branch on
     * the same value, so the row order of each string array must match the positions that submit
     * reads.
     */
    private int itemPosition;
    private Unbinder mUnbinder;
    private ApartmentOlderMeasureDescBean descBean;
    private ApartmentMeasureViewModel mViewModel;

    /**
     * The bundle should carry the keys that onAttach reads: "model", "title", "itemPosition" and
     * "businessType".
     */
    public static AddOlderMeasureFrag getInstance(Bundle bundle) {
        AddOlderMeasureFrag fragment = new AddOlderMeasureFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments are read here, before initChildView runs. Without a bundle every field keeps
        // its default, so itemPosition 0 gives the height and weight form and the group title is
        // null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = bundle.getParcelable("model");
            title = bundle.getString("title");
            itemPosition = bundle.getInt("itemPosition");
            businessType = bundle.getInt("businessType");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_apartment_measure_add, container, false);
        // The returned Unbinder is kept so onDestroy can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("新增", R.color.color_333333, true);
        mUnderLine.setVisibility(View.VISIBLE);
        setUnderLineColor(R.color.color_e1e1e1);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        // The ViewModel is scoped to this fragment and created here, so it already exists when
        // onEnterAnimationEnd registers its observers.
        mViewModel = ViewModelProviders.of(this).get(ApartmentMeasureViewModel.class);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // The header and list are filled only after the enter animation. The observers use the
        // fragment as lifecycle owner, so LiveData delivers results only while the fragment is
        // active.
        initData();
        initAddMeasureData();
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a false value acts and hides the dialog; nothing in this class shows one.
                if (!aBoolean) {
                    hideDialog();
                }
            }
        });
        mViewModel.getAddMeasureInfoResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                // Only the exact string "success" closes the form; any other result leaves it
                // open.
                if (msg.equals("success")) {
                    ToastUtils.showShort("新增成功");
                    // Two events, codes 52 and then 51, are posted with an empty payload for
                    // subscribers elsewhere. After that, popping the back stack returns to the
                    // previous screen.
                    EventModel<String> eventModel = new EventModel<String>(52, "");
                    EventBus.getDefault().post(eventModel);
                    EventModel<String> eventModel1 = new EventModel<String>(51, "");
                    EventBus.getDefault().post(eventModel1);
                    getFragmentManager().popBackStack();
                }
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Error text from the ViewModel is shown as a toast and the form stays open so the
                // entries can be corrected.
                ToastUtils.showShort(s);
            }
        });
    }

    /**
     * Maps itemPosition to the string array of row names; a value outside 0 to 12 adds no group.
     */
    private void initAddMeasureData() {
        if (itemPosition == 0) {
            initMeasureItem(itemPosition, R.array.add_heightweight);
        } else if (itemPosition == 1) {
            initMeasureItem(itemPosition, R.array.older_bloodPressure);
        } else if (itemPosition == 2) {
            initMeasureItem(itemPosition, R.array.older_bloodSugar);
        } else if (itemPosition == 3) {
            initMeasureItem(itemPosition, R.array.older_laterBloodSugar);
        } else if (itemPosition == 4) {
            initMeasureItem(itemPosition, R.array.older_bloodFat);
        } else if (itemPosition == 5) {
            initMeasureItem(itemPosition, R.array.older_bloodOxygen);
        } else if (itemPosition == 6) {
            initMeasureItem(itemPosition, R.array.older_bodyTemp);
        } else if (itemPosition == 7) {
            initMeasureItem(itemPosition, R.array.older_waistline);
        } else if (itemPosition == 8) {
            initMeasureItem(itemPosition, R.array.older_bmd);
        } else if (itemPosition == 9) {
            initMeasureItem(itemPosition, R.array.older_ecgDynamic);
        } else if (itemPosition == 10) {
            initMeasureItem(itemPosition, R.array.add_bloodPressureDynamic);
        } else if (itemPosition == 11) {
            initMeasureItem(itemPosition, R.array.older_hearing);
        } else if (itemPosition == 12) {
            initMeasureItem(itemPosition, R.array.older_bodyComposition);
        }
    }

    /**
     * Turns each array entry into a row with an input type code, keeping the array order. That
     * order becomes the row positions submitMeasureInfo reads from the adapter's map, and the
     * adapter decides what each code does.
     */
    private void initMeasureItem(int itemType, int arry) {
        String[] itemNameTypeInfo = ResourceUtil.getStringArray(arry, _mActivity);//项目名称以及对应的输入框类型
        List<AddMeasureChildModel> ChildModelList = new ArrayList<>();
        // For the dynamic ECG form the type is chosen by row text, not position: "量测日期"
        // (measurement date) gets 3, "指示和发现" (indications and findings) gets 2, and every other
        // row gets 0.
        if (itemType == 9) {//动态心电
            for (int j = 0; j < itemNameTypeInfo.length; j++) {
                AddMeasureChildModel childModel;
                if ("量测日期".equals(itemNameTypeInfo[j])) {
                    childModel = new AddMeasureChildModel(itemNameTypeInfo[j], 3);
                } else if ("指示和发现".equals(itemNameTypeInfo[j])) {
                    childModel = new AddMeasureChildModel(itemNameTypeInfo[j], 2);
                } else {
                    childModel = new AddMeasureChildModel(itemNameTypeInfo[j], 0);
                }
                ChildModelList.add(childModel);
            }
        } else if (itemType == 10) {//动态血压
            for (int j = 0; j < itemNameTypeInfo.length; j++) {
                AddMeasureChildModel childModel;
                // For dynamic blood pressure the type is chosen by position. With a 13-entry
                // array, rows 0, 3, 6 and 9 get 0, rows 10 and 11 get 2, row 12 gets 3, and rows
                // 1, 2, 4, 5, 7 and 8 get 1. submitMeasureInfo reads row 9 as the load and never
                // reads rows 0, 3 or 6.
                if (j == 0 || j == 3 || j == 6 || j == 9) {
                    childModel = new AddMeasureChildModel(itemNameTypeInfo[j], 0);
                } else if (j == 10 || j == 11) {
                    childModel = new AddMeasureChildModel(itemNameTypeInfo[j], 2);
                } else if (j == 12) {
                    childModel = new AddMeasureChildModel(itemNameTypeInfo[j], 3);
                } else {
                    childModel = new AddMeasureChildModel(itemNameTypeInfo[j], 1);
                }
                ChildModelList.add(childModel);
            }
        } else if (itemType == 11) {//听力
            for (int j = 0; j < itemNameTypeInfo.length; j++) {
                AddMeasureChildModel childModel;
                // For hearing, rows 0 and 1 (the ear losses read as numbers) get 0, rows 2 and 3
                // (judge and suggest text) get 2, and row 4 onward, including the date, gets 3.
                if (j == 0 || j == 1) {
                    childModel = new AddMeasureChildModel(itemNameTypeInfo[j], 0);
                } else if (j == 2 || j == 3) {
                    childModel = new AddMeasureChildModel(itemNameTypeInfo[j], 2);
                } else {
                    childModel = new AddMeasureChildModel(itemNameTypeInfo[j], 3);
                }
                ChildModelList.add(childModel);
            }
        } else {
            // For every other form, the row titled "量测日期" gets 3 and all remaining rows get 0.
            for (int i = 0; i < itemNameTypeInfo.length; i++) {
                AddMeasureChildModel childModel;
                if ("量测日期".equals(itemNameTypeInfo[i])) {
                    childModel = new AddMeasureChildModel(itemNameTypeInfo[i], 3);
                } else {
                    childModel = new AddMeasureChildModel(itemNameTypeInfo[i], 0);
                }
                ChildModelList.add(childModel);
            }
        }
        // The title from the arguments becomes the group header above the rows.
        AddMeasureParentModel parentModel = new AddMeasureParentModel(title, ChildModelList);
        mData.add(parentModel);
        // The adapter is rebuilt over the whole mData list on each call and replaces the previous
        // one.
        adapter = new AddMeasureAdapter(mData, _mActivity);
        mListView.setAdapter(adapter);
        // Every group is expanded so its input rows show without tapping the header.
        for (int i = 0, len = mData.size(); i < len; i++) {
            mListView.expandGroup(i);
        }
    }

    private void initData() {
        if (model != null) {
            mOlderName.setText(model.getName());
            // The literal is the receiver of equals, so a null sex does not throw. Only "男" (male)
            // gives the man icon; any other value, null included, gives the woman icon.
            mIconSex.setImageResource("男".equals(model.getSex()) ? R.mipmap.icon_list_man : R.mipmap.icon_list_woman);
            mIconSex.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.btn_submit)
    void submitMeasureInfo() {
        // Each branch reads entries by row position, in the order of its string array. Only blank
        // entries are rejected. Numeric entries then go through Double.valueOf; text that is not a
        // number throws NumberFormatException, which is caught below with a toast and nothing is
        // sent.
        HashMap<Integer, String> measureMap = adapter.getMap();
        // The branches below fill this bean. orgId and memberId are added only after the try
        // block, once a branch has passed its blank check and every numeric parse has succeeded.
        ApartmentMeasureMoreBean.MeasureInfoBean measureBean = new ApartmentMeasureMoreBean.MeasureInfoBean();
        try {
        if (itemPosition == 0) {//身高体重
            if (TextUtils.isEmpty(measureMap.get(0)) || TextUtils.isEmpty(measureMap.get(1)) || TextUtils.isEmpty(measureMap.get(2))) {
                ToastUtils.showShort("请补充完整信息");
                return;
            }
            // The endpoint constant set in each branch is passed with the bean to the ViewModel to
            // choose where it is sent.
            url = ApiConstant.ADD_MEASURE_HEIGHTWEIGHT;
            measureBean.setHeight(Double.valueOf(measureMap.get(0)));
            measureBean.setWeight(Double.valueOf(measureMap.get(1)));
            measureBean.setPicktime(measureMap.get(2));
            // BMI is weight divided by height in metres squared, with height entered in
            // centimetres. For example, 68 / (170 × 170 / 10000) = 68 / 2.89 ≈ 23.53.
            Double bmi = Double.valueOf(measureMap.get(1)) / (Double.valueOf(measureMap.get(0)) * Double.valueOf(measureMap.get(0)) / 10000);
            measureBean.setBmi(bmi);
        } else if (itemPosition == 1) {//血压
            if (TextUtils.isEmpty(measureMap.get(0)) || TextUtils.isEmpty(measureMap.get(1)) || TextUtils.isEmpty(measureMap.get(2)) || TextUtils.isEmpty(measureMap.get(3))) {
                ToastUtils.showShort("请补充完整信息");
                return;
            }
            url = ApiConstant.ADD_MEASURE_BLOODPRESSURE;
            measureBean.setSystolicPressure(Double.valueOf(measureMap.get(0)));
            measureBean.setDiastolicPressure(Double.valueOf(measureMap.get(1)));
            measureBean.setPulseRate(Double.valueOf(measureMap.get(2)));
            measureBean.setPicktime(measureMap.get(3));
        } else if (itemPosition == 2) {//空腹血糖
            if (TextUtils.isEmpty(measureMap.get(0)) || TextUtils.isEmpty(measureMap.get(1))) {
                ToastUtils.showShort("请补充完整信息");
                return;
            }
            measureBean.setBloodSugar(Double.valueOf(measureMap.get(0)));
            measureBean.setPicktime(measureMap.get(1));
            url = ApiConstant.ADD_MEASURE_BLOODSUGAR;
        } else if (itemPosition == 3) {//餐后血糖
            if (TextUtils.isEmpty(measureMap.get(0)) || TextUtils.isEmpty(measureMap.get(1))) {
                ToastUtils.showShort("请补充完整信息");
                return;
            }
            measureBean.setLaterBloodSugar(Double.valueOf(measureMap.get(0)));
            measureBean.setPicktime(measureMap.get(1));
            url = ApiConstant.ADD_MEASURE_LATERBLOODSUGAR;
        } else if (itemPosition == 4) {//血脂
            if (TextUtils.isEmpty(measureMap.get(0)) || TextUtils.isEmpty(measureMap.get(1)) || TextUtils.isEmpty(measureMap.get(2))
                    || TextUtils.isEmpty(measureMap.get(3)) || TextUtils.isEmpty(measureMap.get(4))) {
                ToastUtils.showShort("请补充完整信息");
                return;
            }
            measureBean.setTotalCholesterol(Double.valueOf(measureMap.get(0)));
            measureBean.setTriglyceride(Double.valueOf(measureMap.get(1)));
            measureBean.setHighDensityProtein(Double.valueOf(measureMap.get(2)));
            measureBean.setLowDensityProtein(Double.valueOf(measureMap.get(3)));
            measureBean.setPicktime(measureMap.get(4));
            url = ApiConstant.ADD_MEASURE_BLOODFAT;
        } else if (itemPosition == 5) {//血氧
            if (TextUtils.isEmpty(measureMap.get(0)) || TextUtils.isEmpty(measureMap.get(1))) {
                ToastUtils.showShort("请补充完整信息");
                return;
            }
            measureBean.setBloodOxygen(Double.valueOf(measureMap.get(0)));
            measureBean.setPicktime(measureMap.get(1));
            url = ApiConstant.ADD_MEASURE_BLOODOXYGEN;
        } else if (itemPosition == 6) {//体温
            if (TextUtils.isEmpty(measureMap.get(0)) || TextUtils.isEmpty(measureMap.get(1))) {
                ToastUtils.showShort("请补充完整信息");
                return;
            }
            measureBean.setBodyTemp(Double.valueOf(measureMap.get(0)));
            measureBean.setPicktime(measureMap.get(1));
            url = ApiConstant.ADD_MEASURE_BODYTEMP;
        } else if (itemPosition == 7) {//腰围
            if (TextUtils.isEmpty(measureMap.get(0)) || TextUtils.isEmpty(measureMap.get(1))) {
                ToastUtils.showShort("请补充完整信息");
                return;
            }
            measureBean.setWaistline(Double.valueOf(measureMap.get(0)));
            measureBean.setPicktime(measureMap.get(1));
            url = ApiConstant.ADD_MEASURE_WAISTLINE;
        } else if (itemPosition == 8) {//骨量
            if (TextUtils.isEmpty(measureMap.get(0)) || TextUtils.isEmpty(measureMap.get(1))) {
                ToastUtils.showShort("请补充完整信息");
                return;
            }
            measureBean.setBmd(Double.valueOf(measureMap.get(0)));
            measureBean.setPicktime(measureMap.get(1));
            url = ApiConstant.ADD_MEASURE_BMD;
        } else if (itemPosition == 9) {//动态心电
            if (TextUtils.isEmpty(measureMap.get(0)) || TextUtils.isEmpty(measureMap.get(1))) {
                ToastUtils.showShort("请补充完整信息");
                return;
            }
            // The ECG finding is stored as entered text with no parse, so this branch cannot raise
            // NumberFormatException.
            measureBean.setEcgDynamic(measureMap.get(0));
            measureBean.setPicktime(measureMap.get(1));
            url = ApiConstant.ADD_MEASURE_ECGDYNAMIC;
        } else if (itemPosition == 10) {//动态血压
            // Only rows 1, 2, 4, 5, 7, 8, 9 and 12 must be filled. The judge and suggest rows, 10
            // and 11, may be blank and are sent as entered.
            if (TextUtils.isEmpty(measureMap.get(1)) || TextUtils.isEmpty(measureMap.get(2)) || TextUtils.isEmpty(measureMap.get(4)) || TextUtils.isEmpty(measureMap.get(5))
                    || TextUtils.isEmpty(measureMap.get(7)) || TextUtils.isEmpty(measureMap.get(8))
                    || TextUtils.isEmpty(measureMap.get(9)) || TextUtils.isEmpty(measureMap.get(12))) {
                ToastUtils.showShort("请补充完整信息");
                return;
            }
            measureBean.setAvgSystolicPressure(Double.valueOf(measureMap.get(1)));
            measureBean.setAvgDiastolicPressure(Double.valueOf(measureMap.get(2)));
            measureBean.setDaytimeSystolicPressure(Double.valueOf(measureMap.get(4)));
            measureBean.setDaytimeDiastolicPressure(Double.valueOf(measureMap.get(5)));
            measureBean.setNightSystolicPressure(Double.valueOf(measureMap.get(7)));
            measureBean.setNightDiastolicPressure(Double.valueOf(measureMap.get(8)));
            measureBean.setBloodPressureLoad(Double.valueOf(measureMap.get(9)));
            measureBean.setJudge(measureMap.get(10));
            measureBean.setSuggest(measureMap.get(11));
            measureBean.setPicktime(measureMap.get(12));
            url = ApiConstant.ADD_MEASURE_BLOODPRESSDYNAMIC;
        } else if (itemPosition == 11) {//听力
            // Rows 2 and 3 (judge and suggest) are optional here and are copied as text without
            // parsing.
            if (TextUtils.isEmpty(measureMap.get(0)) || TextUtils.isEmpty(measureMap.get(1)) ||
                    TextUtils.isEmpty(measureMap.get(4))) {
                ToastUtils.showShort("请补充完整信息");
                return;
            }
            measureBean.setLeftEarLoss(Double.valueOf(measureMap.get(0)));
            measureBean.setRightEarLoss(Double.valueOf(measureMap.get(1)));
            measureBean.setJudge(measureMap.get(2));
            measureBean.setSuggest(measureMap.get(3));
            measureBean.setPicktime(measureMap.get(4));
            url = ApiConstant.ADD_MEASURE_HEARING;
        } else if (itemPosition == 12) {//人体成分
            if (TextUtils.isEmpty(measureMap.get(0)) || TextUtils.isEmpty(measureMap.get(1))
                    || TextUtils.isEmpty(measureMap.get(2)) || TextUtils.isEmpty(measureMap.get(3)) || TextUtils.isEmpty(measureMap.get(4))
                    || TextUtils.isEmpty(measureMap.get(5)) || TextUtils.isEmpty(measureMap.get(6))
                    || TextUtils.isEmpty(measureMap.get(7)) || TextUtils.isEmpty(measureMap.get(8)) || TextUtils.isEmpty(measureMap.get(9))
                    || TextUtils.isEmpty(measureMap.get(10)) || TextUtils.isEmpty(measureMap.get(11))) {
                ToastUtils.showShort("请补充完整信息");
                return;
            }
            measureBean.setFatMass(Double.valueOf(measureMap.get(0)));
            measureBean.setFatPercentage(Double.valueOf(measureMap.get(1)));
            measureBean.setNonFatContent(Double.valueOf(measureMap.get(2)));
            measureBean.setWaterContent(Double.valueOf(measureMap.get(3)));
            // Here BMI is typed in by the user as row 4, unlike itemPosition 0, where it is
            // computed from height and weight.
            measureBean.setBmi(Double.valueOf(measureMap.get(4)));
            measureBean.setBmr(Double.valueOf(measureMap.get(5)));
            measureBean.setPresumptionRightLeg(Double.valueOf(measureMap.get(6)));
            measureBean.setPresumptionLeftLeg(Double.valueOf(measureMap.get(7)));
            measureBean.setPresumptionRightArm(Double.valueOf(measureMap.get(8)));
            measureBean.setPresumptionLeftArm(Double.valueOf(measureMap.get(9)));
            measureBean.setPresumptionTorso(Double.valueOf(measureMap.get(10)));
            measureBean.setPicktime(measureMap.get(11));
            url = ApiConstant.ADD_MEASURE_BODYCOMPOSITION;
        }
        } catch (NumberFormatException e) {
            ToastUtils.showShort("请输入正确的数值");
            return;
        }
        // orgId comes from the "syyl" preferences file under "orgId"; SPUtils returns -1 when the
        // key is absent.
        measureBean.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));
        measureBean.setMemberId(model.getMemberId());
        // The result returns asynchronously through the success, error and loading observers
        // registered in onEnterAnimationEnd.
        mViewModel.addOlderMeasureInfo(measureBean, url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view references held by the binding; the generated unbind throws if it runs
        // twice, so it belongs only here.
        mUnbinder.unbind();
    }
}
