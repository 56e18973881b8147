// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served on Maven Central): the layout
// view named in the resources; it holds its content like a FrameLayout, as no refresh is asked of it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
