/*
 * Logs an update download's error message at debug level when invoked.
 */
package app.spotify

import app.logging.Logger

// 对于下载失败，实现为接受字符串错误信息的回调，返回 Unit 表示无返回值
 object DownloadErrorLogger : (String) -> Unit{
    override fun invoke(msg: String) {
        Logger.d("Update download err $msg")
    }
}
