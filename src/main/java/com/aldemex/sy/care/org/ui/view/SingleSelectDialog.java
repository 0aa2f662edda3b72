/*
 * A bottom sheet dialog that lists CustomerFilterModel items and reports the one the user taps.
 * Each row shows the left text, the right text and a check mark, and selected rows also use an
 * orange title colour. Tapping a row passes its position and model to the listener and then closes
 * the dialog. Cancel closes the dialog without reporting anything.
 */
package com.aldemex.sy.care.org.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.CustomerFilterModel;

import java.util.List;

public class SingleSelectDialog extends Dialog {
    private Context context;
    private List<CustomerFilterModel> data;
    private String title;
    private int backgroundColor = 0;
    private int textColor = 0;
    /**
     * This constructor leaves the data and title unset, so the dialog's list and heading depend on
     * what the adapter and TextView do with null.
     */
    public SingleSelectDialog(Context context) {
        super(context, R.style.Dialog);
        this.context=context;
    }
    public SingleSelectDialog(Context context, List<CustomerFilterModel> data, String title) {
        super(context, R.style.Dialog);
        this.context=context;
        this.data=data;
        this.title=title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.dialog_single_select, null);
        TextView title = layout.findViewById(R.id.title);
        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        TextView cancel = layout.findViewById(R.id.cancel);
        title.setText(this.title);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.addItemDecoration(
                new CustomRecyclerViewDivider(
                        context, LinearLayoutManager.HORIZONTAL,
                        DisplayUtil.dp(context,1),
                        ResourceUtil.getResourceColor(R.color.color_f0f0f0,context),DisplayUtil.dp(context,16),DisplayUtil.dp(context,16))
        );
        // The adapter keeps the data list passed in, so the row clicked at a given position is
        // read back from that same list.
        BaseQuickAdapter<CustomerFilterModel,BaseViewHolder> adapter = new BaseQuickAdapter<CustomerFilterModel, BaseViewHolder>(R.layout.item_dialog_list,data) {
            @Override
            protected void convert(BaseViewHolder helper, CustomerFilterModel item) {
                helper.setText(R.id.itemText,item.leftText);
                // A selected row shows the check mark and the orange title colour; every other row
                // hides the mark and uses the dark grey colour.
                helper.setVisible(R.id.itemSelect,item.isSelect);
                helper.setTextColor(R.id.itemText,ResourceUtil.getResourceColor(item.isSelect?R.color.color_ff7b29:R.color.color_333333,context));
                helper.setText(R.id.tel,item.rightText);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a listener, a tap neither reports the row nor closes the dialog.
                if (mListener != null) {
                    mListener.onClick(position,data.get(position));
                    // The dialog is dismissed only after the listener returns.
                    dismiss();
                }

            }
        });
        recyclerView.setAdapter(adapter);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager windowManager = window.getWindowManager();
            // 设置背景色为白色
            window.setBackgroundDrawableResource(R.color.color_white);
            // 获取屏幕宽高
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            Point point = new Point();
            display.getSize(point);
            // The width spans the whole display, and bottom gravity anchors the dialog to the
            // screen's lower edge.
            params.width = point.x;
            // 设置弹窗位于底部展示
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(params);
        }
    }
    /**
     * This only stores the colour. Nothing in onCreate reads it.
     */
    public void setBackgroundColor(int color){
        this.backgroundColor=color;
    }
    /**
     * Like the background colour, this only stores the value.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
    private OnItemClickListener mListener;

    /**
     * This must be set before the dialog is shown for item taps to have any effect.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position,CustomerFilterModel model);
    }

}
