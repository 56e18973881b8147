/*
 * Maps numeric game values onto Android views and board coordinates; every member is static and no
 * state is shared between calls. The three level methods each take one level number and update an
 * ImageView or TextView. initChessPosition and initMoveChessPosition turn a cell index into x and
 * y on two different bean types, and ChessPositionChange turns x and y back into an index, so
 * index to bean to index returns the same value for 0–15. swapView works on the view tree itself,
 * exchanging two pieces between their LinearLayout slots, while playSound needs only a Context and
 * a raw resource id.
 */
package com.app.animalchess.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.animalchess.R;
import com.app.animalchess.model.GameModel;
import com.app.animalchess.model.GameMoveModel;
import com.app.animalchess.widget.AnimalChess.AnimalChess;

/**
 * Static lookups for the 28 level ranks and for the 4x4 board, and the board's sounds. A cell
 * index 0–15 maps to column x and row y in row-major order.
 */
public class GameUtils {

    /**
     * Plays a sound of the game once; its player is released when the sound ends.
     */
    public static void playSound(Context context, int rawId) {
        // Each call builds its own player, so sounds started close together overlap rather than
        // cut each other off. Once the completion listener has released a player it cannot be
        // started again, which is why no player is reused. This method keeps no reference to the
        // player after it returns.
        MediaPlayer mediaPlayer = MediaPlayer.create(context, rawId);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }

    /**
     * Sets the rank badge for levels 1–28, one drawable per level. Any other value, including 0 or
     * a negative, matches no branch and leaves the current image in place.
     */
    public static void initLevel(ImageView levelImage,int level){

        // The chain is checked top to bottom, so a level costs up to 28 comparisons. Adding a
        // level means adding a branch here, in initHuiLevel and in initLevelText, so that all
        // three tables stay aligned.
        if (level == 1){
            levelImage.setImageResource(R.drawable.level_01);
        }else if (level == 2){
            levelImage.setImageResource(R.drawable.level_02_2);
        }else if (level == 3){
            levelImage.setImageResource(R.drawable.level_03);
        }else if (level == 4){
            levelImage.setImageResource(R.drawable.level_04);
        }else if (level == 5){
            levelImage.setImageResource(R.drawable.level_05);
        }else if (level == 6){
            levelImage.setImageResource(R.drawable.level_06);
        }else if (level == 7){
            levelImage.setImageResource(R.drawable.level_07);
        }else if (level == 8){
            levelImage.setImageResource(R.drawable.level_08);
        }else if (level == 9){
            levelImage.setImageResource(R.drawable.level_09);
        }else if (level == 10){
            levelImage.setImageResource(R.drawable.level_10);
        }else if (level == 11){
            levelImage.setImageResource(R.drawable.level_11);
        }else if (level == 12){
            levelImage.setImageResource(R.drawable.level_12);
        }else if (level == 13){
            levelImage.setImageResource(R.drawable.level_13);
        }else if (level == 14){
            levelImage.setImageResource(R.drawable.level_14);
        }else if (level == 15){
            levelImage.setImageResource(R.drawable.level_15);
        }else if (level == 16){
            levelImage.setImageResource(R.drawable.level_16);
        }else if (level == 17){
            levelImage.setImageResource(R.drawable.level_17);
        }else if (level == 18){
            levelImage.setImageResource(R.drawable.level_18);
        }else if (level == 19){
            levelImage.setImageResource(R.drawable.level_19);
        }else if (level == 20){
            levelImage.setImageResource(R.drawable.level_20);
        }else if (level == 21){
            levelImage.setImageResource(R.drawable.level_21);
        }else if (level == 22){
            levelImage.setImageResource(R.drawable.level_22);
        }else if (level == 23){
            levelImage.setImageResource(R.drawable.level_23);
        }else if (level == 24){
            levelImage.setImageResource(R.drawable.level_24);
        }else if (level == 25){
            levelImage.setImageResource(R.drawable.level_25);
        }else if (level == 26){
            levelImage.setImageResource(R.drawable.level_26);
        }else if (level == 27){
            levelImage.setImageResource(R.drawable.level_27);
        }else if (level == 28){
            levelImage.setImageResource(R.drawable.level_28);
        }
    }

