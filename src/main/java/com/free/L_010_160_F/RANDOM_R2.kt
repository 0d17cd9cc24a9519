/*
 * Shows the second lesson page in a WebView, but loads it only when isInternetAvailable reports a
 * connection; otherwise a persistent Snackbar offers to close the app's task. An interstitial ad
 * is requested alongside, and its load callback fills mInterstitialAd, the only state the exit
 * dialog later reads. Back is ignored, so the image button's EXIT dialog is the only way off this
 * screen.
 */
package com.free.L_010_160_F

import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar

class RANDOM_R2 : AppCompatActivity() {
    private var TAG = "Log.d"
    /**
     * Null until the load callback succeeds, and set back to null on failure; checked only when
     * QUIT is tapped.
     */
    private var mInterstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.random_r2)

        val adRequest = AdRequest.Builder().build()

        // WebView
        val web2 = findViewById<WebView>(R.id.webR2)
        val btnBack = findViewById<ImageButton>(R.id.btnBack)
        // With an empty client, clicked links open inside this WebView rather than in another app.
        web2.webViewClient = object : WebViewClient() {}
        web2.settings.javaScriptEnabled = true
        web2.settings.allowFileAccess = true

        if (isInternetAvailable(this)) {
            Log.d(TAG, "Internet connection: RANDOM P2.")
            web2.loadUrl("https://lessons.example/root/XXXXX/01_new/05_LPI/010-160/03_random/random2/")
        } else {
            Log.d(TAG, "No internet connection: RANDOM P2.")
            // LENGTH_INDEFINITE keeps the bar up until CLOSE is tapped; finishAffinity finishes
            // this activity together with the ones below it that share its affinity, such as the
            // menu.
            Snackbar.make(web2, "No internet connnection, please close the apps.", Snackbar.LENGTH_INDEFINITE).setAction("CLOSE") {
                Log.d(TAG, "CLOSE the APPS")
                finishAffinity()
            }.show()
        }

        // Full
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, "Interstitial Ad was Failed.")
                mInterstitialAd = null
            }
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d(TAG, "Interstitial Ad was Loaded.")
                mInterstitialAd = interstitialAd
            }
        })

        btnBack.setOnClickListener {
            val alertDialog: AlertDialog = AlertDialog.Builder(this).setTitle("EXIT").setMessage("Are you sure you want to quit?")
                .setPositiveButton("QUIT") { _, _ ->
                    finish()
                    // A tap on QUIT before the ad has loaded, or after loading failed, finds null
                    // here and leaves with no ad.
                    if (mInterstitialAd != null) {
                        mInterstitialAd?.show(this)
                        Log.d(TAG, "Interstitial Ad was showing.")
                    } else {
                        Log.d(TAG, "Interstitial Ad wasn't loaded yet.")
                    }
                }
                .setNegativeButton("CANCEL") { _, _ -> }.create()
            alertDialog.show()
        }
    }

    // Back is disabled; leaving goes through the EXIT dialog.
    override fun onBackPressed() {
    }
}
