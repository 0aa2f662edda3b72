// Stand-in for Android-PickerView (3.x API, TimePickerView in the root package): a small working
// replacement with only the members this app calls. The picker is a Dialog with a title bar
// ("取消" / title / "确定" buttons) and one NumberPicker per shown field (year, month, day, hour,
// minute, second). "确定" hands the chosen date and the view given to show(View) to the listener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;
    private Dialog dialog;
    private View clickView;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        start = builder.startDate != null ? (Calendar) builder.startDate.clone() : yearStart(1900);
        end = builder.endDate != null ? (Calendar) builder.endDate.clone() : yearStart(2100);
        if (start.after(end)) {
            Calendar tmp = (Calendar) start.clone();
            start.setTimeInMillis(end.getTimeInMillis());
            end.setTimeInMillis(tmp.getTimeInMillis());
        }
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        return c;
    }

    public void show(View v) {
        clickView = v;
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    private Dialog createDialog() {
        Context context = builder.context;
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(builder.titleBgColor);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setTextColor(builder.cancelColor);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        cancel.setBackgroundColor(Color.TRANSPARENT);
        TextView title = new TextView(context);
        title.setText(builder.titleText);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
        Button submit = new Button(context);
        submit.setText("确定");
        submit.setTextColor(builder.submitColor);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        submit.setBackgroundColor(Color.TRANSPARENT);
        titleBar.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(submit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        Calendar initial = clamp(builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance());
        for (int i = 0; i < 6; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            // Wheel text follows setContentSize only from API 29, because NumberPicker.setTextSize
            // exists only from that level; below it the wheels keep their default size, unlike
            // Android-PickerView, whose wheels always use the content size (the labels here still
            // take it).
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        builder.contentSize, context.getResources().getDisplayMetrics()));
            }
            pickers[i] = picker;
            boolean shown = builder.type == null || (i < builder.type.length && builder.type[i]);
            if (!shown) {
                continue;
            }
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            String label = builder.labels != null && i < builder.labels.length ? builder.labels[i] : null;
            if (label != null && label.length() > 0) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentSize);
                wheels.addView(labelView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        setRange(pickers[0], start.get(Calendar.YEAR), end.get(Calendar.YEAR), initial.get(Calendar.YEAR));
        setRange(pickers[1], 1, 12, initial.get(Calendar.MONTH) + 1);
        setRange(pickers[2], 1, initial.getActualMaximum(Calendar.DAY_OF_MONTH), initial.get(Calendar.DAY_OF_MONTH));
        setRange(pickers[3], 0, 23, initial.get(Calendar.HOUR_OF_DAY));
        setRange(pickers[4], 0, 59, initial.get(Calendar.MINUTE));
        setRange(pickers[5], 0, 59, initial.get(Calendar.SECOND));
        NumberPicker.OnValueChangeListener dayFixer = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
                int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                setRange(pickers[2], 1, max, Math.min(pickers[2].getValue(), max));
            }
        };
        pickers[0].setOnValueChangedListener(dayFixer);
        pickers[1].setOnValueChangedListener(dayFixer);
        root.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = getSelectedDate();
                dialog.dismiss();
                if (builder.listener != null) {
                    builder.listener.onTimeSelect(date, clickView);
                }
            }
        });

        d.setContentView(root);
        if (d.getWindow() != null) {
            d.getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        }
        d.setCanceledOnTouchOutside(true);
        return d;
    }

    private static void setRange(NumberPicker picker, int min, int max, int value) {
        // NumberPicker rejects a min above the current max, so the max is widened first.
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        picker.setValue(Math.max(min, Math.min(max, value)));
    }

    private Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = pickers[i].getValue();
        }
        c.set(values[0], values[1] - 1, 1, values[3], values[4], values[5]);
        c.set(Calendar.DAY_OF_MONTH, Math.min(values[2], c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return clamp(c).getTime();
    }

    private Calendar clamp(Calendar c) {
        if (c.before(start)) {
            c.setTimeInMillis(start.getTimeInMillis());
        } else if (c.after(end)) {
            c.setTimeInMillis(end.getTimeInMillis());
        }
        return c;
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type;
        private String[] labels;
        private boolean centerLabel;
        private int dividerColor = Color.LTGRAY;
        private int contentSize = 18;
        private String titleText = "";
        private int titleSize = 18;
        private int subCalSize = 17;
        private int titleBgColor = Color.WHITE;
        private int cancelColor = Color.BLUE;
        private int submitColor = Color.BLUE;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int backgroundColor;
        // Every caller asks for dialog mode, so the decor view (the host of the inline mode) and
        // the centred-label flag are only kept.
        private ViewGroup decorView;
        private boolean dialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setBackgroundId(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public Builder isDialog(boolean dialog) {
            this.dialog = dialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
