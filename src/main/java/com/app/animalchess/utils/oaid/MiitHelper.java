package com.app.animalchess.utils.oaid;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.util.UUID;

/**
 * Hands the phone's advertising id (OAID) to its callback.
 * Stand-in: the phone's OAID service is not on this machine, so the id answered here is a random
 * one made on the first call and kept in SharedPreferences (SPUtils key "oaid").
 */
public class MiitHelper {
    private final AppIdsUpdater appIdsUpdater;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        String oaid = SPUtils.getInstance().getString("oaid");
        if (TextUtils.isEmpty(oaid)) {
            oaid = UUID.randomUUID().toString();
            SPUtils.getInstance().put("oaid", oaid);
        }
        appIdsUpdater.onIdsValid(oaid);
    }

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }
}
