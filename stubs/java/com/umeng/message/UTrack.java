// Stand-in for Umeng Push's UTrack (com.umeng.message, not served on Maven Central): only its callback type is used.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
