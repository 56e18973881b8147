/*
 * A board cell that shows a piece in one of three states, kept only in the visibility of its two
 * child images: face down (default image visible), opened (open image visible) or empty (both
 * invisible). isOpen and isChessEmpty read these states back. Selection is a scale toggle between
 * 1 and 1.15, tracked by isSelect, and only cells whose open image is visible respond to it.
 * startAction slides the cell one full width or height toward a neighbour in a grid four cells
 * wide, and the caller must reset the translation afterwards.
 */
package com.app.animalchess.widget.AnimalChess;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.app.animalchess.R;
import com.app.animalchess.utils.glide.GlideUtils;

/**
 * 棋子类
 */
public class AnimalChess extends FrameLayout {
    //阵营:0,1 蓝 红
    private int camp;
    //选择状态
    private boolean isSelect = false;
    /**
     * defImageView is the face-down picture and openImageView the face-up one, both taken from
     * chess_layout; their visibilities are the piece's whole state.
     */
    private ImageView defImageView, openImageView;
    private int level;
    private String name;


    public AnimalChess(Context context) {
        super(context);
        initView(context);
    }

    public AnimalChess(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AnimalChess(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The LinearLayout params with weight 1 let cells placed in a horizontal row share its width
     * equally.
     */
    private void initView(Context context) {
        setTranslationZ(1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        setLayoutParams(layoutParams);

        setClipChildren(false);

        // The layout is inflated without a root, so its own root params are dropped; addView then
        // supplies MATCH_PARENT params so the content fills the cell.
        View view = View.inflate(context, R.layout.chess_layout, null);
        addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        defImageView = view.findViewById(R.id.chess_def_image);
        openImageView = view.findViewById(R.id.chess_open_image);
    }

    /**
     * 跟随动画移动
     *
     * @param fromPosition 原位置
     * @param toPosition   新位置
     *                     方向：0,1,2,3 左，上，右，下
     */
    public void startAction(int fromPosition, int toPosition) {
        startAction(fromPosition, toPosition, null);
    }

    /**
     * 跟随动画移动
     *
     * @param fromPosition 原位置
     * @param toPosition   新位置
     *                     方向：0,1,2,3 左，上，右，下
     */
    public void startAction(int fromPosition, int toPosition, AnimatorListenerAdapter listenerAdapter) {
        // Positions count row by row, four to a row, so the difference picks the direction: from 5
        // to 4 gives 1 (left), 5 to 1 gives 4 (up), 5 to 6 gives -1 (right) and 5 to 9 gives -4
        // (down). Any other difference starts no animation and never calls the listener.
        int difference = fromPosition - toPosition;
        if (difference == 1) {
            moveChess(0, fromPosition, toPosition, listenerAdapter);
        } else if (difference == 4) {
            moveChess(1, fromPosition, toPosition, listenerAdapter);
        } else if (difference == -1) {
            moveChess(2, fromPosition, toPosition, listenerAdapter);
        } else if (difference == -4) {
            moveChess(3, fromPosition, toPosition, listenerAdapter);
        }
    }


    /**
     * Animates the translation from 0 to one whole cell size in 150 ms and leaves it there; an
     * unknown direction leaves the animator null, so nothing runs.
     */
    private void moveChess(int direction, int fromPosition, int toPosition, AnimatorListenerAdapter listenerAdapter) {
        ObjectAnimator objectAnimator = null;

        switch (direction) {
            case 0:
                objectAnimator = ObjectAnimator.ofFloat(this, "translationX", 0f, -getWidth() + 0f);
                break;
            case 1:
                objectAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, -getHeight() + 0f);
                break;
            case 2:
                objectAnimator = ObjectAnimator.ofFloat(this, "translationX", 0f, getWidth() + 0f);
                break;
            case 3:
                objectAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, getHeight() + 0f);
                break;
        }
        if (objectAnimator != null) {
            //监听
            if (listenerAdapter != null) {
                objectAnimator.addListener(listenerAdapter);
            }
            objectAnimator.setDuration(150);
            objectAnimator.start();
        }
    }

    /**
     * 关闭选择
     */
    public void unChessSelect() {
        // Face-down and empty cells are ignored; no listener is attached, so no callback follows.
        if (openImageView == null || openImageView.getVisibility() != VISIBLE) {
            return;
        }
        ViewCompat.animate(this).scaleX(1).scaleY(1).start();
        isSelect = false;
    }

    /**
     * 棋子按压回弹
     */
    public void chessSelect(ViewPropertyAnimatorListenerAdapter listenerAdapter) {
        // When the open image is not visible this returns before touching the listener, so the
        // caller gets no callback.
        if (openImageView == null || openImageView.getVisibility() != VISIBLE) {
            return;
        }
        if (isSelect) {
            ViewCompat.animate(this).scaleX(1).scaleY(1).setListener(listenerAdapter).start();
        } else {
            ViewCompat.animate(this).scaleX(1.15f).scaleY(1.15f).setListener(listenerAdapter).start();
        }
        // The flag flips as the animation starts, not when it ends, so isSelect already reports
        // the target state while the scale is still changing.
        isSelect = !isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * 开棋
     */
    public void openChess() {
        // Each visibility is set only when it differs, so opening an opened cell changes nothing.
        if (defImageView != null && defImageView.getVisibility() == VISIBLE) {
            defImageView.setVisibility(INVISIBLE);
        }
        if (openImageView != null && openImageView.getVisibility() != VISIBLE) {
            openImageView.setVisibility(VISIBLE);
        }
    }

    /**
     * 空位置
     */
    public void emptyChess() {
        // Only the images are hidden; level, camp and name keep their values.
        if (defImageView != null && defImageView.getVisibility() == VISIBLE) {
            defImageView.setVisibility(INVISIBLE);
        }
        if (openImageView != null && openImageView.getVisibility() == VISIBLE) {
            openImageView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 检测是否打开
     */
    public boolean isOpen() {
        // An opened cell needs the default image exactly INVISIBLE, not GONE, and the open image
        // VISIBLE.
        return defImageView != null && defImageView.getVisibility() == INVISIBLE && openImageView != null && openImageView.getVisibility() == VISIBLE;
    }

    /**
     * 检测是否为空
     */
    public boolean isChessEmpty() {
        // Empty means both images INVISIBLE; any other mix is neither empty nor open.
        return defImageView != null && defImageView.getVisibility() == INVISIBLE && openImageView != null && openImageView.getVisibility() == INVISIBLE;
    }

    /**
     * The icon is loaded even while the cell is face down, so it is already in place when
     * openChess makes it visible.
     */
    public void setIconUrl(String iconUrl) {
        if (openImageView == null) {
            return;
        }
        GlideUtils.getInstance().loadImage(iconUrl, openImageView);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }


    public int getCamp() {
        return camp;
    }

    public void setCamp(int camp) {
        this.camp = camp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
