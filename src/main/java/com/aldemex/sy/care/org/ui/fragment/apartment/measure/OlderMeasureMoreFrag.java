/*
 * Shows the recorded history of one health-measurement category for a single person and lets the
 * user open the add-record screen when a matching permission entry is present. `onAttach` reads
 * the person model, title, category index and permission menu entries from the arguments.
 * `onEnterAnimationEnd` then runs `initData`, which fills the header and picks the endpoint,
 * before it sends the request, because the request needs that endpoint. When the view model's
 * LiveData delivers a result, `initMeasureMoreData` and `initMeasureItem` turn each record into a
 * group of label/value rows in the `ExpandableListView`. An EventBus event of type 52 pops this
 * fragment off the back stack, and `onDestroy` undoes the EventBus registration and the
 * ButterKnife binding.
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
import com.aldemex.sy.care.org.adapter.MeasureMoreAdapter;
import com.aldemex.sy.care.org.model.ApartmentMeasureMoreBean;
import com.aldemex.sy.care.org.model.ApartmentMeasureNeedBean;
import com.aldemex.sy.care.org.model.ApartmentOlderMeasureDescBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.MeasureDetailChildModel;
import com.aldemex.sy.care.org.model.MeasureMoreParentModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.StatisticSO;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.ApartmentMeasureViewModel;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 老人指标统计更多
 */

public class OlderMeasureMoreFrag extends BaseFrag {

    /**
     * ButterKnife fills these views in `initChildView`, and they are released by
     * `mUnbinder.unbind()` in `onDestroy`. They must not be touched before binding or after
     * unbinding.
     */
    @BindView(R.id.name)
    TextView mOlderName;
    @BindView(R.id.listView)
    ExpandableListView mListView;
    @BindView(R.id.iconSex)
    ImageView mIconSex;
    @BindView(R.id.dividerView)
    View mDividerView;
    /**
     * Title taken from the arguments. It is shown in the toolbar and passed on unchanged to the
     * add screen.
     */
    private String title;
    private ApartmentOlderMeasureDescBean descBean;
    private ApartmentMeasureViewModel mViewModel;
    private Map<String, Object> mParam = new WeakHashMap<>();
    private Unbinder mUnbinder;
    /**
     * Person whose records are listed, read from the "model" argument. It may be null when no
     * arguments were given, and every use of it here is guarded by a null check.
     */
    private ApartmentMeasureNeedBean model;
    /**
     * Endpoint chosen by `initData` from `itemPosition`. It stays null when `itemPosition` is
     * outside 0 to 12, and it is still passed to the request in that case.
     */
    private String url;
    /**
     * Latest result delivered by the view model's LiveData, kept so `initMeasureMoreData` can read
     * it without parameters.
     */
    private ApartmentMeasureMoreBean mMeasureMoreBean;
    /**
     * Measurement category index from 0 to 12. The same index picks the endpoint in `initData`,
     * the label array in `initMeasureMoreData` and the branch in `initMeasureItem`, so the three
     * chains must stay aligned.
     */
    private int itemPosition;
    /**
     * Group list given to the adapter. Each delivery appends one `MeasureMoreParentModel` per
     * record and never removes earlier entries.
     */
    private List<MeasureMoreParentModel> mData = new ArrayList<>();
    private String[] mTitleArray;
    private int memberId;
    /**
     * Permission menu entries from the arguments. The add button looks in them for an entry whose
     * name is exactly "新增".
     */
    private ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean> childMenus;
    /**
     * Becomes true once a click finds the "新增" entry. Nothing resets it, so it stays true for the
     * life of the fragment.
     */
    private boolean addClick;

