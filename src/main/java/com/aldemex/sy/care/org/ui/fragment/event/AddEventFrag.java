/*
 * Drives a form that either creates a new incident report or reopens an existing one passed in the
 * arguments as "model", then saves it and optionally submits it through EventViewModel. onAttach
 * reads the record, onEnterAnimationEnd fills the fields from it or from defaults and subscribes
 * to the view model's LiveData, and the pickers, time dialogs and child fragments (whose results
 * arrive in onFragmentResult) fill in the rest. check() re-evaluates whether the report button is
 * enabled after each watched change. The toolbar save runs checkData and then saveDate(false). The
 * report button goes through a confirm dialog to either commitData or saveDate(true), whose save
 * observer then chains the commit. The type, ids, person lists and isCommit are shared between
 * these steps.
 */
package com.aldemex.sy.care.org.ui.fragment.event;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.EmployeeBean;
import com.aldemex.sy.care.org.model.EventListBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.EventOriginBean;
import com.aldemex.sy.care.org.model.MemberListBean;
import com.aldemex.sy.care.org.model.SaveEventBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.AdvisoryItemTextView;
import com.aldemex.sy.care.org.ui.view.FlowLayout;
import com.aldemex.sy.care.org.ui.view.SingleSelectDialog;
import com.aldemex.sy.care.org.ui.view.ZXDialogView;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.EventViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The fields mBackArrow, mUnderLine, mRightText, mRootView and _mActivity used below are not
 * declared here, so they come from BaseFrag.
 */
