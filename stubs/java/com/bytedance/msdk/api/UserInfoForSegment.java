// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): the audience attributes given at init, taken and not used.
package com.bytedance.msdk.api;

import java.util.Map;

public class UserInfoForSegment {

    public void setAge(int age) {
    }

    public void setChannel(String channel) {
    }

    public void setCustomInfos(Map<String, String> customInfos) {
    }

    public void setGender(String gender) {
    }

    public void setSubChannel(String subChannel) {
    }

    public void setUserId(String userId) {
    }

    public void setUserValueGroup(String userValueGroup) {
    }
}
