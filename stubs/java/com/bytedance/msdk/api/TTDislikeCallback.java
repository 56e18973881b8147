// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): the dislike dialog's callback (the placeholder has no dislike button).
package com.bytedance.msdk.api;

public interface TTDislikeCallback {
    void onShow();

    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();
}
