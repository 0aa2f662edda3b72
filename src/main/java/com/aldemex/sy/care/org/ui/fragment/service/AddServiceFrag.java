/*
 * Builds a list of new value-added service rows for one elder and submits them together. The elder
 * comes either from the "bean" argument, which locks the choice, or from SelectOlderFrag via
 * request code 1000. Each row's project comes from SelectServiceProjectFrag via request code 2000
 * and is written into the row at mClickPosition. The adapter shares mData and reports taps and
 * typed text by child index, so every edit lands in that list and the total is summed again from
 * it. On finish, every row is checked and converted, then sent through the ViewModel; a "success"
 * result posts event 11 and returns to ServiceListFrag.
 */
package com.aldemex.sy.care.org.ui.fragment.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.AddServiceAdapter;
import com.aldemex.sy.care.org.model.AddServiceModel;
import com.aldemex.sy.care.org.model.CommitNewAddServiceModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.SelectOlderModel;
import com.aldemex.sy.care.org.model.ServiceProjectListModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.ZXDialogView;
import com.aldemex.sy.care.org.viewmodel.ZenZhiServiceViewModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddServiceFrag extends BaseFrag {

    @BindView(R.id.totalResult)
    TextView mTotalMoney;

    @BindView(R.id.olderName)
    TextView mOlderName;

    @BindView(R.id.selectOlderContainer)
    ConstraintLayout selectOlderContainer;

    @BindView(R.id.imageView3)
    ImageView imageView3;

    private AddServiceAdapter mAdapter;
    private Unbinder mUnbinder;
    /**
     * The adapter is built on this same list, so every add or remove here must be followed by a
     * notify call for the list on screen to match.
     */
    private List<AddServiceModel> mData = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private int position;
    /**
     * Elder passed in by the caller; when non-null, the elder row is filled in and can't be tapped
     * to choose another.
     */
    private SelectOlderModel.RecordsBean bean;
    private ZenZhiServiceViewModel mViewModel;
    /**
     * Zero means no elder chosen yet; onClickFinish refuses to submit while it stays 0.
     */
    private int mMemberId;

    public static AddServiceFrag getInstance(Bundle bundle) {
        AddServiceFrag fragment = new AddServiceFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments are read here, before any view exists, so that onEnterAnimationEnd can already
        // use bean.
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt("position");
            bean = arguments.getParcelable("bean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_add, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("新增增值服务", R.color.color_333333, true);
        mUnderLine.setVisibility(View.VISIBLE);
        setUnderLineColor(R.color.color_ebebeb);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        // The ViewModel is scoped to this fragment, so its LiveData observers below live and die
        // with it.
        mViewModel = ViewModelProviders.of(this).get(ZenZhiServiceViewModel.class);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        if (bean != null) {
            // This has to run after binding, because setOnClickListener during binding makes the
            // view clickable again.
            selectOlderContainer.setClickable(false);
            mOlderName.setText(bean.getName());
            mMemberId = bean.getMemberId();
            mOlderName.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity));
            imageView3.setVisibility(View.GONE);
        } else {
            selectOlderContainer.setClickable(true);
            imageView3.setVisibility(View.VISIBLE);
        }
        // One row is seeded so the list never opens empty; its time defaults to now in TimeUtils'
        // default pattern.
        AddServiceModel model = new AddServiceModel();
        model.recordDate = TimeUtils.date2String(TimeUtils.getNowDate());
        mData.add(model);
        mAdapter = new AddServiceAdapter(R.layout.item_add_service, mData);
        mRecyclerView.setAdapter(mAdapter);
        handleAdapterListener();
        // Only the exact value "success" reacts; any other value is ignored here.
        mViewModel.getEditServiceLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    ToastUtils.showShort("新增成功");
                    // Code 11 with an empty payload goes to every EventBus subscriber before this
                    // page closes.
                    EventModel<String> eventModel = new EventModel<>(11, "");
                    EventBus.getDefault().post(eventModel);
                    popTo(ServiceListFrag.class, false);
                }
            }
        });
    }

    /**
     * Index of the row whose child was last tapped; the project result and the date picker both
     * write back to this row later, so it must still point to the same row when they return.
     */
    private int mClickPosition;

    private void handleAdapterListener() {
        // Child indexes: 0 opens project selection, 3 opens the date picker, 5 asks to delete the
        // row; other indexes are ignored.
        mAdapter.setOnChildItemClickListener(new AddServiceAdapter.OnChildItemClickListener() {
            @Override
            public void onClick(View v, int position, int childPosition) {
                mClickPosition = position;
                switch (childPosition) {
                    case 0:
                        startForResult(new SelectServiceProjectFrag(), 2000);
                        break;
                    case 3:
                        showDateDialog(v);
                        break;
                    case 5:
                        showDeleteDialog(position);
                        break;

                    default:
                        break;
                }

            }


        });
        // Text input uses 2 for quantity and 4 for the remark.
        mAdapter.setOnQuantityInputListener(new AddServiceAdapter.OnQuantityInputListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onInput(String text, int position, int childPosition) {
                switch (childPosition) {
                    case 2:
                        AddServiceModel model = mData.get(position);
                        // Empty text counts as 0, which the quantity check in onClickFinish then
                        // rejects.
                        model.serviceNum = TextUtils.isEmpty(text) ? 0 : Integer.valueOf(text);
                        showTotalMoney();
                        break;
                    case 4:
                        AddServiceModel model4 = mData.get(position);
                        model4.remarkInfo = text;
                        break;
                    default:
                        break;
                }

            }


        });
    }

    /**
     * The row is removed only after the right (confirm) button is pressed; the position was
     * captured at tap time.
     */
    private void showDeleteDialog(int position) {

        ZXDialogView.Builder builder = new ZXDialogView.Builder(_mActivity);
        ZXDialogView dialogView = builder.titleIconGone(true)
                .title("")
                .content("确定要删除该增值服务吗?")
                .btnNum(2)
                .titleGone(true)
                .leftBtnTitle("取消")
                .rightBtnTitle("确定")
                .leftBtncolor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity))
                .rightBtnColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
                .build();
        dialogView.show();
        dialogView.setOnRightBtnListener(new ZXDialogView.OnRightBtnListener() {
            @Override
            public void rightBtnClick() {
                mData.remove(position);
                // A full refresh is needed because every row after the removed one moves up by one
                // index.
                mAdapter.notifyDataSetChanged();
                showTotalMoney();

            }
        });
    }

    /**
     * Sums itemTotalMoney over all rows, e.g. 12.5 and 30 give "¥ 42.50"; an empty list shows "¥
     * 0.00".
     */
    private void showTotalMoney() {
        double allMoney = 0;
        for (final AddServiceModel serviceModel : mData) {
            allMoney = allMoney + serviceModel.itemTotalMoney;
        }
        mTotalMoney.setText("¥ " + new DecimalFormat("0.00").format(allMoney));
    }


    /**
     * The picker opens on the current time and allows 1900-01-01 to 2100-12-31, since Calendar
     * months count from 0. The chosen time is written to the row at mClickPosition.
     */
    private void showDateDialog(View v) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);
        TimePickerView pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                AddServiceModel model = mData.get(mClickPosition);
                model.recordDate = ResourceUtil.getTime(date, "yyyy-MM-dd HH:mm:ss");
                mAdapter.notifyItemChanged(mClickPosition);

            }
        })
                .setType(new boolean[]{true, true, true, true, true, true}) //显示年月日时分秒
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setTitleText("请选择登记时间")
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
        pvTime.show(v);
    }


    /**
     * Appends a row dated now; the total doesn't change until its quantity and project are set.
     */
    @OnClick(R.id.addContainer)
    void onClickAddOuter() {
        AddServiceModel model = new AddServiceModel();
        model.recordDate = TimeUtils.date2String(TimeUtils.getNowDate());
        mData.add(model);
        mAdapter.notifyDataSetChanged();
        ToastUtils.showShort("添加成功");
    }

    @OnClick(R.id.selectOlderContainer)
    void onClickSelectOlder() {
        // Code 1000 is matched in onFragmentResult to take the chosen elder.
        startForResult(new SelectOlderFrag(), 1000);
    }

    @OnClick(R.id.finish)
    void onClickFinish() {
        if (mMemberId == 0) {
            ToastUtils.showShort("请选择长者");
        } else {
            List<CommitNewAddServiceModel> data = new ArrayList<>();
            int size = mData.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    AddServiceModel model = mData.get(i);
                    if (model.serviceId == 0) {
                        ToastUtils.showShort("请选择第" + (i + 1) + "项的服务项目");
                        return;
                    }
                    if (model.serviceNum == 0) {
                        ToastUtils.showShort("请输入第" + (i + 1) + "项的数量");
                        return;
                    }
                    CommitNewAddServiceModel commitModel = new CommitNewAddServiceModel();
                    commitModel.setMemberId(mMemberId);
                    // The organisation id is read from the "syyl" preferences file for each row.
                    commitModel.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));
                    commitModel.setAmount(model.itemTotalMoney);
                    commitModel.setRegisterTime(model.recordDate);
                    commitModel.setRemark(model.remarkInfo);
                    commitModel.setQuantity(model.serviceNum);
                    commitModel.setCostItemId(model.serviceId);
                    data.add(commitModel);
                }
                mViewModel.commitNewAddService(data);

            } else {
                ToastUtils.showShort("请添加服务项目");
            }
        }


    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                SelectOlderModel.RecordsBean model = data.getParcelable("data");
                mMemberId = model.getMemberId();
                mOlderName.setText(model.getName());
                mOlderName.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity));
            } else if (requestCode == 2000) {
                ServiceProjectListModel.RecordsBean projectBean = data.getParcelable("data");
                AddServiceModel serviceModel = mData.get(mClickPosition);
                serviceModel.serviceName = projectBean.getItemName();
                serviceModel.serviceId = projectBean.getId();
                if (!TextUtils.isEmpty(projectBean.getUnitName())) {
                    // Builds the price label, e.g. chargeMonth "80" with a unit gives "80元/" plus
                    // the unit, and without a unit gives "80元".
                    serviceModel.priceStandard = projectBean.getChargeMonth() + "元/" + projectBean.getUnitName();
                } else {
                    serviceModel.priceStandard = projectBean.getChargeMonth() + "元";
                }
                serviceModel.price = Double.parseDouble(projectBean.getChargeMonth());
                // The row's money text is filled only if a quantity was already entered, e.g. 3 ×
                // 80.0 gives "¥ 240.00".
                if (serviceModel.serviceNum != 0) {
                    serviceModel.money = "¥ " + new DecimalFormat("0.00").format(serviceModel.serviceNum * serviceModel.price);
                }
                mAdapter.notifyItemChanged(mClickPosition);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are released first, then the soft keyboard is hidden.
        mUnbinder.unbind();
        hideSoftInput();
    }


}
