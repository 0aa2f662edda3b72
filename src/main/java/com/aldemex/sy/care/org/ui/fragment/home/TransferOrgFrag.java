/*
 * Lets the user move a customer record to another organization or project and pick a new sales
 * contact for it, then submits the change. Which of the two Parcelable arguments is present picks
 * the mode: with "bean" it shows the organization-transfer labels, and otherwise it uses "model"
 * and relabels the screen for a project transfer. The user first picks the target in
 * SelectOrgListFrag (request 200), then a salesperson in SelectSaleFrag (request 100), and
 * onFragmentResult fills newOrgId and saleId. saveData sends these with the record's current id
 * and orgId to ChangeOrgViewModel, whose LiveData drive the loading dialog, the error toasts and
 * the return to the list.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.app.Activity;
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
import com.aldemex.sy.care.org.viewmodel.ChangeOrgViewModel;

import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class TransferOrgFrag extends BaseFrag {

    @BindView(R.id.trans_org)
    TextView orgTv;
    @BindView(R.id.trans_market)
    TextView saleName;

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
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.tv_market)
    TextView tv_market;

    private Unbinder mUnbinder;
    /**
     * Reused across saves; every key is overwritten on each saveData call, so no value from an
     * earlier attempt is left behind.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();
    private CustomerAdvisoryDetailModel bean;
    private ApartmentCustomerDescBean descBean;
    @BindView(R.id.linearLayout_org)
    LinearLayout linearLayout_org;

    /**
     * -1 means no target is chosen yet, and changeSale refuses to open the sales picker until
     * onFragmentResult replaces it.
     */
    private int newOrgId = -1;
    /**
     * Set from the sales picker and reset to 0 whenever a new target is picked.
     */
    private int saleId;
    private ChangeOrgViewModel mViewModel;

    /**
     * args should carry either a "bean" (CustomerAdvisoryDetailModel) or a "model"
     * (ApartmentCustomerDescBean) Parcelable, which onAttach reads.
     */
    public static TransferOrgFrag getInstance(Bundle args) {
        TransferOrgFrag fragment = new TransferOrgFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments are read here, before initChildView, because that method already needs bean to
        // choose the title.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = bundle.getParcelable("bean");
            descBean = bundle.getParcelable("model");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_trans_org, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // A non-null bean selects the organization mode; in every other case the code treats
        // descBean as the source record.
        if (bean != null) setTitle("转机构", R.color.color_333333, true);
        else setTitle("转项目", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        if (bean != null) {
            titleName.setText("机构信息");
            nameTv.setText(bean.getName());
            ageTv.setText(bean.getAge() + "");
            sexTv.setText(bean.getSex() == 1 ? "男" : "女");
            phoneTv.setText(bean.getPhone());
            levelTv.setText(bean.getIntentionLevel());
        } else {
            titleName.setText("项目信息");
            nameTv.setText(descBean.getName());
            ageTv.setText(descBean.getAge() + "");
            sexTv.setText(descBean.getSex() == 1 ? "男" : "女");
            phoneTv.setText(descBean.getPhone());
            levelTv.setText(descBean.getIntentionLevel());
            tv_change.setText("转入项目");
            orgTv.setHint("请选择转入项目");
            tv_market.setText("营销顾问");
            saleName.setHint("请选择营销顾问");
        }

        linearLayout_org.setVisibility(View.VISIBLE);

        // The ViewModel is scoped to this fragment, so its three observers are tied to this
        // fragment's lifecycle.
        mViewModel = ViewModelProviders.of(this).get(ChangeOrgViewModel.class);
        //loading状态
        mViewModel.getLoadingLiveData().observe(this, isShow -> {
            if (isShow) {
                showDialog();
            } else {
                hideDialog();
            }
        });
        //请求结果监听
        mViewModel.getResultLiveData().observe(this, resultStr -> {
            // Only the exact string "success" counts as done; any other result value is ignored
            // here.
            if (resultStr.equals("success")) {
                // Posts event code 10 with an empty payload, then pops back to the list for the
                // current mode: CustomerManageFrag for bean, ApartmentCustomerFrag otherwise.
                EventModel<String> eventModel = new EventModel<>(10, "");
                EventBus.getDefault().post(eventModel);
                if (bean != null) {
                    popTo(CustomerManageFrag.class, false);
                } else
                    popTo(ApartmentCustomerFrag.class, false);
            }
        });
        //错误监听
        mViewModel.getErrorLiveData().observe(this, errorStr -> {
            ToastUtils.showShort(errorStr);
        });
    }

    @OnClick(R.id.rl_trans_market)
    void changeSale() {
        // The sales list depends on the chosen target, so its id is passed in; for example, after
        // choosing target 7 the picker opens with orgId 7.
        if (newOrgId != -1) {
            Bundle bundle = new Bundle();
            bundle.putInt("orgId", newOrgId);
            startForResult(SelectSaleFrag.getInstance(bundle), 100);
        } else {
            if (bean != null) {
                ToastUtils.showShort("请先选择转入机构");
            } else
                ToastUtils.showShort("请先选择转入项目");
        }
    }

    @OnClick(R.id.rl_trans_org)
    void transOrg() {
        Bundle bundle = new Bundle();
        // "from" = 1 is passed to SelectOrgListFrag, and the result comes back under request code
        // 200.
        bundle.putInt("from", 1);
        startForResult(SelectOrgListFrag.getInstance(bundle), 200);
    }

    @OnClick(R.id.save)
    void saveData() {
        // Validation checks the displayed text, not the ids, which works because a target change
        // clears saleName along with saleId.
        String org = orgTv.getText().toString().trim();
        if (TextUtils.isEmpty(org)) {
            if (bean != null) {
                ToastUtils.showShort("请选择转入机构");
            } else
                ToastUtils.showShort("请选择转入项目");
            return;
        }
        String sale = saleName.getText().toString().trim();
        if (TextUtils.isEmpty(sale)) {
            if (bean != null)
                ToastUtils.showShort("请选择营销人员 ");
            else
                ToastUtils.showShort("请选择营销顾问 ");
            return;
        }
        // id and orgId describe the record as it is now, while newOrgId and userId carry the
        // user's choices.
        if (bean != null) {
            mParam.put("id", bean.getId());
            mParam.put("orgId", bean.getOrgId());
        } else {
            mParam.put("id", descBean.getId());
            mParam.put("orgId", descBean.getOrgId());
        }

        mParam.put("newOrgId", newOrgId);
        mParam.put("userId", saleId);
        mViewModel.saveData(mParam);
    }

    @Override
    public boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK, so cancelled pickers change nothing.
        if (resultCode == -1) {
            switch (requestCode) {
                case 100:
                    saleId = data.getInt("saleId");
                    saleName.setText(data.getString("sale"));
                    break;
                case 200:
                    newOrgId = data.getInt("orgId");
                    orgTv.setText(data.getString("orgName"));
                    // A new target makes the old salesperson invalid, so both the shown name and
                    // saleId are cleared and the user must pick again.
                    saleName.setText("");
                    saleId = 0;
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        // Cancels any pending request registered under "changeOrgTag" so that it does not keep
        // running after the fragment is gone.
        RxApiManager.get().cancel("changeOrgTag");
    }
}
