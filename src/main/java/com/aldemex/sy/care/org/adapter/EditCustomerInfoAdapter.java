/*
 * Drives a two-level ExpandableListView for editing customer data: each EditCustomerInfoModel is a
 * titled group, and its ChildModel list supplies the rows. Type 0 rows show one of three widgets
 * chosen by the model's flags: an inline edit box, a read-only text or a switch. Other types show
 * a multi-line text field with voice input and a character count. User edits, switch flips and row
 * taps are reported with group and child positions through three optional listeners. The two
 * shared flags keep text the adapter writes during binding from being reported as user edits.
 */
package com.aldemex.sy.care.org.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.EditCustomerInfoModel;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechInput;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechUtil;

import java.util.List;

public class EditCustomerInfoAdapter extends BaseExpandableListAdapter {

    private List<EditCustomerInfoModel> mData;
    private Activity mContext;

    private OnTextChangedListener mListener;
    private OnSwitchChangedListener mSwitchListener;
    private OnItemClickListener mItemClickListener;

    /**
     * While a flag is true, the matching text watchers skip mListener. getChildView sets each flag
     * to true before writing model text into a recycled field and back to false afterwards. Both
     * flags are shared by every row of their type.
     */
    private boolean isTypeOneChange = true;
    private boolean isTypeTwoChange = true;


