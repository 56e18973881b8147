/*
 * JSON data model for ad settings: a global app_ad_status switch plus a list of per-ad entries.
 * Each entry has its own switch, title, id and a config that holds a ratio table and a source
 * value. Fields are matched to keys by name, or by @SerializedName where a key is not a Java
 * identifier.
 */
package com.app.animalchess.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdConfigModel {
    private int app_ad_status; // 广告全局开关配置
    /**
     * Null when the key is missing from the input, so callers check it before iterating.
     */
    private List<ListBean> list;

    public int getApp_ad_status() {
        return app_ad_status;
    }

    public void setApp_ad_status(int app_ad_status) {
        this.app_ad_status = app_ad_status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One ad entry. Its ad_status is a switch separate from the global app_ad_status.
     */
    public static class ListBean {
        /**
         * ad_status : 0  //广告开关
         * ad_config : {"ratio":{"10":1,"20":0,"30":0,"40":0},"source":0} //广告规则，ccg要显示几个广告
         * ad_title : 开屏广告
         * ads_id : 1 //广告id，主要是开屏
         */

        private int ad_status;
        private AdConfigBean ad_config;
        private String ad_title;
        /**
         * Numeric fields that are missing from the input stay 0.
         */
        private int ads_id;

        public int getAd_status() {
            return ad_status;
        }

        public void setAd_status(int ad_status) {
            this.ad_status = ad_status;
        }

        public AdConfigBean getAd_config() {
            return ad_config;
        }

        public void setAd_config(AdConfigBean ad_config) {
            this.ad_config = ad_config;
        }

        public String getAd_title() {
            return ad_title;
        }

        public void setAd_title(String ad_title) {
            this.ad_title = ad_title;
        }

        public int getAds_id() {
            return ads_id;
        }

        public void setAds_id(int ads_id) {
            this.ads_id = ads_id;
        }

        /**
         * Holds the ratio table and an int source, which defaults to 0.
         */
        public static class AdConfigBean {
            /**
             * ratio : {"10":1,"20":0,"30":0,"40":0}
             * source : 0
             */

            private RatioBean ratio;
            private int source;

            public int getSource() {
                return source;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public RatioBean getRatio() {
                return ratio;
            }

            public void setRatio(RatioBean ratio) {
                this.ratio = ratio;
            }

            /**
             * Fixed-key table: only the keys "10", "20", "30" and "40" are read, and any other key
             * in the ratio object is ignored.
             */
            public static class RatioBean {
                /**
                 * 10 : 1
                 * 20 : 0
                 * 30 : 0
                 * 40 : 0
                 */

                @SerializedName("10")
                private int _$10;
                /**
                 * Each annotation binds a numeric key to a field, because a name like 10 is not a
                 * legal Java identifier; for example, {"10":1,"20":0} gives get_$10() == 1 and
                 * get_$20() == 0.
                 */
                @SerializedName("20")
                private int _$20;
                @SerializedName("30")
                private int _$30;
                @SerializedName("40")
                private int _$40;

                public int get_$10() {
                    return _$10;
                }

                public void set_$10(int _$10) {
                    this._$10 = _$10;
                }

                public int get_$20() {
                    return _$20;
                }

                public void set_$20(int _$20) {
                    this._$20 = _$20;
                }

                public int get_$30() {
                    return _$30;
                }

                public void set_$30(int _$30) {
                    this._$30 = _$30;
                }

                public int get_$40() {
                    return _$40;
                }

                public void set_$40(int _$40) {
                    this._$40 = _$40;
                }
            }
        }
    }
}
