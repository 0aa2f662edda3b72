/*
 * Runs a form screen that adds a leave record for an elder or edits an existing one, chosen by the
 * "from" argument. In add mode the user picks an elder through SelectOlderFrag, sets times in a
 * picker and picks the reason and escort options in single-select dialogs; the commit button then
 * checks the fields. In edit mode the fields are filled from the passed QinJiaDetailBean and the
 * title bar's right text submits. Both paths fill mParam and hand it to QingJiaViewModel.getAddQL,
 * and LiveData observers handle loading, family contact lists, the submit result and errors.
 * Picker and dialog callbacks write fields that the submit paths later read.
 */
package com.aldemex.sy.care.org.ui.fragment.qingjia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.MemberContactBean;
import com.aldemex.sy.care.org.model.QinJiaDetailBean;
import com.aldemex.sy.care.org.model.SelectOlderModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.service.SelectOlderFrag;
import com.aldemex.sy.care.org.ui.view.SingleSelectDialog;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.QingJiaViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen fragment whose views are bound by ButterKnife in initChildView and unbound in onDestroy;
 * mode, prefill data and member id come from arguments, picker callbacks and fragment results.
 */
public class AddQingJiaFrag extends BaseFrag {

    @BindView(R.id.rl_begin)
    RelativeLayout rlBegin;
    @BindView(R.id.rl_end)
    RelativeLayout rlEnd;
    @BindView(R.id.rl_long)
    RelativeLayout rlLong;
    @BindView(R.id.rl_reason)
    RelativeLayout rlReason;
    @BindView(R.id.rl_families)
    RelativeLayout rlFamilies;
    @BindView(R.id.rl_families_name)
    RelativeLayout rlFamiliesName;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_homes)
    RelativeLayout rlHomes;
    @BindView(R.id.rl_homes_name)
    RelativeLayout rlHomesName;
    @BindView(R.id.rl_other_name)
    RelativeLayout rlOtherName;
    @BindView(R.id.othe_name)
    LinearLayout otheName;
    @BindView(R.id.ll_pei_tong)
    LinearLayout ll_peiTong;
    @BindView(R.id.begin)
    TextView beginTv;
    @BindView(R.id.end)
    TextView endTv;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.age)
    TextView ageTv;
    @BindView(R.id.reason)
    TextView reasonTv;
    @BindView(R.id.families)
    TextView familiesTv;
    @BindView(R.id.families_name)
    TextView familiesNameTv;
    @BindView(R.id.phone)
    EditText phoneTv;
    @BindView(R.id.homes)
    TextView homesTv;
    @BindView(R.id.homes_name)
    EditText homesName;
    @BindView(R.id.other_families_name)
    EditText otherFamiliesName;
    @BindView(R.id.how_long)
    TextView howLongTv;
    @BindView(R.id.demand_desc)
    EditText demandDesc;
    @BindView(R.id.selectOlderContainer)
    RelativeLayout selectOlderContainer;
    @BindView(R.id.olderName)
    TextView olderName;
    @BindView(R.id.word_count)
    TextView wordCount;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.desc_reason)
    EditText descReason;
    @BindView(R.id.word_count2)
    TextView wordCount2;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.ll_homes_name)
    LinearLayout llHomesName;
    @BindView(R.id.edit_qj)
    RelativeLayout edit_qj;

    /**
     * Handle returned by ButterKnife.bind; onDestroy calls unbind on it, so it must be set in
     * initChildView before the fragment is destroyed.
     */
    private Unbinder mUnbinder;
    /**
     * Scoped to this fragment through ViewModelProviders.of(this); it supplies the LiveData
     * observed in onEnterAnimationEnd and performs the contact and submit requests.
     */
    private QingJiaViewModel mViewModel;

    /**
     * 请假、实体
     */
    private QinJiaDetailBean bean;
    /**
     * Selected elder's member id; -1 means none chosen yet, and commitData and selectFamily in add
     * mode refuse to proceed while it is -1.
     */
    private int mMemberId = -1;
    // 1: add a new leave, otherwise edit an existing one
    private int from;

    /**
     * Index of the chosen reason in the qingJiaReason array; 0 means nothing chosen, because
     * selectReason never offers index 0.
     */
    private int reasonCode = 0;


    /**
     * Index picked from the peiTong array for family escort: -1 means not chosen, and 1 shows the
     * family section and makes family name and phone required.
     */
    private int families = -1;
    /**
     * Same encoding as families, for escort inside the home; 1 makes the escort name required.
     */
    private int homes = -1;
    /**
     * Name text and contact id from the family dialog; familyId -1 means nothing picked in this
     * session, and 0 means the appended "other" entry, whose name is typed by hand.
     */
    private String familyName;
    private int familyId = -1;

    /**
     * Start and end stored as "yyyy-MM-dd HH:mm:ss" strings by the time picker, or the bean's
     * strings in edit mode; commitData sends these, not the shorter text shown in the TextViews.
     */
    private String mStartDate, mEndDate;
    /**
     * Leave length in whole days, recomputed by the picker callback; it is reset to 0 when end
     * precedes start, which makes commitData reject the form.
     */
    private int leaveLong;
    /**
     * This map is a field and is cleared at the start of each submit, so only keys put by the
     * current attempt are sent.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();

    /**
     * Factory that stores the bundle as arguments so onAttach can read "from" and "bean" from it,
     * including after the fragment is recreated.
     */
    public static AddQingJiaFrag getInstance(Bundle bundle) {
        AddQingJiaFrag frag = new AddQingJiaFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Bundle.getInt returns 0 when "from" is absent, so a missing argument yields edit mode,
        // which needs "bean".
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getInt("from");
            bean = bundle.getParcelable("bean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_add_qj, container, false);
        // Views must be bound here before any of the mode-dependent visibility calls below touch
        // them.
        mUnbinder = ButterKnife.bind(this, view);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);
        String title;
        // Add mode shows the elder selector and bottom commit button and hides the edit_qj block;
        // edit mode hides those and uses the title bar's right text as the submit control, wired
        // later by initListener.
        if (from == 1) {
            title = "新增请假";
            selectOlderContainer.setVisibility(View.VISIBLE);
            commit.setVisibility(View.VISIBLE);
            edit_qj.setVisibility(View.GONE);
        } else {
            title = "修改请假";
            mRightText.setVisibility(View.VISIBLE);
            mRightText.setText("完成");
            mRightText.setTextColor(getResources().getColor(R.color.color_ff8045));
            selectOlderContainer.setVisibility(View.GONE);
            commit.setVisibility(View.GONE);
            edit_qj.setVisibility(View.VISIBLE);
        }
        setTitle(title, R.color.color_333333, true);

        // Created before onEnterAnimationEnd runs, since that method registers observers on this
        // instance.
        mViewModel = ViewModelProviders.of(this).get(QingJiaViewModel.class);

        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Prefilling runs only in edit mode and reads bean without a null check, so edit mode
        // needs a "bean" argument.
        if (from != 1) {
            beginTv.setText(bean.getLeaveBegin());
            mStartDate = bean.getLeaveBegin();
            endTv.setText(bean.getLeaveEnd());
            mEndDate = bean.getLeaveEnd();
            olderName.setText(bean.getName());
            nameTv.setText(bean.getName());
            ageTv.setText(bean.getAge() + "岁");
            ivSex.setImageResource(bean.getSex() == 1 ? R.mipmap.icon_sex_man : R.mipmap.icon_sex_woman);
            ivPhoto.setImageResource(bean.getSex() == 1 ? R.mipmap.icon_yuding_man : R.mipmap.icon_yuding_woman);
            howLongTv.setText(bean.getLeaveLong() + "天");
            // The reason label is looked up from the leave-reason map by the stored code; submit
            // later turns this label back into a code.
            reasonTv.setText(KeyMapUtil.getLeaveReason(_mActivity).get(bean.getReasonCode()));

            // Code 8 is the reason that needs typed text, so its text box is shown and filled; any
            // other code hides it.
            if (bean.getReasonCode() == 8) {
                llReason.setVisibility(View.VISIBLE);
                descReason.setText(bean.getReasonRemark());
            } else {
                llReason.setVisibility(View.GONE);
            }

            familiesTv.setText(bean.getFamilies() == 1 ? "是" : "否");
            if (bean.getFamilies() == 1) {
                ll_peiTong.setVisibility(View.VISIBLE);
                // A familyId of 0 marks a hand-typed family name, so the label shows "其他" and the
                // typed name goes in the extra field; setting that label also fires changeName,
                // which shows the same row.
                if (bean.getFamilyId() != 0) {
                    familiesNameTv.setText(bean.getFamilyName());
                } else {
                    familiesNameTv.setText("其他");
                    otheName.setVisibility(View.VISIBLE);
                    otherFamiliesName.setText(bean.getFamilyNameRemark());
                }
                phoneTv.setText(bean.getFamilyPhone());
            }
            homesTv.setText(bean.getHomes() == 1 ? "是" : "否");
            if (bean.getHomes() == 1) {
                llHomesName.setVisibility(View.VISIBLE);
                homesName.setText(bean.getHomesName());
            }

            demandDesc.setText(bean.getRemark());
            // The right-text submit listener is attached only here, in edit mode, after the fields
            // hold the bean's values.
            initListener();
        }

        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a false value hides the progress dialog; a null Boolean here would throw on
                // unboxing.
                if (!aBoolean) {
                    hideDialog();
                }
            }
        });
        mViewModel.getContactLD().observe(this, new Observer<MemberContactBean>() {
            @Override
            public void onChanged(@Nullable MemberContactBean resultBean) {
                // The contact records arrive after selectFamily requests them and are handed
                // straight to the selection dialog.
                List<MemberContactBean.RecordsBean> list = resultBean.getRecords();
                showFamily(list);
            }
        });

        mViewModel.getAddQJLD().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String result) {
                // Only the exact string "success" is treated as done; other values are ignored
                // here, and error messages come through getErrorLiveData instead.
                if (result.equals("success")) {
                    // An event with code 19 is posted on EventBus before leaving, so subscribers
                    // elsewhere learn that a leave record changed.
                    EventModel<String> eventModel = new EventModel<>(19, "");
                    EventBus.getDefault().post(eventModel);
                    if (from == 1) {
                        ToastUtils.showShort("新增成功");
                        pop();
                    } else {
                        ToastUtils.showShort("修改成功");
                        // Edit mode returns to QingJiaListFrag, keeping it on the stack (false
                        // means not inclusive), while add mode pops this fragment only.
                        popTo(QingJiaListFrag.class, false);
                    }
                }
            }
        });

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
    }

    @OnClick(R.id.selectOlderContainer)
    void onClickSelectOlder() {
        SelectOlderFrag selectOlderFrag = new SelectOlderFrag();
        // Request code 1000 must match the check in onFragmentResult, which reads the chosen elder
        // from the result.
        startForResult(selectOlderFrag, 1000);
    }

    private void initListener() {
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts from an empty map, then adds the record id, member id and the
                // orgId saved in the "syyl" preferences.
                mParam.clear();
                mParam.put("id", bean.getId());
                mParam.put("memberId", bean.getMemberId());
                mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
                String begin = beginTv.getText().toString().trim();
                if (TextUtils.isEmpty(begin)) {
                    ToastUtils.showShort("请选择开始时间");
                    return;
                } else {
                    // The shown time has no seconds, so ":00" is appended to build a full
                    // timestamp for the request.
                    mParam.put("leaveBegin", begin + ":00");
                }
                String end = endTv.getText().toString().trim();
                if (TextUtils.isEmpty(end)) {
                    ToastUtils.showShort("请选择结束时间");
                    return;
                } else {
                    mParam.put("leaveEnd", end + ":00");
                }
                // Both strings are parsed with the minutes pattern, so the difference is in
                // milliseconds between minute-precision times; a negative value stops the submit.
                long millis = TimeUtils.string2Millis(end, new SimpleDateFormat("yyyy-MM-dd HH:mm")) -
                        TimeUtils.string2Millis(begin, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                if (millis < 0) {
                    ToastUtils.showShort("结束时间不能小于开始时间");
                    return;
                }
                int leaveLong = 0;
                // Days are rounded up: a 36-hour span is 129,600,000 ms, which leaves 43,200,000
                // ms after whole days of 86,400,000 ms, so the result is 1 + 1 = 2; exactly 48
                // hours gives 2 with no remainder.
                if (millis % (1000 * 60 * 60 * 24) > 0) {
                    leaveLong = (int) (millis / (1000 * 60 * 60 * 24)) + 1;
                } else {
                    leaveLong = (int) (millis / (1000 * 60 * 60 * 24));
                }
                mParam.put("leaveLong", leaveLong);
                String reason = reasonTv.getText().toString().trim();
                // The code is found by looking up the displayed reason text in the leave-reason
                // map, so the label must match a map value.
                int reasonCode = KeyMapUtil.getKey(KeyMapUtil.getLeaveReason(_mActivity), reason);
                mParam.put("reasonCode", reasonCode);
                if (reasonCode == 8) {
                    String otherReason = descReason.getText().toString().trim();
                    if (TextUtils.isEmpty(otherReason)) {
                        ToastUtils.showShort("请输入其他原因");
                        return;
                    } else {
                        // The typed reason goes out as "reasonRemark", as in the add path.
                        mParam.put("reasonRemark", otherReason);
                    }
                }
                // Yes/no is read back from the label text: "否" sends 0, and any other text sends 1
                // and requires the family fields.
                String isFamily = familiesTv.getText().toString().trim();
                if (isFamily.equals("否")) {
                    mParam.put("families", 0);
                } else {
                    mParam.put("families", 1);
                    String names = familiesNameTv.getText().toString().trim();
                    // The choice of "other" is decided by the label text, not by familyId, so a
                    // value set at prefill and one picked now follow the same branch.
                    if (names.equals("其他")) {
                        mParam.put("familyId", 0);
                        String name = otherFamiliesName.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.showShort("请输入其他家属姓名");
                            return;
                        } else {
                            mParam.put("familyNameRemark", name);
                        }
                    } else {
                        // A contact picked in this session (familyId not -1) replaces the stored
                        // one; otherwise the bean's family id and name are sent unchanged.
                        if (familyId != -1) {
                            mParam.put("familyId", familyId);
                            mParam.put("familyName", familyName);
                        } else {
                            mParam.put("familyId", bean.getFamilyId());
                            mParam.put("familyName", bean.getFamilyName());
                        }
                    }
                    // Only emptiness is checked on this path; commitData also checks the phone
                    // format with RegexUtils.isMobileExact.
                    String phone = phoneTv.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showShort("请输入家属手机号码");
                        return;
                    } else {
                        mParam.put("familyPhone", phone);
                    }

                }
                String homes = homesTv.getText().toString().trim();
                if (homes.equals("否")) {
                    mParam.put("homes", 0);
                } else {
                    mParam.put("homes", 1);
                    String names = homesName.getText().toString().trim();
                    if (TextUtils.isEmpty(names)) {
                        ToastUtils.showShort("请输入陪同人姓名");
                        return;
                    } else {
                        mParam.put("homesName", names);
                    }
                }
                String remark = demandDesc.getText().toString().trim();
                // Remark is optional and added only when non-blank after trimming.
                if (!TextUtils.isEmpty(remark)) {
                    mParam.put("remark", demandDesc.getText().toString().trim());
                }
                // Both submit paths use the same getAddQL call; this one carries "id", which
                // commitData never puts.
                mViewModel.getAddQL(mParam);
            }
        });
    }

    @OnClick(R.id.rl_reason)
    void getReason() {
        selectReason();
    }

    @OnClick(R.id.rl_families)
    void isFamily() {
        // Type 2 routes the dialog choice to the family escort fields in showSingleDialog.
        selectPeiTong(2, "请选择是否家属陪同");
    }

    @OnClick(R.id.rl_homes)
    void isHomes() {
        // Type 3 routes the dialog choice to the in-home escort fields.
        selectPeiTong(3, "请选择是否院内陪同");
    }

    @OnTextChanged(R.id.desc_reason)
    void changeReason() {
        // The counter shows the trimmed length against 50; it only displays the count.
        String desc = descReason.getText().toString().trim();
        wordCount2.setText(desc.length() + "/50");
    }

    @OnTextChanged(R.id.demand_desc)
    void changeRemark() {
        String desc = demandDesc.getText().toString().trim();
        wordCount.setText(desc.length() + "/100");
    }

    /**
     * Fires on every change of the family name label, whether set by the dialog or by prefill,
     * keeping the "other" name row in step with the label.
     */
    @OnTextChanged(R.id.families_name)
    void changeName() {
        String name = familiesNameTv.getText().toString().trim();
        if (name.equals("其他")) {
            otheName.setVisibility(View.VISIBLE);
        } else {
            otheName.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.rl_families_name)
    void selectFamily() {
        // In add mode an elder must be chosen first because the contacts are per member; edit mode
        // takes the member id from the bean.
        if (from == 1) {
            if (mMemberId == -1) {
                ToastUtils.showShort("请先选择长者");
                return;
            }
        } else {
            mMemberId = bean.getMemberId();
        }
        // The result arrives through getContactLD, whose observer opens the family dialog via
        // showFamily.
        mViewModel.getMemberContact(mMemberId);
    }

    private void showFamily(List<MemberContactBean.RecordsBean> memberList) {
        List<CustomerFilterModel> data = new ArrayList<>();
        // Each contact becomes an entry whose leftId is the contact id; a final "其他" entry with id
        // 0 is appended, so the list holds one more entry than memberList.
        for (int i = 0; i < memberList.size(); i++) {
            CustomerFilterModel bean = new CustomerFilterModel();
            bean.leftText = memberList.get(i).getName();
            bean.leftId = memberList.get(i).getId();
            data.add(bean);
        }
        CustomerFilterModel bean = new CustomerFilterModel();
        bean.leftText = "其他";
        bean.leftId = 0;
        data.add(bean);
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, data, "请选择家属姓名");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel data) {
                familyName=data.leftText;
                familiesNameTv.setText(data.leftText);
                familyId = data.leftId;
                // Picking "other" clears the typed name and phone for manual entry; picking a
                // contact hides the name row and prefills the phone from the same position in
                // memberList, which lines up because entries were added in order.
                if (familyId == 0) {
                    otheName.setVisibility(View.VISIBLE);
                    otherFamiliesName.setText("");
                    phoneTv.setText("");
                } else {
                    otheName.setVisibility(View.GONE);
                    otherFamiliesName.setText(memberList.get(position).getName());
                    phoneTv.setText(memberList.get(position).getPhone());
                }
            }
        });
        dialog.show();
    }

    private void selectPeiTong(int type, String title) {
        // Entries take their array index as leftId, so the first option yields 0 and the second 1,
        // the values that families and homes compare against.
        String[] consult = ResourceUtil.getStringArray(R.array.peiTong, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel bean = new CustomerFilterModel();
            bean.leftText = consult[i];
            bean.leftId = i;
            data.add(bean);
        }
        showSingleDialog(data, type, title);
    }

    private void selectReason() {
        String[] consult = ResourceUtil.getStringArray(R.array.qingJiaReason, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        // The loop starts at 1, so array index 0 is never offered and reasonCode 0 can stand for
        // no choice.
        for (int i = 1; i < consult.length; i++) {
            CustomerFilterModel bean = new CustomerFilterModel();
            bean.leftText = consult[i];
            bean.leftId = i;
            data.add(bean);
        }
        showSingleDialog(data, 1, "请选择请假原因");
    }

    private void showSingleDialog(List<CustomerFilterModel> data, int type, String title) {
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, data, title);
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel data) {
                // One dialog serves three fields; type selects which field and section the chosen
                // index updates.
                switch (type) {
                    case 1:
                        reasonCode = data.leftId;
                        reasonTv.setText(data.leftText);
                        if (reasonCode == 8) {
                            llReason.setVisibility(View.VISIBLE);
                        } else {
                            llReason.setVisibility(View.GONE);
                            // Choosing a reason other than 8 clears the typed reason, so
                            // commitData will not send a leftover reasonRemark.
                            descReason.setText("");
                        }
                        break;
                    case 2:
                        families = data.leftId;
                        familiesTv.setText(data.leftText);
                        if (families == 1) {
                            ll_peiTong.setVisibility(View.VISIBLE);
                        } else {
                            ll_peiTong.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        homes = data.leftId;
                        homesTv.setText(data.leftText);
                        if (homes == 1) {
                            llHomesName.setVisibility(View.VISIBLE);
                        } else {
                            llHomesName.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });
        dialog.show();
    }

    @OnClick(R.id.commit)
    void commitData() {
        // Checks run in screen order and each failure shows a toast and returns, so nothing is
        // sent until every required field passes.
        mParam.clear();
        if (mMemberId == -1) {
            ToastUtils.showShort("请选择长者");
            return;
        } else {
            if (TextUtils.isEmpty(mStartDate)) {
                ToastUtils.showShort("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(mEndDate)) {
                ToastUtils.showShort("请选择结束时间");
                return;
            }
            // leaveLong is 0 when end precedes start, and also when both times are equal, so both
            // cases stop here.
            if (leaveLong <= 0) {
                ToastUtils.showShort("结束时间不能小于开始时间");
                return;
            }

        }
        if (reasonCode == 0) {
            ToastUtils.showShort("请选择请假原因");
            return;
        }
        String otherReason = descReason.getText().toString().trim();
        // For code 8 the typed reason is required; it is sent later whenever it is non-blank.
        if (reasonCode == 8 && TextUtils.isEmpty(otherReason)) {
            ToastUtils.showShort("请输入其他请假原因");
            return;
        }

        if (families == -1) {
            ToastUtils.showShort("请选择是否家属陪同");
            return;
        } else {
            if (families == 1) {
                if (familyId == -1) {
                    ToastUtils.showShort("请选择家属姓名");
                    return;
                } else if (familyId == 0) {
                    String others = otherFamiliesName.getText().toString().trim();
                    if (TextUtils.isEmpty(others)) {
                        ToastUtils.showShort("请输入其他家属姓名");
                        return;
                    } else {
                        mParam.put("familyNameRemark", others);
                    }
                } else {
                    String myFamily = familiesNameTv.getText().toString().trim();
                    mParam.put("familyName", myFamily);
                }
                String phone = phoneTv.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入家属手机号码");
                    return;
                } else if (!RegexUtils.isMobileExact(phone)) {
                    ToastUtils.showShort("手机号码格式不正确");
                    return;
                } else {
                    mParam.put("familyPhone", phone);
                }
            }
        }
        if (homes == -1) {
            ToastUtils.showShort("请选择是否院内陪同");
            return;
        } else {
            if (homes == 1) {
                String yuan = homesName.getText().toString().trim();
                if (TextUtils.isEmpty(yuan)) {
                    ToastUtils.showShort("请输入陪同人姓名");
                    return;
                } else {
                    mParam.put("homesName", yuan);
                }
            }
            // Shared fields are added only after all checks pass, so a failed attempt leaves only
            // partial keys that the next attempt clears.
            String remark = demandDesc.getText().toString().trim();
            if (!TextUtils.isEmpty(remark)) {
                mParam.put("remark", remark);
            }


            mParam.put("memberId", mMemberId);
            mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
            // These are the seconds-bearing strings kept by the picker, not the label text.
            mParam.put("leaveBegin", mStartDate);
            mParam.put("leaveEnd", mEndDate);
            mParam.put("leaveLong", leaveLong);
            mParam.put("reasonCode", reasonCode);
            mParam.put("reasonName", reasonTv.getText().toString());
            if (!TextUtils.isEmpty(otherReason)) {
                mParam.put("reasonRemark", otherReason);
            }

            mParam.put("families", families);
            // familyId is sent only when family escort is chosen; it is 0 for a typed name.
            if (families == 1) {
                mParam.put("familyId", familyId);
            }
            mParam.put("homes", homes);

            mViewModel.getAddQL(mParam);
        }
    }

    @OnClick(R.id.rl_begin)
    void beginTime(View view) {
        // Type 1 tells the picker callback to store the start; type 2 stores the end.
        initTimePicker("选择开始时间", view, 1);
    }

    @OnClick(R.id.rl_end)
    void endTime(View view) {
        initTimePicker("选择结束时间", view, 2);
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only a successful result for request 1000 is handled; its "data" parcelable supplies the
        // member id used by selectFamily and commitData.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            SelectOlderModel.RecordsBean model = data.getParcelable("data");
            mMemberId = model.getMemberId();
            olderName.setText(model.getName());
            // The name color is changed once an elder is chosen.
            olderName.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity));
        }
    }

    private void initTimePicker(String title, View view, int type) {
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 and 11 set the first and last month of the picker's
        // range.
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 1);

        TimePickerView pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            @SuppressLint("SimpleDateFormat")
            public void onTimeSelect(Date date, View v) {
                // The label gets minutes precision, while the stored value adds seconds for the
                // request.
                String modifytime = ResourceUtil.getTime(date, "yyyy-MM-dd HH:mm");
                String time = ResourceUtil.getTime(date, "yyyy-MM-dd HH:mm:ss");
                if (type == 1) {
                    mStartDate = time;
                    beginTv.setText(modifytime);
                } else {
                    mEndDate = time;
                    endTv.setText(modifytime);
                }
                // Length is computed only once both ends are set, so picking one end alone leaves
                // leaveLong unchanged.
                if (TextUtils.isEmpty(mStartDate) || TextUtils.isEmpty(mEndDate)) {
                    return;
                }
                long millis = TimeUtils.string2Millis(mEndDate, new SimpleDateFormat("yyyy-MM-dd HH:mm")) -
                        TimeUtils.string2Millis(mStartDate, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                // A negative span clears the days label and resets leaveLong to 0, which
                // commitData rejects; otherwise days round up as in the edit path.
                if (millis < 0) {
                    ToastUtils.showShort("结束时间不能小于开始时间");
                    leaveLong = 0;
                    howLongTv.setText("");
                } else {
                    if (millis % (1000 * 60 * 60 * 24) > 0) {
                        leaveLong = (int) (millis / (1000 * 60 * 60 * 24)) + 1;
                    } else {
                        leaveLong = (int) (millis / (1000 * 60 * 60 * 24));
                    }
                    howLongTv.setText(leaveLong + "天");
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setTitleText(title)
                .setTitleSize(16)
                .setSubCalSize(14)
                .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
                .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0)
                .setDecorView(mRootView)
                .isDialog(true)
                .build();
        // The picker is shown as a dialog over mRootView, with the tapped row passed as the view
        // for the callback.
        pvTime.show(view);
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and needs mUnbinder from initChildView, so a fragment
        // destroyed before its view was built would throw here.
        mUnbinder.unbind();
    }

}
