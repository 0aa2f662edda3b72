/*
 * Lists members (older people) of the stored organisation in a paged, searchable list and routes a
 * tapped member by the "from" argument. onEnterAnimationEnd shows a loading dialog and starts the
 * view model's fetch. It then attaches the adapter and observers and pushes the query map. Typing
 * in the search box updates that map and pushes it again, and the list scrolls back to the top. A
 * tap opens the assessment screen, opens the service search screen with the passed menu entries,
 * returns the member as a fragment result, or does nothing, depending on "from".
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
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.SelectOlderAdapter;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.SelectOlderModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.assess.AddAssessFrag;
import com.aldemex.sy.care.org.viewmodel.ZenZhiServiceViewModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class SelectOlderFrag extends BaseFrag {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private Unbinder mUnBinder;
    private ZenZhiServiceViewModel mViewModel;
    private String mSearchKey;
    /**
     * Selects the tap action: 1 opens AddAssessFrag, 2 opens SearchServiceFrag, 5 does nothing,
     * and any other value returns the member to the caller.
     */
    private int from;
    /**
     * Query shared by setup and search: orgId always, memberStatus only when from is 1, and name
     * while a search key is set.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();
    @BindView(R.id.search)
    EditText mEtSearch;
    private ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;

    public static SelectOlderFrag getInstance(Bundle bundle) {
        SelectOlderFrag frag = new SelectOlderFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt gives 0 for a missing key, so a bundle without "from" leads to the
            // return-a-result path.
            from = bundle.getInt("from");
            childBeans = bundle.getParcelableArrayList("childBeans");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_select_older, container, false);
        mUnBinder = ButterKnife.bind(this, view);
        mViewModel = ViewModelProviders.of(this).get(ZenZhiServiceViewModel.class);
        setTitle("选择长者", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0,DisplayUtil.dp(_mActivity,1), ResourceUtil.getResourceColor(R.color.color_f0f0f0,_mActivity),DisplayUtil.dp(_mActivity,16),DisplayUtil.dp(_mActivity,16)));
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a false value hides the dialog opened by showDialog below; true leaves it
                // on screen.
                if (!aBoolean) {
                    hideDialog();
                }
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        // The dialog is shown before the fetch starts, so the loading observer registered above
        // can close it.
        showDialog();
        mViewModel.getOlderList();

        final SelectOlderAdapter adapter = new SelectOlderAdapter(new DiffUtil.ItemCallback<SelectOlderModel.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(SelectOlderModel.RecordsBean oldItem, SelectOlderModel.RecordsBean newItem) {
                // Rows match by memberId, and contents count as equal only for the same object.
                return oldItem.getMemberId() == newItem.getMemberId();
            }

            @Override
            public boolean areContentsTheSame(SelectOlderModel.RecordsBean oldItem, SelectOlderModel.RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, _mActivity);
        mRecyclerView.setAdapter(adapter);
        mViewModel.getOlderListLiveData().observe(this, new Observer<PagedList<SelectOlderModel.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<SelectOlderModel.RecordsBean> recordsBeans) {
                adapter.submitList(recordsBeans);
            }
        });

        adapter.setOnItemClickListener(new SelectOlderAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, SelectOlderModel.RecordsBean bean) {
                Bundle bundle = new Bundle();
                // Assessment flow: the member goes under "model" with "where" set to 3.
                if (from == 1) {
                    bundle.putParcelable("model",bean);
                    bundle.putInt("where",3);
                    start(AddAssessFrag.getInstance(bundle));
                } else if(from == 2) {
                    bundle.putParcelable("model",bean);
                    bundle.putParcelableArrayList("childBeans",childBeans);
                    start(SearchServiceFrag.getInstance(bundle));
                }else if(from !=5){
                    bundle.putParcelable("data", bean);
                    // -1 is the value of Activity.RESULT_OK; the caller reads the member under
                    // "data" before this screen is popped.
                    setFragmentResult(-1, bundle);
                    pop();
                }
            }
        });
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        // With from = 1, memberStatus 1 is added to the query, so the assessment flow sees a
        // filtered list.
        if (from == 1) {
            mParam.put("memberStatus", 1);
        }
        mViewModel.getParamsLiveData().setValue(mParam);
    }

    @OnTextChanged(R.id.search)
    void onTextChange(CharSequence seq, int i, int i1, int i2) {
        mSearchKey = seq.toString().trim();
        if (mSearchKey.length() == 0) {
            mParam.remove("name");
            mViewModel.getParamsLiveData().setValue(mParam);
            mRecyclerView.scrollToPosition(0);
        } else {
            mParam.put("name", mSearchKey);
            mViewModel.getParamsLiveData().setValue(mParam);
            mRecyclerView.scrollToPosition(0);
        }
    }

    @OnEditorAction(R.id.search)
    boolean onSearchKeyPressed(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled here. The search runs only for a non-empty key,
        // and the keyboard is hidden in either case.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput();
            if (!TextUtils.isEmpty(mSearchKey)) {
                mParam.put("name", mSearchKey);
                mViewModel.getParamsLiveData().setValue(mParam);
                mRecyclerView.scrollToPosition(0);
            }
            // Returning true consumes the search action even when no query was pushed; other
            // actions return false and get default handling.
            return true;
        }
        return false;
    }

    /**
     * Releases the views bound in initChildView; this screen registers nothing with EventBus, so
     * there is nothing else to undo.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnBinder.unbind();
    }
}
