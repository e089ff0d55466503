/*
 * Holds a single jwtToken string, and toString prints it in full.
 */
package com.dalvirex.android.viewModel

import androidx.annotation.Keep

@Keep
data class LoginResponse(val jwtToken: String) {
    override fun toString(): String {
        return "LoginResponse(jwtToken=$jwtToken)"
    }
}