    /**
     * Builds the fragment with the given arguments. The bundle is read under the keys "model",
     * "title", "itemPosition" and "childMenus".
     */
    public static OlderMeasureMoreFrag getInstance(Bundle bundle) {
        OlderMeasureMoreFrag frag = new OlderMeasureMoreFrag();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Reads the arguments as soon as the fragment attaches, so the fields are set before any view
     * code runs. With no bundle, `itemPosition` keeps its default of 0, which selects the height
     * and weight category, and `model`, `title` and `childMenus` stay null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = bundle.getParcelable("model");
            title = bundle.getString("title");
            itemPosition = bundle.getInt("itemPosition");
            childMenus = bundle.getParcelableArrayList("childMenus");
        }
    }

    /**
     * Registers for EventBus, inflates and binds the layout, and styles the toolbar through the
     * `mUnderLine`, `mBackArrow` and `mRightImage` members inherited from `BaseFrag`. The right
     * image becomes the add button. The view model is scoped to this fragment, so it lives as long
     * as the fragment does.
     */
    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the `unregister` call in `onDestroy`. From here on, `onDataEmpty` receives
        // `EventModel` posts.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_apartment_measure_more, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle(title, R.color.color_333333, true);
        mUnderLine.setVisibility(View.VISIBLE);
        setUnderLineColor(R.color.color_e1e1e1);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.mipmap.btn_nav_add);
        mViewModel = ViewModelProviders.of(this).get(ApartmentMeasureViewModel.class);
        return view;
    }

    /**
     * Data loading waits for the enter animation to end. The order inside is required: `initData`
     * must set `url` before `getOlderMeasureMoreList` is called at the end, and the observers are
     * attached before the request so they can take its results.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        initData();
        mTitleArray = ResourceUtil.getStringArray(R.array.measureDetailParent, _mActivity);
        mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add action is allowed only when `childMenus` holds an entry named "新增". Each
                // matching entry starts `AddOlderMeasureFrag` with the same title, category index
                // and person model. A null or empty list, or a list with no match, shows the
                // no-permission toast instead.
                if (childMenus != null && childMenus.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus) {
                        if (childBean.getName().equals("新增")) {
                            addClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putString("title", title);
                            bundle.putInt("itemPosition", itemPosition);
                            bundle.putParcelable("model", model);
                            start(AddOlderMeasureFrag.getInstance(bundle));
                        }

                    }
                    // Because `addClick` is a field and is never reset, this toast shows only if
                    // no click has ever found the "新增" entry.
                    if (!addClick) {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                } else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });
        // This observer only hides the progress dialog, and only when the view model reports that
        // loading is false. Nothing here shows the dialog.
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (!aBoolean) {
                    hideDialog();
                }
            }
        });
        // Every delivery replaces the stored bean and rebuilds the list from it.
        mViewModel.getOlderMeasureMoreLD().observe(this, new Observer<ApartmentMeasureMoreBean>() {
            @Override
            public void onChanged(@Nullable ApartmentMeasureMoreBean measureMoreBean) {
                mMeasureMoreBean = measureMoreBean;
                initMeasureMoreData();
            }
        });
        // Error text from the view model is shown to the user as-is in a short toast.
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });

        // Request parameters: the organisation id comes from the "syyl" `SPUtils` store under
        // "orgId", the window is 90 days, and start and end times are empty strings. The member id
        // is set only when `model` is present.
        StatisticSO paramBean = new StatisticSO();
        paramBean.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));
        paramBean.setDays(90);
        paramBean.setStartTime("");
        paramBean.setEndTime("");
        if (model != null) {
            paramBean.setMemberId(model.getMemberId());
        }
        // The endpoint picked by `initData` is passed along with the parameters. Results arrive
        // through the LiveData observers registered above, not as a return value.
        mViewModel.getOlderMeasureMoreList(paramBean, url);
    }


    /**
     * Picks the label string array for the current category and hands it, together with the stored
     * bean, to `initMeasureItem`. The arrays line up with the endpoint indices in `initData`. For
     * example, index 1 uses `R.array.bloodPressure_more` here and `APARTMENT_OLDER_BLOODPRESSURE`
     * there. Any index outside 0 to 12 builds nothing.
     */
    private void initMeasureMoreData() {
        if (itemPosition == 0) {
            initMeasureItem(itemPosition, R.array.heightweight_more, mMeasureMoreBean);
        } else if (itemPosition == 1) {
            initMeasureItem(itemPosition, R.array.bloodPressure_more, mMeasureMoreBean);
        } else if (itemPosition == 2) {
            initMeasureItem(itemPosition, R.array.bloodSugar_more, mMeasureMoreBean);
        } else if (itemPosition == 3) {
            initMeasureItem(itemPosition, R.array.laterBloodSugar_more, mMeasureMoreBean);
        } else if (itemPosition == 4) {
            initMeasureItem(itemPosition, R.array.bloodFat_more, mMeasureMoreBean);
        } else if (itemPosition == 5) {
            initMeasureItem(itemPosition, R.array.bloodOxygen_more, mMeasureMoreBean);
        } else if (itemPosition == 6) {
            initMeasureItem(itemPosition, R.array.bodyTemp_more, mMeasureMoreBean);
        } else if (itemPosition == 7) {
            initMeasureItem(itemPosition, R.array.waistline_more, mMeasureMoreBean);
        } else if (itemPosition == 8) {
            initMeasureItem(itemPosition, R.array.bmd_more, mMeasureMoreBean);
        } else if (itemPosition == 9) {
            initMeasureItem(itemPosition, R.array.ecgDynamic_more, mMeasureMoreBean);
        } else if (itemPosition == 10) {
            initMeasureItem(itemPosition, R.array.bloodPressureDynamic_more, mMeasureMoreBean);
        } else if (itemPosition == 11) {
            initMeasureItem(itemPosition, R.array.hearing_more, mMeasureMoreBean);
        } else if (itemPosition == 12) {
            initMeasureItem(itemPosition, R.array.bodyComposition_more, mMeasureMoreBean);
        }

    }

    /**
     * Turns every record into one expandable group whose children pair label `j` of the array with
     * value `j` of `itemNameTypeResult`. The label array's length decides how many rows each group
     * gets. Any label whose index gets no value in the branch gets null, because the 50-slot
     * result array starts out null. The third constructor argument is 0 for fields given to
     * `KeyMapUtil.formatDoubleOne`, 1 for fields copied as text (ECG, judge, suggest), and 2 for
     * the combined pressure row in category 10.
     */
    private void initMeasureItem(int itemType, int arry, ApartmentMeasureMoreBean mMeasureMoreBean) {
        String[] itemNameTypeInfo = ResourceUtil.getStringArray(arry, _mActivity);
        // Fixed size of 50 slots. Only the first one to eleven slots are written, depending on the
        // category, so a label array longer than 50 entries would overflow this array.
        String[] itemNameTypeResult = new String[50];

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
        // With a null bean or no records, nothing is built and no adapter is set, so the list
        // keeps whatever it showed before.
        if (mMeasureMoreBean != null && mMeasureMoreBean.getRecords().size() > 0) {
            for (int i = 0; i < mMeasureMoreBean.getRecords().size(); i++) {
                List<MeasureDetailChildModel> ChildModelList = new ArrayList<>();
                // Clears the values for each record so that a field missing from this record shows
                // as an empty string rather than the previous record's value. For example, a
                // record whose weight is null gets "" in row 1 even if the record before it had a
                // weight.
                rightText1 = rightText2 = rightText3 = rightText4 = rightText5 = rightText6 = "";
                rightText7 = rightText8 = rightText9 = rightText10 = rightText11 = "";
                // Height, weight and BMI go into slots 0, 1 and 2. Each is formatted only when it
                // is non-null.
                if (itemType == 0) {
                    if (mMeasureMoreBean.getRecords().get(i).getHeight() != null) {
                        rightText1 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getHeight());
                    }
                    if (mMeasureMoreBean.getRecords().get(i).getWeight() != null) {
                        rightText2 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getWeight());
                    }

                    if (mMeasureMoreBean.getRecords().get(i).getBmi() != null) {
                        rightText3 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getBmi());
                    }
                    itemNameTypeResult[0] = rightText1;
                    itemNameTypeResult[1] = rightText2;
                    itemNameTypeResult[2] = rightText3;
                    for (int j = 0; j < itemNameTypeInfo.length; j++) {
                        MeasureDetailChildModel childModel = new MeasureDetailChildModel(itemNameTypeInfo[j],
                                itemNameTypeResult[j], 0);
                        ChildModelList.add(childModel);
                    }
                } else if (itemType == 1) {
                    if (mMeasureMoreBean.getRecords().get(i).getSystolicPressure() != null) {
                        rightText1 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getSystolicPressure());
                    }
                    if (mMeasureMoreBean.getRecords().get(i).getDiastolicPressure() != null) {
                        rightText2 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getDiastolicPressure());
                    }

                    if (mMeasureMoreBean.getRecords().get(i).getPulseRate() != null) {
                        rightText3 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getPulseRate());
                    }
                    itemNameTypeResult[0] = rightText1;
                    itemNameTypeResult[1] = rightText2;
                    itemNameTypeResult[2] = rightText3;
                    for (int j = 0; j < itemNameTypeInfo.length; j++) {
                        MeasureDetailChildModel childModel = new MeasureDetailChildModel(itemNameTypeInfo[j],
                                itemNameTypeResult[j], 0);
                        ChildModelList.add(childModel);
                    }
                } else if (itemType == 2) {
                    if (mMeasureMoreBean.getRecords().get(i).getBloodSugar() != null) {
                        rightText1 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getBloodSugar());
                    }
                    itemNameTypeResult[0] = rightText1;
                    for (int j = 0; j < itemNameTypeInfo.length; j++) {
                        MeasureDetailChildModel childModel = new MeasureDetailChildModel(itemNameTypeInfo[j],
                                itemNameTypeResult[j], 0);
                        ChildModelList.add(childModel);
                    }
                } else if (itemType == 3) {
                    // Both sides of this condition test the same getter, so the whole condition is
                    // true exactly when the later blood sugar value is non-null.
                    if (mMeasureMoreBean.getRecords().get(i).getLaterBloodSugar() != null &&
                            mMeasureMoreBean.getRecords().get(i).getLaterBloodSugar() != null) {
                        rightText1 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getLaterBloodSugar());
                    }
                    itemNameTypeResult[0] = rightText1;
                    for (int j = 0; j < itemNameTypeInfo.length; j++) {
                        MeasureDetailChildModel childModel = new MeasureDetailChildModel(itemNameTypeInfo[j],
                                itemNameTypeResult[j], 0);
                        ChildModelList.add(childModel);
                    }
                } else if (itemType == 4) {
                    // Total cholesterol, triglyceride, high-density protein and low-density
                    // protein fill slots 0 to 3 in that order.
                    if (mMeasureMoreBean.getRecords().get(i).getTotalCholesterol() != null) {
                        rightText1 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getTotalCholesterol());
                    }
                    if (mMeasureMoreBean.getRecords().get(i).getTriglyceride() != null) {
                        rightText2 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getTriglyceride());
                    }
                    if (mMeasureMoreBean.getRecords().get(i).getHighDensityProtein() != null) {
                        rightText3 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getHighDensityProtein());
                    }
                    if (mMeasureMoreBean.getRecords().get(i).getLowDensityProtein() != null) {
                        rightText4 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getLowDensityProtein());
                    }
                    itemNameTypeResult[0] = rightText1;
                    itemNameTypeResult[1] = rightText2;
                    itemNameTypeResult[2] = rightText3;
                    itemNameTypeResult[3] = rightText4;
                    for (int j = 0; j < itemNameTypeInfo.length; j++) {
                        MeasureDetailChildModel childModel = new MeasureDetailChildModel(itemNameTypeInfo[j],
                                itemNameTypeResult[j], 0);
                        ChildModelList.add(childModel);
                    }
                } else if (itemType == 5) {
                    if (mMeasureMoreBean.getRecords().get(i).getBloodOxygen() != null) {
                        rightText1 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getBloodOxygen());
                    }
                    itemNameTypeResult[0] = rightText1;
                    for (int j = 0; j < itemNameTypeInfo.length; j++) {
                        MeasureDetailChildModel childModel = new MeasureDetailChildModel(itemNameTypeInfo[j],
                                itemNameTypeResult[j], 0);
                        ChildModelList.add(childModel);
                    }
                } else if (itemType == 6) {
                    if (mMeasureMoreBean.getRecords().get(i).getBodyTemp() != null) {
                        rightText1 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getBodyTemp());
                    }
                    itemNameTypeResult[0] = rightText1;
                    for (int j = 0; j < itemNameTypeInfo.length; j++) {
                        MeasureDetailChildModel childModel = new MeasureDetailChildModel(itemNameTypeInfo[j],
                                itemNameTypeResult[j], 0);
                        ChildModelList.add(childModel);
                    }
                } else if (itemType == 7) {
                    if (mMeasureMoreBean.getRecords().get(i).getWaistline() != null) {
                        rightText1 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getWaistline());
                    }
                    itemNameTypeResult[0] = rightText1;
                    for (int j = 0; j < itemNameTypeInfo.length; j++) {
                        MeasureDetailChildModel childModel = new MeasureDetailChildModel(itemNameTypeInfo[j],
                                itemNameTypeResult[j], 0);
                        ChildModelList.add(childModel);
                    }
                } else if (itemType == 8) {
                    if (mMeasureMoreBean.getRecords().get(i).getBmd() != null) {
                        rightText1 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getBmd());
                    }
                    itemNameTypeResult[0] = rightText1;
                    for (int j = 0; j < itemNameTypeInfo.length; j++) {
                        MeasureDetailChildModel childModel = new MeasureDetailChildModel(itemNameTypeInfo[j],
                                itemNameTypeResult[j], 0);
                        ChildModelList.add(childModel);
                    }
                } else if (itemType == 9) {
                    if (!TextUtils.isEmpty(mMeasureMoreBean.getRecords().get(i).getEcgDynamic())) {
                        rightText1 = mMeasureMoreBean.getRecords().get(i).getEcgDynamic();
                    }
                    itemNameTypeResult[0] = rightText1;
                    for (int j = 0; j < itemNameTypeInfo.length; j++) {
                        MeasureDetailChildModel childModel = new MeasureDetailChildModel(itemNameTypeInfo[j],
                                itemNameTypeResult[j], 1);
                        ChildModelList.add(childModel);
                    }
                } else if (itemType == 10) {
                    // A blood-pressure record starts with one summary row of flag 2. It has empty
                    // label and value and carries the six average, daytime and night readings as
                    // set values rather than as strings. That row is added before the labelled
                    // rows, so it is always the first child of the group.
                    MeasureDetailChildModel childModelOne = new MeasureDetailChildModel("", "", 2);
                    childModelOne.setAvgDiastolicPressure(mMeasureMoreBean.getRecords().get(i).getAvgDiastolicPressure());
                    childModelOne.setAvgSystolicPressure(mMeasureMoreBean.getRecords().get(i).getAvgSystolicPressure());
                    childModelOne.setDaytimeDiastolicPressure(mMeasureMoreBean.getRecords().get(i).getDaytimeDiastolicPressure());
                    childModelOne.setDaytimeSystolicPressure(mMeasureMoreBean.getRecords().get(i).getDaytimeSystolicPressure());
                    childModelOne.setNightDiastolicPressure(mMeasureMoreBean.getRecords().get(i).getNightDiastolicPressure());
                    childModelOne.setNightSystolicPressure(mMeasureMoreBean.getRecords().get(i).getNightSystolicPressure());
                    ChildModelList.add(childModelOne);

                    // Slot 0 is the formatted pressure load. Slots 1 and 2 hold the judge and
                    // suggest texts. In the loop, only `j == 0` gets flag 0, and every later label
                    // gets text flag 1.
                    if (mMeasureMoreBean.getRecords().get(i).getBloodPressureLoad() != null) {
                        rightText1 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getBloodPressureLoad());
                    }
                    if (!TextUtils.isEmpty(mMeasureMoreBean.getRecords().get(i).getJudge())) {
                        rightText2 = mMeasureMoreBean.getRecords().get(i).getJudge();
                    }
                    if (!TextUtils.isEmpty(mMeasureMoreBean.getRecords().get(i).getSuggest())) {
                        rightText3 = mMeasureMoreBean.getRecords().get(i).getSuggest();
                    }
                    itemNameTypeResult[0] = rightText1;
                    itemNameTypeResult[1] = rightText2;
                    itemNameTypeResult[2] = rightText3;
                    for (int j = 0; j < itemNameTypeInfo.length; j++) {
                        if (j == 0) {
                            MeasureDetailChildModel childModelTwo = new MeasureDetailChildModel(itemNameTypeInfo[j],
                                    itemNameTypeResult[j], 0);
                            ChildModelList.add(childModelTwo);
                        } else {
                            MeasureDetailChildModel childModelThree = new MeasureDetailChildModel(itemNameTypeInfo[j],
                                    itemNameTypeResult[j], 1);
                            ChildModelList.add(childModelThree);
                        }

                    }
                } else if (itemType == 11) {
                    if (mMeasureMoreBean.getRecords().get(i).getLeftEarLoss() != null) {
                        rightText1 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getLeftEarLoss());
                    }
                    if (mMeasureMoreBean.getRecords().get(i).getRightEarLoss() != null) {
                        rightText2 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getRightEarLoss());
                    }
                    if (!TextUtils.isEmpty(mMeasureMoreBean.getRecords().get(i).getJudge())) {
                        rightText3 = mMeasureMoreBean.getRecords().get(i).getJudge();
                    }
                    if (!TextUtils.isEmpty(mMeasureMoreBean.getRecords().get(i).getSuggest())) {
                        rightText4 = mMeasureMoreBean.getRecords().get(i).getSuggest();
                    }
                    itemNameTypeResult[0] = rightText1;
                    itemNameTypeResult[1] = rightText2;
                    itemNameTypeResult[2] = rightText3;
                    itemNameTypeResult[3] = rightText4;
                    for (int j = 0; j < itemNameTypeInfo.length; j++) {
                        if (j == 2 || j == 3) {
                            MeasureDetailChildModel childModelThree = new MeasureDetailChildModel(itemNameTypeInfo[j],
                                    itemNameTypeResult[j], 1);
                            ChildModelList.add(childModelThree);
                        } else {
                            MeasureDetailChildModel childModelTwo = new MeasureDetailChildModel(itemNameTypeInfo[j],
                                    itemNameTypeResult[j], 0);
                            ChildModelList.add(childModelTwo);
                        }

                    }
                } else if (itemType == 12) {
                    // The order here does not follow the order of the checks. Fat mass goes to
                    // `rightText1` (slot 0) and fat percentage to `rightText2` (slot 1), so the
                    // `bodyComposition_more` labels must list fat mass first.
                    if (mMeasureMoreBean.getRecords().get(i).getFatPercentage() != null) {
                        rightText2 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getFatPercentage());
                    }
                    if (mMeasureMoreBean.getRecords().get(i).getFatMass() != null) {
                        rightText1 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getFatMass());
                    }
                    if (mMeasureMoreBean.getRecords().get(i).getNonFatContent() != null) {
                        rightText3 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getNonFatContent());
                    }

                    if (mMeasureMoreBean.getRecords().get(i).getWaterContent() != null) {
                        rightText4 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getWaterContent());
                    }

                    if (mMeasureMoreBean.getRecords().get(i).getBmi() != null) {
                        rightText5 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getBmi());
                    }

                    if (mMeasureMoreBean.getRecords().get(i).getBmr() != null) {
                        rightText6 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getBmr());
                    }

                    if (mMeasureMoreBean.getRecords().get(i).getPresumptionRightLeg() != null) {
                        rightText7 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getPresumptionRightLeg());
                    }

                    if (mMeasureMoreBean.getRecords().get(i).getPresumptionLeftLeg() != null) {
                        rightText8 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getPresumptionLeftLeg());
                    }

                    if (mMeasureMoreBean.getRecords().get(i).getPresumptionRightArm() != null) {
                        rightText9 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getPresumptionRightArm());
                    }

                    if (mMeasureMoreBean.getRecords().get(i).getPresumptionLeftArm() != null) {
                        rightText10 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getPresumptionLeftArm());
                    }

                    if (mMeasureMoreBean.getRecords().get(i).getPresumptionTorso() != null) {
                        rightText11 = KeyMapUtil.formatDoubleOne(mMeasureMoreBean.getRecords().get(i).getPresumptionTorso());
                    }


                    // Eleven slots, 0 to 10, in this order: fat mass, fat percentage, non-fat
                    // content, water content, BMI, BMR, then the right leg, left leg, right arm,
                    // left arm and torso readings.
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

                    for (int j = 0; j < itemNameTypeInfo.length; j++) {
                        MeasureDetailChildModel childModel = new MeasureDetailChildModel(itemNameTypeInfo[j],
                                itemNameTypeResult[j], 0);
                        ChildModelList.add(childModel);
                    }
                }

                // The group header is the record's pick time as returned. Groups appear in the
                // order of the server's records.
                MeasureMoreParentModel parentModel = new MeasureMoreParentModel(mMeasureMoreBean.getRecords().get(i).getPicktime(), ChildModelList);
                mData.add(parentModel);
            }
            // A new adapter is built over the whole shared `mData` list on each delivery, so rows
            // from earlier deliveries are shown too.
            MeasureMoreAdapter adapter = new MeasureMoreAdapter(mData, _mActivity);
            mListView.setAdapter(adapter);
        }
    }


    /**
     * Fills the header with the person's name and sex icon when a model is present, then maps
     * `itemPosition` to the endpoint constant. It must run before the request in
     * `onEnterAnimationEnd`, because `url` is read there.
     */
    private void initData() {
        if (model != null) {
            mOlderName.setText(model.getName());
            // Only the exact string "男" chooses the man icon. Any other value, including null,
            // shows the woman icon. The icon is made visible only on this path.
            mIconSex.setImageResource("男".equals(model.getSex()) ? R.mipmap.icon_list_man :
                    R.mipmap.icon_list_woman);
            mIconSex.setVisibility(View.VISIBLE);
        }
        // Indices 0 to 12 match the branches in `initMeasureMoreData` and `initMeasureItem`.
        // Adding a category means adding an endpoint here, a label array there and a branch in
        // `initMeasureItem`.
        if (itemPosition == 0) {
            url = ApiConstant.APARTMENT_OLDER_HEIGHTWEIGHT;
        } else if (itemPosition == 1) {
            url = ApiConstant.APARTMENT_OLDER_BLOODPRESSURE;
        } else if (itemPosition == 2) {
            url = ApiConstant.APARTMENT_OLDER_BLOODSUGAR;
        } else if (itemPosition == 3) {
            url = ApiConstant.APARTMENT_OLDER_LATERBLOODSUGAR;

        } else if (itemPosition == 4) {
            url = ApiConstant.APARTMENT_OLDER_BLOODFAT;

        } else if (itemPosition == 5) {
            url = ApiConstant.APARTMENT_OLDER_BLOODOXYGEN;

        } else if (itemPosition == 6) {
            url = ApiConstant.APARTMENT_OLDER_BODYTEMP;

        } else if (itemPosition == 7) {
            url = ApiConstant.APARTMENT_OLDER_WAISTLINE;

        } else if (itemPosition == 8) {
            url = ApiConstant.APARTMENT_OLDER_BMD;

        } else if (itemPosition == 9) {
            url = ApiConstant.APARTMENT_OLDER_ECGDYNAMIC;

        } else if (itemPosition == 10) {
            url = ApiConstant.APARTMENT_OLDER_BLOODPRESSUREDYN;

        } else if (itemPosition == 11) {
            url = ApiConstant.APARTMENT_OLDER_HEARING;

        } else if (itemPosition == 12) {
            url = ApiConstant.APARTMENT_OLDER_BODYCOMPODITION;

        }

    }

    /**
     * Runs on the main thread for every `EventModel` posted while the fragment is registered, and
     * pops the back stack only for type 52. The parameter `model` hides the field of the same name
     * inside this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        if (model.getType() == 52) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Undoes the ButterKnife binding and the EventBus registration made in `initChildView`, after
     * the superclass teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}
