/*
 * Launches each of the app's launcher activities under Robolectric, prints the non-empty texts of
 * its view tree, and draws its decor view into a PNG file under target.
 */
package com.free.L_010_160_F

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app in Robolectric as a launcher would: each MAIN/LAUNCHER activity of the manifest,
 * printing the texts on its screen and saving the screen to target/<activity>.png.
 * Not a test; run it with `mvn test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The query is limited to the app's own package, so only its MAIN/LAUNCHER entries come
        // back; each is then built from its manifest class name.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        for (entry in app.packageManager.queryIntentActivities(launcher, 0)) {
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(entry.activityInfo.name) as Class<Activity>).setup().get()
            val screen = activity.window.decorView
            println("== ${entry.loadLabel(app.packageManager)} (${entry.activityInfo.name})")
            printTexts(screen)
            // Width and height come from that layout, and createBitmap rejects a zero width or
            // height.
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            // The file is named after the activity's simple class name, and the path is resolved
            // against the working directory.
            val file = File("target/${activity.javaClass.simpleName}.png")
            // use closes the stream even if compress throws, and PNG is lossless, so the quality
            // of 100 has no effect.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screen saved to $file")
        }
    }

    private fun printTexts(view: View) {
        // The walk is depth first in child index order, and Button extends TextView, so button
        // labels print as well.
        if (view is TextView && view.text.isNotEmpty()) println("   ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
