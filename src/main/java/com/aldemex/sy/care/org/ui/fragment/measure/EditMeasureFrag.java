/*
 * Edits a single field of an existing measurement record. The caller passes a MeasureFilterModel,
 * a position and a record id as arguments, and the position chooses which bean field saveData
 * fills. Position 2 switches to a two-value layout for systolic and diastolic pressure, which are
 * held as one text of the form diastolic-systolic. After MeasureViewModel reports "success", the
 * new value goes back to the caller through setFragmentResult under the same position. The
 * fragment then posts an EventModel and pops itself.
 */
package com.aldemex.sy.care.org.ui.fragment.measure;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.EditMeasureBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.MeasureFilterModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.MeasureViewModel;

import org.greenrobot.eventbus.EventBus;

public class EditMeasureFrag extends BaseFrag {
    @BindView(R.id.key)
    TextView key;
    @BindView(R.id.key2)
    TextView key2;
    @BindView(R.id.value)
    EditText value;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.value2)
    EditText value2;
    @BindView(R.id.clear2)
    ImageView clear2;
    @BindView(R.id.rl_two)
    RelativeLayout rl_two;

    private Unbinder unbinder;

    private MeasureViewModel mViewModel;
    /**
     * Filled from the arguments in onAttach. onEnterAnimationEnd dereferences model, so the
     * arguments must carry it.
     */
    private MeasureFilterModel model;
    private int position;
    private int id;

    /**
     * Factory that attaches the caller's Bundle, which should carry "model", "position" and "id".
     */
    public static EditMeasureFrag getInstance(Bundle bundle) {
        EditMeasureFrag fragment = new EditMeasureFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        // Without arguments the three fields keep their defaults (null, 0 and 0); a missing
        // "position" or "id" key also reads as 0.
        if (bundle != null) {
            model = bundle.getParcelable("model");
            position = bundle.getInt("position");
            id = bundle.getInt("id");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_edit_measure, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitle("修改", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);

        mViewModel = ViewModelProviders.of(this).get(MeasureViewModel.class);

        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // For position 2 the second row is shown and the stored text is split on '-'. For example,
        // "80-120" puts 80 into value2 (diastolic) and 120 into value (systolic).
        if (position != 2) {
            key.setText(model.getLeftText());
            value.setText(model.getRightText());
        } else {
            rl_two.setVisibility(View.VISIBLE);
            key2.setText("舒张压(mmhg)");
            key.setText("收缩压(mmhg)");
            if (!TextUtils.isEmpty(model.getRightText())) {
                String[] split = model.getRightText().split("-");
                value2.setText(split[0]);
                value.setText(split[1]);
            }
        }
        // Type 0 gets a text keyboard and other types a digits-only one; only value is changed,
        // while value2 keeps the input type from the layout.
        if (model.getType() == 0)
            value.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        else
            value.setInputType(InputType.TYPE_CLASS_NUMBER);


        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (!aBoolean) {
                    hideDialog();
                }
            }
        });

        mViewModel.editMeasure().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // The returned text matches the stored format so the caller can update its row at
                // that position: value2-value for position 2, e.g. "80-120", otherwise the single
                // value.
                if (s.equals("success")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    if (position == 2) {
                        bundle.putString("value", value2.getText().toString() + "-" + value.getText().toString());
                    } else {
                        bundle.putString("value", value.getText().toString());
                    }
                    setFragmentResult(RESULT_OK, bundle);

                    EventModel<String> eventModel = new EventModel<>(34, "");
                    EventBus.getDefault().post(eventModel);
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

    /**
     * Shows this field's clear icon only while the field holds text; value and value2 each toggle
     * their own icon.
     */
    @OnTextChanged(R.id.value)
    void changeValue() {
        if (!TextUtils.isEmpty(value.getText().toString())) {
            clear.setVisibility(View.VISIBLE);
        } else {
            clear.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(R.id.value2)
    void changValue2() {
        if (!TextUtils.isEmpty(value2.getText().toString())) {
            clear2.setVisibility(View.VISIBLE);
        } else {
            clear2.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.clear)
    void clearValue() {
        if (!TextUtils.isEmpty(value.getText().toString())) {
            value.setText("");
        }
    }

    @OnClick(R.id.clear2)
    void clearValue2() {
        if (!TextUtils.isEmpty(value2.getText().toString())) {
            value2.setText("");
        }
    }

    /**
     * The main value is trimmed and must not be empty, and position 2 also needs value2. The bean
     * carries the record id and orgId plus only the one field chosen by position; all other fields
     * are left unset.
     */
    @OnClick(R.id.save)
    void saveData() {
        String str = value.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showShort("请输入值");
        } else if (position == 2 && TextUtils.isEmpty(value2.getText().toString())) {
            ToastUtils.showShort("请输入值");
        } else {
            EditMeasureBean bean = new EditMeasureBean();
            bean.setId(id);
            bean.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));
            // Position numbers follow the caller's list, where 2 is the combined pressure entry
            // and the entries after it run from 3 to 8.
            switch (position) {
                case 0:
                    bean.setHeight(str);
                    break;
                case 1:
                    bean.setWeight(str);
                    break;
                case 2:
                    // value holds the systolic (high) reading and value2 the diastolic (low) one,
                    // matching the labels set in onEnterAnimationEnd.
                    bean.setBloodPressureHigh(str);
                    bean.setBloodPressureLow(value2.getText().toString());
                    break;
                case 3:
                    bean.setBloodOxygen(str);
                    break;
                case 4:
                    bean.setPulseRate(str);
                    break;
                case 5:
                    bean.setHeartRate(str);
                    break;
                case 6:
                    bean.setBodyTemp(str);
                    break;
                case 7:
                    bean.setBreathRate(str);
                    break;
                case 8:
                    bean.setBloodSugar(str);
                    break;
            }
            mViewModel.editMeasureData(bean);
        }

    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in initChildView.
        unbinder.unbind();
    }
}