    /**
     * A second badge set for the same level numbers 1–28, taken from the xz_ drawables. Like
     * initLevel, it leaves the image unchanged for levels out of range.
     */
    public static void initHuiLevel(ImageView levelImage,int level){

        if (level == 1){
            levelImage.setImageResource(R.drawable.xz_mxym);
        }else if (level == 2){
            levelImage.setImageResource(R.drawable.xz_dwht);
        }else if (level == 3){
            levelImage.setImageResource(R.drawable.xz_dwqt_01);
        }else if (level == 4){
            levelImage.setImageResource(R.drawable.xz_dwqt_02);
        }else if (level == 5){
            levelImage.setImageResource(R.drawable.xz_dwby_01);
        }else if (level == 6){
            levelImage.setImageResource(R.drawable.xz_dwby_02);
        }else if (level == 7){
            levelImage.setImageResource(R.drawable.xz_dwby_03);
        }else if (level == 8){
            levelImage.setImageResource(R.drawable.xz_dwhj_01);
        }else if (level == 9){
            levelImage.setImageResource(R.drawable.xz_dwhj_02);
        }else if (level == 10){
            levelImage.setImageResource(R.drawable.xz_dwhj_03);
        }else if (level == 11){
            levelImage.setImageResource(R.drawable.xz_dwbj_01);
        }else if (level == 12){
            levelImage.setImageResource(R.drawable.xz_dwbj_02);
        }else if (level == 13){
            levelImage.setImageResource(R.drawable.xz_dwbj_03);
        }else if (level == 14){
            levelImage.setImageResource(R.drawable.xz_dwbj_04);
        }else if (level == 15){
            levelImage.setImageResource(R.drawable.xz_dwzs_01);
        }else if (level == 16){
            levelImage.setImageResource(R.drawable.xz_dwzs_02);
        }else if (level == 17){
            levelImage.setImageResource(R.drawable.xz_dwzs_03);
        }else if (level == 18){
            levelImage.setImageResource(R.drawable.xz_dwzs_04);
        }else if (level == 19){
            levelImage.setImageResource(R.drawable.xz_dwxy_01);
        }else if (level == 20){
            levelImage.setImageResource(R.drawable.xz_dwxy_02);
        }else if (level == 21){
            levelImage.setImageResource(R.drawable.xz_dwxy_03);
        }else if (level == 22){
            levelImage.setImageResource(R.drawable.xz_dwxy_04);
        }else if (level == 23){
            levelImage.setImageResource(R.drawable.xz_dwds_01);
        }else if (level == 24){
            levelImage.setImageResource(R.drawable.xz_dwds_02);
        }else if (level == 25){
            levelImage.setImageResource(R.drawable.xz_dwds_03);
        }else if (level == 26){
            levelImage.setImageResource(R.drawable.xz_dwds_04);
        }else if (level == 27){
            levelImage.setImageResource(R.drawable.xz_dwds_05);
        }else if (level == 28){
            levelImage.setImageResource(R.drawable.xz_10);
        }
    }

