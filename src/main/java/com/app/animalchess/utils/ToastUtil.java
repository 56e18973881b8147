/*
 * Shows short toasts on the application context, so callers need no activity. There are two plain
 * variants, taking text or a string resource, and a centred toast with an image above the text
 * whose view is built in code. Toast must be called on a thread with a Looper, such as the main
 * thread, or it throws.
 */
package com.app.animalchess.utils;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.animalchess.application.MyApplication;

/**
 * Short toasts on the application context, so any screen or helper can show one.
 */
public class ToastUtil {

    public static void shortToast(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void shortToast(int resId) {
        // resId must be a string resource; any other id fails the lookup.
        Toast.makeText(MyApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * A centred toast with an image above the text.
     */
    public static void imageToast(int drawableRes, String msg) {
        LinearLayout layout = new LinearLayout(MyApplication.getInstance());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Black at 0xCC alpha, about 80% opaque.
        layout.setBackgroundColor(0xCC000000);
        // 16 dp in pixels, truncated by the cast: density 2.0 gives 32, density 2.625 gives 42.
        int padding = (int) (16 * MyApplication.getInstance().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        ImageView image = new ImageView(MyApplication.getInstance());
        image.setImageResource(drawableRes);
        layout.addView(image);
        TextView text = new TextView(MyApplication.getInstance());
        text.setTextColor(Color.WHITE);
        text.setText(msg);
        layout.addView(text);
        Toast toast = new Toast(MyApplication.getInstance());
        toast.setView(layout);
        // Centred on screen with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
