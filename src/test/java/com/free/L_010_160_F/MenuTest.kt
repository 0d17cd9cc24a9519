/*
 * Checks that the app's launcher entries are exactly the two menu screens, and that every button
 * on each menu starts its matching lesson screen.
 */
package com.free.L_010_160_F

import android.app.Activity
import android.content.Intent
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    @Test
    fun launcherEntriesAreTheTwoMenusAndEachButtonOpensItsLesson() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val entries = app.packageManager.queryIntentActivities(launcher, 0).map { it.activityInfo.name }
        // The two are compared as sets, so the order the package manager returns does not matter,
        // but an extra or missing entry fails.
        assertEquals(setOf(TRAINING::class.java.name, RANDOM::class.java.name), entries.toSet())

        checkButtons(TRAINING::class.java, R.id.btnT1 to TRAINING_T1::class.java, R.id.btnT2 to TRAINING_T2::class.java)
        checkButtons(RANDOM::class.java, R.id.btnR1 to RANDOM_R1::class.java, R.id.btnR2 to RANDOM_R2::class.java)
    }

    /**
     * Each pair maps a button id to the lesson class it must start, and the clicks run in the
     * given order.
     */
    private fun checkButtons(menu: Class<out Activity>, vararg buttons: Pair<Int, Class<out Activity>>) {
        val activity = Robolectric.buildActivity(menu).setup().get()
        for ((id, lesson) in buttons) {
            activity.findViewById<Button>(id).performClick()
            // nextStartedActivity removes the oldest recorded intent, so each click is matched
            // with its own intent; a missing component yields null and fails.
            assertEquals(lesson.name, shadowOf(activity).nextStartedActivity.component?.className)
        }
    }
}
