package com.aldemex.sy.care.org.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldemex.sy.care.org.R;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;

/**
 * Confirm dialog made by its Builder: an optional title (with an optional icon), the content and
 * one or two buttons. A button closes the dialog and then calls its listener; with one button only
 * the right one is shown.
 */
public class ZXDialogView extends Dialog {
    private Builder mBuilder;
    private OnRightBtnListener mRightListener;
    private onLeftBtnListener mLeftListener;

    public interface OnRightBtnListener {
        void rightBtnClick();
    }

    public interface onLeftBtnListener {
        void leftBtnClick();
    }

    private ZXDialogView(Builder builder) {
        super(builder.context, R.style.Dialog);
        mBuilder = builder;
        setContentView(createView(builder.context));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            Point point = new Point();
            window.getWindowManager().getDefaultDisplay().getSize(point);
            // 80% of the display width.
            params.width = (int) (point.x * 0.8);
            window.setAttributes(params);
        }
    }

    private View createView(Context context) {
        int padding = DisplayUtil.dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ResourceUtil.getResourceColor(R.color.color_white, context));
        background.setCornerRadius(DisplayUtil.dp(context, 8));
        root.setBackground(background);

        if (!mBuilder.titleGone) {
            LinearLayout titleRow = new LinearLayout(context);
            titleRow.setOrientation(LinearLayout.HORIZONTAL);
            titleRow.setGravity(Gravity.CENTER);
            titleRow.setPadding(padding, padding, padding, 0);
            if (!mBuilder.titleIconGone) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(android.R.drawable.ic_dialog_info);
                int size = DisplayUtil.dp(context, 20);
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
                iconParams.rightMargin = DisplayUtil.dp(context, 6);
                titleRow.addView(icon, iconParams);
            }
            TextView title = new TextView(context);
            title.setText(mBuilder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, context));
            titleRow.addView(title);
            root.addView(titleRow);
        }

        TextView content = new TextView(context);
        content.setText(mBuilder.content);
        content.setGravity(Gravity.CENTER);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setTextColor(mBuilder.contentColor != 0
                ? ResourceUtil.getResourceColor(mBuilder.contentColor, context)
                : ResourceUtil.getResourceColor(R.color.color_333333, context));
        content.setPadding(padding, padding, padding, padding);
        content.setMinHeight(DisplayUtil.dp(context, 80));
        root.addView(content);

        View line = new View(context);
        line.setBackgroundColor(ResourceUtil.getResourceColor(R.color.color_f0f0f0, context));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp(context, 1)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        int buttonHeight = DisplayUtil.dp(context, 48);
        float radius = DisplayUtil.dp(context, 8);
        if (mBuilder.btnNum >= 2) {
            TextView left = createButton(context, mBuilder.leftBtnTitle, mBuilder.leftBtnColor != 0
                    ? mBuilder.leftBtnColor : ResourceUtil.getResourceColor(R.color.color_333333, context));
            GradientDrawable leftBackground = new GradientDrawable();
            leftBackground.setColor(ResourceUtil.getResourceColor(R.color.color_white, context));
            leftBackground.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, radius, radius});
            left.setBackground(leftBackground);
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mLeftListener != null) {
                        mLeftListener.leftBtnClick();
                    }
                }
            });
            buttons.addView(left, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        }
        TextView right = createButton(context, mBuilder.rightBtnTitle, mBuilder.rightBtnColor != 0
                ? mBuilder.rightBtnColor : ResourceUtil.getResourceColor(R.color.color_white, context));
        GradientDrawable rightBackground = new GradientDrawable();
        rightBackground.setColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, context));
        if (mBuilder.btnNum >= 2) {
            rightBackground.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, 0, 0});
        } else {
            rightBackground.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
        }
        right.setBackground(rightBackground);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mRightListener != null) {
                    mRightListener.rightBtnClick();
                }
            }
        });
        buttons.addView(right, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        root.addView(buttons);
        return root;
    }

    private TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        return button;
    }

    public void setOnRightBtnListener(OnRightBtnListener listener) {
        mRightListener = listener;
    }

    public void setOnleftBtnListener(onLeftBtnListener listener) {
        mLeftListener = listener;
    }

    public static class Builder {
        private Context context;
        private boolean titleIconGone;
        private boolean titleGone;
        private String title;
        private String content;
        private int contentColor;
        private int btnNum = 2;
        private String leftBtnTitle = "取消";
        private String rightBtnTitle = "确定";
        private int leftBtnColor;
        private int rightBtnColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder titleIconGone(boolean gone) {
            this.titleIconGone = gone;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        /**
         * A colour resource id.
         */
        public Builder contentColor(int colorRes) {
            this.contentColor = colorRes;
            return this;
        }

        public Builder btnNum(int btnNum) {
            this.btnNum = btnNum;
            return this;
        }

        public Builder titleGone(boolean gone) {
            this.titleGone = gone;
            return this;
        }

        public Builder leftBtnTitle(String text) {
            this.leftBtnTitle = text;
            return this;
        }

        public Builder rightBtnTitle(String text) {
            this.rightBtnTitle = text;
            return this;
        }

        /**
         * A colour value (not a resource id).
         */
        public Builder leftBtncolor(int color) {
            this.leftBtnColor = color;
            return this;
        }

        /**
         * A colour value (not a resource id).
         */
        public Builder rightBtnColor(int color) {
            this.rightBtnColor = color;
            return this;
        }

        public ZXDialogView build() {
            return new ZXDialogView(this);
        }
    }
}
