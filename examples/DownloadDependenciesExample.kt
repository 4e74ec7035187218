import java.io.File
import kotlin.system.exitProcess
import org.gradle.testfixtures.ProjectBuilder

/**
 * Applies the build script given and runs the task downloadDependencies, as Gradle does
 */
fun main(args: Array<String>) {
    val script = File(args[0]).absoluteFile
    val project = ProjectBuilder.builder().withProjectDir(script.parentFile).build()
    project.apply(mapOf("from" to script))
    val task = project.tasks.getByName("downloadDependencies")
    task.actions.forEach { it.execute(task) }
    exitProcess(0)
}
