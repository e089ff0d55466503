/*
 * Handles login flow emissions for a LoginActivity, with one dialog slot shared through dialogRef.
 * A LoginState emission shows a progress dialog and stores it in that slot. A later
 * LoginResult.Success or Error dismisses whatever dialog the slot holds, so the progress dialog
 * must be emitted before the result if it is to close. Success rebuilds the license from its text
 * form, records a registerType in the "app_settings" preferences, and then either moves on to
 * LogoutActivity or shows a message. Error turns the message text into a localized error dialog.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import app.core.LanguageManager
import app.core.LayoutIds
import app.core.StringRes
import app.core.ViewIds
import app.spotify.LoginState
import com.dalvirex.android.ui.LoginActivity
import com.dalvirex.android.ui.LogoutActivity
import com.dalvirex.android.viewModel.LicenseInfo
import com.dalvirex.android.viewModel.LoginResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.logging.Logger

class LoginResultCollector(
    private val activity: LoginActivity,
    private val dialogRef: Ref.ObjectRef<Dialog?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Preferences are fetched once per emission; each branch writes registerType, and
        // sometimes expire_date, through separate apply calls.
        val prefs = activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        when (value) {
            is LoginResult.Success -> {
                dialogRef.element?.dismiss()
                Logger.i("Success： " + value.licenseInfo)
                val licenseStr = value.licenseInfo.toString()
                // The license is recovered by matching its toString text, so the field names and
                // their order must match exactly; each lazy group ends at the next literal ",
                // name=" text, and a text that does not match leaves licenseInfo null.
                val regex = """LicenseInfo\(app_id=(.*?), pcode=(.*?), is_valid=(.*?), expire_date=(.*?), product_name=(.*?), product_logo=(.*?), app_buy=(.*?), web_buy=(.*?)\)""".toRegex()
                val matchResult = regex.find(licenseStr)

                val licenseInfo = matchResult?.let {
                        val (appId, pcode, isValid, expireDate, productName, productLogo, appBuy, webBuy) = it.destructured
                        // toBoolean gives true only for "true" in any letter case, so any other
                        // is_valid text takes the expired branch.
                        LicenseInfo(
                            app_id = appId.trim(),
                            pcode = pcode.trim(),
                            is_valid = isValid.trim().toBoolean(),
                            expire_date = expireDate.trim(),
                            product_name =  productName.trim(),
                            product_logo = productLogo.trim(),
                            app_buy = appBuy.trim(),
                            web_buy = webBuy.trim()
                        )
                    }
                // Three outcomes: no match stores Free and shows the code error; an invalid
                // license stores Expired and its expiry and shows the expiry message with the
                // extra flag set; a valid one stores Pro and its expiry, then opens
                // LogoutActivity.
                if(licenseInfo == null){
                    prefs.edit().putString("registerType", "Free").apply()
                    activity.showLoginDialog(activity.getLocaleContext().getString(StringRes.login_failed_code_error))
                }else if (!licenseInfo.is_valid) {
                    activity.showLoginDialog(activity.getLocaleContext().getString(StringRes.license_has_expired), true)
                    prefs.edit().putString("expire_date", licenseInfo.expire_date).apply()
                    prefs.edit().putString("registerType", "Expired").apply()
                } else {
                    prefs.edit().putString("registerType", "Pro").apply()
                    prefs.edit().putString("expire_date", licenseInfo.expire_date).apply()
                    activity.startActivity(Intent(activity, LogoutActivity::class.java))
                    // Finishing after the start removes the login screen, so back does not return
                    // to it.
                    activity.finish()
                }
            }
            is LoginState -> {
                val savedLang = LanguageManager.getSavedLanguage(activity)
                // Dialog texts come from a context set to the saved language rather than the
                // activity's current resources.
                val localizedContext = LanguageManager.setAppLanguage(activity, savedLang)
                val dialog = android.app.Dialog(activity).apply {
                    setContentView(LayoutIds.dialog_progress)
                    window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
                    window?.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                dialog.findViewById<android.widget.TextView>(ViewIds.logining).text = localizedContext.getString(StringRes.logining)
                dialog.findViewById<android.widget.TextView>(ViewIds.logining_wait).text = localizedContext.getString(StringRes.logining_wait)
                val progressBar = dialog.findViewById<android.widget.ProgressBar>(ViewIds.loginProcess)
                progressBar.max = 100
                progressBar.progress = 0
                dialog.show()
                // The animation runs in its own Main-dispatcher scope, separate from the
                // collecting coroutine, so emit returns without waiting for it.
                kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch {
                    ProgressAnimator(100, progressBar).run()
                }
                // Stored after show so a later Success or Error emission can dismiss it; a second
                // LoginState replaces the stored reference.
                dialogRef.element = dialog
            }
            is LoginResult.Error -> {
                Logger.e("LoginResult Error： " + value.message)
                dialogRef.element?.dismiss()
                // Checks run in order: "Net error" (case-sensitive) or "connection" in any case
                // gives the network message; the license-limit text also resets registerType to
                // Free; any other text gives the code-error message.
                val errorMessage = when {
                    value.message.toString().contains("Net error") -> {
                        activity.getLocaleContext().getString(StringRes.login_failed_net_error)
                    }
                    value.message.toString().lowercase().contains("connection") -> {
                        activity.getLocaleContext().getString(StringRes.login_failed_net_error)
                    }
                    value.message.toString().contains("license has maximum number.") -> {
                        prefs.edit().putString("registerType", "Free").apply()
                        activity.getLocaleContext().getString(StringRes.license_has_maximum_number)
                    }
                    else -> {
                        activity.getLocaleContext().getString(StringRes.login_failed_code_error)
                    }
                }
                activity.showLoginDialog(errorMessage)
            }

        }
    }
}
