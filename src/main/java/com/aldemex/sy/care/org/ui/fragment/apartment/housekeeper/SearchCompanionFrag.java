/*
 * Lets the user search travel-companion records by member name, and opens a record's detail screen
 * if the menu permissions passed in allow it. Each change to the search text edits a shared
 * parameter map (organisation id, name filter, page size) and publishes it through the view
 * model's parameter LiveData. The view model's paged list LiveData is observed, and each list it
 * emits goes to a diffing adapter. An EventBus event of type 2 replaces the list with the empty
 * layout, and the next paged list brings the list back. The orgId entry, the observers and the
 * item click handler are all set up only after the enter animation ends.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.housekeeper;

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
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.TravelCompanionAdapter;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.TravelCompanionBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.HouseKeeperViewModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchCompanionFrag extends BaseFrag {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText mEtSearch;

    /** 重置按钮 */
    @BindView(R.id.clear)
    ImageView mClear;
    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;

    private Unbinder mUnbinder;
    /**
     * Latest text from the search box, kept so the keyboard search action can republish it without
     * reading the field again.
     */
    private String mSearchKey;
    private HouseKeeperViewModel mViewModel;
    private TravelCompanionAdapter mAdapter;
    /** 搜索参数 */
    private Map<String, Object> param = new WeakHashMap<>();
    /**
     * Menu entries from the "childBeans" argument. The item click handler opens the detail screen
     * only when one of them is named "出行陪伴详情". Stays null when no arguments were set, and null
     * counts as having no permission.
     */
    private ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX>
            childBeans;
    /**
     * Set to true when a matching detail menu entry is found on an item click, and never cleared.
     * After that, later clicks skip the no-permission toast.
     */
    private boolean descClick;

    public static SearchCompanionFrag getInstance(Bundle bundle) {
        SearchCompanionFrag frag = new SearchCompanionFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getParcelableArrayList returns null when the key is absent, so childBeans stays null
            // in that case as well.
            childBeans = bundle.getParcelableArrayList("childBeans");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Registration has to happen before any events are posted for onDataEmpty to receive them.
        // onDestroy unregisters this fragment again.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_search, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("出行陪伴", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        //初始化RecyclerView
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity,
                0, DisplayUtil.dp(_mActivity, 1), ResourceUtil
                .getResourceColor(R.color.color_f0f0f0, _mActivity),
                DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));

        // Scoped to this fragment, so this screen gets its own HouseKeeperViewModel instance.
        mViewModel = ViewModelProviders.of(this).get(HouseKeeperViewModel.class);

        mAdapter = new TravelCompanionAdapter(new DiffUtil.ItemCallback<TravelCompanionBean
                .RecordsBean>() {
            @Override
            public boolean areItemsTheSame(TravelCompanionBean.RecordsBean oldItem,
                                           TravelCompanionBean.RecordsBean newItem) {
                // Rows are matched by record id, so a record that is reloaded keeps its row
                // instead of being removed and inserted again.
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(TravelCompanionBean.RecordsBean oldItem,
                                              TravelCompanionBean.RecordsBean newItem) {
                // Contents count as unchanged only when both sides are the same object instance. A
                // reloaded page with equal data is still rebound.
                return oldItem == newItem;
            }
        }, _mActivity);
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The keyboard is opened only once the enter animation has finished, together with the
        // rest of the setup below.
        ResourceUtil.showSoftInputFromWindow(_mActivity, mEtSearch);
        mViewModel.getCompanionListLD().observe(this, new Observer<PagedList<TravelCompanionBean
                .RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<TravelCompanionBean.RecordsBean> recordsBeans) {
                // Any new page list, even an empty one, hides the empty layout; only the type 2
                // event in onDataEmpty shows it.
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

        // orgId stays in the map for the life of the fragment. The text handlers only add or
        // remove memberName and size.
        param.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));

        mAdapter.setOnItemClickListener(new TravelCompanionAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, TravelCompanionBean.RecordsBean model) {
                // Permission check: a null or empty menu list, or a list with no entry named
                // "出行陪伴详情", leads to the no-permission toast instead of navigation.
                if (childBeans != null && childBeans.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX
                            childBean : childBeans) {
                        if (childBean.getName().equals("出行陪伴详情")) {
                            // The search screen is popped before the detail screen is started. The
                            // matching menu entry and the clicked record are passed as "menuBean"
                            // and "model".
                            pop();
                            descClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("menuBean", childBean);
                            bundle.putParcelable("model", model);
                            start(TravelCompanionDescFrag.getInstance(bundle));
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
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onInputChange(CharSequence editable, int start, int before, int count) {
        // mClear is shown only while the box has text. This lets the clear button act as a reset.
        mSearchKey = editable.toString();
        mClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);

        // Example: typing "Li" publishes orgId, memberName "Li" and size 15. Deleting back to
        // empty removes memberName and size but still publishes, so the list reloads filtered by
        // orgId alone.
        if (!TextUtils.isEmpty(mSearchKey)) {
            param.put("memberName", mSearchKey);
            param.put("size", 15);
            mViewModel.getParamsLiveData().setValue(param);
            // Jumps back to the first row so the results of the new query start at the top.
            mRecyclerView.scrollToPosition(0);

        } else {
            param.remove("memberName");
            param.remove("size");
            mViewModel.getParamsLiveData().setValue(param);
            mRecyclerView.scrollToPosition(0);
        }
    }

    @OnEditorAction(R.id.et_search)
    boolean onSearchKeyPressed(TextView textView, int i, KeyEvent keyEvent) {
        // 按下搜索键时，加载列表内容
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput();
            // With an empty key nothing is published, but the search action is still consumed and
            // the keyboard is still hidden.
            if (!TextUtils.isEmpty(mSearchKey)) {
                param.put("size", 15);
                param.put("memberName", mSearchKey);
                mViewModel.getParamsLiveData().setValue(param);
                mRecyclerView.scrollToPosition(0);
            }
            // Returning true consumes the search action. Any other action returns false and keeps
            // its default handling.
            return true;
        }
        return false;
    }

    @OnClick(R.id.clear)
    void clear() {
        // Clearing the text fires onInputChange with an empty string, which removes the name
        // filter and reloads the list.
        mEtSearch.setText("");
        mClear.setVisibility(View.GONE);
    }

    @OnClick(R.id.cancel)
    void cancel() {
        hideSoftInput();
        pop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model){
        if(model.getType() == 2){
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        }
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view bindings are released here and the EventBus registration made in initChildView
        // is removed.
        hideSoftInput();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }
}
