/*
 * Lists place records by region name in the caller's row layout, and the type passed in at
 * construction decides whether each row shows its right arrow.
 */
package com.aldemex.sy.care.org.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.PlaceModel;

public class PlaceAdapter extends BaseQuickAdapter<PlaceModel.RecordsModel, BaseViewHolder> {
    /**
     * Fixed when the adapter is created, so every row of one adapter is drawn the same way.
     */
    private int mType;

    public PlaceAdapter(int layoutResId, int type) {
        super(layoutResId);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaceModel.RecordsModel item) {
        helper.setText(R.id.placeName, item.getRegion());
        // For type 3 every row hides its arrow. Other types leave the arrow as the layout defines
        // it, and since the type never changes, recycled rows never mix the two states.
        if (mType == 3) {
            helper.setVisible(R.id.placeRightArrow, false);
        }
    }
}
