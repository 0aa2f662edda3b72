/*
 * Shows the form for recording a new water and hot-water meter reading for one room, and sends it
 * through `WaterViewModel`. The room record arrives in the arguments and is read in `onAttach`.
 * `initChildView` binds the views, obtains the view model and builds a three-row list with empty
 * values. After the enter animation, `onEnterAnimationEnd` fills the room header and requests the
 * previous reading and the unit price, observing each result. The previous reading refills the
 * list, and the price is stored in `price`. `commitData` checks the two inputs and posts an
 * `AddWaterBean`; a "success" result shows a toast, posts an event and closes the screen.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.utility;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.AddWaterBean;
import com.aldemex.sy.care.org.model.CustomerDetailChildModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.QueryPriceBean;
import com.aldemex.sy.care.org.model.QueryWaterBean;
import com.aldemex.sy.care.org.model.UtilityListBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.WaterViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddWaterFrag extends BaseFrag {

    /**
     * Room record read from the "model" argument in `onAttach`. When it is null,
     * `onEnterAnimationEnd` skips the room header and the previous-reading query.
     */
    private UtilityListBean model;
    private Unbinder mUnbinder;
    @BindView(R.id.roomName)
    TextView roomNameTv;
    @BindView(R.id.status)
    TextView statusTv;
    @BindView(R.id.member)
    TextView memberTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.selectDate)
    TextView selectDateTv;
    @BindView(R.id.edit1)
    EditText waterTv;
    @BindView(R.id.edit2)
    EditText hotWaterTv;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.count)
    TextView count;
    /**
     * Holds the rows in the same order as `leftTexts`: the water reading, the hot-water reading,
     * then the reading date.
     */
    private BaseQuickAdapter<CustomerDetailChildModel, BaseViewHolder> adapter;

    /**
     * Row labels; `initData` builds a `rightTexts` array by the same index, so both arrays must
     * keep the same length and order.
     */
    private String[] leftTexts = {"抄表数（水表）", "抄表数（热水表）", "抄表日期"};


    private WaterViewModel waterViewModel;

    /**
     * Unit price; it stays 0.0 until the price query returns at least one record, and `commitData`
     * sends whatever value is present at that moment.
     */
    private double price;

    public static AddWaterFrag getInstance(Bundle bundle) {
        AddWaterFrag fragment = new AddWaterFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the arguments before any view exists, so `model` is ready when `onEnterAnimationEnd`
     * needs it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {

            model = bundle.getParcelable("model");

        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_add_water, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("新增水表", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);
        mUnderLine.setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
        // Scoping the view model to this fragment lets all the `LiveData` observers below share
        // one instance.
        waterViewModel = ViewModelProviders.of(this).get(WaterViewModel.class);

        initView();
        return view;
    }

    private void initView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity,
                0,
                1,
                ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), 16, 16));

        List<CustomerDetailChildModel> data = new ArrayList<>();


        // Placeholder rows with empty right-hand text, so the labels show before the previous
        // reading arrives.
        for (int i = 0; i < leftTexts.length; i++) {
            CustomerDetailChildModel model = new CustomerDetailChildModel(leftTexts[i], "", 0);
            data.add(model);
        }

        adapter = new BaseQuickAdapter<CustomerDetailChildModel, BaseViewHolder>(R.layout.item_customer_child, data) {
            @Override
            protected void convert(BaseViewHolder helper, CustomerDetailChildModel item) {
                helper.setText(R.id.leftText, item.getLeftText());
                TextView textView = helper.getView(R.id.rightText);
                textView.setText(item.getRightText());
                textView.setGravity(Gravity.RIGHT);
            }
        };

        mRecyclerView.setAdapter(adapter);

        // Only displays the current remark length as "n/50", e.g. 12 characters shows "12/50";
        // this listener does not cut the text.
        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                AddWaterFrag.this.count.setText(length + "/" + 50);
            }
        });

    }

    /**
     * Sets the default date, registers all observers and starts both queries only once the enter
     * animation has finished.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // The current time becomes the default reading date, in the same pattern the picker uses,
        // because `commitData` sends this text as the transcribe date.
        Date date = Calendar.getInstance().getTime();
        selectDateTv.setText(ResourceUtil.getTime(date, "yyyy-MM-dd HH:mm:ss"));
        waterViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Hides the progress dialog once loading reports false; a true value changes
                // nothing here.
                if (!aBoolean){
                    hideDialog();
                }

            }
        });
        waterViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        if (model != null) {
            roomNameTv.setText(model.getRoomName());
            // Maps the numeric status to display text through the map from `KeyMapUtil`.
            statusTv.setText(KeyMapUtil.getRoomStatus(_mActivity).get(model.getStatus()));
            List<UtilityListBean.MemberBean> memberList = model.getMemberList();
            StringBuilder member = new StringBuilder();
            if (memberList != null && memberList.size() > 0) {
                for (UtilityListBean.MemberBean memberBean : memberList) {
                    // Each member becomes "name(sex) " plus spaces; for example, members A with
                    // sex 1 and B with sex 2 give "长者:A(男)   B(女)   ". Any sex value other than 1
                    // shows the second label.
                    member.append(memberBean.getName()).append("(").append(memberBean.getSex()==1?"男":"女").append(")   ");
                }
                memberTv.setText("长者:" + member.toString());
            } else {
                memberTv.setText("该房间暂无长者居住");
            }


            // The organisation id comes from the "syyl" preferences. `signId` is added only when
            // the room status is 5.
            Map<String, Object> parmas = new HashMap<>();
            parmas.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
            parmas.put("roomId", model.getRoomId());
            if (model.getStatus() == 5) {
                parmas.put("signId", model.getSignId());
            }
            // The request starts before the observer below is registered; `LiveData` hands its
            // latest value to an observer that registers later, so the result still reaches
            // `initData`.
            waterViewModel.getQueryWater(parmas);
        }

        waterViewModel.getQueryWaterLD().observe(this, new Observer<QueryWaterBean>() {
            @Override
            public void onChanged(@Nullable QueryWaterBean queryWaterBean) {
                if (queryWaterBean != null) {
                    initData(queryWaterBean);
                }

            }
        });

        waterViewModel.getQueryPriceLD().observe(this, new Observer<QueryPriceBean>() {
            @Override
            public void onChanged(@Nullable QueryPriceBean queryPriceBean) {
                // Uses only the first price record, and ignores a null or empty list, which leaves
                // the previous `price`.
                if (queryPriceBean != null && queryPriceBean.getRecords() != null
                        && !queryPriceBean.getRecords().isEmpty()) {
                    QueryPriceBean.RecordsBean recordsBean = queryPriceBean.getRecords().get(0);
                    if (recordsBean != null) {
                        price = recordsBean.getPrice();
                    }


                }

            }
        });

        Map<String, Object> parmas = new HashMap<>();
        parmas.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        parmas.put("type", 1);
        // Requests the price list for type 1; the observer above stores the result.
        waterViewModel.getQueryPrice(parmas);

        waterViewModel.commitData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Only the exact string "success" acts; any other value leaves the form open.
                if (s.equals("success")) {
                    ToastUtils.showShort("新增成功");
                    // Posts event code 60 with an empty payload so other subscribers can respond
                    // to the new reading.
                    EventModel<String> eventModel = new EventModel<>(60,"");
                    EventBus.getDefault().post(eventModel);
                    pop();
                }
            }
        });
    }

    /**
     * Replaces the placeholder rows with the previous water reading, the previous hot-water
     * reading and the previous date. The numbers become text by concatenation with "".
     */
    private void initData(QueryWaterBean data) {
        String[] rightTexts = {data.getUpWaterNumber() + "",
                data.getUpHotWaterNumber() + "",

                data.getUpTranscribeDate()

        };

        List<CustomerDetailChildModel> data1 = new ArrayList<>();

        for (int i = 0; i < leftTexts.length; i++) {
            CustomerDetailChildModel model = new CustomerDetailChildModel(leftTexts[i], rightTexts[i], 0);
            data1.add(model);
        }

        adapter.setNewData(data1);
    }

    @OnClick(R.id.rl_date)
    void selectDate(View view) {

        chooseDate(view);
    }

    /**
     * Opens a dialog picker with year-to-second fields, starting at the current time. Months are
     * zero-based, so the range runs from 2000-01-01 to 2100-12-31.
     */
    private void chooseDate(View view) {

        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);


        TimePickerView pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats the pick with the same pattern as the default, so the submitted date
                // always has one format.
                String selectDateTime = ResourceUtil.getTime(date, "yyyy-MM-dd HH:mm:ss");

                selectDateTv.setText(selectDateTime);
            }
        }).setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setTitleText("请选择抄表日期")
                .setTitleSize(16)
                .setSubCalSize(14)
                .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
                .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0) //设置外部遮罩颜色
                .setDecorView(mRootView)
                .isDialog(true)
                .build();
        pvTime.show(view);
    }

    /**
     * Stops at the first empty field, checking water before hot water, and shows a toast without
     * sending a request. The readings are sent as the raw strings typed, and the remark is
     * trimmed.
     */
    @OnClick(R.id.add)
    void commitData() {

        String water = waterTv.getText().toString();

        if (TextUtils.isEmpty(water)) {
            ToastUtils.showShort("本期水表数不能为空");
            return;
        }

        String hotWater = hotWaterTv.getText().toString();

        if (TextUtils.isEmpty(hotWater)) {
            ToastUtils.showShort("本期热水表数不能为空");
            return;
        }

        AddWaterBean addWaterBean = new AddWaterBean();
        addWaterBean.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));
        addWaterBean.setHotWaterNumber(hotWater);
        addWaterBean.setRemark(remark.getText().toString().trim());
        addWaterBean.setRoomId(model.getRoomId());
        // Mirrors the query rule: `signId` is sent only when the status is 5, converted to a
        // string.
        if (model.getStatus() == 5) {
            addWaterBean.setSignId(model.getSignId() + "");


        }
        addWaterBean.setWaterNumber(water);
        // The date is either the default set on entry or the last picker choice.
        addWaterBean.setTranscribeDate(selectDateTv.getText().toString());
        // Both the water price and the hot-water price take the single `price` value.
        addWaterBean.setWaterPrice(price);
        addWaterBean.setHotWaterPrice(price);
        waterViewModel.addWater(addWaterBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and click listeners through the binding created in
        // `initChildView`.
        mUnbinder.unbind();
    }
}
