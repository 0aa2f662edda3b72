/*
 * Lists assessor records by name and passes a tapped record to a registered listener.
 * BaseQuickAdapter inflates each row and calls convert, which sets the name and attaches a click
 * handler to the row's root view.
 */
package com.aldemex.sy.care.org.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.SelectAssessorModel;

import java.util.List;

public class SelectAssessorAdapter extends BaseQuickAdapter<SelectAssessorModel.RecordsBean, BaseViewHolder> {

    private OnItemClickListener mListener;

    public SelectAssessorAdapter(int layoutResId, @Nullable List<SelectAssessorModel.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SelectAssessorModel.RecordsBean item) {
        helper.setText(R.id.name, item.getName());
        // The handler uses the item captured at this bind, so a tap reports the record currently
        // shown. The listener is read at click time, and while it is null, taps are ignored.
        helper.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v, item);
                }
            }
        });
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(View view, SelectAssessorModel.RecordsBean model);
    }
}
