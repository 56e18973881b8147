// Stand-in for NewbieGuide (com.app.hubert.guide, not served on Maven Central): the entry point the
// code calls to build a guide over an activity.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
