// Stand-in for the WeChat OpenSDK's BaseReq (com.tencent.mm.opensdk): a request handed to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
