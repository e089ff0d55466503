/*
 * Holds login credentials and device fields as one immutable value. Callers that omit ver and os
 * get ver=1 and os="android".
 */
package com.dalvirex.android.viewModel

import androidx.annotation.Keep

@Keep
data class LoginRequest(
    val registration_email: String,
    val registration_code: String,
    val guid: String,
    val uid: String,
    val ap: String,
    val apv: String,
    val patch: String,
    val ver: Int = 1,
    val os: String = "android"
) {
    /**
     * Lists every constructor property in declaration order, including registration_code and the
     * defaulted ver and os.
     */
    override fun toString(): String {
        return "LoginRequest(registration_email=$registration_email, registration_code=$registration_code, guid=$guid, uid=$uid, ap=$ap, apv=$apv, patch=$patch, ver=$ver, os=$os)"
    }
}
