/*
 * Started with an int type extra; it shows only TTPlainActivity's title and back button.
 */
package com.xt.camera.sweetpicture.ui.camera

import com.xt.camera.sweetpicture.ui.base.TTPlainActivity

class SelectPictureTTVMActivity : TTPlainActivity()
