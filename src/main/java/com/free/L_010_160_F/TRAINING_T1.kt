/*
 * Shows the first training page in a WebView, but loads it only when isInternetAvailable reports a
 * connection; otherwise a persistent Snackbar offers to close the app's task. At the same time an
 * interstitial ad is requested, and its load callback stores the result in mInterstitialAd, the
 * only state shared with the exit dialog. The back key is ignored, so the image button's EXIT
 * dialog is the way off this screen.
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

class TRAINING_T1 : AppCompatActivity() {
    private var TAG = "Log.d"
    /**
     * Stays null until the load callback succeeds and is reset to null if loading fails; it is
     * read only when QUIT is tapped.
     */
    private var mInterstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.training_t1)

        val adRequest = AdRequest.Builder().build()

        // WebView
        val web1 = findViewById<WebView>(R.id.webT1)
        val btnBack = findViewById<ImageButton>(R.id.btnBack)
        // An empty client keeps clicked links loading inside this WebView instead of passing them
        // to another app.
        web1.webViewClient = object : WebViewClient() {}
        web1.settings.javaScriptEnabled = true
        web1.settings.allowFileAccess = true

        if (isInternetAvailable(this)) {
            Log.d(TAG, "Internet connection: TRAINING P1.")
            web1.loadUrl("https://lessons.example/root/XXXXX/01_new/05_LPI/010-160/01_training/training1/")
        } else {
            Log.d(TAG, "No internet connection: TRAINING P1.")
            // LENGTH_INDEFINITE keeps the message up until CLOSE is tapped; finishAffinity then
            // finishes this activity and the ones below it with the same affinity, such as the
            // menu.
            Snackbar.make(web1, "No internet connnection, please close the apps.", Snackbar.LENGTH_INDEFINITE). setAction("CLOSE") {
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
                    // If the ad is still loading or failed to load, the field is null and quitting
                    // goes ahead with no ad.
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
