/*
 * Shows a searchable, paged list of the organisation's employees and lets the user tick several of
 * them, then returns the ticked ones to the caller. An initial selection arrives in the arguments
 * under "employeeList" and is kept in selectBean, which is shared with the adapter and counted on
 * the "完成(n)" right-hand title button. Tapping that button hands the list back under the same key
 * and pops the fragment. Typing in the search box edits a shared query map and pushes it into the
 * view model's params LiveData, which drives the paged record LiveData observed here. An EventBus
 * event of type 47 switches the screen to the empty-state view.
 */
package com.aldemex.sy.care.org.ui.fragment.event;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.ruffian.library.widget.RLinearLayout;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.MultipleEmployeeListAdapter;
import com.aldemex.sy.care.org.model.EmployeeBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.EmployeeViewModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择员工界面
 */
public class MultipleEmployeeFrag extends BaseFrag {

    @BindView(R.id.searchContainer)
    RLinearLayout mSearchContainer;
    @BindView(R.id.search)
    EditText mEtSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;

    /**
     * Holds the query parameters sent to the view model. The same map instance is edited and set
     * again after every change. It carries orgId, memberStatus and, while there is search text,
     * name.
     */
    private Map<String, Object> mParams = new WeakHashMap<>();
    private EmployeeViewModel mViewModel;
    private MultipleEmployeeListAdapter mAdapter;
    private Unbinder mUnbinder;
    private String mSearchKey;

    /**
     * The currently ticked employees. The list starts empty, may be replaced by the list passed in
     * the arguments, and is handed both to the adapter and back to the caller.
     */
    private ArrayList<EmployeeBean.RecordsBean> selectBean = new ArrayList<>();

    /**
     * Attaches the given bundle; its "employeeList" entry becomes the preselection.
     */
    public static MultipleEmployeeFrag getInstance(Bundle bundle) {
        MultipleEmployeeFrag employeeSearchFrag = new MultipleEmployeeFrag();
        employeeSearchFrag.setArguments(bundle);
        return employeeSearchFrag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getParcelableArrayList returns null when the key is absent, so selectBean can be
            // null from this point on. The view setup below checks for that case.
            selectBean = arguments.getParcelableArrayList("employeeList");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the empty-data event can reach the
        // fragment between those two calls.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_preview_assess, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        setTitle("选择员工", R.color.color_333333, true);
        mViewModel = ViewModelProviders.of(this).get(EmployeeViewModel.class);
        mEtSearch.setHint("请输入员工姓名搜索");
        // The done button is always shown, but it is clickable and highlighted only while the
        // selection is non-empty. For example, two preselected employees give "完成(2)" in the
        // ff8045 colour.
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setClickable(false);
        if (selectBean != null && selectBean.size() > 0) {
            mRightText.setText("完成(" + selectBean.size() + ")");
            mRightText.setClickable(true);
            mRightText.setTextColor(getResources().getColor(R.color.color_ff8045));
        } else {
            mRightText.setText("完成(0)");
            mRightText.setTextColor(getResources().getColor(R.color.color_cccccc));
        }
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The adapter, the observers and the first query are all created after the enter animation
        // ends, not in initChildView.
        setupRecyclerView();
        mAdapter = new MultipleEmployeeListAdapter(new DiffUtil.ItemCallback<EmployeeBean.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(EmployeeBean.RecordsBean oldItem, EmployeeBean.RecordsBean newItem) {
                // Two rows are the same item when their ids match. Their contents count as
                // unchanged only when they are the same object, so a new instance is always
                // rebound.
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(EmployeeBean.RecordsBean oldItem, EmployeeBean.RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, _mActivity,selectBean);
        mRecyclerView.setAdapter(mAdapter);
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                if (isShow) showDialog();
                else hideDialog();
            }
        });
        mViewModel.getRecordListLiveData().observe(this, new Observer<PagedList<EmployeeBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<EmployeeBean.RecordsBean> recordsBeans) {
                // Any newly delivered page list hides the empty view again, which undoes an
                // earlier type 47 event.
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.submitList(recordsBeans);

            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        mAdapter.setOnItemClickListener(new MultipleEmployeeListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int adapterPosition, EmployeeBean.RecordsBean model) {
                // Toggles the tapped row. An unselected row is flagged and appended to selectBean.
                // A selected row is unflagged, and entries with the same id are removed from
                // selectBean.
                boolean isSelect = model.isSelect();
                if (!isSelect){
                    model.setSelect(true);
                    selectBean.add(model);
                }else {
                    model.setSelect(false);
                    for (int i = 0; i < selectBean.size(); i++) {
                        if (selectBean.get(i).getId() == model.getId()){
                            selectBean.remove(selectBean.get(i));
                        }
                    }
                }
                // The whole list is redrawn after each toggle, and then the done button follows
                // the new size. For example, removing the last selected employee turns it back
                // into an unclickable, grey "完成(0)".
                mAdapter.setSelectList(selectBean);
                mAdapter.notifyDataSetChanged();
                if (selectBean.size() > 0) {
                    mRightText.setClickable(true);
                    mRightText.setTextColor(getResources().getColor(R.color.color_ff8045));
                    mRightText.setText("完成(" + selectBean.size() + ")");
                } else {
                    mRightText.setClickable(false);
                    mRightText.setText("完成(0)");
                    mRightText.setTextColor(getResources().getColor(R.color.color_cccccc));
                }
            }
        });
        // The first query uses the organisation id stored in the "syyl" preferences and
        // memberStatus 0. Setting the params LiveData is what starts the load.
        mParams.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mParams.put("memberStatus", 0);
        mViewModel.getParamsLiveData().setValue(mParams);
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection goes back under the same "employeeList" key that onAttach reads,
                // with result code -1, and then the fragment pops itself.
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("employeeList", selectBean);
                setFragmentResult(-1, bundle);
                pop();
            }
        });
        // setOnClickListener makes a view clickable, so clickability is set again here from the
        // current selection.
        mRightText.setClickable(selectBean != null && selectBean.size() > 0);
    }

    @OnTextChanged(R.id.search)
    void onInputChange(CharSequence sequence, int start, int before, int count) {
        // Every text change sets the params again. Non-empty text sets "name", and clearing the
        // box removes it so the full list returns. Both branches scroll back to the top.
        mSearchKey = sequence.toString();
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

    @OnEditorAction(R.id.search)
    boolean onSearchKeyPressed(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is consumed by returning true; other actions go on to default
        // handling. The keyboard is hidden in every search case, but the query is sent again only
        // when the key is non-empty.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput();
            if (!TextUtils.isEmpty(mSearchKey)) {
                mParams.put("name", mSearchKey);
                mViewModel.getParamsLiveData().setValue(mParams);
                mRecyclerView.scrollToPosition(0);
            }
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel event) {
        // Only events of type 47 change the UI. Delivery happens on the main thread, so the views
        // can be touched directly.
        if (47 == event.getType()){
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        }
    }

    private void setupRecyclerView() {
        // Adds a divider built from a 1dp size, the f0f0f0 colour and two 16dp values, each
        // converted to pixels for this activity.
        RecyclerView.ItemDecoration itemDecoration = new CustomRecyclerViewDivider(_mActivity, 0, DisplayUtil.dp(_mActivity, 1),
                ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16));
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings and the EventBus subscription made in initChildView.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
