/*
 * Builds a fixed list of relationships from a string array resource and returns the tapped one to
 * the starting fragment. The from argument picks the array: 1 uses R.array.relationship, and any
 * other value uses R.array.relation. The rows and their ids are built once the enter animation
 * ends. Selecting a row sets a RESULT_OK fragment result with the text and id, then pops the
 * screen.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.RelationAdapter;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;

import java.util.ArrayList;
import java.util.List;

public class SelectRelationFrag extends BaseFrag {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private RelationAdapter mAdapter;
    /**
     * Bundle.getInt gives 0 when "from" is missing, which selects the relation array.
     */
    private int from;
    private Unbinder mUnbinder;


    public static SelectRelationFrag getInstance(Bundle bundle) {
        SelectRelationFrag frag = new SelectRelationFrag();
        frag.setArguments(bundle);
        return frag;
    }
    @Override
    public boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getInt("from");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_select_channel, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("与入住人关系", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, LinearLayoutManager.HORIZONTAL,
                DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity),
                DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));
        String[] consult;
        if (from == 1) {
            consult = ResourceUtil.getStringArray(R.array.relationship, _mActivity);
        } else {
            consult = ResourceUtil.getStringArray(R.array.relation, _mActivity);
        }

        List<CustomerFilterModel> data = new ArrayList<>();
        // The loop starts at index 1, so array element 0 never becomes a row. An array of length 9
        // gives 8 rows.
        for (int i = 1; i < consult.length; i++) {
            CustomerFilterModel bean = new CustomerFilterModel();
            bean.setLeftText(consult[i]);
            if (from == 1) {
                // ids of the relationship list skip 6
                if (i >= 6) {
                    bean.setLeftId(i + 1);
                } else {
                    bean.setLeftId(i);
                }
            } else {
                // In the relation array the id is simply the index, so index 3 gets id 3.
                bean.setLeftId(i);
            }
            data.add(bean);
        }
        mAdapter = new RelationAdapter(R.layout.item_channel_list, data);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // data is the same list the adapter displays, so the position picks the tapped
                // row's text and id.
                bundle.putString("relation", data.get(position).getLeftText());
                bundle.putInt("relationId", data.get(position).getLeftId());
                setFragmentResult(RESULT_OK, bundle);
                pop();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in initChildView.
        mUnbinder.unbind();
    }
}
