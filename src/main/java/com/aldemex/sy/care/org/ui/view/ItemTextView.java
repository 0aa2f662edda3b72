/*
 * A read-only settings row with a title, a value text and an arrow icon, inflated into this
 * ConstraintLayout. It mirrors the editable row, except that the value is a plain TextView and the
 * hint can only be set from XML. Only the two-argument constructor applies the title, value and
 * hint attributes.
 */
package com.aldemex.sy.care.org.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.sy.care.org.R;

public class ItemTextView extends ConstraintLayout {
    private ImageView iv_arrow;
    private String desc_on;
    private String hint;
    private TextView tv_title;
    private TextView tv_desc;

    public ItemTextView(Context context) {
        super(context);
        initView(context);
    }

    public ItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Attributes are read by index 3, 1 and 2 of the text_view styleable, so those positions
        // decide which string becomes the title, value or hint.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.text_view);
        String titleStr=typedArray.getString(3);
        desc_on=typedArray.getString(1);
        hint=typedArray.getString(2);
        setTitle(titleStr);
        setDesc(desc_on);
        setHint(hint);
        typedArray.recycle();
    }

    public ItemTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);

    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.item_text_view, this);
        tv_title = view.findViewById(R.id.leftText);
        tv_desc = view.findViewById(R.id.rightText);
        iv_arrow=view.findViewById(R.id.iv_arrow);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }
    public String getTitle(){
        return tv_title.getText().toString().trim();
    }
    public void setDesc(String desc) {
        tv_desc.setText(desc);
    }

    /**
     * This is private, so callers can set a hint only through the XML hint attribute in the
     * two-argument constructor.
     */
    private void setHint(String hint) {
        tv_desc.setHint(hint);
        tv_desc.setHintTextColor(getResources().getColor(R.color.color_cccccc));
    }
    public String getDesc_on(){
        // This returns the shown value, trimmed.
        return tv_desc.getText().toString().trim();
    }
    public void isShow(boolean isShow){
        if(isShow){
            iv_arrow.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the arrow's space so the text columns stay aligned.
            iv_arrow.setVisibility(View.INVISIBLE);
        }
    }

}
