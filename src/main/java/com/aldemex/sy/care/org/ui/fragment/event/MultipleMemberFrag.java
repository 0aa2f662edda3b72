/*
 * Lets the user pick several members from a paged, searchable list and hands the picked list back
 * to the caller. The incoming selection is read from the arguments under "memberList" in onAttach
 * and given to the adapter, and item clicks add to or remove from it. The right-hand title text
 * shows its size and, when clicked, returns it as the fragment result before popping. Loading,
 * list and error data come from MemberViewModel LiveData observed in onEnterAnimationEnd, and each
 * post of the query map mParams to the params LiveData asks for a new query. An EventBus
 * subscription, registered in initChildView and dropped in onDestroy, switches the screen to its
 * empty view.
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
import com.aldemex.sy.care.org.adapter.MultipleMemberListAdapter;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.MemberListBean.RecordsBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.MemberViewModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultipleMemberFrag extends BaseFrag {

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
    private Unbinder mUnbinder;
    private MemberViewModel mViewModel;
    private MultipleMemberListAdapter mAdapter;
    /**
     * Query filters posted to the view model. It holds orgId and memberStatus from setup, plus a
     * "name" key only while the search box has text. The same map instance is posted on every
     * change.
     */
    private Map<String, Object> mParams = new WeakHashMap<>();
    /**
     * Current selection. It is null when there are no arguments or no list under "memberList"; the
     * setup code checks for null before reading its size.
     */
    private ArrayList<RecordsBean> selectBean;
    /**
     * Last text seen in the search box, read again when the search key is pressed.
     */
    private String mSearchKey;

    /**
     * Builds the fragment with the given bundle as its arguments; the preselected members go under
     * "memberList".
     */
    public static MultipleMemberFrag getInstance(Bundle bundle) {
        MultipleMemberFrag frag = new MultipleMemberFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read here, before initChildView labels the done text and onEnterAnimationEnd builds the
        // adapter from this list.
        Bundle arguments = getArguments();
        if (arguments != null) {
            selectBean = arguments.getParcelableArrayList("memberList");
        }
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroy keeps onDataEmpty receiving events for
        // the whole life of the fragment.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_preview_assess, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        setTitle("选择长者", R.color.color_333333, true);
        mViewModel = ViewModelProviders.of(this).get(MemberViewModel.class);
        mEtSearch.setHint("请输入长者姓名搜索");
        mRightText.setVisibility(View.VISIBLE);
        // The done text starts unclickable and is enabled only when a selection exists. For
        // example, two preselected members give "完成(2)" in the highlight colour, while none gives
        // "完成(0)" in grey.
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
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));
        // Items are matched by member id. Contents count as unchanged only when both are the same
        // object instance, so a reloaded page made of new objects rebinds its rows.
        mAdapter = new MultipleMemberListAdapter(new DiffUtil.ItemCallback<RecordsBean>() {
            @Override
            public boolean areItemsTheSame(RecordsBean oldItem, RecordsBean newItem) {
                return oldItem.getMemberId() == newItem.getMemberId();
            }

            @Override
            public boolean areContentsTheSame(RecordsBean oldItem, RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, _mActivity, selectBean);
        mRecyclerView.setAdapter(mAdapter);
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                // isShow is unboxed, so the loading LiveData must never carry null here.
                if (isShow) {
                    showDialog();
                } else {
                    hideDialog();
                }
            }
        });
        mViewModel.getRecordListLiveData().observe(this, new Observer<PagedList<RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<RecordsBean> recordsBeans) {
                // Each new paged list hides the empty view that onDataEmpty may have shown and
                // brings the list back.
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
        mAdapter.setOnItemClickListener(new MultipleMemberListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, RecordsBean model) {
                // Toggles the tapped member. Deselecting clears its flag and removes the selection
                // entries with the same member id, compared with ==. Selecting sets the flag and
                // appends the model.
                boolean select = model.isSelect();
                if (select) {
                    model.setSelect(false);
                    for (int i = 0; i < selectBean.size(); i++) {
                        if (selectBean.get(i).getMemberId() == (model.getMemberId())) {
                            selectBean.remove(selectBean.get(i));
                        }
                    }
                } else {
                    model.setSelect(true);
                    selectBean.add(model);
                }
                mAdapter.setSelectList(selectBean);
                // A full refresh redraws every visible row, so each row's chosen state matches the
                // edited selection.
                mAdapter.notifyDataSetChanged();
                // Example: with one member selected, tapping another makes the size 2 and shows
                // "完成(2)", clickable and highlighted. Deselecting both falls back to "完成(0)" in
                // grey, unclickable.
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
        // orgId comes from the shared-preferences store "syyl", and memberStatus is fixed at 0.
        // Posting the map here starts the first load.
        mParams.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mParams.put("memberStatus", 0);
        mViewModel.getParamsLiveData().setValue(mParams);
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the selection under the same "memberList" key the fragment reads its
                // arguments from, with result code -1, then leaves the screen.
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("memberList", selectBean);
                setFragmentResult(-1, bundle);
                pop();
            }
        });
        // Needed because setting a click listener makes the view clickable, which would enable the
        // done text even with an empty selection.
        mRightText.setClickable(selectBean != null && selectBean.size() > 0);
    }

    @OnTextChanged(value = R.id.search, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onInputChange(CharSequence text, int start, int before, int count) {
        // Every keystroke queries again. Non-empty text sets "name", and empty text removes it so
        // the unfiltered list returns. Both cases scroll back to the top.
        mSearchKey = text.toString();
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

    @SuppressWarnings("unused")
    @OnEditorAction(R.id.search)
    boolean onSearchKeyPressed(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed (returns true), and other actions return false so
        // default handling runs. The search action posts the current key again, which the text
        // handler has normally applied already.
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
    public void onDataEmpty(EventModel model) {
        // Only events of type 0x30 switch this screen to the empty state; other types are ignored.
        if (model.getType() == 0x30) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view bindings and drops the EventBus registration made in initChildView.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
