/*
 * Shows a horoscope screen for one star sign. The sign position kept in storage is mapped to an
 * API id, and a fortune is fetched in a Main-thread coroutine. The answer fills four rating bars,
 * a health bar and several text blocks. The fetched bean is kept in a field, so switching between
 * the five radio buttons re-renders from memory without a new request. Each radio method first
 * styles its button (bold text, indicator drawable below) and then, only when a bean is present,
 * copies one period's values into the shared views. init wires the radio group listener and the
 * sign-setting button once, and returning from the sign picker runs loadStar again, which starts a
 * fresh request.
 */
package com.xt.camera.sweetpicture.ui.constellation

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.xt.camera.sweetpicture.R
import com.xt.camera.sweetpicture.api.TTRetrofitClient
import com.xt.camera.sweetpicture.ui.base.TTBaseFragment
import com.xt.camera.sweetpicture.util.MmkvUtil
import com.xt.camera.sweetpicture.util.RatingHelper
import com.xt.camera.sweetpicture.util.RxUtils
import com.xt.camera.sweetpicture.util.StatusBarUtil

import java.util.HashMap

import me.jessyan.autosize.utils.LogUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The five radio methods repeat one long sequence of view lookups and writes. A change to a layout
 * id or to the tab styling has to be made in all five, or the tabs will disagree.
 */
class ConstellationTTFragment : TTBaseFragment() {
    /**
     * Holds the last response whose msg was "ok". It is null until the first such response, and a
     * later failed request leaves it unchanged. Every radio method styles its button but stops
     * before filling data while this is null.
     */
    private var astroFortuneBean: AstroFortuneBean? = null
    /**
     * Indicator placed in the bottom slot of the selected radio button. Its bounds are set once in
     * init, and the other buttons get null in that slot, so only one indicator shows at a time.
     */
    private var drawable: Drawable? = null
    /**
     * Set on the first init call and never cleared. Later init calls from initFView or
     * onHiddenChanged therefore return at once, and the drawable and listeners are set up only
     * once per fragment instance.
     */
    private var isInit = false

    /**
     * The scope built in getRateList is not tied to the fragment's lifecycle. This handle is how a
     * running request gets stopped, either by the next getRateList call or by onDestroyView.
     */
    private var fortuneJob: Job? = null
    /**
     * Sign id sent as "astroid". It starts at 1 and is rewritten by loadStar from the stored
     * position before each request.
     */
    private var astroid = 1

