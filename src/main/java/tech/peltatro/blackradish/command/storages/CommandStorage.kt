/*
 * Keeps a command result and a timeout in seconds for each thread, so each thread reads only
 * values it set itself. The timeout starts at the configured default, which is read once, and
 * reset() restores both values.
 */
package tech.peltatro.blackradish.command.storages

import tech.peltatro.blackradish.command.data.CommandResult
import tech.peltatro.blackradish.core.interfaces.Logged
import tech.peltatro.blackradish.core.storages.ConfigurationStorage

/**
 * Command result storage
 */
class CommandStorage : Logged {
    companion object {
        /**
         * Default timeout
         */
        private val defaultTimeout: Long = ConfigurationStorage.get("module.command.timeout", 60)

        /**
         * Timeout in seconds
         */
        private val timeout = object : ThreadLocal<Long>() {
            // Runs on this thread's first read, so a thread that never called setTimeout gets
            // defaultTimeout.
            override fun initialValue(): Long {
                return defaultTimeout
            }
        }

        /**
         * Result
         */
        private val result: ThreadLocal<CommandResult> = ThreadLocal<CommandResult>()

        /**
         * Set result
         */
        fun set(commandResult: CommandResult) {
            result.set(commandResult)
        }

        /**
         * Set timeout
         */
        fun setTimeout(seconds: Long) {
            timeout.set(seconds)
        }

        /**
         * Get result
          */
        fun get(): CommandResult? {
            // Null until this thread calls set, and again after reset.
            return result.get()
        }

        /**
         * Get timeout
         */
        fun getTimeout(): Long {
            return timeout.get()
        }

        /**
         * Reset command parameters
         */
        fun reset() {
            timeout.set(defaultTimeout)
            // A later get() on this thread then returns null instead of the previous result.
            result.set(null)
        }
    }
}
