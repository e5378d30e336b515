/*
 * A custom vertical row view for a settings-style list. It inflates a fixed layout holding a left
 * title, a right text, a right arrow icon and a bottom divider. The two-argument constructor fills
 * these from the ItemView XML attributes. Callers can later change either text or hide the arrow.
 */
package com.eltavel.yxhz.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavel.yxhz.R;

public class PersonInfoItemView extends LinearLayout {

    private TextView leftTitle;

    private TextView rightText;

    private View bottomLine;

    private ImageView imageView;

    public PersonInfoItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        initView(context,attrs);
    }

    public PersonInfoItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void  initView(Context context, @Nullable AttributeSet attrs){
        // With a null root the inflated layout's own layout params are dropped, and addView gives
        // it default LinearLayout params.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_person_info_item_view,null);
        addView(v);
        // The array must stay open until the last attribute read below; recycle at the end gives
        // it back to the framework.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
        imageView = findViewById(R.id.iv_person_info_item_view_right_arrow);
        rightText = findViewById(R.id.tv_person_info_item_view_right_title);
        leftTitle = findViewById(R.id.tv_person_info_item_view_left_title);
        bottomLine = findViewById(R.id.line_person_info_item_view);
        // Attribute indices within the ItemView styleable: 3 = bottom line, 2 = right text, 1 = left title
        boolean show = typedArray.getBoolean(3,true);
        // INVISIBLE hides the divider but keeps its space, so the row height is the same either
        // way.
        if (show){
            bottomLine.setVisibility(VISIBLE);
        }else {
            bottomLine.setVisibility(INVISIBLE);
        }
        // An unset attribute yields a null string, and the TextView shows empty text.
        rightText.setText(typedArray.getString(2));
        leftTitle.setText(typedArray.getString(1));
        typedArray.recycle();
    }

    public void setRightText(String text){
        rightText.setText(text);
    }
    /**
     * GONE also frees the arrow's space. No method here makes the arrow visible again.
     */
    public void setArrowVi(){
     imageView.setVisibility(GONE);
   }

   public void setLeftTitle(String str){
        leftTitle.setText(str);
   }


}
