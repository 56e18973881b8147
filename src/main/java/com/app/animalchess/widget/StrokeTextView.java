/*
 * Draws outlined text by keeping a hidden TextView twin built from the same attributes. The twin
 * is measured and laid out alongside this view and given the same text, then drawn first with a
 * thick stroke in a fixed color. The normal text is drawn over it, so only the outer part of the
 * stroke shows as an outline.
 */
package com.app.animalchess.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.animalchess.R;

public class StrokeTextView extends AppCompatTextView {
    private TextView backGroundText = null;

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Same context, attributes and style, so the twin matches this view's font size and
        // padding.
        backGroundText = new TextView(context, attrs, defStyle);
    }

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        backGroundText.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence backText = backGroundText.getText();
        // The text is copied on each measure when it differs; postInvalidate schedules a redraw so
        // the outline follows the new text.
        if (backText == null || !backText.equals(this.getText())) {
            backGroundText.setText(getText());
            postInvalidate();
        }
        backGroundText.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        backGroundText.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        init();
        // Order matters: the stroked copy goes underneath, and the regular fill drawn next covers
        // the inner half of the stroke.
        backGroundText.draw(canvas);
        super.onDraw(canvas);
    }

    public void init() {
        TextPaint tp = backGroundText.getPaint();
        // Width 8 in pixels; FILL_AND_STROKE grows each glyph by about half that on every side,
        // and that part forms the visible outline.
        tp.setStrokeWidth(8);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        backGroundText.setTextColor(getResources().getColor(R.color.color_CC7B02));
        // Gravity is copied on every draw, so later setGravity calls on this view also move the
        // outline.
        backGroundText.setGravity(getGravity());
    }
}
