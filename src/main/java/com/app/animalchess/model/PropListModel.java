/*
 * Parses one row of getPropList. Each row has a status text, an image, a button and two counts as
 * ints.
 */
package com.app.animalchess.model;

/**
 * One way to earn a prop. A button title of "分享" selects the share path, any other the video path.
 */
public class PropListModel {

    private String can_num_title;
    private ThumbBean thumb;
    private ButtonBean button;
    private int finish_num;
    private int num;

    public String getCan_num_title() {
        return can_num_title;
    }

    public ThumbBean getThumb() {
        return thumb;
    }

    public ButtonBean getButton() {
        return button;
    }

    /**
     * finish_num and num are read as separate ints, and the model keeps no relation between them.
     */
    public int getFinish_num() {
        return finish_num;
    }

    public int getNum() {
        return num;
    }

    public static class ThumbBean {

        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }

    public static class ButtonBean {

        private TitleBean title;

        /**
         * The button label sits two levels deep: getButton().getTitle().getTitle() gives the
         * string that is compared with "分享". Any null level on the way stops that chain.
         */
        public TitleBean getTitle() {
            return title;
        }

        public static class TitleBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
