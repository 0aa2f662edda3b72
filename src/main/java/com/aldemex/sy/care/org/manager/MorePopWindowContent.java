/*
 * Drives a filter popup that holds two groups of selectable chips, one for time ranges and one for
 * statuses, plus a custom begin/end date range and reset and confirm buttons. The constructor runs
 * a fixed sequence: find the views, fill the chips from string arrays, attach the handlers, then
 * restore the last selection from the "syyl" preferences. Each chip group is single-select and
 * uses -1 to mean no selection. A time chip and a custom date range cannot both be active. Confirm
 * saves the selection and passes it to an OnConfirmListener, and reset clears everything,
 * including the saved values.
 */
package com.aldemex.sy.care.org.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.ruffian.library.widget.RLinearLayout;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.ui.view.AdvisoryItemTextView;
import com.aldemex.sy.care.org.ui.view.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 描述: 更多PopupContent帮助类
 */
public class MorePopWindowContent implements View.OnClickListener {

    private Context mContext;
    /**
     * 时间段选择器
     */
    private FlowLayout date_flow_layout;
    /**
     * 状态选择器/专家咨询
     */
    private FlowLayout status_flow_layout;
    /**
     * 开始时间
     */
    private TextView mBeginTime;
    /**
     * 结束时间
     */
    private TextView mEndTime;
    /**
     * 确定
     */
    private TextView confirm;
    /**
     * 重置
     */
    private TextView reset;
    /**
     * 自定义时间选择器
     */
    private RLinearLayout dateLayout;
    /**
     * 自定义开始时间图标
     */
    private ImageView iv_date_start;
    /**
     * 自定义结束时间图标
     */
    private ImageView iv_date_end;
    /**
     * 自定义开始时间View
     */
    private LinearLayout start_date;
    /**
     * 自定义结束时间View
     */
    private LinearLayout end_date;
    /**
     * 标记source
     */
    private int from;
    /**
     * 日期选择器position
     */
    private int mDatePosition = -1;
    /**
     * 状态选择期position
     */
    private int mStatusPosition = -1;
    /**
     * 日期
     */
    private String mDateText = null;
    /**
     * 状态
     */
    private String mStatusText = null;
    /**
     * 开始时间
     */
    private String mStartDate = null;
    /**
     * 结束时间
     */
    private String mEndDate = null;
    /**
     * 当前选择开始时间
     */
    private String mCusBeginDate = null;
    /**
     * 当前选择结束时间
     */
    private String mCusEndDate = null;
    /**
     * 时间选择器
     */
    private TimePickerView pvTime2;
    /**
     * Only the local picker of the same name inside initTimePicker is built and shown. This field
     * is shadowed there.
     */
    private TimePickerView pvTime;
    /**
     * Created only when from is not 1, with one id per status chip. handleStatusTypeClick reads
     * ids[position] when from is 2, and confirm passes the array to the listener, so the listener
     * gets null when from is 1.
     */
    private Integer[] ids;
    /**
     * Popup root. initTimePicker passes it as the picker's decor view, so the date dialog appears
     * inside the popup.
     */
    private ConstraintLayout mRootView;

    /**
     * The order matters. initCustomDateClick looks up chips by position with getChildAt, so it
     * must run after initData has added them, or the lookup returns null and the cast view fails
     * when it is repainted.
     */
    public MorePopWindowContent(Context context, View rootView, int from) {
        this.mContext = context;
        this.from = from;
        initView(rootView);
        initData();
        initListener();
        initCustomDateClick();
    }

    /**
     * Wires the date rows to onClick, each chip group to its own toggle handler, and gives reset
     * and confirm anonymous handlers. All of them share the selection fields of this object.
     */
    private void initListener() {
        start_date.setOnClickListener(this);
        end_date.setOnClickListener(this);

        date_flow_layout.setOnChildClickListener(new FlowLayout.OnChildClickListener() {
            @Override
            public void onChildClick(int position, String text) {
                handleTypeClick(position, date_flow_layout, text);
            }
        });
        status_flow_layout.setOnChildClickListener(new FlowLayout.OnChildClickListener() {
            @Override
            public void onChildClick(int position, String text) {
                handleStatusTypeClick(position, status_flow_layout, text);
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns the custom range to its placeholder look and clears both the raw picker
                // dates and the custom dates.
                mBeginTime.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, mContext));
                mEndTime.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, mContext));
                dateLayout.setBackground(ResourceUtil.getResourceDrawable(R.drawable.advisory_item_bg, mContext));
                iv_date_start.setImageResource(R.mipmap.icon_calendar);
                iv_date_end.setImageResource(R.mipmap.icon_calendar);
                mCusBeginDate = null;
                mCusEndDate = null;
                mStartDate = null;
                mEndDate = null;
                mBeginTime.setText("选择开始时间");
                mEndTime.setText("选择结束时间");
                // A chip is repainted only when one is selected, because reset looks up the child
                // at the given position and -1 would give no child.
                if (mDatePosition != -1) {
                    reset(date_flow_layout, mDatePosition);
                    mDatePosition = -1;
                    mDateText = null;
                }
                if (mStatusPosition != -1) {
                    reset(status_flow_layout, mStatusPosition);
                    mStatusPosition = -1;
                    mStatusText = null;
                }

