/*
 * Shows the follow-up records of one leave entry that arrives as a Parcelable under "bean".
 * initChildView inflates the layout and sets up the title bar, and the rest waits for the enter
 * animation. At that point the header is filled from bean, a paged adapter is attached, and
 * observers are placed on the view model's loading, record-list and error LiveData. The query then
 * starts by posting leaveManagerId = bean id to the params LiveData. The add button opens
 * AddFollowRecordFrag with the same bean, and EventBus events of type 20 rerun the query while
 * type 21 switches to the empty view.
 */
package com.aldemex.sy.care.org.ui.fragment.qingjia;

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

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.FollowQJRecordAdapter;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.FollowQJReacordBean;
import com.aldemex.sy.care.org.model.QinJiaDetailBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.home.AddFollowRecordFrag;
import com.aldemex.sy.care.org.viewmodel.QJFollowRecordViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowQJRecordFrag extends BaseFrag {

    @BindView(R.id.customerIcon)
    ImageView customerIcon;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.customerAge)
    TextView customerAge;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.phone)
    TextView phone;
    private Unbinder unbinder;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;
    @BindView(R.id.emptyText)
    TextView mEmptyText;

    private QJFollowRecordViewModel mViewModel;
    private FollowQJRecordAdapter mAdapter;

    /**
     * The request parameters, reused for every reload; LiveData.setValue notifies observers again
     * even when the map is unchanged.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();
    /**
     * Collects the records of every emitted list; it is also handed to the adapter's constructor.
     */
    private List<FollowQJReacordBean.RecordsBean> list = new ArrayList<>();

    /**
     * Read from the arguments in onAttach; the header, the query id and the add-record screen all
     * use it.
     */
    private QinJiaDetailBean bean;

    /**
     * The bundle is kept as the fragment's arguments, which the framework restores when the
     * fragment is recreated, so bean can be read again in onAttach.
     */
    public static FollowQJRecordFrag getInstance(Bundle bundle) {
        FollowQJRecordFrag fragment = new FollowQJRecordFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read here so that bean is set before onEnterAnimationEnd uses it; without arguments it
        // stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = bundle.getParcelable("bean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView, so a rebuilt view registers again.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_follow_record, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitle("跟进记录", R.color.color_333333, true);
        mUnderLine.setVisibility(View.VISIBLE);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.mipmap.btn_nav_add);
        return view;
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Scoped to this fragment, so the same view model instance is returned while the fragment
        // lives, including across configuration changes.
        mViewModel = ViewModelProviders.of(this).get(QJFollowRecordViewModel.class);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity,
                LinearLayoutManager.HORIZONTAL,
                DisplayUtil.dp(_mActivity, 1),
                ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity),
                DisplayUtil.dp(_mActivity, 51),
                DisplayUtil.dp(_mActivity, 16)));

        phone.setVisibility(View.GONE);
        ivStatus.setVisibility(View.VISIBLE);
        ivSex.setVisibility(View.VISIBLE);
        name.setText(bean.getName());
        customerAge.setText(bean.getAge() + "岁");
        // Sex 1 picks the male icons and any other value the female ones; status 0 shows the
        // applied icon and any other status the on-leave icon.
        ivSex.setImageResource(bean.getSex() == 1 ? R.mipmap.icon_sex_man : R.mipmap.icon_sex_woman);
        customerIcon.setImageResource(bean.getSex() == 1 ? R.mipmap.icon_yuding_man : R.mipmap.icon_yuding_woman);
        ivStatus.setImageResource(bean.getStatus() == 0 ? R.mipmap.icon_yishenqing : R.mipmap.icon_qingjiazhong);
        // Items match by id, but contents count as the same only for the same object, so a record
        // with the same id in a new object is rebound.
        mAdapter = new FollowQJRecordAdapter(new DiffUtil.ItemCallback<FollowQJReacordBean.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(FollowQJReacordBean.RecordsBean oldItem, FollowQJReacordBean.RecordsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(FollowQJReacordBean.RecordsBean oldItem, FollowQJReacordBean.RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, list);
        mRecyclerView.setAdapter(mAdapter);

        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only false hides the dialog; true is ignored here.
                if (!aBoolean)
                    hideDialog();
            }
        });

        mViewModel.getRecordListLiveData().observe(this, new Observer<PagedList<FollowQJReacordBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<FollowQJReacordBean.RecordsBean> recordsBeans) {
                // Each emitted paged list hides the empty view and replaces the adapter's data
                // through submitList; the same records are also appended to list.
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                list.addAll(recordsBeans);
                mAdapter.submitList(recordsBeans);
            }
        });

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });

        // Posting the params starts the load, and the results come back through the record-list
        // observer above.
        mParam.put("leaveManagerId", bean.getId());
        mViewModel.getParamsLiveData().setValue(mParam);

        mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add screen gets the same bean under "model" together with from = 1.
                Bundle bundle = new Bundle();
                bundle.putParcelable("model", bean);
                bundle.putInt("from", 1);
                start(AddFollowRecordFrag.getInstance(bundle));
            }
        });
    }

    /**
     * MAIN delivery lets the handler change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventModel model) {
        // Type 20 reloads with the unchanged params and scrolls to the top; type 21 shows the
        // empty view with its text; other types are ignored.
        if (model.getType() == 20) {
            mViewModel.getParamsLiveData().setValue(mParam);
            mRecyclerView.scrollToPosition(0);
        } else if (model.getType() == 21) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无记录");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the view goes, after the events that use them stop.
        // bean, list and the adapter stay with the fragment.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

}
