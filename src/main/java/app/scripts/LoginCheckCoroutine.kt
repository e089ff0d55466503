package app.scripts

import kotlinx.coroutines.CompletableDeferred

/**
 * Whether a user is logged in to the service in the page: the page answers through
 * AndroidBridge.onLoginState (a logged-out page shows its log-in button). Checks made before the
 * answer share it.
 */
suspend fun SpotifySession.LoginCheckCoroutine(): Boolean {
    val deferred = loginDeferred?.takeIf { it.isActive }
        ?: CompletableDeferred<Boolean>().also { loginDeferred = it }
    evaluateJs(LOGIN_CHECK_JS)
    return deferred.await()
}

private const val LOGIN_CHECK_JS =
    """AndroidBridge.onLoginState(!document.querySelector('[data-testid="login-button"]'));"""
