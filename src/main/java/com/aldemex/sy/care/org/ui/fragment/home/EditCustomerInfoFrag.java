/*
 * Edits an existing customer advisory record. The record arrives as a parcelable in the arguments
 * and is turned into three groups of rows (elder, guardian, marketing) that an expandable list
 * shows. Rows change in several ways: typed text, single-choice dialogs, a date picker, a fragment
 * result, and EventBus events sent back by child fragments. Every one of these writes into the row
 * last recorded in mGroupPos/mChildPos. On save, the rows are read back by fixed index into an
 * AddOrEditCustomerModel and committed through AddCustomerViewModel. On success it posts an
 * EventModel of type 5 and pops back to CustomerManageFrag. onAttach must supply the record before
 * onEnterAnimationEnd builds the rows.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.EditCustomerInfoAdapter;
import com.aldemex.sy.care.org.model.AddOrEditCustomerModel;
import com.aldemex.sy.care.org.model.BedSelectChildModel;
import com.aldemex.sy.care.org.model.ChannelListModel;
import com.aldemex.sy.care.org.model.CustomerAdvisoryDetailModel;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.DownLineModel;
import com.aldemex.sy.care.org.model.EditCustomerInfoModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.SingleSelectDialog;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.AddBookingViewModel;
import com.aldemex.sy.care.org.viewmodel.AddCustomerViewModel;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fields below fall into three kinds: the row list the adapter draws, the position of the row
 * last touched, and ids or raw values. The ids are kept separately because the rows only hold
 * display text.
 */
public class EditCustomerInfoFrag extends BaseFrag {

    @BindView(R.id.listView)
    ExpandableListView mListView;
    @BindView(R.id.save)
    TextView mSave;
    /**
     * Groups sit at fixed indices: 0 is elder, 1 is guardian, 2 is marketing. save,
     * onFragmentResult and the text listener all reach rows by position, so the order of the
     * string-array resources and result arrays must stay aligned.
     */
    private List<EditCustomerInfoModel> mParentList = new ArrayList<>();
    /**
     * mGroupPos and mChildPos are set by the adapter's click and text callbacks before any dialog
     * or child fragment opens. Later results land in this row. Both are 0 until a row is touched.
     */
    private int mGroupPos;
    private int mChildPos;
    private String[] mParentTitle;
    private Unbinder mUnbinder;
    private String mProvince;
    private String mCity;
    private String mArea;
    private int mSexId;
    /**
     * Set from fragment result 100. The value 6 (marked 自己 below) makes elder edits also fill the
     * booking rows in group 1.
     */
    private int mRelationId;
    /**
     * Card type codes are 1 for 身份证 and 2 for anything else, the same mapping initAdvisoryData and
     * onFragmentResult use.
     */
    private int mBookerCardType = 1;
    private int mOlderCardType = 1;
    /**
     * One number is kept per card type, so switching type in the dialog restores the number typed
     * for that type instead of reusing one field.
     */
    private String mOlderCardNum;
    private String mOlderPassportNum;
    private String mBookerCardNum;
    private String mBookerPassportNum;
    private EditCustomerInfoAdapter mAdapter;
    private CustomerAdvisoryDetailModel mAdvisoryModel;
    private int mAdvisoryWayId;
    private int mChannelId;
    private int mChannelPersonId;
    private AddCustomerViewModel mAdvisoryViewModel;
    private AddBookingViewModel mBookingViewModel;
    private String mKosekiProvince;
    private String mKosekiCiy;
    private Integer mCareTypeId;
    private Integer mBlockRoom;
    private int mReserveSexId;
    private double mMonthPrice;
    private Integer mBedId;
    private Integer mRoomId;
    private double mDayPrice;
    private String mBookerName;
    private String mBookerPhone;
    private String mBookerSex;

