/*
 * Wires the photo-edit screen's entries to their activities. One entry opens
 * ChoosePictureTTActivity, and the other four open SelectPictureTTVMActivity, each with its own
 * type extra (11, 13, 14 or 15). Unlike the home fragment, no unlock check or permission request
 * comes before these launches.
 */
package com.xt.camera.sweetpicture.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.RelativeLayout

import com.xt.camera.sweetpicture.R
import com.xt.camera.sweetpicture.ui.base.TTBaseFragment
import com.xt.camera.sweetpicture.ui.camera.ChoosePictureTTActivity
import com.xt.camera.sweetpicture.ui.camera.SelectPictureTTVMActivity
import com.xt.camera.sweetpicture.util.RxUtils
import com.xt.camera.sweetpicture.util.StatusBarUtil

class PhopoEditFragmentTT : TTBaseFragment() {

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initFView() {
        // view!! throws unless this runs while the fragment's view exists.
        StatusBarUtil.setPaddingSmart(requireActivity(),
                view!!.findViewById<RelativeLayout>(R.id.home_camera_ll_bg))
        // This entry passes no extras to ChoosePictureTTActivity.
        RxUtils.doubleClick(view!!.findViewById(R.id.home_camera_image_Lengths), object : RxUtils.OnEvent {
            override fun onEventClick() {
                startActivity(Intent(requireActivity(), ChoosePictureTTActivity::class.java))
            }
        })
        RxUtils.doubleClick(view!!.findViewById(R.id.ll_cj), object : RxUtils.OnEvent {
            override fun onEventClick() {
                val intent = Intent(requireActivity(), SelectPictureTTVMActivity::class.java)
                // The home fragment's grid entry sends 12 to this same activity, so across both
                // fragments each entry has its own type value.
                intent.putExtra("type", 11)
                startActivity(intent)
            }
        })
        RxUtils.doubleClick(view!!.findViewById(R.id.ll_wz), object : RxUtils.OnEvent {
            override fun onEventClick() {
                val intent = Intent(requireActivity(), SelectPictureTTVMActivity::class.java)
                intent.putExtra("type", 13)
                startActivity(intent)
            }
        })
        RxUtils.doubleClick(view!!.findViewById(R.id.ll_tz), object : RxUtils.OnEvent {
            override fun onEventClick() {
                val intent = Intent(requireActivity(), SelectPictureTTVMActivity::class.java)
                intent.putExtra("type", 14)
                startActivity(intent)
            }
        })
        RxUtils.doubleClick(view!!.findViewById(R.id.ll_hb), object : RxUtils.OnEvent {
            override fun onEventClick() {
                val intent = Intent(requireActivity(), SelectPictureTTVMActivity::class.java)
                intent.putExtra("type", 15)
                startActivity(intent)
            }
        })
    }

    override fun setLayoutResId(): Int {
        return 2131427469
    }

    override fun initFData() {

    }
}
