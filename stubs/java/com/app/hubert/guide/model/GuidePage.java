// Stand-in for NewbieGuide's GuidePage (com.app.hubert.guide, not served on Maven Central): one page of
// a guide, a layout plus the ids whose tap moves on.
package com.app.hubert.guide.model;

public class GuidePage {
    private int layoutResId;
    private int[] clickToDismissIds = new int[0];
    private boolean everywhereCancelable = true;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setLayoutRes(int layoutResId, int... clickToDismissIds) {
        this.layoutResId = layoutResId;
        this.clickToDismissIds = clickToDismissIds;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int[] getClickToDismissIds() {
        return clickToDismissIds;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }
}
