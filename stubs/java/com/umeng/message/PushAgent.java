// Stand-in for Umeng Push's PushAgent (com.umeng.message, not served on Maven Central): alias calls, whose
// work is on Umeng's server, answer success through their callbacks on the main thread.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {
    private static PushAgent instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        answer(callBack);
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        answer(callBack);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        answer(callBack);
    }

    private void answer(final UTrack.ICallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onMessage(true, "success");
            }
        });
    }
}
