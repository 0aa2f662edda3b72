/*
 * Shows an employee's profile, read from the "model" Parcelable argument, and offers phone change
 * and logout. onAttach pulls the EmployeeInfoBean out of the arguments. initChildView inflates and
 * binds the layout and creates the MineViewModel. onEnterAnimationEnd registers the view-model
 * observers and fills the fixed fields plus a label/value list in the RecyclerView. A phone change
 * goes to ChangePhoneFrag with request code 1000, and its result updates only the phone text;
 * logout asks for confirmation first, then calls the view model, whose observer clears the "syyl"
 * preferences store and leaves the screen.
 */
package com.aldemex.sy.care.org.ui.fragment.mine;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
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
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.AssessOlderInfoAdapter;
import com.aldemex.sy.care.org.model.CustomerDetailChildModel;
import com.aldemex.sy.care.org.model.EmployeeInfoBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.ZXDialogView;
import com.aldemex.sy.care.org.viewmodel.MineViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PersonalInfoFrag extends BaseFrag {
    private Unbinder mBinder;
    /**
     * Employee shown on this screen. It stays null when no arguments were set, and then the text
     * views keep their layout contents and no adapter is set. It is also forwarded unchanged to
     * ChangePhoneFrag.
     */
    private EmployeeInfoBean bean;
    private MineViewModel mViewModel;

    @BindView(R.id.name) TextView name;
    @BindView(R.id.sex) TextView sex;
    @BindView(R.id.phone) TextView phone;
    @BindView(R.id.id_card) TextView idCard;
    @BindView(R.id.birthday) TextView birthday;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

    /**
     * The bundle is expected to carry the employee under the key "model", which onAttach reads
     * back.
     */
    public static PersonalInfoFrag getInstance(Bundle bundle) {
        PersonalInfoFrag frag = new PersonalInfoFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the employee at attach time, ahead of view creation, so onEnterAnimationEnd finds
        // it ready.
        Bundle b = getArguments();
        if (b != null) {
            bean = b.getParcelable("model");
        }
    }


    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_personal_info, container, false);
        mBinder = ButterKnife.bind(this, v);

        setTitle("个人资料", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);

        // Scoped to this fragment; onEnterAnimationEnd and the click handlers rely on it being
        // created here first.
        mViewModel = ViewModelProviders.of(this).get(MineViewModel.class);

        return v;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

        // A "success" result wipes the "syyl" preferences store and posts an EventModel with code
        // 32 and an empty payload on the default EventBus, then pops this fragment. Any other
        // value is ignored here.
        mViewModel.logOutLD().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    SPUtils.getInstance("syyl").clear();
                    EventModel<String> eventModel = new EventModel<>(32, "");
                    EventBus.getDefault().post(eventModel);
                    pop();
                }
            }
        });
        // Errors from any view-model call, logout included, show only as a short toast.
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });

        if (bean != null) {
            name.setText(bean.getName());
            // Sex code 1 maps to the first label; any other value, 0 included, shows the second.
            sex.setText(bean.getSex() == 1 ? "男" : "女");
            phone.setText(bean.getTel());
            idCard.setText(bean.getIdCard());
            birthday.setText(bean.getBirthday());

            List<CustomerDetailChildModel> data = new ArrayList<>();

            String[] leftTexts =
                    ResourceUtil.getStringArray(R.array.personal_info, _mActivity);

            int careId = bean.getEmployeeType();
            String[] employeeType = ResourceUtil.getStringArray(R.array.employeeType, _mActivity);
            // Maps each array index to its entry, so an employee type of 2 picks the third string
            // of R.array.employeeType.
            Map<Integer, String> careMap = new ArrayMap<>();
            for (int i = 0; i < employeeType.length; i++) {
                careMap.put(i, employeeType[i]);
            }

            String type = "";

            // Type 0 leaves the cell blank instead of showing the entry at index 0.
            if (careId != 0) {
                type = careMap.get(bean.getEmployeeType());
            }

            // Values in the same order as the R.array.personal_info labels: entry i here pairs
            // with label i there.
            String[] rightTexts = new String[]{type,
                    bean.getDepartmentName(),
                    bean.getJobName(),
                    bean.getEntryDate(),
                    bean.getEhrNo()};

            // One row per label, each reading rightTexts[i], so the label array must not hold more
            // than these five values.
            for (int i = 0; i < leftTexts.length; i++) {
                CustomerDetailChildModel model =
                        new CustomerDetailChildModel(leftTexts[i], rightTexts[i], 0);
                data.add(model);
            }
            AssessOlderInfoAdapter adapter =
                    new AssessOlderInfoAdapter(R.layout.item_customer_child, data);
            mRecyclerView.setAdapter(adapter);
        }

    }

    @OnClick(R.id.change_phone)
    void changPhone() {
        // Passes the same employee on; request code 1000 is what onFragmentResult matches when the
        // result comes back.
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", bean);
        startForResult(ChangePhoneFrag.getInstance(bundle), 1000);
    }

    @OnClick(R.id.tv_out_login)
    void outLoginApp() {
        ZXDialogView.Builder builder = new ZXDialogView.Builder(_mActivity);

        // Only the right button gets a listener in this method; the left one has just its title
        // and colour set.
        ZXDialogView dialogView = builder.titleIconGone(true)
                .title("")
                .content("确定退出当前账号吗?")
                .btnNum(2)
                .titleGone(true)
                .leftBtnTitle("取消")
                .rightBtnTitle("确定")
                .leftBtncolor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity))
                .rightBtnColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity)).build();
        dialogView.show();
        dialogView.setOnRightBtnListener(new ZXDialogView.OnRightBtnListener() {
            @Override
            public void rightBtnClick() {
                // The user id is the int "id" stored in the "syyl" preferences. The outcome
                // arrives through logOutLD, observed in onEnterAnimationEnd.
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPUtils.getInstance("syyl").getInt("id"));
                mViewModel.logOut(map);
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only an OK result for request 1000 is handled: the new number is read from the "tel"
        // extra and shown, while bean keeps its old phone.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    phone.setText(data.getString("tel"));
                    break;
            }
        }
    }

    @Override protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in initChildView.
        mBinder.unbind();
    }
}
