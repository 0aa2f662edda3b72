/*
 * Lets the user edit an existing booking: onAttach reads the booking record, the elder's details
 * and the block-room flag from the arguments, and onEnterAnimationEnd fills the form from them and
 * starts observing the view model. Values chosen elsewhere come back by three routes:
 * single-select dialogs write straight into a TextView, child pickers post EventBus events handled
 * in onEvent, and the relation picker returns through onFragmentResult with request code 100.
 * Region strings, relation id, bed and room ids and prices are kept in fields that save() reads
 * together with the visible text. While the relation id is 6, several text-change handlers copy
 * the elder's fields into the booker's fields and lock them. save() validates the form, builds an
 * EditBookingBean and calls editData; on "success" an event of type 26 is posted and navigation
 * returns to BookingListFrag.
 */
package com.aldemex.sy.care.org.ui.fragment.booking;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.suke.widget.SwitchButton;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.BedSelectChildModel;
import com.aldemex.sy.care.org.model.BookingBean;
import com.aldemex.sy.care.org.model.CustomerAdvisoryDetailModel;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.EditBookingBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.home.SelectBuildingFrag;
import com.aldemex.sy.care.org.ui.fragment.home.SelectProvinceFrag;
import com.aldemex.sy.care.org.ui.fragment.home.SelectRelationFrag;
import com.aldemex.sy.care.org.ui.view.SingleSelectDialog;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechInput;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechUtil;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.AddCustomerViewModel;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改预订详情
 */
