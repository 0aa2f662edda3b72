/*
 * Second step of an add-customer flow. It collects a contact person's details, wraps them in a
 * MemberContactBean, attaches that to the AddApartmentCustomerBean received under "data", and
 * forwards the bean to AddCustomerStepThreeFrag. The relationship comes back through
 * onFragmentResult with request code 100. Province, city and area arrive as an EventBus event of
 * type 3 after SelectProvinceFrag is opened. Sex, house area and guardian come from
 * SingleSelectDialog callbacks, and all these values sit in fields until goNext reads them.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.customer;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.AddApartmentCustomerBean;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.home.SelectProvinceFrag;
import com.aldemex.sy.care.org.ui.fragment.home.SelectRelationFrag;
import com.aldemex.sy.care.org.ui.view.SingleSelectDialog;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddCustomerStepTwoFrag extends BaseFrag {

	private Unbinder mUnbinder;
	@BindView(R.id.relationship)
	TextView relationshipTv;
	@BindView(R.id.name)
	EditText nameTv;
	@BindView(R.id.sex)
	TextView sexTv;
	@BindView(R.id.age)
	EditText ageTv;
	@BindView(R.id.phone)
	EditText phoneTv;
	@BindView(R.id.city)
	TextView cityTv;
	@BindView(R.id.job)
	EditText jobTv;
	@BindView(R.id.company)
	EditText companyTv;
	@BindView(R.id.house_area)
	TextView houseAreaTv;
	@BindView(R.id.guardian)
	TextView guardianTv;


	/**
	 * Customer bean from the previous step. goNext fills in its member contact and forwards it, so
	 * it must have been supplied under "data" before the next button is pressed.
	 */
	private AddApartmentCustomerBean bean;
	/**
	 * Region parts set only by onEvent. If no region is chosen they stay null and reach the
	 * contact as null.
	 */
	private String mProvince;
	private String mCity;
	private String mArea;
	/**
	 * hourseArea, fosterCare and sex hold the 1-based positions picked in their dialogs, and
	 * relationshipId comes from the relation screen's result. Each stays null until chosen and is
	 * passed on as null otherwise.
	 */
	private Integer hourseArea;
	private Integer fosterCare;
	private Integer relationshipId;
	private Integer sex;

	/**
	 * The bundle should carry the customer bean under "data"; onAttach reads it.
	 */
	public static AddCustomerStepTwoFrag getInstance(Bundle data) {

		AddCustomerStepTwoFrag frag = new AddCustomerStepTwoFrag();
		frag.setArguments(data);
		return frag;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Reading at attach time makes the bean available before any click handler runs. Without
		// arguments the field stays null.
		Bundle bundle = getArguments();
		if (bundle != null) {
			bean = bundle.getParcelable("data");
		}
	}

	@Override
	public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registration lets onEvent receive the region chosen on SelectProvinceFrag. The matching
		// unregister is in onDestroy.
		EventBus.getDefault().register(this);
		View rootView = inflater.inflate(R.layout.frag_add_apartment_customer_step2, container, false);
		// The Unbinder is kept so onDestroy can clear the views and click listeners.
		mUnbinder = ButterKnife.bind(this, rootView);
		setTitle("新增客户", R.color.color_333333, true);
		mBackArrow.setImageResource(R.mipmap.btn_nav_back);
		return rootView;
	}

	@OnClick(R.id.rl_relationship)
	void selectRelation() {
		// from=1 together with request code 100 routes the relation screen's result to the case
		// 100 branch of onFragmentResult.
		Bundle bundle = new Bundle();
		bundle.putInt("from", 1);
		startForResult(SelectRelationFrag.getInstance(bundle), 100);
	}

	@OnClick(R.id.rl_sex)
	void selectSex() {
		String[] arr = ResourceUtil.getStringArray(R.array.sex, _mActivity);
		List<CustomerFilterModel> datas = new ArrayList<>();
		for (int i = 0; i < arr.length; i++) {
			CustomerFilterModel model = new CustomerFilterModel();
			model.leftText = arr[i];
			// leftId is the position plus one, so the first entry of R.array.sex gets id 1 and the
			// second id 2. That id, not the label, is what goNext sends.
			model.leftId = i + 1;
			datas.add(model);
		}

		SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, datas, "请选择性别");
		dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
			@Override
			public void onClick(int pos, CustomerFilterModel model) {
				sexTv.setText(model.leftText);
				// Both the label shown and the id stored come from the same picked model, so they
				// stay in step.
				sex = model.leftId;
			}
		});
		dialog.show();
	}

	@OnClick(R.id.rl_house)
	void selectHourseArea() {
		// Same 1-based numbering as selectSex: the third entry of R.array.houseArea is stored as
		// 3.
		String[] arr = ResourceUtil.getStringArray(R.array.houseArea, _mActivity);
		List<CustomerFilterModel> datas = new ArrayList<>();
		for (int i = 0; i < arr.length; i++) {
			CustomerFilterModel model = new CustomerFilterModel();
			model.leftText = arr[i];
			model.leftId = i + 1;
			datas.add(model);
		}

		SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, datas, "请选择居住面积");
		dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
			@Override
			public void onClick(int pos, CustomerFilterModel model) {
				houseAreaTv.setText(model.leftText);
				hourseArea = model.leftId;
			}
		});
		dialog.show();
	}


	@OnClick(R.id.rl_city)
	void selectCity() {
		// Location permissions are requested first, and only when they are granted is
		// SelectProvinceFrag started with from=6. Its choice returns through onEvent, not as a
		// fragment result, which is why start is used here rather than startForResult.
		AndPermission.with(_mActivity)
				.requestCode(100)
				.permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
				.callback(new PermissionListener() {
					@Override
					public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
						Bundle bundle = new Bundle();
						bundle.putInt("from", 6);
						start(SelectProvinceFrag.getInstance(bundle));
					}

					@Override
					public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

					}
				})
				.rationale(new RationaleListener() {
					@Override
					public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
						// Shows the library's rationale dialog when the system asks for an
						// explanation before requesting again.
						AndPermission.rationaleDialog(_mActivity, rationale).show();
					}
				}).start();

	}

	@OnClick(R.id.rl_guardian)
	void isFoster() {
		// Guardian choice follows the same pattern: position plus one is stored in fosterCare.
		String[] arr = ResourceUtil.getStringArray(R.array.isFoster, _mActivity);
		List<CustomerFilterModel> datas = new ArrayList<>();
		for (int i = 0; i < arr.length; i++) {
			CustomerFilterModel model = new CustomerFilterModel();
			model.leftText = arr[i];
			model.leftId = i + 1;
			datas.add(model);
		}

		SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, datas, "请选择是否为监护人");
		dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
			@Override
			public void onClick(int pos, CustomerFilterModel model) {
				guardianTv.setText(model.leftText);
				fosterCare = model.leftId;
			}
		});
		dialog.show();
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, and request codes other than 100, leave the shown
		// relationship unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 100:
					String s = data.getString("relation");
					relationshipTv.setText(s);
					relationshipId = data.getInt("relationId");
					break;
			}
		}
	}

	@OnClick(R.id.next)
	void goNext() {
		String phone = phoneTv.getText().toString().trim();
		// An empty phone passes, as does one that RegexUtils treats as an exact mobile number or
		// that KeyMapUtil.isTel accepts. Only otherwise does the toast appear and the flow stop.
		if (TextUtils.isEmpty(phone) || RegexUtils.isMobileExact(phone) || KeyMapUtil.isTel(phone)) {

			// Free-text fields are taken as typed (only the phone is trimmed), while unpicked
			// selections go through as null.
			AddApartmentCustomerBean.MemberContactBean bean1 = new AddApartmentCustomerBean.MemberContactBean();

			bean1.setRelation(relationshipId);
			bean1.setName(nameTv.getText().toString());
			bean1.setSex(sex);
			bean1.setAge(ageTv.getText().toString());
			bean1.setPhone(phone);
			bean1.setProvince(mProvince);
			bean1.setCity(mCity);
			bean1.setArea(mArea);
			bean1.setJob(jobTv.getText().toString());
			bean1.setCompanyName(companyTv.getText().toString());
			bean1.setHourseArea(hourseArea);
			bean1.setFosterCare(fosterCare);
			// Sets the contact on the bean from the previous step and re-wraps it, so step three
			// receives step one's data plus this contact.
			bean.setMemberContact(bean1);
			Bundle bundle = new Bundle();
			bundle.putParcelable("data", bean);
			start(AddCustomerStepThreeFrag.getInstance(bundle));

		} else {
			ToastUtils.showShort("号码格式不正确");
		}


	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventModel event) {
		// Type 3 carries the region as a list of province, city and area in that order. The list
		// needs at least three entries or get(2) throws IndexOutOfBoundsException.
		if (event.getType() == 3) {
			List<String> data = (List<String>) event.getData();
			mProvince = data.get(0);
			mCity = data.get(1);
			mArea = data.get(2);
			// Parts are joined with no separator, so "A", "B", "C" displays as "ABC".
			String s = mProvince + mCity + mArea;
			cityTv.setText(s);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinding clears view references and listeners, and the unregister pairs with the
		// registration in initChildView.
		mUnbinder.unbind();
		EventBus.getDefault().unregister(this);
	}
}
