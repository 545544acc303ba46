package app.auth

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewInfo

/**
 * AuthHolder: giữ instance dùng chung của ReviewInfo và ReviewManager
 */
object AuthHolder {
    /**
     * Null until a review-flow request has succeeded; authApi must be assigned before first read,
     * or lateinit throws.
     */
    var reviewInfo: ReviewInfo? = null

    lateinit var authApi: ReviewManager
}
