// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): the Pangle app and slot ids of a splash request; no network is asked here.
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {

    public PangleNetworkRequestInfo(String appId, String codeId) {
    }
}
