/*
 * Tests the horoscope tab through its views. It covers the saved sign's data from the fortune
 * request, the five period tabs with their ratings, sections and selection marker, picking a new
 * sign in the picker and reloading, and an answer whose msg is not ok. Helpers read texts, the
 * four rating bars and the five sections by id, and each test starts from the launcher.
 */
package com.xt.camera.sweetpicture.ui.constellation

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.xt.camera.sweetpicture.AppTestBase
import com.xt.camera.sweetpicture.R
import com.xt.camera.sweetpicture.util.MmkvUtil

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ConstellationTTFragmentTest : AppTestBase() {
    private val tabs = listOf(R.id.constellation_radio_one, R.id.constellation_radio_two,
        R.id.constellation_radio_three, R.id.constellation_radio_four, R.id.constellation_radio_five)
    /**
     * Section text views; each sits in a parent whose visibility decides whether the section
     * shows.
     */
    private val sections = listOf(R.id.tv_employment_luck, R.id.tv_love_luck, R.id.tv_fortune_luck,
        R.id.tv_work_fortune, R.id.tv_healthy_fortune)

    private fun FragmentActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun FragmentActivity.ratings() = listOf(R.id.star_sign_rating_1, R.id.star_sign_rating_2,
        R.id.star_sign_rating_3, R.id.star_sign_rating_4).map { findViewById<RatingBar>(it).rating }

    /** The texts of the five sections, "" for a hidden one. */
    private fun FragmentActivity.sectionTexts() = sections.map {
        // Visibility is read from the parent, so a hidden section gives "" even if its text view
        // is filled.
        if ((findViewById<View>(it).parent as View).visibility == View.VISIBLE) text(it) else ""
    }

    private fun openHoroscope(): FragmentActivity {
        val activity = launch()
        click(activity.findViewById(R.id.tab_star))
        // The content text fills only after the fortune answer comes back, so it marks the load as
        // done.
        waitUntil { activity.text(R.id.star_sign_content).isNotEmpty() }
        return activity
    }

    /** Opens the sign picker from the horoscope screen, clicks the sign at index and returns. */
    private fun pickSign(activity: FragmentActivity, index: Int): FragmentActivity {
        click(activity.findViewById(R.id.tv_star_setting))
        // The screen starts the picker for a result, and the test builds that activity itself from
        // the captured intent.
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(TTStarSelectActivity::class.java, intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)
        // With no window to lay it out, the list is measured and laid out by hand, tall enough for
        // all 12 rows to get view holders.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val ticked = (0 until 12).filter {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.iv_selected).visibility == View.VISIBLE
        }
        // Only the saved sign's row is ticked. With star_position 3 that is index 2, since the
        // saved value is the index plus one.
        assertEquals(listOf(MmkvUtil.getInt("star_position") - 1), ticked)
        click(list.findViewHolderForAdapterPosition(index)!!.itemView)
        assertTrue(picker.isFinishing)
        // The result goes back as RESULT_CANCELED with no data, so the screen has to reload from
        // the saved position, not from the result.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null)
        return activity
    }

    @Test
    fun showsSavedSignAndTabOneFromTheService() {
        val activity = openHoroscope()
        assertEquals("白羊座", activity.text(R.id.star_sign_name))
        assertEquals("3月21日~4月19日", activity.text(R.id.star_sign_time))
        assertEquals(listOf("1"), server.astroids)
        assertEquals(listOf(4f, 3f, 2f, 5f), activity.ratings())
        assertEquals(4, activity.findViewById<ProgressBar>(R.id.star_sign_progress).progress)
        assertEquals("80.0%", activity.text(R.id.star_sign_progress_num))
        assertEquals(listOf("本周求职机会多", "本周感情升温", "本周收支平衡", "本周工作繁忙", ""), activity.sectionTexts())
        assertEquals("贵人星座\t\t狮子座", activity.text(R.id.ll_star_sign_5))
        assertEquals("幸运颜色\t\t红色", activity.text(R.id.ll_star_sign_6))
        assertEquals("幸运数字\t\t7", activity.text(R.id.ll_star_sign_7))
        assertEquals("今天行动力强，计划推进顺利。", activity.text(R.id.star_sign_content))
    }

    @Test
    fun eachTabShowsItsPeriodAndCarriesTheMarker() {
        val activity = openHoroscope()
        // One expected pair per tab from two to five: the four ratings and the love section text.
        val expected = listOf(
            listOf(2f, 5f, 3f, 1f) to "本周感情升温",
            listOf(4f, 3f, 2f, 5f) to "本周感情升温",
            listOf(4f, 3f, 2f, 5f) to "本月多些耐心",
            listOf(4f, 3f, 2f, 5f) to "今年桃花旺")
        // drop(1) skips tab one, which is already checked; i - 1 picks the tab's expected pair.
        for ((i, tab) in tabs.withIndex().drop(1)) {
            click(activity.findViewById(tab))
            assertEquals(expected[i - 1].first, activity.ratings())
            assertEquals(expected[i - 1].second, activity.text(R.id.tv_love_luck))
            tabs.forEach {
                val radio = activity.findViewById<RadioButton>(it)
                // compoundDrawables[3] is the bottom drawable; only the checked tab has one and is
                // bold.
                assertEquals(it == tab, radio.compoundDrawables[3] != null)
                assertEquals(it == tab, radio.typeface?.style == Typeface.BOLD)
            }
        }
        // tab two: tomorrow's health and lines; tab four: the month shows its health section
        click(activity.findViewById(R.id.constellation_radio_two))
        assertEquals("60.0%", activity.text(R.id.star_sign_progress_num))
        assertEquals("贵人星座\t\t射手座", activity.text(R.id.ll_star_sign_5))
        assertEquals("明天宜静不宜动。", activity.text(R.id.star_sign_content))
        click(activity.findViewById(R.id.constellation_radio_four))
        assertEquals("本月注意作息", activity.sectionTexts()[4])
    }

    @Test
    fun pickedSignIsSavedAndTheScreenReloadsIt() {
        // Saved index 2 is ticked, and picking index 4 must save 5.
        MmkvUtil.set("star_position", 3)
        val activity = pickSign(openHoroscope(), 4)
        assertEquals(5, MmkvUtil.getInt("star_position"))
        // Waits for the reloaded content, since the new request completes off the main thread.
        waitUntil { activity.text(R.id.star_sign_content) == "双子座今天思路清晰。" }
        assertEquals("双子座", activity.text(R.id.star_sign_name))
        // One request for the first sign and one for the picked sign, in that order.
        assertEquals(listOf("1", "3"), server.astroids)
        assertEquals(listOf(3f, 2f, 4f, 3f), activity.ratings())
    }

    @Test
    fun answerOtherThanOkIsLoggedAndLeavesTheViews() {
        MmkvUtil.set("star_position", 3)
        val activity = openHoroscope()
        // Cleared after the first load, so the single log line found is the one from the pick.
        ShadowLog.clear()
        pickSign(activity, 0)
        waitUntil { ShadowLog.getLogsForTag("AutoSize").isNotEmpty() }
        assertEquals("astroid 11 unknown", ShadowLog.getLogsForTag("AutoSize").single().msg)
        // The picked name shows, but ratings and content keep the previous answer's values.
        assertEquals("水瓶座", activity.text(R.id.star_sign_name))
        assertEquals(listOf(4f, 3f, 2f, 5f), activity.ratings())
        assertEquals("今天行动力强，计划推进顺利。", activity.text(R.id.star_sign_content))
    }
}
