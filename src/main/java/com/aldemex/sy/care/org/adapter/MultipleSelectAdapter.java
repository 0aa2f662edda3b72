/*
 * Fills a multi-select list of room member records through BaseQuickAdapter, using the row layout
 * id the caller passes in. Each row gets the member's name, age and a sex icon, and its phone view
 * is hidden. The selection list is matched by memberId as each row is converted, which marks the
 * record selected, and the record's flag then picks the marker image. Taps reach the listener from
 * setOnItemClickListener with the position read at bind time and the record.
 */
package com.aldemex.sy.care.org.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.MemberByRoomBean;

import java.util.List;

public class MultipleSelectAdapter extends BaseQuickAdapter<MemberByRoomBean.RecordsBean, BaseViewHolder> {

    private MultipleSelectAdapter.OnItemClickListener mListener;
    private Context mContext;
    private List<MemberByRoomBean.RecordsBean> selectList;

    public MultipleSelectAdapter(
            int layoutResId, @Nullable List<MemberByRoomBean.RecordsBean> data, Context context,
            List<MemberByRoomBean.RecordsBean> selects) {
        super(layoutResId, data);
        this.mContext = context;
        this.selectList = selects;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MemberByRoomBean.RecordsBean item) {
        if (item != null) {
            helper.setText(R.id.name, item.getMemberName());
            // The age gets the 岁 suffix, so 80 is shown as 80岁.
            helper.setText(R.id.age, item.getAge() + "岁");
            helper.setVisible(R.id.phone, false);
            // Sex is a string here: the literal 男 gets the man icon and any other value gets the
            // woman icon.
            helper.setImageResource(R.id.sex, item.getSex().equals("男") ? R.mipmap.icon_list_man : R.mipmap.icon_list_woman);
        }

        // The position is read once per bind and captured by the click listener below.
        final int position = helper.getAdapterPosition();

        helper.itemView.setTag(position);

        if (this.selectList != null && this.selectList.size() > 0) {
            for (int i = 0; i < this.selectList.size(); i++) {
                // A matching memberId only ever sets the flag to true; clearing a selection has to
                // be done on the record itself.
                if (item.getMemberId() == this.selectList.get(i).getMemberId()) {
                    item.setSelect(true);
                }
            }
        }

        if (item.isSelect()) {
            helper.setImageResource(R.id.selectImg, R.mipmap.multiple_sel);
        } else {
            helper.setImageResource(R.id.selectImg, R.mipmap.multiple_nor);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onClick(v, position, item);
                }
            }
        });
    }

    /**
     * Takes this class's own nested listener type, which is separate from the library's item click
     * listener.
     */
    public void setOnItemClickListener(MultipleSelectAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Only swaps the list; nothing is redrawn until rows are converted again.
     */
    public void setSelectList(List<MemberByRoomBean.RecordsBean> selects) {
        this.selectList = selects;
    }

    /**
     * 自定义点击事件接口
     */
    public interface OnItemClickListener {
        void onClick(View v, int position, MemberByRoomBean.RecordsBean itemRecords);
    }

}
