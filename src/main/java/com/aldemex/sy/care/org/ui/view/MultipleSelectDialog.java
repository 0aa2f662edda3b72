/*
 * A centred dialog that lists members and lets the user tick any number of them. The selection
 * list passed in by the caller is shared with the adapter and changed in place as rows are
 * toggled. Confirm hands that list to the listener and closes the dialog only when something is
 * selected; cancel simply closes it.
 */
package com.aldemex.sy.care.org.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.MultipleSelectAdapter;
import com.aldemex.sy.care.org.model.MemberByRoomBean;

import java.util.List;

public class MultipleSelectDialog extends Dialog {

    private Context context;
    private List<MemberByRoomBean.RecordsBean> data;
    private String title;
    private MultipleSelectAdapter adapter;
    private List<MemberByRoomBean.RecordsBean> selectBean;
    public MultipleSelectDialog(Context context, List<MemberByRoomBean.RecordsBean> data, String title, List<MemberByRoomBean.RecordsBean> selectBean) {
        super(context, R.style.Dialog);
        this.context=context;
        this.data=data;
        this.title=title;
        // The dialog stores the caller's list reference, not a copy, so the caller sees every
        // change.
        this.selectBean=selectBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_multiple_select, null);
        TextView title = layout.findViewById(R.id.title);
        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        TextView cancel = layout.findViewById(R.id.cancel);
        TextView sure = layout.findViewById(R.id.sure);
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
        // The adapter receives the same data and selection list, so rows can show their ticked
        // state from the start.
        adapter = new MultipleSelectAdapter(R.layout.item_employee_multiple, data, context, selectBean);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultipleSelectAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, MemberByRoomBean.RecordsBean model) {
                // The row's own select flag decides whether this tap selects or deselects the
                // member.
                boolean isSelect=model.isSelect();
                if(isSelect){
                    model.setSelect(false);
                    //取消
                    for(int i=0;i<selectBean.size();i++){
                        if(selectBean.get(i).getMemberId()==model.getMemberId()){
                            selectBean.remove(selectBean.get(i));
                        }
                    }
                }else{
                    //选中
                    model.setSelect(true);
                    // The model is added without a duplicate check. Any model whose flag was false
                    // is appended again.
                    selectBean.add(model);
                }
                // This re-points the adapter at the updated list and redraws every row, because a
                // tap changes both the flag and the list.
                adapter.setSelectList(selectBean);
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the empty check, so it is called even when nothing is
                // selected.
                if (mListener != null) {
                    mListener.onClick(selectBean);
                }
                // With an empty selection the dialog stays open and a short toast asks the user to
                // choose.
                if(selectBean.size()>0){
                    dismiss();
                }else{
                    ToastUtils.showShort("请选择长者");
                }
            }
        });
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
            // The width is three quarters of the display width; for example, 1080 gives 810.
            params.width = point.x * 3 / 4;
            // 设置弹窗居中展示
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }
    }
    private MultipleSelectDialog.OnItemClickListener mListener;

    /**
     * This must be set before confirm is tapped. The click handler reads the field when it runs.
     */
    public void setOnItemClickListener(MultipleSelectDialog.OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(List<MemberByRoomBean.RecordsBean> selectBean);
    }

}
