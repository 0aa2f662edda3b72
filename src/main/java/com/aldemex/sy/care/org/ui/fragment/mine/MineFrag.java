/*
 * Shows the signed-in employee's name and job title and opens sub-screens. The name comes from the
 * "syyl" SPUtils store under "realName", and the job title comes from the view model's
 * employee-info LiveData after getEmployeeInfo is called with the stored "employeeId". That
 * refresh runs when the enter animation ends, each time the fragment becomes visible, and on
 * EventBus events of certain types, while another type sends the user to LoginAct. Sub-screens are
 * started through the parent MainFrag, and the last fetched profile is passed to the personal-info
 * screen.
 */
package com.aldemex.sy.care.org.ui.fragment.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.EmployeeInfoBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.ui.activity.LoginAct;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.MainFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.webview.WebViewFrag;
import com.aldemex.sy.care.org.viewmodel.MineViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFrag extends BaseFrag {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.job)
    TextView job;
    private Unbinder mUnbinder;
    private MineViewModel mViewModel;
    /**
     * Latest profile from the observer; it is null until the first response and is passed on as is
     * by goInformation.
     */
    private EmployeeInfoBean employeeBean;

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered when the view is created and unregistered in onDestroy, so events arrive only
        // between those two points.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_mine, container, false);
        // Hides the base class's navigation bar entirely, so this screen has no title row.
        mNavContainer.setVisibility(View.GONE);
        mUnbinder = ButterKnife.bind(this, view);
        mViewModel = ViewModelProviders.of(this).get(MineViewModel.class);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The name shows at once from stored preferences, while the job title waits for the view
        // model's response.
        name.setText(SPUtils.getInstance("syyl").getString("realName"));
        mViewModel.getEmployeeInfoLD().observe(this, new Observer<EmployeeInfoBean>() {
            @Override
            public void onChanged(@Nullable EmployeeInfoBean employeeInfoBean) {
                // Kept so goInformation forwards the most recent profile.
                employeeBean = employeeInfoBean;
                job.setText(employeeInfoBean.getJobName());
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        // The fetch starts only after both observers are attached.
        mViewModel.getEmployeeInfo(SPUtils.getInstance("syyl").getInt("employeeId"));
    }

    @OnClick(R.id.information)
    void goInformation() {
        // Starting through the parent pushes the new screen on MainFrag's stack instead of this
        // child fragment's.
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", employeeBean);
        ((MainFrag) getParentFragment()).start(PersonalInfoFrag.getInstance(bundle));
    }

    @OnClick(R.id.suggestion)
    void goSuggestion() {
        ((MainFrag) getParentFragment()).start(new SuggestionFrag());
    }

    @OnClick(R.id.message)
    void goMessage() {
        Bundle bundle = new Bundle();
        // The label under "from" tells WebViewFrag which page is wanted.
        bundle.putString("from", "消息中心");
        ((MainFrag) getParentFragment()).start(WebViewFrag.getInstance(bundle));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs again each time this fragment becomes visible, for example on returning from
     * PersonalInfoFrag, so edits made there appear here.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        name.setText(SPUtils.getInstance("syyl").getString("realName"));
        mViewModel.getEmployeeInfo(SPUtils.getInstance("syyl").getInt("employeeId"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        // Types 28 and 35 refresh the profile; type 32 sends the user back to the login screen
        if (model.getType() == 28 || model.getType() == 35) {
            name.setText(SPUtils.getInstance("syyl").getString("realName"));
            mViewModel.getEmployeeInfo(SPUtils.getInstance("syyl").getInt("employeeId"));
        } else if (model.getType() == 32) {
            Intent intent = new Intent();
            intent.setClass(_mActivity, LoginAct.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, if LoginAct is already in the task, the activities
            // above it are finished instead of a second copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Finishes the host activity so this screen does not remain behind the login screen.
            getParentFragment().getActivity().finish();
        }
    }
}
