// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): dp to px as the GDT adapter converts it.
package com.bytedance.msdk.adapter.gdt;

import android.content.Context;

public class GDTAdapterUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
