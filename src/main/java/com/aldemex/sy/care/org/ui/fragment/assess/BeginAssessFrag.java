/*
 * Builds a tabbed pager of assessment sheets from the arguments read in onAttach. When from is 0,
 * the sheets come from a template requested by evaluationType and standardId; otherwise they come
 * from an existing assessment requested by eNumber. onEnterAnimationEnd registers observers on the
 * AssessViewModel before it sends the request. A response observer stores the result and calls
 * getData, which creates one AssessItemFrag page and one tab title per sheet and installs them on
 * the view pager. The loading and error LiveData drive the progress dialog and the toasts, and the
 * public tab methods report or advance the selected tab.
 */
package com.aldemex.sy.care.org.ui.fragment.assess;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.widget.NoScrollViewPager;
import com.pridevel.corelibrary.widget.tablayout.XTabLayout;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.AssessLevelAdapter;
import com.aldemex.sy.care.org.model.CommitAssessModel;
import com.aldemex.sy.care.org.model.QueryAssessModel;
import com.aldemex.sy.care.org.model.StartAssessModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.AssessViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import me.yokeyword.fragmentation.SupportFragment;

public class BeginAssessFrag extends BaseFrag {
    @BindView(R.id.tabLayout)
    XTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    private Unbinder mBinder;
    private AssessViewModel mViewModel;
    private int standardId;
    /**
     * getData appends one page per sheet to this list.
     */
    private List<SupportFragment> mFragments = new ArrayList<>();
    private CommitAssessModel model;
    /**
     * Selects the data source: 0 loads a template, and any other value queries by eNumber. getData
     * also copies it into every page's arguments.
     */
    private int from;
    public int where;
    private QueryAssessModel queryAssessModel;
    private int evaluationType;
    private String eNumber;

    /**
     * onAttach reads the arguments back, so the bundle should carry the keys used there; a missing
     * int key reads as 0, which selects the template path.
     */
    public static BeginAssessFrag getInstance(Bundle bundle) {
        BeginAssessFrag fragment = new BeginAssessFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Request parameters for both query paths; orgId is always added before the request.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Without arguments every field keeps its default, so from is 0 and the template path runs
        // with standardId 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = bundle.getParcelable("model");
            standardId = bundle.getInt("standardId");
            from = bundle.getInt("from");
            where = bundle.getInt("where");
            evaluationType = bundle.getInt("evaluationType");
            eNumber = bundle.getString("eNumber");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_assess_level, container, false);
        mBinder = ButterKnife.bind(this, view);
        setTitle("护理评估等级", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        // The view model is scoped to this fragment.
        mViewModel = ViewModelProviders.of(this).get(AssessViewModel.class);
        return view;
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                // isShow is unboxed: true shows the dialog and false hides it.
                if (isShow) {
                    showDialog();
                } else {
                    hideDialog();
                }
            }
        });
        mViewModel.getResultLiveData().observe(this, new Observer<StartAssessModel>() {
            @Override
            public void onChanged(@Nullable StartAssessModel recordsEntities) {
                // Only the record list is kept; getData reads its first record.
                list = recordsEntities.getRecords();
                getData();
            }
        });
        mViewModel.getQueryAssess().observe(this, new Observer<QueryAssessModel>() {
            @Override
            public void onChanged(@Nullable QueryAssessModel recordsEntities) {
                queryAssessModel = recordsEntities;
                getData();
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        // orgId comes from the "syyl" preferences.
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        // from == 0 sends evaluationType and standardId; any other value sends eNumber instead.
        if (from == 0) {
            mParam.put("evaluationType", evaluationType);
            mParam.put("standardId", standardId);
            mViewModel.getAssessList(mParam);
        } else {
            mParam.put("eNumber", eNumber);
            mViewModel.queryAssessList(mParam);
        }
    }

    /**
     * Records from the template response; only the first record's sheets become tabs.
     */
    private List<StartAssessModel.RecordsBean> list;

    /**
     * Builds the pages and titles from whichever response arrived. Example: a first record with
     * three sheets yields three AssessItemFrag pages titled by sheet name, tabCount 3 in their
     * arguments, and three zeros added to judgmentList. The adapter and tabs are then installed.
     */
    private void getData() {
        List<String> titleList = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putInt("from",from);
        // An empty template list adds no pages, but an adapter with no pages is still installed
        // below.
        if (from == 0 && list.isEmpty()) {
            // An empty record list leaves the pager without tabs.
        } else if (from == 0){
            StartAssessModel.RecordsBean recordsBean = list.get(0);
            List<StartAssessModel.RecordsBean.SheetsBean> sheets = recordsBean.getSheets();
            bundle.putParcelable("recordsBean",recordsBean);
            if (sheets.size() > 0) {
                for (int j = 0; j < sheets.size(); j++) {
                    judgmentList.add(0);
                    titleList.add(sheets.get(j).getName());
                    bundle.putInt("tabCount", sheets.size());
                    bundle.putParcelable("model", model);
                    mFragments.add(AssessItemFrag.getInstance(bundle));
                }
            }
        }else {
            // Query path: the sheets come from the evaluation standard of the assessment that was
            // looked up, and judgmentList is not filled on this path.
            List<QueryAssessModel.EvaluationStandardBean.SheetsBean> sheets = queryAssessModel.getEvaluationStandard().getSheets();
            bundle.putParcelable("queryAssessModel",queryAssessModel);
            if (sheets.size() > 0) {
                for (int j = 0; j < sheets.size(); j++) {
                    titleList.add(sheets.get(j).getName());
                    bundle.putInt("tabCount", sheets.size());
                    bundle.putParcelable("model", model);
                    mFragments.add(AssessItemFrag.getInstance(bundle));
                }
            }
        }
        // A new adapter replaces any earlier one, and setupWithViewPager builds the tabs from the
        // adapter's titles.
        mViewPager.setAdapter(new AssessLevelAdapter(getChildFragmentManager(), mFragments, titleList));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Passing false switches to the page without a scroll animation.
                mViewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings when the fragment is destroyed.
        mBinder.unbind();
    }

    /**
     * Moves to the page after the selected tab, and does nothing on the last tab. Example: with 4
     * tabs and tab 2 selected, page 3 becomes current; with tab 3 selected, 3 == 4 - 1, so nothing
     * moves.
     */
    public void jumpToTargetTab(int position) {
        int tabCount = mTabLayout.getTabCount();
        int selectedTabPosition = mTabLayout.getSelectedTabPosition();
        if (selectedTabPosition != tabCount - 1) {
            mViewPager.setCurrentItem(selectedTabPosition + 1, false);
        }
    }

    /**
     * One entry per sheet, initialised to 0.
     */
    public List<Integer> judgmentList = new ArrayList<>();
    /**
     * Index of the tab that is selected now.
     */
    public int currentPosition(){
       return mTabLayout.getSelectedTabPosition();
    }

    /**
     * Number of tabs, which equals the number of sheets once getData has run.
     */
    public int tabCount(){
        return mTabLayout.getTabCount();
    }
}