    /**
     * Sets the rank name for levels 1–28, in the same order as the two image tables. Outside that
     * range the existing text is kept.
     */
    public static void initLevelText(TextView levelText,int level){

        // The names are set as literal strings rather than string resources, so they appear
        // unchanged whatever the device locale.
        if (level == 1){
            levelText.setText("萌新原木");
        }else if (level == 2){
            levelText.setText("动物黑铁");
        }else if (level == 3){
            levelText.setText("动物青铜I");
        }else if (level == 4){
            levelText.setText("动物青铜II");
        }else if (level == 5){
            levelText.setText("动物白银I");
        }else if (level == 6){
            levelText.setText("动物白银II");
        }else if (level == 7){
            levelText.setText("动物白银III");
        }else if (level == 8){
            levelText.setText("动物黄金I");
        }else if (level == 9){
            levelText.setText("动物黄金II");
        }else if (level == 10){
            levelText.setText("动物黄金III");
        }else if (level == 11){
            levelText.setText("动物铂金I");
        }else if (level == 12){
            levelText.setText("动物铂金II");
        }else if (level == 13){
            levelText.setText("动物铂金III");
        }else if (level == 14){
            levelText.setText("动物铂金IV");
        }else if (level == 15){
            levelText.setText("动物钻石I");
        }else if (level == 16){
            levelText.setText("动物钻石II");
        }else if (level == 17){
            levelText.setText("动物钻石III");
        }else if (level == 18){
            levelText.setText("动物钻石IV");
        }else if (level == 19){
            levelText.setText("动物星耀I");
        }else if (level == 20){
            levelText.setText("动物星耀II");
        }else if (level == 21){
            levelText.setText("动物星耀III");
        }else if (level == 22){
            levelText.setText("动物星耀IV");
        }else if (level == 23){
            levelText.setText("动物大师I");
        }else if (level == 24){
            levelText.setText("动物大师II");
        }else if (level == 25){
            levelText.setText("动物大师III");
        }else if (level == 26){
            levelText.setText("动物大师IV");
        }else if (level == 27){
            levelText.setText("动物大师V");
        }else if (level == 28){
            levelText.setText("动物王者");
        }
    }

    /**
     * Builds a fresh cell bean from a row-major index: x = index % 4 and y = index / 4, so index 6
     * gives x 2, y 1 and index 13 gives x 1, y 3. For an index outside 0–15 no setter is called,
     * and the bean keeps whatever its constructor left in x and y.
     */
    public static GameModel.DataBean initChessPosition(int index){
        GameModel.DataBean dataBean = new GameModel.DataBean();
        if (index == 0) {
            dataBean.setX(0);
            dataBean.setY(0);
        } else if (index == 1) {
            dataBean.setX(1);
            dataBean.setY(0);
        } else if (index == 2) {
            dataBean.setX(2);
            dataBean.setY(0);
        } else if (index == 3) {
            dataBean.setX(3);
            dataBean.setY(0);
        } else if (index == 4) {
            dataBean.setX(0);
            dataBean.setY(1);
        } else if (index == 5) {
            dataBean.setX(1);
            dataBean.setY(1);
        } else if (index == 6) {
            dataBean.setX(2);
            dataBean.setY(1);
        } else if (index == 7) {
            dataBean.setX(3);
            dataBean.setY(1);
        } else if (index == 8) {
            dataBean.setX(0);
            dataBean.setY(2);
        } else if (index == 9) {
            dataBean.setX(1);
            dataBean.setY(2);
        } else if (index == 10) {
            dataBean.setX(2);
            dataBean.setY(2);
        } else if (index == 11) {
            dataBean.setX(3);
            dataBean.setY(2);
        } else if (index == 12) {
            dataBean.setX(0);
            dataBean.setY(3);
        } else if (index == 13) {
            dataBean.setX(1);
            dataBean.setY(3);
        } else if (index == 14) {
            dataBean.setX(2);
            dataBean.setY(3);
        } else if (index == 15) {
            dataBean.setX(3);
            dataBean.setY(3);
        }
        // A new object on every call, so a caller may change it without affecting any other cell.
        return dataBean;
    }

    /**
     * Same index-to-cell mapping as initChessPosition, but it produces the position bean used in
     * move data. Keep both chains identical when changing either, so a cell reads the same way in
     * both models.
     */
    public static GameMoveModel.DataBean.PosBean initMoveChessPosition(int index){
        GameMoveModel.DataBean.PosBean dataBean = new GameMoveModel.DataBean.PosBean();
        if (index == 0) {
            dataBean.setX(0);
            dataBean.setY(0);
        } else if (index == 1) {
            dataBean.setX(1);
            dataBean.setY(0);
        } else if (index == 2) {
            dataBean.setX(2);
            dataBean.setY(0);
        } else if (index == 3) {
            dataBean.setX(3);
            dataBean.setY(0);
        } else if (index == 4) {
            dataBean.setX(0);
            dataBean.setY(1);
        } else if (index == 5) {
            dataBean.setX(1);
            dataBean.setY(1);
        } else if (index == 6) {
            dataBean.setX(2);
            dataBean.setY(1);
        } else if (index == 7) {
            dataBean.setX(3);
            dataBean.setY(1);
        } else if (index == 8) {
            dataBean.setX(0);
            dataBean.setY(2);
        } else if (index == 9) {
            dataBean.setX(1);
            dataBean.setY(2);
        } else if (index == 10) {
            dataBean.setX(2);
            dataBean.setY(2);
        } else if (index == 11) {
            dataBean.setX(3);
            dataBean.setY(2);
        } else if (index == 12) {
            dataBean.setX(0);
            dataBean.setY(3);
        } else if (index == 13) {
            dataBean.setX(1);
            dataBean.setY(3);
        } else if (index == 14) {
            dataBean.setX(2);
            dataBean.setY(3);
        } else if (index == 15) {
            dataBean.setX(3);
            dataBean.setY(3);
        }
        return dataBean;
    }

