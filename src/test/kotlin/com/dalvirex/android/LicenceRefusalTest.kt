/*
 * Runs the logout call against the local server, which refuses it, and checks that the view model
 * ends with a failure result. The server is started before each test so the call gets an answer.
 */
package com.dalvirex.android

import app.spotify.LogoutCoroutine
import app.spotify.LogoutViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The licence server's stand-in refuses logout; the login screen's refusal is LoginTest's. */
@RunWith(RobolectricTestRunner::class)
class LicenceRefusalTest {
    @Before
    fun server() {
        StandinServer.start()
    }

    @Test
    fun logoutIsRefused() {
        val viewModel = LogoutViewModel(RuntimeEnvironment.getApplication())
        // runBlocking waits for the whole call, so result is set by the time it is read.
        runBlocking { LogoutCoroutine("token", viewModel) }
        assertTrue(viewModel.result.value!!.isFailure)
    }
}
