/*
 * A vertical layout hosting a 4×4 board inflated from anim_chess_line_layout. initChessView binds
 * the beans to cells in row order and records them in chessViews, whose index is the board
 * position used by every other method. Taps do not open or move anything; they only become
 * listener calls (select, open, move), and only while a listener is set and isClick is true. Game
 * logic drives the board through openChessView and moveChessView, whose x and y are turned into
 * positions by GameUtils. moveChessView slides the attacking cell into the target, settles
 * captures by level and swaps entries in chessViews, so each index follows its cell to its new
 * place.
 */
package com.app.animalchess.widget.AnimalChess;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.app.animalchess.R;
import com.app.animalchess.model.GameModel;
import com.app.animalchess.utils.GameUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 动物棋类
 */
public class AnimalChessView extends LinearLayout implements AnimalChessAction {
    /**
     * Receives the requests made from taps; while it is null every tap only shows the waiting
     * toast.
     */
    private AnimalChessListener animalChessListener;
    //阵营
    private int camp = 0;
    //是否能够点击
    private boolean isClick = true;
    /**
     * Index equals board position, 0 to 15 row by row; entries are swapped whenever a piece moves
     * so the index stays tied to the position.
     */
    private List<AnimalChess> chessViews = new ArrayList<>();

    public AnimalChessView(Context context) {
        super(context);
        initView();
    }

    public AnimalChessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AnimalChessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * clipChildren false keeps this container from clipping cells while they are scaled up or
     * sliding.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setClipChildren(false);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

