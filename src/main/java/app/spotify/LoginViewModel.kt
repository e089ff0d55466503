package app.spotify

import account.ServerUrls
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.net.AppConfig
import app.net.HttpClient
import com.dalvirex.android.utils.HttpUtil
import com.dalvirex.android.viewModel.GetAccountInfoRequest
import com.dalvirex.android.viewModel.GetAccountInfoResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LoginViewModel(application: Application) : AndroidViewModel(application) {
    val guid = AppConfig.getUuid(application)
    val macAddress = AppConfig.getFakeMac(application)

    /**
     * One flow for the submitting state and the login results, so the collector sees them in turn.
     */
    val _loginResult = MutableStateFlow<Any?>(null)
    val loginResult: StateFlow<Any?> = _loginResult
    val loginLiveData = _loginResult

    fun context(): Context = getApplication()

    fun saveToken(token: String) {
        context().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("jwt_token", token).apply()
    }

    suspend fun fetchAccountInfo(jwtToken: String, platform: String, language: String): Result<GetAccountInfoResponse> =
        when (val result = HttpClient.postWithRetry(ServerUrls.getUrls(), "getAccountInfo", GetAccountInfoRequest(platform, language), jwtToken)) {
            is HttpUtil.Result.Success -> runCatching { HttpClient.gson.fromJson(result.data, GetAccountInfoResponse::class.java) }
            is HttpUtil.Result.Error -> Result.failure(result.exception)
        }
}
