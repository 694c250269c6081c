/*
 * Shows the zodiac table as a three-column grid and lets the user pick one sign. All setup happens
 * in initV: the top bar is padded for the status bar, the adapter gets its click handler, and then
 * the grid receives the shared list. A tap writes the choice under the key star_position and
 * closes the screen, with no result passed back to the caller.
 */
package com.xt.camera.sweetpicture.ui.constellation

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.xt.camera.sweetpicture.R
import com.xt.camera.sweetpicture.ui.base.TTBaseActivity
import com.xt.camera.sweetpicture.util.MmkvUtil
import com.xt.camera.sweetpicture.util.StatusBarUtil

class TTStarSelectActivity : TTBaseActivity() {

    var mStarSelectAdapter: TTStarSelectAdapter? = null

    override fun setLayoutId(): Int {
        return R.layout.activity_tt_star_select
    }

    override fun initV(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarUtil.darkMode(this, true)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        mStarSelectAdapter = TTStarSelectAdapter()
        // Positions are stored 1-based
        mStarSelectAdapter!!.setOnItemClickListener { _, _, position: Int ->
            MmkvUtil.set("star_position", position + 1)
            refreshAndClose()
        }

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mStarSelectAdapter
        // Hands over the shared list itself, so cells follow StarTools order and a saved position
        // maps back to the same sign.
        mStarSelectAdapter!!.setNewInstance(StarTools.list)

        // The container is hidden outright, so it takes no space in the layout.
        findViewById<FrameLayout>(R.id.fl_a_container).visibility = View.GONE
    }

    override fun initD() {

    }

    private fun refreshAndClose(){
        // Redraws the cells so the tick reflects the new saved value before the screen finishes.
        mStarSelectAdapter!!.notifyDataSetChanged()
        finish()
    }
}
