/*
 * Shows a paged list of elders in which the user can tick several entries, narrow the list with a
 * search box, and confirm the picks back to the opening fragment. Filtering works by putting
 * "orgId" and an optional "name" into one parameter map and setting it on the view model's params
 * LiveData; new pages arrive through the older-list LiveData and go to the adapter with
 * submitList. Selections are kept in a separate list, so picks made before a search reload are not
 * lost. The confirm button returns that list through setFragmentResult and pops this fragment.
 */
package com.aldemex.sy.care.org.ui.fragment.dynamic;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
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
import com.aldemex.sy.care.org.adapter.MultipleSelectOlderAdapter;
import com.aldemex.sy.care.org.model.SelectOlderModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.ZenZhiServiceViewModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class MultipleSelectOlderFrag extends BaseFrag {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.search)
    EditText mEtSearch;

    private Unbinder mUnBinder;
    private ZenZhiServiceViewModel mViewModel;
    /**
     * Query parameters for the view model; the same map instance is set again on every change.
     * "orgId" is put once in onEnterAnimationEnd and never removed, while "name" is present only
     * while the search box holds non-blank text.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();
    private String mSearchKey;
    /**
     * Selected elders in the order they were ticked, matched by idCard; confirm returns this list
     * rather than the adapter's current page contents.
     */
    private ArrayList<SelectOlderModel.RecordsBean> selectLists=new ArrayList<>();

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_select_older, container, false);
        mUnBinder = ButterKnife.bind(this, view);
        // Scoped to this fragment, so the list and its parameters live as long as this screen
        // does.
        mViewModel = ViewModelProviders.of(this).get(ZenZhiServiceViewModel.class);
        setTitle("选择长者", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("确定");
        mRightText.setTextColor(getResources().getColor(R.color.color_ff8045));
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, LinearLayoutManager.HORIZONTAL,
                DisplayUtil.dp(_mActivity, 1),
                ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity),
                DisplayUtil.dp(_mActivity, 16),
                DisplayUtil.dp(_mActivity, 16)));
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                //是否显示加载框
                if (!aBoolean)
                    hideDialog();
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                //请求出错时弹出的错误信息
                ToastUtils.showShort(s);
            }
        });
        // The loading observer only ever hides the dialog, so the dialog shown here closes when
        // the view model reports loading as false.
        showDialog();
        mViewModel.getOlderList();
        final MultipleSelectOlderAdapter adapter = new MultipleSelectOlderAdapter(new DiffUtil.ItemCallback<SelectOlderModel.RecordsBean>() {

            @Override
            public boolean areItemsTheSame(@NonNull SelectOlderModel.RecordsBean oldItem, @NonNull SelectOlderModel.RecordsBean newItem) {
                // Rows are matched by idCard, so a reloaded page keeps each elder in the same row.
                return oldItem.getIdCard().equals(newItem.getIdCard());
            }

            @Override
            public boolean areContentsTheSame(@NonNull SelectOlderModel.RecordsBean oldItem, @NonNull SelectOlderModel.RecordsBean newItem) {
                // Reference comparison: a freshly loaded object for the same idCard counts as
                // changed and gets rebound.
                return oldItem==newItem;
            }
        }, _mActivity);
        mRecyclerView.setAdapter(adapter);
        mViewModel.getOlderListLiveData().observe(this, new Observer<PagedList<SelectOlderModel.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<SelectOlderModel.RecordsBean> recordsBeans) {
                adapter.submitList(recordsBeans);
            }
        });
        adapter.setOnItemClickListener(new MultipleSelectOlderAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, SelectOlderModel.RecordsBean model) {
                // The tick flag lives on the model object itself, and selectLists mirrors it so
                // the picks are kept across reloads.
                boolean select = model.isSelect();
                if (!select){
                    model.setSelect(true);
                    int index = -1;
                    for (int i = 0; i < selectLists.size(); i++) {
                        if (selectLists.get(i).getIdCard().equals(model.getIdCard())) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0) {
                        // A reloaded page brings a new object for an elder already picked; it
                        // takes the old one's place instead of being added again.
                        selectLists.set(index, model);
                    } else {
                        selectLists.add(model);
                    }
                }
                else{
                    model.setSelect(false);
                    // Unticking removes the clicked object only if the list holds it; the idCard
                    // match used when ticking is not repeated here.
                    if (selectLists.contains(model))
                    {
                        selectLists.remove(model);
                    }

                }
                // Selection mutates objects already in the list, so a diff would see no change; a
                // full refresh rebinds every visible row to show the new tick state.
                adapter.notifyDataSetChanged();
            }
        });
        // The organisation id comes from the "syyl" preferences, and the parameters are set only
        // after the adapter and the list observer exist.
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mViewModel.getParamsLiveData().setValue(mParam);
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with nothing ticked shows a toast and keeps the screen open.
                if(selectLists.size()>0){
                    Bundle bundle = new Bundle();
                    // The picks go back under key "data" and are delivered to the opener before
                    // this fragment pops.
                    bundle.putParcelableArrayList("data", selectLists);
                    setFragmentResult(RESULT_OK, bundle);
                    pop();
                }else{
                    ToastUtils.showShort("请选择长者");
                }
            }
        });
    }

    @OnTextChanged(R.id.search)
    void onTextChange(CharSequence text, int start, int before, int count) {
        // Trimmed, so text made only of spaces counts as empty. For example, "  Li " becomes "Li"
        // and is put as the name filter.
        mSearchKey = text.toString().trim();
        if (mSearchKey.length() == 0) {
            // Clearing the box drops the name filter so the unfiltered list loads again, and the
            // list scrolls back to the top.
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
    boolean onSearchKeyPressed(TextView v, int keyCode, KeyEvent event) {
        // The second argument is the IME action id, not a key code. Returning true consumes the
        // search action, and any other action returns false and is left to the default handling.
        if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput();
            // Re-sends the filter that typing already applied; with an empty key this only hides
            // the keyboard.
            if (!TextUtils.isEmpty(mSearchKey)) {
                mParam.put("name", mSearchKey);
                mViewModel.getParamsLiveData().setValue(mParam);
                mRecyclerView.scrollToPosition(0);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Butter Knife view bindings made in initChildView.
        mUnBinder.unbind();
    }
}