    @Override
    public void initChessView(List<? extends AnimalChessBean> animalChessBeans) {
        // The old layout and list are cleared first, so calling this again does not leave stale
        // cells behind.
        removeAllViews();
        this.chessViews.clear();
        // One inflated layout holds all 16 cells; index i maps to id anim_chess_lin_r_c with r =
        // i/4 + 1 and c = i%4, so i = 6 gives anim_chess_lin_2_2.
        View view = View.inflate(getContext(), R.layout.anim_chess_line_layout, null);
        for (int i = 0; i < animalChessBeans.size(); i++) {
            AnimalChessBean animalChessBean = animalChessBeans.get(i);
            AnimalChess animalChess;
            switch (i) {
                case 0:
                    animalChess = view.findViewById(R.id.anim_chess_lin_1_0);
                    break;
                case 1:
                    animalChess = view.findViewById(R.id.anim_chess_lin_1_1);
                    break;
                case 2:
                    animalChess = view.findViewById(R.id.anim_chess_lin_1_2);
                    break;
                case 3:
                    animalChess = view.findViewById(R.id.anim_chess_lin_1_3);
                    break;
                case 4:
                    animalChess = view.findViewById(R.id.anim_chess_lin_2_0);
                    break;
                case 5:
                    animalChess = view.findViewById(R.id.anim_chess_lin_2_1);
                    break;
                case 6:
                    animalChess = view.findViewById(R.id.anim_chess_lin_2_2);
                    break;
                case 7:
                    animalChess = view.findViewById(R.id.anim_chess_lin_2_3);
                    break;
                case 8:
                    animalChess = view.findViewById(R.id.anim_chess_lin_3_0);
                    break;
                case 9:
                    animalChess = view.findViewById(R.id.anim_chess_lin_3_1);
                    break;
                case 10:
                    animalChess = view.findViewById(R.id.anim_chess_lin_3_2);
                    break;
                case 11:
                    animalChess = view.findViewById(R.id.anim_chess_lin_3_3);
                    break;
                case 12:
                    animalChess = view.findViewById(R.id.anim_chess_lin_4_0);
                    break;
                case 13:
                    animalChess = view.findViewById(R.id.anim_chess_lin_4_1);
                    break;
                case 14:
                    animalChess = view.findViewById(R.id.anim_chess_lin_4_2);
                    break;
                case 15:
                    animalChess = view.findViewById(R.id.anim_chess_lin_4_3);
                    break;
                default:
                    // A bean past index 15 gets a new cell that is appended to chessViews but is
                    // not placed in the layout.
                    animalChess = new AnimalChess(getContext());
            }
            animalChess.setIconUrl(animalChessBean.getIconUrl());
            animalChess.setLevel(animalChessBean.getLevel());
            animalChess.setCamp(animalChessBean.getCamp());
            animalChess.setName(animalChessBean.getName());
            // Status 0 leaves the cell face down as inflated, status 1 opens it and status 2
            // empties it.
            if (animalChessBean.getStatus() == 1) {
                animalChess.openChess();
            } else if (animalChessBean.getStatus() == 2) {
                animalChess.emptyChess();
            }
            animalChess.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing listener and disabled taps give the same toast and the same early
                    // return.
                    if (animalChessListener == null || !isClick) {
                        ToastUtils.showShort("先别着急，对方正在走棋中...");
                        return;
                    }
                    // Index of the tapped cell; selectedPosition below is the selected cell, or -1.
                    int tappedPosition = getSelectChess(animalChess);
                    // Open and empty cells go through selection or movement; face-down cells fall
                    // to the open request at the bottom.
                    if (animalChess.isOpen() || animalChess.isChessEmpty()) {
                        int selectedPosition = getSelectChess();
                        // Own piece with nothing selected: every selection is cleared and this
                        // piece is toggled on.
                        if (animalChess.isOpen() && selectedPosition == -1 && camp == animalChess.getCamp()) { //选择己方棋子
                            closeOtherChessSelect(null);
                            animalChess.chessSelect(null);
                            animalChessListener.selectChess();
                        } else if (animalChess.isOpen() && selectedPosition != -1 && camp == animalChess.getCamp()) {
                            closeOtherChessSelect(null);
                            animalChess.chessSelect(null);
                            animalChessListener.selectChess();
                        } else if (animalChess.isOpen() && selectedPosition == tappedPosition) {
                            // Reached for a piece of the other camp that is itself the selected
                            // one, which only openChessView can bring about; the tap toggles its
                            // selection.
                            animalChess.chessSelect(null);
                            animalChessListener.selectChess();
                        } else if (animalChess.isOpen() || animalChess.isChessEmpty()) { //走棋
                            // Asks the listener to move the selected piece to the tapped cell.
                            // Adjacency and turn rules are not checked here.
                            if (selectedPosition != -1) {
                                // The source and target indices are turned into x and y for the
                                // listener; no cell moves inside this handler.
                                GameModel.DataBean selectedCell = GameUtils.initChessPosition(selectedPosition);
                                GameModel.DataBean tappedCell = GameUtils.initChessPosition(tappedPosition);
                                animalChessListener.moveChessView(selectedCell.getX(), selectedCell.getY(), tappedCell.getX(), tappedCell.getY());
                            } else {
                                // With nothing selected the player is told their side: camp 1 is
                                // red and any other camp is blue.
                                ToastUtils.showShort("您是" + (camp == 1 ? "红" : "蓝") + "方棋子哦！");
                            }
                        }

                    } else { //开棋
                        // A face-down cell asks the listener to open it, passing both its index
                        // and its coordinates.
                        GameModel.DataBean tappedCell = GameUtils.initChessPosition(tappedPosition);
                        animalChessListener.openChess(tappedPosition, tappedCell.getX(), tappedCell.getY());
                    }
                }
            });
            // Cells are added in loop order, so list index equals i.
            this.chessViews.add(animalChess);
        }
        addView(view);
    }

    @Override
    public void divideCamp(int camp) {
        this.camp = camp;
    }

    @Override
    public void openChessView(int x, int y) {
        // Only the upper bound of the position is checked.
        int position = GameUtils.ChessPositionChange(x, y);
        if (position >= chessViews.size()) { //位置越界
            return;
        }
        AnimalChess animalChess = chessViews.get(position);
        // Any cell that is not open, face down or empty, is turned face up after all selections
        // are cleared.
        if (!animalChess.isOpen()) { //开棋
            closeOtherChessSelect(null);
            animalChess.openChess();
        } else if (!animalChess.isChessEmpty()) { //选择棋子
            // Clears this piece too, so chessSelect always toggles it on.
            closeOtherChessSelect(null);
            animalChess.chessSelect(null);
        }
    }

    @Override
    public void moveChessView(int oldX, int oldY, int newX, int newY) {
        // Both positions must lie inside chessViews; get throws for any other value.
        int newPosition = GameUtils.ChessPositionChange(newX, newY);
        int oldPosition = GameUtils.ChessPositionChange(oldX, oldY);
        if (chessViews == null) {
            return;
        }
        AnimalChess newAnimalChess = chessViews.get(newPosition); //新位置
        AnimalChess oldAnimalChess = chessViews.get(oldPosition); //旧位置

        // A target holding an open piece means a fight, and the listener gets the attacker's name
        // and level before any animation starts.
        if (animalChessListener != null && newAnimalChess.isOpen() && !newAnimalChess.isChessEmpty()) {
            animalChessListener.gameFighting(oldAnimalChess.getName(), oldAnimalChess.getLevel());
        }

        // A one-element array gives the anonymous listener a flag it can change. The listener
        // stays attached to the cell's animator and can be called again by later scale animations
        // on that cell, so the flag keeps moveAnim to a single run.
        boolean[] isExec = {false};
        //判断是否选择棋子
        if (oldAnimalChess.getScaleX() == 1.0f) {
            // Scale 1.0 means the cell is not shown as selected, so it is first scaled to 1.15 and
            // only then slid.
            ViewCompat.animate(oldAnimalChess)
                    .scaleX(1.15f)
                    .scaleY(1.15f)
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(View view) {
                            super.onAnimationEnd(view);
                            if (isExec[0]) {
                                return;
                            }
                            isExec[0] = true;
                            moveAnim(newAnimalChess, oldAnimalChess, newPosition, oldPosition);
                        }
                    }).start();
        } else {
            moveAnim(newAnimalChess, oldAnimalChess, newPosition, oldPosition);
        }
    }

    /**
     * When the slide ends, the translation is reset so the cell draws at its layout slot again,
     * and only then is the outcome settled and the cells swapped.
     */
    private void moveAnim(final AnimalChess newAnimalChess, final AnimalChess oldAnimalChess, final int newPosition, final int oldPosition) {
        oldAnimalChess.startAction(oldPosition, newPosition, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oldAnimalChess.setTranslationX(0);
                oldAnimalChess.setTranslationY(0);
                oldAnimalChess.clearAnimation();
                // Whatever isSelect held, this pair ends with the mover at scale 1 and unselected.
                // If the flag was true, chessSelect clears it. If it was false, chessSelect sets
                // it and unChessSelect then clears it.
                oldAnimalChess.chessSelect(null);
                closeOtherChessSelect(null);
                //移动 newAnimalChess 没有图标就是空，否则需要判断等级
                if (!newAnimalChess.isChessEmpty()) {
                    // The 1-beats-8 case is tested before the general comparison, otherwise level
                    // 1 would lose as the lower level.
                    if (oldAnimalChess.getLevel() == 1 && newAnimalChess.getLevel() == 8) {//等级1吃等级8
                        newAnimalChess.emptyChess();
                        // Collections.swap keeps chessViews indexed by position: the attacker
                        // takes the target's index and the emptied cell takes the old one. Both
                        // views are also passed to GameUtils.swapView.
                        Collections.swap(chessViews, oldPosition, newPosition);
                        GameUtils.swapView(newAnimalChess, oldAnimalChess);
                    } else if (oldAnimalChess.getLevel() == 8 && newAnimalChess.getLevel() == 1) { //等级8被等级1克制
                        // Level 8 attacking level 1 loses: its own cell empties and nothing is
                        // swapped.
                        oldAnimalChess.emptyChess();
                    } else if (oldAnimalChess.getLevel() == newAnimalChess.getLevel()) { //相同等级必定同归于尽
                        // Equal levels empty both cells; for example, 4 against 4 leaves two empty
                        // cells in place.
                        newAnimalChess.emptyChess();
                        oldAnimalChess.emptyChess();
                    } else if (oldAnimalChess.getLevel() > newAnimalChess.getLevel()) { //等级高吃等级低
                        // For example, level 5 attacking level 3 empties the target and then
                        // swaps, so the attacker ends where the target stood.
                        newAnimalChess.emptyChess();
                        Collections.swap(chessViews, oldPosition, newPosition);
                        GameUtils.swapView(newAnimalChess, oldAnimalChess);
                    } else { //等级低死亡
                        // Lower level attacking: only the attacker's cell empties and the target
                        // stays unchanged.
                        oldAnimalChess.emptyChess();
                    }
                } else { //空位置直接移动
                    // An empty target is simply swapped, so the empty cell ends at the mover's old
                    // position.
                    Collections.swap(chessViews, oldPosition, newPosition);
                    GameUtils.swapView(newAnimalChess, oldAnimalChess);
                }
            }
        });
    }

    @Override
    public void openChessClick() {
        // Tap gating only, with no effect on calls made by game logic.
        isClick = true;
    }

    @Override
    public void closeChessClick() {
        isClick = false;
    }

    @Override
    public void updateTurns(boolean isTurn) {
        // Only forwards to the listener; the view keeps no turn state of its own.
        if (animalChessListener != null) {
            animalChessListener.updateTurns(isTurn);
        }
    }

    public void setAnimalChessListener(AnimalChessListener animalChessListener) {
        this.animalChessListener = animalChessListener;
    }

    /**
     * Clears selection on every open, non-empty cell except the argument; passing null leaves none
     * out.
     */
    public void closeOtherChessSelect(AnimalChess animalChess) {
        for (AnimalChess chessView : chessViews) {
            if (!chessView.isOpen()) {
                continue;
            }
            if (chessView.isChessEmpty()) {
                continue;
            }
            if (chessView.equals(animalChess)) {
                continue;
            }
            chessView.unChessSelect();
        }
    }

    /**
     * Returns the lowest selected index, or -1 when no cell is selected.
     */
    private int getSelectChess() {
        for (int i = 0; i < chessViews.size(); i++) {
            if (chessViews.get(i).isSelect()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matches by equals, which View inherits from Object, so this finds the exact instance or
     * returns -1.
     */
    private int getSelectChess(AnimalChess animalChess) {
        for (int i = 0; i < chessViews.size(); i++) {
            if (chessViews.get(i).equals(animalChess)) {
                return i;
            }
        }
        return -1;
    }

}
