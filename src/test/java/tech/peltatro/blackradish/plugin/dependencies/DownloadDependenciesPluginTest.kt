/*
 * A local HTTP server echoes each request path as the body; the plugin's task runs on a generated
 * build script, and only missing files should be downloaded.
 */
package tech.peltatro.blackradish.plugin.dependencies

import com.sun.net.httpserver.HttpServer
import downloadDependencies
import java.io.File
import java.net.InetSocketAddress
import kotlin.io.path.createTempDirectory
import kotlin.test.*

class DownloadDependenciesPluginTest {
    @Test
    fun buildScriptDeclaresFilesAndTaskDownloadsMissingOnes() {
        // Port 0 lets the system pick a free port, read back later through server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") {
            it.sendResponseHeaders(200, 0)
            // ${a}c makes the path /ac, which fails here after the headers are sent, so the test
            // expects the second run to fail.
            check(it.requestURI.path != "/ac")
            it.responseBody.use { out -> out.write(it.requestURI.path.toByteArray()) }
        }
        server.start()
        val dir = createTempDirectory().toFile()
        val a = "http://127.0.0.1:${server.address.port}/a"
        // b already exists, so the task must leave its old content in place.
        File(dir, "b").writeText("old")
        val script = File(dir, "build.gradle")
        script.writeText("apply plugin: ${DownloadDependenciesPlugin::class.java.name}\n" +
            "downloadDependencies {\ndependency '$a', 'a'\ndependency '$a', '$dir/b'\n}")
        val task = downloadDependencies(script)
        script.appendText("\ndownloadDependencies.dependency '${a}c', 'c'")
        assertFails { downloadDependencies(script) }
        server.stop(0)
        assertEquals("download", task.group)
        assertEquals("/a", File(dir, "a").readText())
        assertEquals("old", File(dir, "b").readText())
        assertFalse(File(dir, "c").exists())
    }
}
