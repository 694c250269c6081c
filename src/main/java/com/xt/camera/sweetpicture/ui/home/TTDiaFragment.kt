package com.xt.camera.sweetpicture.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.xt.camera.sweetpicture.R

import u7c72u8836u9c45u77e1.u8836u7229u7ac8u7cf4u9b1au7c72u9b1a.u8836u9c45u9f15.u8836u9c45u9f15
import u7c72u8836u9c45u77e1.u8836u7229u7ac8u7cf4u9b1au7c72u9b1a.u8836u9c45u9f15.u8c9cu9b1au9dd9_2
import u7c72u8836u9c45u77e1.u8836u7229u7ac8u7cf4u9b1au7c72u9b1a.u8836u9c45u9f15.u9b1au9b1au9dd9u8c9cu7c72

/**
 * Single-message dialog. isShown records whether the last show succeeded, and show and dismiss
 * update it under DIALOG_LOCK.
 */
class TTDiaFragment : u9b1au9b1au9dd9u8c9cu7c72() {
    private val DIALOG_LOCK = Any()
    private var messageResId: Int? = null
    private var isShown = false

    companion object {
        fun newInstance(): TTDiaFragment {
            return TTDiaFragment()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(2131427494, container, false)
    }


    fun show(manager: u8c9cu9b1au9dd9_2,
             messageResId: Int, cancelable: Boolean = false) {
        this.messageResId = messageResId
        // Stored before the fragment is added, because onViewCreated reads it to fill the message.
        isCancelable = cancelable
        synchronized(DIALOG_LOCK) {
            val ft = u8836u9c45u9f15(manager)
            ft.鬚颱(this)
            ft.籲蠶鱅矡()
            // A repeat call while isShown is true does nothing beyond the first transaction.
            if (!isShown) {
                try {
                    if (isAdded) {
                        // If still attached, this is dismissed first so the add below starts from
                        // a detached fragment.
                        dismiss()
                    }
                    if (!isAdded) {
                        val t = u8836u9c45u9f15(manager)
                        t.龘鱅籲糴貜鱅(
                                0,
                                this,
                                "progressDialogFragment",
                                1
                        )
                        t.籲蠶鱅矡()
                        isShown = true
                    }
                } catch (e: Exception) {
                    isShown = false
                    return
                }
            }
        }
    }

    override fun dismiss() {
        synchronized(DIALOG_LOCK) {
            // Stays marked as shown when dismissing fails
            isShown = try {
                super.dismissAllowingStateLoss()
                false
            } catch (e: Exception) {
                true
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a messageResId the fixed default string is shown.
        view.findViewById<TextView>(R.id.tvMessage).setText(getString(messageResId ?: 2131689520))
    }
}
