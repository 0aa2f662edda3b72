/*
 * Shows a paged list of value-added service records for one member and lets the user open a record
 * or add a new one. onAttach reads the member and the permission menu entries from the arguments.
 * initChildView registers with EventBus and builds the view. onEnterAnimationEnd then fills the
 * query map, attaches the adapter and observer, and pushes the map to the view model to start
 * loading. An EventBus message of type 13 switches to the empty layout, and the next list
 * delivered switches back. Opening a record is allowed only when a matching menu entry was passed
 * in; otherwise a toast is shown.
 */
package com.aldemex.sy.care.org.ui.fragment.service;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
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
import com.aldemex.sy.care.org.adapter.ServiceListAdapter;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.SelectOlderModel;
import com.aldemex.sy.care.org.model.ServiceListModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.ServiceListViewModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchServiceFrag extends BaseFrag {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Set when the item click loop finds the detail menu entry; it is read after the loop to
     * decide whether to show the no-permission toast.
     */
    private boolean descClick;
    private Unbinder mUnbinder;
    private SelectOlderModel.RecordsBean model;
    private ServiceListViewModel mViewModel;
    private String mSearchKey;
    /**
     * Query sent to the view model, holding orgId and memberName.
     */
    private Map<String, Object> param = new WeakHashMap<>();
    private ServiceListAdapter mAdapter;
    /**
     * Permission menu entries passed down from SelectOlderFrag; only an entry with the detail name
     * lets a record be opened.
     */
    private ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;
    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    public static SearchServiceFrag getInstance(Bundle bundle) {
        SearchServiceFrag frag = new SearchServiceFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if(bundle!=null){
            // onEnterAnimationEnd calls model.getName() without a null check, so callers must put
            // "model" in the arguments.
            model = bundle.getParcelable("model");
            childBeans = bundle.getParcelableArrayList("childBeans");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; onDataEmpty receives nothing outside that
        // window.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_search_service, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("增值服务", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.mipmap.btn_nav_add);
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0,DisplayUtil.dp(_mActivity,1), ResourceUtil.getResourceColor(R.color.color_f0f0f0,_mActivity),DisplayUtil.dp(_mActivity,16),DisplayUtil.dp(_mActivity,16)));
        // Scoped to this fragment, so the view model and its LiveData last as long as this screen.
        mViewModel = ViewModelProviders.of(this).get(ServiceListViewModel.class);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // orgId comes from the "syyl" preferences store, so the list is limited to the stored
        // organisation and to the member's name.
        param.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        param.put("memberName", model.getName());
        mAdapter = new ServiceListAdapter(new DiffUtil.ItemCallback<ServiceListModel.RecordsBean>() {
            // Rows match by id, but contents count as equal only for the same object, so any newly
            // loaded instance of a record is rebound.
            @Override
            public boolean areItemsTheSame(ServiceListModel.RecordsBean oldItem, ServiceListModel.RecordsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(ServiceListModel.RecordsBean oldItem, ServiceListModel.RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, _mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mViewModel.getServiceListLiveData().observe(this, new Observer<PagedList<ServiceListModel.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<ServiceListModel.RecordsBean> recordsEntities) {
                // Any delivered list, even an empty one, undoes the empty state set by
                // onDataEmpty.
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.submitList(recordsEntities);
            }
        });
        mAdapter.setOnItemClickListener(new ServiceListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, ServiceListModel.RecordsBean bean) {
                // A null or empty menu list goes straight to the no-permission toast.
                if(childBeans !=null && childBeans.size()>0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean : childBeans) {
                        if (childBean.getName().equals("增值服务详情")) {
                            descClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("menuBean", childBean);
                            bundle.putParcelable("model", bean);
                            start(ServiceDetailFrag.getInstance(bundle));
                        }
                    }
                    if(!descClick){
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                }else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });
        // Pushed last, once the adapter and observer exist, so the paged list this query yields
        // has somewhere to go.
        mViewModel.getParamsLiveData().setValue(param);

        // The add screen gets the same member under the key "bean".
        mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("bean",model);
                start(AddServiceFrag.getInstance(bundle));
            }
        });
    }

    /**
     * Delivered on the main thread because it changes views. Messages of any type other than 13
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model){
        if(model.getType() == 13){
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        }
    }


    @Override
    public boolean isCanSwipeBack() {
        return true;
    }

    /**
     * Releases the bound views and the EventBus registration made in initChildView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
