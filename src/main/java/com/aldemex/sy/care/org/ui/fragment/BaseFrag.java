/*
 * Builds every screen fragment inside a shared frame: a status-bar spacer, a navigation bar with
 * back arrow, title, right text and image, and an underline. onCreateView inflates that frame,
 * binds its views, asks the subclass for its content through initChildView and adds it to the root
 * container. If swipe-back is enabled, it then wraps the whole frame. The helpers for title,
 * colors, loading dialog and keyboard use the bound views, so they only work after onCreateView
 * has run.
 */
package com.aldemex.sy.care.org.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public abstract class BaseFrag extends SwipeBackFragment {

  protected TextView mBackText;
  protected ImageView mBackArrow;
  protected TextView mTitle;
  protected TextView mRightText;
  protected ImageView mRightImage;
  protected View mUnderLine;
  protected ImageView mEmptyImg;
  protected TextView mEmptyText;
  protected RelativeLayout mNavContainer;
  protected View mEmptyView;
  protected ProgressDialog mLoadingDialog;
  protected View mFakeView;
  protected LinearLayout mRootView;

  @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View mAttachView = inflater.inflate(R.layout.frag_base, container, false);
    initBaseView(mAttachView);
    // initBaseView must run first, because the child view is added to mRootView, which is bound
    // there.
    View childView = initChildView(inflater, container, savedInstanceState);
    mRootView.addView(childView);
    if (isCanSwipeBack()) {
      // When swipe-back is on, the wrapper view is returned instead of the frame itself.
      mAttachView = attachToSwipeBack(mAttachView);
    }
    return mAttachView;
  }

  /**
   * Swipe-back is off by default; subclasses override this to return true to turn it on.
   */
  protected boolean isCanSwipeBack() {
    return false;
  }

  /**
   * The returned view is added to mRootView, so it must not be null or already attached to another
   * parent.
   */
  public abstract View initChildView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState);

  private void initBaseView(View view) {
    mRootView = (LinearLayout) view.findViewById(R.id.rootView);
    mFakeView = view.findViewById(R.id.fakeStatusBar);
    mBackArrow = (ImageView) view.findViewById(R.id.backArrow);
    mBackText = (TextView) view.findViewById(R.id.backText);
    mTitle = (TextView) view.findViewById(R.id.title);
    mNavContainer = (RelativeLayout) view.findViewById(R.id.navContainer);
    mRightText = (TextView) view.findViewById(R.id.finish);
    mRightImage = (ImageView) view.findViewById(R.id.iv_right);
    mUnderLine = view.findViewById(R.id.underLine);

    // Both navigation icons are set to 44 by 44 dp, converted to pixels for this activity.
    setNavContainerImageSize(mRightImage, 44, 44);
    setNavContainerImageSize(mBackArrow, 44, 44);
  }

  protected void setTitle(String titleStr, int titleColorId, boolean needShowBackArrow) {
    mTitle.setText(titleStr);
    // Passing -1 keeps the title color from the layout.
    if (titleColorId != -1) {
      mTitle.setTextColor(ResourceUtil.getResourceColor(titleColorId, _mActivity));
    }
    // A shown arrow pops this fragment when tapped; otherwise GONE removes it from layout
    // entirely.
    if (needShowBackArrow) {
      mBackArrow.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          pop();
        }
      });
    } else {
      mBackArrow.setVisibility(View.GONE);
    }
  }

  protected void setStatusBarColor(int colorId) {
    mFakeView.setBackgroundColor(ResourceUtil.getResourceColor(colorId, _mActivity));
  }

  protected void setNavContainerBg(int colorId) {
    mNavContainer.setBackgroundColor(ResourceUtil.getResourceColor(colorId, _mActivity));
  }

  protected void setUnderLineColor(int colorId) {
    mUnderLine.setBackgroundColor(ResourceUtil.getResourceColor(colorId, _mActivity));
  }

  protected void showDialog() {

    // The dialog is created once and reused on later calls.
    if (mLoadingDialog == null) {
      mLoadingDialog = new ProgressDialog(_mActivity);
      mLoadingDialog.setMessage("正在加载中...");
    }
    mLoadingDialog.show();
  }

  protected void hideDialog() {
    // The null check lets this be called before showDialog has ever run.
    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      mLoadingDialog.dismiss();
    }
  }

  @Override
  protected void hideSoftInput() {
    InputMethodManager imm =
        (InputMethodManager) _mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(_mActivity.getWindow().getDecorView().getWindowToken(), 0);
    }
  }

  /**
   * sw and sh are in dp; the view's existing layout params are edited in place, so the view must
   * already have params.
   */
  protected void setNavContainerImageSize(ImageView imageView, int sw, int sh) {
    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
    lp.width = DisplayUtil.dp(_mActivity, sw);
    lp.height = DisplayUtil.dp(_mActivity, sh);
  }
}