                // Saving -1 and null means the next instance restores no chip and no date range in
                // initCustomDateClick.
                SPUtils.getInstance("syyl").put("datePosition", mDatePosition);
                SPUtils.getInstance("syyl").put("statusPosition", mStatusPosition);
                SPUtils.getInstance("syyl").put("currentEndDate", mCusEndDate);
                SPUtils.getInstance("syyl").put("currentBeginDate", mCusBeginDate);

                // Only the background changes here. The confirm button's enabled state stays as it
                // was.
                confirm.setBackgroundResource(R.color.color_e6e6e6);
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing, including the saves below.
                if (mListener != null) {
                    // The positions are saved zero-based, before the shift below, so
                    // initCustomDateClick can pass them straight to getChildAt.
                    if (mDatePosition != SPUtils.getInstance("syyl").getInt("datePosition")) {
                        SPUtils.getInstance("syyl").put("datePosition", mDatePosition);
                    }
                    if (mStatusPosition != SPUtils.getInstance("syyl").getInt("statusPosition")) {
                        SPUtils.getInstance("syyl").put("statusPosition", mStatusPosition);
                    }

                    // The dates are written only when the stored value is already non-null.
                    if (SPUtils.getInstance("syyl").getString("currentEndDate") != null) {
                        SPUtils.getInstance("syyl").put("currentEndDate", mCusEndDate);
                    }
                    if (SPUtils.getInstance("syyl").getString("currentBeginDate") != null) {
                        SPUtils.getInstance("syyl").put("currentBeginDate", mCusBeginDate);

                    }
                    // The listener gets one-based positions with -1 kept for none. For example,
                    // the third time chip (index 2) is sent as 3. The shift is applied to the
                    // fields themselves.
                    if (mDatePosition != -1) {
                        mDatePosition += 1;
                    }

                    if (mStatusPosition != -1) {
                        mStatusPosition += 1;
                    }

                    mListener.onConfirm(mDatePosition, mStatusPosition, mCusBeginDate, mCusEndDate, ids);
                }
            }
        });
    }

    /**
     * Toggles a time chip. A click on the chip that is already selected clears it, and a click on
     * another chip selects that one, deselects the rest and clears the custom range.
     */
    private void handleTypeClick(int position, FlowLayout flowLayout, String text) {
        AdvisoryItemTextView tagView = (AdvisoryItemTextView) flowLayout.getChildAt(position);
        if (mDatePosition == position) {
            mDateText = null;
            mDatePosition = -1;
            tagView.setBackground(ResourceUtil.getResourceDrawable(R.drawable.advisory_item_bg, mContext));
            tagView.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, mContext));
            confirm.setBackgroundResource(R.color.color_e6e6e6);
            // Confirm stays enabled after deselecting only if a status chip or either custom date
            // is still set. For example, with status 1 and no dates it stays orange, and with
            // nothing left it turns grey and disabled.
            if (mStatusPosition != -1 || !TextUtils.isEmpty(mCusBeginDate) || !TextUtils.isEmpty(mCusEndDate)) {
                confirm.setEnabled(true);
                confirm.setBackgroundResource(R.color.color_ff7b29);
            } else {
                confirm.setEnabled(false);
                confirm.setBackgroundResource(R.color.color_e6e6e6);
            }

        } else {
            mDatePosition = position;
            mDateText = text;
            confirm.setBackgroundResource(R.color.color_ff7b29);
            confirm.setEnabled(true);
            tagView.setBackground(ResourceUtil.getResourceDrawable(R.drawable.ff7b29_bg, mContext));
            tagView.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, mContext));

            // Repaints every other chip as unselected to keep the group single-select.
            int childCount = flowLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (i != position) {
                    tagView = (AdvisoryItemTextView) flowLayout.getChildAt(i);
                    tagView.setBackground(ResourceUtil.getResourceDrawable(R.drawable.advisory_item_bg, mContext));
                    tagView.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, mContext));
                }
            }
            //重置自定义时间
            mBeginTime.setText("选择开始时间");
            mEndTime.setText("选择结束时间");

            // Only the custom dates are cleared. mStartDate and mEndDate keep the last picked
            // values, which the status handler still checks.
            mCusBeginDate = null;
            mCusEndDate = null;
            mBeginTime.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, mContext));
            mEndTime.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, mContext));
            dateLayout.setBackground(ResourceUtil.getResourceDrawable(R.drawable.advisory_item_bg, mContext));
            iv_date_start.setImageResource(R.mipmap.icon_calendar);
            iv_date_end.setImageResource(R.mipmap.icon_calendar);
        }

    }

    /**
     * Toggles a status chip the same way handleTypeClick toggles a time chip, but it leaves the
     * custom dates alone and, when from is 2, tags the chip view with an id.
     */
    @SuppressLint("SimpleDateFormat")
    private void handleStatusTypeClick(int position, FlowLayout flowLayout, String text) {
        AdvisoryItemTextView tagView = (AdvisoryItemTextView) flowLayout.getChildAt(position);
        if (mStatusPosition == position) {
            mStatusText = null;
            mStatusPosition = -1;
            //专家咨询单独处理id
            if (from == 2) {
                // When from is 2, the view id is set to -1 on deselect and to ids[position] on
                // select, so a chip's id shows its current selection.
                tagView.setId(-1);
            }
            tagView.setBackground(ResourceUtil.getResourceDrawable(R.drawable.advisory_item_bg, mContext));
            tagView.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, mContext));
            if (mDatePosition != -1 || !TextUtils.isEmpty(mCusBeginDate) || !TextUtils.isEmpty(mCusEndDate)) {
                confirm.setEnabled(true);
                confirm.setBackgroundResource(R.color.color_ff7b29);
            } else {
                confirm.setEnabled(false);
                confirm.setBackgroundResource(R.color.color_e6e6e6);
            }
        } else {
            mStatusPosition = position;
            mStatusText = text;
            //专家咨询单独处理id
            if (from == 2) {
                // The position must be below ids.length (ten), so this branch needs the
                // advisoryStatus array to have no more entries than ids.
                tagView.setId(ids[position]);
            }
            // Checks mStartDate/mEndDate, the raw picker values, not mCusBeginDate/mCusEndDate.
            // Chip clicks clear only the latter. If just one end is set, or the range is
            // negative, the confirm state is left as it was.
            if (TextUtils.isEmpty(mStartDate) && TextUtils.isEmpty(mEndDate)) {
                confirm.setEnabled(true);
                confirm.setBackgroundResource(R.color.color_ff7b29);
            } else if (!TextUtils.isEmpty(mStartDate) && !TextUtils.isEmpty(mEndDate)) {
                // The difference in milliseconds between the two days. For example, 2021-05-01 to
                // 2021-05-03 gives 172800000, which is at least zero, so confirm is enabled.
                long betweenTime = (TimeUtils.string2Millis(mEndDate, new SimpleDateFormat("yyyy-MM-dd")) - TimeUtils.string2Millis(mStartDate, new SimpleDateFormat("yyyy-MM-dd")));
                if (betweenTime >= 0) {
                    confirm.setEnabled(true);
                    confirm.setBackgroundResource(R.color.color_ff7b29);
                }
            }
            tagView.setBackground(ResourceUtil.getResourceDrawable(R.drawable.ff7b29_bg, mContext));
            tagView.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, mContext));
            int childCount = flowLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (i != position) {
                    tagView = (AdvisoryItemTextView) flowLayout.getChildAt(i);
                    tagView.setBackground(ResourceUtil.getResourceDrawable(R.drawable.advisory_item_bg, mContext));
                    tagView.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, mContext));
                }
            }
        }
    }

    /**
     * Restores the previous selection from preferences. Positions come back zero-based, and -1
     * stands for none.
     */
    private void initCustomDateClick() {
        // When no value is stored, the default 0 highlights the first chip of each group. Only a
        // saved -1, written by reset, leaves a group unselected.
        int datePosition = SPUtils.getInstance("syyl").getInt("datePosition", 0);
        int statusPosition = SPUtils.getInstance("syyl").getInt("statusPosition", 0);
        String dateText = SPUtils.getInstance("syyl").getString("dateText", "全部");
        String statusText = SPUtils.getInstance("syyl").getString("statusText", "全部");
        String currentBeginDate = SPUtils.getInstance("syyl").getString("currentBeginDate", null);
        String currentEndDate = SPUtils.getInstance("syyl").getString("currentEndDate", null);
        //默认取SP的值，如果有则都走出来，没有则不走，走默认
        mDatePosition = datePosition;
        mStatusPosition = statusPosition;
        mDateText = dateText;
        mStatusText = statusText;
        mCusBeginDate = currentBeginDate;
        mCusEndDate = currentEndDate;

        if (datePosition != -1) {
            initTagStatus(date_flow_layout, datePosition);
        }
        if (statusPosition != -1) {
            initTagStatus(status_flow_layout, statusPosition);
        }

        // The range is shown only when both dates were stored. With just one stored, the field is
        // still set but the labels keep their placeholders.
        if (currentBeginDate != null && currentEndDate != null) {
            mBeginTime.setText(currentBeginDate);
            mEndTime.setText(currentEndDate);
            mBeginTime.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, mContext));
            mEndTime.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, mContext));
            dateLayout.setBackground(ResourceUtil.getResourceDrawable(R.drawable.ff7b29_bg, mContext));
            iv_date_start.setImageResource(R.mipmap.icon_calendar_sel);
            iv_date_end.setImageResource(R.mipmap.icon_calendar_sel);

            confirm.setBackgroundResource(R.color.color_ff7b29);
        }

    }

    /**
     * Paints the chip at the given position as selected and colours confirm orange. It doesn't
     * change the fields or the enabled state, so callers set those.
     */
    private void initTagStatus(FlowLayout dateFlowLayout, int position) {
        AdvisoryItemTextView tagView = (AdvisoryItemTextView) dateFlowLayout.getChildAt(position);
        tagView.setBackground(ResourceUtil.getResourceDrawable(R.drawable.ff7b29_bg, mContext));
        tagView.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, mContext));
        confirm.setBackgroundResource(R.color.color_ff7b29);
    }

    /**
     * Builds one chip per array entry, so a chip's index in its FlowLayout equals its index in the
     * array. That index is what the positions and ids refer to.
     */
    private void initData() {
        String[] dateType = ResourceUtil.getStringArray(R.array.date_type, mContext);
        String[] statusType = null;
        AdvisoryItemTextView advisoryItemTextView = null;
        // When from is 1, the status group comes from statusType. Any other value uses
        // advisoryStatus and creates ids.
        if (from == 1) {
            statusType = ResourceUtil.getStringArray(R.array.statusType, mContext);
        } else {

            statusType = ResourceUtil.getStringArray(R.array.advisoryStatus, mContext);
            ids = new Integer[]{0, 1, 42, 43, 2, 46, 47, 48, 6, 10};

        }
        for (String date : dateType) {
            advisoryItemTextView = new AdvisoryItemTextView(mContext, date);
            date_flow_layout.addView(advisoryItemTextView);

        }
        for (String s : statusType) {
            advisoryItemTextView = new AdvisoryItemTextView(mContext, s);
            status_flow_layout.addView(advisoryItemTextView);
        }
    }

    /**
     * Looks up every view from the inflated popup. The two FlowLayouts get the dp equivalent of 40
     * px as their left and top spacing.
     */
    private void initView(View rootView) {
        date_flow_layout = (FlowLayout) rootView.findViewById(R.id.time_flow_layout);
        date_flow_layout.setlMarginLeft(SizeUtils.px2dp(40));
        date_flow_layout.setMarginTop(SizeUtils.px2dp(40));
        status_flow_layout = (FlowLayout) rootView.findViewById(R.id.status_flow_layout);
        status_flow_layout.setlMarginLeft(SizeUtils.px2dp(40));
        status_flow_layout.setMarginTop(SizeUtils.px2dp(40));
        mBeginTime = (TextView) rootView.findViewById(R.id.tv_date_start);
        mEndTime = (TextView) rootView.findViewById(R.id.tv_date_end);
        confirm = (TextView) rootView.findViewById(R.id.confirm);
        reset = (TextView) rootView.findViewById(R.id.reset);
        dateLayout = (RLinearLayout) rootView.findViewById(R.id.RLinearLayout);
        iv_date_start = (ImageView) rootView.findViewById(R.id.iv_date_start);
        iv_date_end = (ImageView) rootView.findViewById(R.id.iv_date_end);
        start_date = (LinearLayout) rootView.findViewById(R.id.start_date);
        end_date = (LinearLayout) rootView.findViewById(R.id.end_date);
        //整个弹窗View
        mRootView = (ConstraintLayout) rootView.findViewById(R.id.pop_root);

    }


    /**
     * 时间选择器
     *
     * @param type 1：开始时间，2：结束时间
     */
    private void initTimePicker(String label, View view, final int type) {

        // The picker opens on today and allows only year, month and day.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the range runs from 2007-01-01 to 2050-12-01.
        startDate.set(2007, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 11, 1);
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onTimeSelect(Date date, View v) {
                // Dates are kept as yyyy-MM-dd strings. The same pattern is parsed back when begin
                // and end are compared.
                String finalTime = ResourceUtil.getTime(date, "yyyy-MM-dd");
                // Type 1 sets the begin date and type 2 sets the end date. Each choice fills both
                // the raw field and the custom field.
                if (type == 1) {
                    mStartDate = finalTime;
                    mBeginTime.setText(finalTime);
                    mCusBeginDate = finalTime;
                    mBeginTime.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, mContext));
                    iv_date_start.setImageResource(R.mipmap.icon_calendar_sel);
                    dateLayout.setBackground(ResourceUtil.getResourceDrawable(R.drawable.ff7b29_bg, mContext));
                    // Picking a begin date drops any time chip, since the two are exclusive, and
                    // disables confirm. The range check below can turn it back on.
                    if (mDatePosition != -1) {
                        reset(date_flow_layout, mDatePosition);
                        mDatePosition = -1;
                        mDateText = null;
                        confirm.setEnabled(false);
                        confirm.setBackgroundResource(R.color.color_e6e6e6);
                    }
                } else {

                    // Picking an end date doesn't clear a selected time chip.
                    mEndDate = finalTime;
                    mCusEndDate = finalTime;
                    mEndTime.setText(finalTime);
                    mEndTime.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, mContext));
                    iv_date_end.setImageResource(R.mipmap.icon_calendar_sel);
                    dateLayout.setBackground(ResourceUtil.getResourceDrawable(R.drawable.ff7b29_bg, mContext));
                }
                // The check runs only once both raw dates are set. For example, begin 2021-05-03
                // and end 2021-05-01 gives -172800000, which shows the toast and disables confirm.
                if (!TextUtils.isEmpty(mStartDate) && !TextUtils.isEmpty(mEndDate)) {
                    long betweenTime = (TimeUtils.string2Millis(mEndDate, new SimpleDateFormat("yyyy-MM-dd")) - TimeUtils.string2Millis(mStartDate, new SimpleDateFormat("yyyy-MM-dd")));
                    if (betweenTime < 0) {
                        ToastUtils.showShort("结束时间不能小于开始时间");
                        // The negative case disables confirm but leaves its background unchanged.
                        confirm.setEnabled(false);
                    } else {
                        confirm.setEnabled(true);
                        confirm.setBackgroundResource(R.color.color_ff7b29);
                    }
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false).setDividerColor(Color.DKGRAY).setContentSize(16)
                .setTitleText(label).setTitleSize(16).setSubCalSize(14)
                .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, mContext)).setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, mContext))
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, mContext))
                .setDate(selectedDate).setRangDate(startDate, endDate).setBackgroundId(0x00000000)
                .setDecorView(mRootView).isDialog(true)
                .build();
        // A new picker is built for each click on a date row and shown from the clicked view.
        pvTime.show(view);

    }


    /**
     * 重置自定义时间按钮
     */
    public void reset(FlowLayout dateType, int position) {
        // Only repaints the chip at position as unselected. Callers reset mDatePosition,
        // mStatusPosition and the text fields themselves.
        AdvisoryItemTextView tagView = (AdvisoryItemTextView) dateType.getChildAt(position);
        tagView.setBackground(ResourceUtil.getResourceDrawable(R.drawable.advisory_item_bg, mContext));
        tagView.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, mContext));

    }


    @Override
    public void onClick(View v) {
        // Only start_date and end_date are registered with this listener. They open the picker
        // with type 1 and type 2.
        switch (v.getId()) {
            case R.id.start_date:
                initTimePicker("选择开始时间", v, 1);
                break;
            case R.id.end_date:
                initTimePicker("选择结束时间", v, 2);
                break;
        }
    }

    /**
     * Must be set before confirm is tapped, because the confirm handler is a no-op while this is
     * null.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        mListener = listener;
    }

    /**
     * Receives one-based positions or -1, the custom dates as yyyy-MM-dd strings or null, and the
     * status id array, which is null when from is 1.
     */
    public interface OnConfirmListener {
        /**
         * 确定选择listener
         *
         * @param datePosition
         * @param statusPosition
         * @param beginDate
         * @param endDate
         */
        void onConfirm(int datePosition, int statusPosition, String beginDate, String endDate, Integer[] ids);
    }

    private OnConfirmListener mListener;

    /**
     * Stores the dismiss callback.
     */
    public void setOnDismissListener(OnDismissListener listener) {
        this.mDismissListener = listener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private OnDismissListener mDismissListener;
}
