/*
 * Shows an assessment's result screen. In editable mode it also lets the user pick a service level
 * or a pass/fail result, tick grade-change options and submit the assessment. The arguments read
 * in onAttach pick the mode: from == 0 fills the page from the CommitAssessModel and the records
 * bean, and any other value shows a read-only view built from the QueryAssessModel. getData fills
 * the views, builds the adapter rows and observes AssessViewModel for loading, service levels, the
 * commit result and errors. The checkbox handlers keep mGradeList, the shown level and
 * judgmentLevelResult in step, and commitAssess copies them into the model before sending it along
 * with where.
 */
package com.aldemex.sy.care.org.ui.fragment.assess;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.AssessResultAdapter;
import com.aldemex.sy.care.org.model.AssessResultModel;
import com.aldemex.sy.care.org.model.ChangeServiceLevelBean;
import com.aldemex.sy.care.org.model.CommitAssessModel;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.QueryAssessModel;
import com.aldemex.sy.care.org.model.ServiceLevelModel;
import com.aldemex.sy.care.org.model.StartAssessModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.assess.ApartmentAssessFrag;
import com.aldemex.sy.care.org.ui.fragment.change_apply.ChangeApplyDescFrag;
import com.aldemex.sy.care.org.ui.view.AssessDescDialog;
import com.aldemex.sy.care.org.ui.view.SingleSelectDialog;
import com.aldemex.sy.care.org.viewmodel.AssessViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AssessResultFrag extends BaseFrag {

    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.age)
    TextView ageTv;
    @BindView(R.id.birthday)
    TextView birthdayTv;
    @BindView(R.id.id_card)
    TextView idCardTv;
    @BindView(R.id.card_type)
    TextView careTypeTv;
    @BindView(R.id.assess_date)
    TextView assessDateTv;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.assess_name)
    TextView assessNameTv;
    @BindView(R.id.service_level)
    TextView mServiceLevel;
    @BindView(R.id.rl_service_level)
    RelativeLayout serviceLevelLayout;
    @BindView(R.id.level)
    TextView mLevel;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.more_service)
    ImageView selectService;
    @BindView(R.id.finish)
    View finish;
    @BindView(R.id.pg_special)
    View pg_special;
    @BindView(R.id.radioIcon1)
    CheckBox cb1;
    @BindView(R.id.radioIcon2)
    CheckBox cb2;
    @BindView(R.id.radioIcon3)
    CheckBox cb3;
    @BindView(R.id.radioIcon4)
    CheckBox cb4;
    @BindView(R.id.text1)
    TextView mText1;
    @BindView(R.id.text2)
    TextView mText2;
    @BindView(R.id.text3)
    TextView mText3;
    @BindView(R.id.text4)
    TextView mText4;
    @BindView(R.id.item1)
    RelativeLayout item1;
    @BindView(R.id.item2)
    RelativeLayout item2;
    @BindView(R.id.item3)
    RelativeLayout item3;
    @BindView(R.id.item4)
    RelativeLayout item4;
    @BindView(R.id.tv_result)
    TextView tv_result;

    /**
     * Created in initChildView and released in onDestroy, so the bound views are usable only
     * between those two calls.
     */
    private Unbinder mBinder;
    private AssessViewModel mViewModel;
    private AssessResultAdapter mAdapter;
    /**
     * Source of the sheet list in editable mode; it is read only when from == 0.
     */
    private StartAssessModel.RecordsBean recordsBean;
    /**
     * Source of every shown value in read-only mode, that is, when from is not 0.
     */
    private QueryAssessModel queryAssessModel;
    private ServiceLevelModel serviceLevelModel;
    /**
     * 0 selects editable mode; any other value selects read-only mode in getData and makes
     * setLevel do nothing.
     */
    private int from;
    /**
     * Set only in the from == 0 branch of getData; commitAssess walks it to check that every sheet
     * has a judgment name.
     */
    private List<StartAssessModel.RecordsBean.SheetsBean> sheets;
    /**
     * Last service level or result text the user chose or the server supplied; setLevel puts it
     * back once all grade-change boxes are cleared.
     */
    private String serviceLevel;
    /**
     * Request body for the commit; commitAssess fills in the grade change, level result and
     * service name or evaluation result before sending it.
     */
    private CommitAssessModel model;
    /**
     * Picks the caller context: 5 switches the service-level row to a pass/fail result, and 3, 4,
     * 5 or any other value picks where a successful commit pops back to.
     */
    private int where;
    /**
     * Level sent on commit. It starts as the model's judgment level and is forced to 3 while any
     * grade-change box is ticked.
     */
    private int judgmentLevelResult;
    /**
     * Grade-change labels in the order they were ticked; commitAssess joins them with commas.
     */
    private List<String> mGradeList = new ArrayList<>();
    /**
     * Labels from R.array.gradeChange. Indexes 0 to 3 map to checkboxes cb1 to cb4 and are
     * compared against the saved gradeChange tokens.
     */
    private String[] arr;

    /**
     * Caller's bundle is expected to carry the keys read in onAttach: "bean", "queryAssessModel",
     * "model", "from" and "where".
     */
    public static AssessResultFrag getInstance(Bundle bundle) {
        AssessResultFrag assessResultFrag = new AssessResultFrag();
        assessResultFrag.setArguments(bundle);
        return assessResultFrag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before initChildView, so from, where and the models are set by the time getData
        // reads them; with no arguments they keep their defaults, which means from is 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            recordsBean = bundle.getParcelable("bean");
            queryAssessModel = bundle.getParcelable("queryAssessModel");
            model = bundle.getParcelable("model");
            from = bundle.getInt("from");
            where = bundle.getInt("where");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // The binding must come before getData, because getData writes straight into the bound
        // views.
        View view = inflater.inflate(R.layout.frag_assess_result, container, false);
        mBinder = ButterKnife.bind(this, view);
        setTitle("评估结果", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        // ViewModel is scoped to this fragment, so its live data is observed with the fragment as
        // lifecycle owner.
        mViewModel = ViewModelProviders.of(this).get(AssessViewModel.class);
        getData();
        return view;
    }

    private void getData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider
                (_mActivity, 0,
                        DisplayUtil.dp(_mActivity, 1),
                        ResourceUtil.getResourceColor(R.color.color_ebebeb, _mActivity)));
        // Loaded before either branch because the read-only branch compares gradeChange tokens
        // against it and the checkbox handlers add and remove its entries.
        arr = ResourceUtil.getStringArray(R.array.gradeChange, _mActivity);
        List<AssessResultModel> models = new ArrayList<>();
        // For where == 5 the service-level row holds a pass/fail choice, so its hint and label
        // change to match.
        if (where == 5) {
            mServiceLevel.setHint("请选择");
            tv_result.setText("评估结果");
        }
        // Editable mode: the four grade-change rows are shown with enabled checkboxes, and the
        // service-level row is clickable.
        if (from == 0) {
            item1.setVisibility(View.VISIBLE);
            item2.setVisibility(View.VISIBLE);
            item3.setVisibility(View.VISIBLE);
            item4.setVisibility(View.VISIBLE);
            nameTv.setText(model.getName());
            ageTv.setText(model.getAge() + "岁");
            birthdayTv.setText(model.getBirthDay());
            idCardTv.setText(model.getIdCard());
            String type = "";
            // Maps evaluationLx 1, 2 and 3 to assessment-type labels; any other value leaves the
            // field blank.
            if (model.getEvaluationLx() == 1) {
                type = "首次评估";
            } else if (model.getEvaluationLx() == 2) {
                type = "定期评估";
            } else if (model.getEvaluationLx() == 3) {
                type = "即时评估";
            }
            careTypeTv.setText(type);
            assessDateTv.setText(model.getEvaluationDate());
            assessNameTv.setText(model.getEvaluationName());
            photo.setImageResource(model.getSex() == 1
                    ? R.mipmap.icon_yuding_man
                    : R.mipmap.icon_yuding_woman);
            // Starting value sent on commit unless a grade-change box overrides it in setLevel.
            judgmentLevelResult = model.getJudgmentLevel();
            mLevel.setText(getJudgmentLevel(model.getJudgmentLevel()));
            serviceLevelLayout.setClickable(true);
            selectService.setVisibility(View.VISIBLE);
            cb1.setEnabled(true);
            cb2.setEnabled(true);
            cb3.setEnabled(true);
            cb4.setEnabled(true);
            // Each sheet becomes one adapter row; size is the sheet's item count, and the level
            // text is taken as the sheet's judgment name as it stands.
            sheets = recordsBean.getSheets();
            for (int i = 0; i < sheets.size(); i++) {
                AssessResultModel bean = new AssessResultModel();
                bean.setName(sheets.get(i).getName());
                bean.setScore(sheets.get(i).getSheetScore());
                bean.setSize(sheets.get(i).getEvaluationItems().size());
                bean.setLevel(sheets.get(i).getJudgmentName());
                bean.setHasDo(sheets.get(i).getCompletionDegree());
                models.add(bean);
            }
        } else {
            // Read-only mode: the service row cannot be clicked, the finish view is hidden, and
            // the checkboxes are disabled and hidden until a saved grade change shows them.
            serviceLevelLayout.setClickable(false);
            selectService.setVisibility(View.GONE);
            finish.setVisibility(View.GONE);
            cb1.setEnabled(false);
            cb2.setEnabled(false);
            cb3.setEnabled(false);
            cb4.setEnabled(false);
            cb1.setVisibility(View.INVISIBLE);
            cb2.setVisibility(View.INVISIBLE);
            cb3.setVisibility(View.INVISIBLE);
            cb4.setVisibility(View.INVISIBLE);
            nameTv.setText(queryAssessModel.getName());
            ageTv.setText(queryAssessModel.getAge() + "岁");
            birthdayTv.setText(queryAssessModel.getBirthDay());
            idCardTv.setText(queryAssessModel.getIdCard());
            String type = "";
            if (queryAssessModel.getEvaluationLx() == 1) {
                type = "首次评估";
            } else if (queryAssessModel.getEvaluationLx() == 2) {
                type = "定期评估";
            } else if (queryAssessModel.getEvaluationLx() == 3) {
                type = "即时评估";
            }
            careTypeTv.setText(type);
            assessDateTv.setText(queryAssessModel.getEvaluationDate());
            assessNameTv.setText(queryAssessModel.getEvaluationName());
            photo.setImageResource(queryAssessModel.getSex() == 1
                    ? R.mipmap.icon_yuding_man
                    : R.mipmap.icon_yuding_woman);
            judgmentLevelResult = queryAssessModel.getJudgmentLevel();
            mLevel.setText(getJudgmentLevel(queryAssessModel.getJudgmentLevel()));
            if (where == 5) {
                // EvaluationResult 0 shows the fail label and any other non-null value shows the
                // pass label; when it is null the hint set above stays.
                if (queryAssessModel.getEvaluationResult() != null)
                    mServiceLevel.setText(queryAssessModel.getEvaluationResult()
                            .intValue() == 0 ? "不通过" : "通过");
            } else {
                mServiceLevel.setText(queryAssessModel.getServiceName());
            }
            // This local list shadows the field, so the sheets field stays null in this mode.
            List<QueryAssessModel.EvaluationStandardBean.SheetsBean> sheets
                    = queryAssessModel.
                    getEvaluationStandard().getSheets();

            for (int i = 0; i < sheets.size(); i++) {
                AssessResultModel bean = new AssessResultModel();
                bean.setName(sheets.get(i).getName());
                bean.setScore(sheets.get(i).getSheetScore());
                bean.setSize(sheets.get(i).getEvaluationItems().size());
                // Unlike editable mode, the row level is worked out from the sheet's numeric
                // judgment level through getJudgmentLevel.
                bean.setLevel(getJudgmentLevel(sheets.get(i).getJudgmentLevel()));
                bean.setHasDo(sheets.get(i).getCompletionDegree());
                models.add(bean);
            }
            // The special-grade block stays hidden unless a saved gradeChange exists.
            pg_special.setVisibility(View.GONE);
            String gradeChange = queryAssessModel.getGradeChange();
            if (!TextUtils.isEmpty(gradeChange)) {
                pg_special.setVisibility(View.VISIBLE);
                // gradeChange is a comma-separated list of labels. For example "arr[0]
                // label,arr[2] label" gives two tokens, which highlight rows 1 and 3 and show
                // their checkboxes. Tokens that match none of the four labels are ignored.
                String[] split = gradeChange.split(",");
                for (String s : split) {
                    if (s.equals(arr[0])) {
                        cb1.setBackgroundResource(R.mipmap.checkbox_sel);
                        mText1.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29,
                                _mActivity));
                        cb1.setVisibility(View.VISIBLE);
                        item1.setVisibility(View.VISIBLE);
                    } else if (s.equals(arr[1])) {
                        cb2.setBackgroundResource(R.mipmap.checkbox_sel);
                        mText2.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29,
                                _mActivity));
                        cb2.setVisibility(View.VISIBLE);
                        item2.setVisibility(View.VISIBLE);
                    } else if (s.equals(arr[2])) {
                        cb3.setBackgroundResource(R.mipmap.checkbox_sel);
                        mText3.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29,
                                _mActivity));
                        cb3.setVisibility(View.VISIBLE);
                        item3.setVisibility(View.VISIBLE);
                    } else if (s.equals(arr[3])) {
                        cb4.setBackgroundResource(R.mipmap.checkbox_sel);
                        mText4.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29,
                                _mActivity));
                        cb4.setVisibility(View.VISIBLE);
                        item4.setVisibility(View.VISIBLE);
                    }
                }
            }

        }

        mAdapter = new AssessResultAdapter(R.layout.item_assess_result, models);
        mRecyclerView.setAdapter(mAdapter);

        // Shows or hides the progress dialog as the ViewModel reports request state.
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

        // Default selection: the first returned record's name is shown and kept in serviceLevel.
        // An empty list leaves the text unchanged but still stores the model, so the picker opens
        // with no options.
        mViewModel.getServiceLevel().observe(this, new Observer<ServiceLevelModel>() {
            @Override
            public void onChanged(@Nullable ServiceLevelModel recordsBeans) {
                if (recordsBeans != null) {
                    serviceLevelModel = recordsBeans;
                    if (!serviceLevelModel.getRecords().isEmpty()) {
                        serviceLevel = serviceLevelModel.getRecords().get(0).getName();
                        mServiceLevel.setText(serviceLevel);
                    }
                }
            }
        });

        // Only the exact string "success" counts as done. The fragment then pops back to the
        // screen chosen by where and posts EventBus events afterwards.
        mViewModel.commitAssess().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    ToastUtils.showShort("完成评估");
                    if (where == 3) {
                        popTo(AssessFrag.class, false);
                        // For where 3 and the default branch, events 23 and 27 are posted with an
                        // empty payload, in the same order.
                        EventModel<String> eventModel = new EventModel<>(23, "");
                        EventBus.getDefault().post(eventModel);
                        EventModel<String> eventModel2 = new EventModel<>(27, "");
                        EventBus.getDefault().post(eventModel2);
                    } else if (where == 4) {
                        popTo(ChangeApplyDescFrag.class, false);
                        // Carries the level result and the displayed service text back to
                        // ChangeApplyDescFrag as event 42.
                        ChangeServiceLevelBean bean = new ChangeServiceLevelBean();
                        bean.setJudgmentLevelResult(judgmentLevelResult);
                        bean.setJudgmentLevelName(mServiceLevel.getText().toString());
                        EventModel<ChangeServiceLevelBean> eventModel3 = new
                                EventModel<>(42, bean);
                        EventBus.getDefault().post(eventModel3);
                    } else if (where == 5) {
                        popTo(ApartmentAssessFrag.class, false);
                        EventModel<String> eventModel = new EventModel<>(53, "");
                        EventBus.getDefault().post(eventModel);
                    } else {
                        popTo(AssessDetailFrag.class, false);
                        EventModel<String> eventModel = new EventModel<>(23, "");
                        EventBus.getDefault().post(eventModel);
                        EventModel<String> eventModel2 = new EventModel<>(27, "");
                        EventBus.getDefault().post(eventModel2);
                    }
                }
            }
        });

        // Each error message from the ViewModel is shown as a short toast.
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        // 查询服务等级列表
        if (from == 0 && where != 5) {
            // Requests service levels for one above the current judgment level: for example, level
            // 2 sends judgementLevel 3. orgId is read from the "syyl" SharedPreferences store.
            Map<String, Object> params = new HashMap<>();
            params.put("judgementLevel", (model.getJudgmentLevel() + 1));
            params.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
            mViewModel.getServiceLevelList(params);
        }
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

    }

    /**
     * The picker is blocked while any grade-change box is ticked, because setLevel then fixes the
     * service text to a set value.
     */
    private void showServiceLevelDialog(List<ServiceLevelModel.RecordsBean> recordsBeans) {
        if (cb1.isChecked() || cb2.isChecked() || cb3.isChecked() || cb4.isChecked()) {
            return;
        }
        List<CustomerFilterModel> data = new ArrayList<>();
        // Each record becomes a dialog option holding its name and id; choosing one updates only
        // the text and serviceLevel, not the level.
        for (ServiceLevelModel.RecordsBean bean : recordsBeans) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = bean.getName();
            model.leftId = bean.getId();
            data.add(model);
        }
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, data, "请选择服务等级");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                serviceLevel = model.leftText;
                mServiceLevel.setText(model.leftText);
            }
        });
        dialog.show();
    }


    /**
     * Maps 0 to 3 to ability labels from intact to severe; any other value returns an empty
     * string, so the text view shows nothing.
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


    /**
     * Opens the pass/fail picker for where == 5. Otherwise it opens the service-level picker, but
     * only once the server list has arrived; before that the tap does nothing.
     */
    @OnClick(R.id.rl_service_level)
    void selectServiceLevel() {
        if (where == 5) {
            showResultDialog();
        } else if (serviceLevelModel != null)
            showServiceLevelDialog(serviceLevelModel.getRecords());
    }

    /**
     * Offers two fixed options with ids 1 and 0. commitAssess later works out the flag from the
     * chosen text, not from these ids.
     */
    private void showResultDialog() {
        List<CustomerFilterModel> data = new ArrayList<>();
        CustomerFilterModel model = new CustomerFilterModel();
        CustomerFilterModel model2 = new CustomerFilterModel();
        model.leftText = "通过";
        model.leftId = 1;
        model2.leftText = "不通过";
        model2.leftId = 0;
        data.add(model);
        data.add(model2);
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, data, "请选择评估结果");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                serviceLevel = model.leftText;
                mServiceLevel.setText(model.leftText);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.finish)
    void showDesc() {
        AssessDescDialog dialog = new AssessDescDialog(_mActivity);
        dialog.show();
    }

    /**
     * Validation order: every sheet must have a judgment name, then a service level or result must
     * be shown. Only after both checks pass is the model filled and sent.
     */
    @OnClick(R.id.commit_assess)
    void commitAssess() {
        for (int i = 0; i < sheets.size(); i++) {
            // Stops at the first unfinished sheet and names it in the toast, so only one missing
            // sheet is reported per tap.
            if (TextUtils.isEmpty(sheets.get(i).getJudgmentName())) {
                ToastUtils.showShort("请先完成" + sheets.get(i).getName());
                return;
            }
        }
        // Reads the shown text rather than serviceLevel, so the fixed text set by setLevel is what
        // gets submitted.
        String serviceName = mServiceLevel.getText().toString().trim();
        if (TextUtils.isEmpty(serviceName)) {
            if (where == 5) {
                ToastUtils.showShort("请选择评估结果");
            }else
                ToastUtils.showShort("请选择服务等级");
        } else {
            int size = mGradeList.size();
            StringBuilder builder = new StringBuilder();
            // Joins labels in the order they were ticked, with no trailing comma: ticking box 3
            // and then box 1 gives "arr[2],arr[0]", and an empty list gives "".
            for (int i = 0; i < size; i++) {
                String s = mGradeList.get(i);
                builder.append(s);
                if (i != size - 1) {
                    builder.append(",");
                }
            }
            model.setGradeChange(builder.toString());
            model.setJudgmentLevelResult(judgmentLevelResult);
            if (where == 5) {
                // For where == 5 only the pass label maps to "1"; any other text maps to "0", and
                // the service name is left unset.
                model.setEvaluationResult(serviceName.equals("通过") ? "1" : "0");
            }else
             model.setServiceName(serviceName);
            mViewModel.commitAssessData(model, where);
        }
    }

    /**
     * The click target is separate from cb1, so the box state is flipped here: a ticked box
     * removes its label and unticks, and an unticked box adds its label and ticks.
     */
    @OnClick(R.id.checkBox1)
    void checkOne() {
        if (cb1.isChecked()) {
            mGradeList.remove(arr[0]);
        } else
            mGradeList.add(arr[0]);
        cb1.setChecked(!cb1.isChecked());
        setLevel();
    }

    /**
     * Only editable mode changes the level; read-only mode returns at once.
     */
    private void setLevel() {
        if (from != 0) {
            return;
        }
        // Any ticked grade-change box forces level 3 and, unless where == 5, a fixed service text;
        // clearing all four boxes restores the model's level and the saved serviceLevel.
        if (cb1.isChecked() || cb2.isChecked() || cb3.isChecked() || cb4.isChecked()) {
            mLevel.setText("重度失能");
            judgmentLevelResult = 3;
            if (where != 5)
                mServiceLevel.setText("特级护理");
        } else {
            mLevel.setText(getJudgmentLevel(model.getJudgmentLevel()));
            judgmentLevelResult = model.getJudgmentLevel();
            if (where != 5)
             mServiceLevel.setText(serviceLevel);
        }
    }

    /**
     * Same toggle as checkOne for cb2 and arr[1].
     */
    @OnClick(R.id.checkBox2)
    void checkTwo() {
        if (cb2.isChecked()) {
            mGradeList.remove(arr[1]);
        } else
            mGradeList.add(arr[1]);
        cb2.setChecked(!cb2.isChecked());
        setLevel();
    }

    /**
     * Same toggle as checkOne for cb3 and arr[2].
     */
    @OnClick(R.id.checkBox3)
    void checkThree() {
        if (cb3.isChecked()) {
            mGradeList.remove(arr[2]);
        } else
            mGradeList.add(arr[2]);
        cb3.setChecked(!cb3.isChecked());
        setLevel();
    }

    /**
     * Same toggle as checkOne for cb4 and arr[3].
     */
    @OnClick(R.id.checkBox4)
    void checkFour() {
        if (cb4.isChecked()) {
            mGradeList.remove(arr[3]);
        } else
            mGradeList.add(arr[3]);
        cb4.setChecked(!cb4.isChecked());
        setLevel();
    }

    @Override
    public boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding made in initChildView.
        mBinder.unbind();
    }
}
