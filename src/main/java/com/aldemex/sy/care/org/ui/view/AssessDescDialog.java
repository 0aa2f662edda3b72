/*
 * Shows a dialog built entirely in code: a centred title, grey body text and a rounded orange
 * button on a white rounded panel that spans 80% of the screen width. The constructor builds the
 * view tree with createView, then makes the window background transparent and resizes the window.
 * The listener set with setOnKnowClickListener is read only when the button is tapped, so it can
 * be set any time before the tap.
 */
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldemex.sy.care.org.R;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;

/**
 * A title, a text and a "我知道了" button that closes the dialog and then calls the listener.
 * Without a title and text it explains how the assessment result is reached.
 */
public class AssessDescDialog extends Dialog {
    private OnKnowClickListener mListener;

    public interface OnKnowClickListener {
        void onClick();
    }

    public AssessDescDialog(Context context) {
        // The one-argument form supplies a fixed title meaning "assessment description". Its body
        // says the level is judged from the scores of the assessment forms and can be adjusted by
        // ticking the matching special situations.
        this(context, "评估说明", "评估等级由各评估表的得分综合判定；如长者存在特殊情况，可勾选对应情形调整最终等级。");
    }

    public AssessDescDialog(Context context, String title, String content) {
        super(context, R.style.Dialog);
        setContentView(createView(context, title, content));
        Window window = getWindow();
        // The guard skips the background and sizing when getWindow gives null, leaving whatever
        // R.style.Dialog sets.
        if (window != null) {
            // A transparent window background lets the panel's rounded corners show, instead of a
            // rectangular window fill behind them.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            Point point = new Point();
            window.getWindowManager().getDefaultDisplay().getSize(point);
            // Sets the width to 80% of the display width in pixels, truncated. On a
            // 1080-pixel-wide display that is 864.
            params.width = (int) (point.x * 0.8);
            window.setAttributes(params);
        }
    }

    private View createView(Context context, String title, String content) {
        // The same padding is applied on all four sides of the panel, and the title, body and
        // button are stacked vertically inside it.
        int padding = DisplayUtil.dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ResourceUtil.getResourceColor(R.color.color_white, context));
        background.setCornerRadius(DisplayUtil.dp(context, 8));
        root.setBackground(background);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, context));
        root.addView(titleView);

        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setTextColor(ResourceUtil.getResourceColor(R.color.color_999999, context));
        contentView.setLineSpacing(DisplayUtil.dp(context, 4), 1f);
        // The body fills the panel width so that long text wraps. Its top and bottom margins
        // separate it from the title and the button.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = DisplayUtil.dp(context, 16);
        contentParams.bottomMargin = DisplayUtil.dp(context, 20);
        root.addView(contentView, contentParams);

        TextView know = new TextView(context);
        know.setText("我知道了");
        know.setGravity(Gravity.CENTER);
        know.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        know.setTextColor(ResourceUtil.getResourceColor(R.color.color_white, context));
        GradientDrawable knowBackground = new GradientDrawable();
        knowBackground.setColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, context));
        // The corner radius is DisplayUtil.dp(context, 22), half of the DisplayUtil.dp(context,
        // 44) height given to the button below, which rounds the button's ends.
        knowBackground.setCornerRadius(DisplayUtil.dp(context, 22));
        know.setBackground(knowBackground);
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the dialog closes even when no listener has been
                // set.
                dismiss();
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });
        root.addView(know, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp(context, 44)));
        return root;
    }

    /**
     * Replaces any earlier listener. With null, the button only dismisses the dialog.
     */
    public void setOnKnowClickListener(OnKnowClickListener listener) {
        mListener = listener;
    }
}
