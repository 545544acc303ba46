package app.auth

import com.google.android.gms.internal.firebase_auth_api.x_2
import app.authhelper.AuthHelper

/**
 * AuthHolder: giữ instance dùng chung của AuthHelper và x_2
 */
object AuthHolder {
    /**
     * Both must be assigned before first read, or lateinit throws.
     */
    lateinit var helper: AuthHelper

    lateinit var authApi: x_2
}
