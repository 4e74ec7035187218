package tech.peltatro.blackradish.plugin.dependencies

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlin.io.path.createTempDirectory
import kotlin.test.Test
import kotlin.test.assertEquals
import org.gradle.testfixtures.ProjectBuilder

class DownloadDependenciesPluginTest {
    @Test
    fun buildScriptDeclaresFilesAndTaskDownloadsMissingOnes() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") {
            it.sendResponseHeaders(200, 0)
            it.responseBody.use { out -> out.write(it.requestURI.path.toByteArray()) }
        }
        server.start()
        val dir = createTempDirectory().toFile()
        val a = "http://127.0.0.1:${server.address.port}/a"
        File(dir, "b").writeText("old")
        File(dir, "build.gradle").writeText("apply plugin: ${DownloadDependenciesPlugin::class.java.name}\n" +
            "downloadDependencies {\ndependency '$a', '$dir/a'\ndependency '$a', '$dir/b'\n}")
        val project = ProjectBuilder.builder().withProjectDir(dir).build()
        project.apply(mapOf("from" to File(dir, "build.gradle")))
        val task = project.tasks.getByName("downloadDependencies")
        assertEquals("download", task.group)
        task.actions.forEach { it.execute(task) }
        server.stop(0)
        assertEquals("/a", File(dir, "a").readText())
        assertEquals("old", File(dir, "b").readText())
    }
}
