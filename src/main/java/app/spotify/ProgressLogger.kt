/*
 * Logs an update progress percentage at debug level when invoked.
 */
package app.spotify

import app.logging.Logger

// 打印更新进度
 object ProgressLogger : (Int) -> Unit {
    override fun invoke(percent: Int) {
        Logger.d("Update ：$percent%")
    }
}
