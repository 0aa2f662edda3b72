/*
 * Lets the logged-in user type feedback and submit it through MineViewModel. initChildView binds
 * the layout, turns the title bar's right text into a submit button and attaches its click
 * listener. onEnterAnimationEnd registers the loading, result and error observers. The text-change
 * handler keeps a trimmed character counter, and the button's clickable state and colour, in step
 * with the input. A "success" result opens a confirmation dialog whose button pops this fragment.
 */
package com.aldemex.sy.care.org.ui.fragment.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.SuggestionBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.AssessDescDialog;
import com.aldemex.sy.care.org.viewmodel.MineViewModel;

public class SuggestionFrag extends BaseFrag {
    private Unbinder mBinder;
    private MineViewModel mViewModel;

    @BindView(R.id.edit) EditText edit;
    @BindView(R.id.count) TextView count;

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_suggestion, container, false);
        mBinder = ButterKnife.bind(this, v);
        setTitle("意见反馈", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("提交");
        // This starting colour matches the one textChange uses for empty input.
        mRightText.setTextColor(getResources().getColor(R.color.color_ffb30f));

        mViewModel = ViewModelProviders.of(this).get(MineViewModel.class);

        // Setting a click listener makes the right text clickable, so until textChange first runs,
        // the empty check inside the handler is what blocks an empty submission.
        initListener();

        return v;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // Only a false value is acted on, which hides the progress dialog; true does nothing here.
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (!aBoolean) {
                    hideDialog();
                }
            }
        });

        // Any result other than "success" leaves the screen as it is.
        mViewModel.getSuggestionLD().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    showCommitDialog();
                }
            }
        });

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Error messages from the view model are shown as a short toast, with no other
                // handling.
                ToastUtils.showShort(s);
            }
        });
    }

    private void initListener() {
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input trims to empty and is refused with a toast, so nothing is
                // sent.
                String desc = edit.getText().toString().trim();
                if (TextUtils.isEmpty(desc)) {
                    ToastUtils.showShort("请输入意见反馈");

                } else {
                    // The customer id is the int "id" from the "syyl" preferences, and the source
                    // field is fixed at 3.
                    SuggestionBean bean = new SuggestionBean();
                    bean.setCustomerId(SPUtils.getInstance("syyl").getInt("id"));
                    bean.setDescription(desc);
                    bean.setFrom(3);
                    mViewModel.commitSuggestion(bean);
                }

            }
        });
    }

    /**
     * The screen closes only after the user acknowledges this dialog, not as soon as the result
     * arrives.
     */
    private void showCommitDialog() {
        AssessDescDialog dialog =
                new AssessDescDialog(_mActivity, "提交反馈",
                        "已收到您的反馈信息，我们会及时修正为您提供更好的帮助");
        dialog.setOnKnowClickListener(new AssessDescDialog.OnKnowClickListener() {
            @Override
            public void onClick() {
                pop();
            }
        });
        dialog.show();
    }

    @OnTextChanged(R.id.edit)
    void textChange() {
        // The counter shows the trimmed length: "  ab " gives "2/400". When the text becomes empty
        // the counter shows zero, and the button's state and colour change.
        String content = edit.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            mRightText.setClickable(true);
            mRightText.setTextColor(getResources().getColor(R.color.color_ff7b29));
            count.setText(content.length() + "/400");
        } else {
            mRightText.setClickable(false);
            mRightText.setTextColor(getResources().getColor(R.color.color_ffb30f));
            count.setText("0/400");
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
