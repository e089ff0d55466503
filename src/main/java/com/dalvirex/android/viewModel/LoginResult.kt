/*
 * Models a login outcome as a sealed type: nested Success carries a LicenseInfo and nested Error
 * carries a message string.
 */
package com.dalvirex.android.viewModel

import androidx.annotation.Keep

@Keep
sealed class LoginResult {
    @Keep
    data class Success(val licenseInfo: LicenseInfo): LoginResult() {
        /**
         * Prints the nested license through LicenseInfo's generated toString.
         */
        override fun toString(): String {
            return "Success(licenseInfo=$licenseInfo)"
        }
    }

    @Keep
    data class Error(val message: String): LoginResult() {
        override fun toString(): String {
            return "Error(message=$message)"
        }
    }
}
