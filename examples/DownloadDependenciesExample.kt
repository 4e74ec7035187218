import java.io.File
import kotlin.system.exitProcess
import org.gradle.api.Task
import org.gradle.testfixtures.ProjectBuilder

/**
 * Applies the build script and runs its task downloadDependencies
 */
fun downloadDependencies(script: File): Task {
    val project = ProjectBuilder.builder().withProjectDir(script.parentFile).build()
    project.apply(mapOf("from" to script))
    val task = project.tasks.getByName("downloadDependencies")
    task.actions.forEach { it.execute(task) }
    return task
}

/**
 * Runs the build script given as argument
 */
fun main(args: Array<String>) {
    runCatching { downloadDependencies(File(args[0]).absoluteFile) }.onFailure { it.printStackTrace(); exitProcess(1) }
    exitProcess(0)
}
