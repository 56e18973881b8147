// Stand-in for TextBannerView (com.superluo.textbannerlibrary, not served on Maven Central): a TextView
// showing the lines given to setDatas one after another, every few seconds while it is attached.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

public class TextBannerView extends TextView {
    /**
     * Fixed here; the real library reads its interval and other settings from layout attributes
     * and changes lines with an animation, which this stub does not.
     */
    private static final long INTERVAL = 3000;
    private List<String> datas;
    private int position;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            position = (position + 1) % datas.size();
            setText(datas.get(position));
            postDelayed(this, INTERVAL);
        }
    };

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
        position = 0;
        setText(datas == null || datas.isEmpty() ? null : datas.get(0));
        removeCallbacks(next);
        if (isAttachedToWindow()) {
            start();
        }
    }

    private void start() {
        if (datas != null && datas.size() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(next);
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