public class AddEventFrag extends BaseFrag {
    @BindView(R.id.reportName)
    TextView reportName;
    @BindView(R.id.reportTime)
    TextView reportTime;
    @BindView(R.id.report)
    TextView report;
    @BindView(R.id.eventType)
    TextView eventType;
    @BindView(R.id.happenTime)
    TextView happenTime;
    @BindView(R.id.happenOrigin)
    TextView happenOrigin;
    @BindView(R.id.employeeName)
    TextView employeeName;
    @BindView(R.id.event_location)
    EditText event_location;
    @BindView(R.id.order_desc)
    EditText order_desc;
    @BindView(R.id.location_count)
    TextView location_count;
    @BindView(R.id.iv_info)
    ImageView iv_info;
    @BindView(R.id.iv_type)
    ImageView iv_type;
    @BindView(R.id.rl_info)
    RelativeLayout rl_info;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.oneInfo)
    TextView oneInfo;
    @BindView(R.id.info)
    TextView infoTv;
    @BindView(R.id.info_view)
    View info_view;
    private Unbinder mUnbinder;
    private EventViewModel mViewModel;
    /**
     * Replaced wholesale by each list the origin LiveData emits, and cleared before every new
     * fetch in selectOrigin.
     */
    private List<EventOriginBean.RecordsBean> originList = new ArrayList<>();
    /**
     * Event type id: 1 uses the member list, 2 uses the employee list, and any other value has no
     * person section. It comes from the record or from the array position picked in selectType.
     */
    private int type;
    /**
     * Id of the person picked in SelectEmployeeFrag (request 1000), or the record's own value when
     * editing.
     */
    private int employeeId;
    /**
     * Set from the leftId of the origin chosen in the dialog, or from the record.
     */
    private int originId;
    /**
     * Non-null means an existing record is shown; many branches below lock fields or skip
     * validation based on this.
     */
    private EventListBean.RecordsBean model;
    /**
     * Replaced by the list returned under request 2000 and cleared whenever the type changes.
     */
    private ArrayList<EmployeeBean.RecordsBean> employeeList = new ArrayList<>();
    /**
     * Replaced by the list returned under request 3000 and cleared whenever the type changes.
     */
    private ArrayList<MemberListBean.RecordsBean> memberList = new ArrayList<>();
    /**
     * Read by the save observer: true makes a successful save go straight on to commitData with
     * the new id.
     */
    private boolean isCommit;

    /**
     * The bundle may carry a parcelable "model"; without it the fragment starts a blank new
     * report.
     */
    public static AddEventFrag getInstance(Bundle bundle) {
        AddEventFrag frag = new AddEventFrag();
        frag.setArguments(bundle);
        return frag;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reading the record here, at attach time, means it is already set before
        // onEnterAnimationEnd fills the views.
        Bundle args = getArguments();
        if (args != null) {
            model = args.getParcelable("model");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_add_event, container, false);
        // The binder is kept so onDestroy can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("事件上报", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("保存");
        mRightText.setTextColor(getResources().getColor(R.color.color_ff8045));
        // The ViewModel is scoped to this fragment, so its LiveData is observed with this fragment
        // as the lifecycle owner.
        mViewModel = ViewModelProviders.of(this).get(EventViewModel.class);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Spacing between the chips that list several selected people.
        flowLayout.setlMarginLeft(8);
        flowLayout.setMarginTop(8);

        // For an existing record the type cannot be changed and the person list cannot be
        // reopened; only the report button stays usable.
        if (model != null) {
            rl_type.setClickable(false);
            iv_type.setVisibility(View.GONE);
            iv_info.setVisibility(View.GONE);
            report.setClickable(true);
            report.setBackgroundColor(getResources().getColor(R.color.color_ff8045));
            type = model.getType();
            // KeyMapUtil's map is looked up by the integer type, so the label follows the stored
            // id.
            eventType.setText(KeyMapUtil.getEventType(_mActivity).get(type));
            // For type 3 the person rows are not shown in this branch.
            if (type != 3) {
                rl_info.setVisibility(View.VISIBLE);
                info_view.setVisibility(View.VISIBLE);
                rl_info.setClickable(false);
                if (type == 1) {
                    infoTv.setText("长者信息");
                } else if (type == 2) {
                    infoTv.setText("员工信息");
                }

                // Several people are stored as one string joined with the full-width comma "，", so
                // its presence means chips instead of a single line.
                if (model.getPersonName().contains("，")) {
                    flowLayout.setVisibility(View.VISIBLE);
                    if (type == 1) {
                        // Age and nurse parts pair up by index, as saveDate writes them. For
                        // example, nurse part "A L1" split on the space gives "L1", which is
                        // appended to age part "A 80岁" to make the chip "A 80岁 L1".
                        String[] ages = model.getPersonAge().split("，");
                        String[] levels = model.getNurseName().split("，");
                        for (int i = 0; i < ages.length; i++) {
                            String[] levelStr = levels[i].split(" ");
                            flowLayout.addView(new AdvisoryItemTextView(_mActivity, ages[i] + " " + levelStr[1], true));
                        }
                    } else if (type == 2) {
                        // Each age part already starts with the name (for example "A 30岁"), so it
                        // is used as the chip text as is.
                        String[] ages = model.getPersonAge().split("，");
                        for (int i = 0; i < ages.length; i++) {
                            flowLayout.addView(new AdvisoryItemTextView(_mActivity, ages[i], true));
                        }
                    }
                } else {
                    oneInfo.setVisibility(View.VISIBLE);
                    if (type == 1) {
                        // A single person is stored without the name prefix, so the name, age text
                        // and nurse name are joined with spaces here.
                        oneInfo.setText(model.getPersonName() + " " + model.getPersonAge() + " " + model.getNurseName());
                    } else if (type == 2) {
                        oneInfo.setText(model.getPersonName() + " " + model.getPersonAge());
                    }
                }
            }
            originId = model.getOriginId();
            employeeId = model.getEmployeeId();
            happenTime.setText(model.getHappenTime());
            happenOrigin.setText(model.getOriginName());
            employeeName.setText(model.getEmployeeName());
            event_location.setText(model.getEventLocation());
            order_desc.setText(model.getDescription());
            reportTime.setText(model.getReportTime());
            // The length watcher is attached further down, after this setText, so the counter has
            // to be filled in by hand once.
            location_count.setText(event_location.getText().toString().length() + "/100");
            reportName.setText(model.getReportUserName() + " " + model.getReportUserTel());
        } else {
            // A new report starts as type 1 with the person row visible and empty.
            rl_info.setVisibility(View.VISIBLE);
            info_view.setVisibility(View.VISIBLE);
            infoTv.setText("长者信息");
            oneInfo.setHint("请选择长者");
            eventType.setText("长者事件");
            type = 1;
            // The reporter is the logged-in user, read as realName and account from the "syyl"
            // SPUtils store.
            reportName.setText(SPUtils.getInstance("syyl").getString("realName") + " " +
                    SPUtils.getInstance("syyl").getString("account"));
            Date date = Calendar.getInstance().getTime();
            // This format matches the one commit and saveDate parse back, so the order check can
            // read this value.
            reportTime.setText(ResourceUtil.getTime(date, "yyyy-MM-dd HH:mm:ss"));
        }
        event_location.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 100 after each edit; this watcher only updates
                // the counter text.
                int num = editable.length();
                location_count.setText(num + "/100");
            }
        });

        // The loading flag from the view model shows or hides the progress dialog.
        mViewModel.getLoadingLiveData().observe(this, (@Nullable Boolean isShow) -> {
            if (isShow) {
                showDialog();
            } else {
                hideDialog();
            }
        });
        // Each emitted origin list becomes dialog options with where=2, so the origin dialog opens
        // only when a fetch started in selectOrigin delivers. An empty list still opens a dialog,
        // with no options.
        mViewModel.getEventOrigin().observe(this, new Observer<List<EventOriginBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable List<EventOriginBean.RecordsBean> recordsBeans) {
                originList = recordsBeans;
                List<CustomerFilterModel> data = new ArrayList<>();
                if (originList.size() > 0) {
                    for (int i = 0; i < originList.size(); i++) {
                        // This local model hides the model field inside the loop.
                        CustomerFilterModel model = new CustomerFilterModel();
                        model.leftText = originList.get(i).getName();
                        model.leftId = originList.get(i).getId();
                        data.add(model);
                    }
                }
                showSingleDialog(data, happenOrigin, "请选择事件来源", 2);
            }
        });
        // A successful save delivers the saved record's id as a string. With isCommit set, it is
        // parsed to an int and submitted, so the final toast comes from the commit observer.
        // Otherwise this is a plain save and the screen closes here.
        mViewModel.saveEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String data) {
                if (isCommit) {
                    mViewModel.commitData(Integer.parseInt(data));
                } else {
                    ToastUtils.showShort("保存成功");
                    // Subscribers receive an EventModel with code 46 and an empty payload before
                    // the screen closes.
                    EventModel<String> model = new EventModel<>(46, "");
                    EventBus.getDefault().post(model);
                    // Pops back to the EventListFrag already on the stack, keeping that fragment
                    // itself.
                    popTo(EventListFrag.class, false);
                }
            }
        });
        // Only the exact string "success" closes the screen; other values leave the form as it is.
        mViewModel.getCommitData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String data) {
                if (data.equals("success")) {
                    ToastUtils.showShort("上报成功");
                    EventModel<String> model = new EventModel<>(46, "");
                    EventBus.getDefault().post(model);
                    popTo(EventListFrag.class, false);
                }
            }
        });
        // Any error message from the view model is shown as a toast.
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String data) {
                ToastUtils.showShort(data);
            }
        });
        // The toolbar save runs the full field validation and then saves without submitting.
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkData();
            }
        });
    }


    @OnClick(R.id.rl_type)
    void selectType() {
        // Each option's leftId is its position in the event_type array, so the picked id equals
        // the array index. For example, an array of four entries gives ids 1 to 3.
        String[] typeText = ResourceUtil.getStringArray(R.array.event_type, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        //为1是因为从长者事件开始
        for (int i = 1; i < typeText.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = typeText[i];
            model.leftId = i;
            data.add(model);
        }
        showSingleDialog(data, eventType, "请选择事件类型", 1);
    }

    @OnClick(2131297072)
    void selectOrigin() {
        // Stale options are dropped before the request; the dialog itself is opened by the origin
        // observer.
        if (originList.size() > 0) {
            originList.clear();
        }
        mViewModel.getEventOriginList();
    }

    /**
     * The dialog is shared by two pickers: where 1 chooses the event type and where 2 chooses the
     * origin. The chosen text goes into the given TextView in both cases.
     */
    private void showSingleDialog(List<CustomerFilterModel> data, TextView view, String title, int where) {
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, data, title);
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int pos, CustomerFilterModel model) {
                // Setting eventType's text fires typeChange and check() while type and the lists
                // still hold the old values, so check() runs again at the end of this branch.
                view.setText(model.getLeftText());
                // Changing the type drops any selected people and resets the person display to an
                // empty single line, because the lists belong to one type only.
                if (where == 1) {
                    type = model.getLeftId();
                    oneInfo.setText("");
                    flowLayout.removeAllViews();
                    oneInfo.setVisibility(View.VISIBLE);
                    flowLayout.setVisibility(View.GONE);
                    if (memberList.size() > 0) {
                        memberList.clear();
                    }
                    if (employeeList.size() > 0) {
                        employeeList.clear();
                    }
                    if (type == 1) {
                        rl_info.setVisibility(View.VISIBLE);
                        info_view.setVisibility(View.VISIBLE);
                        infoTv.setText("长者信息");
                        oneInfo.setHint("请选择长者");
                    } else if (type == 2) {
                        rl_info.setVisibility(View.VISIBLE);
                        info_view.setVisibility(View.VISIBLE);
                        infoTv.setText("员工信息");
                        oneInfo.setHint("请选择员工");
                    } else {
                        rl_info.setVisibility(View.GONE);
                        info_view.setVisibility(View.GONE);
                    }
                    // Re-checks with the new type and the cleared lists so the report button state
                    // matches them.
                    check();
                } else {
                    // Only the id is kept; the text was already set above.
                    originId = model.getLeftId();
                }
            }
        });
        dialog.show();
    }

    @OnClick(R.id.rl_info)
    void selectInfo() {
        // The current list is passed in the bundle, and the child's result returns under 3000 for
        // members or 2000 for employees. Other types open nothing.
        if (type == 1) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("memberList", memberList);
            startForResult(MultipleMemberFrag.getInstance(bundle), 3000);
        } else if (type == 2) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("employeeList", employeeList);
            startForResult(MultipleEmployeeFrag.getInstance(bundle), 2000);
        }
    }

    @OnClick(2131297046)
    void selectEmployee() {
        // The picked person comes back under request 1000 in onFragmentResult.
        SelectEmployeeFrag frag = new SelectEmployeeFrag();
        startForResult(frag, 1000);
    }

    @OnClick(2131297054)
    void selectHappenTime(View view) {
        // Calendar months start at 0, so the range runs from 1 January 2000 to today. It ends at
        // today's current time of day because set(y, m, d) leaves the clock fields alone.
        initTimePicker(view, happenTime, 2000, 0, 1, Calendar.getInstance().get(Calendar.YEAR)
                , Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH), "请选择事发时间");
    }

    @OnClick(2131297084)
    void selectReportTime(View view) {
        // Month 11 is December, so report times range from 1 January 2000 to 30 December 2100.
        initTimePicker(view, reportTime, 2000, 0, 1, 2100, 11, 30, "请选择上报时间");
    }


    private void initTimePicker(View view, TextView text, int beginYear, int beginMonth, int beginDate,
                                int finishYear, int finishMonth, int finishDate, String title) {
        // The picker opens on now. Start and end keep the current hour, minute and second because
        // set only changes the date fields.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(beginYear, beginMonth, beginDate);
        Calendar endDate = Calendar.getInstance();
        endDate.set(finishYear, finishMonth, finishDate);
        TimePickerView pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View btn) {
                // Written in the same format that is parsed back for the order check.
                text.setText(ResourceUtil.getTime(date, "yyyy-MM-dd HH:mm:ss"));
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)//滚轮文字大小
                .setTitleText(title)//标题文字
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(14)
                .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
                .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x00000000) //设置外部遮罩颜色
                .setDecorView(mRootView)
                .isDialog(true)
                .build();
        // The picker is shown in dialog mode inside mRootView, tied to the tapped view.
        pvTime.show(view);
    }


    @OnClick(R.id.report)
    void commit() {
        // The report button checks only the time order here. Whether it is enabled is decided by
        // check() for new reports, and by onEnterAnimationEnd making it clickable for existing
        // ones.
        long rTime = TimeUtils.string2Millis(reportTime.getText().toString(),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        long hTime = TimeUtils.string2Millis(happenTime.getText().toString(),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        // A negative difference means the report is earlier than the event; equal times pass.
        if (rTime - hTime < 0) {
            ToastUtils.showShort("上报时间必须大于等于事发时间");
        } else {
            showCommitDialog();
        }
    }

    private void showCommitDialog() {
        // Two-button confirmation; only the right button has a listener, so cancelling does
        // nothing further.
        ZXDialogView dialogView = new ZXDialogView.Builder(_mActivity)
                .titleIconGone(true)
                .title("确认上报?")
                .content("事件上报后不可修改,是否确认上报?")
                .contentColor(R.color.color_999999)
                .btnNum(2)
                .titleGone(false)
                .leftBtnTitle("取消")
                .rightBtnTitle("确定")
                .leftBtncolor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity))
                .rightBtnColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
                .build();
        dialogView.show();
        dialogView.setOnRightBtnListener(new ZXDialogView.OnRightBtnListener() {
            @Override
            public void rightBtnClick() {
                // An existing record is submitted by its id as it stands. A new one is saved first
                // with isAdd true, so the save observer submits the returned id.
                if (model != null) {
                    mViewModel.commitData(model.getId());
                } else {
                    saveDate(true);
                }
            }
        });
    }

    /**
     * Builds a SaveEventBean from the form and hands it to the view model. isAdd true means a
     * successful save is followed by a commit. The time order is checked again here because both
     * callers can reach it.
     */
    private void saveDate(boolean isAdd) {
        //上报时间
        long time = TimeUtils.string2Millis(reportTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        //事发时间
        long happen = TimeUtils.string2Millis(happenTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        if (time - happen < 0) {
            ToastUtils.showShort("上报时间必须大于等于事发时间");
        } else {
            SaveEventBean bean = new SaveEventBean();
            // Business type 3 and the orgId from the "syyl" store are sent with every save.
            bean.setBusinessType(3);
            bean.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));
            bean.setType(type);
            bean.setHappenTime(happenTime.getText().toString());
            bean.setReportTime(reportTime.getText().toString());
            bean.setOriginId(originId);
            bean.setEventLocation(event_location.getText().toString());
            bean.setEmployeeId(employeeId);
            bean.setEmployeeName(employeeName.getText().toString());
            bean.setDescription(order_desc.getText().toString());
            // An existing record keeps its id, reporter and stored person strings unchanged.
            if (model != null) {
                bean.setId(model.getId());
                bean.setReportUserName(model.getReportUserName());
                bean.setReportUserId(model.getReportUserId());
                bean.setReportUserTel(model.getReportUserTel());
                bean.setPersonAge(model.getPersonAge());
                bean.setPersonName(model.getPersonName());
                bean.setNurseName(model.getNurseName());
            } else {
                // A new record takes its reporter from the logged-in user in the "syyl" store.
                bean.setReportUserTel(SPUtils.getInstance("syyl").getString("account"));
                bean.setReportUserId(SPUtils.getInstance("syyl").getInt("id"));
                bean.setReportUserName(SPUtils.getInstance("syyl").getString("realName"));
                String nameStr = "";
                String ageStr = "";
                String nurse = "";
                if (employeeList != null && employeeList.size() > 0) {
                    // One employee is stored as a bare name and age, for example "A" and "30岁".
                    if (employeeList.size() == 1) {
                        bean.setPersonName(employeeList.get(0).getName());
                        bean.setPersonAge(employeeList.get(0).getAge() + "岁");

                    } else {
                        // Several employees are joined with "，", and substring removes the
                        // trailing separator. For example, A aged 30 and B aged 40 give "A，B" and
                        // "A 30岁，B 40岁", the format onEnterAnimationEnd splits again.
                        for (int i = 0; i < employeeList.size(); i++) {
                            nameStr += employeeList.get(i).getName() + "，";
                            ageStr += employeeList.get(i).getName() + " " + employeeList.get(i).getAge() + "岁，";
                        }
                        bean.setPersonName(nameStr.substring(0, nameStr.length() - 1));
                        bean.setPersonAge(ageStr.substring(0, ageStr.length() - 1));
                    }
                }

                // selectType clears both lists on every type change, so normally only one of the
                // two lists is filled here.
                if (memberList != null && memberList.size() > 0) {
                    if (memberList.size() == 1) {
                        bean.setPersonName(memberList.get(0).getName());
                        bean.setPersonAge(memberList.get(0).getAge() + "岁");
                        bean.setNurseName(memberList.get(0).getNurseLevelName());
                    } else {
                        // Same joining as for employees, plus the nurse part "name level" for each
                        // member, which onEnterAnimationEnd later splits by index.
                        for (int i = 0; i < memberList.size(); i++) {
                            nameStr += memberList.get(i).getName() + "，";
                            ageStr += memberList.get(i).getName() + " " + memberList.get(i).getAge() + "岁，";
                            nurse += memberList.get(i).getName() + " " + memberList.get(i).getNurseLevelName() + "，";
                        }
                        bean.setPersonName(nameStr.substring(0, nameStr.length() - 1));
                        bean.setPersonAge(ageStr.substring(0, ageStr.length() - 1));
                        bean.setNurseName(nurse.substring(0, nurse.length() - 1));
                    }
                }
            }
            // isCommit is set only for new events and follows isAdd on every save, so a plain save
            // after a report attempt only saves.
            if (model == null) {
                isCommit = isAdd;
            }
            // The result arrives in the saveEvent observer, which reads isCommit to decide what
            // happens next.
            mViewModel.saveEventData(bean);
        }
    }

    /**
     * Validates the fields in display order and stops at the first failure with a toast. A person
     * selection is required only for new records of type 1 or 2. Only when every field passes and
     * the times are in order does it save, without submitting.
     */
    private void checkData() {
        // The local type holds the label text; this.type is the numeric field.
        String type = eventType.getText().toString();
        String time = happenTime.getText().toString();
        String origin = happenOrigin.getText().toString();
        String employee = employeeName.getText().toString();
        String location = event_location.getText().toString();
        String desc = order_desc.getText().toString();
        String retort = reportTime.getText().toString();
        if (TextUtils.isEmpty(type)) {
            ToastUtils.showShort("请选择事件类型");
        } else {
            if (model == null) {
                if (this.type == 1) {
                    if (memberList.size() == 0) {
                        ToastUtils.showShort("请选择长者");
                        return;
                    }
                } else if (this.type == 2) {
                    if (employeeList.size() == 0) {
                        ToastUtils.showShort("请选择员工");
                        return;
                    }
                }
            }
            if (TextUtils.isEmpty(time)) {
                ToastUtils.showShort("请输入事发时间");
            } else if (TextUtils.isEmpty(origin)) {
                ToastUtils.showShort("请选择事件来源");
            } else if (TextUtils.isEmpty(employee)) {
                ToastUtils.showShort("请选择发现人");
            } else if (TextUtils.isEmpty(location)) {
                ToastUtils.showShort("请输入事发位置");
            } else if (TextUtils.isEmpty(desc)) {
                ToastUtils.showShort("请输入事件说明");
            } else if (TextUtils.isEmpty(retort)) {
                ToastUtils.showShort("请选择上报时间");
            } else {
                long rTime = TimeUtils.string2Millis(reportTime.getText().toString(),
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                long hTime = TimeUtils.string2Millis(happenTime.getText().toString(),
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                if (rTime - hTime < 0) {
                    ToastUtils.showShort("上报时间必须大于等于事发时间");
                } else {
                    saveDate(false);
                }
            }
        }
    }

    /**
     * Each watched field re-runs check(), so the report button follows every edit.
     */
    @OnTextChanged(R.id.eventType)
    void typeChange(CharSequence s, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.happenTime)
    void happenTimeChange(CharSequence s, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.happenOrigin)
    void happenOriginChange(CharSequence s, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.employeeName)
    void employeeNameChange(CharSequence s, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.event_location)
    void eventLocationChange(CharSequence s, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.order_desc)
    void descChange(CharSequence s, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.reportTime)
    void reportTimeChange(CharSequence s, int start, int before, int count) {
        check();
    }

    /**
     * For new records only, enables the report button with the enabled background when all seven
     * fields are non-empty. Types 1 and 2 also need their matching list to be non-empty. Otherwise
     * it disables the button and shows the disabled background. For an existing record it changes
     * nothing.
     */
    private void check() {
        String type = eventType.getText().toString();
        String time = happenTime.getText().toString();
        String origin = happenOrigin.getText().toString();
        String employee = employeeName.getText().toString();
        String location = event_location.getText().toString();
        String desc = order_desc.getText().toString();
        String retort = reportTime.getText().toString();
        if (model == null) {
            if (this.type == 1) {
                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(time) && !TextUtils.isEmpty(origin) && !TextUtils.isEmpty(employee)
                        && !TextUtils.isEmpty(location) && !TextUtils.isEmpty(desc) && !TextUtils.isEmpty(retort)
                        && memberList.size() > 0) {
                    report.setEnabled(true);
                    report.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_enable, R.drawable.btn_pressed));
                } else {
                    report.setEnabled(false);
                    report.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_unable, R.drawable.btn_pressed));
                }
            } else if (this.type == 2) {
                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(time) && !TextUtils.isEmpty(origin) && !TextUtils.isEmpty(employee)
                        && !TextUtils.isEmpty(location) && !TextUtils.isEmpty(desc) && !TextUtils.isEmpty(retort)
                        && employeeList.size() > 0) {
                    report.setEnabled(true);
                    report.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_enable, R.drawable.btn_pressed));
                } else {
                    report.setEnabled(false);
                    report.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_unable, R.drawable.btn_pressed));
                }
            } else {
                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(time) && !TextUtils.isEmpty(origin) && !TextUtils.isEmpty(employee)
                        && !TextUtils.isEmpty(location) && !TextUtils.isEmpty(desc) && !TextUtils.isEmpty(retort)) {
                    report.setEnabled(true);
                    report.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_enable, R.drawable.btn_pressed));
                } else {
                    report.setEnabled(false);
                    report.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_unable, R.drawable.btn_pressed));
                }
            }

        }
    }

    @Override
    protected boolean isCanSwipeBack() {
        // Swipe-back closing is allowed for this screen.
        return true;
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only results returned with RESULT_OK update the form; cancelled pickers leave it as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                // Request 1000 is the single person picker; both the shown name and employeeId are
                // replaced.
                EmployeeBean.RecordsBean model = data.getParcelable("data");
                employeeName.setText(model.getName());
                employeeId = model.getId();
            } else if (requestCode == 2000) {
                // The returned list replaces the field, so the next selectInfo call passes this
                // selection back in.
                employeeList = data.getParcelableArrayList("employeeList");
                // One person shows as a single line; any other count, including zero, rebuilds the
                // chips after removeAllViews.
                if (employeeList.size() == 1) {
                    flowLayout.setVisibility(View.GONE);
                    oneInfo.setVisibility(View.VISIBLE);
                    oneInfo.setText(employeeList.get(0).getName() + " " + employeeList.get(0).getAge() + "岁");
                } else {
                    flowLayout.removeAllViews();
                    flowLayout.setVisibility(View.VISIBLE);
                    oneInfo.setVisibility(View.GONE);
                    for (int i = 0; i < employeeList.size(); i++) {
                        flowLayout.addView(new AdvisoryItemTextView(_mActivity,
                                employeeList.get(i).getName() + " " + employeeList.get(i).getAge() + "岁", true));
                    }
                }
            } else if (requestCode == 3000) {
                // Members follow the same single-line or chip rule, adding the nurse level name
                // after the age.
                memberList = data.getParcelableArrayList("memberList");
                if (memberList.size() == 1) {
                    flowLayout.setVisibility(View.GONE);
                    oneInfo.setVisibility(View.VISIBLE);
                    oneInfo.setText(memberList.get(0).getName() + " " + memberList.get(0).getAge()
                            + "岁 " + memberList.get(0).getNurseLevelName());
                } else {
                    flowLayout.removeAllViews();
                    flowLayout.setVisibility(View.VISIBLE);
                    oneInfo.setVisibility(View.GONE);
                    for (int i = 0; i < memberList.size(); i++) {
                        flowLayout.addView(new AdvisoryItemTextView(_mActivity,
                                memberList.get(i).getName() + " " + memberList.get(i).getAge()
                                        + "岁 " + memberList.get(i).getNurseLevelName(), true));
                    }
                }
            }
            // List sizes are not text-watched, so enablement is re-evaluated here after every
            // accepted result.
            check();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in initChildView.
        mUnbinder.unbind();
    }

}
