/*
 * Static holder that shares one splash-screen ad object across the process.
 */
package com.app.animalchess.kuaishou;

import com.kwad.sdk.api.KsSplashScreenAd;

public class SplashAd {

    public static KsSplashScreenAd ksSplashScreenAd;
}