    /**
     * 交换两个控件在各自父布局中的位置
     */

    public static void swapView(AnimalChess v1, AnimalChess v2) {
        // Both views must already sit in LinearLayouts, because these casts throw for any other
        // parent type. The two views may share one parent or have different ones.
        LinearLayout parent1 = (LinearLayout) v1.getParent();
        LinearLayout parent2 = (LinearLayout) v2.getParent();
        // -1 means not found. If either view is missing from the parent it reports, the method
        // returns before removing anything, so the tree is left unchanged.
        int index1 = -1;
        int index2 = -1;
        for (int i = 0; i < parent1.getChildCount(); i++) {
            if (parent1.getChildAt(i).equals(v1)) {
                index1 = i;
                break;
            }
        }
        if (index1 == -1) {
            return;
        }
        for (int i = 0; i < parent2.getChildCount(); i++) {
            if (parent2.getChildAt(i).equals(v2)) {
                index2 = i;
                break;
            }
        }
        if (index2 == -1) {
            return;
        }
        // Both views are removed before any insert. When they share a parent, the saved indices
        // then refer to a list two entries shorter, and the inserts below rebuild it in order.
        parent2.removeView(v2);
        parent1.removeView(v1);
        //先插入到较小的索引处，避免同一父布局中后插入的索引错位
        if (index2 < index1) {
            parent2.addView(v1, index2);
        } else {
            // For two distinct views, equal indices can only happen with different parents. In
            // that case v2 goes into parent1 first and v1 into parent2, each at the shared index.
            parent1.addView(v2, index1);
        }
        // Worked example with one parent [A, B, C, D], v1 = B (index1 1) and v2 = D (index2 3).
        // After removal the list is [A, C]. D goes in at 1, giving [A, D, C], then B goes in at 3,
        // giving [A, D, C, B], so the two have traded places.
        if (index1 > index2) {
            parent1.addView(v2, index1);
        } else {
            parent2.addView(v1, index2);
        }
    }

    /**
     * Inverse of initChessPosition: it returns y * 4 + x, so x 2, y 1 gives 6. An x outside 0–3
     * matches no branch and returns 0. For x in range, any y other than 0, 1 or 2 takes the else
     * branch as row 3, so x 1, y 7 gives 13.
     */
    public static int ChessPositionChange(int x,int y){
        int index = 0;
        if (x == 0) {
            if (y == 0) {
                index = 0;
            } else if (y == 1) {
                index = 4;
            } else if (y == 2) {
                index = 8;
            } else  {
                index = 12;
            }
        } else if (x == 1) {
            if (y == 0) {
                index = 1;
            } else if (y == 1) {
                index = 5;
            } else if (y == 2) {
                index = 9;
            } else  {
                index = 13;
            }
        } else if (x == 2) {
            if (y == 0) {
                index = 2;
            } else if (y == 1) {
                index = 6;
            } else if (y == 2) {
                index = 10;
            } else  {
                index = 14;
            }
        } else if (x == 3) {
            if (y == 0) {
                index = 3;
            } else if (y == 1) {
                index = 7;
            } else if (y == 2) {
                index = 11;
            } else  {
                index = 15;
            }
        }

        return index;
    }


}
