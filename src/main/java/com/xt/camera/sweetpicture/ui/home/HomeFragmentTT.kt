/*
 * Runs the home screen's effect tiles and decides, for each tap, whether to open the camera at
 * once or first show a use-effect dialog. A tile sets pos and calls showPopup, which reads a
 * per-type timestamp from MMKV. If that type was used today, it goes straight to
 * checkAndRequestPermission; otherwise the dialog's sure or tryIt callback does.
 * checkAndRequestPermission either opens TakeCamTTActivity through toTakeCam or shows the
 * permission tip dialog, and toTakeCam writes the timestamp that showPopup reads next time.
 */
package com.xt.camera.sweetpicture.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler

import com.umeng.analytics.MobclickAgent
import com.xt.camera.sweetpicture.R
import com.xt.camera.sweetpicture.dialogutils.TTPermissionsTipDialog
import com.xt.camera.sweetpicture.dialogutils.TTUseSpecialEffectDialog
import com.xt.camera.sweetpicture.ui.base.TTBaseFragment
import com.xt.camera.sweetpicture.ui.camera.HomeCameraActivityTT
import com.xt.camera.sweetpicture.ui.camera.SelectPictureTTVMActivity
import com.xt.camera.sweetpicture.ui.camera.TakeCamTTActivity
import com.xt.camera.sweetpicture.ui.mine.SettingTTVMActivity
import com.xt.camera.sweetpicture.util.DateUtil
import com.xt.camera.sweetpicture.util.MmkvUtil
import com.xt.camera.sweetpicture.util.PermissionUtil
import com.xt.camera.sweetpicture.util.RxUtils
import com.xt.camera.sweetpicture.util.SharedPreUtils
import com.xt.camera.sweetpicture.util.StatusBarUtil

import java.util.Date

import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.internal.functions.Functions

class HomeFragmentTT : TTBaseFragment() {
    val handler = Handler()
    /**
     * Effect type of the tile last tapped; the tile handlers set it before showPopup, and the
     * permission result sets it again to the type being opened.
     */
    private var pos = 1
    var wmUseSpecialEffectDialog: TTUseSpecialEffectDialog? = null
    var wmPermissionsDialog: TTPermissionsTipDialog? = null

    @SuppressLint("CheckResult")
    private fun checkAndRequestPermission(type: Int, isShowVideo: Boolean) {
        // The system request is made only once; later calls check the grant state instead
        if (!MmkvUtil.getBoolean("isHomeFragmentReqPer")) {
            // The flag is stored before the request runs, so even if the user leaves the system
            // prompt unanswered, later calls take the else branch and only check the grant.
            MmkvUtil.set("isHomeFragmentReqPer", true)
            // requestEach emits one result per requested permission, so the subscriber below runs
            // once for each entry in permissions.
            RxPermissions(this).
            requestEach(*permissions).
            subscribe({
                pos = type
                // Any refusal, with or without the rationale flag, ends in the tip dialog with
                // kind 2.
                if (it.granted) {
                    toTakeCam(type, isShowVideo)
                } else if (it.shouldShowRequestPermissionRationale) {
                    showPermissionDialog(2, type, isShowVideo)
                }else{
                    showPermissionDialog(2, type, isShowVideo)
                }
            },
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
            )
        } else {
            // The permissions array holds only the camera permission.
            if (PermissionUtil.isGran(permissions, requireActivity())) {
                toTakeCam(type, isShowVideo)
            } else {
                showPermissionDialog(2, type, isShowVideo)
            }
        }
    }


    /**
     * On confirm, kind 1 runs checkAndRequestPermission again and any other kind opens the app
     * settings through PermissionUtil.GoToSetting; each call builds a new dialog and replaces
     * wmPermissionsDialog.
     */
    private fun showPermissionDialog(kind: Int, type: Int, isShowVideo: Boolean) {
        wmPermissionsDialog = TTPermissionsTipDialog(requireActivity(), 1)
        wmPermissionsDialog!!.setOnSelectButtonListener(object : TTPermissionsTipDialog.OnSelectQuitListener {
            override fun sure() {
                if (kind == 1) {
                    checkAndRequestPermission(type, isShowVideo)
                } else {
                    PermissionUtil.GoToSetting(requireActivity())
                }
            }
        })
        wmPermissionsDialog!!.show()
    }

