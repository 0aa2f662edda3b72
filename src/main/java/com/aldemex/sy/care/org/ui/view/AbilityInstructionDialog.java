/*
 * Dialog that lists four level names, each beside its score, under a given title, and closes on
 * the close button. onCreate inflates the layout, then initView finds the views, sets the title
 * and computes the window width, and initData copies the list entries into the four rows.
 */
package com.aldemex.sy.care.org.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.aldemex.sy.care.org.R;

import java.util.List;

public class AbilityInstructionDialog extends Dialog {

    private TextView mInstruction1, mScore1;
    private TextView mInstruction2, mScore2;
    private TextView mInstruction3, mScore3;
    private TextView mInstruction4, mScore4;
    /**
     * Read by index 0 to 3, so both lists need at least four entries or initData throws. Entries
     * beyond the fourth are not shown.
     */
    private List<String> mLevelName;
    private List<String> mLevelScore;
    private TextView mTitle;
    private String title;

    public AbilityInstructionDialog(@NonNull Context context, List<String> levelName, List<String> levelScore, String title) {
        super(context);
        this.mLevelName = levelName;
        this.mLevelScore = levelScore;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ability_instruction);
        initView();
        initData();
    }

    private void initView() {
        mTitle = findViewById(R.id.tv_title);
        mInstruction1 = findViewById(R.id.instruction1);
        mScore1 = findViewById(R.id.score1);
        mInstruction2 = findViewById(R.id.instruction2);
        mScore2 = findViewById(R.id.score2);
        mInstruction3 = findViewById(R.id.instruction3);
        mScore3 = findViewById(R.id.score3);
        mInstruction4 = findViewById(R.id.instruction4);
        mScore4 = findViewById(R.id.score4);
        mTitle.setText(title);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            WindowManager m = window.getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            Point point = new Point();
            d.getSize(point);
            // Width is 80% of the display width, cut to an int. For example, a 1080-pixel-wide
            // display gives 864.
            lp.width = (int) (point.x * 0.8); //设置宽度
        }
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initData() {
        setData(mInstruction1, mScore1, 0);
        setData(mInstruction2, mScore2, 1);
        setData(mInstruction3, mScore3, 2);
        setData(mInstruction4, mScore4, 3);
    }

    /**
     * Fills one row: the name at the given index goes to the first view and the score at the same
     * index to the second, so the two lists must stay aligned.
     */
    private void setData(TextView textView1, TextView textView2, int index) {
        textView1.setText(mLevelName.get(index));
        textView2.setText(mLevelScore.get(index));
    }
}
