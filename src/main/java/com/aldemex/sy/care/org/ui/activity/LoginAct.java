/*
 * Runs the phone-and-password login screen: typing in either field toggles the login button, a
 * click checks the phone format and hands the credentials to LoginViewModel, and LiveData
 * observers registered in listenStatus react to the outcome. The button is enabled only while the
 * phone text is exactly 11 characters and the trimmed password is at least 6. A successful result
 * finishes this screen and, unless the launch extra "type" was 1, also opens MainAct and posts an
 * EventBus event. Error messages from the ViewModel are shown as short toasts.
 */
package com.aldemex.sy.care.org.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.manager.ScreenCompatibilityManager;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.LoginResultModel;
import com.aldemex.sy.care.org.viewmodel.LoginViewModel;

import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class LoginAct extends AppCompatActivity {
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.pwd)
    EditText mPwd;
    @BindView(R.id.pwdShow)
    CheckBox mPwdShow;
    @BindView(R.id.btnLogin)
    TextView mBtnLogin;

    private LoginViewModel mViewModel;
    private int mFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView, so the layout is inflated after the density change.
        ScreenCompatibilityManager.setCustomDensityByHeight(this, getApplication(), 667);
        setContentView(R.layout.act_login);
        // Binding must follow setContentView so the annotated fields find their views; until then
        // they are null.
        ButterKnife.bind(this);
        // The ViewModel is scoped to this activity, so its LiveData outlives configuration
        // changes.
        mViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

        // 初始化“登录”按钮状态
        mBtnLogin.setEnabled(false);
        // The button starts disabled and stays so until phoneChange or pwdChange sees both length
        // rules met.
        mBtnLogin.setBackground(ResourceUtil.setSelector(this, R.drawable.btn_login_unable, R.drawable.btn_login_pressed));

        Intent intent = getIntent();
        Bundle extra = intent.getExtras();
        if (extra != null) {
            // Bundle.getInt returns 0 for a missing key, so only an explicit 1 changes how a
            // result is handled.
            mFrom = extra.getInt("type");
        }
        // Called after mViewModel is assigned, because the observers read its LiveData.
        listenStatus();
    }

    private void listenStatus() {
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
            }
        });
        mViewModel.getResultLiveData().observe(this, new Observer<LoginResultModel>() {
            @Override
            public void onChanged(@Nullable LoginResultModel result) {
                // 从其他入口（type 为 1）进入时只关闭登录页
                if (mFrom != 1) {
                    ActivityUtils.startActivity(new Intent(LoginAct.this, MainAct.class));
                    // The event carries code 28 and an empty payload for subscribers on the
                    // default bus.
                    EventModel<String> model = new EventModel<>(28, "");
                    EventBus.getDefault().post(model);
                }
                // Runs for every result, so the login screen closes whether or not MainAct was
                // started.
                finish();
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * Only the display of the password changes here; the field's text stays the same.
     */
    @OnCheckedChanged(R.id.pwdShow)
    void pwdShow(CompoundButton compoundButton, boolean b) {
        if (b) {
            // 若选择，可以直接观看密码
            mPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // 若未选择，则不可以直接观看密码
            mPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // 重置光标
        mPwd.setSelection(mPwd.getEditableText().toString().length());
    }

    /**
     * This handler and pwdChange mirror each other, since each fires only for its own field; both
     * must check the pair so an edit in either one updates the button. Here the phone length is
     * taken from the raw text and the password is trimmed: "12345678901" with "abc123" enables the
     * button, "abc12" disables it.
     */
    @OnTextChanged(R.id.phone)
    void phoneChange(CharSequence s, int start, int before, int count) {
        String sendPwd = mPwd.getText().toString().trim();
        int sendPhone = s.toString().length();
        int sendCode = sendPwd.length();
        if (sendPhone == 11 && sendCode >= 6) {
            mBtnLogin.setEnabled(true);
            mBtnLogin.setBackground(ResourceUtil.setSelector(this, R.drawable.btn_login_enable, R.drawable.btn_login_pressed));
        } else {
            mBtnLogin.setEnabled(false);
            mBtnLogin.setBackground(ResourceUtil.setSelector(this, R.drawable.btn_login_unable, R.drawable.btn_login_pressed));
        }
    }

    /**
     * Here the phone text is trimmed before its length is checked, and the password length is
     * taken as typed.
     */
    @OnTextChanged(R.id.pwd)
    void pwdChange(CharSequence s, int start, int before, int count) {
        String sendPhone = mPhone.getText().toString().trim();
        int sendPwd = s.toString().length();
        int sendCode = sendPhone.length();
        if (sendCode == 11 && sendPwd >= 6) {
            mBtnLogin.setEnabled(true);
            mBtnLogin.setBackground(ResourceUtil.setSelector(this, R.drawable.btn_login_enable, R.drawable.btn_login_pressed));
        } else {
            mBtnLogin.setEnabled(false);
            mBtnLogin.setBackground(ResourceUtil.setSelector(this, R.drawable.btn_login_unable, R.drawable.btn_login_pressed));
        }
    }

    @OnClick(R.id.btnLogin)
    void login() {
        String mobile = mPhone.getText().toString().trim();
        String pwd = mPwd.getText().toString().trim();
        // The length rule alone allows any 11 characters, so the format is checked here; on
        // failure a toast is shown and nothing is sent.
        if (!RegexUtils.isMobileExact(mobile)){
            ToastUtils.showShort("手机号格式不正确");
            return;
        } else {
            // Both values are trimmed, so leading or trailing spaces never reach the request.
            Map<String,Object> params = new WeakHashMap<>();
            params.put("username", mobile);
            params.put("password", pwd);
            params.put("app", "app");
            mViewModel.login(params);
        }
    }
}