    private fun toTakeCam(type: Int, isShowVideo: Boolean) {
        // Records the use time under a key per type, which showPopup reads to skip its dialog for
        // the rest of that day. Example: opening type 4 stores now under home_func_unlock_4, so
        // another tap on that tile today goes straight to the permission check.
        MmkvUtil.set("home_func_unlock_$type", System.currentTimeMillis())
        val intent = Intent(requireActivity(), TakeCamTTActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("isTake", true)
        startActivity(intent)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initFView() {
        // view!! throws if this runs while the fragment has no view, so it must be called between
        // view creation and destruction.
        StatusBarUtil.setPaddingSmart(requireActivity(), view!!.findViewById(R.id.home_camera_ll_bg))
        RxUtils.doubleClick(view!!.findViewById(R.id.home_camera_image_rxmh), object : RxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "rwmh")
                // This tile uses type 1 and the ones below use 4, 3, 2 and 6; each value becomes
                // the unlock key suffix and the type extra passed on.
                pos = 1
                showPopup(pos)
            }
        })
        RxUtils.doubleClick(view!!.findViewById(R.id.home_camera_image_hbtx), object : RxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "hbss")
                pos = 4
                showPopup(pos)
            }
        })
        RxUtils.doubleClick(view!!.findViewById(R.id.home_camera_image_txwsfd), object : RxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "txwsfd")
                pos = 3
                showPopup(pos)
            }
        })
        RxUtils.doubleClick(view!!.findViewById(R.id.home_camera_image_txlsxf), object : RxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "txlsxf")
                pos = 2
                showPopup(pos)
            }
        })
        RxUtils.doubleClick(view!!.findViewById(R.id.home_camera_image_txqw), object : RxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "txqw")
                pos = 6
                showPopup(pos)
            }
        })
        RxUtils.doubleClick(view!!.findViewById(R.id.home_camera_image_mine), object : RxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "setting")
                startActivity(Intent(requireActivity(), SettingTTVMActivity::class.java))
            }
        })
        RxUtils.doubleClick(view!!.findViewById(R.id.tv_camera), object : RxUtils.OnEvent {
            override fun onEventClick() {
                startActivity(Intent(requireActivity(), HomeCameraActivityTT::class.java))
            }
        })
        RxUtils.doubleClick(view!!.findViewById(R.id.iv_camera), object : RxUtils.OnEvent {
            override fun onEventClick() {
                startActivity(Intent(requireActivity(), HomeCameraActivityTT::class.java))
            }
        })
        RxUtils.doubleClick(view!!.findViewById(R.id.ll_9gg), object : RxUtils.OnEvent {
            override fun onEventClick() {
                val intent = Intent(requireActivity(), SelectPictureTTVMActivity::class.java)
                // The grid entry skips the unlock and permission flow and opens
                // SelectPictureTTVMActivity with type 12.
                intent.putExtra("type", 12)
                startActivity(intent)
            }
        })
    }

    override fun setLayoutResId(): Int {
        return 2131427464
    }


    override fun initFData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message, so nothing posted to handler
        // runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Although it is declared after its uses, this property is initialized when the fragment is
     * constructed, before any method can read it.
     */
    val permissions = arrayOf(Manifest.permission.CAMERA)

    fun showPopup(pos: Int) {
        val lastTime = MmkvUtil.getLong("home_func_unlock_$pos")
        // The dialog is skipped only if toTakeCam ran for this same type on today's date.
        val isCanUse = DateUtil.isToday(Date(lastTime))
        if (isCanUse) {
            checkAndRequestPermission(pos, false)
        } else {
            var tryCount = SharedPreUtils.getInstance().getParam("tryCount", 0) as Int
            // A stored count below 1 means the trial is still unused, and isTry passes that to the
            // dialog. Example: a stored 0 gives isTry true; tapping tryIt stores 1, so every later
            // dialog gets false.
            val isTry = tryCount < 1
            wmUseSpecialEffectDialog = TTUseSpecialEffectDialog(requireActivity(), pos, true, isTry)
            wmUseSpecialEffectDialog!!.setOnSelectButtonListener(object : TTUseSpecialEffectDialog.OnSelectQuitListener {
                override fun sure() {
                    // Confirming passes isShowVideo true, while the trial path below passes false.
                    checkAndRequestPermission(pos, true)
                }

                override fun tryIt() {
                    tryCount++
                    SharedPreUtils.getInstance().setParam("tryCount", tryCount)
                    checkAndRequestPermission(pos, false)
                }
            })
            wmUseSpecialEffectDialog!!.show()
        }
    }
}
