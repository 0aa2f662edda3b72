/*
 * Renders a two-level expandable list of assessment details. Type 0 rows are group headers showing
 * contract and bed names, or a no-contract note, with an arrow that reflects expansion. Type 1
 * rows are single assessments. Tapping a header calls the library's expand or collapse at its
 * current position. Tapping a child's detail view hands that child to the listener from
 * setOnDetailClickListener.
 */
package com.aldemex.sy.care.org.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.AssessInfoModel;
import com.aldemex.sy.care.org.model.AssessInfoParentModel;

import java.util.List;

/**
 * 评估明细列表适配器
 */

public class AssessInfoExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * While null, detail taps do nothing.
     */
    private OnDetailListener mListener;

    /**
     * An item of type 0 must be an AssessInfoParentModel and one of type 1 an AssessInfoModel, or
     * the casts in convert throw ClassCastException.
     */
    public AssessInfoExpandAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_assess_detail_parent);
        addItemType(1, R.layout.item_assess_detail);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        int viewType = helper.getItemViewType();
        if (viewType == 0) {
            final AssessInfoParentModel parentModel = (AssessInfoParentModel) item;
            // Both branches set all three visibilities and the icon, because a reused header may
            // have shown the other state.
            if(parentModel.isContracted){
                helper.setVisible(R.id.contractName,true);
                helper.setVisible(R.id.bedName,true);
                helper.setVisible(R.id.noContract,false);
                helper.setText(R.id.contractName,parentModel.contractName);
                helper.setText(R.id.bedName,parentModel.bedName);
                helper.setImageResource(R.id.parentIcon,R.mipmap.icon_agreement);
            }else{
                helper.setVisible(R.id.contractName,false);
                helper.setVisible(R.id.bedName,false);
                helper.setVisible(R.id.noContract,true);
                helper.setImageResource(R.id.parentIcon,R.mipmap.icon_agreement_wait);
            }
            helper.setImageResource(R.id.up, parentModel.isExpanded() ? R.mipmap.btn_title_shrink : R.mipmap.btn_title_expand);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, since expanding or collapsing earlier
                    // groups shifts the header's index.
                    int position = helper.getAdapterPosition();

                    if (parentModel.isExpanded()) {
                        collapse(position);
                    } else {
                        expand(position);
                    }
                }
            });
        } else {
            // Every view type other than 0 is treated as a child.
            final AssessInfoModel childModel = (AssessInfoModel) item;
            helper.setText(R.id.assessDate, childModel.assessDate);
            helper.setText(R.id.assessPerson, "评估人:" + childModel.assessPerson);
            helper.setText(R.id.assessNum, childModel.assessNum);
            helper.setText(R.id.assessType, childModel.assessType);
            helper.setText(R.id.assessLevel, childModel.assessLevel);
            helper.setText(R.id.serviceLevel, childModel.serviceLevel);
            // Only the detail view is clickable here, not the whole child row.
            helper.getView(R.id.detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(childModel);
                    }
                }
            });
        }
    }

    public void setOnDetailClickListener(OnDetailListener listener){
        this.mListener=listener;
    }

    public interface OnDetailListener{
        void onClick(AssessInfoModel model);
    }
}
