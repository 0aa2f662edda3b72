/*
 * Form for recording a new electricity meter reading for one room. The room arrives as the "model"
 * argument. It fills the header text and keys a query for the previous reading, which is shown in
 * a two-row list. A second query, with type 2, supplies the unit price used on submit. onAttach
 * reads the argument, initChildView binds views and hides the rl_hot row, onEnterAnimationEnd
 * registers ViewModel observers and fires both queries, and commitData validates and posts the
 * reading. A "success" result posts event 61 and pops this fragment.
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
import android.widget.RelativeLayout;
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
import com.aldemex.sy.care.org.model.AddElectricityBean;
import com.aldemex.sy.care.org.model.CustomerDetailChildModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.QueryElectricityBean;
import com.aldemex.sy.care.org.model.QueryPriceBean;
import com.aldemex.sy.care.org.model.UtilityListBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.ElectricityViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增电表
 */

public class AddElectricityFrag extends BaseFrag {
    private ElectricityViewModel electricityViewModel;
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
    private BaseQuickAdapter<CustomerDetailChildModel, BaseViewHolder> adapter;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.remark)
    EditText remark;
    /**
     * Labels for the two list rows. initView and initData pair them by index with right-hand
     * values, so those arrays must be the same length.
     */
    private String[] leftTexts = {"抄表数", "抄表日期"};

    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.rl_hot)
    RelativeLayout rl_hot;
    @BindView(R.id.edit1)
    EditText eleTv;
    @BindView(R.id.edit2)
    EditText hotWaterTv;
    /**
     * Room passed in the arguments. It stays null when there are no arguments, and
     * onEnterAnimationEnd then skips the header and the previous-reading query.
     */
    private UtilityListBean model;
    /**
     * Stays 0.0 until the price query returns a record. commitData sends whatever value is held at
     * the time of the tap.
     */
    private double price;

    /**
     * Callers supply the "model" parcelable in the bundle; onAttach reads it from there.
     */
    public static AddElectricityFrag getInstance(Bundle bundle) {
        AddElectricityFrag fragment = new AddElectricityFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read under the key "model"; a bundle without that key leaves model null.
            model = bundle.getParcelable("model");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_add_water, container, false);
        // The unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("新增电表", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);
        mUnderLine.setBackgroundColor(getResources()
          .getColor(R.color.color_f0f0f0));
        // Hides the second input row, so only edit1 (eleTv) takes a reading.
        rl_hot.setVisibility(View.GONE);
        tv_one.setText("抄表数");
        eleTv.setHint("请输入本期电表数");
        // The ViewModel is scoped to this fragment, and every observer in onEnterAnimationEnd
        // reads its LiveData.
        electricityViewModel = ViewModelProviders.of(this)
          .get(ElectricityViewModel.class);
        initView();
        return view;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, 1,
          ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), 16, 16));
        // Placeholder rows with empty right-hand text, shown until initData replaces them with the
        // previous reading.
        List<CustomerDetailChildModel> data = new ArrayList<>();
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
        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length against 50; for example, 12 characters gives "12/50".
                // Nothing here stops input past 50.
                int len = s.length();
                AddElectricityFrag.this.count.setText(len + "/50");
            }
        });
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The reading date defaults to now, in the same pattern the picker writes, so an untouched
        // date still submits in the expected format.
        Date date = Calendar.getInstance().getTime();
        selectDateTv.setText(ResourceUtil.getTime(date, "yyyy-MM-dd HH:mm:ss"));
        electricityViewModel.getLoadingLiveData()
          .observe(this, new Observer<Boolean>() {
              @Override
              public void onChanged(@Nullable Boolean aBoolean) {
                  // Only a false value hides the dialog; a true value is ignored here.
                  if (!aBoolean) {
                      hideDialog();
                  }
              }
          });
        electricityViewModel.getErrorLiveData()
          .observe(this, new Observer<String>() {
              @Override
              public void onChanged(@Nullable String s) {
                  ToastUtils.showShort(s);
              }
          });
        if (model != null) {
            roomNameTv.setText(model.getRoomName());
            statusTv.setText(KeyMapUtil.getRoomStatus(_mActivity)
              .get(model.getStatus()));
            List<UtilityListBean.MemberBean> memberList = model.getMemberList();
            StringBuilder sb = new StringBuilder();
            if (memberList != null && memberList.size() > 0) {
                for (UtilityListBean.MemberBean bean : memberList) {
                    sb.append(bean.getName())
                      .append("(")
                      .append(bean.getSex() == 1 ? "男" : "女")
                      .append(")")
                      .append("   ");
                }
                memberTv.setText("长者:" + sb.toString());
            }
            else {
                memberTv.setText("该房间暂无长者居住");
            }
            Map<String, Object> map = new HashMap<>();
            // orgId is read from the "syyl" preferences, the same source commitData and the price
            // query use.
            map.put("orgId", SPUtils.getInstance("syyl")
              .getInt("orgId"));
            map.put("roomId", model.getRoomId());
            // Only rooms with status 5 add signId. commitData applies the same rule to the bean.
            if (model.getStatus() == 5) {
                map.put("signId", model.getSignId());
            }
            // The result arrives through the getQueryElectricityLD observer registered below.
            // Registering after the request still works, because LiveData gives a newly active
            // observer its latest value.
            electricityViewModel.getQueryElectricity(map);
        }
        electricityViewModel.getQueryElectricityLD()
          .observe(this, new Observer<QueryElectricityBean>() {
              @Override
              public void onChanged(@Nullable QueryElectricityBean queryElectricityBean) {
                  if (queryElectricityBean != null) {
                      initData(queryElectricityBean);
                  }
              }
          });
        electricityViewModel.getQueryPriceLD()
          .observe(this, new Observer<QueryPriceBean>() {
              @Override
              public void onChanged(@Nullable QueryPriceBean queryPriceBean) {
                  // Only the first record's price is used. An empty list leaves price unchanged.
                  if (queryPriceBean != null && !queryPriceBean.getRecords().isEmpty()) {
                      QueryPriceBean.RecordsBean recordsBean = queryPriceBean.getRecords()
                        .get(0);
                      if (recordsBean != null) {
                          price = recordsBean.getPrice();
                      }
                  }
              }
          });
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("orgId", SPUtils.getInstance("syyl")
          .getInt("orgId"));
        // Price query of type 2; its result sets price through the observer above.
        parmas.put("type", 2);
        electricityViewModel.getQueryPrice(parmas);
        electricityViewModel.commitData()
          .observe(this, new Observer<String>() {
              @Override
              public void onChanged(@Nullable String s) {
                  // On "success" it shows a toast, posts event 61 with an empty payload, and pops
                  // back. Any other string leaves the form open.
                  if (s.equals("success")) {
                      ToastUtils.showShort("新增成功");
                      EventModel<String> eventModel = new EventModel<>(61, "");
                      EventBus.getDefault()
                        .post(eventModel);
                      pop();
                  }
              }
          });
    }

    private void initData(QueryElectricityBean electricityBean) {
        // The previous number becomes text by string concatenation and is paired with the previous
        // date in leftTexts order.
        String[] rightTexts = {"" + electricityBean.getUpElectricityNumber(), electricityBean.getUpTranscribeDate()};
        List<CustomerDetailChildModel> data = new ArrayList<>();
        for (int i = 0; i < leftTexts.length; i++) {
            CustomerDetailChildModel model = new CustomerDetailChildModel(leftTexts[i], rightTexts[i], 0);
            data.add(model);
        }
        // setNewData replaces the placeholder rows outright instead of appending to them.
        adapter.setNewData(data);
    }

    @OnClick(R.id.rl_date)
    void selectDate(View view) {
        chooseDate(view);
    }

    private void chooseDate(View view) {
        // The picker opens on the current time.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the range runs from 1 January 2000 (month 0) to 31
        // December 2100 (month 11).
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);
        TimePickerView pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes the chosen date in the same pattern as the default, since commitData
                // submits the text as shown.
                String selectDate = ResourceUtil.getTime(date, "yyyy-MM-dd HH:mm:ss");
                selectDateTv.setText(selectDate);
            }
        })
          .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
          .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
          .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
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
          .setBackgroundId(0x00000000)
          .setDecorView(mRootView)
          .isDialog(true)
          .build();
        // The clicked view is handed to show, which is why selectDate passes its argument through.
        pvTime.show(view);
    }

    @OnClick(R.id.add)
    void commitData() {
        String ele = eleTv.getText()
          .toString();
        // Only emptiness is checked; the text is sent as a string without any number parsing.
        if (TextUtils.isEmpty(ele)) {
            ToastUtils.showShort("本期电表数不能为空");
        }
        else {
            AddElectricityBean bean = new AddElectricityBean();
            bean.setOrgId(SPUtils.getInstance("syyl")
              .getInt("orgId"));
            bean.setElectricityNumber(ele);
            // Uses the price from the type-2 query, or 0.0 if it has not yet returned.
            bean.setPrice(price);
            bean.setRemark(remark.getText()
              .toString()
              .trim());
            bean.setRoomId(model.getRoomId());
            // The reading date is taken straight from the displayed text.
            bean.setTranscribeDate(selectDateTv.getText()
              .toString());
            if (model.getStatus() == 5) {
                // signId is sent as a string, and only for status-5 rooms, as in the query.
                bean.setSignId(model.getSignId() + "");
            }
            electricityViewModel.addElectricity(bean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs once per view binding; a second unbind would throw.
        mUnbinder.unbind();
    }
}
