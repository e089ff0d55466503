package com.dalvirex.android

import android.app.Application
import app.core.CrashHandler
import app.core.TraceMessageBuilder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.ServerSocket

/**
 * The app's start sends its traces to the trace server; a trace server that is down ends nothing; a crash
 * is logged and handed on.
 */
@RunWith(RobolectricTestRunner::class)
class TraceTest {
    companion object {
        private var before = 0

        @JvmStatic
        @BeforeClass
        fun server() {
            StandinServer.start()
            // The always-true test makes await return at once with whatever lines exist, so the
            // offset is 0 while the file does not exist yet.
            before = StandinServer.await("trace/events.jsonl") { true }.size
        }
    }

    @Test
    fun startEventsReachTraceServer() {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
        val events = StandinServer.await("trace/events.jsonl") { lines ->
            lines.drop(before).let { new -> new.any { "BOOTSTRAP" in it } && new.any { "APP_VERSION_INFO" in it } }
        }.drop(before)
        // The type is matched with escaped quotes because each event line holds its payload as a
        // JSON string inside the outer JSON.
        assertTrue(events.toString(), events.any { "\\\"type\\\":\\\"BOOTSTRAP\\\"" in it })
        assertTrue(events.toString(), events.any { "\\\"type\\\":\\\"APP_VERSION_INFO\\\"" in it })
        assertTrue(events.all { "\"appIdentifier\":\"com.dalvirex.android\"" in it })
        val configs = StandinServer.await("trace/getconfig.log") { true }
        assertTrue(configs.last().startsWith("reqType=getconfig&appIdentifier=com.dalvirex.android&"))
    }

    @Test
    @Config(application = Application::class)
    fun crashIsLoggedAndHandedOnToTheHandlerBefore() {
        val before = Thread.getDefaultUncaughtExceptionHandler()
        val seen = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> seen.add(e) }
        try {
            val boom = RuntimeException("boom")
            CrashHandler().uncaughtException(Thread.currentThread(), boom)
            assertEquals(listOf(boom), seen)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    @Test
    @Config(application = Application::class)
    fun traceToServerThatIsDownGivesFalse() {
        // Binding port 0 and closing the socket at once gives a port that was free a moment
        // before. The send to it is expected to fail, and sendTrace must report false rather than
        // throw.
        val port = ServerSocket(0).use { it.localPort }
        TraceMessageBuilder.serverUrl = "http://ul.tracker.example:$port"
        val context = RuntimeEnvironment.getApplication()
        assertEquals(false, runBlocking { TraceMessageBuilder.sendTrace(context, TraceMessageBuilder.buildQuitEvent(1)) })
    }
}
