/*
 * Controls the views of a booking filter popup: a flow layout of date tags built from a
 * string-array resource, begin and end date pickers, and reset and confirm buttons. The chosen tag
 * index and custom dates live in fields. They are loaded from the "syyl" SPUtils store when the
 * object is built and written back on reset and confirm. Choosing a tag clears the custom dates,
 * and choosing a start date deselects the tag. Confirm passes the tag index, shifted to one-based,
 * plus both custom dates to the registered OnConfirmListener.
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

public class BookingPopWindowContent implements View.OnClickListener {

    private Context mContext;
    /**
     * -1 means no tag is selected; any other value is a zero-based child index in
     * date_flow_layout.
     */
    private int mDatePosition = -1;
    private int mStatusPosition = -1;
    private String mDateText = null;
    private String mStatusText = null;
    private FlowLayout date_flow_layout;
    private TextView mBeginTime;
    private TextView mEndTime;
    private TimePickerView pvTime;
    private TextView confirm;
    private TimePickerView pvTime2;
    private TextView reset;
    private RLinearLayout dateLayout;
    /**
     * Set only by the date picker and cleared only by reset. The date-order check compares these
     * two, while mCusBeginDate and mCusEndDate are what gets stored and reported.
     */
    private String mStartDate = null;
    private String mEndDate = null;
    private ImageView iv_date_start;
    private ImageView iv_date_end;
    private String mCusBeginDate = null;
    private String mCusEndDate = null;
    private LinearLayout start_date;
    private LinearLayout end_date;
    private ConstraintLayout mRootView;
    private OnConfirmListener mListener;
    private OnDismissListener mDismissListener;

    /**
     * Call order matters. initView must find the views before the others use them, and initData
     * must add the tags before initCustomDateClick highlights one by index.
     */
    public BookingPopWindowContent(Context context, View view) {
        mContext = context;
        initView(view);
        initData();
        initListener();
        initCustomDateClick();
    }

    private void initView(View view) {
        date_flow_layout = view.findViewById(R.id.time_flow_layout);
        // Both margins are 30 px, converted to dp by SizeUtils before being handed to the layout.
        date_flow_layout.setlMarginLeft(SizeUtils.px2dp(30));
        date_flow_layout.setMarginTop(SizeUtils.px2dp(30));
        mBeginTime = view.findViewById(R.id.tv_date_start);
        mEndTime = view.findViewById(R.id.tv_date_end);
        confirm = view.findViewById(R.id.confirm);
        reset = view.findViewById(R.id.reset);
        dateLayout = view.findViewById(R.id.RLinearLayout);
        iv_date_start = view.findViewById(R.id.iv_date_start);
        iv_date_end = view.findViewById(R.id.iv_date_end);
        start_date = view.findViewById(R.id.start_date);
        end_date = view.findViewById(R.id.end_date);
        mRootView = view.findViewById(R.id.pop_root);
    }

    private void initData() {
        // One AdvisoryItemTextView is added per array entry, in array order, so each child index
        // matches its array index; handleTypeClick, initTagStatus and reset rely on that.
        String[] stringArray = ResourceUtil.getStringArray(R.array.date_type, mContext);
        for (String str : stringArray) {
            AdvisoryItemTextView text = new AdvisoryItemTextView(mContext, str);
            date_flow_layout.addView(text);
        }
    }

    private void initListener() {
        start_date.setOnClickListener(this);
        end_date.setOnClickListener(this);
        date_flow_layout.setOnChildClickListener(new FlowLayout.OnChildClickListener() {
            @Override
            public void onChildClick(int position, String text) {
                handleTypeClick(position, date_flow_layout, text);
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts every date widget back to its default look. It also clears all four date
                // fields and deselects any tag, then stores -1 and null dates so the next popup
                // opens empty.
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
                // The guard avoids calling reset with -1: getChildAt(-1) returns null, and the
                // cast child would then throw on setBackground.
                if (mDatePosition != -1) {
                    reset(date_flow_layout, mDatePosition);
                    mDatePosition = -1;
                    mDateText = null;
                }
                SPUtils.getInstance("syyl").put("bookDatePosition", mDatePosition);
                SPUtils.getInstance("syyl").put("bookCurrentEndDate", mCusEndDate);
                SPUtils.getInstance("syyl").put("bookCurrentBeginDate", mCusBeginDate);
                confirm.setBackgroundResource(R.color.color_e6e6e6);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm does nothing at all, including saving the selection.
                if (mListener != null) {
                    if (mDatePosition != SPUtils.getInstance("syyl").getInt("bookDatePosition")) {
                        SPUtils.getInstance("syyl").put("bookDatePosition", mDatePosition);
                    }
                    if (SPUtils.getInstance("syyl").getString("bookCurrentEndDate") != null) {
                        SPUtils.getInstance("syyl").put("bookCurrentEndDate", mCusEndDate);
                    }
                    if (SPUtils.getInstance("syyl").getString("bookCurrentBeginDate")!=null) {
                        SPUtils.getInstance("syyl").put("bookCurrentBeginDate", mCusBeginDate);
                    }
                    // The position is stored before this shift, so the saved value stays
                    // zero-based, while the listener gets a one-based one; for example, the third
                    // tag (2) is stored as 2 and reported as 3, and -1 is reported unchanged.
                    if (mDatePosition != -1) {
                        mDatePosition = mDatePosition + 1;
                    }
                    if (mStatusPosition != -1) {
                        mStatusPosition = mStatusPosition + 1;
                    }
                    mListener.onConfirm(mDatePosition, mStatusPosition, mCusBeginDate, mCusEndDate);
                }
            }
        });
    }

    private void initCustomDateClick() {
        // Defaults to 0 when nothing is stored, so the first tag starts highlighted on a first
        // open; a stored -1 leaves every tag plain.
        mDatePosition = SPUtils.getInstance("syyl").getInt("bookDatePosition", 0);
        mDateText = SPUtils.getInstance("syyl").getString("dateText", "全部");
        mStatusText = SPUtils.getInstance("syyl").getString("statusText", "全部");
        //获取存储数据
        mCusBeginDate = SPUtils.getInstance("syyl").getString("bookCurrentBeginDate", null);
        mCusEndDate = SPUtils.getInstance("syyl").getString("bookCurrentEndDate", null);
        if (mDatePosition != -1) {
            initTagStatus(date_flow_layout, mDatePosition);
        }
        // The custom range is shown as selected only when both ends were stored; a single stored
        // date keeps the placeholder texts.
        if (mCusBeginDate != null && mCusEndDate != null) {
            mBeginTime.setText(mCusBeginDate);
            mEndTime.setText(mCusEndDate);
            mBeginTime.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, mContext));
            mEndTime.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, mContext));
            dateLayout.setBackground(ResourceUtil.getResourceDrawable(R.drawable.ff7b29_bg, mContext));
            iv_date_start.setImageResource(R.mipmap.icon_calendar_sel);
            iv_date_end.setImageResource(R.mipmap.icon_calendar_sel);
            confirm.setBackgroundResource(R.color.color_ff7b29);
        }
    }

    /**
     * Highlights one tag and colours confirm orange without touching the other tags; during
     * construction they all still have their default look.
     */
    private void initTagStatus(FlowLayout flowLayout, int position) {
        AdvisoryItemTextView child = (AdvisoryItemTextView) flowLayout.getChildAt(position);
        child.setBackground(ResourceUtil.getResourceDrawable(R.drawable.ff7b29_bg, mContext));
        child.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, mContext));
        confirm.setBackgroundResource(R.color.color_ff7b29);
    }

    /**
     * tag的点击事件
     */
    private void handleTypeClick(int position, FlowLayout flowLayout, String str) {
        // Works as a toggle. Clicking a different tag selects it, restores every other tag, and
        // drops the custom dates from both the fields and the labels. Clicking the selected tag
        // again deselects it, and confirm then stays enabled only if a status or a custom date is
        // still set.
        AdvisoryItemTextView child = (AdvisoryItemTextView) flowLayout.getChildAt(position);
        if (mDatePosition != position) {
            mDatePosition = position;
            mDateText = str;
            confirm.setBackgroundResource(R.color.color_ff7b29);
            confirm.setEnabled(true);
            //设置选中的tag的色值
            child.setBackground(ResourceUtil.getResourceDrawable(R.drawable.ff7b29_bg, mContext));
            child.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, mContext));
            //恢复其余tag
            int childCount = flowLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (i != position) {
                    AdvisoryItemTextView other = (AdvisoryItemTextView) flowLayout.getChildAt(i);
                    other.setBackground(ResourceUtil.getResourceDrawable(R.drawable.advisory_item_bg, mContext));
                    other.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, mContext));
                }
            }
            // mStartDate and mEndDate are left alone here, so the picker's order check can still
            // compare dates picked before this tag.
            mBeginTime.setText("选择开始时间");
            mEndTime.setText("选择结束时间");
            mCusBeginDate = null;
            mCusEndDate = null;
            mBeginTime.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, mContext));
            mEndTime.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, mContext));
            dateLayout.setBackground(ResourceUtil.getResourceDrawable(R.drawable.advisory_item_bg, mContext));
            iv_date_start.setImageResource(R.mipmap.icon_calendar);
            iv_date_end.setImageResource(R.mipmap.icon_calendar);
        } else {
            mDateText = null;
            mDatePosition = -1;
            child.setBackground(ResourceUtil.getResourceDrawable(R.drawable.advisory_item_bg, mContext));
            child.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, mContext));
            confirm.setBackgroundResource(R.color.color_e6e6e6);
            // mStatusPosition is -1 in this class, so in practice the custom dates alone decide
            // whether confirm stays usable.
            if (mStatusPosition == -1 && TextUtils.isEmpty(mCusBeginDate) && TextUtils.isEmpty(mCusEndDate)) {
                confirm.setEnabled(false);
                confirm.setBackgroundResource(R.color.color_e6e6e6);
            } else {
                confirm.setEnabled(true);
                confirm.setBackgroundResource(R.color.color_ff7b29);
            }
        }
    }

    /**
     * Builds a fresh picker on every call, opening at the current date and showing year, month and
     * day. type 1 writes the start date; any other value writes the end date.
     */
    private void initTimePicker(String title, View v, final int type) {
        Calendar selectedDate = Calendar.getInstance(); // 系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 is December; the time of day
        // keeps the current value because only year, month and day are set.
        startDate.set(2007, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 1);

        TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formatted as yyyy-MM-dd, the same pattern string2Millis parses below.
                String s = ResourceUtil.getTime(date, "yyyy-MM-dd");
                if (type == 1) {
                    mStartDate = s;
                    mBeginTime.setText(s);
                    mCusBeginDate = s;
                    mBeginTime.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, mContext));
                    iv_date_start.setImageResource(R.mipmap.icon_calendar_sel);
                    dateLayout.setBackground(ResourceUtil.getResourceDrawable(R.drawable.ff7b29_bg, mContext));
                    // Picking a start date deselects any tag and disables confirm; the order check
                    // below turns confirm back on if both picked dates exist and are in order.
                    if (mDatePosition != -1) {
                        reset(date_flow_layout, mDatePosition);
                        mDatePosition = -1;
                        mDateText = null;
                        confirm.setEnabled(false);
                        confirm.setBackgroundResource(R.color.color_e6e6e6);
                    }
                } else {
                    // Picking an end date leaves the selected tag as it is, so a tag and a custom
                    // end date can both be active.
                    mEndDate = s;
                    mCusEndDate = s;
                    mEndTime.setText(s);
                    mEndTime.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, mContext));
                    iv_date_end.setImageResource(R.mipmap.icon_calendar_sel);
                    dateLayout.setBackground(ResourceUtil.getResourceDrawable(R.drawable.ff7b29_bg, mContext));
                }
                // mStartDate and mEndDate are set only by this picker and are cleared by reset
                // but not by tag clicks. The check therefore compares the last picked pair. An end
                // date one day before the start gives l = -86400000, which shows the toast and
                // disables confirm.
                if (!TextUtils.isEmpty(mStartDate) && !TextUtils.isEmpty(mEndDate)) {
                    long l = TimeUtils.string2Millis(mEndDate, new SimpleDateFormat("yyyy-MM-dd"))
                            - TimeUtils.string2Millis(mStartDate, new SimpleDateFormat("yyyy-MM-dd"));
                    if (l < 0) {
                        ToastUtils.showShort("结束时间不能小于开始时间");
                        confirm.setEnabled(false);
                    } else {
                        confirm.setEnabled(true);
                        confirm.setBackgroundResource(R.color.color_ff7b29);
                    }
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 年月日时分秒 的显示与否，不设置则默认全部显示
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setTitleText(title)
                .setTitleSize(16)
                .setSubCalSize(14)
                .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, mContext))
                .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, mContext))
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, mContext))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0)
                .setDecorView(mRootView)
                .isDialog(true)
                .build();
        // Shown as a dialog inside mRootView, anchored to the clicked start or end row.
        pvTime.show(v);
    }


    /**
     * Only restores the child's default look; callers must clear mDatePosition and mDateText
     * themselves.
     */
    public void reset(FlowLayout flowLayout, int position) {
        AdvisoryItemTextView child = (AdvisoryItemTextView) flowLayout.getChildAt(position);
        child.setBackground(ResourceUtil.getResourceDrawable(R.drawable.advisory_item_bg, mContext));
        child.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, mContext));
    }


    /**
     * date is a one-based tag index or -1, status is -1 or one-based, and both dates are
     * yyyy-MM-dd strings or null.
     */
    public interface OnConfirmListener {
        void onConfirm(int date, int status, String startDate, String endDate);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Registered only on the start_date and end_date rows, so other view ids fall through the
     * switch with no effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_date:
                initTimePicker("选择开始时间", view, 1);
                break;
            case R.id.end_date:
                initTimePicker("选择结束时间", view, 2);
                break;
        }
    }

    /**
     * Replaces any earlier listener; confirm reads this field on each click.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        this.mListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.mDismissListener = listener;
    }
}
