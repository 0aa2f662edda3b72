/*
 * Hosts two child pages, a waiting-for-assessment list and an assessment preview, in one container
 * and switches between them with two tab buttons. onAttach reads a permission menu record from the
 * arguments. initChildView binds the views, copies that record's child menus and sets up the child
 * pages. The add button checks those child menus before it opens the elder-selection screen. Click
 * handlers depend on the ButterKnife binding made in initChildView, which onDestroy releases.
 */
package com.aldemex.sy.care.org.ui.fragment.assess;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.service.SelectOlderFrag;

import java.util.List;

/**
 * 评估：待评估，评估预览
 */

public class AssessFrag extends BaseFrag {

    @BindView(R.id.waitAssessBtn)
    TextView mWaitAssessBtn;
    @BindView(R.id.assessPreviewBtn)
    TextView mAssessPreviewBtn;
    @BindView(R.id.assessContent)
    FrameLayout mAssessContent;
    @BindView(R.id.divider1)
    View mDivider1;
    @BindView(R.id.divider2)
    View mDivider2;


    private WaitAssessFrag mWaitAssessFrag;
    private PreviewAssessFrag mPreAssessFrag;

    private boolean addClick;
    private boolean waitClick;
    private boolean preClick;
    /**
     * Stays null when no menu record was passed in the arguments; addAssess treats null or empty
     * as having no permission.
     */
    public List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX> childMenus;

    private Unbinder mUnbinder;
    private PermissionsMenuBean.DataBean.RecordsBean permissionBean;

    public static AssessFrag getInstance(Bundle arg) {
        AssessFrag frag = new AssessFrag();
        frag.setArguments(arg);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key "menuBean" must match the key callers put into the Bundle they pass to
            // getInstance.
            permissionBean = bundle.getParcelable("menuBean");
        }

    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_assess, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mNavContainer.setVisibility(View.GONE);
        if (permissionBean!=null){
            childMenus = permissionBean.getChildMenus();
        }
        initFragment();
        return view;
    }

    private void initFragment() {
        // If the child pages already exist in the child fragment manager, as after the fragment is
        // recreated, they are reused so that no duplicates are loaded into the container.
        WaitAssessFrag waitAssessFrag = findChildFragment(WaitAssessFrag.class);
        if (waitAssessFrag == null) {
            mWaitAssessFrag = new WaitAssessFrag();
            mPreAssessFrag = new PreviewAssessFrag();
            // Both pages are loaded into the same container, and 0 picks the first one listed, the
            // waiting page, as the one shown first.
            loadMultipleRootFragment(R.id.assessContent, 0, mWaitAssessFrag, mPreAssessFrag);
        } else {
            mWaitAssessFrag = waitAssessFrag;
            mPreAssessFrag = findChildFragment(PreviewAssessFrag.class);
        }
    }

    @OnClick(R.id.waitAssessBtn)
    void onClickWaitAssess() {
        // Each tab has its own divider under it. The active tab gets the orange colour and the
        // other tab gets grey, and showHideFragment shows its first argument and hides its second.
        mDivider1.setVisibility(View.VISIBLE);
        mDivider2.setVisibility(View.GONE);

        mWaitAssessBtn.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity));
        mAssessPreviewBtn.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity));

        showHideFragment(mWaitAssessFrag, mPreAssessFrag);
    }

    @OnClick(R.id.assessPreviewBtn)
    void onClickAssessPreview() {
        mDivider2.setVisibility(View.VISIBLE);
        mDivider1.setVisibility(View.GONE);

        mAssessPreviewBtn.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity));
        mWaitAssessBtn.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity));

        showHideFragment(mPreAssessFrag, mWaitAssessFrag);
    }

    @OnClick(R.id.add)
    void addAssess() {
        // Permission is granted only when a child menu's name equals the add-assessment literal.
        // Each such match opens SelectOlderFrag with "from" set to 1. If there is no match, or the
        // list is empty or null, the user sees a no-permission toast.
        if (childMenus!=null&&childMenus.size()>0){
            for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX bean:childMenus
                 ) {
                if (bean.getName().equals("新增评估")){
                    addClick =true;
                    Bundle bundle= new Bundle();
                    bundle.putInt("from",1);
                    start(SelectOlderFrag.getInstance(bundle));
                }
            }
            if (!addClick){
                ToastUtils.showShort("您暂无权限操作，请联系管理员");
            }
        }else {
            ToastUtils.showShort("您暂无权限操作，请联系管理员");
        }
    }

    @OnClick(R.id.backArrow)
    void goBack() {
        // Returns to the previous screen.
        pop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields and click listeners that were set in initChildView.
        mUnbinder.unbind();
    }
}
