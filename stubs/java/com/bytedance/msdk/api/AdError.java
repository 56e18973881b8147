// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): a load error; the stand-in never fails a load once its config is in.
package com.bytedance.msdk.api;

public class AdError {
}
