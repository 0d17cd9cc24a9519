/*
 * Tests the four lesson screens under Robolectric with a faked network. With internet, each screen
 * loads its own page in its WebView. Without it, nothing loads and a snackbar action finishes the
 * screen. Back is ignored, and the screen can be left only by confirming a dialog. Tests that
 * depend on the network call connect() before start(), so the faked capabilities are in place
 * while the screen is set up.
 */
package com.free.L_010_160_F

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class LessonTest {
    /** Each lesson screen, its WebView and the end of its page's address. */
    private val lessons = listOf(
        Triple(TRAINING_T1::class.java, R.id.webT1, "01_training/training1/"),
        Triple(TRAINING_T2::class.java, R.id.webT2, "01_training/training2/"),
        Triple(RANDOM_R1::class.java, R.id.webR1, "03_random/random1/"),
        Triple(RANDOM_R2::class.java, R.id.webR2, "03_random/random2/"),
    )

    /**
     * Builds fresh capabilities, adding INTERNET only when asked, and binds them to the current
     * active network, which is what isInternetAvailable reads.
     */
    private fun connect(internet: Boolean) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * setup() runs create through visible, so anything the screen loads while starting has already
     * been requested.
     */
    private fun start(lesson: Class<out Activity>) = Robolectric.buildActivity(lesson).setup().get()

    /**
     * Runs everything queued on the main looper, so work the screen posted has taken effect before
     * the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun onlineEachLessonLoadsItsOwnPage() {
        connect(internet = true)
        for ((lesson, web, page) in lessons) {
            val webView = start(lesson).findViewById<WebView>(web)
            assertTrue(webView.settings.javaScriptEnabled && webView.settings.allowFileAccess)
            // The address is a fixed prefix plus each lesson's own ending; for example, RANDOM_R2
            // must end in "03_random/random2/".
            assertEquals("https://lessons.example/root/XXXXX/01_new/05_LPI/010-160/$page", shadowOf(webView).lastLoadedUrl)
        }
    }

    @Test
    fun offlineLoadsNothingAndTheSnackbarClosesTheTask() {
        connect(internet = false)
        for ((lesson, web) in lessons) {
            val activity = start(lesson)
            idle()
            // A null lastLoadedUrl means the WebView was never asked to load anything.
            assertNull(shadowOf(activity.findViewById<WebView>(web)).lastLoadedUrl)
            // The snackbar uses Material's view ids and is found through the activity because it
            // sits in that activity's view hierarchy.
            val text = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            assertEquals("No internet connnection, please close the apps.", text.text.toString())
            activity.findViewById<Button>(com.google.android.material.R.id.snackbar_action).performClick()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun noActiveNetworkIsOffline() {
        val app = RuntimeEnvironment.getApplication()
        // With no active network info, no capabilities exist for the active network, so
        // isInternetAvailable must report false.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertFalse(isInternetAvailable(app))
    }

    @Test
    fun leavingIgnoresBackAndGoesThroughTheExitDialog() {
        for ((lesson) in lessons) {
            val activity = start(lesson)
            // Back must leave the screen running.
            activity.onBackPressed()
            assertFalse(activity.isFinishing)

            // Negative comes first because the same activity is reused: cancelling must keep it
            // alive so that the positive click can then be checked on it.
            for ((button, finishes) in listOf(AlertDialog.BUTTON_NEGATIVE to false, AlertDialog.BUTTON_POSITIVE to true)) {
                activity.findViewById<ImageButton>(R.id.btnBack).performClick()
                // Each click of the back button must open a new dialog, and getLatestDialog
                // returns the one shown most recently.
                val dialog = ShadowDialog.getLatestDialog() as AlertDialog
                assertEquals("Are you sure you want to quit?", dialog.findViewById<TextView>(android.R.id.message)?.text)
                dialog.getButton(button).performClick()
                // Idling runs any work the button click queued before isFinishing is checked.
                idle()
                assertEquals(finishes, activity.isFinishing)
            }
        }
    }
}
