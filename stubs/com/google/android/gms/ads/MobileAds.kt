// Stand-in for the Google Mobile Ads library, which no registry here serves: no network, no ads.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    /**
     * Calls listener at once; the real initialize is asynchronous.
     */
    fun initialize(context: Context, listener: () -> Unit) = listener()
}
