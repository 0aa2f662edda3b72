/*
 * Binds one editable service row per AddServiceModel: name and price, a quantity field that
 * recomputes the row total, a remark field with a length counter, and tappable name, start-date
 * and delete areas. Edits are written back into the model item and reported through
 * OnQuantityInputListener, while taps go to OnChildItemClickListener with a code that names the
 * area. Because rows are recycled, each input keeps its current watcher in its view tag, so
 * rebinding can detach the old one first.
 */
package com.aldemex.sy.care.org.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.AddServiceModel;

import java.text.DecimalFormat;
import java.util.List;

public class AddServiceAdapter extends BaseQuickAdapter<AddServiceModel, BaseViewHolder> {

    private OnChildItemClickListener mListener; // service事件
    /**
     * Gets code 2 with the trimmed quantity text and code 4 with the trimmed remark text.
     */
    private OnQuantityInputListener mQuantityListener; // 数字输入监听

    public AddServiceAdapter(@LayoutRes int layoutResId, @Nullable List<AddServiceModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddServiceModel item) {
        // Rows with no service name are blanked, so a recycled view does not keep another item's
        // name and price.
        if (!TextUtils.isEmpty(item.serviceName)) {
            helper.setText(R.id.name, item.serviceName).setTextColor(R.id.name, ResourceUtil.getResourceColor(R.color.color_333333, helper.itemView.getContext()));
            helper.setText(R.id.price, item.priceStandard).setTextColor(R.id.price, ResourceUtil.getResourceColor(R.color.color_333333, helper.itemView.getContext()));
        } else {
            helper.setText(R.id.name, "").setText(R.id.price, "");
        }
        final EditText quantity = (EditText) helper.getView(R.id.quantity);
        final EditText remark = (EditText) helper.getView(R.id.remarkInput); // 备注
        final TextView itemMoney = (TextView) helper.getView(R.id.itemMoney);
        final TextView remarkCount = (TextView) helper.getView(R.id.remarkCount);
        if (!TextUtils.isEmpty(item.money)) {
            itemMoney.setText(item.money);
        }
        helper.setText(R.id.date, item.recordDate);

        // The position is read when the click happens, not at bind time, so it stays right after
        // items move.
        helper.getView(R.id.serviceName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v, helper.getAdapterPosition(), 0);
                }
            }
        });
        helper.getView(R.id.beginDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v, helper.getAdapterPosition(), 3);
                }
            }
        });
        helper.getView(R.id.deleteContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v, helper.getAdapterPosition(), 5);
                }
            }
        });
        handleQuantityInput(helper, item, quantity, itemMoney);

        handleRemarkInput(helper, remark, remarkCount, item);

    }

    // 处理备注文本变化
    private void handleRemarkInput(final BaseViewHolder helper, final EditText remarkInput,
                                   final TextView remarkCount, final AddServiceModel item) {
        // The tag holds the watcher from this view's previous binding. Leaving it attached would
        // let edits here write to the item the view showed before.
        if (remarkInput.getTag() instanceof TextWatcher) {
            remarkInput.removeTextChangedListener((TextWatcher) remarkInput.getTag());
        }
        TextWatcher quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                final String result = s.toString().trim();
                if (mQuantityListener != null) {
                    mQuantityListener.onInput(result, helper.getAdapterPosition(), 4);
                }
                // The count uses trimmed text, so "ab " gives "2/50".
                int length = result.length();
                remarkCount.setText(length + "/50");
            }
        };
        // The watcher is attached before setText, so restoring the remark also runs
        // afterTextChanged. That reports the restored text with code 4 and refreshes the counter.
        remarkInput.addTextChangedListener(quantityWatcher);
        remarkInput.setTag(quantityWatcher);
        remarkInput.setText(!TextUtils.isEmpty(item.remarkInfo) ? item.remarkInfo : "");
        // Places the cursor at the end of the restored text.
        Selection.setSelection(remarkInput.getText(), remarkInput.getText().length());
    }

    // 处理数字文本变化
    private void handleQuantityInput(final BaseViewHolder helper, final AddServiceModel item,
                                     final EditText quantity, final TextView itemMoney) {

        if (quantity.getTag() instanceof TextWatcher) {
            quantity.removeTextChangedListener((TextWatcher) quantity.getTag());
        }
        TextWatcher quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                final String result = s.toString().trim();
                double itemTotalMoney;
                // For example "3" with price 12.5 gives 37.5, shown as "¥ 37.50". Empty input sets
                // both the total and serviceNum to 0 and shows "¥ 0.00".
                if (result.length() > 0) {
                    itemTotalMoney = Integer.valueOf(result) * (item.price);
                    item.serviceNum = Integer.valueOf(result);
                } else {
                    itemTotalMoney = 0;
                    item.serviceNum = 0;
                }
                item.itemTotalMoney = itemTotalMoney;
                itemMoney.setText("¥ " + new DecimalFormat("0.00").format(itemTotalMoney));
                // The formatted money is stored on the item so convert can show it when the row is
                // bound again.
                item.money = "¥ " + new DecimalFormat("0.00").format(itemTotalMoney);
                if (mQuantityListener != null) {
                    mQuantityListener.onInput(result, helper.getAdapterPosition(), 2);
                }
            }
        };
        quantity.addTextChangedListener(quantityWatcher);
        quantity.setTag(quantityWatcher);
        // A quantity of 0 is shown as an empty field. Because the watcher is already attached,
        // this setText also recomputes and reports the total for the bound item.
        quantity.setText(item.serviceNum != 0 ? String.valueOf(item.serviceNum) : "");
        Selection.setSelection(quantity.getText(), quantity.getText().length());
    }

    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnQuantityInputListener(OnQuantityInputListener listener) {
        this.mQuantityListener = listener;
    }

    public interface OnChildItemClickListener {
        /**
         * @param position 位置
         * @param type     0:服务名称 3:开始时间 5:删除
         */
        void onClick(View view, int position, int type);
    }

    public interface OnQuantityInputListener {
        void onInput(String quantity, int position, int type);
    }

}
