/*
 * Small bordered label inflated from its own layout, with getters and setters for its text, colour
 * and background. Built in code with a string, it shows that text. With type true it also switches
 * to a different background and the accent text colour.
 */
package com.aldemex.sy.care.org.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldemex.sy.care.org.R;

public class AdvisoryItemTextView extends RelativeLayout {
    private String mText;
    private TextView mTv;
    private int mScreenWidth;
    /**
     * Set only by the three-argument constructor. It must be assigned before init, which reads it.
     */
    private boolean type;
    public AdvisoryItemTextView(Context context, String value) {
        super(context);
        mText = value;
        init(context);
    }

    public AdvisoryItemTextView(Context context, String value, boolean type) {
        super(context);
        mText = value;
        this.type = type;
        init(context);
    }

    /**
     * Layout-inflated instances never receive a value, so mText is null when init sets the text.
     */
    public AdvisoryItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdvisoryItemTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (null != wm) {
            // Recorded here but not read by any method in this class.
            mScreenWidth = wm.getDefaultDisplay().getWidth();
        }

        setBackgroundResource(R.drawable.advisory_item_bg);
        View v = View.inflate(context, R.layout.advisory_item_tv, null);
        addView(v);
        mTv = (TextView) v.findViewById(R.id.search_tv);
        mTv.setText(mText);
        if (type){
            setBackgroundResource(R.drawable.event_name_bg);
            mTv.setTextColor(getResources().getColor(R.color.color_ff8045));
        }
    }

    public void setTextColor(int color) {
        mTv.setTextColor(color);
    }

    public void setText(String s) {
        mTv.setText(s);
    }

    public String getText() {
        return mTv.getText().toString();
    }

    /**
     * Despite the name, this applies the accent colour as well as a 13sp size.
     */
    public void setTextSize() {
        mTv.setTextColor(getResources().getColor(R.color.color_ff8045));
        mTv.setTextSize(13);
    }

    /**
     * This overload takes no resource and removes the background entirely, including one set in
     * init.
     */
    public void setBackgroundResource() {
        setBackground(null);
    }

}
