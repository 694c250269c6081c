/*
 * Lets callers pass a nullable rating straight from parsed data; null shows zero stars.
 */
package com.xt.camera.sweetpicture.util

import android.widget.RatingBar

object RatingHelper {
    /** Shows rating on the bar; a missing rating shows as none. */
    fun setRating(rating: Float?, ratingBar: RatingBar) {
        ratingBar.rating = rating ?: 0f
    }
}
