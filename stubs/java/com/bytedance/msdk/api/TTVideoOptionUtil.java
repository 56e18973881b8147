// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): a ready-made set of video options.
package com.bytedance.msdk.api;

public class TTVideoOptionUtil {

    public static TTVideoOption getTTVideoOption2() {
        return new TTVideoOption.Builder().build();
    }
}
