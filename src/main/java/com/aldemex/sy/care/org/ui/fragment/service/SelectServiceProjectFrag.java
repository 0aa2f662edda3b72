/*
 * Lets the user pick one service item from a paged list and hands it back to the fragment that
 * opened this one. After the enter animation ends, it asks the view model for the service types
 * and the item list. It then drives the list through one shared parameter map that is pushed into
 * the view model's params LiveData. Type chips, typing in the search box and the keyboard search
 * key each edit that map and push it again. Tapping a row puts the chosen record in a RESULT_OK
 * bundle and pops this fragment.
 */
package com.aldemex.sy.care.org.ui.fragment.service;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.ServiceProjectListAdapter;
import com.aldemex.sy.care.org.model.ServiceProjectListModel;
import com.aldemex.sy.care.org.model.ServiceProjectTypeModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.FlowLayout;
import com.aldemex.sy.care.org.viewmodel.ZenZhiServiceViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SelectServiceProjectFrag extends BaseFrag {
    @BindView(R.id.search)
    EditText mSearch;

    @BindView(R.id.serviceType)
    FlowLayout mFlowLayout;
    @BindView(R.id.serviceList)
    RecyclerView mServiceListRV;

    private ZenZhiServiceViewModel mViewModel;
    private String mSearchKey;
    /**
     * Holds the query filters for every trigger: orgId, status, serviceType and itemName. The same
     * map instance is set into the params LiveData again after each change.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();
    /**
     * Index of the highlighted chip in the flow layout. It starts at 0, the all-items chip that is
     * inserted first, and is used to restore that chip's plain style when another chip is tapped.
     */
    private int mClickPosition = 0;
    private Unbinder unbinder;

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_select_service_project, container, false);
        unbinder = ButterKnife.bind(this, view);

        setTitle("选择服务项目", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);

        mFlowLayout.setlMarginLeft(DisplayUtil.dp(_mActivity, 16));
        mFlowLayout.setMarginTop(DisplayUtil.dp(_mActivity, 12));

        mServiceListRV.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));

        // Scoped to this fragment, so the LiveData observed below lives as long as the fragment
        // does.
        mViewModel = ViewModelProviders.of(this).get(ZenZhiServiceViewModel.class);

        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        //获取所有服务类型
        mViewModel.getServiceProjectType();
        // The list handed to showServiceTypeView is changed there, because an all-items entry is
        // inserted at its head.
        mViewModel.getServiceProjectTypeLD().observe(this, new Observer<List<ServiceProjectTypeModel.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable final List<ServiceProjectTypeModel.RecordsBean> recordsBeans) {
                showServiceTypeView(recordsBeans);
            }
        });

        //获取服务列表
        mViewModel.getServiceProjectList();
        // Rows match by id. Contents count as unchanged only when both sides are the same object,
        // so a reloaded record with an equal id is still rebound.
        DiffUtil.ItemCallback<ServiceProjectListModel.RecordsBean> diffCallback = new DiffUtil.ItemCallback<ServiceProjectListModel.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(ServiceProjectListModel.RecordsBean oldItem, ServiceProjectListModel.RecordsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(ServiceProjectListModel.RecordsBean oldItem, ServiceProjectListModel.RecordsBean newItem) {
                return oldItem == newItem;
            }
        };
        final ServiceProjectListAdapter adapter = new ServiceProjectListAdapter(diffCallback, _mActivity);
        mServiceListRV.setAdapter(adapter);

        adapter.setOnItemClickListener(new ServiceProjectListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, ServiceProjectListModel.RecordsBean model) {
                //回传数据
                Bundle bundle = new Bundle();
                // Packs the tapped record under the key "data" and reports RESULT_OK before
                // popping back.
                bundle.putParcelable("data", model);
                setFragmentResult(RESULT_OK, bundle);
                pop();
            }
        });

        // Each new PagedList replaces the adapter's list, and the diff callback above decides
        // which rows are rebound.
        mViewModel.getServiceProjectLiveData().observe(this, new Observer<PagedList<ServiceProjectListModel.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<ServiceProjectListModel.RecordsBean> recordsBeans) {
                adapter.submitList(recordsBeans);
            }
        });

        //刷新列表
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        // The orgId comes from the "syyl" preferences and status is fixed at 1. Setting the map
        // here gives the view model its first filter set.
        mParam.put("status", 1);
        mViewModel.getParamsLiveData().setValue(mParam);
    }

    /**
     * 显示服务项目类型
     *
     * @param recordsBeans
     */
    private void showServiceTypeView(final List<ServiceProjectTypeModel.RecordsBean> recordsBeans) {
        // Adds a name-only entry at index 0. Chip position N then maps to recordsBeans.get(N), and
        // position 0 stands for no type filter.
        ServiceProjectTypeModel.RecordsBean recordsBean = new ServiceProjectTypeModel.RecordsBean();
        recordsBean.setName("全部项目");
        recordsBeans.add(0, recordsBean);
        List<String> serviceTypes = new ArrayList<>();
        for (ServiceProjectTypeModel.RecordsBean bean : recordsBeans) {
            serviceTypes.add(bean.getName());
        }
        // Chips are created in list order with the unselected background and text colours.
        mFlowLayout.addTextView(serviceTypes, ResourceUtil.getResourceColor(R.color.color_f7f7fa, _mActivity), ResourceUtil.getResourceColor(R.color.color_333333, _mActivity));
        mFlowLayout.setOnChildClickListener(new FlowLayout.OnChildClickListener() {
            @Override
            public void onChildClick(int position, String text) {
                TextView target = (TextView) mFlowLayout.getChildAt(position);
                // Tapping the chip that is already highlighted does nothing, so the same filter is
                // not pushed twice.
                if (mClickPosition != position) {
                    TextView child = (TextView) mFlowLayout.getChildAt(mClickPosition);

                    // Returns the previously highlighted chip to the grey pill style with 20dp
                    // corners.
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    drawable.setCornerRadius(DisplayUtil.dp(_mActivity, 20));
                    drawable.setColor(ResourceUtil.getResourceColor(R.color.color_f7f7fa, _mActivity));

                    child.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity));
                    child.setBackground(drawable);

                    // Marks the tapped chip as selected with an orange pill and white text.
                    GradientDrawable orangeDrawable = new GradientDrawable();
                    orangeDrawable.setShape(GradientDrawable.RECTANGLE);
                    orangeDrawable.setCornerRadius(DisplayUtil.dp(_mActivity, 20));
                    orangeDrawable.setColor(ResourceUtil.getResourceColor(R.color.color_ff8045, _mActivity));

                    target.setTextColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity));
                    target.setBackground(orangeDrawable);
                    mClickPosition = position;

                    // Position 0 removes serviceType. For example, tapping chip 2 sets serviceType
                    // to the id of recordsBeans.get(2), which is the second real type because
                    // index 0 is the inserted entry.
                    if (position == 0) {
                        mParam.remove("serviceType");
                        mParam.put("status", 1);
                    } else {
                        mParam.put("serviceType", recordsBeans.get(mClickPosition).getId());
                        mParam.put("status", 1);
                    }
                    // Sets the same map again so observers of the params see the new filter, then
                    // returns the list to its first row.
                    mViewModel.getParamsLiveData().setValue(mParam);
                    mServiceListRV.scrollToPosition(0);
                }
            }
        });
    }

    @OnTextChanged(R.id.search)
    void onTextChange(CharSequence s, int start, int before, int count) {
        // Runs on every edit. Empty trimmed text removes itemName, and any other text replaces it.
        // The params are pushed at once in both cases, so the search updates while the user types.
        mSearchKey = s.toString().trim();
        if (mSearchKey.length() == 0) {
            mParam.remove("itemName");

            mViewModel.getParamsLiveData().setValue(mParam);
            mServiceListRV.scrollToPosition(0);
        } else {
            mParam.put("itemName", mSearchKey);
            mViewModel.getParamsLiveData().setValue(mParam);
            mServiceListRV.scrollToPosition(0);
        }
    }

    @OnEditorAction(R.id.search)
    boolean onSearchKeyPressed(TextView v, int actionId, KeyEvent event) {
        boolean handle = false;
        // Only the keyboard search action is consumed. It hides the keyboard and pushes the key
        // again if it is non-empty, although the text watcher has already stored it. Other actions
        // return false, so default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput();
            if (!TextUtils.isEmpty(mSearchKey)) {
                mParam.put("itemName", mSearchKey);
                mViewModel.getParamsLiveData().setValue(mParam);
                mServiceListRV.scrollToPosition(0);
            }
            handle = true;
        }
        return handle;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in initChildView.
        unbinder.unbind();
    }
}
