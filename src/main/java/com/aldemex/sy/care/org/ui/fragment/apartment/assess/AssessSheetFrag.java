/*
 * Shows one assessment sheet as an expandable list, in a mode chosen by the "from" argument. With
 * from 0 the user picks one score per item. Each pick updates a per-group selection map, the
 * running total and the progress text. Once every item is answered it also sets the level name and
 * sort number from the sheet's judge levels, and the submit button builds a commit model from that
 * state. Otherwise a stored assessment is queried by eNumber and its first sheet is shown
 * read-only. Loading, commit results and errors arrive through AssessViewModel live data, which
 * getData observes in both modes.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.assess;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.NewAbilityJudgeAdapter;
import com.aldemex.sy.care.org.adapter.QueryApartmentAssessAdapter;
import com.aldemex.sy.care.org.model.CommitApartmentAssessBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.StartAssessModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.AbilityInstructionDialog;
import com.aldemex.sy.care.org.ui.view.ZXDialogView;
import com.aldemex.sy.care.org.viewmodel.AssessViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//卡片评估
public class AssessSheetFrag extends BaseFrag {

    @BindView(R.id.listView)
    ExpandableListView mListView;
    @BindView(R.id.tabResult2)
    TextView mTabResult;
    @BindView(R.id.submitContainer)
    View mSubmitContainer;
    @BindView(R.id.check)
    TextView mCheckView;
    @BindView(R.id.progress2)
    TextView mProgress;
    @BindView(R.id.go_next2)
    TextView next;
    @BindView(R.id.commitContainer)
    View commitContainer;

    private Unbinder mUnbinder;
    private QueryApartmentAssessAdapter mAdapter;
    private NewAbilityJudgeAdapter adapter;
    private AssessViewModel mViewModel;
    private StartAssessModel.RecordsBean.SheetsBean sheetsBean;
    private List<StartAssessModel.RecordsBean.SheetsBean.EvaluationJudgeLevelsBean> levels;
    private List<StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean> itemList;
    StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean clickBean;
    List<StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean> scoreList;
    private int from;
    private boolean flag = false;
    private int position = -1;
    /**
     * Keyed by group position, holding the score picked for that item; a second pick in the same
     * group replaces the first, so the map's size is the number of answered items.
     */
    private Map<Integer, StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean> mMap = new ArrayMap<>();

    private CommitApartmentAssessBean model;
    private String eNumber;
    /**
     * Stays -1 until every item is answered and the total lies inside some level's range; the
     * value is then sent with the commit, both on the sheet and as the model's overall result.
     */
    private int mJudgement = -1;

    public static AssessSheetFrag getInstance(Bundle args) {
        AssessSheetFrag fragment = new AssessSheetFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments before any view exists, so getData, run from initChildView, already sees
     * sheetsBean, model, eNumber and from; with no bundle, from stays 0.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            sheetsBean = bundle.getParcelable("sheetsBean");
            model = bundle.getParcelable("model");
            eNumber = bundle.getString("eNumber");
            from = bundle.getInt("from");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_daily_life, container, false);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);
        setUnderLineColor(R.color.color_e1e1e1);
        // Binding must come before getData, which touches the bound views; the returned Unbinder
        // is released in onDestroy.
        mUnbinder = ButterKnife.bind(this, view);
        mSubmitContainer.setVisibility(View.GONE);
        mViewModel = ViewModelProviders.of(this).get(AssessViewModel.class);
        getData();
        return view;
    }

    private void getData() {

        //禁止收缩合并
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        if (from == 0) {
            next.setVisibility(View.VISIBLE);
            setTitle(sheetsBean.getName(), R.color.color_333333, true);
            mCheckView.setVisibility(View.GONE);
            commitContainer.setVisibility(View.VISIBLE);

            itemList = sheetsBean.getEvaluationItems();
            levels = sheetsBean.getEvaluationJudgeLevels();
            mProgress.setText("0/" + itemList.size());
            adapter = new NewAbilityJudgeAdapter(_mActivity, itemList);
            mListView.setAdapter(adapter);

            //默认展开列表
            int count = mListView.getCount();
            for (int i = 0; i < count; i++) {
                mListView.expandGroup(i);
            }

            //点击监听
            mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public boolean onChildClick(ExpandableListView parent, View v,
                                            int groupPosition, int childPosition, long id) {

                    scoreList = itemList.get(groupPosition).getEvaluationScores();
                    clickBean = itemList.get(groupPosition).getEvaluationScores().get(childPosition);

                    // Keyed by group, so picking another score for an answered item keeps the
                    // progress count unchanged.
                    mMap.put(groupPosition, clickBean);

                    itemList.get(groupPosition).setItemScore(clickBean.getScore());
                    itemList.get(groupPosition).setScoreId(clickBean.getId());

                    // Only the picked option of this item ends up checked; other items' options
                    // keep their own state.
                    for (StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean scoreListBean : scoreList) {
                        scoreListBean.setChecked(clickBean.getId() == scoreListBean.getId());
                    }
                    mProgress.setText(mMap.size() + "/" + itemList.size());
                    // The total is rebuilt from every current pick on each click, e.g. picks of 2,
                    // 0 and 3 give 5, so a changed pick never double counts.
                    int score = 0;
                    for (StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean value : mMap.values()) {
                        score += value.getScore();
                    }
                    sheetsBean.setTypeScore(score);
                    // With 3 items and 3 picks the level is shown in place of the progress text
                    // and the submit button takes its active colour; fewer picks leave it grey.
                    if (itemList.size() == mMap.size()) {
                        mTabResult.setText("评估分值:" + score + "分");
                        mProgress.setText("判断等级:(" + calculateAbilityLevel(score) + ")");
                        next.setBackgroundColor(getResources().getColor(R.color.color_ff8045));
                        sheetsBean.setJudgmentName(calculateAbilityLevel(score));
                        // There is no break, so if ranges overlap the last matching level's sort
                        // number is kept, while calculateAbilityLevel returns the first match's
                        // name.
                        for (int i = 0; i < levels.size(); i++) {
                            if (levels.get(i).getLowScore() <= score && levels.get(i).getHighScore() >= score) {
                                mJudgement = levels.get(i).getSortNum();
                            }
                        }
                    } else {
                        mTabResult.setText("评估分值:" + score + "分");
                        next.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
                    }
                    // goCommit reads this stored score back when it builds the submitted sheet.
                    sheetsBean.setSheetScore(score);
                    // Redraws the rows so the new checked state shows.
                    adapter.notifyDataSetChanged();
                    return true;
                }
            });
        } else {
            next.setVisibility(View.GONE);
            // Read-only mode shows nothing until the query's result reaches the observer
            // registered below.
            mViewModel.queryAssessList(eNumber);
        }


        //显示dialog
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                if (isShow) {
                    showDialog();
                } else {
                    hideDialog();
                }
            }
        });

        mViewModel.commitAssess().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Only the exact reply "success" opens the finish dialog; any other reply is
                // ignored here.
                if (s.equals("success")) {
                    showFinishDialog();
                }
            }
        });

        //错误提示
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });

        mViewModel.getQueryApartmentAssess().observe(this, new Observer<CommitApartmentAssessBean>() {
            @Override
            public void onChanged(@Nullable CommitApartmentAssessBean commitApartmentAssessBean) {
                // Only the first sheet of the returned standard is shown, and its levels replace
                // the field so lookHelp explains this sheet.
                List<CommitApartmentAssessBean.EvaluationStandardBean.SheetsBean> sheets = commitApartmentAssessBean.getEvaluationStandard().getSheets();
                setTitle(sheets.get(0).getName(), R.color.color_333333, true);
                mTabResult.setText("评估分值:" + sheets.get(0).getSheetScore() + "分");
                // The stored level is an int turned into a name by getJudgmentLevel.
                mProgress.setText("评估等级:" + getJudgmentLevel(sheets.get(0).getJudgmentLevel()));
                levels = sheets.get(0).getEvaluationJudgeLevels();
                List<StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean> evaluationItems = sheets.get(0).getEvaluationItems();
                mAdapter = new QueryApartmentAssessAdapter(_mActivity, evaluationItems);
                mListView.setAdapter(mAdapter);
                //默认展开列表
                int count = mListView.getCount();
                for (int i = 0; i < count; i++) {
                    mListView.expandGroup(i);
                }
            }
        });
    }

    //完成评估时的弹框
    private void showFinishDialog() {
        // The event is posted before the dialog appears, so subscribers learn of the commit
        // whichever button is pressed.
        EventModel<String> eventModel = new EventModel<>(53, "");
        EventBus.getDefault().post(eventModel);
        final ZXDialogView.Builder builder = new ZXDialogView.Builder(_mActivity);
        ZXDialogView dialogView = builder.titleIconGone(true).title("")
                .content("新增评估成功\n继续进行评估或返回评估列表").btnNum(2)
                .titleGone(true).leftBtnTitle("返回列表").rightBtnTitle("继续评估")
                .leftBtncolor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity))
                .rightBtnColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity)).build();
        dialogView.show();
        dialogView.setOnRightBtnListener(new ZXDialogView.OnRightBtnListener() {
            @Override
            public void rightBtnClick() {
                // Continuing closes only this sheet; the left button instead pops back to
                // ApartmentAssessFrag.
                pop();
            }
        });
        dialogView.setOnleftBtnListener(new ZXDialogView.onLeftBtnListener() {
            @Override
            public void leftBtnClick() {
                popTo(ApartmentAssessFrag.class,false);
            }
        });
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
    }

    //判断等级
    private String calculateAbilityLevel(int score) {
        if (levels.size() > 0) {
            for (int i = 0; i < levels.size(); i++) {
                if (levels.get(i).getLowScore() <= score && levels.get(i).getHighScore() >= score)
                    return levels.get(i).getJudgeName();
            }
        }
        return "";
    }

    //弹出窗口  查看说明
    @OnClick(R.id.showInstruction2)
    void lookHelp() {
        // Before the stored sheet has come back there are no levels to explain.
        if (levels == null) {
            return;
        }
        // Builds two parallel lists, one name and one range text such as "0~40分" per level, in
        // level order.
        List<String> judgeList = new ArrayList<>();
        List<String> scoreList = new ArrayList<>();
        if (levels.size() > 0) {
            for (int i = 0; i < levels.size(); i++) {
                judgeList.add(levels.get(i).getJudgeName());
                scoreList.add(levels.get(i).getLowScore() + "~" + levels.get(i).getHighScore() + "分");
            }
        }
        AbilityInstructionDialog dialog = new AbilityInstructionDialog(_mActivity, judgeList, scoreList, "评估等级分值说明");
        dialog.show();
    }

    //提交评估
    @OnClick(R.id.go_next2)
    void goCommit() {
        // Does nothing until every item has a pick; mMap's size then equals the item count, which
        // is also sent as the completion degree.
        if (sheetsBean.getEvaluationItems().size() == mMap.size()) {
            List<CommitApartmentAssessBean.EvaluationStandardBean.SheetsBean> sheetsBeanList = new ArrayList<>();
            CommitApartmentAssessBean.EvaluationStandardBean.SheetsBean bean =
                    new CommitApartmentAssessBean.EvaluationStandardBean.SheetsBean();
            bean.setEvaluationItems(sheetsBean.getEvaluationItems());
            bean.setEvaluationJudgeLevels(sheetsBean.getEvaluationJudgeLevels());
            bean.setCompletionDegree(mMap.size());
            bean.setInstructions(sheetsBean.getInstructions());
            bean.setId(sheetsBean.getId());
            bean.setName(sheetsBean.getName());
            bean.setSheetScore(sheetsBean.getSheetScore());
            bean.setJudgmentLevel(mJudgement);
            sheetsBeanList.add(bean);
            // Replaces whatever sheets the passed model held with this single sheet before it is
            // submitted.
            model.getEvaluationStandard().setSheets(sheetsBeanList);
            model.setJudgmentLevelResult(mJudgement);
            mViewModel.commitApartmentAssess(model);
        }
    }

    /**
     * Maps stored levels 0 to 3 onto four fixed names; any other value gives an empty string.
     */
    private String getJudgmentLevel(int judgmentLevel) {
        String str = "";
        switch (judgmentLevel) {
            case 0:
                str = "能力完好";
                break;
            case 1:
                str = "轻度失能";
                break;
            case 2:
                str = "中度失能";
                break;
            case 3:
                str = "重度失能";
                break;
        }
        return str;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views and their click listeners.
        mUnbinder.unbind();
        // Resets the checked flag on every score option, so these score objects start unchecked if
        // they are shown again.
        if (itemList != null && itemList.size() > 0) {
            for (int i = 0; i < itemList.size(); i++) {
                List<StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean> scores = itemList.get(i).getEvaluationScores();
                for (int j = 0; j < scores.size(); j++) {
                    scores.get(j).setChecked(false);
                }
            }
        }
    }
}
