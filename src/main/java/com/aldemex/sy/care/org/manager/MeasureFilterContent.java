/*
 * Lists apartment measure filter options in the RecyclerView inside the given view. Taps on a row
 * are forwarded to a registered listener. Selected options are marked by a visible indicator and a
 * distinct text color. The adapter and the click handler share one list, which keeps positions and
 * models aligned.
 */
package com.aldemex.sy.care.org.manager;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.ApartmentMeasureFilterModel;

import java.util.List;

public class MeasureFilterContent {

	/**
	 * Left null until setOnItemClickListener runs and looked up when each tap happens, so
	 * registering after construction works.
	 */
	private OnItemClickListener mListener;

	public MeasureFilterContent(View view,final List<ApartmentMeasureFilterModel> data) {
		RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
		recyclerView.addItemDecoration(new CustomRecyclerViewDivider(view.getContext(),
				LinearLayoutManager.HORIZONTAL, DisplayUtil.dp(view.getContext(), 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, view.getContext()),
				DisplayUtil.dp(view.getContext(), 16), DisplayUtil.dp(view.getContext(), 16)));

		BaseQuickAdapter<ApartmentMeasureFilterModel, BaseViewHolder> adapter = new BaseQuickAdapter<ApartmentMeasureFilterModel, BaseViewHolder>(R.layout.item_popup_list,data) {
			@Override
			protected void convert(BaseViewHolder helper, ApartmentMeasureFilterModel item) {
				helper.setText(R.id.itemText, item.leftText);
				helper.setVisible(R.id.itemSelect,item.isSelect);
				// The isSelect flag picks between two color resources, matching the visibility of
				// the selection indicator set just above.
				helper.setTextColor(R.id.itemText, ResourceUtil.getResourceColor(item.isSelect?R.color.color_ff7b29:R.color.color_333333, view.getContext()));
			}
		};
		adapter.setOnItemClickListener((adapter1, view1, position) -> {
			// A tap made before any listener is set has no effect.
			if(null != mListener){
				// Position comes from the adapter built on this same list, so it is a valid index
				// into data: the first row gives position 0 and data.get(0).
				mListener.onClick(position,data.get(position));
			}
		});
		recyclerView.setAdapter(adapter);
	}

	public void setOnItemClickListener(OnItemClickListener listener){
		mListener = listener;
	}

    public interface OnItemClickListener {
        void onClick(int position, ApartmentMeasureFilterModel model);
    }
}
