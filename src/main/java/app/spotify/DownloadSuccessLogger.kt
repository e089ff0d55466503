/*
 * Parameterless callback that logs a successful update download at debug level.
 */
package app.spotify

import app.logging.Logger

// 对于下载成功，实现为无参回调，返回 Unit 表示无返回值
 object DownloadSuccessLogger : () -> Unit {
    override fun invoke() {
        Logger.d("Update download success")
    }
}
