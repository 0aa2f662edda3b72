/*
 * Lets the user choose the organization to work in from three lists that one request returns: rest
 * homes, apartments and medical entries. initChildView sets up three RecyclerViews with adapters
 * over the list fields; onEnterAnimationEnd attaches click handlers and LiveData observers, then
 * calls getOrgList, passing the saved orgId only when it is nonzero. A click stores the picked id,
 * name and a business type of 3, 4 or 5, depending on the list, in the "syyl" preferences, posts
 * event code 35 with that type, and pops. The three list fields are given to the adapters and are
 * only appended to in this code.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.ApartmentAdapter;
import com.aldemex.sy.care.org.adapter.NurseAdapter;
import com.aldemex.sy.care.org.adapter.OrgListAdapter;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.OrgListModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.OrgListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * ClassName: SelectOrgFrag
 * Description:选择业务版块项目列表
 */
public class SelectOrgFrag extends BaseFrag {

    @BindView(R.id.recyclerView)
    RecyclerView mOrgRecyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView mApartmentRecyclerView;
    @BindView(R.id.recyclerView3)
    RecyclerView mNurseRecyclerView;
    @BindView(R.id.emptyLayout)
    View emptyLayout;
    private Unbinder mUnbinder;
    private OrgListViewModel mViewModel;
    private OrgListAdapter mAdapter;

    private List<OrgListModel.RESTHOMEBean.OrgListBean> orgList = new ArrayList<>();
    private List<OrgListModel.APARTMENTBean.OrgListBeanX> apartList = new ArrayList<>();
    private List<OrgListModel.MEDICALBean.OrgListBeanXX> medicalList = new ArrayList<>();
    private NurseAdapter mNurseAdapter;
    private ApartmentAdapter mApartmentAdapter;
    private Map<String, Object> mParam = new WeakHashMap<>();
    private int from;

