/*
 * Fragment that shows one sheet (tab) of a multi-sheet assessment inside a parent BeginAssessFrag,
 * which it casts to and calls for the current tab index, the tab count, the shared judgmentList,
 * navigation and the start of the result screen. When the "from" argument is 0 it shows the sheet
 * from recordsBean for editing. Tapping a score option records it in mMap, sums the sheet total
 * and tracks progress, and once every item is answered it maps the total to a judge level and
 * writes that level into the parent's judgmentList. goNext then moves to the next tab, or on the
 * last tab copies every sheet into a CommitAssessModel, sets the highest judgment and opens
 * AssessResultFrag. Any other "from" value shows the stored sheet from queryAssessModel read-only.
 */
package com.aldemex.sy.care.org.ui.fragment.assess;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.NewAbilityJudgeAdapter;
import com.aldemex.sy.care.org.adapter.QueryAssessAdapter;
import com.aldemex.sy.care.org.model.CommitAssessModel;
import com.aldemex.sy.care.org.model.QueryAssessModel;
import com.aldemex.sy.care.org.model.StartAssessModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.AbilityInstructionDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AssessItemFrag extends BaseFrag {

    /**
     * Groups are evaluation items and children are their score options; every group is expanded
     * once the adapter is set.
     */
    @BindView(R.id.listView)
    ExpandableListView mListView;

    /**
     * Adapter used only in edit mode (from == 0).
     */
    private NewAbilityJudgeAdapter adapter;
    /**
     * Adapter used only in read-only mode (from != 0).
     */
    private QueryAssessAdapter mAdapter;
    @BindView(R.id.tabResult)
    TextView mTabResult;
    @BindView(R.id.submitContainer)
    View mSubmitContainer;

    @BindView(R.id.commitContainer)
    View commitContainer;

    @BindView(R.id.check)
    TextView mCheckView;

    @BindView(R.id.tabName)
    TextView tabName;

    @BindView(R.id.progress)
    TextView mProgress;

    @BindView(R.id.go_next)
    TextView next;

    private Unbinder mUnbinder;

    /**
     * Items of the current sheet in edit mode; setItemScore and setScoreId on these objects record
     * the chosen option that goNext later copies via getScoreId.
     */
    private List<StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean> itemList;

    /**
     * Group position to chosen score option, with one entry per answered item, so its size is the
     * answered count and tapping another option on the same item replaces the earlier entry.
     */
    private Map<Integer, StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean> mMap = new ArrayMap<>();

    private StartAssessModel.RecordsBean recordsBean;

    private CommitAssessModel model;

    /**
     * Index of this tab in the parent, read in onLazyInitView and used to pick the sheet and the
     * judgmentList slot.
     */
    private int current;
    private int position = -1;
    /**
     * sortNum of the level whose range holds the sheet total; it stays -1 until all items are
     * answered or while no range matches.
     */
    private int mJudgement = -1;
    /**
     * tabCount comes from the arguments and selectCount is the number of answered items shown in
     * the progress text.
     */
    private int tabCount, selectCount = 0;

    private List<StartAssessModel.RecordsBean.SheetsBean> sheets;

    private StartAssessModel.RecordsBean.SheetsBean sheetsBean;
    private List<StartAssessModel.RecordsBean.SheetsBean.EvaluationJudgeLevelsBean> levels;
    private QueryAssessModel queryAssessModel;

    /**
     * from 非 0 时,此页面只可进行查看,不可进行编辑
     */
    private int from;
    boolean flag = false;
    /**
     * The bundle should carry the keys read in onAttach: recordsBean, queryAssessModel, model,
     * tabCount and from.
     */
    public static AssessItemFrag getInstance(Bundle bundle) {
        AssessItemFrag fragment = new AssessItemFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Without arguments the model fields stay null and tabCount and from stay 0, which selects
        // edit mode.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.recordsBean = bundle.getParcelable("recordsBean");
            this.queryAssessModel = bundle.getParcelable("queryAssessModel");
            this.model = bundle.getParcelable("model");
            this.tabCount = bundle.getInt("tabCount");
            this.from = bundle.getInt("from");
        }
    }

    @Nullable
    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides the base fragment's navigation bar, and the commit area stays hidden because
        // goNext drives submission.
        mNavContainer.setVisibility(View.GONE);
        View view = inflater.inflate(R.layout.frag_daily_life, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        commitContainer.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The parent must be a BeginAssessFrag; on its last tab the next button reads as the
        // finish label.
        current = ((BeginAssessFrag) getParentFragment()).currentPosition();
        if (current == ((BeginAssessFrag) getParentFragment()).tabCount() - 1){
            next.setText("完成");
        }
        // Returning true consumes group clicks, so a group cannot be collapsed.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        //可编辑页面from==0
        if (from == 0){
            mCheckView.setVisibility(View.GONE);
            mSubmitContainer.setVisibility(View.VISIBLE);
            // Sheet, items and levels are taken at index current, so current must be below the
            // sheet count.
            sheets = recordsBean.getSheets();
            sheetsBean = sheets.get(current);
            itemList = sheetsBean.getEvaluationItems();
            levels = sheetsBean.getEvaluationJudgeLevels();
            mProgress.setText(selectCount + "/" + itemList.size());
            tabName.setText(sheetsBean.getName() + "评分");
            adapter = new NewAbilityJudgeAdapter(_mActivity, itemList);
            mListView.setAdapter(adapter);
            // getCount is read before any group is expanded, so it equals the number of items and
            // each of them gets expanded.
            int count = mListView.getCount();
            for (int i = 0; i < count; i++) {
                mListView.expandGroup(i);
            }
            mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                @SuppressLint("SetTextI18n")
                @Override
                public boolean onChildClick(ExpandableListView parent, View v,
                                            final int groupPosition, int childPosition, long id) {

                    // Example: with 3 items, choosing scores 2 and 5 on items 0 and 1 gives a map
                    // size of 2, progress "2/3", a total of 7 and a grey next button; choosing 1
                    // on item 2 gives 8 and triggers the level lookup.
                    List<StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean> scoreList = itemList.get(groupPosition).
                            getEvaluationScores();

                    StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean clickBean = itemList.get(groupPosition).getEvaluationScores().get(childPosition);
                    mMap.put(groupPosition, clickBean);
                    itemList.get(groupPosition).setItemScore(clickBean.getScore());
                    itemList.get(groupPosition).setScoreId(clickBean.getId());
                    // Only the option whose id matches the tapped one stays checked, which makes
                    // each item's options behave like radio buttons.
                    for (StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean scoreListBean : scoreList) {
                        scoreListBean.setChecked(clickBean.getId() == scoreListBean.getId());
                        if (clickBean.getId() == scoreListBean.getId()) {
                            flag = true;
                        }
                    }
                    selectCount = mMap.size();
                    mProgress.setText(selectCount + "/" + itemList.size());
                    int score = 0;

                    // The total is summed again from every map value, so changing an answer swaps
                    // the old score out instead of adding to it.
                    Collection<StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean> collection = mMap.values();
                    for (StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean value : collection) {
                        score += value.getScore();
                    }
                    sheetsBean.setTypeScore(score);
                    // The level is set only once every item has an answer; the button turns orange
                    // and the level name follows the total.
                    if (itemList.size() == mMap.size()) {
                        mTabResult.setText(score + "分" + "(" + calculateAbilityLevel(score) + ")");
                        mProgress.setVisibility(View.GONE);
                        next.setBackgroundColor(getResources().getColor(R.color.color_ff8045));
                        sheets.get(current).setJudgmentName(calculateAbilityLevel(score));
                        // Ranges are inclusive at both ends, and if several contain the total the
                        // last one's sortNum is kept and then stored in the parent's judgmentList
                        // at index current.
                        for (int i = 0; i < levels.size(); i++) {
                            if (levels.get(i).getLowScore() <= score && levels.get(i).getHighScore() >= score) {
                                mJudgement = levels.get(i).getSortNum();
                            }
                        }
                        ((BeginAssessFrag) getParentFragment()).judgmentList.set(current, mJudgement);
                    } else {
                        // While items are still open, the total is shown without a level and the
                        // button stays grey.
                        mProgress.setVisibility(View.VISIBLE);
                        mTabResult.setText(score + "分");
                        next.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
                    }
                    // The sheet score is stored on every tap, even when the sheet is incomplete.
                    sheets.get(current).setSheetScore(score);

                    // completionDegree records the answered count, and judgment records -1 until
                    // the sheet is complete.
                    StartAssessModel.RecordsBean.SheetsBean typeListBean = recordsBean.getSheets().get(current);
                    typeListBean.setCompletionDegree(mMap.size());
                    typeListBean.setJudgment(mJudgement);
                    adapter.notifyDataSetChanged();
                    return true;
                }
            });

            // The sheet's written evaluation is stored trimmed, and whitespace-only input is
            // stored as an empty string.
            adapter.setTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String evaluation = s.toString().trim();
                    sheetsBean.setEvaluation(evaluation.length() > 0? evaluation : "");
                }
            });
        }else {
            // Read-only mode: it shows the stored score and level of the sheet at index current
            // from queryAssessModel, with a button to open the result view.
            mCheckView.setVisibility(View.VISIBLE);
            mSubmitContainer.setVisibility(View.GONE);
            mProgress.setVisibility(View.GONE);
            List<QueryAssessModel.EvaluationStandardBean.SheetsBean> list = queryAssessModel.getEvaluationStandard().getSheets();
            QueryAssessModel.EvaluationStandardBean.SheetsBean typeListBean = list.get(current);
            List<QueryAssessModel.EvaluationStandardBean.SheetsBean.EvaluationItemsBean> itemList = typeListBean.getEvaluationItems();
            tabName.setText(typeListBean.getName() + "评分");
            // The stored level number is turned into a label by getJudgmentLevel.
            mTabResult.setText(typeListBean.getSheetScore() + "分" + "(" + getJudgmentLevel(typeListBean.getJudgmentLevel()) + ")");
            mAdapter = new QueryAssessAdapter(_mActivity, itemList);
            mListView.setAdapter(mAdapter);
            int count = mListView.getCount();
            for (int i = 0; i < count; i++) {
                mListView.expandGroup(i);
            }
        }
    }

    /**
     * 查看评估等级分值说明
     */
    @OnClick(R.id.showInstruction)
    void lookHelp(){
        // Builds parallel lists of level names and "low~high" ranges in level order for the
        // explanation dialog.
        List<String> judgeList = new ArrayList<>();
        List<String> scoreList = new ArrayList<>();
        if (levels.size() > 0){
            for (int i = 0; i < levels.size(); i++) {
                judgeList.add(levels.get(i).getJudgeName());
                scoreList.add(levels.get(i).getLowScore() + "~" + levels.get(i).getHighScore());
            }
        }
        AbilityInstructionDialog dialog = new AbilityInstructionDialog(_mActivity, judgeList, scoreList, "评估等级分值说明");
        dialog.show();
    }

    @OnClick(R.id.go_next)
    void goNext(){
        // Does nothing until every item on this sheet has an answer, checked by comparing the item
        // count with the map size.
        if (recordsBean.getSheets().get(current).getEvaluationItems().size() == mMap.size()) {
            // On the last tab, which is compared against tabCount from the arguments, it builds
            // the submission; otherwise it asks the parent to move one tab on.
            if (((BeginAssessFrag) getParentFragment()).currentPosition() == tabCount - 1) {
                //完成
                Bundle bundle = new Bundle();
                // The commit model is filled by copying fields from recordsBean and each of its
                // sheets, levels, items and score options.
                CommitAssessModel.EvaluationStandardBean standardBean = new CommitAssessModel.EvaluationStandardBean();
                standardBean.setId(recordsBean.getId());
                standardBean.setBusinessTypeName(recordsBean.getBusinessTypeName());
                standardBean.setEvaluationTypeName(recordsBean.getEvaluationTypeName());
                standardBean.setStandardName(recordsBean.getStandardName());
                List<StartAssessModel.RecordsBean.SheetsBean> sheets = recordsBean.getSheets();
                List<CommitAssessModel.EvaluationStandardBean.SheetsBean> sheetsBeanList = new ArrayList<>();
                // For each sheet it copies the completion degree, judgment, score, levels and
                // items, and each item keeps its scoreId so the chosen option travels with it.
                for (int i = 0; i < sheets.size(); i++) {
                    CommitAssessModel.EvaluationStandardBean.SheetsBean sheetsBean = new CommitAssessModel.EvaluationStandardBean.SheetsBean();
                    sheetsBean.setCompletionDegree(sheets.get(i).getCompletionDegree());
                    sheetsBean.setId(sheets.get(i).getId());
                    sheetsBean.setInstructions(sheets.get(i).getInstructions());
                    sheetsBean.setJudgmentLevel(sheets.get(i).getJudgment());
                    sheetsBean.setName(sheets.get(i).getName());
                    sheetsBean.setSheetScore(sheets.get(i).getSheetScore());

                    List<StartAssessModel.RecordsBean.SheetsBean.EvaluationJudgeLevelsBean> evaluationJudgeLevels = sheets.get(i).getEvaluationJudgeLevels();
                    List<CommitAssessModel.EvaluationStandardBean.SheetsBean.EvaluationJudgeLevelsBean> EvaluationJudgeLevelsLists = new ArrayList<>();
                    for (int j = 0; j < evaluationJudgeLevels.size(); j++) {
                        CommitAssessModel.EvaluationStandardBean.SheetsBean.EvaluationJudgeLevelsBean evaluationJudgeLevelsBean = new CommitAssessModel.EvaluationStandardBean.SheetsBean.EvaluationJudgeLevelsBean();
                        evaluationJudgeLevelsBean.setJudgeName(evaluationJudgeLevels.get(j).getJudgeName());
                        evaluationJudgeLevelsBean.setEvaluationSheetId(evaluationJudgeLevels.get(j).getEvaluationSheetId());
                        evaluationJudgeLevelsBean.setId(evaluationJudgeLevels.get(j).getId());
                        evaluationJudgeLevelsBean.setHighScore(evaluationJudgeLevels.get(j).getHighScore());
                        evaluationJudgeLevelsBean.setLeftSig(evaluationJudgeLevels.get(j).getLeftSig());
                        evaluationJudgeLevelsBean.setLowScore(evaluationJudgeLevels.get(j).getLowScore());
                        evaluationJudgeLevelsBean.setRightSig(evaluationJudgeLevels.get(j).getRightSig());
                        evaluationJudgeLevelsBean.setSortNum(evaluationJudgeLevels.get(j).getSortNum());
                        EvaluationJudgeLevelsLists.add(evaluationJudgeLevelsBean);
                    }
                    sheetsBean.setEvaluationJudgeLevels(EvaluationJudgeLevelsLists);

                    List<StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean> evaluationItems = sheets.get(i).getEvaluationItems();
                    List<CommitAssessModel.EvaluationStandardBean.SheetsBean.EvaluationItemsBean> evaluationItemsBeanList = new ArrayList<>();
                    for (int k = 0; k < evaluationItems.size(); k++) {
                        CommitAssessModel.EvaluationStandardBean.SheetsBean.EvaluationItemsBean evaluationItemsBean = new CommitAssessModel.EvaluationStandardBean.SheetsBean.EvaluationItemsBean();
                        evaluationItemsBean.setId(evaluationItems.get(k).getId());
                        evaluationItemsBean.setInstructions(evaluationItems.get(k).getInstructions());
                        evaluationItemsBean.setItemName(evaluationItems.get(k).getItemName());
                        evaluationItemsBean.setScoreId(evaluationItems.get(k).getScoreId());

                        List<StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean> evaluationScores = evaluationItems.get(k).getEvaluationScores();
                        List<CommitAssessModel.EvaluationStandardBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean> scoresBeans = new ArrayList<>();
                        for (int l = 0; l < evaluationScores.size(); l++) {
                            CommitAssessModel.EvaluationStandardBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean scoresBean = new CommitAssessModel.EvaluationStandardBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean();
                            scoresBean.setId(evaluationScores.get(l).getId());
                            scoresBean.setScore(evaluationScores.get(l).getScore());
                            scoresBean.setStandard(evaluationScores.get(l).getStandard());
                            scoresBeans.add(scoresBean);
                        }
                        evaluationItemsBean.setEvaluationScores(scoresBeans);
                        evaluationItemsBeanList.add(evaluationItemsBean);
                    }
                    sheetsBean.setEvaluationItems(evaluationItemsBeanList);

                    sheetsBeanList.add(sheetsBean);
                }
                standardBean.setSheets(sheetsBeanList);

                // The overall level is the largest entry in the parent's judgmentList; for
                // example, entries [1, 3, 0] give 3.
                model.setJudgmentLevel(Collections.max(((BeginAssessFrag) getParentFragment()).judgmentList));
                model.setEvaluationStandard(standardBean);

                // The result screen receives both the edited records and the commit model, along
                // with from and the parent's where value.
                bundle.putParcelable("bean", recordsBean);
                bundle.putParcelable("model", model);
                bundle.putInt("from", from);
                bundle.putInt("where",((BeginAssessFrag) getParentFragment()).where);
                ((BeginAssessFrag) getParentFragment()).start(AssessResultFrag.getInstance(bundle));
            } else {
                //下一步
                ((BeginAssessFrag) getParentFragment()).jumpToTargetTab(1);
            }
        }
    }

    /**
     * Returns the name of the first level whose inclusive low to high range contains score, and an
     * empty string when none does.
     */
    private String calculateAbilityLevel(int score) {
        if (levels.size() > 0){
            for (int i = 0; i < levels.size(); i++) {
                if (levels.get(i).getLowScore() <= score && levels.get(i).getHighScore() >= score){
                    return levels.get(i).getJudgeName();
                }
            }
        }
        return "";
    }

    /**
     * Maps stored levels 0 to 3 to fixed labels, running from intact ability through mild and
     * moderate to severe disability; any other value gives an empty string.
     */
    private String getJudgmentLevel(int judgmentLevel) {
        String level = "";
        switch (judgmentLevel) {
            case 0:
                level = "能力完好";
                break;
            case 1:
                level = "轻度失能";
                break;
            case 2:
                level = "中度失能";
                break;
            case 3:
                level = "重度失能";
                break;
        }
        return level;
    }

    /**
     * 查看本量表评估分数
     */
    @OnClick(R.id.check)
    void onCheck() {
        // Opens the result screen in read-only mode (from = 1) with the stored query model.
        Bundle bundle = new Bundle();
        bundle.putParcelable("queryAssessModel", queryAssessModel);
        bundle.putInt("from", 1);
        bundle.putInt("where",((BeginAssessFrag) getParentFragment()).where);
        ((BeginAssessFrag) getParentFragment()).start(AssessResultFrag.getInstance(bundle));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in initChildView.
        mUnbinder.unbind();
    }
}
