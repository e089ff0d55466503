/*
 * Performs login as a suspend function. It builds a LoginRequest from the given email and code
 * plus device and app details, posts it with retries, and on success stores the returned token,
 * fetches account info and picks a license. Every path, including failed parsing and server
 * errors, ends by setting the view model's _loginResult to either Success or Error.
 */
package com.dalvirex.android.viewModel

import app.spotify.LoginViewModel
import account.ServerUrls
import android.content.Context
import com.dalvirex.android.utils.HttpUtil
import app.logging.Logger
import app.net.AppConfig
import app.net.HttpClient

suspend fun loginCoroutine(viewModel: LoginViewModel, registrationEmail: String, registrationCode: String) {
    val guid=viewModel.guid
    val macAddress=viewModel.macAddress
    val appId=viewModel.context().applicationContext.packageName
    val appVersionName=AppConfig.getVersionName(viewModel.context().applicationContext)
    // Arguments are positional: the email and code, then guid and macAddress, then package name
    // and version name, then fixed values.
    val loginRequest = LoginRequest(
        registrationEmail,
        registrationCode,
        guid,
        macAddress,
        appId,
        appVersionName,
        "1",
        1,
        "android"
    )
    Logger.i("loginRequest")
    // The request goes to the URL list from ServerUrls.getUrls() under the "login" path. The
    // result is either Success with a data body or Error with an exception.
    when (val result = HttpClient.postWithRetry(ServerUrls.getUrls(),"login",loginRequest)) {
        is HttpUtil.Result.Success -> {
            try {
                // An exception anywhere from here to the end of this branch, including a failed
                // cast of the account info response, is caught below and reported as a parse
                // error.
                val loginResponse: LoginResponse=HttpClient.gson.fromJson(result.data, LoginResponse::class.java)
                Logger.d("loginResponse");
                // The token is saved before account info is fetched, so it stays stored even when
                // the fetch or the license check fails.
                viewModel.saveToken(loginResponse.jwtToken)
                val infoResp=viewModel.fetchAccountInfo(jwtToken = loginResponse.jwtToken, platform = "android", language = "en")
                if(infoResp.isSuccess) {
                    val licenses=(infoResp.getOrNull() as GetAccountInfoResponse).licenses
                    val filteredList = licenses.filter { license ->
                        license.app_id == viewModel.context().applicationContext.packageName
                    }
                    // A license whose expire_date is exactly "1000-01-01" is taken first.
                    // Otherwise the greatest expire_date by plain string comparison is used. If no
                    // license matches the package, lic is null.
                    val lic=filteredList.find { it.expire_date == "1000-01-01" } ?: filteredList.maxByOrNull { it.expire_date }
                    viewModel._loginResult.value = if(lic!=null) {
                        // The email and code are written to "app_settings" only when a license was
                        // found.
                        val prefs = viewModel.context().applicationContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                        prefs.edit().putString("SPEmail",loginRequest.registration_email).apply()
                        prefs.edit().putString("SPCode", loginRequest.registration_code).apply()
                        LoginResult.Success(lic) }
                    else LoginResult.Error("No valid license found.")
                }
                // This only acts when the account info call failed, because a failed Result skips
                // the success block above.
                infoResp.exceptionOrNull()?.let { exception ->
                    viewModel._loginResult.value = LoginResult.Error("Login error: ${exception.message}")
                }
            } catch (e: Exception) {
                viewModel._loginResult.value = LoginResult.Error("Parse error: ${e.message}")
            }
        }
        is HttpUtil.Result.Error -> {
            // 处理不同类型的异常
            try {
                // 尝试解析错误信息中的JSON响应体
                val errorResponse = HttpClient.gson.fromJson(result.exception.message, ErrorResponse::class.java)

                // 根据错误代码进行定制化处理
                val errorMessage = when (errorResponse.errorCode) {
                    -2 -> "license has maximum number."
                    else -> "Login error: ${result.exception.message}"
                }
                // Only errorCode -2 gets its own message. Any other code falls back to the raw
                // exception message.
                viewModel._loginResult.value = LoginResult.Error(errorMessage)
            } catch (e: Exception) {
                // 解析失败时使用原始错误信息
                viewModel._loginResult.value = LoginResult.Error("Login error: ${result.exception.message}")
            }
        }
    }
}
