/*
 * A screen for closing out a leave request: it shows the request's details, lets the user pick the
 * actual return time, derives the real leave length in whole days and asks the view model for
 * automatic fee reductions. The user can also add custom reduction rows, each with a subject
 * picked on another screen and a typed amount. The arguments read in onAttach supply the contract
 * id and the detail bean. onEnterAnimationEnd builds the lists and registers the observers. The
 * title bar's right text calls saveData, which merges custom rows (type "2") and automatic items
 * (type "1") into one CommitReduceBean. A successful commit posts an event and pops the screen.
 */
package com.aldemex.sy.care.org.ui.fragment.qingjia;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.AutoReduceAdapter;
import com.aldemex.sy.care.org.adapter.ReductionAdapter;
import com.aldemex.sy.care.org.model.AutoReduceBean;
import com.aldemex.sy.care.org.model.CommitReduceBean;
import com.aldemex.sy.care.org.model.CustomerDetailChildModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.JianMianBean;
import com.aldemex.sy.care.org.model.QinJiaDetailBean;
import com.aldemex.sy.care.org.model.ReductionBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechInput;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechUtil;
import com.aldemex.sy.care.org.ui.view.ZXDialogView;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.QingJiaViewModel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class ClearQingJiaFrag extends BaseFrag {

    /**
     * Shows the description length as "n/200"; the TextWatcher set in onEnterAnimationEnd keeps it
     * current.
     */
    @BindView(R.id.word_count)
    TextView mCount;
    /**
     * Read-only list of the leave request's details, filled once in onEnterAnimationEnd.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mQingJiaRV;
    /**
     * List of custom reduction rows, backed by mData through mAdapter.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mZDYRecyclerView;
    @BindView(R.id.autoRecyclerView)
    RecyclerView autoRecyclerView;
    /**
     * Container for the automatic reduction list; visible only when the latest automatic result
     * has at least one item.
     */
    @BindView(R.id.ll_auto)
    LinearLayout ll_auto;
    @BindView(R.id.addContainer)
    RelativeLayout addContainer;
    @BindView(R.id.leave_long)
    TextView leaveLongTv;
    @BindView(R.id.return_date)
    TextView returnDateTv;
    @BindView(R.id.desc)
    EditText descTv;
    @BindView(R.id.follow_voice)
    ImageView mVoice;
    @BindView(R.id.food_price)
    TextView foodPrice;
    @BindView(R.id.bed_price)
    TextView bedPrice;
    @BindView(R.id.care_price)
    TextView carePrice;


    private Unbinder mUnbinder;
    private ReductionAdapter mAdapter;
    /**
     * Custom reduction rows. Subject and id come from the selection screen result, and the amount
     * comes from typed input. saveData rejects any row missing either.
     */
    private List<ReductionBean> mData = new ArrayList<>();
    /**
     * Passed on to SelectReductionProjectFrag so it can offer the reduction subjects.
     */
    private int contractId;
    /**
     * Row index of the last child click. onFragmentResult writes the picked subject into this row,
     * so it must still point at that row when the result returns.
     */
    private int mClickPosition;
    private QingJiaViewModel mViewModel;
    private AutoReduceAdapter autoAdapter;
    private TimePickerView pvTime;
    /**
     * Leave length in whole days; changeDate rounds any partial day up.
     */
    private int leaveLong;
    /**
     * Return time as "yyyy-MM-dd HH:mm" from the picker; ":00" is appended before it is sent.
     */
    private String backDate;
    /**
     * Latest automatic reduction items, replaced on every automatic result. saveData sends them
     * all as type "1".
     */
    private List<AutoReduceBean.ReductionCostItemsBean> reductionSubjects = new ArrayList<>();
    private QinJiaDetailBean mDetailBean;

    /**
     * The bundle is expected to hold an int under "contractId" and a parcelable QinJiaDetailBean
     * under "bean"; onAttach reads both.
     */
    public static ClearQingJiaFrag getInstance(Bundle bundle) {
        ClearQingJiaFrag clearQingJiaFrag = new ClearQingJiaFrag();
        clearQingJiaFrag.setArguments(bundle);
        return clearQingJiaFrag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments are read here, so mDetailBean is set before any view callback uses it. Every
        // later method dereferences it, so "bean" must be present.
        Bundle bundle = getArguments();
        if (bundle != null) {
            contractId = bundle.getInt("contractId");
            mDetailBean = bundle.getParcelable("bean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.frag_clear_qingjia, container, false);
        // Binds the annotated views. The returned Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this, mRootView);
        setTitle("销假", R.color.color_333333, true);
        mUnderLine.setVisibility(View.VISIBLE);
        setUnderLineColor(R.color.color_e1e1e1);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mRightText.setText("完成");
        mRightText.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff8045, _mActivity));
        mRightText.setVisibility(View.VISIBLE);

        //初始化viewmodel
        mViewModel = ViewModelProviders.of(this).get(QingJiaViewModel.class);
        initListener();
        return mRootView;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // 申请详情
        String[] QJInfoArray = ResourceUtil.getStringArray(R.array.QJInfo, _mActivity);
        double leaveDays = mDetailBean.getLeaveLong();
        DecimalFormat decimalFormat;
        // Tests for a whole number of days. With 3.0, 300 % 100 is 0, so the text is "3天". With
        // 2.5, 250 % 100 is 50, so the "0.0" pattern gives "2.5天".
        if ((leaveDays * 100) % 100 == 0) {
            decimalFormat = new DecimalFormat("0");
        } else {
            decimalFormat = new DecimalFormat("0.0");
        }

        String familyName = "";
        // A family name is shown only when getFamilies() is 1; for id 0 the free-text remark is
        // used instead of the stored name.
        if (mDetailBean.getFamilies() == 1) {
            //所选 其他 id:0
            if (mDetailBean.getFamilyId() == 0) {
                familyName = mDetailBean.getFamilyNameRemark();
            } else {
                familyName = mDetailBean.getFamilyName();
            }
        }
        // Values are paired by index with the QJInfo labels, so their order must match that string
        // array, and the array must not have more than these seven entries.
        String[] informationValue = new String[]{"开始  " + mDetailBean.getLeaveBegin() + "\n结束  " + mDetailBean.getLeaveEnd(), decimalFormat
                .format(leaveDays) + "天", KeyMapUtil.getLeaveReason(_mActivity).get(mDetailBean.getReasonCode()), familyName, mDetailBean
                .getFamilyPhone(), (mDetailBean.getHomes() == 1 ? mDetailBean.getHomesName() : ""), mDetailBean.getRemark()};

        List<CustomerDetailChildModel> data = new ArrayList<>();
        for (int i = 0; i < QJInfoArray.length; i++) {
            CustomerDetailChildModel childModel = new CustomerDetailChildModel(QJInfoArray[i], informationValue[i], 0);
            data.add(childModel);
        }
        BaseQuickAdapter<CustomerDetailChildModel, BaseViewHolder> adapter = new BaseQuickAdapter<CustomerDetailChildModel, BaseViewHolder>(R
                .layout.item_customer_child, data) {
            @Override
            protected void convert(BaseViewHolder helper, CustomerDetailChildModel item) {
                helper.setText(R.id.leftText, item.getLeftText());
                helper.setText(R.id.rightText, item.getRightText());
            }
        };
        mQingJiaRV.setAdapter(adapter);
        // Recognised speech is appended to the description, not substituted for it.
        SpeechInput speechInput = SpeechUtil.newSpeechInput(_mActivity, mVoice);
        speechInput.setTextChangeCallBack(new SpeechInput.OnTextChangeCallBack() {
            @Override
            public void onTextChange(String s) {
                descTv.append(s);
            }
        });
        descTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // The counter only reports the length; this watcher does not cut input at 200.
                mCount.setText(length + "/200");
            }
        });
        // The adapter shares the mData list, so adding or removing rows in mData followed by a
        // notify call is enough to refresh the list.
        mAdapter = new ReductionAdapter(R.layout.item_add_reduction, mData);
        mZDYRecyclerView.setAdapter(mAdapter);
        handleAdapterListener();

        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a false value acts, closing the loading dialog; true is ignored here.
                if (!aBoolean) hideDialog();
            }
        });
        //销假回调
        mViewModel.getCommitQJLD().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Only the exact string "success" counts. It shows a toast, posts an EventModel
                // with type 22 and an empty payload on the default EventBus, and leaves the
                // screen.
                if (s.equals("success")) {
                    ToastUtils.showShort("销假成功");
                    EventModel<String> event = new EventModel<>(22, "");
                    EventBus.getDefault().post(event);
                    pop();
                }
            }
        });

        //自动减免
        mViewModel.getAutoReduceLD().observe(this, new Observer<AutoReduceBean>() {
            @Override
            public void onChanged(@Nullable AutoReduceBean reduceBean) {
                //自动减免
                reductionSubjects = reduceBean.getReductionCostItems();
                if (reductionSubjects.size() > 0) {
                    ll_auto.setVisibility(View.VISIBLE);
                    if (autoAdapter != null) {
                        autoAdapter = null;
                    }
                    autoAdapter = new AutoReduceAdapter(R.layout.item_customer_child, reductionSubjects);
                    autoRecyclerView.setAdapter(autoAdapter);
                } else {
                    ll_auto.setVisibility(View.GONE);
                }
            }
        });

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Any error message from the view model is shown as a short toast.
                ToastUtils.showShort(s);
            }
        });
    }

    /**
     * Child positions from ReductionAdapter act as action codes: 0 asks to delete the row, 1 opens
     * subject selection, 2 carries the typed amount. The row index is stored before either click
     * action.
     */
    private void handleAdapterListener() {
        mAdapter.setOnChildItemClickListener(new ReductionAdapter.OnChildItemClickListener() {
            @Override
            public void onClick(View view, int parentPosition, int childPosition) {
                mClickPosition = parentPosition;
                switch (childPosition) {
                    case 0:
                        showDeleteDialog(parentPosition);
                        break;
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putInt("contractId", contractId);
                        // Request code 1000 is the one onFragmentResult checks for.
                        startForResult(SelectReductionProjectFrag.getInstance(bundle), 1000);
                        break;
                }
            }
        });
        mAdapter.setOnQuantityInputListener(new ReductionAdapter.OnQuantityInputListener() {
            @Override
            public void onInput(String value, int parentPosition, int childPosition) {
                switch (childPosition) {
                    case 2:
                        ReductionBean bean = mData.get(parentPosition);
                        // The raw text is kept as typed; it is parsed to a double only in
                        // saveData.
                        bean.reductionDefineCost = value;
                        break;
                }
            }
        });
    }

    /**
     * The row is removed only on the right ("确定") button. The position is captured when the dialog
     * is built.
     */
    private void showDeleteDialog(final int position) {
        ZXDialogView.Builder builder = new ZXDialogView.Builder(_mActivity);
        ZXDialogView dialogView = builder.titleIconGone(true)
                .title("")
                .content("确定要取消该减免项目吗?")
                .btnNum(2)
                .titleGone(true)
                .leftBtnTitle("取消")
                .rightBtnTitle("确定")
                .leftBtncolor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity))
                .rightBtnColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity)).build();
        dialogView.show();
        dialogView.setOnRightBtnListener(new ZXDialogView.OnRightBtnListener() {
            @Override
            public void rightBtnClick() {
                // The full-set notify is needed because removal shifts the index of every later
                // row.
                mData.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Appends an empty row. saveData refuses to submit until it has both a subject and an amount.
     */
    @OnClick(R.id.addContainer)
    void addLayout() {
        ReductionBean reductionBean = new ReductionBean();
        mData.add(reductionBean);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.return_date)
    void selectBack(View view) {
        initTimePicker(view);
    }

    /**
     * Splits the leave begin, expected as "yyyy-MM-dd HH:mm", on the space, '-' and ':'. Calendar
     * months are zero-based, so a month part of 3 becomes 2. The selectable range runs from the
     * leave begin to today, and today is preselected.
     */
    private void initTimePicker(View view) {
        String[] beginDatetime = mDetailBean.getLeaveBegin().split(" ");
        String[] beginDate = beginDatetime[0].split("-");
        String[] beginTime = beginDatetime[1].split(":");

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // 系统当前时间
        selectedDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get
                (Calendar.DAY_OF_MONTH));
        // 起始时间
        startDate.set(Integer.parseInt(beginDate[0]), Integer.parseInt(beginDate[1]) - 1, Integer.parseInt(beginDate[2]), Integer.parseInt
                (beginTime[0]), Integer
                .parseInt(beginTime[1]));
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get
                (Calendar.DAY_OF_MONTH));

        //时间选择器
        pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Uses the same pattern changeDate parses with, so backDate can be converted back
                // to millis there.
                backDate = ResourceUtil.getTime(date, "yyyy-MM-dd HH:mm");
                returnDateTv.setText(backDate);
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setTitleText("请选择返院时间")
                .setTitleSize(16)
                .setSubCalSize(14)
                .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
                .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x00000000) //设置外部遮罩颜色
                .setDecorView(mRootView)
                .isDialog(true)
                .build();
        pvTime.show(view);
    }

    @OnTextChanged(2131297005)
    void changeDate() {
        if (!TextUtils.isEmpty(backDate)) {
            //计算天数
            long deValue = TimeUtils.string2Millis(backDate, new SimpleDateFormat("yyyy-MM-dd HH:mm")) - TimeUtils.string2Millis(mDetailBean
                    .getLeaveBegin(), new SimpleDateFormat("yyyy-MM-dd HH:mm"));
            if (deValue % (1000 * 60 * 60 * 24) > 0) {
                leaveLong = (int) (deValue / (1000 * 60 * 60 * 24)) + 1;
            } else {
                leaveLong = (int) (deValue / (1000 * 60 * 60 * 24));
            }
            leaveLongTv.setText(leaveLong + "天");
        }

        //自动减免
        if (!TextUtils.isEmpty(leaveLongTv.getText().toString().trim()) && leaveLong != -1) {
            Map<String, Object> mParam = new WeakHashMap<>();
            mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));//机构id
            mParam.put("memberId", mDetailBean.getMemberId());
            // ":00" turns the minute-precision strings into full seconds, as the commit also does.
            mParam.put("leaveBegin", mDetailBean.getLeaveBegin() + ":00");//请假开始时间
            mParam.put("backTime", backDate + ":00");//返院时间
            mViewModel.autoReduce(mParam);
        }
    }

    private void initListener() {
        // The right title text ("完成") is the only trigger for saving.
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }

    //保存
    private void saveData() {
        // Checks run in order (return time, then length, then each custom row), and the first
        // failure stops the save with a toast.
        String returnTime = returnDateTv.getText().toString().trim();// 返院时间
        if (TextUtils.isEmpty(returnTime)) {
            ToastUtils.showShort("请选择返院时间");
            return;
        }
        String leaveTime = leaveLongTv.getText().toString().trim(); //请假时长
        if (TextUtils.isEmpty(leaveTime)) {
            ToastUtils.showShort("实际请假时长不能为空");
            return;
        } else {
            // Strips the "天" suffix so only the number is sent; "3天" becomes "3".
            if (leaveTime.contains("天")) {
                String[] split = leaveTime.split("天");
                leaveTime = split[0];
            }
        }
        String remark = descTv.getText().toString().trim();

        CommitReduceBean commitReduceBean = new CommitReduceBean();
        commitReduceBean.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));//机构id
        commitReduceBean.setMemberId(mDetailBean.getMemberId());
        commitReduceBean.setLeaveId(mDetailBean.getId());
        commitReduceBean.setLeaveBegin(mDetailBean.getLeaveBegin() + ":00");//请假开始时间
        commitReduceBean.setBackTime(returnTime + ":00");//返院时间
        commitReduceBean.setLeaveLong(leaveTime);//请假时长
        commitReduceBean.setRemark(remark);
        List<CommitReduceBean.CostsBean> costList = new ArrayList<>();// 减免数组
        int count = mData.size();
        if (count > 0) {
            // Every custom row needs a subject and an amount that parses as a double. The toast
            // names the failing row with a 1-based index, so the second row reads as 2.
            for (int i = 0; i < count; i++) {
                ReductionBean bean = mData.get(i);
                if (TextUtils.isEmpty(bean.reductionDefineSubject)) {
                    ToastUtils.showShort("请选择第" + (i + 1) + "项自定义减免费用科目");
                    return;
                }
                if (TextUtils.isEmpty(bean.reductionDefineCost)) {
                    ToastUtils.showShort("请选择第" + (i + 1) + "项自定义减免金额");
                    return;
                }
                CommitReduceBean.CostsBean costsBean = new CommitReduceBean.CostsBean();
                try {
                    costsBean.setAmount(Double.parseDouble(bean.reductionDefineCost));
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("请输入第" + (i + 1) + "项正确的自定义减免金额");
                    return;
                }
                costsBean.setCostItemId(bean.id);
                costsBean.setCostItemName(bean.reductionDefineSubject);
                costsBean.setReductionType("2");//减免类型：1：自动减免，2：自定义减免
                costList.add(costsBean);
            }
        }
        // Automatic items are added after the custom ones and use the server-computed amount
        // without validation.
        if (reductionSubjects.size() > 0) {
            for (int i = 0; i < reductionSubjects.size(); i++) {
                CommitReduceBean.CostsBean costsBean = new CommitReduceBean.CostsBean();
                costsBean.setCostItemId(reductionSubjects.get(i).getId());
                costsBean.setCostItemName(reductionSubjects.get(i).getItemName());
                costsBean.setAmount(reductionSubjects.get(i).getReductionMoney());
                costsBean.setReductionType("1");
                costList.add(costsBean);
            }
        }

        commitReduceBean.setCosts(costList);//费用减免数组

        // The outcome comes back through the getCommitQJLD observer.
        mViewModel.commitData(commitReduceBean);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only an OK result for request 1000 is handled. The chosen subject's name and id go into
        // the row at mClickPosition, and only that row is redrawn.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            JianMianBean.RecordsBean.CostItemBean costItem = data.getParcelable("data");
            ReductionBean reductionBean = mData.get(mClickPosition);
            reductionBean.reductionDefineSubject = costItem.getItemName();
            reductionBean.id = costItem.getId();
            mAdapter.notifyItemChanged(mClickPosition);
        }
    }

    @Override
    protected boolean isCanSwipeBack() {
        // Allows leaving this screen with a swipe-back gesture.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in initChildView.
        mUnbinder.unbind();
    }
}
