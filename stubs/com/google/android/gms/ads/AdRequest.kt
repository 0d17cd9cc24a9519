// Stand-in for the Google Mobile Ads library, which no registry here serves: no network, no ads.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
