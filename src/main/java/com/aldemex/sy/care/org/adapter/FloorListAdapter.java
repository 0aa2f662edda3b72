/*
 * Fills each floor row with its name and, from the free-bed count, either a forward arrow or a
 * no-free-bed marker. The base adapter creates the holders and calls convert for each item.
 */
package com.aldemex.sy.care.org.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.FloorAndBedRoomModel;

import java.util.List;

public class FloorListAdapter extends BaseQuickAdapter<FloorAndBedRoomModel.FloorListBean,BaseViewHolder>{

    public FloorListAdapter(int layoutResId, @Nullable List<FloorAndBedRoomModel.FloorListBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FloorAndBedRoomModel.FloorListBean item) {

        helper.setText(R.id.placeName, item.getName());

        // Only a count of exactly 0 shows the marker. Every other value, including a negative one,
        // shows the arrow. Both views are set in each branch so a recycled row never keeps the
        // other state.
        if (item.getFreeBeds() == 0){
            helper.getView(R.id.placeRightArrow).setVisibility(View.GONE);
            helper.getView(R.id.no_free_bed).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.placeRightArrow).setVisibility(View.VISIBLE);
            helper.getView(R.id.no_free_bed).setVisibility(View.GONE);
        }

    }

}
