/*
 * Collects guardian name and phone as the third add-customer step. onAttach reads the customer
 * bean from the "data" argument, and initChildView inflates and binds the layout.
 * onEnterAnimationEnd may prefill and lock both fields from the bean's member contact. goNext
 * checks the phone, writes both values into the bean and starts step four with the same bean under
 * the same key.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.customer;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.AddApartmentCustomerBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.util.KeyMapUtil;

public class AddCustomerStepThreeFrag extends BaseFrag {


  @BindView(R.id.name)
  EditText name;
  @BindView(R.id.phone)
  EditText phoneTv;

  private Unbinder mUnbinder;
  private AddApartmentCustomerBean bean;

  /**
   * Expects the bundle to carry a Parcelable AddApartmentCustomerBean under "data"; onAttach reads
   * it back from the arguments.
   */
  public static AddCustomerStepThreeFrag getInstance(Bundle bundle) {
    AddCustomerStepThreeFrag frag = new AddCustomerStepThreeFrag();
    frag.setArguments(bundle);
    return frag;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // If no arguments were set, bean stays null.
    Bundle bundle = getArguments();
    if(bundle!=null){
      bean = bundle.getParcelable("data");
    }
  }

  @Override
  public View initChildView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.frag_add_apartment_customer_step3, container, false);
    // The Unbinder is kept so onDestroy can release the bound views.
    mUnbinder = ButterKnife.bind(this, root);
    setTitle("新增客户", R.color.color_333333, true);
    mBackArrow.setImageResource(R.mipmap.btn_nav_back);
    return root;
  }


  @Override
  public void onEnterAnimationEnd(Bundle savedInstanceState) {
    super.onEnterAnimationEnd(savedInstanceState);
    // The fields change only when both the contact and its fosterCare flag are non-null; otherwise
    // they keep their layout defaults.
    if(bean.getMemberContact()!=null && bean.getMemberContact().getFosterCare()!=null){
        // Guardian is the contact: copy the contact's details and lock them
        if(bean.getMemberContact().getFosterCare()==1){
          name.setEnabled(false);
          phoneTv.setEnabled(false);
          name.setText(bean.getMemberContact().getName());
          phoneTv.setText(bean.getMemberContact().getPhone());
        }else{
          // Any fosterCare value other than 1 re-enables both fields for manual entry and leaves
          // their text as it is.
          name.setEnabled(true);
          phoneTv.setEnabled(true);
        }
      }

  }

  @OnClick(R.id.next)
  void goNext(){
    // The phone is trimmed, and an empty phone is allowed. A non-empty phone must match either
    // RegexUtils.isMobileExact or KeyMapUtil.isTel. For example, "  " trims to "", skips the
    // check, and is stored as an empty guardian phone.
    String phone = phoneTv.getText().toString().trim();
    if(!TextUtils.isEmpty(phone)){
      if (!RegexUtils.isMobileExact(phone)&&!KeyMapUtil.isTel(phone)) {
        ToastUtils.showShort("号码格式不正确");
        return;
      }
    }

    // The name is stored trimmed even when empty; only the phone is checked.
    bean.setGuardianName(name.getText().toString().trim());
    bean.setGuardianPhone(phone);
    Bundle bundle = new Bundle();
    bundle.putParcelable("data", bean);
    // The updated bean goes to step four under the same "data" key this fragment read.
    start(AddCustomerStepFourFrag.getInstance(bundle));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unbinding after super.onDestroy clears the name and phone fields.
    mUnbinder.unbind();
  }
}
