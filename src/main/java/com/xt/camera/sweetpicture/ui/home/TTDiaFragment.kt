/*
 * Shows a DialogFragment with one message text and adds itself to a FragmentManager under a fixed
 * tag. show stores the message and cancel setting first, and onViewCreated reads the message later
 * when the view exists.
 */
package com.xt.camera.sweetpicture.ui.home

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.xt.camera.sweetpicture.R

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Single-message dialog. isShown records whether the last show succeeded, and show, dismiss and
 * onDismiss update it under DIALOG_LOCK.
 */
class TTDiaFragment : DialogFragment() {
    private val DIALOG_LOCK = Any()
    /**
     * Null until show is called; onViewCreated then falls back to a default string resource.
     */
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


    /**
     * cancelable defaults to false, so back and outside taps do not close the dialog unless the
     * caller passes true.
     */
    fun show(manager: FragmentManager,
             messageResId: Int, cancelable: Boolean = false) {
        this.messageResId = messageResId
        isCancelable = cancelable
        synchronized(DIALOG_LOCK) {
            val ft = manager.beginTransaction()
            // A removal is committed on every call, before the isShown check.
            ft.remove(this)
            ft.commit()
            // The add runs only when isShown is false, so a call while the dialog is already shown
            // does not add a second copy.
            if (!isShown) {
                try {
                    if (isAdded) {
                        dismiss()
                    }
                    if (!isAdded) {
                        val t = manager.beginTransaction()
                        t.add(
                                this,
                                "progressDialogFragment"
                        )
                        t.commit()
                        isShown = true
                    }
                } catch (e: Exception) {
                    // Any failure in dismissing or committing resets isShown and leaves show
                    // without adding the fragment.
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
                // The state-loss variant lets dismissal go ahead even after the host has saved its
                // state.
                super.dismissAllowingStateLoss()
                false
            } catch (e: Exception) {
                true
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Back, an outside tap or a removal closes the dialog without calling dismiss above.
        synchronized(DIALOG_LOCK) {
            isShown = false
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvMessage).setText(getString(messageResId ?: 2131689520))
    }
}
