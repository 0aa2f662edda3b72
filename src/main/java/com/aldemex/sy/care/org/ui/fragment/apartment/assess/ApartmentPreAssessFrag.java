/*
 * Shows a paged, searchable list of apartment assessment records with pull-to-refresh, inside an
 * ApartmentAssessFrag parent. initChildView binds the views, gets the AssessViewModel and builds
 * the adapter. onLazyInitView then adds the LiveData observers and posts the query map with orgId,
 * which starts the first load. Typing, the keyboard search action, swipe refresh and EventBus
 * event type 53 all post the same mParams map again to reload. Event types 29 and 30 switch to the
 * empty view, and a tap opens the detail page only when the parent's menu tree holds the matching
 * permission entries.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.assess;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ruffian.library.widget.RLinearLayout;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.ApartmentAssessPreAdapter;
import com.aldemex.sy.care.org.model.ApartmentAssessPreBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.AssessViewModel;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公寓评估一览列表
 */
public class ApartmentPreAssessFrag extends BaseFrag {

    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    /**
     * Made visible only by onDataEmpty; each new paged list hides it again.
     */
    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Released in onDestroy.
     */
    private Unbinder mUnbider;
    private AssessViewModel mViewModel;
    private ApartmentAssessPreAdapter adapter;

    @BindView(R.id.searchContainer)
    RLinearLayout mSearchContainer;
    @BindView(R.id.search)
    EditText mEtSearch;

    /**
     * Latest search text, kept so the keyboard search action can reuse it.
     */
    private String mSearchKey;
    /**
     * The single query map posted on every reload; it holds "orgId" once onLazyInitView has run,
     * and holds "name" only while the search box is non-empty.
     */
    private Map<String, Object> mParams = new WeakHashMap<>();
    /**
     * Menu tree copied from the parent in initRefreshLayout; item taps search it for the detail
     * permission.
     */
    private List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX> childMenus;
    /**
     * Set true when a tap finds the detail entry; the no-permission toast shows only while it is
     * false.
     */
    private boolean descClick;

    public ApartmentPreAssessFrag() {
    }

    /**
     * Registers on EventBus before anything else so onDataEmpty can receive events. Binding must
     * come before swipeLayout is touched, and initRefreshLayout casts the parent to
     * ApartmentAssessFrag, so this fragment only works under that parent.
     */
    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_apartment_preview_assess, container, false);
        mUnbider = ButterKnife.bind(this, view);
        mNavContainer.setVisibility(View.GONE);
        // Scoped to this fragment, so the ViewModel outlives view recreation but belongs to this
        // list alone.
        mViewModel = ViewModelProviders.of(this).get(AssessViewModel.class);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_ff8045));
        initRefreshLayout();
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Each error message from the ViewModel becomes a short toast.
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        // Any new list, even an empty one, hides the empty view; the empty state comes only from
        // onDataEmpty events.
        mViewModel.getApartmentAssessPreLD().observe(this, new Observer<PagedList<ApartmentAssessPreBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<ApartmentAssessPreBean.RecordsBean> recordsBeans) {
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                adapter.submitList(recordsBeans);
            }
        });
        // Relies on the adapter built in initRefreshLayout. The lookup has two levels: first the
        // child menu named "评估一览列表", then its entry named "评估详情". On a match, the record and that
        // entry go into the bundle as "preModel" and "menuBean", and the parent starts
        // ApartmentAssessDescFrag. With no menus, or no match, a no-permission toast appears.
        adapter.setOnItemClickListener(new ApartmentAssessPreAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, ApartmentAssessPreBean.RecordsBean model) {
                if (childMenus != null && childMenus.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX childBean : childMenus) {
                        if (childBean.getName().equals("评估一览列表")) {
                            List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> menus = childBean.getChildMenus();
                            if (menus != null && menus.size() > 0) {
                                for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX beanX : menus) {
                                    if (beanX.getName().equals("评估详情")) {
                                        descClick = true;
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("preModel", model);
                                        bundle.putParcelable("menuBean", beanX);
                                        ((ApartmentAssessFrag) getParentFragment()).start(ApartmentAssessDescFrag.getInstance(bundle));
                                    }
                                }
                            }
                        }
                    }
                    if (!descClick) {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                } else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });
        // The org id comes from the "syyl" preferences; posting the map starts the first load.
        mParams.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mViewModel.getParamsLiveData().setValue(mParams);
    }

    private void initRefreshLayout() {
        childMenus = ((ApartmentAssessFrag) getParentFragment()).childMenus;
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refresh() clears the spinner right away, so it stops once the query is posted
                // rather than when data arrives.
                swipeLayout.setRefreshing(true);
                refresh();
            }
        });
        // Rows match by name with TextUtils.equals, so two null names count as the same row.
        // Contents match only by reference, so a reloaded object with the same name is still
        // rebound.
        adapter = new ApartmentAssessPreAdapter(new DiffUtil.ItemCallback<ApartmentAssessPreBean.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(ApartmentAssessPreBean.RecordsBean oldItem, ApartmentAssessPreBean.RecordsBean newItem) {
                return TextUtils.equals(oldItem.getName(), newItem.getName());
            }

            @Override
            public boolean areContentsTheSame(ApartmentAssessPreBean.RecordsBean oldItem, ApartmentAssessPreBean.RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, _mActivity);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Posts the unchanged map to force a reload and jumps back to the top.
     */
    private void refresh() {
        swipeLayout.setRefreshing(false);
        mViewModel.getParamsLiveData().setValue(mParams);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
    }

    /**
     * Fires on every keystroke. Non-empty text sets "name"; empty text removes it, so clearing the
     * box returns the unfiltered list. Typing "ab" posts twice, first with "a" and then with "ab".
     */
    @OnTextChanged(R.id.search)
    void onInputChange(CharSequence s, int start, int before, int count) {
        mSearchKey = s.toString();
        if (!TextUtils.isEmpty(mSearchKey)) {
            mParams.put("name", mSearchKey);
            mViewModel.getParamsLiveData().setValue(mParams);
            mRecyclerView.scrollToPosition(0);
        } else {
            mParams.remove("name");
            mViewModel.getParamsLiveData().setValue(mParams);
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Only IME_ACTION_SEARCH is consumed: it hides the keyboard and re-posts the current key if
     * there is one. Other actions return false, so the default handling runs.
     */
    @OnEditorAction(R.id.search)
    boolean onSearchKeyPressed(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput();
            if (!TextUtils.isEmpty(mSearchKey)) {
                mParams.put("name", mSearchKey);
                mViewModel.getParamsLiveData().setValue(mParams);
                mRecyclerView.scrollToPosition(0);
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Pairs with the bind and register done in initChildView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbider.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the view changes below run on the UI thread. Types 29 and
     * 30 show the empty view, 53 reloads, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        if (model.getType() == 29 || model.getType() == 30) {
            // 暂无数据
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        } else if (model.getType() == 53) {
            refresh();
        }
    }
}
