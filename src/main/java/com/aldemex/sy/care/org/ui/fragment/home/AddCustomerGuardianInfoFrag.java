/*
 * Second step of adding a customer: takes a guardian name and phone, checks the phone when one is
 * entered and copies both into the AddOrEditCustomerModel received under the "data" argument. It
 * then starts the marketing-info step with that same model. The model is read in onAttach and
 * views are bound in initChildView, so onNext relies on both having run.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.AddOrEditCustomerModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;

public class AddCustomerGuardianInfoFrag extends BaseFrag {
    private Unbinder mUnbinder;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.phone)
    TextView phoneTv;
    /**
     * Customer record carried between steps; stays null when no arguments were set.
     */
    private AddOrEditCustomerModel bean;

    /**
     * The bundle must carry the model under the key "data", the key onNext also uses to pass it
     * on.
     */
    public static AddCustomerGuardianInfoFrag getInstance(Bundle bundle) {

        AddCustomerGuardianInfoFrag frag = new AddCustomerGuardianInfoFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle arguments = getArguments();
        if (arguments != null) {
            bean = arguments.getParcelable("data");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_add_customer_step2, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("新增客户", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        return view;
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

    }

    /**
     * An empty phone skips validation and leaves the guardian phone as it was; a non-empty one
     * must pass isMobileExact, or a short toast is shown and nothing is saved. The name is stored
     * even when empty.
     */
    @OnClick(R.id.next)
    void onNext() {
        String name = nameTv.getText().toString().trim();
        String phone = phoneTv.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            if (RegexUtils.isMobileExact(phone)) {
                bean.setGuardianPhone(phone);
            } else {
                ToastUtils.showShort("手机号码格式不正确");
                return;
            }
        }
        bean.setGuardianName(name);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", bean);
        start(AddCustomerMarketingInfoFrag.getInstance(bundle));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mUnbinder is set only in initChildView, so this assumes that method ran.
        mUnbinder.unbind();
    }
}
