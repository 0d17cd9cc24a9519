// Stand-in for the Google Mobile Ads library, which no registry here serves: no network, no ads.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/** A banner slot: once loaded it shows a plain amber box where an ad would be. */
class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) = setBackgroundColor(Color.rgb(255, 224, 130))
}
