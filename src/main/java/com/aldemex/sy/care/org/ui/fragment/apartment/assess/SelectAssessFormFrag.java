/*
 * Shows the assessment sheets for one standard and passes the chosen sheet, with the assessment
 * data carried in from the previous screen, to AssessSheetFrag. onAttach reads the standard id and
 * the carried model from the arguments, and initChildView sets up the list with an empty shared
 * list. onEnterAnimationEnd subscribes to the view model's loading, result and error LiveData,
 * wires item clicks, and only then requests the list, so the observers are in place before any
 * result arrives. The result observer replaces sheetLists and nameBean, and the click handler
 * later reads both.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.assess;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.SelectAssessSheetAdapter;
import com.aldemex.sy.care.org.model.CommitApartmentAssessBean;
import com.aldemex.sy.care.org.model.StartAssessModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.AssessViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SelectAssessFormFrag extends BaseFrag {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private SelectAssessSheetAdapter mAdapter;

    private Map<String, Object> mParam = new WeakHashMap<>();

    private Unbinder mUnbinder;

    private AssessViewModel mViewModel;
    private int standardId;
    private CommitApartmentAssessBean model;
    /**
     * Reassigned when results arrive and handed to the adapter with setNewData, so click positions
     * index the same list the rows show.
     */
    private List<StartAssessModel.RecordsBean.SheetsBean> sheetLists = new ArrayList<>();
    /**
     * Stays null until a result contains a record whose evaluation type is 5.
     */
    private StartAssessModel.RecordsBean nameBean;


    /**
     * The bundle is expected to carry an int under "standardId" and a parcelable under "model".
     */
    public static SelectAssessFormFrag getInstance(Bundle bundle) {
        SelectAssessFormFrag fragment = new SelectAssessFormFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent.
            standardId = bundle.getInt("standardId");
            model = bundle.getParcelable("model");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_select_channel, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("新增评估", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);


        // ViewModelProviders.of(this) scopes the view model to this fragment.
        mViewModel = ViewModelProviders.of(this).get(AssessViewModel.class);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0,
                DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity),
                DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));
        // The adapter starts on the empty sheetLists and is refilled once the request returns.
        mAdapter = new SelectAssessSheetAdapter(R.layout.item_channel_list, sheetLists);
        mRecyclerView.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                // isShow is unboxed here; true shows the loading dialog and false hides it.
                if (isShow) {
                    showDialog();
                } else {
                    hideDialog();
                }
            }
        });

        //拿到列表list
        mViewModel.getResultLiveData().observe(this, new Observer<StartAssessModel>() {
            @Override
            public void onChanged(@Nullable StartAssessModel recordsEntities) {
                List<StartAssessModel.RecordsBean> records = recordsEntities.getRecords();
                if (records != null && records.size() > 0) {
                    // Every matching record overwrites the previous one, so with records of types
                    // 5, 3, 5 the third record wins. If none match, sheetLists keeps its earlier
                    // contents and the same rows are shown again.
                    for (StartAssessModel.RecordsBean bean : records) {
                        if (bean.getEvaluationType() == 5) {
                            nameBean = bean;
                            sheetLists = bean.getSheets();
                        }
                    }
                    mAdapter.setNewData(sheetLists);
                }
            }
        });

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String message) {
                ToastUtils.showShort(message);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter, whose data is this same sheetLists reference.
                StartAssessModel.RecordsBean.SheetsBean sheetsBean = sheetLists.get(position);

                //组装数据：填充评估标准键值对
                CommitApartmentAssessBean.EvaluationStandardBean bean=new CommitApartmentAssessBean.EvaluationStandardBean();
                bean.setBusinessTypeName(nameBean.getBusinessTypeName());
                bean.setEvaluationTypeName(nameBean.getEvaluationTypeName());
                bean.setStandardName(nameBean.getStandardName());
                // Written into the model from the arguments, so the standard's names travel with
                // it to the next screen.
                model.setEvaluationStandard(bean);

                Bundle bundle = new Bundle();
                //选中的数据
                bundle.putParcelable("sheetsBean", sheetsBean);
                //上界面全部的已填好的数据
                bundle.putParcelable("model", model);
                start(AssessSheetFrag.getInstance(bundle));
            }
        });


        // The request uses orgId from the "syyl" preferences, evaluation type 1 and the standardId
        // read in onAttach.
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mParam.put("evaluationType", 1);
        mParam.put("standardId", standardId);
        mViewModel.getAssessList(mParam);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in initChildView.
        mUnbinder.unbind();
    }
}