    public static SelectOrgFrag getInstance(Bundle bundle) {
        SelectOrgFrag fragment = new SelectOrgFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "from" reads as 0.
            from = bundle.getInt("from");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_select_org, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("项目列表", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);
        // Nested scrolling is turned off on each list so their scrolls are not dispatched as
        // nested scrolls to a parent.
        mOrgRecyclerView.setNestedScrollingEnabled(false);
        mApartmentRecyclerView.setNestedScrollingEnabled(false);
        mNurseRecyclerView.setNestedScrollingEnabled(false);
        // All three lists get the same divider settings.
        mOrgRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity,
                0, DisplayUtil.dp(_mActivity, 1),
                ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), DisplayUtil.dp(_mActivity, 16),
                DisplayUtil.dp(_mActivity, 16)));

        mApartmentRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity,
                0, DisplayUtil.dp(_mActivity, 1),
                ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), DisplayUtil.dp(_mActivity, 16),
                DisplayUtil.dp(_mActivity, 16)));

        mNurseRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity,
                0, DisplayUtil.dp(_mActivity, 1),
                ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), DisplayUtil.dp(_mActivity, 16),
                DisplayUtil.dp(_mActivity, 16)));

        mViewModel = ViewModelProviders.of(this).get(OrgListViewModel.class);
        // Each adapter gets the matching list field and the item_channel_list row layout.
        mAdapter = new OrgListAdapter(R.layout.item_channel_list, orgList);
        mOrgRecyclerView.setAdapter(mAdapter);

        mApartmentAdapter = new ApartmentAdapter(R.layout.item_channel_list, apartList);
        mApartmentRecyclerView.setAdapter(mApartmentAdapter);

        mNurseAdapter = new NurseAdapter(R.layout.item_channel_list, medicalList);
        mNurseRecyclerView.setAdapter(mNurseAdapter);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // The rest-home list maps to business type 3; the id and name stored here are what other
        // screens read from "syyl", as SelectDownLineFrag does with orgId.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SPUtils.getInstance("syyl").put("orgId", orgList.get(position).getId());
                SPUtils.getInstance("syyl").put("orgName", orgList.get(position).getName());
                SPUtils.getInstance("syyl").put("businessType", 3);
                // Code 35 carries the same business type just saved, so a subscriber need not read
                // it back from preferences.
                EventModel<Integer> eventModel = new EventModel<>(35, 3);
                EventBus.getDefault().post(eventModel);
                pop();
            }
        });

        // Apartment picks save business type 4.
        mApartmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SPUtils.getInstance("syyl").put("orgId", apartList.get(position).getId());
                SPUtils.getInstance("syyl").put("orgName", apartList.get(position).getName());
                SPUtils.getInstance("syyl").put("businessType", 4);
                EventModel<Integer> eventModel = new EventModel<>(35, 4);
                EventBus.getDefault().post(eventModel);
                pop();
            }
        });

        // Medical picks save business type 5.
        mNurseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SPUtils.getInstance("syyl").put("orgId", medicalList.get(position).getId());
                SPUtils.getInstance("syyl").put("orgName", medicalList.get(position).getName());
                SPUtils.getInstance("syyl").put("businessType", 5);
                EventModel<Integer> eventModel = new EventModel<>(35, 5);
                EventBus.getDefault().post(eventModel);
                pop();
            }
        });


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
        mViewModel.getResultLiveData().observe(this, new Observer<OrgListModel>() {
            @Override
            public void onChanged(@Nullable OrgListModel recordsEntities) {
                // Every RESTHOME group's entries are flattened into orgList; for example groups
                // with 2 and 3 entries give 5 rows. orgList is not cleared first, so a later
                // result adds to rows already there.
                List<OrgListModel.RESTHOMEBean> resthome = recordsEntities.getRESTHOME();
                if (resthome != null && resthome.size() > 0) {
                    for (OrgListModel.RESTHOMEBean bean : resthome) {
                        orgList.addAll(bean.getOrgList());
                    }
                }
                // The adapter is refreshed only when at least one rest-home entry exists.
                if (orgList != null && orgList.size() > 0) {
                    mAdapter.setNewData(orgList);
                }

                List<OrgListModel.APARTMENTBean> apartmentLists = recordsEntities.getAPARTMENT();
                // Apartments are gathered into a local list first so they can be filtered before
                // reaching apartList.
                List<OrgListModel.APARTMENTBean.OrgListBeanX> apartmentList = new ArrayList<>();
                if (apartmentLists != null && apartmentLists.size() > 0) {
                    for (OrgListModel.APARTMENTBean bean : apartmentLists) {
                        apartmentList.addAll(bean.getOrgList());
                    }
                }
                if (apartmentList != null && apartmentList.size() > 0) {
                    for (int i = 0; i < apartmentList.size(); i++) {
                        OrgListModel.APARTMENTBean.OrgListBeanX bean = apartmentList.get(i);
                        // Only entries with a nonzero id and a non-empty name are kept; an entry
                        // with id 0 or an empty name is dropped.
                        if (apartmentList.get(i).getId() != 0 && !TextUtils.isEmpty(apartmentList.get(i).getName())) {
                            apartList.add(bean);
                        }
                    }
                    // Runs whenever the gathered list is non-empty, even if the filter removed
                    // every entry.
                    mApartmentAdapter.setNewData(apartList);
                }


                // Medical entries are flattened without filtering; the adapter is refreshed
                // whenever at least one MEDICAL group came back.
                List<OrgListModel.MEDICALBean> medical = recordsEntities.getMEDICAL();
                if (medical != null && medical.size() > 0) {
                    for (OrgListModel.MEDICALBean bean : medical) {
                        medicalList.addAll(bean.getOrgList());
                    }
                    mNurseAdapter.setNewData(medicalList);
                }

            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });


        // A missing orgId reads as 0, so the request is sent with no parameters until an
        // organization has been saved.
        int orgId = SPUtils.getInstance("syyl").getInt("orgId", 0);
        if (orgId != 0) {
            mParam.put("orgId", orgId);
        }
        mViewModel.getOrgList(mParam);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in initChildView.
        mUnbinder.unbind();
    }

    @Override
    public boolean isCanSwipeBack() {
        return true;
    }
}
