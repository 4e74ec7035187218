package tech.peltatro.blackradish.plugin.dependencies

open class DownloadDependenciesExtension {
    var dependencies = listOf<Dependency>()

    fun dependency(url: String, destinationPath: String) {
        dependencies = dependencies + Dependency(url, destinationPath)
    }
}
