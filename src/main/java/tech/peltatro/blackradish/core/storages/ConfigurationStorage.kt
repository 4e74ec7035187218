package tech.peltatro.blackradish.core.storages

/**
 * Configuration storage, read from the system properties
 */
class ConfigurationStorage {
    companion object {
        /**
         * Get the value of key as the type of default, or default when unset
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> get(key: String, default: T): T {
            val value = System.getProperty(key) ?: return default
            return (if (default is Long) value.toLong() else value) as T
        }
    }
}
