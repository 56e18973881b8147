// Stand-in for Umeng Share's UMImage (com.umeng.socialize, not served on Maven Central): a shared image
// given by its URL; this stand-in does not fetch it.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
