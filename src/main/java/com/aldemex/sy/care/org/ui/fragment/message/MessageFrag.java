/*
 * Lists message summaries in a pull-to-refresh list and opens MessageDescFrag for the tapped one.
 * The view model's message LiveData feeds both the adapter and mData, which is the list the click
 * handler indexes, so a position refers to the same record in both. Views are set up in
 * initChildView, and the observers and first fetch are added in onEnterAnimationEnd. The list is
 * fetched again whenever the fragment becomes visible.
 */
package com.aldemex.sy.care.org.ui.fragment.message;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.MessageAdapter;
import com.aldemex.sy.care.org.model.MessageBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.MessageViewModel;

import java.util.ArrayList;
import java.util.List;

public class MessageFrag extends BaseFrag {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private Unbinder mUnbinder;
    private MessageAdapter mAdapter;
    private MessageViewModel mViewModel;
    /**
     * Starts empty and is replaced by reference, not copied into, whenever the view model delivers
     * a list.
     */
    private List<MessageBean.RecordsBean> mData = new ArrayList<>();

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_message, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("消息中心", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);
        setUnderLineColor(R.color.color_e1e1e1);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_ff8045));
        initView();
        return view;
    }

    private void initView() {
        mViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, 1, ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), 16, 16));
        // The adapter starts with the empty mData list, and later lists arrive through setNewData.
        mAdapter = new MessageAdapter(R.layout.item_message_frag, mData);
        mRecyclerView.setAdapter(mAdapter);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeLayout.setRefreshing(true);
                refresh();
            }
        });
    }

    private void refresh() {
        // The spinner is cleared before the fetch is requested, so it shows only for a moment.
        swipeLayout.setRefreshing(false);
       mViewModel.getMessageList();
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        mViewModel.getMessage().observe(this, new Observer<List<MessageBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable List<MessageBean.RecordsBean> recordsBeans) {
                // Pointing mData at the same list just handed to the adapter keeps click positions
                // in step with the rows on screen.
                mData = recordsBeans;
                mAdapter.setNewData(recordsBeans);
            }
        });
        mViewModel.getMessageList();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!TextUtils.isEmpty(mData.get(position).getNoticeContent())){

                }
                // The tapped record is passed under "bean", the key MessageDescFrag reads in
                // onAttach, and that screen is then started.
                Bundle bundle = new Bundle();
                bundle.putParcelable("bean", mData.get(position));
                start(MessageDescFrag.getInstance(bundle));


            }
        });


    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        mViewModel.getMessageList();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the view binding is released here, because this fragment has no EventBus
        // registration.
        mUnbinder.unbind();
    }
}
