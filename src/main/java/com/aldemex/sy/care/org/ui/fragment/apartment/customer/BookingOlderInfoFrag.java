/*
 * Shows one customer record, passed in as a Parcelable bean under the argument key "model", in a
 * screen of text and edit fields. The bean is read from the arguments in onAttach, before the view
 * exists. initChildView inflates and binds the layout, sets the title bar, and decides the
 * recycler's visibility. The fields are filled only in onEnterAnimationEnd, once the enter
 * animation is over. Both steps read the bean, so a fragment created without a "model" argument
 * cannot build its view.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.customer;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.ApartmentCustomerDescBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;

public class BookingOlderInfoFrag extends BaseFrag {


    @BindView(R.id.main_older)
    View main_older;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.card_type)
    TextView cardType;

    @BindView(R.id.id_card)
    TextView idCard;

    @BindView(R.id.sex)
    TextView sex;

    @BindView(R.id.age)
    TextView age;

    @BindView(R.id.birthday)
    TextView birthday;

    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.nationality)
    TextView nationality;

    @BindView(R.id.city)
    TextView cityTv;

    @BindView(R.id.job)
    EditText jobTv;

    @BindView(R.id.company)
    EditText companyTv;

    @BindView(R.id.other_older)
    View other_older;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.other_older2)
    View other_older2;

    private String mProvince;
    private String mCity;
    private String mArea;

    private Unbinder mUnbinder;
    private ApartmentCustomerDescBean model;

    /**
     * The bundle must carry the customer bean under the key "model", because onAttach reads it
     * from there.
     */
    public static BookingOlderInfoFrag getInstance(Bundle bundle) {
        BookingOlderInfoFrag frag = new BookingOlderInfoFrag();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * onAttach runs before initChildView, so the bean is ready before any view code reads it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = bundle.getParcelable("model");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_booking_older_info, container, false);
        // The Unbinder is kept so onDestroy can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("转预订", R.color.color_333333, true);
        setUnderLineColor(R.color.color_e1e1e1);
        // mUnderLine and mBackArrow come from BaseFrag, and setTitle configures the title bar
        // before they are adjusted here.
        mUnderLine.setVisibility(View.VISIBLE);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        initView();
        return view;
    }

    /**
     * The recycler is made visible only when the other-customer list has at least one entry.
     * Otherwise it keeps the visibility given in the layout. The list getter must not return null.
     */
    private void initView() {
        if (model.getCustomerOtherList().size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        name.setText(model.getName());
        // An id card type of 2 selects the first label, and any other value selects the second.
        // The sex field follows the same rule, with 2 against everything else.
        cardType.setText(model.getIdCardType() == 2 ? "护照" : "身份证");
        idCard.setText(model.getIdCard());
        sex.setText(model.getSex() == 2 ? "女" : "男");
        // Appending "" turns the age into a String, so the CharSequence overload of setText is
        // used whatever type the getter returns.
        age.setText(model.getAge() + "");
        birthday.setText(model.getBirthday());
        phone.setText(model.getPhone());
        // Null or empty parts become "" so the joined address never shows the text null. For
        // example, province "A", a null city and area "C" give "AC".
        mProvince = TextUtils.isEmpty(model.getProvince()) ? "" : model.getProvince();
        mCity = TextUtils.isEmpty(model.getCity()) ? "" : model.getCity();
        mArea = TextUtils.isEmpty(model.getArea()) ? "" : model.getArea();
        cityTv.setText(mProvince + mCity + mArea);
        jobTv.setText(model.getJob());
        companyTv.setText(model.getCompanyName());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in initChildView. The Unbinder throws if it is unbound a second
        // time.
        mUnbinder.unbind();
    }
}