    /**
     * The bundle is expected to carry the record under the key "advisoryInfo", which onAttach
     * reads.
     */
    public static EditCustomerInfoFrag getInstance(Bundle bundle) {
        EditCustomerInfoFrag frag = new EditCustomerInfoFrag();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * If the arguments are missing, mAdvisoryModel stays null. initAdvisoryData and save call it
     * without a check, so the record must be supplied.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAdvisoryModel = bundle.getParcelable("advisoryInfo");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroy. onEvent only receives results
        // from the city, channel and referral screens while registered.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_edit_customer_info, container, false);
        // The binder is kept so onDestroy can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("编辑", R.color.color_333333, true);
        setUnderLineColor(R.color.color_e1e1e1);
        mUnderLine.setVisibility(View.VISIBLE);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        return view;
    }

    /**
     * Reads the elder rows in the order initAdvisoryData built them: 0 name, 1 card type, 2 card
     * number, 3 phone, 4 sex, 5 birthday, 6 physical condition, 7 address, 8 job. An empty row 0
     * or row 3 shows a toast and returns without committing.
     */
    @OnClick({R.id.save})
    void save() {
        List<EditCustomerInfoModel.ChildModel> olderInfoList = mParentList.get(0).getChildModelList();
        String name = getResult(0, olderInfoList);
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("长者姓名不能为空");
            return;
        }
        String phone = getResult(3, olderInfoList);
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("长者联系方式不能为空");
            return;
        }
        // Picker rows contribute ids held in fields (mAdvisoryWayId, mSexId, mChannelId and
        // others), not their display text. Free-text rows contribute their rightText.
        AddOrEditCustomerModel model = new AddOrEditCustomerModel();
        model.setAdvisory(mAdvisoryWayId);
        String birthday = getResult(5, olderInfoList);
        String physical = getResult(6, olderInfoList);
        String job = getResult(8, olderInfoList);
        // The id of the loaded record is what makes this commit an edit of that record.
        model.setId(mAdvisoryModel.getId());
        model.setName(name);
        model.setPhone(phone);
        // The card row shows the number kept for the chosen card type.
        model.setIdCardType(mOlderCardType);
        model.setIdCard(getResult(2, olderInfoList));
        model.setSex(mSexId);
        model.setBirthday(birthday);
        // Empty or null optional text is sent as "" rather than null.
        model.setPhysicalCondition(TextUtils.isEmpty(physical) ? "" : physical);
        // The address is sent as its three parts from the fields. Row 7 only shows them joined.
        model.setProvince(mProvince);
        model.setCity(mCity);
        model.setArea(mArea);
        model.setJob(TextUtils.isEmpty(job) ? "" : job);
        //提交监护人信息
        List<EditCustomerInfoModel.ChildModel> guardInfoList = mParentList.get(1).getChildModelList();
        String guardName = getResult(0, guardInfoList);
        String guardPhone = getResult(1, guardInfoList);
        model.setGuardianName(TextUtils.isEmpty(guardName) ? "" : guardName);
        model.setGuardianPhone(TextUtils.isEmpty(guardPhone) ? "" : guardPhone);

        //提交营销信息
        List<EditCustomerInfoModel.ChildModel> marketingInfoList = mParentList.get(2).getChildModelList();
        String advisoryDate = getResult(1, marketingInfoList);
        String intentionLevel = getResult(4, marketingInfoList);
        String expectPrice = getResult(5, marketingInfoList);
        String detailNeed = getResult(6, marketingInfoList);
        String simpleNeed = getResult(7, marketingInfoList);
        model.setAdvisoryDate(advisoryDate);
        model.setChannelId(mChannelId);
        model.setChannelReferrals(mChannelPersonId);
        model.setIntentionLevel(intentionLevel);
        model.setInsidePrice(TextUtils.isEmpty(expectPrice) ? "" : expectPrice);
        model.setRequirementDescription(TextUtils.isEmpty(detailNeed) ? "" : detailNeed);
        model.setShortDescription(TextUtils.isEmpty(simpleNeed) ? "" : simpleNeed);

        model.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));
        // The outcome arrives asynchronously through the loading, result and error observers
        // registered in initAdvisoryData.
        mAdvisoryViewModel.commitData(model);
    }

    /**
     * Returns the raw row text, which may be null. An index past the group's size throws
     * IndexOutOfBoundsException.
     */
    private String getResult(int index, List<EditCustomerInfoModel.ChildModel> childModelList) {
        return childModelList.get(index).rightText;
    }


    /**
     * mParentTitle and the ViewModel must exist before initAdvisoryData runs, because it names the
     * groups from mParentTitle[0..2] and registers observers on the ViewModel.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mParentTitle = ResourceUtil.getStringArray(R.array.customerDetailParent, _mActivity);
        mAdvisoryViewModel = ViewModelProviders.of(this).get(AddCustomerViewModel.class);

        initAdvisoryData();

        // The adapter gets the same list instance, so writing rightText and then calling
        // notifyDataSetChanged is enough to redraw.
        mAdapter = new EditCustomerInfoAdapter(mParentList, _mActivity);
        mListView.setAdapter(mAdapter);
        // Typed text is stored in the row model so save can read it. No refresh is triggered,
        // since the EditText already shows the text.
        mAdapter.setOnTextChangedListener(new EditCustomerInfoAdapter.OnTextChangedListener() {
            @Override
            public void onChanged(String text, int groupPosition, int childPosition) {
                EditCustomerInfoFrag.this.mGroupPos = groupPosition;
                EditCustomerInfoFrag.this.mChildPos = childPosition;
                // With relation 6, only group 0 edits are stored here, and each goes to both the
                // elder row and the group 1 row one position further down. Otherwise the touched
                // row in any group is stored.
                if (mRelationId == 6) {
                    //自己
                    if (groupPosition == 0) {
                        //同步预约人信息
                        EditCustomerInfoModel.ChildModel olderModel = mParentList.get(0).getChildModelList().get(childPosition);
                        olderModel.rightText = text;
                        // Example: typing in elder row 0 (name) also writes group 1 row 1.
                        EditCustomerInfoModel.ChildModel bookerModel = mParentList.get(1).getChildModelList().get(childPosition + 1);
                        bookerModel.rightText = text;
                    }
                } else {
                    EditCustomerInfoModel.ChildModel childModel = mParentList.get(mGroupPos).getChildModelList().get(mChildPos);
                    childModel.rightText = text;
                }
                // Typing in the elder card number row (group 0, row 2) also saves the text under
                // the current card type. For example, with type 1, "123" goes to mOlderCardNum, so
                // picking 身份证 again later restores "123".
                if (mAdvisoryModel != null && groupPosition == 0 && childPosition == 2) {
                    if (mOlderCardType == 1) {
                        mOlderCardNum = text;
                    } else {
                        mOlderPassportNum = text;
                    }
                }
            }
        });

        // Every group starts expanded. The group click listener returns true to consume the click,
        // so groups cannot be collapsed.
        for (int i = 0; i < mParentList.size(); i++) {
            mListView.expandGroup(i);
        }
        //取消listView的点击事件
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        // The position is recorded before update opens a picker, because every picker writes its
        // result to mGroupPos/mChildPos.
        mAdapter.setOnItemClickListener(new EditCustomerInfoAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int groupPos, int childPos) {
                EditCustomerInfoFrag.this.mGroupPos = groupPos;
                EditCustomerInfoFrag.this.mChildPos = childPos;
                update(v, groupPos, childPos);
            }
        });
    }

    /**
     * Each group is built from a label array resource and a result array of the same order. A
     * result array shorter than its labels throws ArrayIndexOutOfBoundsException in the loops.
     */
    private void initAdvisoryData() {
        //老人信息
        String[] olderInfo = ResourceUtil.getStringArray(R.array.olderInfo3, _mActivity);
        mSexId = mAdvisoryModel.getSex();
        // Any stored type other than 1 is treated as 2, and the record's single idCard value goes
        // to the matching per-type field.
        mOlderCardType = mAdvisoryModel.getIdCardType() == 1 ? 1 : 2;
        if (mOlderCardType == 1) {
            mOlderCardNum = mAdvisoryModel.getIdCard();
        } else {
            mOlderPassportNum = mAdvisoryModel.getIdCard();
        }
        // Null parts become "", so the joined row 7 text never contains "null".
        mProvince = TextUtils.isEmpty(mAdvisoryModel.getProvince()) ? "" : mAdvisoryModel.getProvince();
        mCity = TextUtils.isEmpty(mAdvisoryModel.getCity()) ? "" : mAdvisoryModel.getCity();
        mArea = TextUtils.isEmpty(mAdvisoryModel.getArea()) ? "" : mAdvisoryModel.getArea();
        String[] olderResult = new String[]{mAdvisoryModel.getName(), mAdvisoryModel.getIdCardType() == 1 ? "身份证" : "护照",
                mAdvisoryModel.getIdCard(),
                mAdvisoryModel.getPhone(), mAdvisoryModel.getSex() == 1 ? "男" : "女",
                mAdvisoryModel.getBirthday(),
                TextUtils.isEmpty(mAdvisoryModel.getPhysicalCondition()) ? "" : mAdvisoryModel.getPhysicalCondition(),
                mProvince + mCity + mArea,
                TextUtils.isEmpty(mAdvisoryModel.getJob()) ? "" : mAdvisoryModel.getJob()};
        List<EditCustomerInfoModel.ChildModel> olderInfoList = new ArrayList<>();
        for (int i = 0; i < olderInfo.length; i++) {
            EditCustomerInfoModel.ChildModel childModel = new EditCustomerInfoModel.ChildModel();
            childModel.leftText = olderInfo[i];
            childModel.rightText = olderResult[i];
            childModel.isShowArrow = i == 1 || i == 4 || i == 5 || i == 7;
            // Rows 1, 4, 5 and 7 (card type, sex, birthday, address) are read-only and open a
            // picker through update. The rest are edited in place.
            if (i == 1 || i == 4 || i == 5 || i == 7) {
                childModel.isShowArrow = true;
                childModel.isShowTextView = true;
                childModel.isShowEditText = false;
                childModel.isItemClickable = true;
            } else {
                childModel.isShowArrow = false;
                childModel.isShowTextView = false;
                childModel.isShowEditText = true;
                childModel.isItemClickable = false;
            }
            olderInfoList.add(childModel);
        }
        EditCustomerInfoModel olderInfoParent = new EditCustomerInfoModel(mParentTitle[0], olderInfoList);
        mParentList.add(olderInfoParent);

        //监护人信息
        String[] guarderInfo = ResourceUtil.getStringArray(R.array.guarderInfo, _mActivity);
        // Only two values are supplied here, so guarderInfo may hold at most two labels.
        String[] guarderResult = new String[]{TextUtils.isEmpty(mAdvisoryModel.getGuardianName()) ? "" :
                mAdvisoryModel.getGuardianName(),
                TextUtils.isEmpty(mAdvisoryModel.getGuardianPhone()) ? "" : mAdvisoryModel.getGuardianPhone()};
        List<EditCustomerInfoModel.ChildModel> guarderInfoList = new ArrayList<>();
        for (int i = 0; i < guarderInfo.length; i++) {
            EditCustomerInfoModel.ChildModel childModel = new EditCustomerInfoModel.ChildModel();
            childModel.leftText = guarderInfo[i];
            childModel.rightText = guarderResult[i];
            childModel.isShowArrow = false;
            childModel.isShowTextView = false;
            childModel.isShowEditText = true;
            childModel.isItemClickable = false;
            guarderInfoList.add(childModel);
        }
        EditCustomerInfoModel guarderInfoParent = new EditCustomerInfoModel(mParentTitle[1], guarderInfoList);
        mParentList.add(guarderInfoParent);

        //营销信息
        String[] marketingInfo = ResourceUtil.getStringArray(R.array.marketingInfo, _mActivity);
        // The ids are kept in fields because the rows below show names. save sends these ids
        // unless a dialog or event replaces them.
        mAdvisoryWayId = mAdvisoryModel.getAdvisory();
        mChannelId = mAdvisoryModel.getChannelId();
        mChannelPersonId = mAdvisoryModel.getChannelReferrals();
        // The advisory way id is mapped back to its display text through KeyMapUtil.
        String[] marketingResult = new String[]{KeyMapUtil.getAdvisoryType(_mActivity).get(mAdvisoryModel.getAdvisory()),
                mAdvisoryModel.getAdvisoryDate(),
                mAdvisoryModel.getChannelName(),
                mAdvisoryModel.getChannelReferralsName(),
                mAdvisoryModel.getIntentionLevel(),
                mAdvisoryModel.getInsidePrice(),
                mAdvisoryModel.getRequirementDescription(),
                mAdvisoryModel.getShortDescription()};
        List<EditCustomerInfoModel.ChildModel> marketingInfoList = new ArrayList<>();
        for (int i = 0; i < marketingInfo.length; i++) {
            EditCustomerInfoModel.ChildModel childModel = new EditCustomerInfoModel.ChildModel();
            childModel.leftText = marketingInfo[i];
            childModel.rightText = marketingResult[i];
            // The last two rows get type 1, which the adapter reads. With eight labels these are
            // rows 6 and 7.
            if (i == marketingInfo.length - 1 || i == marketingInfo.length - 2) {
                childModel.type = 1;
            }
            // Row 5 (price) is the only directly editable marketing row. All others are clickable
            // and handled by update.
            if (i == 5) {
                childModel.isShowArrow = false;
                childModel.isShowTextView = false;
                childModel.isShowEditText = true;
                childModel.isItemClickable = false;
            } else {
                childModel.isShowArrow = true;
                childModel.isShowTextView = true;
                childModel.isShowEditText = false;
                childModel.isItemClickable = true;
            }
            marketingInfoList.add(childModel);
        }
        EditCustomerInfoModel marketingInfoParent = new EditCustomerInfoModel(mParentTitle[2], marketingInfoList);
        mParentList.add(marketingInfoParent);

        // The Boolean is unboxed, so the ViewModel must post true or false, not null.
        mAdvisoryViewModel.getLoadingLiveData().observe(EditCustomerInfoFrag.this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                if (isShow) {
                    showDialog();
                } else {
                    hideDialog();
                }
            }
        });
        // Only the exact string "success" acts. popTo with false keeps CustomerManageFrag and
        // removes everything above it, and the type 5 event is posted first so subscribers can
        // react.
        mAdvisoryViewModel.getResultLiveData().observe(EditCustomerInfoFrag.this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    ToastUtils.showShort("修改成功");
                    EventModel<String> eventModel = new EventModel<>(5, "");
                    EventBus.getDefault().post(eventModel);
                    popTo(CustomerManageFrag.class, false);
                }
            }
        });
        // Any error text from the ViewModel is shown as a toast, and the screen stays open.
        mAdvisoryViewModel.getErrorLiveData().observe(EditCustomerInfoFrag.this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
    }


    /**
     * Dispatches a clicked row to its picker. Group 1 has no clickable rows, so it falls to
     * default. The dialog type codes passed here (4 for elder card type, 1 for sex) select the
     * branch in showSingleDialog.
     */
    private void update(View v, int groupPosition, int childPosition) {
        switch (groupPosition) {
            case 0:
                if (childPosition == 1) {
                    selectCardType(4);
                } else if (childPosition == 4) {
                    selectSex(1);
                } else if (childPosition == 5) {
                    // The range runs from 1900-01-01 (Calendar month 0 is January) to today.
                    initTimePicker(v, 1900, 0, 1, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                            Calendar.getInstance().get(Calendar.DATE), "请选择出生日期");
                } else if (childPosition == 7) {
                    // The chosen address comes back as EventBus type 3 and is handled in onEvent.
                    selectCity(false);
                }
                break;
            case 2:
                if (childPosition == 0) {
                    advisoryWay();
                } else if (childPosition == 1) {
                    initTimePicker(v, 1900, 0, 1, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                            Calendar.getInstance().get(Calendar.DATE), "请选择日期");
                } else if (childPosition == 2) {
                    // The chosen channel comes back as event type 4, and the referral below as
                    // type 6.
                    start(new SelectChannelFrag());
                } else if (childPosition == 3) {
                    start(new SelectDownLineFrag());
                } else if (childPosition == 4) {
                    selectLevel();
                }
                break;
            default:
                break;
        }
    }


    /**
     * resultCode -1 is Activity.RESULT_OK, so a cancelled result is ignored. Request 100 carries
     * the relation text and its id.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            switch (requestCode) {
                case 100:
                    String relation = data.getString("relation");
                    mRelationId = data.getInt("relationId");
                    List<EditCustomerInfoModel.ChildModel> list = mParentList.get(1).getChildModelList();

                    // Going to relation 6 first saves the current group 1 rows 1–5 into the booker
                    // fields, then overwrites them with elder rows 0–4. Leaving relation 6
                    // restores them from those fields. This needs at least six rows in group 1.
                    if (mRelationId == 6) {
                        EditCustomerInfoModel.ChildModel bookerModel = list.get(1);
                        EditCustomerInfoModel.ChildModel phoneModel = list.get(2);
                        EditCustomerInfoModel.ChildModel cardTypeModel = list.get(3);
                        EditCustomerInfoModel.ChildModel cardNumModel = list.get(4);
                        EditCustomerInfoModel.ChildModel sexModel = list.get(5);
                        mBookerName = bookerModel.rightText;
                        mBookerPhone = phoneModel.rightText;
                        // 身份证 maps to 1 and anything else to 2, the same rule the elder side uses.
                        mBookerCardType = cardTypeModel.rightText.equals("身份证") ? 1 : 2;
                        mBookerCardNum = cardNumModel.rightText;

                        bookerModel.rightText = mParentList.get(0).getChildModelList().get(0).rightText;
                        phoneModel.rightText = mParentList.get(0).getChildModelList().get(1).rightText;
                        cardTypeModel.rightText = mParentList.get(0).getChildModelList().get(2).rightText;
                        cardNumModel.rightText = mParentList.get(0).getChildModelList().get(3).rightText;
                        sexModel.rightText = mParentList.get(0).getChildModelList().get(4).rightText;
                    } else {
                        list.get(1).rightText = mBookerName;
                        list.get(2).rightText = mBookerPhone;
                        list.get(3).rightText = mBookerCardType == 1 ? "身份证" : "护照";
                        list.get(4).rightText = mBookerCardNum;
                        // mReserveSexId only changes through dialog type 7, so the sex restored
                        // here is 女 unless that dialog set 1.
                        list.get(5).rightText = mReserveSexId == 1 ? "男" : "女";
                    }
                    // The relation text itself goes to the row that was clicked to open the
                    // relation screen.
                    updateAdapterRightData(relation);
                    break;
            }
        }
    }

    //选择护理类型
    private void selectCareType() {
        String[] consult = ResourceUtil.getStringArray(R.array.nurse_type, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = consult[i];
            model.leftId = i + 1;
            data.add(model);
        }
        showSingleDialog(data, 5, "请选择护理类型");
    }


    //选择证件类型
    private void selectCardType(int type) {
        String[] consult = ResourceUtil.getStringArray(R.array.card_type, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = consult[i];
            model.leftId = i + 1;
            data.add(model);
        }
        showSingleDialog(data, type, "请选择证件类型");
    }

    //选择性别
    private void selectSex(int type) {
        String[] consult = ResourceUtil.getStringArray(R.array.sex, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = consult[i];
            model.leftId = i + 1;
            data.add(model);
        }
        showSingleDialog(data, type, "请选择性别");
    }

    //初始化时间控件
    private void initTimePicker(View view, int beginYear, int beginMonth, int beginDate, int finishYear, int finishMonth, int finishDate, String title) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(beginYear, beginMonth, beginDate);
        Calendar endDate = Calendar.getInstance();
        endDate.set(finishYear, finishMonth, finishDate);
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                updateAdapterRightData(ResourceUtil.getTime(date, "yyyy-MM-dd"));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setTitleText(title)
                .setTitleSize(16)
                .setSubCalSize(14)
                .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
                .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setBackgroundId(0) //设置外部遮罩颜色
                .setDecorView(mRootView)
                .isDialog(true)//是否显示为对话框样式
                .build();
        pvTime.show(view);
    }

    //选择城市
    private void selectCity(boolean flag) {
        AndPermission.with(_mActivity)
                .requestCode(100)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 3);
                        bundle.putBoolean("flag", flag);
                        start(SelectProvinceFrag.getInstance(bundle));
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                    }
                })
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(_mActivity, rationale).show();
                    }
                })
                .start();
    }


    /**
     * Runs on the main thread. Each event type carries a different payload, and all of them write
     * into the row at mGroupPos/mChildPos, so they rely on the click that opened the source
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel event) {
        if (event.getType() == 3) {
            // An unchecked cast; the list must hold at least three strings. For example,
            // ["A省","B市","C区"] sets the three fields, and the row shows "A省B市C区".
            List<String> data = (List<String>) event.getData();
            mProvince = data.get(0);
            mCity = data.get(1);
            mArea = data.get(2);
            updateAdapterRightData(mProvince + mCity + mArea);
        } else if (event.getType() == 4) {
            //更新渠道
            ChannelListModel.RecordsBean model = (ChannelListModel.RecordsBean) event.getData();
            updateAdapterRightData(model.getName());
            // Only the channel id is kept for save; the row shows the name.
            mChannelId = model.getId();
        } else if (event.getType() == 6) {
            //更新下线
            DownLineModel.RecordsBean model = (DownLineModel.RecordsBean) event.getData();
            updateAdapterRightData(model.getName());
            mChannelPersonId = model.getId();
        } else if (event.getType() == 7) {
            //选择籍贯
            List<String> data = (List<String>) event.getData();
            mKosekiProvince = data.get(0);
            mKosekiCiy = data.get(1);
            updateAdapterRightData(mKosekiProvince + mKosekiCiy);
        } else if (event.getType() == 9) {
            // Writes the bed name to the current row and the price to the next row. The name gets
            // the (包房) suffix when mBlockRoom is not null. The prices and ids are stored in
            // fields.
            BedSelectChildModel bedModel = (BedSelectChildModel) event.getData();
            EditCustomerInfoModel.ChildModel childModel = mParentList.get(mGroupPos).getChildModelList().get(mChildPos);
            if (mBlockRoom != null) {
                childModel.rightText = bedModel.bedName + "(包房)";
            } else {
                childModel.rightText = bedModel.bedName;
            }
            EditCustomerInfoModel.ChildModel nextChildModel = mParentList.get(mGroupPos).getChildModelList().get(mChildPos + 1);
            nextChildModel.rightText = bedModel.price;
            mMonthPrice = bedModel.monthPrice;
            mDayPrice = bedModel.dayPrice;
            mBedId = bedModel.bedId;
            mRoomId = bedModel.roomId;

            mAdapter.notifyDataSetChanged();
        }
    }

    //选择意向等级
    private void selectLevel() {
        String[] consult = ResourceUtil.getStringArray(R.array.level, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = consult[i];
            model.leftId = i + 1;
            data.add(model);
        }
        showSingleDialog(data, 6, "请选择意向等级");
    }

    //选择咨询方式
    private void advisoryWay() {
        String[] consult = ResourceUtil.getStringArray(R.array.advisory_way, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = consult[i];
            model.leftId = i + 1;
            data.add(model);
        }
        showSingleDialog(data, 2, "请选择咨询方式");
    }


    /**
     * Type codes are 1 elder sex, 2 advisory way, 3 booker card type, 4 elder card type, 5 care
     * type, 6 intention level, 7 booking sex. The type is captured by the listener, so one dialog
     * always applies one branch.
     */
    private void showSingleDialog(List<CustomerFilterModel> data, int type, String title) {
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, data, title);
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                switch (type) {
                    case 1:
                        mSexId = model.leftId;
                        // With relation 6, the chosen sex is also written to the group 1 row one
                        // position below the clicked row.
                        if (mRelationId == 6) {
                            //自己
                            EditCustomerInfoModel.ChildModel bookerSex = mParentList.get(1).getChildModelList().get(mChildPos + 1);
                            bookerSex.rightText = model.leftText;
                        }
                        updateAdapterRightData(model.leftText);
                        break;
                    case 2:
                        mAdvisoryWayId = model.leftId;//咨询方式
                        updateAdapterRightData(model.leftText);
                        break;
                    case 3:
                        // Sets the type text on the clicked row and puts the stored number for
                        // that type in the next row. For example, choosing 护照 (leftId 2) shows
                        // mBookerPassportNum.
                        EditCustomerInfoModel.ChildModel childModel = mParentList.get(mGroupPos).getChildModelList().get(mChildPos);
                        childModel.rightText = model.leftText;
                        EditCustomerInfoModel.ChildModel nextChildModel = mParentList.get(mGroupPos).getChildModelList().get(mChildPos + 1);
                        nextChildModel.rightText = model.leftId == 1 ? mBookerCardNum : mBookerPassportNum;
                        mBookerCardType = model.leftId;
                        mAdapter.notifyDataSetChanged();
                        break;
                    case 4:
                        // The next row is the card number. It is filled from the per-type field,
                        // so switching back to 身份证 brings back mOlderCardNum.
                        EditCustomerInfoModel.ChildModel childModel1 = mParentList.get(mGroupPos).getChildModelList().get(mChildPos);
                        childModel1.rightText = model.leftText;
                        EditCustomerInfoModel.ChildModel nextChildModel1 = mParentList.get(mGroupPos).getChildModelList().get(mChildPos + 1);
                        nextChildModel1.rightText = model.leftId == 1 ? mOlderCardNum : mOlderPassportNum;
                        mOlderCardType = model.leftId;
                        //同步预约人信息
                        if (mRelationId == 6) {
                            EditCustomerInfoModel.ChildModel bookerCardType = mParentList.get(1).getChildModelList().get(mChildPos +
                                    1);
                            bookerCardType.rightText = model.leftText;
                            mBookerCardType = model.leftId;
                            EditCustomerInfoModel.ChildModel bookerCardNum = mParentList.get(1).getChildModelList().get(mChildPos + 2);
                            bookerCardNum.rightText = model.leftText;
                            bookerCardNum.rightText = model.leftId == 1 ? mBookerCardNum : mBookerPassportNum;
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                    case 5:
                        mCareTypeId = model.leftId;
                        updateAdapterRightData(model.leftText);
                        break;
                    case 6:
                        updateAdapterRightData(model.leftText);
                        break;
                    case 7:
                        mReserveSexId = model.leftId;
                        updateAdapterRightData(model.leftText);
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Sets the text of the row last recorded by a click or text callback, then redraws the whole
     * list.
     */
    private void updateAdapterRightData(String newData) {
        EditCustomerInfoModel.ChildModel childModel = mParentList.get(mGroupPos).getChildModelList().get(mChildPos);
        childModel.rightText = newData;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
