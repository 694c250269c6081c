/*
 * All three fragments are added once and kept. A tab click shows one and hides the rest in a
 * single transaction, so each fragment keeps its state between visits.
 */
package com.xt.camera.sweetpicture.ui.main

import android.os.Bundle
import android.view.View

import com.xt.camera.sweetpicture.R
import com.xt.camera.sweetpicture.ui.base.TTBaseActivity
import com.xt.camera.sweetpicture.ui.constellation.ConstellationTTFragment
import com.xt.camera.sweetpicture.ui.home.HomeFragmentTT
import com.xt.camera.sweetpicture.ui.home.PhopoEditFragmentTT

/**
 * Launcher screen: hosts the three fragments and switches between them with show/hide from the
 * bottom bar.
 */
class MainActivityTT : TTBaseActivity() {
    /**
     * Order must match the tab ids below: index 0 home, 1 edit, 2 horoscope.
     */
    private val fragments = listOf(HomeFragmentTT(), PhopoEditFragmentTT(), ConstellationTTFragment())

    override fun setLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initV(savedInstanceState: Bundle?) {
        val ft = supportFragmentManager.beginTransaction()
        fragments.forEach { ft.add(R.id.fl_main, it) }
        // Home starts visible because only indexes 1 and 2 are hidden.
        ft.hide(fragments[1]).hide(fragments[2]).commit()
        listOf(R.id.tab_home, R.id.tab_edit, R.id.tab_star).forEachIndexed { index, id ->
            findViewById<View>(id).setOnClickListener { showTab(index) }
        }
    }

    private fun showTab(index: Int) {
        val ft = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment -> if (i == index) ft.show(fragment) else ft.hide(fragment) }
        // commit is asynchronous, so the switch appears only after the main looper runs the
        // transaction.
        ft.commit()
    }

    override fun initD() {

    }
}
