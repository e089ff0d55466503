package com.dalvirex.android

import account.ServerUrls
import app.net.HttpClient
import app.spotify.LogoutCoroutine
import app.spotify.LogoutViewModel
import com.dalvirex.android.utils.HttpUtil
import com.dalvirex.android.viewModel.ErrorResponse
import com.dalvirex.android.viewModel.LoginRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The licence server's stand-in refuses login and logout, in the forms the app reads. */
@RunWith(RobolectricTestRunner::class)
class LicenceRefusalTest {
    @Before
    fun server() {
        StandinServer.start()
    }

    @Test
    fun loginIsRefused() {
        val email = "refused${System.nanoTime()}@example.com"
        val request = LoginRequest(email, "CODE-1", "guid-1", "02:00:00:00:00:01", "com.dalvirex.android", "1.0", "1")
        // as LoginCoroutine sends it
        val result = runBlocking { HttpClient.postWithRetry(ServerUrls.getUrls(), "login", request) }
        val body = (result as HttpUtil.Result.Error).exception.message
        assertNotEquals(-2, HttpClient.gson.fromJson(body, ErrorResponse::class.java).errorCode)
        val kept = StandinServer.await("vendor/requests.jsonl") { lines -> lines.any { email in it } }
        assertTrue(kept.any { "\"/api/login\"" in it && email in it })
    }

    @Test
    fun logoutIsRefused() {
        val viewModel = LogoutViewModel(RuntimeEnvironment.getApplication())
        runBlocking { LogoutCoroutine("token", viewModel) }
        assertTrue(viewModel.result.value!!.isFailure)
    }
}
