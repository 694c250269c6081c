/*
 * Launches the app from its launcher intent and checks that the home screen is the one visible
 * fragment. It then clicks the edit and horoscope tabs in turn, printing each visible fragment's
 * texts and ratings as it goes.
 */
package com.xt.camera.sweetpicture

import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.xt.camera.sweetpicture.ui.constellation.ConstellationTTFragment
import com.xt.camera.sweetpicture.ui.home.HomeFragmentTT
import com.xt.camera.sweetpicture.ui.home.PhopoEditFragmentTT

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start; also what README's start command runs, printing what each screen shows. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTestBase() {

    @Test
    fun startsOnHomeAndBottomBarShowsEachScreen() {
        val activity = launch()
        assertEquals(HomeFragmentTT::class.java, visibleScreen(activity))
        print(activity, "home")
        click(activity.findViewById(R.id.tab_edit))
        assertEquals(PhopoEditFragmentTT::class.java, visibleScreen(activity))
        print(activity, "edit")
        click(activity.findViewById(R.id.tab_star))
        assertEquals(ConstellationTTFragment::class.java, visibleScreen(activity))
        // Horoscope text arrives from a network call, so the test polls until it is filled in
        // before printing.
        waitUntil { activity.findViewById<TextView>(R.id.star_sign_content).text.isNotEmpty() }
        print(activity, "horoscope")
    }

    private fun visibleScreen(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.single { it.isVisible }.javaClass

    private fun print(activity: FragmentActivity, screen: String) {
        println("== $screen screen")
        fun walk(view: View) {
            // A hidden view skips its whole subtree, so hidden sections aren't printed.
            if (view.visibility != View.VISIBLE) return
            when (view) {
                is TextView -> if (view.text.isNotEmpty()) println("  ${view.text}")
                is RatingBar -> println("  ${"*".repeat(view.rating.toInt())} ${view.rating}")
                is ViewGroup -> for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
        }
        walk(activity.supportFragmentManager.fragments.single { it.isVisible }.requireView())
    }
}
