/*
 * Shows a change application for one older person: a header with the person's photo, name, age, ID
 * and status, above a content area that holds a ChangeBedFrag and a ChangServiceFrag. The fragment
 * reads its arguments in onAttach. initChildView inflates and binds the layout and gets the view
 * model. onEnterAnimationEnd, which depends on both earlier steps, then observes the view model,
 * fills the header, and creates or recovers the two children. goBed and goService switch between
 * the children like tabs.
 */
package com.aldemex.sy.care.org.ui.fragment.change_apply;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.ChangeApplyListBean;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.SelectOlderModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.ChangeApplyViewModel;

import java.util.List;

public class ChangeApplyDescFrag extends BaseFrag {
    @BindView(R.id.iv)
    ImageView photo;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.age)
    TextView ageTv;
    @BindView(R.id.sex)
    ImageView sexIcon;
    @BindView(R.id.idCard)
    TextView idCard;
    @BindView(R.id.state)
    TextView stateTv;
    @BindView(R.id.waitAssessBtn)
    TextView mBedBtn;
    @BindView(R.id.divider1)
    View mDivider1;
    @BindView(R.id.assessPreviewBtn)
    TextView mServiceBtn;
    @BindView(R.id.divider2)
    View mDivider2;

    private ChangeApplyViewModel mViewModel;
    /**
     * Menu entry from the "menuBean" argument; initChildView copies its child menus into
     * childMenus, which stays null when there is no entry.
     */
    private PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean;
    public List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean> childMenus;

    private ChangeBedFrag mBedFrag;
    private ChangServiceFrag mServiceFrag;
    private Unbinder mUnbinder;

    /**
     * The person shown in the header, from the "model" argument, and passed to both children under
     * "olderInfo".
     */
    private SelectOlderModel.RecordsBean olderBean;

    /**
     * Application record from the "bean" argument, forwarded unchanged to both children.
     */
    private ChangeApplyListBean.RecordsBean bean;

    /**
     * The bundle should carry "model", "bean" and "menuBean", which onAttach reads.
     */
    public static ChangeApplyDescFrag getInstance(Bundle bundle) {
        ChangeApplyDescFrag fragment = new ChangeApplyDescFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        // With no arguments, all three fields stay null.
        if (bundle != null) {
            olderBean = bundle.getParcelable("model");
            bean = bundle.getParcelable("bean");
            childBean = bundle.getParcelable("menuBean");
        }
    }

    public ChangeApplyListBean.RecordsBean model;

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_change_apply_desc, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("变更申请", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);
        // Scoping the view model to this fragment means repeated calls return the same instance,
        // and it outlives a configuration change.
        mViewModel = ViewModelProviders.of(this).get(ChangeApplyViewModel.class);
        if (childBean != null)
            childMenus = childBean.getChildMenus();
        return view;

    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Only a false value acts on the dialog, by hiding it; a true value does nothing here.
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (!aBoolean)
                    hideDialog();
            }
        });

        // A sex value of 1 selects the male icons; any other value selects the female ones.
        photo.setImageResource(olderBean.getSex() == 1 ? R.mipmap.icon_yuding_man : R.mipmap.icon_yuding_woman);
        sexIcon.setImageResource(olderBean.getSex() == 1 ? R.mipmap.icon_sex_man : R.mipmap.icon_sex_woman);
        nameTv.setText(olderBean.getName());
        ageTv.setText(olderBean.getAge() + "岁");
        // An ID type of 1 picks the first label; any other value picks the second.
        idCard.setText("证件号码:" + olderBean.getIdCard() + "(" + (olderBean.getIdCardType() == 1 ? "身份证" : "护照") + ")");
        // The status text is looked up by memberStatus in the map from KeyMapUtil.getOlderStatus2.
        stateTv.setText(KeyMapUtil.getOlderStatus2(_mActivity).get(olderBean.getMemberStatus()));
        stateTv.setVisibility(View.VISIBLE);

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });

        // Reuse the child fragments restored by the fragment manager, if any
        ChangeBedFrag changeBedFrag = findChildFragment(ChangeBedFrag.class);
        // On first creation, both children get the same bundle, and index 0 makes the bed fragment
        // the one that is visible at first.
        if (null == changeBedFrag) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("olderInfo", olderBean);
            bundle.putParcelable("bean", bean);
            mBedFrag = ChangeBedFrag.getInstance(bundle);
            mServiceFrag = ChangServiceFrag.getInstance(bundle);
            loadMultipleRootFragment(R.id.fl_content, 0, mBedFrag, mServiceFrag);
        } else {
            mBedFrag = changeBedFrag;
            mServiceFrag = findChildFragment(ChangServiceFrag.class);
        }
    }

    @OnClick(R.id.waitAssessBtn)
    void goBed() {
        // goBed and goService mirror each other: the divider marks the selected tab, the selected
        // tab's text is bold, and showHideFragment shows its first argument and hides its second.
        mDivider1.setVisibility(View.VISIBLE);
        mDivider2.setVisibility(View.GONE);
        mBedBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mServiceBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        showHideFragment(mBedFrag,mServiceFrag);
    }

    @OnClick(R.id.assessPreviewBtn)
    void goService() {
        mDivider2.setVisibility(View.VISIBLE);
        mDivider1.setVisibility(View.GONE);
        mServiceBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mBedBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        showHideFragment(mServiceFrag,mBedFrag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views; this runs once per fragment because a second unbind would throw.
        mUnbinder.unbind();
    }
}
