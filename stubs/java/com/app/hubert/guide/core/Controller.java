// Stand-in for NewbieGuide's Controller (com.app.hubert.guide, not served on Maven Central): shows the
// pages one after another over the activity, once per label (shown labels kept in SharedPreferences).
package com.app.hubert.guide.core;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private static final int BACKGROUND = 0xb2000000;
    private final Builder builder;
    private FrameLayout current;
    private int index;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        SharedPreferences sp = builder.activity.getSharedPreferences("NewbieGuide", 0);
        if (sp.getBoolean(builder.label, false) || builder.pages.isEmpty()) {
            return;
        }
        sp.edit().putBoolean(builder.label, true).apply();
        showPage();
    }

    private void showPage() {
        GuidePage page = builder.pages.get(index);
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        current = new FrameLayout(builder.activity);
        // Only this flat dimmed background is drawn; NewbieGuide itself cuts highlighted areas out
        // of the backdrop of a page, and this stub draws none.
        current.setBackgroundColor(BACKGROUND);
        // Clickable, so taps don't reach the activity below the guide.
        current.setClickable(true);
        LayoutInflater.from(builder.activity).inflate(page.getLayoutResId(), current, true);
        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPage();
            }
        };
        if (page.isEverywhereCancelable()) {
            current.setOnClickListener(next);
        }
        for (int id : page.getClickToDismissIds()) {
            View view = current.findViewById(id);
            if (view != null) {
                view.setOnClickListener(next);
            }
        }
        decor.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void nextPage() {
        ((ViewGroup) current.getParent()).removeView(current);
        index++;
        if (index < builder.pages.size()) {
            showPage();
        }
    }
}
