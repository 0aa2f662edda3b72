/*
 * A settings-style row with a title, an editable value and an arrow icon, built by inflating a
 * layout into this ConstraintLayout. The two-argument constructor also reads title, value and hint
 * from XML attributes. The other constructors only inflate the views, so callers must set the text
 * themselves.
 */
package com.aldemex.sy.care.org.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.sy.care.org.R;

public class ItemEditTextView extends ConstraintLayout {
    private ImageView iv_arrow;
    private String desc_on;
    private String hint;
    private TextView tv_title;
    private EditText tv_desc;

    public ItemEditTextView(Context context) {
        super(context);
        initView(context);
    }

    public ItemEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // The attributes are read by position in the text_view styleable, so reordering that
        // declaration would change which value lands where.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.text_view);
        String titleStr=typedArray.getString(3);
        desc_on=typedArray.getString(1);
        hint=typedArray.getString(2);
        setTitle(titleStr);
        setDesc(desc_on);
        setHint(hint);
        // The TypedArray is recycled only after all three strings have been read and applied.
        typedArray.recycle();
    }

    public ItemEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);

    }

    /**
     * Every setter and getter depends on these three lookups, so each constructor calls this
     * first.
     */
    private void initView(Context context) {
        View view = inflate(context, R.layout.item_edittext_view, this);
        tv_title = view.findViewById(R.id.leftText);
        tv_desc = view.findViewById(R.id.rightText);
        iv_arrow=view.findViewById(R.id.iv_arrow);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }
    public String getTitle(){
        // The value is trimmed, so a title of spaces only reads as an empty string.
        return tv_title.getText().toString().trim();
    }
    public void setDesc(String desc) {
        tv_desc.setText(desc);
    }

    /**
     * Every call also applies the fixed grey hint colour.
     */
    public void setHint(String hint) {
        tv_desc.setHint(hint);
        tv_desc.setHintTextColor(getResources().getColor(R.color.color_cccccc));
    }
    public String getDesc_on(){
        // This returns whatever the user typed, trimmed of leading and trailing whitespace.
        return tv_desc.getText().toString().trim();
    }
    public void isShow(boolean isShow){
        if(isShow){
            iv_arrow.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE hides the arrow but keeps its space, so the row layout does not shift.
            iv_arrow.setVisibility(View.INVISIBLE);
        }
    }

}
