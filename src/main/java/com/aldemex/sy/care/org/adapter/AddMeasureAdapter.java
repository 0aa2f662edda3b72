/*
 * Binds an expandable list of measurement groups whose child rows are input rows, and keeps every
 * value entered in one map keyed by child position, which getMap hands to callers. Each child's
 * model type picks one of four layouts: two entry-field layouts, a remark field with a length
 * counter shown against 50, or a date row edited through a time picker. One focus listener and one
 * text watcher are shared by all fields. Gaining focus copies the field's view tags into the
 * watcher, so later edits are stored under the focused row's position. Rebinding detaches the
 * watcher before restoring text, so restored text is not written back.
 */
package com.aldemex.sy.care.org.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.AddMeasureChildModel;
import com.aldemex.sy.care.org.model.AddMeasureParentModel;
import com.aldemex.sy.care.org.model.MeasureDetailParentModel;
import com.aldemex.sy.care.org.model.StatisticSO;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * @describe 体征录入--子项adapter
 */
public class AddMeasureAdapter extends BaseExpandableListAdapter {
    /**
     * Groups in display order; each group's child list supplies both the row label and the layout
     * type read in getChildType.
     */
    private List<AddMeasureParentModel> mParentData;
    private Context mContext;
    private OnOnLastItemClickListener mClickListener;
    private final StatisticSO submitBean;
    /**
     * Child position to the current text or date string of that row; MyWatch writes it on edits,
     * the date row writes it on first bind and on each pick, and rebinding reads it back.
     */
    private final HashMap<Integer, String> map;
    /**
     * Child position to the counter text such as "12/50", so a recycled remark row shows its own
     * count instead of the previous row's.
     */
    private final HashMap<Integer, String> textCountMap;
    /**
     * Single instances shared by every EditText in the list; which row they act on depends only on
     * the tags copied at the last focus gain.
     */
    private MyFoucus myFoucus;
    private MyWatch myWatch;
    /**
     * Rebuilt on every date-row click, so each picker opens at the current time rather than at the
     * last pick.
     */
    private TimePickerView pvTime;

    public AddMeasureAdapter(List<AddMeasureParentModel> mParentData, Context mContext) {
        this.mParentData = mParentData;
        this.mContext = mContext;
        submitBean = new StatisticSO();
        map = new HashMap<>();
        textCountMap = new HashMap<>();
        myFoucus = new MyFoucus();
        myWatch = new MyWatch();
    }

