/*
 * Shows a customer's follow-up records as a paged list below a header with the customer's name,
 * age, phone and a sex-based icon. The customer comes from the fragment arguments, either as an
 * advisory model or as a description bean. Its id, together with the stored orgId, forms a
 * parameter map that is posted to FollowRecordViewModel, whose LiveData return the records, the
 * loading state and error messages. A top-right add button opens AddFollowRecordFrag for the same
 * customer. An EventBus event of type 8 reposts the same parameters and scrolls to the top. The
 * EventBus registration made in initChildView is undone in onDestroy, along with the view
 * bindings.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.FollowRecordAdapter;
import com.aldemex.sy.care.org.model.ApartmentCustomerDescBean;
import com.aldemex.sy.care.org.model.CustomerAdvisoryDetailModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.FollowRecordModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.FollowRecordViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//  再次回访记录
public class FollowUpRecordFrag extends BaseFrag {
    @BindView(R.id.customerIcon)
    ImageView customerIcon;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.customerAge)
    TextView customerAge;
    @BindView(R.id.phone)
    TextView phoneTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;


    /**
     * Every PagedList delivered by the view model is appended here; the same list instance is also
     * passed to the adapter at construction.
     */
    private List<FollowRecordModel.RecordsBean> list = new ArrayList<>();
    private FollowRecordAdapter mAdapter;
    private CustomerAdvisoryDetailModel mAdvisoryModel;
    private ApartmentCustomerDescBean descBean;
    private Unbinder mUnbinder;
    private FollowRecordViewModel mViewModel;
    /**
     * Query parameters for the view model: advisoryId from the customer and orgId from
     * preferences; the same map instance is reposted on refresh.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();

    @Override
    public boolean isCanSwipeBack() {
        return true;
    }

    /**
     * Callers put the customer under "bean" for an advisory model or "model" for a description
     * bean, as read in onAttach.
     */
    public static FollowUpRecordFrag getInstance(Bundle bundle) {
        FollowUpRecordFrag frag = new FollowUpRecordFrag();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Arguments are read here, before the view exists, so both customer fields are settled before
     * onEnterAnimationEnd fills the header; a missing bundle or key leaves the field null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (null != bundle) {
            mAdvisoryModel = bundle.getParcelable("bean");
            descBean = bundle.getParcelable("model");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_follow_record, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("跟进记录",R.color.color_333333,true);
        mUnderLine.setVisibility(View.VISIBLE);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.mipmap.btn_nav_add);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The add screen receives the customer under "bean" and "descBean", and only the models
        // that are non-null are put in its bundle.
        mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                if (null != mAdvisoryModel) {
                    bundle.putParcelable("bean", mAdvisoryModel);
                }
                if (null != descBean) {
                    bundle.putParcelable("descBean", descBean);
                }
                start(AddFollowRecordFrag.getInstance(bundle));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), DisplayUtil.dp(_mActivity, 51), DisplayUtil.dp(_mActivity, 16)));
        mViewModel = ViewModelProviders.of(this).get(FollowRecordViewModel.class);
        // The advisory model wins when both are present; if neither is, the header stays empty and
        // advisoryId is never put into the parameters. Sex 1 picks the man icon and any other
        // value the woman icon, and the age gets a 岁 suffix, so 30 shows as "30岁".
        if (null != mAdvisoryModel) {
            //基本信息
            customerIcon.setImageResource(mAdvisoryModel.getSex() == 1 ? R.mipmap.icon_yuding_man : R.mipmap.icon_yuding_woman);
            nameTv.setText(mAdvisoryModel.getName());
            customerAge.setText(mAdvisoryModel.getAge() + "岁");
            phoneTv.setText(mAdvisoryModel.getPhone());
            mParam.put("advisoryId", mAdvisoryModel.getId());
        } else if (null != descBean) {
            customerIcon.setImageResource(descBean.getSex() == 1 ? R.mipmap.icon_yuding_man : R.mipmap.icon_yuding_woman);
            nameTv.setText(descBean.getName());
            customerAge.setText(descBean.getAge() + "岁");
            phoneTv.setText(descBean.getPhone());
            mParam.put("advisoryId", descBean.getId());
        }
        // Rows are matched by id, but their content counts as unchanged only when old and new are
        // the same object, so a newly loaded instance with equal data is still rebound.
        mAdapter = new FollowRecordAdapter(new DiffUtil.ItemCallback<FollowRecordModel.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(FollowRecordModel.RecordsBean oldItem, FollowRecordModel.RecordsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(FollowRecordModel.RecordsBean oldItem, FollowRecordModel.RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, list);
        mRecyclerView.setAdapter(mAdapter);
        mViewModel.getOrgListLiveData().observe(this, new Observer<PagedList<FollowRecordModel.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<FollowRecordModel.RecordsBean> recordsEntities) {
                // Each delivery is appended to list and then submitted, and the adapter diffs it
                // against the previous PagedList using the callback above.
                list.addAll(recordsEntities);
                mAdapter.submitList(recordsEntities);
            }
        });
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a false value hides the dialog; true does nothing here.
                if (!aBoolean) {
                    hideDialog();
                }
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }
        });
        // orgId is read from the "syyl" preferences file. The params are set last, after all
        // observers are attached, so anything the view model publishes in response is received.
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mViewModel.getParamsLiveData().setValue(mParam);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventModel model) {
        // Only type 8 events act: the unchanged parameter map is set again on the params LiveData,
        // and the list jumps back to its first row.
        if (model.getType() == 8) {
            mViewModel.getParamsLiveData().setValue(mParam);
            mRecyclerView.scrollToPosition(0);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields, and unregistering stops refreshData from being
        // called on a destroyed fragment.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
