/*
 * First step of adding a booking: collects the booker's relationship, name, phone, ID document and
 * sex, then passes the BookingModel and deposit from the arguments on to AddBookingInfoFrag. Every
 * watched field calls check(), which enables Next once name, relationship and phone are non-empty;
 * goNext does the full validation. The relationship comes back from SelectRelationFrag through
 * onFragmentResult under request code 100. Choosing 本人 copies the model's own person data and
 * locks those fields. Card type and sex choices are remembered as indices in the "syyl"
 * preferences and removed in onDestroy.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.BookingModel;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.SingleSelectDialog;
import com.aldemex.sy.care.org.util.KeyMapUtil;

import java.util.ArrayList;
import java.util.List;

public class AddBookingBookerInfoFrag extends BaseFrag {
    @BindView(R.id.phone)
    EditText phoneTv;
    @BindView(R.id.relationship)
    TextView relationshipTv;
    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.rl_card_type)
    RelativeLayout rl_cardType;
    @BindView(R.id.id_card)
    EditText idCardTv;
    @BindView(R.id.name)
    EditText nameTv;
    @BindView(R.id.card_type)
    TextView cardTypeTv;
    @BindView(R.id.sex)
    TextView sexTv;
    @BindView(R.id.next)
    Button next;

    private String deposit;
    private BookingModel model;
    private Unbinder mUnbinder;
    private int relationshipId;

    /**
     * The bundle is expected to hold the "model" parcelable and the "deposit" string that onAttach
     * reads.
     */
    public static AddBookingBookerInfoFrag getInstance(Bundle bundle) {
        AddBookingBookerInfoFrag fragment = new AddBookingBookerInfoFrag();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Bundle mBundle = getArguments();
        // Arguments are read on attach so model and deposit are set before any view callback can
        // use them.
        if (mBundle != null) {
            model = mBundle.getParcelable("model");
            deposit = mBundle.getString("deposit");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_add_booking_step2, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        setTitle("新增预订", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        return root;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
    }

    @OnTextChanged(R.id.relationship)
    void relationshipChange(CharSequence editable, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.name)
    void nameChange(CharSequence editable, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.card_type)
    void cardTypeChange(CharSequence editable, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.id_card)
    void idCardChange(CharSequence editable, int start, int before, int count) {
        check();
        // After the button check, a valid 18-digit ID fills the sex label through KeyMapUtil, so
        // typing such an ID overrides a manual sex choice; shorter or invalid text leaves sex as
        // it was.
        String idCard = idCardTv.getText().toString().trim();
        if (RegexUtils.isIDCard18(idCard)) {
            sexTv.setText(KeyMapUtil.getGenderByIdCard(idCard));
        }
    }

    @OnTextChanged(R.id.sex)
    void sexChange(CharSequence editable, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.phone)
    void phoneChange(CharSequence editable, int start, int before, int count) {
        check();
    }

    /**
     * Only name, relationship and phone gate the button, so card type, ID and sex may still be
     * empty here; the background selector is swapped along with the enabled state.
     */
    private void check() {
        String relationship = relationshipTv.getText().toString().trim();
        String name = nameTv.getText().toString().trim();
        String phone = phoneTv.getText().toString().trim();
        if (!TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(relationship)
                && !TextUtils.isEmpty(phone)) {
            next.setEnabled(true);
            next.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_enable, R.drawable.btn_pressed));
        } else {
            next.setEnabled(false);
            next.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_unable, R.drawable.btn_pressed));
        }
    }

    @OnClick(R.id.rl_relationship)
    void selectRelation() {
        startForResult(new SelectRelationFrag(), 100);
    }

    @OnClick(R.id.rl_card_type)
    void selectCard() {
        String[] consult = ResourceUtil.getStringArray(R.array.card_type, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            // Preselects the stored index, defaulting to 0 so the first type is marked before any
            // choice; leftId is set only for i > 0, so index 0 keeps the model's default.
            model.isSelect = SPUtils.getInstance("syyl").getInt("card_type", 0) == i;
            model.leftText = consult[i];
            if (i != 0) model.leftId = i;
            data.add(model);
        }
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, data, "请选择证件类型");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                int cardPosition = SPUtils.getInstance("syyl").getInt("card_type", 0);
                // A different type clears the ID number so a number entered under the old type is
                // not kept; picking the same type keeps it.
                if (cardPosition != position) {
                    idCardTv.setText("");
                }
                cardTypeTv.setText(model.leftText);
                SPUtils.getInstance("syyl").put("card_type", position);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.rl_sex)
    void selectSex() {
        String[] consult = ResourceUtil.getStringArray(R.array.sex, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            // Default -1 matches no index, so no sex is preselected until one has been picked.
            model.isSelect = SPUtils.getInstance("syyl").getInt("sex", -1) == i;
            model.leftText = consult[i];
            if (i != 0) model.leftId = i;
            data.add(model);
        }
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, data, "请选择性别");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                sexTv.setText(model.leftText);
                SPUtils.getInstance("syyl").put("sex", position);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.next)
    void goNext() {
        String name = nameTv.getText().toString().trim();
        String phone = phoneTv.getText().toString().trim();

        // Checks run in order (name, phone, mobile format, ID, relation) and the first failure
        // shows a toast and stops.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("姓名不能为空");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("联系方式不能为空");
            return;
        }

        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort("手机号码格式不正确");
            return;
        }

        String cardType = cardTypeTv.getText().toString().trim();
        int card_type;
        // Any label other than 身份证, including an empty one, maps to type 2.
        if (cardType.equals("身份证")) {
            card_type = 1;
        } else {
            card_type = 2;
        }

        String idCard = idCardTv.getText().toString().trim();
        // An empty ID skips all ID checks and is passed on as an empty string; only the 身份证 type
        // is checked for format.
        if (!TextUtils.isEmpty(idCard)) {
            if (cardType.equals("身份证")) {
                idCardTv.setMaxEms(18);
                if (!RegexUtils.isIDCard18(idCard)) {
                    ToastUtils.showShort("请输入正确的身份证号");
                    return;
                }
            } else {
                idCardTv.setMaxEms(20);
            }
        }

        // Only the exact label 男 gives 1; an empty or any other label gives 2.
        int sex = sexTv.getText().toString().trim().equals("男") ? 1 : 2;

        String relation = relationshipTv.getText().toString().trim();
        if (TextUtils.isEmpty(relation)) {
            ToastUtils.showShort("请选择与入住人关系");
            return;
        }

        // The relation id is resolved from the label text against KeyMapUtil's relation map.
        int relationId = KeyMapUtil.getKey(KeyMapUtil.getRelation(_mActivity), relation).intValue();

        Bundle bundle = new Bundle();
        // The reserve fields are written into the same model instance received in the arguments,
        // which is then forwarded with the deposit under the same keys this fragment read.
        model.setReserveRelation(relationId);
        model.setReserveName(name);
        model.setReservePhone(phone);
        model.setReserveSex(sex);
        model.setReserveIdCard(idCard);
        model.setReserveIdCardType(card_type);
        bundle.putParcelable("model", model);
        bundle.putString("deposit", deposit);
        start(AddBookingInfoFrag.getInstance(bundle));

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Captured before the new label is set so that a switch away from 本人 can clear
                    // the copied values below.
                    String oldRelation = relationshipTv.getText().toString().trim();
                    String relation = data.getString("relation");
                    relationshipTv.setText(relation);
                    relationshipId = data.getInt("relationId");

                    if (relation.equals("本人")) {
                        // Each setText fires its watcher; the ID is set before sex, so if the
                        // model's ID is a valid 18-digit one, the derived sex is then replaced by
                        // the model's sex. A card type of 1 shows 身份证, and any other value shows
                        // 护照.
                        nameTv.setText(model.getName());
                        cardTypeTv.setText(model.getIdCardType() == 1 ? "身份证" : "护照");
                        idCardTv.setText(model.getIdCard());
                        sexTv.setText(model.getSex() == 1 ? "男" : "女");
                        phoneTv.setText(model.getPhone());

                        // The relationship row stays clickable so the user can still switch away
                        // from 本人 and unlock these fields.
                        nameTv.setEnabled(false);
                        phoneTv.setEnabled(false);
                        idCardTv.setEnabled(false);
                        rl_sex.setClickable(false);
                        rl_cardType.setClickable(false);
                    } else {
                        // Fields are cleared only when leaving 本人, so moving between other
                        // relations keeps what was typed.
                        if (oldRelation.equals("本人")) {
                            nameTv.setText("");
                            idCardTv.setText("");
                            cardTypeTv.setText("");
                            sexTv.setText("");
                            phoneTv.setText("");
                        }
                        nameTv.setEnabled(true);
                        phoneTv.setEnabled(true);
                        idCardTv.setEnabled(true);
                        rl_sex.setClickable(true);
                        rl_cardType.setClickable(true);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        // Removes the remembered selection indices so the next opening of this form starts from
        // the defaults.
        SPUtils.getInstance("syyl").remove("card_type");
        SPUtils.getInstance("syyl").remove("relation");
        SPUtils.getInstance("syyl").remove("sex");
    }
}