public class EditBookingDescFrag extends BaseFrag {
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.sex)
    TextView sexTv;
    @BindView(R.id.birthday)
    TextView birthdayTv;
    @BindView(R.id.care)
    TextView careTv;
    @BindView(R.id.city)
    TextView areaTv;
    @BindView(R.id.koseki)
    TextView kosekiTv;
    @BindView(R.id.guardianName)
    EditText bookingNameTv;
    @BindView(R.id.relation)
    TextView relationTv;
    @BindView(R.id.guardianPhone)
    EditText bookingPhoneTv;
    @BindView(R.id.sex2)
    TextView bookSexTv;
    @BindView(R.id.word_count)
    TextView mCount;
    @BindView(R.id.bed)
    TextView bedTv;
    @BindView(R.id.bed_price)
    TextView bedPriceTv;
    @BindView(R.id.booking_date)
    TextView bookingDateTv;
    @BindView(R.id.ruzhu_date)
    TextView ruzhuDateTv;
    @BindView(R.id.booking_price)
    EditText bookingPriceTv;
    @BindView(R.id.order_desc)
    EditText remarkTV;
    @BindView(R.id.order_voice)
    ImageView mVoice;
    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.card_type)
    TextView cardTypeTv;
    @BindView(R.id.id_card)
    EditText idCardTv;
    @BindView(R.id.card_type2)
    TextView bookCardTypeTv;
    @BindView(R.id.id_card2)
    EditText bookIdCardTv;
    @BindView(R.id.phone)
    EditText phoneTv;
    @BindView(R.id.isBooking)
    SwitchButton isBooking;
    @BindView(R.id.rl_birthday)
    RelativeLayout rl_birthday;
    @BindView(R.id.rl_sex2)
    RelativeLayout rl_sex2;
    @BindView(R.id.rl_card_type2)
    RelativeLayout rl_card_type2;

    private AddCustomerViewModel mViewModel;
    /**
     * Elder details from the "olderInfo" argument; they are only read, in onEnterAnimationEnd, to
     * seed the ID card, birthday, care type and region fields.
     */
    private CustomerAdvisoryDetailModel olderInfo;
    /**
     * Booking being edited; besides seeding the form, its id and customerId are what save() sends
     * to identify the record.
     */
    private BookingBean.RecordsBean model;
    /**
     * Block-room mode, seeded from the "bookRoom" argument and then driven by the switch; it adds
     * the "(包房)" bed label suffix, makes a bed mandatory in save(), sets blockRoom and passes
     * isBlock to the bed picker.
     */
    private boolean isBook;
    private Unbinder mUnbinder;
    private String mProvince;
    private String mCity;
    private String mArea;
    private String mKosekiProvince;
    private String mKosekiCiy;
    /**
     * -1 means no relation chosen, and save() refuses to proceed while it stays -1; 6 switches on
     * mirroring of the elder's data into the booker's fields.
     */
    private int mRelationId = -1;
    /**
     * Replaced by a new picker on every date-field click.
     */
    private TimePickerView pvTime;
    /**
     * Nullable bed id; it is seeded from the booking, while mRoomId is only set by a new selection
     * in onEvent.
     */
    private Integer mBedId;
    private Integer mRoomId;
    /**
     * 0 means no price; onEnterAnimationEnd uses that to decide which price parts to show.
     */
    private double mMonthPrice;
    private double mDayPrice;

    /**
     * Arguments are read later in onAttach under the keys "model", "olderInfo" and "bookRoom".
     */
    public static EditBookingDescFrag getInstance(Bundle bundle) {
        EditBookingDescFrag frag = new EditBookingDescFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // With no arguments, model and olderInfo stay null, and onEnterAnimationEnd dereferences
        // both without a check, so callers must supply them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = bundle.getParcelable("model");
            olderInfo = bundle.getParcelable("olderInfo");
            isBook = bundle.getBoolean("bookRoom");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration is paired with the unregister call in onDestroy; onEvent receives picker
        // results only while this fragment is registered.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_edit_booking_desc, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("编辑详情", R.color.color_333333, true);
        mUnderLine.setVisibility(View.VISIBLE);
        setUnderLineColor(R.color.color_e1e1e1);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        // Scoped to this fragment, so the LiveData observers attached in onEnterAnimationEnd
        // belong to this screen only.
        mViewModel = ViewModelProviders.of(this).get(AddCustomerViewModel.class);
        initListener();
        return view;
    }

    private void initListener() {
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("完成");
        mRightText.setTextColor(getResources().getColor(R.color.color_ff8045));
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        // The initial state is applied before the listener is attached, so it does not fire and
        // the loaded bed is kept.
        isBooking.setChecked(isBook);
        isBooking.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // A mode change drops the current bed, room and prices; in block-room mode save()
                // then refuses until a new bed is picked, and in the other mode no bed id is sent.
                isBook = isChecked;
                bedTv.setText("");
                bedPriceTv.setText("");
                mBedId = null;
                mRoomId = null;
                mMonthPrice = 0;
                mDayPrice = 0;
            }
        });
        // Recognised speech is appended to the remark rather than replacing it, so dictation adds
        // to typed text.
        SpeechInput voiceInput = SpeechUtil.newSpeechInput(_mActivity, mVoice);
        voiceInput.setTextChangeCallBack(new SpeechInput.OnTextChangeCallBack() {
            @Override
            public void onTextChange(String string) {
                remarkTV.append(string);
            }
        });
        remarkTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the counter label is updated, e.g. 12 characters shows "12/30"; nothing
                // here stops input at 30.
                int number = s.length();
                mCount.setText(number + "/30");
            }
        });
    }

    /**
     * Populating the form and attaching observers happens after the enter animation rather than
     * when the view is created.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        nameTv.setText(model.getName());
        phoneTv.setText(model.getPhone());
        // 0 leaves the label unchanged, 2 shows passport and any other non-zero value shows ID
        // card; save() later maps the label back the other way.
        if (olderInfo.getIdCardType() != 0) {
            cardTypeTv.setText(olderInfo.getIdCardType() == 2 ? "护照" : "身份证");
        }
        idCardTv.setText(olderInfo.getIdCard());
        // 1 shows male, any other non-zero value female, and 0 leaves the field empty, which
        // save() rejects.
        if (model.getSex() != 0) {
            sexTv.setText(model.getSex() == 1 ? "男" : "女");
        }
        birthdayTv.setText(olderInfo.getBirthday());
        // The care type integer is looked up in the KeyMapUtil map; save() reverses the lookup by
        // label with KeyMapUtil.getKey.
        careTv.setText(KeyMapUtil.getCareType(_mActivity).get(olderInfo.getCareType()));
        mProvince = olderInfo.getProvince();
        mCity = olderInfo.getCity();
        mArea = olderInfo.getArea();
        mKosekiProvince = olderInfo.getKosekiProvince();
        mKosekiCiy = olderInfo.getKosekiCity();

        // Shown when province or area is present, with null parts turned into empty strings, e.g.
        // province "A", city null, area "B" gives "AB".
        if (!TextUtils.isEmpty(mProvince) || !TextUtils.isEmpty(mArea)) {
            areaTv.setText(StringUtils.null2Length0(mProvince)
                    + StringUtils.null2Length0(mCity)
                    + StringUtils.null2Length0(mArea));
        }
        if (!TextUtils.isEmpty(mKosekiProvince) || !TextUtils.isEmpty(mKosekiCiy)) {
            kosekiTv.setText(StringUtils.null2Length0(mKosekiProvince)
                    + StringUtils.null2Length0(mKosekiCiy));
        }
        // The relation must be known before the id card and booker controls are configured below,
        // because the 6 case locks them.
        mRelationId = model.getReserveRelation();
        // 关系为本人时，预订人证件信息跟随长者信息，不可编辑
        if (mRelationId == 6) {
            rl_card_type2.setClickable(false);
            bookIdCardTv.setFocusable(false);
            bookIdCardTv.setFocusableInTouchMode(false);
            rl_sex2.setClickable(false);
        } else {
            rl_card_type2.setClickable(true);
            bookIdCardTv.setClickable(true);
            rl_sex2.setClickable(true);
            bookIdCardTv.setFocusable(true);
            bookIdCardTv.setFocusableInTouchMode(true);
        }

        // Fields are filled after the lock state is set, so text-change handlers that check
        // mRelationId already see the loaded relation.
        relationTv.setText(KeyMapUtil.getRelation(_mActivity).get(model.getReserveRelation()));
        bookingNameTv.setText(model.getReserveName());
        bookingPhoneTv.setText(model.getReservePhone());
        if (model.getReserveIdCardType() != 0) {
            bookCardTypeTv.setText(model.getReserveIdCardType() == 2 ? "护照" : "身份证");
        }
        bookIdCardTv.setText(model.getReserveIdCard());
        if (model.getReserveSex() != 0) {
            bookSexTv.setText(model.getReserveSex() == 1 ? "男" : "女");
        }
        bedTv.setText(model.getBed());
        // mRoomId is left null here, so an unchanged booking saves with its original bed id.
        mBedId = model.getBedId();
        mMonthPrice = model.getBedFeeMonth();
        mDayPrice = model.getBedFeeDay();
        // Day and month prices are joined when both are non-zero, e.g. 50 and 1500 give
        // "50.0元/日,1500.0元/月"; if both are 0 the label stays empty.
        if (mDayPrice != 0 && mMonthPrice != 0) {
            bedPriceTv.setText(mDayPrice + "元/日," + mMonthPrice + "元/月");
        } else if (mDayPrice != 0) {
            bedPriceTv.setText(mDayPrice + "元/日");
        } else if (mMonthPrice != 0) {
            bedPriceTv.setText(mMonthPrice + "元/月");
        }

        // The deposit is turned into text by concatenation, so it shows like "200.0"; save()
        // parses it back with Double.parseDouble.
        bookingPriceTv.setText(model.getDeposit() + "");
        ruzhuDateTv.setText(model.getStayDate());
        bookingDateTv.setText(model.getStartDate());
        remarkTV.setText(model.getRemark());

        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a false value has any effect, hiding the progress dialog; true and null are
                // ignored.
                if (aBoolean != null && !aBoolean) {
                    hideDialog();
                }
            }
        });
        mViewModel.getEditBookingLD().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Only the exact string "success" triggers the refresh event and the return to the
                // list; any other value is ignored.
                if (s.equals("success")) {
                    EventModel<String> eventModel = new EventModel<>(26, "");
                    EventBus.getDefault().post(eventModel);
                    popTo(BookingListFrag.class, false);
                }

            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Every error message from the view model is shown as a short toast.
                ToastUtils.showShort(s);
            }
        });
    }

    @OnClick(2131297031)
    void selectCardType() {
        // Items get 1-based ids, but the dialog only writes the label text, and save() derives the
        // card type from that label.
        String[] genders = ResourceUtil.getStringArray(R.array.card_type, _mActivity);
        List<CustomerFilterModel> sexesList = new ArrayList<>();
        for (int i = 0; i < genders.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = genders[i];
            model.leftId = i + 1;
            sexesList.add(model);
        }
        showSingleDialog(sexesList, cardTypeTv, "请选择证件类型");
    }

    @OnClick(2131297032)
    void selectCardType2() {
        // Same card-type choices as for the elder, written into the booker's card type label.
        String[] genders = ResourceUtil.getStringArray(R.array.card_type, _mActivity);
        List<CustomerFilterModel> sexesList = new ArrayList<>();
        for (int i = 0; i < genders.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = genders[i];
            model.leftId = i + 1;
            sexesList.add(model);
        }
        showSingleDialog(sexesList, bookCardTypeTv, "请选择证件类型");
    }

    @OnClick(2131297089)
    void selectSex() {
        // Writing the label into sexTv also fires changeSex, which copies it to the booker when
        // the relation is 6.
        String[] genders = ResourceUtil.getStringArray(R.array.sex, _mActivity);
        List<CustomerFilterModel> sexesList = new ArrayList<>();
        for (int i = 0; i < genders.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = genders[i];
            model.leftId = i + 1;
            sexesList.add(model);
        }
        showSingleDialog(sexesList, sexTv, "请选择性别");
    }

    @OnClick(2131297090)
    void selectSex2() {
        // Booker's sex; save() maps "男" to 1 and any other label to 2.
        String[] genders = ResourceUtil.getStringArray(R.array.sex, _mActivity);
        List<CustomerFilterModel> sexesList = new ArrayList<>();
        for (int i = 0; i < genders.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = genders[i];
            model.leftId = i + 1;
            sexesList.add(model);
        }
        showSingleDialog(sexesList, bookSexTv, "请选择性别");
    }

    @OnClick(2131297033)
    void selectCare() {
        // The 1-based ids are discarded; save() maps the chosen label back to a key through
        // KeyMapUtil.
        String[] genders = ResourceUtil.getStringArray(R.array.nurse_type, _mActivity);
        List<CustomerFilterModel> sexesList = new ArrayList<>();
        for (int i = 0; i < genders.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = genders[i];
            model.leftId = i + 1;
            sexesList.add(model);
        }
        showSingleDialog(sexesList, careTv, "请选择护理类型");
    }

    @OnClick(2131297018)
    void selectBed() {
        // The picker is opened with "from" set to 2, plus "isBlock" 1 in block-room mode; the
        // chosen bed comes back as an EventModel of type 9 in onEvent.
        Bundle bundle = new Bundle();
        bundle.putInt("from", 2);
        if (isBook) {
            bundle.putInt("isBlock", 1);
        }
        start(SelectBuildingFrag.getInstance(bundle));
    }

    @OnClick(2131297040)
    void selectCity() {
        // The flag is forwarded unchanged to SelectProvinceFrag; results return through onEvent as
        // type 3 (province, city, area) or type 7 (two-part koseki).
        selectCity(false);
    }

    @OnClick(2131297062)
    void selectLive() {
        selectCity(true);
    }

    private void selectCity(boolean flag) {
        // The province picker opens only if both location permissions are granted; if they are
        // denied, onFailed does nothing and the click has no effect.
        AndPermission.with(_mActivity)
                .requestCode(100)
                .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int i, @NonNull List<String> list) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 4);
                        bundle.putBoolean("flag", flag);
                        start(SelectProvinceFrag.getInstance(bundle));
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                    }

                })
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int i, Rationale rationale) {
                        // When the system asks for a rationale, the library's rationale dialog is
                        // shown so the user can continue or cancel the request.
                        AndPermission.rationaleDialog(_mActivity, rationale).show();
                    }
                }).start();
    }

    @OnClick(2131297081)
    void selectRelation() {
        // Request code 100 is the one handled in onFragmentResult.
        startForResult(new SelectRelationFrag(), 100);
    }

    @OnClick(2131297023)
    void selectBirthday(View v) {
        // The range runs from 1 January 1900 to today; Calendar.MONTH is already 0-based, so it is
        // passed as is.
        initTimePicker(v, birthdayTv, 1900, 0, 1, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE), "请选择出生日期");
    }

    @OnClick(2131297024)
    void selectBookingDate(View v) {
        // Month 11 is December because months are 0-based, so the range is 1 January 2000 to 31
        // December 2100.
        initTimePicker(v, bookingDateTv, 2000, 0, 1, 2100, 11, 31, "请选择预订日期");
    }

    @OnClick(2131297086)
    void ruzhuDate(View v) {
        initTimePicker(v, ruzhuDateTv, 2000, 0, 1, 2100, 11, 31, "请选择预计入住日期");
    }

    /**
     * Only the chosen label reaches the TextView; the item id is dropped, so every later lookup
     * goes by text.
     */
    private void showSingleDialog(List<CustomerFilterModel> sexesList, TextView textView, String title) {
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, sexesList, title);
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                textView.setText(model.getLeftText());
            }
        });
        dialog.show();
    }

    @OnTextChanged(R.id.id_card)
    void changeIdCard() {
        // Derivation applies only when the card type label is exactly "身份证" and the number passes
        // the 18-digit check; otherwise the sex and birthday rows stay editable.
        String idCard = idCardTv.getText().toString().trim();
        if (!TextUtils.isEmpty(idCard)) {
            if (cardTypeTv.getText().toString().equals("身份证")) {
                if (RegexUtils.isIDCard18(idCard)) {
                    rl_sex.setClickable(false);
                    rl_birthday.setClickable(false);
                    // Setting the sex text fires changeSex, so the booker's sex follows when the
                    // relation is 6.
                    sexTv.setText(KeyMapUtil.getGenderByIdCard(idCard));
                    birthdayTv.setText(KeyMapUtil.getYearByIdCard(idCard) + "-" + KeyMapUtil.getMonthByIdCard(idCard) + "-" + KeyMapUtil.getDateByIdCard(idCard));
                } else {
                    rl_sex.setClickable(true);
                    rl_birthday.setClickable(true);
                }
            }
            // For relation 6, the booker's ID, card type and sex are overwritten from the elder's
            // and locked on every edit of the elder's ID.
            if (mRelationId == 6) {
                bookIdCardTv.setText(idCardTv.getText().toString());
                bookIdCardTv.setClickable(false);
                bookCardTypeTv.setText(cardTypeTv.getText().toString());
                rl_card_type2.setClickable(false);
                bookSexTv.setText(sexTv.getText().toString());
                bookSexTv.setClickable(false);
                bookIdCardTv.setFocusable(false);
                bookIdCardTv.setFocusableInTouchMode(false);
            }
        } else {
            // Clearing the ID unlocks sex and birthday, but the values derived earlier stay in
            // place.
            rl_sex.setClickable(true);
            rl_birthday.setClickable(true);
        }
    }

    @OnTextChanged(R.id.id_card2)
    void changeIdCard2() {
        // For a valid 18-digit ID card, the booker's sex is derived and locked, the same way as
        // for the elder.
        String idCard = bookIdCardTv.getText().toString().trim();
        if (!TextUtils.isEmpty(idCard)) {
            if (bookCardTypeTv.getText().toString().equals("身份证")) {
                if (RegexUtils.isIDCard18(idCard)) {
                    rl_sex2.setClickable(false);
                    bookSexTv.setText(KeyMapUtil.getGenderByIdCard(idCard));
                } else {
                    rl_sex2.setClickable(true);
                }
            }
            // The copy back happens only while the elder's ID is empty; that stops the loop,
            // because changeIdCard writes this field again, which re-enters here with the elder's
            // ID now set.
            if (mRelationId == 6 && TextUtils.isEmpty(idCardTv.getText().toString())) {
                idCardTv.setText(idCard);
            }
        }
    }

    @OnTextChanged(R.id.phone)
    void changePhone() {
        // Each change to the elder's phone overwrites the booker's phone while the relation is 6.
        if (mRelationId == 6) {
            bookingPhoneTv.setText(phoneTv.getText().toString());
            bookingPhoneTv.setClickable(false);
        }
    }

    @OnTextChanged(R.id.sex)
    void changeSex() {
        // Keeps the booker's sex in step with the elder's while the relation is 6, whether the
        // change came from the dialog or from ID derivation.
        if (mRelationId == 6) {
            bookSexTv.setText(sexTv.getText().toString());
            rl_sex2.setClickable(false);
        }
    }

    @OnTextChanged(R.id.card_type)
    void changeCardType() {
        if (mRelationId == 6) {
            bookCardTypeTv.setText(cardTypeTv.getText().toString());
            rl_card_type2.setClickable(false);
        }
    }

    /**
     * The initial selection is the current date and only year, month and day columns are shown;
     * the chosen date is written into textView as yyyy-MM-dd.
     */
    private void initTimePicker(final View v, TextView textView, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay, String title) {
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(startYear, startMonth, startDay);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endYear, endMonth, endDay);
        //时间选择器
        pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = ResourceUtil.getTime(date, "yyyy-MM-dd");
                textView.setText(time);

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setTitleText(title)//标题的文字
                .setTitleSize(16)
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
                .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))//取消按钮文字颜色
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x00000000)
                .setDecorView(mRootView)
                .isDialog(true)//设置是否支持dialog样式
                .build();
        // The clicked view is passed to show().
        pvTime.show(v);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the relation and booker fields stay unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // The previous label is captured before it is overwritten, so the code can
                    // tell whether the booker fields were copies of the elder's data.
                    String oldRelation = relationTv.getText().toString().trim();
                    String relation = data.getString("relation");
                    mRelationId = data.getInt("relationId");
                    relationTv.setText(relation);
                    // Switching to relation 6 copies the elder's name, phone, sex, ID and card
                    // type into the booker's fields and makes them read-only.
                    if (mRelationId == 6) {
                        bookingNameTv.setText(nameTv.getText().toString());
                        bookingPhoneTv.setText(phoneTv.getText().toString());
                        bookSexTv.setText(sexTv.getText().toString());
                        bookIdCardTv.setText(idCardTv.getText().toString());
                        bookCardTypeTv.setText(cardTypeTv.getText().toString());
                        bookingNameTv.setClickable(false);
                        bookingPhoneTv.setClickable(false);
                        bookingNameTv.setFocusable(false);
                        bookingNameTv.setFocusableInTouchMode(false);
                        bookingPhoneTv.setFocusable(false);
                        bookingPhoneTv.setFocusableInTouchMode(false);
                        rl_sex2.setClickable(false);
                        bookIdCardTv.setClickable(false);
                        rl_card_type2.setClickable(false);
                        bookIdCardTv.setFocusable(false);
                        bookIdCardTv.setFocusableInTouchMode(false);
                    } else {
                        // Leaving "本人" clears the copied booker values so the elder's data is not
                        // silently saved as the booker's; other changes keep what was typed.
                        if (oldRelation.equals("本人")) {
                            bookingNameTv.setText("");
                            bookIdCardTv.setText("");
                            bookCardTypeTv.setText("");
                            bookSexTv.setText("");
                            bookingPhoneTv.setText("");
                        }
                        bookingNameTv.setClickable(true);
                        bookingPhoneTv.setClickable(true);
                        bookingNameTv.setFocusable(true);
                        bookingNameTv.setFocusableInTouchMode(true);
                        bookingPhoneTv.setFocusable(true);
                        bookingPhoneTv.setFocusableInTouchMode(true);
                        rl_sex2.setClickable(true);
                        rl_card_type2.setClickable(true);
                        bookIdCardTv.setClickable(true);
                        bookIdCardTv.setFocusable(true);
                        bookIdCardTv.setFocusableInTouchMode(true);
                    }

                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel event) {
        // Type 3 is expected to carry at least three strings (province, city, area), and type 7 at
        // least two; shorter lists would throw on get.
        if (event.getType() == 3) {
            List<String> cities = (List<String>) event.getData();
            mProvince = cities.get(0);
            mCity = cities.get(1);
            mArea = cities.get(2);
            areaTv.setText(mProvince + mCity + mArea);
        } else if (event.getType() == 7) {
            List<String> cities = (List<String>) event.getData();
            mKosekiProvince = cities.get(0);
            mKosekiCiy = cities.get(1);
            kosekiTv.setText(mKosekiProvince + mKosekiCiy);
        } else if (event.getType() == 9) {
            BedSelectChildModel bedModel = (BedSelectChildModel) event.getData();
            // In block-room mode the suffix becomes part of the label, and save() sends that label
            // as the bed name.
            if (isBook) {
                bedTv.setText(bedModel.bedName + "(包房)");
            } else {
                bedTv.setText(bedModel.bedName);
            }
            // The price label is taken as delivered rather than rebuilt from the day and month
            // values stored below.
            bedPriceTv.setText(bedModel.price);
            mMonthPrice = bedModel.monthPrice;
            mDayPrice = bedModel.dayPrice;
            mBedId = bedModel.bedId;
            mRoomId = bedModel.roomId;
        }
    }

    /**
     * Checks run in a fixed order: elder phone present and a valid mobile number, sex, birthday,
     * relation chosen, booker phone, booking date, deposit, then a bed in block-room mode. The
     * first failure shows a toast and stops.
     */
    private void save() {
        String name = nameTv.getText().toString().trim();
        String phone = phoneTv.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请选择长者联系方式");
            return;
        } else if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort("手机号码格式不正确");
            return;
        }
        String sex = sexTv.getText().toString().trim();
        if (TextUtils.isEmpty(sex)) {
            ToastUtils.showShort("请选择长者性别");
            return;
        }
        String birthday = birthdayTv.getText().toString().trim();
        if (TextUtils.isEmpty(birthday)) {
            ToastUtils.showShort("请选择长者出生日期");
            return;
        }
        if (mRelationId == -1) {
            ToastUtils.showShort("请选择与入住者关系");
            return;
        }
        String reservePhone = bookingPhoneTv.getText().toString().trim();
        if (TextUtils.isEmpty(reservePhone)) {
            ToastUtils.showShort("请选择预订人联系方式");
            return;
        }
        String bookingDate = bookingDateTv.getText().toString().trim();
        if (TextUtils.isEmpty(bookingDate)) {
            ToastUtils.showShort("请选择预订日期");
            return;
        }
        String deposit = bookingPriceTv.getText().toString().trim();
        if (TextUtils.isEmpty(deposit)) {
            ToastUtils.showShort("预订订金不能为空");
            return;
        }
        if (isBook) {
            String bed = bedTv.getText().toString().trim();
            if (TextUtils.isEmpty(bed)) {
                ToastUtils.showShort("请选择包房床位");
                return;
            }
        }

        // Care type is optional and sent only when a label is present.
        String care = careTv.getText().toString().trim();
        EditBookingBean bookingBean = new EditBookingBean();
        bookingBean.setId(model.getId());
        bookingBean.setCustomerId(model.getCustomerId());
        bookingBean.setName(name);
        // Any label other than "男" becomes 2; at this point sex is known to be non-empty, but the
        // booker's sex below may be empty and still maps to 2.
        bookingBean.setSex(sex.equals("男") ? 1 : 2);
        bookingBean.setBirthday(birthday);
        bookingBean.setPhone(phone);
        // Any card type label other than "护照", including an empty one, is sent as 1.
        bookingBean.setIdCardType(cardTypeTv.getText().toString().equals("护照") ? 2 : 1);
        bookingBean.setIdCard(idCardTv.getText().toString());
        if (!TextUtils.isEmpty(care)) {
            bookingBean.setCareType(KeyMapUtil.getKey(KeyMapUtil.getCareType(_mActivity), care));
        }
        // Region fields are sent only when their label shows something; otherwise the bean keeps
        // its defaults.
        if (!TextUtils.isEmpty(areaTv.getText().toString().trim())) {
            bookingBean.setProvince(mProvince);
            bookingBean.setCity(mCity);
            bookingBean.setArea(mArea);
        }
        if (!TextUtils.isEmpty(kosekiTv.getText().toString().trim())) {
            bookingBean.setKosekiProvince(mKosekiProvince);
            bookingBean.setKosekiCity(mKosekiCiy);
        }
        bookingBean.setReserveRelation(mRelationId);
        bookingBean.setReserveName(bookingNameTv.getText().toString().trim());
        bookingBean.setReservePhone(reservePhone);
        bookingBean.setReserveSex(bookSexTv.getText().toString().equals("男") ? 1 : 2);
        bookingBean.setReserveIdCard(bookIdCardTv.getText().toString().trim());
        bookingBean.setReserveIdCardType(bookCardTypeTv.getText().toString().equals("护照") ? 2 : 1);
        if (isBook) {
            // Outside block-room mode blockRoom is not set and keeps the bean's default.
            bookingBean.setBlockRoom(1);
        }
        bookingBean.setBed(bedTv.getText().toString().trim());
        // A room id from a fresh selection takes precedence over the bed id, e.g. after picking a
        // bed with roomId 12 and bedId 30, 12 is sent; a booking loaded and left unchanged sends
        // its original bed id.
        if (mRoomId != null) {
            bookingBean.setBedId(mRoomId);
        } else if (mBedId != null) {
            bookingBean.setBedId(mBedId);
        }
        bookingBean.setBedFeeDay(mDayPrice);
        bookingBean.setBedFeeMonth(mMonthPrice);
        bookingBean.setStartDate(bookingDate);
        bookingBean.setStayDate(ruzhuDateTv.getText().toString());
        // Parsing happens last, so input such as "12a" is rejected only after everything else has
        // passed, and nothing is sent.
        try {
            bookingBean.setDeposit(Double.parseDouble(deposit));
        } catch (NumberFormatException e) {
            ToastUtils.showShort("预订订金格式不正确");
            return;
        }
        bookingBean.setRemark(remarkTV.getText().toString());
        // The organisation id is read from the SPUtils store "syyl" under "orgId".
        bookingBean.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));

        // The response is delivered through the observers attached in onEnterAnimationEnd, not
        // through a return value.
        mViewModel.editData(bookingBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings and stops EventBus delivery; both must happen here,
        // since registration and binding were done in initChildView.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
