package tech.peltatro.blackradish.plugin.dependencies

import java.io.File
import java.io.FileOutputStream
import java.net.URL

import org.gradle.api.Plugin
import org.gradle.api.Project

class DownloadDependenciesPlugin : Plugin<Project> {
    override fun apply(project: Project) {
        val extension = project.extensions.create("downloadDependencies", DownloadDependenciesExtension::class.java)

        project.tasks.register("downloadDependencies") {
            it.group = "download"
            it.description = "Downloads the specified dependency JAR files."

            it.doLast {
                extension.dependencies.forEach { dependency ->
                    val destinationFile = project.file(dependency.destinationPath)

                    if (!destinationFile.exists()) {
                        println("Downloading ${destinationFile.name}...")
                        val partFile = File("$destinationFile.part")

                        URL(dependency.url).openStream().use { inputStream ->
                            FileOutputStream(partFile).use { outputStream ->
                                inputStream.copyTo(outputStream)
                            }
                        }
                        partFile.renameTo(destinationFile)
                    } else {
                        println("${destinationFile.name} already exists, skipping download.")
                    }
                }
            }
        }
    }
}
