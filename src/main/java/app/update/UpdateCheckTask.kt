/*
 * Fetches the app's update config over HTTP in a blocking call and turns it into an
 * UpdateCheckResult, so it must run off the main thread. The JSON body must hold versionCode,
 * jsCode and versionName. An update is reported only when versionCode is greater than the current
 * one.
 */
package app.update

import com.dalvirex.android.Updata.UpdateCheckResult
import app.net.AppConfig
import app.net.HttpClient
import app.logging.Logger
import java.io.IOException
import okhttp3.Request
import org.json.JSONObject

class UpdateCheckTask(private val packageName: String, private val currentVersionCode: Int) {
    fun run(): UpdateCheckResult {
        return try {
            val configUrl = AppConfig.getConfigUrl(packageName)
            val request = Request.Builder()
                .url(configUrl)
                .build()
            val responses = HttpClient.client.newCall(request).execute()
            if (responses.isSuccessful) {
                // A missing body becomes an empty string, which JSONObject rejects with a
                // JSONException caught below.
                val responseBody = responses.body?.string()?.trim() ?: ""
                val obj = JSONObject(responseBody)
                val versionCode = obj.getInt("versionCode")
                val jsCode = obj.getInt("jsCode")
                val versionName = obj.getString("versionName")
                if (versionCode > currentVersionCode) {
                    UpdateCheckResult.UpdateAvailable(versionCode, jsCode, versionName)
                } else {
                    UpdateCheckResult.UpToDate
                }
            } else {
                responses.close()
                UpdateCheckResult.Failed("Response not successful")
            }
        } catch (err: IOException) {
            UpdateCheckResult.Failed("Network error")
        } catch (err: Exception) {
            Logger.e("error $err")
            UpdateCheckResult.Failed(err.localizedMessage ?: "Unknown error")
        }
    }
}
