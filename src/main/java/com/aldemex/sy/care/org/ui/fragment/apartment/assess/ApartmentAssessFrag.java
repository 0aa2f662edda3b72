/*
 * Hosts two child screens, waiting assessments and assessment previews, in one container. Two tab
 * buttons switch between them, moving an underline and highlighting the active label. onAttach
 * reads the permission record from "menuBean". initChildView hides the navigation bar and the add
 * icon, copies the record's child menus into the public childMenus field, then calls initFragment.
 * initFragment either creates and loads both children or, when they already exist, finds them
 * again. The tab handlers depend on initFragment having run, since they show and hide the stored
 * child references.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.assess;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;

import java.util.List;

public class ApartmentAssessFrag extends BaseFrag {

    private ApartmentWaitAssessFrag mWaitAssessFrag;
    private ApartmentPreAssessFrag mPreAssessFrag;

    @BindView(R.id.assessContent)
    FrameLayout mAssessContent;

    @BindView(R.id.waitAssessBtn)
    TextView mWaitAssessBtn;

    @BindView(R.id.assessPreviewBtn)
    TextView mAssessPreviewBtn;

    @BindView(R.id.divider1)
    View mDivider1;

    @BindView(R.id.divider2)
    View mDivider2;

    @BindView(R.id.add)
    ImageView add;

    /**
     * Child menus of the permission record; this stays null when no record was passed.
     */
    public List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX> childMenus;
    private PermissionsMenuBean.DataBean.RecordsBean permissionBean;
    private boolean preClick;
    private boolean waitClick;

    private Unbinder mUnbider;

    public static ApartmentAssessFrag getInstance(Bundle bundle) {
        ApartmentAssessFrag fragment = new ApartmentAssessFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            permissionBean = bundle.getParcelable("menuBean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_assess, container, false);
        mUnbider = ButterKnife.bind(this, rootView);
        mNavContainer.setVisibility(View.GONE);
        add.setVisibility(View.GONE);

        if (permissionBean != null) {
            childMenus = permissionBean.getChildMenus();
        }

        initFragment();
        return rootView;
    }


    private void initFragment() {
        // Checking for an existing child first lets a recreated fragment reuse the children the
        // fragment manager restored, instead of loading duplicates.
        ApartmentWaitAssessFrag fragment = findChildFragment(ApartmentWaitAssessFrag.class);
        if (fragment == null) {
            mWaitAssessFrag = new ApartmentWaitAssessFrag();
            mPreAssessFrag = new ApartmentPreAssessFrag();
            // Index 0 makes the waiting-assessment child the one shown first, while the preview
            // child is loaded hidden.
            loadMultipleRootFragment(R.id.assessContent, 0, mWaitAssessFrag, mPreAssessFrag);
        } else {
            mWaitAssessFrag = fragment;
            // Only the waiting child is checked above; the preview child is looked up on the
            // expectation that it was restored alongside it.
            mPreAssessFrag = findChildFragment(ApartmentPreAssessFrag.class);
        }
    }

    @OnClick({R.id.waitAssessBtn})
    void onClickWaitAssess() {
        mDivider1.setVisibility(View.VISIBLE);
        mDivider2.setVisibility(View.GONE);
        mWaitAssessBtn.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity));
        mAssessPreviewBtn.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity));
        // The first argument is shown and the second hidden, so the waiting list becomes visible.
        showHideFragment(mWaitAssessFrag, mPreAssessFrag);
    }

   @OnClick({R.id.assessPreviewBtn})
   void onClickAssessPreview() {
        mDivider2.setVisibility(View.VISIBLE);
        mDivider1.setVisibility(View.GONE);
        mAssessPreviewBtn.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity));
        mWaitAssessBtn.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity));
        // Mirror of onClickWaitAssess: the preview underline and colour become active and the
        // preview child is shown.
        showHideFragment(mPreAssessFrag, mWaitAssessFrag);
   }


    @OnClick({R.id.backBtn})
    void goBack() {
        // Pops this fragment off the stack when the back button is pressed.
        pop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in initChildView.
        mUnbider.unbind();
    }
}
