/*
 * Shows a menu screen with a banner ad and two buttons, each of which opens its own screen,
 * TRAINING_T1 or TRAINING_T2. Everything is wired once in onCreate, after the layout is set so
 * that the view lookups can resolve their ids.
 */
package com.free.L_010_160_F

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class TRAINING : AppCompatActivity() {
    private var TAG = "Log.d"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.training)

        // Banner
        MobileAds.initialize(this) {}
        // The banner request is sent right after initialize is called, without waiting for its
        // completion callback, which is empty.
        val mAdView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        Log.d(TAG, "Banner is starting.")

        val btn1 = findViewById<Button>(R.id.btnT1)
        val btn2 = findViewById<Button>(R.id.btnT2)

        // Each tap starts a new instance of the target activity, leaving this menu beneath it in
        // the task.
        btn1.setOnClickListener {
            val intent = Intent(this, TRAINING_T1::class.java)
            startActivity(intent)
        }

        btn2.setOnClickListener {
            val intent = Intent(this, TRAINING_T2::class.java)
            startActivity(intent)
        }
    }

}
