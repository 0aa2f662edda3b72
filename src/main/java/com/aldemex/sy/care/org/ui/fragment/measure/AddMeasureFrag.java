/*
 * Builds a form for recording a new set of measurements for a chosen elder. The form has one
 * editable row per entry in the measure string array, a picker for the measurement time and a
 * commit button. Per-row TextWatchers copy each row's text into the shared data list. commitData
 * reads that list by index and maps each filled row position to a field of CommitMeasureBean, then
 * hands the bean to MeasureViewModel. The member id arrives from SelectOlderFrag through
 * onFragmentResult and must be set before commit goes ahead. On a "success" result the fragment
 * shows a toast, posts an EventModel on EventBus and pops itself.
 */
package com.aldemex.sy.care.org.ui.fragment.measure;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.CommitMeasureBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.MeasureFilterModel;
import com.aldemex.sy.care.org.model.SelectOlderModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.service.SelectOlderFrag;
import com.aldemex.sy.care.org.viewmodel.MeasureViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddMeasureFrag extends BaseFrag {
    @BindView(R.id.name)
    TextView mOlderName;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.date)
    TextView dateTv;

    private Unbinder unbinder;
    private MeasureViewModel mViewModel;
    /**
     * Measurement time sent as pickTime, in yyyy-MM-dd HH:mm:ss form; set to the current time in
     * onEnterAnimationEnd and replaced by each picker selection.
     */
    private String mDateResult;

    //老人ID
    private int mMemberId = -1;

    /**
     * One row model per measure label; the list index is what identifies a row, so the switch in
     * commitData relies on the order of R.array.measure.
     */
    private List<MeasureFilterModel> data = new ArrayList<>();
    /**
     * Scratch list of the indices of rows with non-empty text, cleared and rebuilt on every
     * commit.
     */
    private List<Integer> fullList = new ArrayList<>();


    /**
     * Inflates the layout and binds views through ButterKnife, keeping the Unbinder for onDestroy.
     * Creates the view model scoped to this fragment, which the observers registered in
     * onEnterAnimationEnd then share.
     */
    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_add_measure, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitle("新增量测", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);

        mUnderLine.setVisibility(View.VISIBLE);

        mViewModel = ViewModelProviders.of(this).get(MeasureViewModel.class);

        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Defaults to the current time so the form can be submitted without opening the picker.
        mDateResult = ResourceUtil.getTime(Calendar.getInstance().getTime(),"yyyy-MM-dd HH:mm:ss");
        dateTv.setText(mDateResult);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0,
                DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity)
                , DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));


        String[] measureInfo = ResourceUtil.getStringArray(R.array.measure, _mActivity);
        // The hint array is read with the same index i, so it needs at least as many entries as
        // the measure array.
        String[] measureHint = ResourceUtil.getStringArray(R.array.measureHint, _mActivity);
        for (int i = 0; i < measureInfo.length; i++) {
            MeasureFilterModel model = new MeasureFilterModel();
            model.setLeftText(measureInfo[i]);
            model.setRightText("");
            model.setHint(measureHint[i]);
            // Rows 0, 1, 7 and 9 are type 0: they get a decimal keyboard and are parsed with
            // Double.parseDouble at commit. Every other row is type 1: it gets a digits-only
            // keyboard and is parsed with Integer.parseInt.
            if (i == 0 || i == 1 || i == 7 || i == 9) {
                model.setType(0);
            } else {
                model.setType(1);
            }

            data.add(model);
        }

        BaseQuickAdapter<MeasureFilterModel, BaseViewHolder> adapter = new BaseQuickAdapter<MeasureFilterModel, BaseViewHolder>(R.layout.item_measure, data) {
            @Override
            protected void convert(BaseViewHolder helper, MeasureFilterModel item) {
                helper.setText(R.id.leftText, item.getLeftText());
                EditText editText = helper.getView(R.id.rightText);
                // Row views are recycled, so the watcher attached for an earlier item is kept as a
                // tag and removed first; without this, watchers would pile up on the same EditText
                // and all fire on every edit.
                Object oldWatcher = editText.getTag(R.id.rightText);
                if (oldWatcher instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                editText.setHint(item.getHint());
                if (item.getType() == 0) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                // Restores the text this row already holds, so scrolling away and back keeps what
                // the user typed. This runs before the new watcher is attached, so it does not
                // write back into the list.
                editText.setText(item.getRightText());
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Resolves the row by the holder's adapter position at edit time rather
                        // than at bind time, so the text lands on the item the view currently
                        // shows.
                        data.get(helper.getAdapterPosition()).setRightText(s.toString());
                    }
                };
                editText.addTextChangedListener(watcher);
                editText.setTag(R.id.rightText, watcher);
            }
        };
        mRecyclerView.setAdapter(adapter);

        // Only a false loading value is acted on, closing the progress dialog provided by
        // BaseFrag.
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (!aBoolean) {
                    hideDialog();
                }
            }
        });

        // Only the exact string "success" leads to the toast, event and pop; error messages are
        // shown by the separate error observer below.
        mViewModel.commitMeasure().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    ToastUtils.showShort("新增成功");
                    // Posts an EventModel with code 34 and an empty payload so EventBus
                    // subscribers can react to the new record, then closes this form.
                    EventModel<String> eventModel = new EventModel<>(34, "");
                    EventBus.getDefault().post(eventModel);
                    pop();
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

    /**
     * Request code 1000 is the one onFragmentResult checks before reading the chosen elder.
     */
    @OnClick(R.id.selectPerson)
    void selectName() {
        //选择老人
        startForResult(new SelectOlderFrag(), 1000);
    }

    @OnClick(R.id.rl_date)
    void selectDate(View view) {
        // The picker opens on the current time and is limited to 1 January 2000 through 31
        // December 2100; Calendar months are zero-based, so 0 is January and 11 is December.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);

        TimePickerView pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Stores the chosen time in the same format as the default, so pickTime has one
                // shape whichever path set it.
                String selectDate = ResourceUtil.getTime(date,"yyyy-MM-dd HH:mm:ss");
                mDateResult = selectDate;
                dateTv.setText(selectDate);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setTitleText("请选择评估时间")
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(14)
                .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))//标题背景颜色
                .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setBackgroundId(0) //设置外部遮罩颜色
                .setDecorView(mRootView)//非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .isDialog(true)//是否显示为对话框样式
                .build();
        pvTime.show(view);
    }

    /**
     * Checks in order: an elder must be chosen, then at least one row must hold text. For example,
     * if row 0 holds "170.5" and row 6 holds "72", fullList becomes [0, 6]. Then only
     * setHeight(170.5) and setHeartRate(72) are called, and every other bean field is left unset.
     */
    @OnClick(R.id.commit)
    void commitData() {
        if (mMemberId == -1) {
            ToastUtils.showShort("请选择长者");
        } else {
            fullList.clear();
            for (int i = 0; i < data.size(); i++) {
                if (!TextUtils.isEmpty(data.get(i).getRightText())) {
                    fullList.add(i);
                }
            }
            if (fullList.size() == 0) {
                ToastUtils.showShort("请至少输入一项");
            } else {
                CommitMeasureBean measureBean = new CommitMeasureBean();
                // Org and employee ids are read from the "syyl" SPUtils store.
                measureBean.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));
                measureBean.setEmpId(SPUtils.getInstance("syyl").getInt("employeeId"));
                measureBean.setMemberId(mMemberId);
                measureBean.setPickTime(mDateResult);
                for (int j = 0; j < fullList.size(); j++) {
                    // Each case number is a row index into data, so the cases must follow the
                    // order of R.array.measure.
                    switch (fullList.get(j)) {
                        case 0:
                            measureBean.setHeight(Double.parseDouble(data.get(fullList.get(j)).getRightText()));
                            break;
                        case 1:
                            measureBean.setWeight(Double.parseDouble(data.get(fullList.get(j)).getRightText()));
                            break;
                        case 2:
                            measureBean.setBloodPressureLow(Integer.parseInt(data.get(fullList.get(j)).getRightText()));
                            break;
                        case 3:
                            measureBean.setBloodPressureHigh(Integer.parseInt(data.get(fullList.get(j)).getRightText()));
                            break;
                        case 4:
                            measureBean.setBloodOxygen(Integer.parseInt(data.get(fullList.get(j)).getRightText()));
                            break;
                        case 5:
                            measureBean.setPulseRate(Integer.parseInt(data.get(fullList.get(j)).getRightText()));
                            break;
                        case 6:
                            measureBean.setHeartRate(Integer.parseInt(data.get(fullList.get(j)).getRightText()));
                            break;
                        case 7:
                            measureBean.setBodyTemp(Double.parseDouble(data.get(fullList.get(j)).getRightText()));
                            break;
                        case 8:
                            measureBean.setBreathRate(Integer.parseInt(data.get(fullList.get(j)).getRightText()));
                            break;
                        case 9:
                            measureBean.setBloodSugar(Double.parseDouble(data.get(fullList.get(j)).getRightText()));
                            break;
                    }
                }
                mViewModel.commitMeasureData(measureBean);
            }
        }
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                // The chosen elder comes back under the "data" key as a parcelable RecordsBean.
                // Its id unlocks commit and its name is shown. Inside this method, the Bundle
                // parameter named data shadows the row list field.
                SelectOlderModel.RecordsBean model = data.getParcelable("data");
                mMemberId = model.getMemberId();
                mOlderName.setText(model.getName());
            }
        }
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    /**
     * Releases the ButterKnife bindings made in initChildView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


}
