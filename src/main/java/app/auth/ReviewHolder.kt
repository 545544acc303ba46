package app.auth

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewInfo

/**
 * ReviewHolder: giữ instance dùng chung của ReviewInfo và ReviewManager
 */
object ReviewHolder {
    /**
     * Null until a review-flow request has succeeded; reviewManager must be assigned before first
     * read, or lateinit throws.
     */
    var reviewInfo: ReviewInfo? = null

    lateinit var reviewManager: ReviewManager
}
