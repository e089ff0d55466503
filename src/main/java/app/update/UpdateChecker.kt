/*
 * Runs UpdateCheckTask's blocking request on the IO dispatcher so it can be awaited from any
 * coroutine; currentVersionCode defaults to 1.
 */
package app.update

import com.dalvirex.android.Updata.UpdateCheckResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UpdateChecker {
    suspend fun check(packageName: String, currentVersionCode: Int = 1): UpdateCheckResult {
        return withContext(Dispatchers.IO) {
            UpdateCheckTask(packageName, currentVersionCode).run()
        }
    }
}
