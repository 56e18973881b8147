/*
 * Draws a prize wheel whose plate is a child ImageView painted by drawPlate, so rotating that
 * child turns the labels together with their segments, while dispatchDraw paints a fixed pointer
 * triangle over it after the children. setConfig takes the prize list from a Builder and redraws
 * the plate. startRotate picks the segment for a position, animates the child's rotation for 4 s
 * and reports to the RotateListener before, on each frame and at the end. Prizes must be set
 * before startRotate, since their count is its divisor and an empty list divides by zero.
 */
package com.app.animalchess.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.animalchess.model.LotteryListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The lottery wheel: one segment per prize of the lottery list, clockwise from the top, and a
 * pointer at the top. startRotate spins the plate until the asked segment stops under the pointer.
 */
public class WheelSurfView extends FrameLayout {
    private static final int[] SEGMENT_COLORS = {0xFFFFE08A, 0xFFFFB74D};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ImageView turnplate;
    private List<LotteryListModel.ListBean> prizes = new ArrayList<>();
    private RotateListener rotateListener;

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onDraw is replaced without calling super, so this ImageView shows no image, only the
        // painted plate.
        turnplate = new ImageView(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawPlate(canvas, getWidth(), getHeight());
            }
        };
        addView(turnplate, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setConfig(Builder builder) {
        prizes = builder.prizes;
        turnplate.invalidate();
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    /**
     * position is 1-based and counts the segments counter-clockwise from the first one, modulo
     * their number: 1 is the first segment, 2 the last, 3 the one before it.
     */
    public void startRotate(final int position) {
        int count = prizes.size();
        // Java's % keeps the sign of the dividend, so adding count and taking % again folds any
        // position into 0..count-1; with 8 prizes, position 10 gives ((-9) % 8 + 8) % 8 = 7.
        int index = ((1 - position) % count + count) % count;
        // The name is read now, so rotateEnd reports the prize aimed at even if setConfig swaps
        // the list during the spin.
        final String name = prizes.get(index).getName();
        float sweep = 360f / count;
        float from = turnplate.getRotation();
        // For a rotation of 0 or more, from minus its remainder is the last whole turn at or below
        // it; five more turns plus 360 - (index + 0.5) * sweep bring segment index's centre, drawn
        // (index + 0.5) * sweep clockwise of the top, back under the pointer. With 8 prizes, from
        // 0 and index 0: 1800 + 360 - 22.5 = 2137.5, which leaves 337.5 degrees, and 22.5 + 337.5
        // = 360.
        float to = from - from % 360 + 5 * 360 + 360 - (index + 0.5f) * sweep;
        if (rotateListener != null) {
            rotateListener.rotateBefore(turnplate);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(4000);
        // The decelerating curve slows the plate to a stop exactly on the computed angle.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            turnplate.setRotation((float) animation.getAnimatedValue());
            if (rotateListener != null) {
                rotateListener.rotating(animation);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (rotateListener != null) {
                    rotateListener.rotateEnd(position, name);
                }
            }
        });
        animator.start();
    }

    private void drawPlate(Canvas canvas, int width, int height) {
        int count = prizes.size();
        if (count == 0) {
            return;
        }
        float cx = width / 2f;
        float cy = height / 2f;
        float radius = Math.min(width, height) / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / count;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 7);
        for (int i = 0; i < count; i++) {
            // Colours alternate by index; with an odd count the first and last segments are both
            // even-indexed and share a colour.
            paint.setColor(SEGMENT_COLORS[i % 2]);
            // Canvas angles start at three o'clock and grow clockwise, so -90 puts segment 0's
            // start at the top, where the pointer is.
            canvas.drawArc(oval, -90 + i * sweep, sweep, true, paint);
            canvas.save();
            // Rotating about the centre by the segment's mid-angle lets each label be drawn at the
            // top, 0.65 of the radius out; restore undoes the rotation before the next segment.
            canvas.rotate((i + 0.5f) * sweep, cx, cy);
            paint.setColor(0xFFB23A1E);
            canvas.drawText(prizes.get(i).getName(), cx, cy - radius * 0.65f, paint);
            canvas.restore();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The pointer at the top, over the plate.
        float cx = getWidth() / 2f;
        // cy is the plate's top edge, because drawPlate uses the same centre and the smaller side
        // as diameter; the triangle's base lies there and its tip points size pixels down into the
        // plate.
        float cy = getHeight() / 2f - Math.min(getWidth(), getHeight()) / 2f;
        float size = Math.min(getWidth(), getHeight()) / 12f;
        Path pointer = new Path();
        pointer.moveTo(cx - size / 2, cy);
        pointer.lineTo(cx + size / 2, cy);
        pointer.lineTo(cx, cy + size);
        pointer.close();
        paint.setColor(0xFFD32F2F);
        canvas.drawPath(pointer, paint);
    }

    public static class Builder {
        private List<LotteryListModel.ListBean> prizes = new ArrayList<>();

        public Builder setPrizes(List<LotteryListModel.ListBean> prizes) {
            this.prizes = prizes;
            return this;
        }

        public Builder build() {
            return this;
        }
    }
}
