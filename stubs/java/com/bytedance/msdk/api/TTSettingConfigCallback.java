// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): told when the config has loaded.
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {
    void configLoad();
}
