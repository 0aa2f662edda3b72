/*
 * Lists people waiting for assessment in a paged list, with waiting and total counts in a header,
 * and opens an assessment screen for a tapped row when the user's menu permissions allow it.
 * initChildView registers with EventBus, binds views, takes the permission menus from the parent
 * AssessFrag, sets up the paged adapter and requests the counts. onLazyInitView observes the
 * counts and the paged list, then sets the orgId query map on the ViewModel's param LiveData. The
 * same reload (counts, params, scroll to top) runs when the fragment is shown again or when an
 * EventBus event of type 27 arrives; type 31 swaps in the empty view.
 */
package com.aldemex.sy.care.org.ui.fragment.assess;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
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
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.WaitAssessAdapter;
import com.aldemex.sy.care.org.model.AssessOlderNumModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.WaitAssessModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.webview.WebViewFrag;
import com.aldemex.sy.care.org.viewmodel.AssessViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitAssessFrag extends BaseFrag {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;
    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.head)
    ConstraintLayout headView;
    @BindView(R.id.olderNum)
    TextView mOlderNum;
    @BindView(R.id.totalOlderNum)
    TextView mOlderTotalNum;

    /**
     * Set when a tap finds the detail permission; checked after the search to decide whether to
     * show the no-permission toast.
     */
    private boolean descClick = false;

    /**
     * Query parameters for the ViewModel. It holds only orgId, and the same map instance is set
     * again on every reload.
     */
    private Map<String, Object> mParams = new WeakHashMap<>();
    private AssessViewModel mViewModel;
    private Unbinder mUnbider;
    private WaitAssessAdapter adapter;
    /**
     * Menu tree from the parent AssessFrag. It is searched by name on each tap and passed on under
     * "isAdd".
     */
    private ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX> childMenus;


    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so events arrive for the fragment's whole
        // life, including while it is hidden.
        EventBus.getDefault().register(this);
        View rootView = inflater.inflate(R.layout.frag_wait_assess, container, false);
        mUnbider = ButterKnife.bind(this, rootView);
        headView.setVisibility(View.VISIBLE);
        mNavContainer.setVisibility(View.GONE);
        mViewModel = ViewModelProviders.of(this).get(AssessViewModel.class);
        // Both casts require this fragment to be hosted in AssessFrag and the parent's childMenus
        // to be an ArrayList.
        childMenus = (ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX>) ((AssessFrag) getParentFragment()).childMenus;
        // Thickness and insets are passed as raw numbers here, with no dp conversion.
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, 1,
                ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), 16, 16));
        // Rows are matched by id. Contents count as the same only when both are the same object,
        // so a reloaded record with an equal id is rebound.
        adapter = new WaitAssessAdapter(new DiffUtil.ItemCallback<WaitAssessModel.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(WaitAssessModel.RecordsBean oldItem, WaitAssessModel.RecordsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(WaitAssessModel.RecordsBean oldItem, WaitAssessModel.RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, _mActivity, 1);

        mRecyclerView.setAdapter(adapter);
        // The counts are requested here, but their observer is attached in onLazyInitView;
        // LiveData hands the latest value to an observer when it attaches.
        mViewModel.getWaitAssessOlderNum();

        return rootView;
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mViewModel.getWaitAssessNum().observe(this, new Observer<AssessOlderNumModel>() {
            @Override
            public void onChanged(@Nullable AssessOlderNumModel model) {
                mOlderNum.setText(String.valueOf(model.getWaitNum()));
                mOlderTotalNum.setText(String.valueOf(model.getTotalNum()));
            }
        });
        mViewModel.getWaitAssessListLD().observe(this, new Observer<PagedList<WaitAssessModel.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<WaitAssessModel.RecordsBean> recordsEntities) {
                // Any new page list hides the empty view that a type 31 event may have shown.
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                adapter.submitList(recordsEntities);
            }
        });
        adapter.setOnItemClickListener(new WaitAssessAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, WaitAssessModel.RecordsBean model) {
                // The user may open a row only if the parent passed menus: the code looks for the
                // list menu by name, then for its detail child, and each match builds the
                // arguments and opens a screen.
                if (childMenus != null && childMenus.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX childBean : childMenus) {
                        if (childBean.getName().equals("待评估列表")) {
                            List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> menus = childBean.getChildMenus();
                            if (menus != null && menus.size() > 0) {
                                for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX beanX : menus) {
                                    if (beanX.getName().equals("待评估详情")) {
                                        descClick = true;
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("memberId", model.getMemberId());
                                        bundle.putString("memberName", model.getMemberName());
                                        bundle.putInt("advisoryId", model.getAdvisoryId());
                                        bundle.putInt("from", 1);
                                        bundle.putInt("count", model.getEvaluationTimes());
                                        bundle.putInt("assessType", model.getEvaluationLx());
                                        bundle.putParcelable("menuBean", beanX);
                                        bundle.putParcelableArrayList("isAdd", childMenus);
                                        // A question template id selects the web view screen,
                                        // otherwise the native detail screen is opened. In this
                                        // branch the string put under "from" replaces the int 1
                                        // put above.
                                        if (model.getQuestionTemplateId() != null) {
                                            bundle.putLong("questionTemplateId", model.getQuestionTemplateId());
                                            bundle.putString("questionTemplateName", model.getQuestionTemplateName());
                                            bundle.putString("from", "七天精细化评估");
                                            ((AssessFrag) getParentFragment()).start(WebViewFrag.getInstance(bundle));
                                        } else {
                                            ((AssessFrag) getParentFragment()).start(AssessDetailFrag.getInstance(bundle));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // No detail menu was matched, so the user is shown the no-permission toast.
                    if (!descClick) {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                } else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });
        // orgId is read from the "syyl" preferences. Setting the param LiveData is the only step
        // in this fragment that requests the list.
        mParams.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mViewModel.getParamLiveData().setValue(mParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        // Type 27 repeats the reload that onHiddenChanged does.
        if (model.getType() == 27) {
            mViewModel.getWaitAssessOlderNum();
            mViewModel.getParamLiveData().setValue(mParams);
            mRecyclerView.scrollToPosition(0);
        } else if (model.getType() == 31) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the views first, then stops EventBus delivery.
        mUnbider.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, the counts and the list are reloaded and the list scrolls
        // back to its first row.
        if (!hidden) {
            mViewModel.getWaitAssessOlderNum();
            mViewModel.getParamLiveData().setValue(mParams);
            mRecyclerView.scrollToPosition(0);
        }
    }
}
