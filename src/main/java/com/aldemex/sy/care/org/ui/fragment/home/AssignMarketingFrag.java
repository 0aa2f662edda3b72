/*
 * Lets staff assign a salesperson to a customer, in one of two modes chosen by which parcelable
 * arrives in the arguments: bean under key "bean" or descBean under key "model". onAttach reads
 * the arguments, and initChildView inflates the layout and sets the matching title.
 * onEnterAnimationEnd fills the customer fields and subscribes to the view model's loading, result
 * and error data. Tapping the name row opens SelectSaleFrag with request code 100,
 * onFragmentResult stores the picked id and name, and saveData sends the customer id and sale id
 * through the view model.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.tamic.novate.RxApiManager;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.ApartmentCustomerDescBean;
import com.aldemex.sy.care.org.model.CustomerAdvisoryDetailModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.customer.ApartmentCustomerFrag;
import com.aldemex.sy.care.org.viewmodel.AssignMarketViewModel;

import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 指派营销人员
 *
 */
public class AssignMarketingFrag extends BaseFrag {
	@BindView(R.id.name)
	TextView nameTv;
	@BindView(R.id.age)
	TextView ageTv;
	@BindView(R.id.sex)
	TextView sexTv;
	@BindView(R.id.phone)
	TextView phoneTv;
	@BindView(R.id.level)
	TextView levelTv;
	@BindView(R.id.market)
	TextView marketTv;
	@BindView(R.id.market_name)
	TextView saleNameTv;
	@BindView(R.id.title_name)
	TextView titleName;
	@BindView(R.id.tv_name)
	TextView tv_name;
	@BindView(R.id.textView8)
	TextView textView8;
	@BindView(R.id.linearLayout_market)
	LinearLayout linearLayout_market;
	private Unbinder mUnbinder;
	private AssignMarketViewModel mViewModel;
	private Map<String, Object> mParam = new WeakHashMap<>();
	/**
	 * Holds the id of the chosen salesperson; it stays 0 until onFragmentResult receives a result
	 * for request 100.
	 */
	private int saleId;

	private CustomerAdvisoryDetailModel bean;
	private ApartmentCustomerDescBean descBean;

	public static AssignMarketingFrag getInstance(Bundle bundle) {
		AssignMarketingFrag fragment = new AssignMarketingFrag();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Bundle bundle = getArguments();
		if (bundle != null) {
			bean = bundle.getParcelable("bean");
			descBean = bundle.getParcelable("model");
		}
	}

	@Override
	public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_trans_org, container, false);
		mUnbinder = ButterKnife.bind(this, view);
		// A non-null bean selects the first mode everywhere in this class. Every else branch reads
		// descBean, so the arguments must carry one of the two.
		if (bean != null) {
			setTitle("指派营销人员", R.color.color_333333, true);
		} else {
			setTitle("指派营销顾问", R.color.color_333333, true);
		}

		mBackArrow.setImageResource(R.mipmap.btn_nav_back);
		return view;
	}

	/**
	 * fragment 进入动画结束再初始化数据
	 *
	 * @param savedInstanceState
	 */
	@Override
	public void onEnterAnimationEnd(Bundle savedInstanceState) {
		super.onEnterAnimationEnd(savedInstanceState);
		if (bean != null) {
			titleName.setText("指派营销人员");
			nameTv.setText(bean.getName());
			ageTv.setText(bean.getAge() + "");
			// A sex code of 1 shows the male label; any other value shows the female label.
			sexTv.setText(bean.getSex() == 1 ? "男" : "女");
			phoneTv.setText(bean.getPhone());
			levelTv.setText(bean.getIntentionLevel());
			marketTv.setText(bean.getUserName());
		} else {
			titleName.setText("指派营销顾问");
			nameTv.setText(descBean.getName());
			ageTv.setText(descBean.getAge() + "");
			sexTv.setText(descBean.getSex() == 1 ? "男" : "女");
			phoneTv.setText(descBean.getPhone());
			levelTv.setText(descBean.getIntentionLevel());
			marketTv.setText(descBean.getUserName());
			tv_name.setText("营销顾问");
			saleNameTv.setHint("请选择营销顾问");
			textView8.setText("当前营销顾问");
		}
		//适用2种场景都显示，附加的描述不同而已
		textView8.setVisibility(View.VISIBLE);
		marketTv.setVisibility(View.VISIBLE);
		linearLayout_market.setVisibility(View.VISIBLE);
		// The view model is created only here, so saveData depends on the enter animation having
		// finished first.
		mViewModel = ViewModelProviders.of(this).get(AssignMarketViewModel.class);

		mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(@Nullable Boolean isShow) {
				if (isShow) {
					showDialog();
				} else {
					hideDialog();
				}
			}
		});

		//请求主数据成功
		mViewModel.getResultLiveData().observe(this, new Observer<String>() {
			@Override
			public void onChanged(@Nullable String string) {
				// Only the literal result "success" triggers the follow-up. Event code 10 is
				// posted on the default EventBus, then the stack pops back to CustomerManageFrag
				// or ApartmentCustomerFrag depending on the mode.
				if (string.equals("success")) {
					EventModel<String> eventModel = new EventModel<>(10, "");
					EventBus.getDefault().post(eventModel);
					if (bean != null) {
						popTo(CustomerManageFrag.class, false);
					} else {
						popTo(ApartmentCustomerFrag.class, false);
					}
				}
			}
		});

		//请求主数据失败，报错误信息
		mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
			@Override
			public void onChanged(@Nullable String string) {
				ToastUtils.showShort(string);
			}
		});
	}

	@OnClick(R.id.rl_name)
	void selectSale() {
		Bundle bundle = new Bundle();
		if (bean != null) {
			bundle.putInt("orgId", bean.getOrgId());
		} else {
			bundle.putInt("orgId", descBean.getOrgId());
		}
		startForResult(SelectSaleFrag.getInstance(bundle), 100);
	}

	@OnClick(R.id.save)
	void saveData() {
		// The trimmed selected name is the validity check. In this class it is set only from a
		// fragment result, so empty text means nothing was picked and no request is sent.
		String saleName = saleNameTv.getText().toString().trim();
		if (TextUtils.isEmpty(saleName)) {
			if (bean != null) {
				ToastUtils.showShort("请选择营销人员");
			} else {
				ToastUtils.showShort("请选择营销顾问");
			}
		} else {
			if (bean != null) {
				mParam.put("id", bean.getId());
			} else {
				mParam.put("id", descBean.getId());
			}
			// mParam is reused across taps, so putting id and userId again overwrites the previous
			// values.
			mParam.put("userId", saleId);
			//请求服务器
			mViewModel.saveData(mParam);
		}
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
		// -1 equals Activity.RESULT_OK. Any other code leaves the current selection unchanged.
		if (resultCode == -1) {
			switch (requestCode) {
				case 100:
					saleId = data.getInt("saleId");
					saleNameTv.setText(data.getString("sale"));
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mUnbinder.unbind();
		// Cancels requests registered with RxApiManager under the "assignMarketTag" tag, after the
		// view bindings have been released.
		RxApiManager.get().cancel("assignMarketTag");
	}

	@Override
	public boolean isCanSwipeBack() {
		return true;
	}
}
