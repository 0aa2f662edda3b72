/*
 * Binds editable reduction rows, each with a subject label and a cost field, and reports row taps,
 * deletes and cost edits through two listeners. convert fills the row and wires its click
 * handlers, then calls handleQuantityInput to replace the cost field's TextWatcher. The current
 * watcher is kept in the EditText's tag, so a recycled row drops the watcher attached on its
 * previous bind. Positions are read from the holder when an event fires, not at bind time.
 */
package com.aldemex.sy.care.org.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.ReductionBean;

import java.util.List;

public class ReductionAdapter extends BaseQuickAdapter<ReductionBean, BaseViewHolder> {

    private OnChildItemClickListener mListener;
    private OnQuantityInputListener mQuantityListener;

    public ReductionAdapter(int layoutResId, @Nullable List<ReductionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReductionBean item) {
        // An empty subject clears the return_date text for this bind.
        if (!TextUtils.isEmpty(item.reductionDefineSubject)) {
            helper.setText(R.id.return_date, item.reductionDefineSubject );
        } else {
            helper.setText(R.id.return_date, "");
        }
        EditText priceTv = helper.getView(R.id.et_price);
        // When the cost is empty, the field is not touched here; handleQuantityInput sets it again
        // anyway.
        if (!TextUtils.isEmpty(item.reductionDefineCost)){
            priceTv.setText(item.reductionDefineCost);
        }
        // Type 1 marks a tap on the row body. getAdapterPosition is read at click time, so it
        // reflects any rows inserted or removed since binding.
        helper.getView(R.id.rl_reduction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v, helper.getAdapterPosition(), 1);
                }
            }
        });

        //设置删除事件
        helper.getView(R.id.deleteContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v, helper.getAdapterPosition(), 0);
                }
            }
        });
        handleQuantityInput(helper, item, priceTv);
    }

    private void handleQuantityInput(BaseViewHolder helper, ReductionBean item, EditText priceTv) {
        // If the old watcher stayed, a recycled field would gather one watcher per bind, and each
        // would report edits.
        if (priceTv.getTag() instanceof TextWatcher) {
            priceTv.removeTextChangedListener(((TextWatcher) priceTv.getTag()));
        }
        TextWatcher quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed before being reported with type 2, so "12 " arrives as "12".
                String result = editable.toString().trim();
                if (mQuantityListener != null) {
                    mQuantityListener.onInput(result, helper.getAdapterPosition(), 2);
                }
            }
        };
        // The watcher is added before the setText below. Filling the field on bind therefore calls
        // afterTextChanged, which sends onInput with the item's stored cost.
        priceTv.addTextChangedListener(quantityWatcher);
        priceTv.setTag(quantityWatcher);
        priceTv.setText(item.reductionDefineCost);
        // Moves the cursor to the end of the text so typing continues the existing value.
        Selection.setSelection(priceTv.getText(), priceTv.getText().length());
    }

    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnQuantityInputListener(OnQuantityInputListener listener) {
        this.mQuantityListener = listener;
    }

    public interface OnChildItemClickListener {
        /**
         * @param position 列表中的索引
         * @param type     0 删除，1 点击
         */
        void onClick(View view, int position, int type);
    }

    public interface OnQuantityInputListener {
        /**
         * The type argument is 2 for cost edits made in the row's cost field.
         */
        void onInput(String text, int position, int type);
    }
}
