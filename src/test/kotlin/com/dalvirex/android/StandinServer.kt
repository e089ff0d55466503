package com.dalvirex.android

import java.io.File
import java.io.IOException
import java.net.Socket
import java.net.URL

/**
 * Starts stubs/standin_server.py once for the test JVM (or uses one already running) and waits for
 * its ports: 443 (https) and 18080 (http). What it keeps is under [data].
 */
object StandinServer {
    lateinit var data: File

    @Synchronized
    fun start(): File {
        if (!(open(443) && open(18080))) {
            val dir = File("target/standin").absoluteFile
            val log = File(dir, "server.log")
            val process = ProcessBuilder("python3", "stubs/standin_server.py", "--dir", dir.path)
                .redirectErrorStream(true).redirectOutput(log).start()
            Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
            val end = System.currentTimeMillis() + 20_000
            while (!(open(443) && open(18080))) {
                check(process.isAlive && System.currentTimeMillis() < end) { "stand-in server: " + log.readText() }
                Thread.sleep(100)
            }
        }
        data = File(URL("http://127.0.0.1:18080/standin/dir").readText())
        return data
    }

    private fun open(port: Int) = try {
        Socket("127.0.0.1", port).close(); true
    } catch (e: IOException) {
        false
    }

    /** The lines of a kept file, waiting up to 10 s for them to pass [test]. */
    fun await(name: String, test: (List<String>) -> Boolean): List<String> {
        val file = File(data, name)
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            val lines = if (file.exists()) file.readLines() else emptyList()
            if (test(lines) || System.currentTimeMillis() > end) return lines
            Thread.sleep(100)
        }
    }
}
