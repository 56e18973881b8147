// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): the reward handed to onRewardVerify.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
}
