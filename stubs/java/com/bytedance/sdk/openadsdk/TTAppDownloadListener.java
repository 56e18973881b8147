// Stand-in for the Pangle ad SDK (vendor download, ad service): the download listener type (the placeholder downloads nothing).
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