    public EditCustomerInfoAdapter(List<EditCustomerInfoModel> data, Activity context) {
        mData = data;
        mContext = context;
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group's child list must not be null; its size is the number of rows shown under that
        // group.
        return mData.get(groupPosition).getChildModelList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getChildModelList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are just positions, so the same child index in different groups gets the same id.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder holder;
        if (convertView == null) {
            holder = new ParentViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_customer_parent, parent, false);
            holder.title = convertView.findViewById(R.id.floorName);
            holder.dividerChild = convertView.findViewById(R.id.dividerChild);
            holder.dividerView = convertView.findViewById(R.id.dividerView);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }
        holder.title.setText(mData.get(groupPosition).getTitle());
        // The inner divider shows only while the group is expanded, and the top divider is hidden
        // for the first group.
        holder.dividerChild.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        holder.dividerView.setVisibility(groupPosition != 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final EditCustomerInfoModel parentModel = mData.get(groupPosition);
        List<EditCustomerInfoModel.ChildModel> childModelList = parentModel.getChildModelList();
        final EditCustomerInfoModel.ChildModel childModel = childModelList.get(childPosition);
        // The type picks both the layout and the holder class. It must be 0 or 1 to match
        // getChildTypeCount, or a recycled convertView of the other layout would be cast to the
        // wrong holder.
        int type = getChildType(groupPosition, childPosition);
        if (type == 0) {
            final ChildViewHolder holder;
            if (convertView == null) {
                holder = new ChildViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_edit_info_child, parent, false);
                holder.leftText = convertView.findViewById(R.id.leftText);
                holder.rightText = convertView.findViewById(R.id.rightText);
                holder.inputInfo = convertView.findViewById(R.id.inputInfo);
                holder.rightArrow = convertView.findViewById(R.id.right_arrow);
                holder.selectText = convertView.findViewById(R.id.selectText);
                holder.switchBtn = convertView.findViewById(R.id.switchBtn);
                holder.dividerView = convertView.findViewById(R.id.divider);
                holder.itemRootView = convertView.findViewById(R.id.itemRootView);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            holder.leftText.setText(childModel.leftText);
            holder.rightArrow.setVisibility(childModel.isShowArrow ? View.VISIBLE : View.GONE);
            // The watcher from this view's previous bind is kept in the EditText's tag and removed
            // here. Without this, a recycled field would pile up watchers that still report the
            // old row's group and child positions.
            if (holder.inputInfo.getTag() instanceof TextWatcher) {
                holder.inputInfo.removeTextChangedListener((TextWatcher) holder.inputInfo.getTag());
            }
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String change = s.toString().trim();
                    // This only reports once the bind has finished and reset isTypeOneChange to
                    // false, so typing is forwarded but the setText during binding is not.
                    if (!isTypeOneChange) {
                        if (mListener != null) {
                            mListener.onChanged(change, groupPosition, childPosition);
                        }
                    }
                }
            };
            holder.inputInfo.addTextChangedListener(textWatcher);
            holder.inputInfo.setTag(textWatcher);
            if (childModel.isShowEditText) {
                holder.inputInfo.setVisibility(View.VISIBLE);
                holder.inputInfo.setCursorVisible(childModel.isShowEditText);//设置选择光标可见
                holder.inputInfo.setFocusable(childModel.isShowEditText);
                holder.inputInfo.setFocusableInTouchMode(childModel.isShowEditText);
                // The flag is raised just before setText so the watcher added above ignores the
                // model text written into the field.
                isTypeOneChange = true;
                holder.inputInfo.setText(childModel.rightText);
                // A row whose label matches the contact label gets a phone keypad and an
                // 11-character limit; every other edit row gets plain text and a 30-character
                // limit.
                if (childModel.leftText.equals("联系方式")) {
                    //设置电话号码输入框格式
                    holder.inputInfo.setInputType(InputType.TYPE_CLASS_PHONE);
                    //设置输入长度
                    holder.inputInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                } else {
                    //输入框类型文本
                    holder.inputInfo.setInputType(InputType.TYPE_CLASS_TEXT);
                    holder.inputInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                }
            } else {
                holder.inputInfo.setVisibility(View.GONE);
            }
            if (childModel.isShowTextView) {
                holder.selectText.setVisibility(View.VISIBLE);
                holder.selectText.setText(childModel.rightText);

            } else {
                holder.selectText.setVisibility(View.GONE);
            }
            // A switch row hides both the edit box and the read-only text, even when their flags
            // are also set.
            if (childModel.isShowSwitchBtn) {
                holder.inputInfo.setVisibility(View.GONE);
                holder.selectText.setVisibility(View.GONE);
                holder.switchBtn.setVisibility(View.VISIBLE);
                // For a switch row, rightText must be an integer string: "1" checks the switch and
                // any other integer leaves it off, while a non-numeric value makes Integer.valueOf
                // throw NumberFormatException.
                holder.switchBtn.setChecked(Integer.valueOf(childModel.rightText) == 1);
                holder.switchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                        if (mSwitchListener != null) {
                            mSwitchListener.onChanged(view, isChecked, groupPosition, childPosition);
                        }
                    }
                });
            } else {
                holder.switchBtn.setVisibility(View.GONE);
            }
            holder.dividerView.setVisibility(isLastChild ? View.GONE : View.VISIBLE);
            // Lowered after every view of the row is set, so later typing in this row is reported.
            isTypeOneChange = false;
            // Puts the cursor after the last character of the field.
            Selection.setSelection(holder.inputInfo.getText(), holder.inputInfo.getText().length());

            // setOnClickListener also makes the row clickable; rows not marked clickable have
            // clickability turned off instead.
            if (childModel.isItemClickable) {
                holder.itemRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onClick(v, groupPosition, childPosition);
                        }
                    }
                });
            } else {
                holder.itemRootView.setClickable(false);
            }

        } else {
            final ChildViewHolder2 holder2;
            if (convertView == null) {
                holder2 = new ChildViewHolder2();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_edit_info, parent, false);
                holder2.leftText = convertView.findViewById(R.id.leftText);
                holder2.belowText = convertView.findViewById(R.id.belowText);
                holder2.count = convertView.findViewById(R.id.count);
                holder2.iconVoice = convertView.findViewById(R.id.iconVoice);
                holder2.dividerView = convertView.findViewById(R.id.divider);
                // The speech input is wired once per inflated view and then travels with the
                // holder. Recognised text is appended to the field, which fires the watcher of the
                // current bind and reports the new text.
                SpeechInput speechInput = SpeechUtil.newSpeechInput(mContext, holder2.iconVoice);
                speechInput.setTextChangeCallBack(new SpeechInput.OnTextChangeCallBack() {
                    @Override
                    public void onTextChange(String text) {
                        holder2.belowText.append(text);
                    }
                });
                convertView.setTag(holder2);
            } else {
                holder2 = (ChildViewHolder2) convertView.getTag();
            }

            if (holder2.belowText.getTag() instanceof TextWatcher) {
                holder2.belowText.removeTextChangedListener((TextWatcher) holder2.belowText.getTag());
            }
            TextWatcher textWatcher2 = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String change = s.toString().trim();
                    if (!isTypeTwoChange) {
                        if (mListener != null) {
                            mListener.onChanged(change, groupPosition, childPosition);
                        }
                    }

                }
            };
            holder2.belowText.addTextChangedListener(textWatcher2);
            holder2.belowText.setTag(textWatcher2);
            // Raised so setting the model text below does not reach mListener.
            isTypeTwoChange = true;
            holder2.leftText.setText(childModel.leftText);
            holder2.belowText.setText(childModel.rightText);
            // The count is the length of the text just set over a fixed 100, so 12 characters show
            // 12/100.
            holder2.count.setText(holder2.belowText.getText().length() + "/" + "100");

            isTypeTwoChange = false;
            holder2.dividerView.setVisibility(isLastChild ? View.GONE : View.VISIBLE);
            Selection.setSelection(holder2.belowText.getText(), holder2.belowText.getText().length());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getChildModelList().get(childPosition).type;
    }

    @Override
    public int getChildTypeCount() {
        // Two recycled layouts, for child types 0 and 1.
        return 2;
    }

    public static class ParentViewHolder {
        TextView title;
        ImageView tipArrow;
        View dividerChild;
        View dividerView;
    }

    public static class ChildViewHolder2 {
        TextView leftText;
        EditText belowText;
        TextView count;
        ImageView iconVoice;
        View dividerView;
    }

    public static class ChildViewHolder {
        TextView leftText;
        TextView rightText;
        EditText inputInfo;
        ImageView rightArrow;
        TextView selectText;
        SwitchButton switchBtn;
        TextView belowText;
        View dividerView;
        ConstraintLayout itemRootView;
    }


    public void setOnTextChangedListener(OnTextChangedListener listener) {
        mListener = listener;
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        mSwitchListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnTextChangedListener {
        void onChanged(String change, int groupPosition, int childPosition);
    }

    public interface OnSwitchChangedListener {
        void onChanged(SwitchButton view, boolean isChecked, int groupPosition, int childPosition);
    }

    public interface OnItemClickListener {
        void onClick(View v, int groupPosition, int childPosition);
    }

}
