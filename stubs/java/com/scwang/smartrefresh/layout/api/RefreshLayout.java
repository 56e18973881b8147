// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh, not served on Maven Central):
// the type the code holds for the refreshLayout view; nothing is called on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