    @Override
    public int getGroupCount() {
        return mParentData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mParentData.get(groupPosition).getChildModelList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mParentData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mParentData.get(groupPosition).getChildModelList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ParentViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_addmeasure_parent, parent, false);
            viewHolder.addmeasure_type = (TextView) convertView.findViewById(R.id.addmeasure_type);
            viewHolder.tipArrow = (ImageView) convertView.findViewById(R.id.tipArrow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ParentViewHolder) convertView.getTag();
        }
        viewHolder.addmeasure_type.setText(mParentData.get(groupPosition).getTitle());
        // The arrow shows only when the group's isTipArrow flag is set, and its icon follows the
        // expanded state that the list passes in.
        viewHolder.tipArrow.setVisibility(mParentData.get(groupPosition).isTipArrow ? View.VISIBLE : View.GONE);
        viewHolder.tipArrow.setImageResource(isExpanded ? R.mipmap.btn_title_shrink : R.mipmap.btn_title_expand);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The layout branch is chosen from the child model's type; 0, 1 and 2 have their own
        // layouts and any other value falls through to the date row.
        int type = getChildType(groupPosition, childPosition);
        final AddMeasureParentModel parentModel = mParentData.get(groupPosition);
        final AddMeasureChildModel childModel = parentModel.getChildModelList().get(childPosition);
        final String leftText = childModel.getLeftText();
        if (type == 0) {
            ChildViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ChildViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_addmeasure_child, parent, false);
                viewHolder.leftText = (TextView) convertView.findViewById(R.id.leftText);
                viewHolder.ed_rightText = (EditText) convertView.findViewById(R.id.ed_rightText);
                viewHolder.itemRoot = (ConstraintLayout) convertView.findViewById(R.id.itemRoot);
                viewHolder.ed_rightText.setOnFocusChangeListener(myFoucus);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildViewHolder) convertView.getTag();
            }
            // Tags read by MyFoucus: name1 is the map key, name2 the row label, and name3 the
            // watcher mode, where 0 turns on the numeric clean-up in onTextChanged.
            viewHolder.ed_rightText.setTag(R.id.name1, childPosition);
            viewHolder.ed_rightText.setTag(R.id.name2, leftText);
            viewHolder.ed_rightText.setTag(R.id.name3, 0);
            // A recycled field could still hold focus while it now shows another row. Dropping
            // focus means the next edit must gain focus again, and that refreshes the watcher's
            // target position.
            viewHolder.ed_rightText.clearFocus();
            viewHolder.leftText.setText(leftText);
            // The three average rows show only their label and hide the entry field.
            if ("24小时平均值".equals(leftText) || "白昼平均值".equals(leftText) || "夜间平均值".equals(leftText)) {
                viewHolder.ed_rightText.setVisibility(View.GONE);
            } else {
                viewHolder.ed_rightText.setVisibility(View.VISIBLE);
            }
            // The pulse-rate row takes whole numbers only, and every other row of this layout also
            // allows a decimal point.
            if ("脉率(次/min)".equals(leftText)) {
                viewHolder.ed_rightText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                viewHolder.ed_rightText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            }
            // Without detaching, the setText below would run afterTextChanged and store the
            // restored text under whatever position the watcher last held.
            viewHolder.ed_rightText.removeTextChangedListener(myWatch);
            // The empty text in the else branch matters because a recycled field may still show
            // another row's value.
            if (map.containsKey(childPosition)) {
                viewHolder.ed_rightText.setText(map.get(childPosition).toString());
            } else {
                viewHolder.ed_rightText.setText("");
            }
            viewHolder.ed_rightText.addTextChangedListener(myWatch);
        } else if (type == 1) {
            ChildViewHolder2 viewHolder = null;
            if (convertView == null) {
                viewHolder = new ChildViewHolder2();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_addmeasure_child2, parent, false);
                viewHolder.leftText = (TextView) convertView.findViewById(R.id.leftText);
                viewHolder.ed_rightText = (EditText) convertView.findViewById(R.id.ed_rightText);
                viewHolder.ed_rightText.setOnFocusChangeListener(myFoucus);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildViewHolder2) convertView.getTag();
            }
            // Same tagging as type 0, but with no visibility or input-type rules for this layout.
            viewHolder.ed_rightText.setTag(R.id.name1, childPosition);
            viewHolder.ed_rightText.setTag(R.id.name2, leftText);
            viewHolder.ed_rightText.setTag(R.id.name3, 0);
            viewHolder.ed_rightText.clearFocus();
            viewHolder.leftText.setText(leftText);
            viewHolder.ed_rightText.removeTextChangedListener(myWatch);
            if (map.containsKey(childPosition)) {
                viewHolder.ed_rightText.setText(map.get(childPosition).toString());
            } else {
                viewHolder.ed_rightText.setText("");
            }
            viewHolder.ed_rightText.addTextChangedListener(myWatch);
        } else if (type == 2) {
            ChildViewHolder3 viewHolder = null;
            if (convertView == null) {
                viewHolder = new ChildViewHolder3();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_addmeasure_child3, parent, false);
                viewHolder.leftText = (TextView) convertView.findViewById(R.id.leftText);
                viewHolder.et_belowText = (EditText) convertView.findViewById(R.id.et_belowText);
                viewHolder.word_count = (TextView) convertView.findViewById(R.id.word_count);
                viewHolder.et_belowText.setOnFocusChangeListener(myFoucus);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildViewHolder3) convertView.getTag();
            }
            // Mode 1 makes MyWatch update the length counter, and name4 hands it the counter view.
            // No label tag is set for this layout.
            viewHolder.et_belowText.setTag(R.id.name1, childPosition);
            viewHolder.et_belowText.setTag(R.id.name3, 1);
            viewHolder.et_belowText.setTag(R.id.name4, viewHolder.word_count);
            viewHolder.leftText.setText(leftText);
            viewHolder.et_belowText.clearFocus();
            viewHolder.et_belowText.removeTextChangedListener(myWatch);
            if (map.containsKey(childPosition)) {
                viewHolder.et_belowText.setText(map.get(childPosition).toString());
            } else {
                viewHolder.et_belowText.setText("");
            }
            // The default "0/50" is used when the row has never been edited.
            if (textCountMap.containsKey(childPosition)) {
                viewHolder.word_count.setText(textCountMap.get(childPosition).toString());
            } else {
                viewHolder.word_count.setText("0/50");
            }
            viewHolder.et_belowText.addTextChangedListener(myWatch);
        } else {
            // Formatted on each bind, but only used when this position has no stored value yet.
            String currentTime = ResourceUtil.getTime(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm");
            ChildViewHolder4 viewHolder = null;
            if (convertView == null) {
                viewHolder = new ChildViewHolder4();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_addmeasure_child4, parent, false);
                viewHolder.leftText = (TextView) convertView.findViewById(R.id.leftText);
                viewHolder.date = (TextView) convertView.findViewById(R.id.date);
                viewHolder.rl_date = (RelativeLayout) convertView.findViewById(R.id.rl_date);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildViewHolder4) convertView.getTag();
            }
            // The position is kept on the clickable area so the picker callback can find which map
            // entry to update.
            viewHolder.rl_date.setTag(childPosition);

            viewHolder.leftText.setText(leftText);
            // On first bind the current time is stored right away, so getMap holds a date for this
            // row even if the picker is never opened.
            if (map.containsKey(childPosition)) {
                viewHolder.date.setText(map.get(childPosition).toString());
            } else {
                viewHolder.date.setText(currentTime);
                map.put(childPosition, currentTime);
            }
            // A final copy lets the click and picker callbacks reach this row's date view.
            final ChildViewHolder4 holder = viewHolder;
            viewHolder.rl_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //时间选择器
                    Calendar selectedDate = Calendar.getInstance();//系统当前时间
                    // Calendar months are zero-based, so 0 here is the first month and 11 below is
                    // the last month.
                    Calendar startDate = Calendar.getInstance();
                    startDate.set(2007, 0, 1);
                    Calendar endDate = Calendar.getInstance();
                    endDate.set(2100, 11, 1);

                    //时间选择器
                    pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            holder.date.setText(ResourceUtil.getTime(date, "yyyy-MM-dd HH:mm"));
                            // Expects v to be the clicked rl_date view that was passed to show(v),
                            // which carries the Integer position tag set during binding.
                            int tag = (int) v.getTag();
                            map.put(tag, ResourceUtil.getTime(date, "yyyy-MM-dd HH:mm"));
                        }
                    })
                            .setType(new boolean[]{true, true, true, true, true, false})
                            .setLabel("年", "月", "日", "时", "分", "")
                            .isCenterLabel(false)
                            .setDividerColor(0xFF444444)
                            .setContentSize(16)
                            .setTitleText("请选择量测日期")
                            .setTitleSize(16)
                            .setSubCalSize(14)
                            .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, mContext))
                            .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, mContext))
                            .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, mContext))
                            .setDate(selectedDate)
                            .setRangDate(startDate, endDate)
                            .setBackgroundId(0)
                            .isDialog(true)//是否显示为对话框样式
                            .build();
                    pvTime.show(v);
                }
            });
        }
        return convertView;
    }

    /**
     * Returns the adapter's own map rather than a copy, so callers see later edits and any change
     * they make affects what rows show.
     */
    public HashMap<Integer, String> getMap() {
        return map;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable, so input goes only through the EditTexts and the date area
        // inside each row.
        return false;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // The list recycles views by this type, so each model type must stay between 0 and 3 to
        // fit getChildTypeCount.
        return mParentData.get(groupPosition).getChildModelList().get(childPosition).getType();
    }

    @Override
    public int getChildTypeCount() {
        return 4;
    }

    public void setOnLastItemClickListener(OnOnLastItemClickListener listener) {
        this.mClickListener = listener;
    }


    /**
     * 外接口
     */
    public interface OnOnLastItemClickListener {
        void onItemClick(int groupPosition, int childPosition, MeasureDetailParentModel child);
    }


    /**
     * ViewHolder
     */
    public static class ParentViewHolder {
        TextView addmeasure_type;
        ImageView tipArrow;
    }

    public static class ChildViewHolder {
        TextView leftText;
        ImageView iconSex;
        EditText ed_rightText;
        ConstraintLayout itemRoot;
    }

    public static class ChildViewHolder2 {
        TextView leftText;
        EditText ed_rightText;
    }

    public static class ChildViewHolder3 {
        TextView leftText;
        EditText et_belowText;
        TextView word_count;
    }

    public static class ChildViewHolder4 {
        TextView leftText;
        TextView date;
        RelativeLayout rl_date;
    }

    /**
     * Acts only on focus gain; losing focus leaves the watcher pointed at the last focused row.
     */
    class MyFoucus implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                int position = (int) v.getTag(R.id.name1);
                String leftText = (String) v.getTag(R.id.name2);
                int type = (int) v.getTag(R.id.name3);
                // The counter view is null for the type 0 and type 1 layouts, because name4 is set
                // only on remark fields.
                TextView countView = (TextView) v.getTag(R.id.name4);
                myWatch.position = position;
                myWatch.editText = (EditText) v;
                myWatch.leftText = leftText;
                myWatch.type = type;
                myWatch.countView = countView;
            }
        }
    }

    /**
     * Its fields are set by MyFoucus; they give the map key and the mode for whatever field the
     * user is typing in.
     */
    class MyWatch implements TextWatcher {
        private int position;
        private EditText editText;
        private String leftText;
        private int type;
        private TextView countView;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Mode 0 applies number clean-up by rewriting the field, and each setText re-enters
            // this watcher with the new text.
            if (type == 0) {
                // A lone "." becomes "0." with the cursor after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }
                // A leading zero followed by anything other than a point is cut back to the zero,
                // so "05" becomes "0".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                } else {
                    // The two hearing-loss rows keep all their decimals, while the other rows are
                    // limited to one.
                    if ("左耳平均听力损失(分贝)".equals(leftText) || "右耳平均听力损失(分贝)".equals(leftText)) {
                    } else {
                        if (s.toString().contains(".")) {
                            // For example "12.34": length 5 - 1 - index 2 = 2 > 1, so the text is
                            // cut to "12.3".
                            if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                                s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                                editText.setText(s);
                                editText.setSelection(s.length());
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every change is stored under the current target position, including text the
            // clean-up above rewrote.
            map.put(position, editText.getText().toString());
            if (type == 1) {
                // In mode 1, for example, 12 characters give "12/50", which is both cached and
                // shown.
                int loginCount = s.length();
                textCountMap.put(position, loginCount + "/50");
                if (countView != null) {
                    countView.setText(loginCount + "/50");
                }
            }
        }
    }
}
