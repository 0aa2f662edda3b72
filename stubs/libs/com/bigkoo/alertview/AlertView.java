// Stand-in for AlertView (com.bigkoo.alertview): a small working replacement with only the members this app calls.
// A Dialog with the title, the message, one Button per destructive/other entry and the cancel
// Button. Pressing a button dismisses the dialog and reports its position: the index in
// destructive followed by others, and -1 for cancel.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows its rows in a plain Dialog that is built on the first show and then reused, with
 * destructive buttons in red and the others in blue; the library draws its own styled layout
 * instead.
 */
public class AlertView {

    /**
     * Only ActionSheet exists in this stub; the library also offers an Alert style.
     */
    public enum Style {
        ActionSheet
    }

    private static final int CANCELPOSITION = -1;

    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> items = new ArrayList<>();
    private final int destructiveCount;
    private final Context context;
    private final Style style;
    private final OnItemClickListener listener;
    private boolean cancelable = true;
    private Dialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        destructiveCount = items.size();
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        this.context = context;
        this.style = style;
        this.listener = listener;
    }

    public AlertView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        return this;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            root.addView(textRow(title, 18, Color.BLACK));
        }
        if (!TextUtils.isEmpty(msg)) {
            root.addView(textRow(msg, 15, Color.DKGRAY));
        }
        for (int i = 0; i < items.size(); i++) {
            root.addView(button(items.get(i), i < destructiveCount ? Color.RED : Color.BLUE, i));
        }
        if (!TextUtils.isEmpty(cancel)) {
            root.addView(button(cancel, Color.BLUE, CANCELPOSITION));
        }
        d.setContentView(root);
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(cancelable);
        if (style == Style.ActionSheet && d.getWindow() != null) {
            d.getWindow().setGravity(Gravity.BOTTOM);
        }
        return d;
    }

    private TextView textRow(String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private Button button(String text, int color, final int position) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(color);
        button.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(AlertView.this, position);
                }
            }
        });
        return button;
    }
}
