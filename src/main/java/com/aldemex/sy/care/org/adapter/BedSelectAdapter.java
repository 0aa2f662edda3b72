/*
 * Shows rooms as expandable header rows with their beds as child rows in one RecyclerView list,
 * using the multi-item support of BaseMultiItemQuickAdapter. Items of type 1 are cast to
 * BedSelectParentModel and toggle expansion on tap; items of type 2 are cast to
 * BedSelectChildModel and are styled as free or occupied by their bedStatus. The item types
 * reported by the data must be these two codes, since convert casts by view type.
 */
package com.aldemex.sy.care.org.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.BedSelectChildModel;
import com.aldemex.sy.care.org.model.BedSelectParentModel;

import java.util.List;

public class BedSelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Used to resolve the drawables and colours for bed rows.
     */
    private Context mContext;
    private View.OnClickListener mLisener;

    public BedSelectAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        mContext = context;
        // Maps item type 1 to the room header layout and type 2 to the bed layout; these are the
        // codes convert switches on.
        addItemType(1, R.layout.item_bed_parent);
        addItemType(2, R.layout.item_bed_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                final BedSelectParentModel parentModel = (BedSelectParentModel) item;
                helper.setText(R.id.title_parent, parentModel.roomName);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time because
                        // expanding or collapsing inserts or removes child rows, which shifts the
                        // positions of the rows after them.
                        int position = helper.getAdapterPosition();
                        if (parentModel.isExpanded()) {
                            collapse(position);
                        } else {
                            expand(position);
                        }
                    }
                });
                ImageView arrow = helper.getView(R.id.tipArrow);
                // Arrow and divider reflect the expansion state as of this bind: up arrow and no
                // divider when open, down arrow and a visible divider when closed.
                arrow.setImageResource(parentModel.isExpanded() ? R.mipmap.icon_up : R.mipmap.icon_down_s);
                helper.getView(R.id.divider).setVisibility(parentModel.isExpanded() ? View.GONE : View.VISIBLE);
                break;
            case 2:
                BedSelectChildModel childModel = (BedSelectChildModel) item;
                helper.setText(R.id.bedName, childModel.onlyBedName);
                helper.setText(R.id.price, childModel.price);

                // Status 0 is a bookable bed and any other value counts as occupied. Both branches
                // set every toggled view, background and colour because a recycled holder keeps
                // whatever the previous bed left.
                if (childModel.bedStatus == 0) {
                    //可预定
                    helper.setVisible(R.id.sex, false);
                    helper.setVisible(R.id.age, false);
                    helper.setVisible(R.id.hasBed, false);
                    helper.setVisible(R.id.emptyBed, true);
                    helper.setText(R.id.name, "可预定");
                    helper.itemView.setBackground(ResourceUtil.getResourceDrawable(R.drawable.bed_unbook, mContext));
                    helper.setTextColor(R.id.bedName, ResourceUtil.getResourceColor(R.color.color_39541f, mContext));
                    helper.setTextColor(R.id.name, ResourceUtil.getResourceColor(R.color.color_506d34, mContext));
                    helper.setTextColor(R.id.price, ResourceUtil.getResourceColor(R.color.color_506d34, mContext));

                } else {
                    helper.setVisible(R.id.hasBed, true);
                    helper.setVisible(R.id.emptyBed, false);
                    helper.setVisible(R.id.sex, true);
                    helper.setVisible(R.id.age, true);
                    helper.setText(R.id.name, childModel.olderName);
                    // Sex code 1 picks the man icon and every other code the woman icon; age gets
                    // the 岁 suffix, so 80 shows as "80岁".
                    helper.setImageResource(R.id.sex, childModel.sex == 1 ? R.mipmap.icon_list_man : R.mipmap.icon_list_woman);
                    helper.setText(R.id.age, childModel.age + "岁");
                    helper.itemView.setBackground(ResourceUtil.getResourceDrawable(R.drawable.bed_selected, mContext));
                    helper.setTextColor(R.id.bedName, ResourceUtil.getResourceColor(R.color.color_999999, mContext));
                    helper.setTextColor(R.id.name, ResourceUtil.getResourceColor(R.color.color_bbbbbb, mContext));
                    helper.setTextColor(R.id.price, ResourceUtil.getResourceColor(R.color.color_bbbbbb, mContext));
                }

                break;
        }
    }
}
