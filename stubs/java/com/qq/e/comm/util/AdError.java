// Stand-in for the GDT ad SDK (vendor download, ad service): the error handed to onNoAD/onError.
package com.qq.e.comm.util;

public class AdError {

    public AdError(int errorCode, String errorMsg) {
    }
}
