package tech.peltatro.blackradish.plugin.dependencies

data class Dependency(val url: String, val destinationPath: String)