    /**
     * Fetches the fortune for the current astroid. On success it stores the result and shows it
     * through constellationRadioOne, so every new sign opens on the first radio button.
     */
    private fun getRateList() {
        // Each call cancels the previous job, so an older sign's answer can't overwrite a newer one,
        // and starts a new Main-thread coroutine. The view work after the response runs on the
        // main thread because of this dispatcher.
        fortuneJob?.cancel()
        fortuneJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                // These keys are the request's fields. astroid must already hold the wanted sign,
                // which loadStar sets just before calling here.
                val params = HashMap<String?, Any?>()
                params["appkey"] = "YOUR_APP_KEY"
                params["astroid"] = astroid
                // A new client and service are built on every call. When any of these calls
                // throws, nothing below it runs and the catch logs the error.
                val retrofit = TTRetrofitClient(4)
                val service = retrofit.getService()
                val fortune = service.getAstroFortune(params)
                // Any msg other than "ok" is only logged. The early return keeps the previous bean
                // and leaves the views as they were.
                if (fortune.msg != "ok") {
                    LogUtils.e(fortune.msg)
                    return@launch
                }
                // Stored before rendering, so that later taps on the other radio buttons read this
                // same response.
                astroFortuneBean = fortune

                // Moves the selection to the first button, whichever button was checked before,
                // and fills it from the new bean.
                constellationRadioOne()

            } catch (e: Exception) {
                LogUtils.e(e.toString())
            }
        }
    }

    /**
     * Shows the fifth tab: today's four ratings and health, plus the text blocks taken from
     * result.year. It does not write the three label lines or the summary text, so they keep
     * whatever the first or second tab wrote last.
     */
    private fun constellationRadioFive() {
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five).isSelected = true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five).isChecked = true
        // Every tab method resets all five buttons, not just the previous one. The result
        // therefore does not depend on which button was selected before.
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five)
            .setTypeface(null, Typeface.BOLD)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four)
            .setCompoundDrawables(null, null, null, null)
        // The fourth argument of setCompoundDrawables is the bottom slot, so the indicator sits
        // under the selected label.
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five)
            .setCompoundDrawables(null, null, null, drawable)
        // Styling runs even without data, so a tap before the first response still moves the
        // highlight.
        if (astroFortuneBean == null) {
            return
        }
        val star_sign_rating_1 = requireView().findViewById<RatingBar>(R.id.star_sign_rating_1)
        // Each rating takes the matching today field converted to Float. It is passed as null when
        // any link in the chain is null.
        RatingHelper.setRating(astroFortuneBean?.result?.today?.summary?.toFloat(), star_sign_rating_1)
        val star_sign_rating_2 = requireView().findViewById<RatingBar>(R.id.star_sign_rating_2)
        RatingHelper.setRating(astroFortuneBean?.result?.today?.love?.toFloat(), star_sign_rating_2)
        val star_sign_rating_3 = requireView().findViewById<RatingBar>(R.id.star_sign_rating_3)
        RatingHelper.setRating(astroFortuneBean?.result?.today?.money?.toFloat(), star_sign_rating_3)
        val star_sign_rating_4 = requireView().findViewById<RatingBar>(R.id.star_sign_rating_4)
        RatingHelper.setRating(astroFortuneBean?.result?.today?.career?.toFloat(), star_sign_rating_4)
        // The progress bar gets today's health value unchanged. The label shows that value divided
        // by 5 and multiplied by 100: health 4 gives 4.0 / 5 * 100 = 80.0, shown as "80.0%". The
        // !! assertion means a null health throws a NullPointerException here.
        requireView().findViewById<ProgressBar>(R.id.star_sign_progress).progress =
                astroFortuneBean?.result?.today?.health!!
        requireView().findViewById<TextView>(R.id.star_sign_progress_num).text =
            "${astroFortuneBean?.result?.today?.health!!.toDouble() / 5 * 100}%"

        // All five year texts follow the same rule. Null or empty hides the whole row with GONE;
        // anything else shows the row and writes the text. Rows from an earlier tab therefore
        // never linger.
        val job = astroFortuneBean?.result?.year?.job
        if (TextUtils.isEmpty(job)) {
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_employment_luck).text = job.toString()
        }
        val love = astroFortuneBean?.result?.year?.love
        if (TextUtils.isEmpty(love)) {
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_love_luck).text = love.toString()
        }
        val money = astroFortuneBean?.result?.year?.money
        if (TextUtils.isEmpty(money)) {
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_fortune_luck).text = money.toString()
        }

        val career = astroFortuneBean?.result?.year?.career
        if (TextUtils.isEmpty(career)) {
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_work_fortune).text = career.toString()
        }

        val health = astroFortuneBean?.result?.year?.health
        if (TextUtils.isEmpty(health)) {
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility =
                View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_healthy_fortune).text =
                health.toString()
        }
    }

    /**
     * Shows the fourth tab. It uses the same today ratings and health as the fifth tab, but reads
     * the text blocks from result.month instead of result.year.
     */
    private fun constellationRadioFour() {
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four).isSelected = true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four).isChecked = true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four)
            .setTypeface(null, Typeface.BOLD)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four)
            .setCompoundDrawables(null, null, null, drawable)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five)
            .setCompoundDrawables(null, null, null, null)

        if (astroFortuneBean == null) {
            return
        }

        val star_sign_rating_1 = requireView().findViewById<RatingBar>(R.id.star_sign_rating_1)
        RatingHelper.setRating(astroFortuneBean?.result?.today?.summary?.toFloat(), star_sign_rating_1)
        val star_sign_rating_2 = requireView().findViewById<RatingBar>(R.id.star_sign_rating_2)
        RatingHelper.setRating(astroFortuneBean?.result?.today?.love?.toFloat(), star_sign_rating_2)
        val star_sign_rating_3 = requireView().findViewById<RatingBar>(R.id.star_sign_rating_3)
        RatingHelper.setRating(astroFortuneBean?.result?.today?.money?.toFloat(), star_sign_rating_3)
        val star_sign_rating_4 = requireView().findViewById<RatingBar>(R.id.star_sign_rating_4)
        RatingHelper.setRating(astroFortuneBean?.result?.today?.career?.toFloat(), star_sign_rating_4)
        requireView().findViewById<ProgressBar>(R.id.star_sign_progress).progress =
                astroFortuneBean?.result?.today?.health!!
        requireView().findViewById<TextView>(R.id.star_sign_progress_num).text =
            "${astroFortuneBean?.result?.today?.health!!.toDouble() / 5 * 100}%"

        // Same hide-or-show rule as the other tabs, here fed from the month section.
        val job = astroFortuneBean?.result?.month?.job
        if (TextUtils.isEmpty(job)) {
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_employment_luck).text = job.toString()
        }
        val love = astroFortuneBean?.result?.month?.love
        if (TextUtils.isEmpty(love)) {
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_love_luck).text = love.toString()
        }
        val money = astroFortuneBean?.result?.month?.money
        if (TextUtils.isEmpty(money)) {
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_fortune_luck).text = money.toString()
        }

        val career = astroFortuneBean?.result?.month?.career
        if (TextUtils.isEmpty(career)) {
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_work_fortune).text = career.toString()
        }

        val health = astroFortuneBean?.result?.month?.health
        if (TextUtils.isEmpty(health)) {
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility =
                View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_healthy_fortune).text =
                health.toString()
        }
    }

    /**
     * Shows the first tab, which getRateList opens after each fetch. It fills today's ratings and
     * health, the week texts, and today's star, color, number and presummary.
     */
    @SuppressLint("SetTextI18n")
    private fun constellationRadioOne() {
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one).isSelected = true
        // Once init has registered the listener, setting isChecked while another button is checked
        // makes the RadioGroup call it. That runs constellationRadioOne again inside this call.
        // The inner run finds the button already checked, so the chain stops after one extra pass.
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one).isChecked = true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one)
            .setTypeface(null, Typeface.BOLD)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one)
            .setCompoundDrawables(null, null, null, drawable)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five)
            .setCompoundDrawables(null, null, null, null)

        if (astroFortuneBean == null) {
            return
        }

        val star_sign_rating_1 = requireView().findViewById<RatingBar>(R.id.star_sign_rating_1)
        RatingHelper.setRating(astroFortuneBean?.result?.today?.summary?.toFloat(), star_sign_rating_1)
        val star_sign_rating_2 = requireView().findViewById<RatingBar>(R.id.star_sign_rating_2)
        RatingHelper.setRating(astroFortuneBean?.result?.today?.love?.toFloat(), star_sign_rating_2)
        val star_sign_rating_3 = requireView().findViewById<RatingBar>(R.id.star_sign_rating_3)
        RatingHelper.setRating(astroFortuneBean?.result?.today?.money?.toFloat(), star_sign_rating_3)
        val star_sign_rating_4 = requireView().findViewById<RatingBar>(R.id.star_sign_rating_4)
        RatingHelper.setRating(astroFortuneBean?.result?.today?.career?.toFloat(), star_sign_rating_4)
        requireView().findViewById<ProgressBar>(R.id.star_sign_progress).progress =
                astroFortuneBean?.result?.today?.health!!
        requireView().findViewById<TextView>(R.id.star_sign_progress_num).text =
            "${astroFortuneBean?.result?.today?.health!!.toDouble() / 5 * 100}%"



        // The text blocks come from result.week, the same section the second and third tabs read.
        val job = astroFortuneBean?.result?.week?.job
        if (TextUtils.isEmpty(job)) {
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_employment_luck).text = job.toString()
        }
        val love = astroFortuneBean?.result?.week?.love
        if (TextUtils.isEmpty(love)) {
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_love_luck).text = love.toString()
        }
        val money = astroFortuneBean?.result?.week?.money
        if (TextUtils.isEmpty(money)) {
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_fortune_luck).text = money.toString()
        }

        val career = astroFortuneBean?.result?.week?.career
        if (TextUtils.isEmpty(career)) {
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_work_fortune).text = career.toString()
        }

        val health = astroFortuneBean?.result?.week?.health
        if (TextUtils.isEmpty(health)) {
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility =
                View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_healthy_fortune).text =
                health.toString()
        }

        // Each label line is a fixed prefix, two tabs and the raw today value. String
        // concatenation turns a missing value into the text "null".
        requireView().findViewById<TextView>(R.id.ll_star_sign_5).text =
            "贵人星座\t\t" + astroFortuneBean?.result?.today?.star
        requireView().findViewById<TextView>(R.id.ll_star_sign_6).text =
            "幸运颜色\t\t" + astroFortuneBean?.result?.today?.color
        requireView().findViewById<TextView>(R.id.ll_star_sign_7).text =
            "幸运数字\t\t" + astroFortuneBean?.result?.today?.number
        // Calling toString on a null presummary yields the text "null" rather than an empty
        // string.
        requireView().findViewById<TextView>(R.id.star_sign_content).text =
            astroFortuneBean?.result?.today?.presummary.toString()
    }

    /**
     * Shows the third tab: today's ratings and health with the week texts, the same values the
     * first tab shows. The label lines and the summary are not written here.
     */
    private fun constellationRadioThree() {
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three).isSelected = true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three).isChecked = true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three)
            .setTypeface(null, Typeface.BOLD)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three)
            .setCompoundDrawables(null, null, null, drawable)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five)
            .setCompoundDrawables(null, null, null, null)

        if (astroFortuneBean == null) {
            return
        }

        val star_sign_rating_1 = requireView().findViewById<RatingBar>(R.id.star_sign_rating_1)
        RatingHelper.setRating(astroFortuneBean?.result?.today?.summary?.toFloat(), star_sign_rating_1)
        val star_sign_rating_2 = requireView().findViewById<RatingBar>(R.id.star_sign_rating_2)
        RatingHelper.setRating(astroFortuneBean?.result?.today?.love?.toFloat(), star_sign_rating_2)
        val star_sign_rating_3 = requireView().findViewById<RatingBar>(R.id.star_sign_rating_3)
        RatingHelper.setRating(astroFortuneBean?.result?.today?.money?.toFloat(), star_sign_rating_3)
        val star_sign_rating_4 = requireView().findViewById<RatingBar>(R.id.star_sign_rating_4)
        RatingHelper.setRating(astroFortuneBean?.result?.today?.career?.toFloat(), star_sign_rating_4)
        requireView().findViewById<ProgressBar>(R.id.star_sign_progress).progress =
                astroFortuneBean?.result?.today?.health!!
        requireView().findViewById<TextView>(R.id.star_sign_progress_num).text =
            "${astroFortuneBean?.result?.today?.health!!.toDouble() / 5 * 100}%"


        val job = astroFortuneBean?.result?.week?.job
        if (TextUtils.isEmpty(job)) {
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_employment_luck).text = job.toString()
        }
        val love = astroFortuneBean?.result?.week?.love
        if (TextUtils.isEmpty(love)) {
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_love_luck).text = love.toString()
        }
        val money = astroFortuneBean?.result?.week?.money
        if (TextUtils.isEmpty(money)) {
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_fortune_luck).text = money.toString()
        }

        val career = astroFortuneBean?.result?.week?.career
        if (TextUtils.isEmpty(career)) {
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_work_fortune).text = career.toString()
        }

        val health = astroFortuneBean?.result?.week?.health
        if (TextUtils.isEmpty(health)) {
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility =
                View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_healthy_fortune).text =
                health.toString()
        }
    }

    /**
     * Shows the second tab. Ratings, health, label lines and summary come from result.tomorrow,
     * while the text blocks come from result.week.
     */
    @SuppressLint("SetTextI18n")
    private fun constellationRadioTwo() {
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two).isSelected = true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two).isChecked = true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two)
            .setTypeface(null, Typeface.BOLD)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two)
            .setCompoundDrawables(null, null, null, drawable)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five)
            .setCompoundDrawables(null, null, null, null)

        if (astroFortuneBean == null) {
            return
        }

        val star_sign_rating_1 = requireView().findViewById<RatingBar>(R.id.star_sign_rating_1)
        // This is the only tab whose ratings read the tomorrow section instead of today.
        RatingHelper.setRating(astroFortuneBean?.result?.tomorrow?.summary?.toFloat(), star_sign_rating_1)
        val star_sign_rating_2 = requireView().findViewById<RatingBar>(R.id.star_sign_rating_2)
        RatingHelper.setRating(astroFortuneBean?.result?.tomorrow?.love?.toFloat(), star_sign_rating_2)
        val star_sign_rating_3 = requireView().findViewById<RatingBar>(R.id.star_sign_rating_3)
        RatingHelper.setRating(astroFortuneBean?.result?.tomorrow?.money?.toFloat(), star_sign_rating_3)
        val star_sign_rating_4 = requireView().findViewById<RatingBar>(R.id.star_sign_rating_4)
        RatingHelper.setRating(astroFortuneBean?.result?.tomorrow?.career?.toFloat(), star_sign_rating_4)
        // Same health rule as the other tabs, read from tomorrow: a health of 3 gives 3.0 / 5 *
        // 100 = 60.0, shown as "60.0%".
        requireView().findViewById<ProgressBar>(R.id.star_sign_progress).progress =
                astroFortuneBean?.result?.tomorrow?.health!!
        requireView().findViewById<TextView>(R.id.star_sign_progress_num).text =
            "${astroFortuneBean?.result?.tomorrow?.health!!.toDouble() / 5 * 100}%"

        val job = astroFortuneBean?.result?.week?.job
        if (TextUtils.isEmpty(job)) {
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_employment_luck).text = job.toString()
        }
        val love = astroFortuneBean?.result?.week?.love
        if (TextUtils.isEmpty(love)) {
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_love_luck).text = love.toString()
        }
        val money = astroFortuneBean?.result?.week?.money
        if (TextUtils.isEmpty(money)) {
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_fortune_luck).text = money.toString()
        }

        val career = astroFortuneBean?.result?.week?.career
        if (TextUtils.isEmpty(career)) {
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_work_fortune).text = career.toString()
        }

        val health = astroFortuneBean?.result?.week?.health
        if (TextUtils.isEmpty(health)) {
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility =
                View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_healthy_fortune).text =
                health.toString()
        }

        // Tomorrow's values replace what the first tab wrote. They stay on screen if the third,
        // fourth or fifth tab is picked next.
        requireView().findViewById<TextView>(R.id.ll_star_sign_5).text =
            "贵人星座\t\t" + astroFortuneBean?.result?.tomorrow?.star
        requireView().findViewById<TextView>(R.id.ll_star_sign_6).text =
            "幸运颜色\t\t" + astroFortuneBean?.result?.tomorrow?.color
        requireView().findViewById<TextView>(R.id.ll_star_sign_7).text =
            "幸运数字\t\t" + astroFortuneBean?.result?.tomorrow?.number
        requireView().findViewById<TextView>(R.id.star_sign_content).text =
            astroFortuneBean?.result?.tomorrow?.presummary.toString()
    }


    /**
     * One-time setup, run from initFView and, when the fragment is shown again, from
     * onHiddenChanged. The drawable must be ready before loadStar, because the response handler
     * passes it to constellationRadioOne.
     */
    private fun init() {
        if (isInit) return
        isInit = true
        StatusBarUtil.setPaddingSmart(
            requireActivity(),
            requireView().findViewById<RelativeLayout>(R.id.rl_constellation_top)
        )
        // Loads the indicator by a raw resource id. The minimumWidth and minimumHeight assertions
        // below need this to be non-null.
        drawable = resources.getDrawable(2131165278, null)
        // 这一步必须要做,否则不会显示.
        drawable?.setBounds(
            0,
            0,
            drawable?.minimumWidth!!,
            drawable?.minimumHeight!!
        )

        // Starts the request for the stored sign. The coroutine is dispatched to a later
        // main-thread turn, so the radio group listener below is already registered when the
        // response is rendered.
        loadStar()
        // Opens the sign picker. Request code 999 is the value onActivityResult matches to reload
        // the sign.
        RxUtils.doubleClick(requireView().findViewById(R.id.tv_star_setting), object : RxUtils.OnEvent {
            override fun onEventClick() {
                startActivityForResult(Intent(requireContext(), TTStarSelectActivity::class.java), 999)
            }
        })

        // Maps each checked button id to its tab method; ids not listed do nothing. The listener
        // also fires when code sets isChecked, not only when the user taps.
        requireView().findViewById<RadioGroup>(R.id.constellation_radio_group).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.constellation_radio_five -> {
                    constellationRadioFive()
                }
                R.id.constellation_radio_four -> {
                    constellationRadioFour()
                }
                R.id.constellation_radio_three -> {
                    constellationRadioThree()
                }
                R.id.constellation_radio_two -> {
                    constellationRadioTwo()
                }
                R.id.constellation_radio_one -> {
                    constellationRadioOne()
                }
            }

        }
    }

    /**
     * Reads the stored sign position and derives astroid from it. It then fills the sign header
     * from StarTools.list and fetches that sign's fortune.
     */
    private fun loadStar() {
        val star = StarTools.list
        // The position is used as a 1-based index into this list. Anything other than exactly 12
        // entries stops here, with no header change and no request.
        if (star == null || star.size != 12) return
        var position = MmkvUtil.getInt("star_position")
        // A stored 0 is treated as position 3, which maps to astroid 1, the field's starting
        // value.
        if (position == 0) position = 3
        // Positions 1 and 2 map to astroid 11 and 12. Positions 3 to 12 map to the position minus
        // 2: position 5 gives astroid 3 and reads list index 4. Any other value leaves astroid
        // unchanged.
        when (position) {
            1 -> {
                astroid = 11
            }
            2 -> {
                astroid = 12
            }

            3 -> {
                astroid = 1
            }
            4 -> {
                astroid = 2
            }
            5 -> {
                astroid = 3
            }
            6 -> {
                astroid = 4
            }
            7 -> {
                astroid = 5
            }
            8 -> {
                astroid = 6
            }
            9 -> {
                astroid = 7
            }
            10 -> {
                astroid = 8
            }
            11 -> {
                astroid = 9
            }
            12 -> {
                astroid = 10
            }
        }
        Log.e("loadStar", "$position == ")
        // iconId, name and time are asserted non-null with !!, which throws if any of them is
        // null.
        requireView().findViewById<ImageView>(R.id.star_sign_icon).setImageResource(star[position - 1].iconId!!)
        requireView().findViewById<TextView>(R.id.star_sign_name).text = star[position - 1].name!!
        requireView().findViewById<TextView>(R.id.star_sign_time).text = star[position - 1].time!!
        // Called last, so the request uses the astroid set above.
        getRateList()
    }

    /**
     * Layout the base class inflates, given as a raw resource id.
     */
    override fun setLayoutResId(): Int {
        return 2131427375
    }

    override fun initFData() {
    }

    /**
     * init performs the one-time setup. Hiding fl_a_container runs on every initFView call.
     */
    override fun initFView() {
        init()
        requireView().findViewById<FrameLayout>(R.id.fl_a_container).visibility = View.GONE

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // A request still running would otherwise draw into the destroyed view.
        fortuneJob?.cancel()
    }

    /**
     * Reloads on request code 999, the sign picker started in init, whatever the resultCode is. A
     * cancelled picker therefore still triggers a new fetch for the stored sign.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999) loadStar()
    }

    /**
     * Only the shown case calls init, and after the first run isInit makes it return at once.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            init()
        }
    }

}
