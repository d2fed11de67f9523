/*
 * Draws a line at the bottom edge after the normal text-field drawing on every pass. It reuses a
 * single stroke Paint in the bg_Gray color that is built once in the constructor.
 */
package com.my.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.my.xinyidaixi.R;

/**
 * EditText that draws a line along its bottom edge.
 */
public class LineEditText  extends EditText
    {  
        
    private Paint mPaint;  
          
    /**
     * Only the (Context, AttributeSet) constructor exists, so the view is meant to be inflated
     * from XML.
     */
    public LineEditText(Context context, AttributeSet attrs)  
        {  
        super(context, attrs);  
              
        mPaint = new Paint();  
            mPaint.setStyle(Paint.Style.STROKE);  
            mPaint.setColor(context.getResources().getColor(R.color.bg_Gray));  
              
        }  
        
    @Override   
    public void onDraw(Canvas canvas)  
        {  
            super.onDraw(canvas);   
              
            // Drawing after super.onDraw puts the line on top of the text. y = height-1 is the
            // last pixel row inside the bounds, while y = height would be clipped away.
            canvas.drawLine(0, this.getHeight()-1,  this.getWidth()-1, this.getHeight()-1, mPaint);   
        }  
    }
