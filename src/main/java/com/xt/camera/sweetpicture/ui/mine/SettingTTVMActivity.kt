/*
 * Subclasses TTPlainActivity with an empty body, so it inherits all behaviour unchanged.
 */
package com.xt.camera.sweetpicture.ui.mine

import com.xt.camera.sweetpicture.ui.base.TTPlainActivity

class SettingTTVMActivity : TTPlainActivity()
