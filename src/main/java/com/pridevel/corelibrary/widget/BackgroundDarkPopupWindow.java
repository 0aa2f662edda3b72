package com.pridevel.corelibrary.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroupOverlay;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow that dims the screen while it shows. By default the whole window is dimmed;
 * darkBelow limits the dimmed area to what lies below the anchor, so the anchor row stays
 * visible. The dim is removed on dismiss.
 */
public class BackgroundDarkPopupWindow extends PopupWindow {

    private int mDarkColor = Color.parseColor("#a0000000");
    private View mDarkBelowView;
    private ColorDrawable mDarkDrawable;
    private ViewGroupOverlay mOverlay;

    public BackgroundDarkPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void setDarkColor(int color) {
        mDarkColor = color;
    }

    /**
     * Dims only the area below the view (from its bottom edge to the bottom of the window).
     */
    public void darkBelow(View view) {
        mDarkBelowView = view;
    }

    /**
     * Forgets the anchor given to darkBelow, so the whole window is dimmed.
     */
    public void resetDarkPosition() {
        mDarkBelowView = null;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        showDark(anchor);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        showDark(parent);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        removeDark();
        super.dismiss();
    }

    private void showDark(View anchor) {
        removeDark();
        View root = anchor.getRootView();
        if (!(root instanceof ViewGroup)) {
            return;
        }
        int top = 0;
        if (mDarkBelowView != null) {
            int[] location = new int[2];
            mDarkBelowView.getLocationInWindow(location);
            top = location[1] + mDarkBelowView.getHeight();
        }
        mDarkDrawable = new ColorDrawable(mDarkColor);
        mDarkDrawable.setBounds(0, top, root.getWidth(), root.getHeight());
        mOverlay = ((ViewGroup) root).getOverlay();
        mOverlay.add(mDarkDrawable);
    }

    private void removeDark() {
        if (mOverlay != null && mDarkDrawable != null) {
            mOverlay.remove(mDarkDrawable);
        }
        mOverlay = null;
        mDarkDrawable = null;
    }
}
