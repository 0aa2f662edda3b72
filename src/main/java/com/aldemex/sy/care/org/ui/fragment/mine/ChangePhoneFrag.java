/*
 * Lets a user replace their stored phone number through a flow checked by a verification code. The
 * code button checks the number and asks the view model for a code; a "success" result starts a
 * 60-second countdown that disables the button. Saving sends the number and code for checking, and
 * a "success" result posts the profile passed in as EmployeeInfoBean with only tel replaced. When
 * that update also reports "success", the fragment hands the new number back to its caller and
 * pops itself. Save is enabled only while the phone text is 11 characters and the code 6, and this
 * is re-checked on every edit of either field.
 */
package com.aldemex.sy.care.org.ui.fragment.mine;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.ChangePhoneBean;
import com.aldemex.sy.care.org.model.EmployeeInfoBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.MineViewModel;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneFrag extends BaseFrag {

    @BindView(R.id.phone)
    EditText phoneTv;
    @BindView(R.id.code)
    EditText codeTv;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.btn)
    TextView btn;
    private Unbinder mBinder;
    private MineViewModel mViewModel;
    /**
     * Holds the running countdown so onDestroy can cancel it.
     */
    private CountDownTimer timer;
    /**
     * Profile supplied by the caller under "model"; updateInfo resends its fields with only tel
     * changed.
     */
    private EmployeeInfoBean model;

    /**
     * The args should carry a Parcelable under "model", which onAttach reads back.
     */
    public static ChangePhoneFrag getInstance(Bundle args) {
        ChangePhoneFrag frag = new ChangePhoneFrag();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read in onAttach, which runs before the view is built, so model is set before any button
        // can be tapped.
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = bundle.getParcelable("model");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_change_phone, container, false);
        mBinder = ButterKnife.bind(this, view);
        setTitle("更换联系方式", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);
        // ViewModelProviders.of(this) scopes the view model to this fragment rather than its
        // activity.
        mViewModel = ViewModelProviders.of(this).get(MineViewModel.class);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Each status LiveData carries a string, and only the literal "success" moves the flow
        // forward; failures are shown through getErrorLiveData below.
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only false hides the dialog; true is ignored here.
                if (!aBoolean) {
                    hideDialog();
                }
            }
        });
        mViewModel.getCodeLD().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    countDrown();
                }
            }
        });
        // Chains the two server steps: updateInfo runs only after the code check succeeds.
        mViewModel.checkCodeLD().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    updateInfo();
                }
            }
        });
        mViewModel.updateInfoLD().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    ToastUtils.showShort("修改成功");
                    Bundle bundle = new Bundle();
                    // The caller receives the current phone field text under "tel" with RESULT_OK.
                    bundle.putString("tel", phoneTv.getText().toString());
                    setFragmentResult(RESULT_OK, bundle);
                    pop();
                }
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
    }

    private void updateInfo() {
        // Sends a complete profile map built from model, so tel is the only value that differs
        // from the profile the caller passed in.
        Map<String, Object> map = new HashMap<>();
        map.put("id", model.getId());
        map.put("age", model.getAge());
        map.put("name", model.getName());
        map.put("idCard", model.getIdCard());
        map.put("birthday", model.getBirthday());
        map.put("tel", phoneTv.getText().toString().trim());
        map.put("entryDate", model.getEntryDate());
        map.put("jobName", model.getJobName());
        mViewModel.updateInfo(map);
    }

    private void countDrown() {
        // Counts down 60000 ms in 1000 ms ticks; for example, with 42300 ms left the label reads
        // "42s" because integer division truncates, and onFinish re-enables the button and
        // restores its label.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn.setText(millisUntilFinished / 1000 + "s");
                btn.setEnabled(false);
            }

            @Override
            public void onFinish() {
                btn.setEnabled(true);
                btn.setText("获取验证码");
            }
        }.start();
    }

    @OnClick(R.id.btn)
    void getCode() {
        // Empty and malformed numbers each get their own toast; only a number that passes
        // RegexUtils.isMobileExact is sent, under the key "phone".
        String phone = phoneTv.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
        } else if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort("手机号码格式不正确");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            mViewModel.getCode(params);
        }
    }

    @OnClick(R.id.clear)
    void clearCode() {
        codeTv.setText("");
    }

    @OnClick(R.id.save)
    void saveData() {
        String phone = phoneTv.getText().toString().trim();
        String code = codeTv.getText().toString().trim();
        // An empty number also fails this regex check; the code is sent trimmed without further
        // checks of its own.
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort("手机号码格式不正确");
        } else {
            ChangePhoneBean bean = new ChangePhoneBean();
            bean.setPhone(phone);
            bean.setVerificationCode(code);
            mViewModel.checkCode(bean);
        }
    }

    @OnTextChanged(value = R.id.phone)
    void changePhone() {
        String phone = phoneTv.getText().toString().trim();
        String code = codeTv.getText().toString().trim();
        // For example, an 11-character number with the 6-digit code "123456" enables save with the
        // orange background; any other length disables it and turns it grey.
        if (phone.length() == 11 && code.length() == 6) {
            save.setEnabled(true);
            save.setBackgroundColor(getResources().getColor(R.color.color_ff8045));
        } else {
            save.setEnabled(false);
            save.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        }
    }

    @OnTextChanged(value = R.id.code)
    void changeCode() {
        String phone = phoneTv.getText().toString().trim();
        String code = codeTv.getText().toString().trim();
        // The clear icon appears only while the code field has text, and clearing it hides the
        // icon again through this same watcher.
        if (code.length() > 0) {
            clear.setVisibility(View.VISIBLE);
        } else {
            clear.setVisibility(View.GONE);
        }
        // Same rule as changePhone, repeated here so an edit to either field updates the save
        // button.
        if (phone.length() == 11 && code.length() == 6) {
            save.setEnabled(true);
            save.setBackgroundColor(getResources().getColor(R.color.color_ff8045));
        } else {
            save.setEnabled(false);
            save.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        }
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding drops the view references; cancelling the timer stops onTick from updating btn
        // once the fragment is gone.
        mBinder.unbind();
        if (timer != null) {
            timer.cancel();
        }
    }
}
