// Stand-in for the Google Mobile Ads library, which no registry here serves: no network, no ads.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest

class InterstitialAd private constructor() {
    /** Displays nothing: there is no ad network here. */
    fun show(activity: Activity) {}

    companion object {
        /** Answers on the main thread after returning, as an ad service does, with an ad. */
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            // Never calls onAdFailedToLoad, unlike the real service.
            Handler(Looper.getMainLooper()).post { callback.onAdLoaded(InterstitialAd()) }
        }
    }
}
