/*
 * Shows the detail messages of one message template type as a paged pull-to-refresh list, and
 * opens an assessment or leave screen for a tapped message when the stored permission menu allows
 * it. The caller's Bundle supplies a MessageBean.RecordsBean under "bean", which is read in
 * onAttach. Its template type id becomes the only request parameter in mParams. Views, the view
 * model and the adapter are set up in initChildView, while the observers, the first load and the
 * click handler are attached later in onEnterAnimationEnd. An EventBus subscription, registered
 * with the view and dropped in onDestroy, swaps the list for an empty state.
 */
package com.aldemex.sy.care.org.ui.fragment.message;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.JsonConvertUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.MessageDescAdapter;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.MessageBean;
import com.aldemex.sy.care.org.model.MessageDetailBean;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.assess.ApartmentAssessFrag;
import com.aldemex.sy.care.org.ui.fragment.assess.AssessFrag;
import com.aldemex.sy.care.org.ui.fragment.qingjia.QingJiaListFrag;
import com.aldemex.sy.care.org.viewmodel.MessageViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageDescFrag extends BaseFrag {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private Unbinder mUnbinder;
    /**
     * Set in onAttach from the arguments. initChildView dereferences it, so the fragment must be
     * created with a bundle that carries "bean".
     */
    private MessageBean.RecordsBean bean;
    /**
     * Holds only templateTypeId, and the same map is posted both for the first load and for every
     * refresh.
     */
    private Map<String, Object> mParams = new HashMap<>();
    private MessageDescAdapter mAdapter;
    private MessageViewModel mViewModel;
    /**
     * Permission menu entries, parsed again on each item click. When the parsed data is null, this
     * keeps its previous value, which may still be null.
     */
    private List<PermissionsMenuBean.DataBean.RecordsBean> menuRecords;
    private boolean assessClick, leaveClick, apartmentAssessClick;

    /**
     * Factory that expects a Bundle holding the message under the key "bean", which is how
     * MessageFrag calls it.
     */
    public static MessageDescFrag getInstance(Bundle bundle) {
        MessageDescFrag fragment = new MessageDescFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = bundle.getParcelable("bean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onDataEmpty receives events while the
        // fragment exists.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_apartment_wait_assess, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle(bean.getTemplateTypeName(), R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);
        setUnderLineColor(R.color.color_e1e1e1);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_ff8045));
        mParams.put("templateTypeId", bean.getTemplateTypeId());
        initView();
        return view;
    }

    private void initView() {
        mViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(_mActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, LinearLayoutManager.HORIZONTAL, 16, ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), 16, 16));
        // Two items count as the same when their ids compare equal with ==. Their contents count
        // as the same only when both are the same object reference.
        mAdapter = new MessageDescAdapter(new DiffUtil.ItemCallback<MessageDetailBean.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(MessageDetailBean.RecordsBean oldItem, MessageDetailBean.RecordsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(MessageDetailBean.RecordsBean oldItem, MessageDetailBean.RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, _mActivity);
        mRecyclerView.setAdapter(mAdapter);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner switched on here is switched off again at the top of refresh, so it
                // is not held until new data arrives.
                swipeLayout.setRefreshing(true);
                refresh();
            }
        });
    }

    private void refresh() {
        swipeLayout.setRefreshing(false);
        // Posting the unchanged map again is the reload request, the same one made for the first
        // load in onEnterAnimationEnd.
        mViewModel.getParamsLiveData().setValue(mParams);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // Each error string from the view model is shown as a short toast.
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        mViewModel.getMessageDescLD().observe(this, new Observer<PagedList<MessageDetailBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<MessageDetailBean.RecordsBean> recordsBeans) {
                // Each delivered list brings the list view back, undoing any empty state that
                // onDataEmpty set.
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.submitList(recordsBeans);
            }
        });


        mViewModel.getParamsLiveData().setValue(mParams);

        mAdapter.setOnItemClickListener(new MessageDescAdapter.OnItemClickListener() {
            @Override
            public void onClick(MessageDetailBean.RecordsBean item) {
                // The permission JSON is read from the "syyl" preferences and parsed on every tap,
                // so a menu stored after this screen opened still applies.
                String data = SPUtils.getInstance("syyl").getString("permissions");
                PermissionsMenuBean menuBean = JsonConvertUtil.fromJson(data, PermissionsMenuBean.class);
                if (menuBean.getData() != null) {
                    menuRecords = menuBean.getData().getRecords();
                }
                // Routing: "evluationModule" checks the "评估" entry and passes the business type,
                // so type 4 leads to the apartment assessment screen. "vacateModule" checks "请假长者"
                // with type 0.
                if (item.getJumpName().equals("evluationModule")) {
                    if (item.getBusinessType() == 4) {
                        checkPermission("评估", apartmentAssessClick, item.getBusinessType());
                    } else {
                        checkPermission("评估", assessClick, item.getBusinessType());
                    }
                } else if (item.getJumpName().equals("vacateModule")) {
                    checkPermission("请假长者", leaveClick, 0);
                } else if (item.getJumpName().equals("maintainModule")) {

                }


            }
        });
    }

    /**
     * matched is a by-value copy. Setting it marks a match for this call only and never changes the
     * caller's field.
     */
    private void checkPermission(String key, boolean matched, int type) {
        if (menuRecords != null && menuRecords.size() > 0) {
            // Every entry whose name equals key starts a screen, so two matching entries would
            // start two screens. The matched entry is passed along as "menuBean".
            for (PermissionsMenuBean.DataBean.RecordsBean bean : menuRecords) {
                if (bean.getName().equals(key)) {
                    matched = true;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("menuBean", bean);
                    // For example, key "评估" with type 2 opens AssessFrag and with type 4 opens
                    // ApartmentAssessFrag. "请假长者" opens QingJiaListFrag whatever the type.
                    if (key.equals("评估") && type != 4) {
                        start(AssessFrag.getInstance(bundle));
                    } else if (key.equals("评估") && type == 4) {
                        start(ApartmentAssessFrag.getInstance(bundle));
                    } else if (key.equals("请假长者")) {
                        start(QingJiaListFrag.getInstance(bundle));
                    }

                }
            }

            // The same no-permission toast appears when no entry matched and, in the else branch,
            // when the menu list is null or empty.
            if (!matched) {
                ToastUtils.showShort("您暂无权限操作，请联系管理员");
            }

        } else {
            ToastUtils.showShort("您暂无权限操作，请联系管理员");

        }
    }

    /**
     * Receives EventModel posts on the main thread. Only type 57 has an effect: it hides the list
     * and shows the empty layout with a no-messages text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        if (model.getType() == 57) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无消息");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings and ends the EventBus subscription taken in initChildView.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);

    }
}
