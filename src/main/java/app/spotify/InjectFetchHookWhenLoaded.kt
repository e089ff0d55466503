package app.spotify

import app.scripts.injectFetchHook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun injectFetchHookWhenLoaded(
    info: MainViewModel,
    url: String
) = with(info) {
    awaitPageLoaded()
    with(webOperator) {
        withContext(Dispatchers.Main) {
            injectFetchHook()
        }
    }
}
