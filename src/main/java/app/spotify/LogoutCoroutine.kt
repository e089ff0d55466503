/*
 * Posts a logout request with the token through HttpClient.postWithRetry on the IO dispatcher and
 * stores the outcome in the view model's _result.
 */
package app.spotify

import com.dalvirex.android.utils.HttpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun LogoutCoroutine(token: String, viewModel: LogoutViewModel) {
    val urls = listOf("https://api.primary.example/api","https://api.backup.example/api")
    val result = withContext(Dispatchers.IO) {
        app.net.HttpClient.postWithRetry(urls, "logout", Any(), token)

    }
    // Only a JSON reply with errorCode 0 succeeds; a missing field reads as -1 and fails. Any
    // other result type returns early and leaves _result unchanged.
    val outcome = when (result) {
        is HttpUtil.Result.Success -> try {
            val json = JSONObject(result.data)
            val errorCode = json.optInt("errorCode", -1)
            if (errorCode == 0) {
                Result.Companion.success(Unit)
            } else {
                Result.Companion.failure(Exception("登出失败：errorCode=$errorCode"))
            }
        } catch (e: Exception) {
            Result.Companion.failure(e)
        }
        is HttpUtil.Result.Error -> Result.Companion.failure(result.exception)
        else -> return
    }
    viewModel._result.value = outcome
}
