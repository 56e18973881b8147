// Shared by the four ad SDK stand-ins (no SDK of its own): which SDK was started, the main-looper post
// by which an SDK answers, and the plain placeholder every ad shows.
package stub.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public final class AdStub {
    private static final Set<Class<?>> STARTED = new HashSet<>();

    public static void start(Class<?> sdk) {
        STARTED.add(sdk);
    }

    public static boolean started(Class<?> sdk) {
        return STARTED.contains(sdk);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void answer(Class<?> sdk, Runnable loaded, Runnable failed) {
        post(started(sdk) ? loaded : failed);
    }

    public static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }
}
