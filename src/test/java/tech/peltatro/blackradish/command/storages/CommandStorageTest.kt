/*
 * Checks that CommandStorage keeps a result and a timeout for the calling thread only, and that
 * reset returns them to null and to the configured default.
 */
package tech.peltatro.blackradish.command.storages

import java.util.concurrent.CompletableFuture.supplyAsync
import kotlin.test.*
import tech.peltatro.blackradish.command.data.CommandResult
import tech.peltatro.blackradish.core.storages.ConfigurationStorage

class CommandStorageTest {
    @Test
    fun resultIsKeptPerThreadUntilReset() {
        val result = CommandResult()
        CommandStorage.set(result)
        // supplyAsync reads on a pool thread, which is expected not to see this thread's result.
        assertNull(supplyAsync { CommandStorage.get() }.get())
        assertEquals(result, CommandStorage.get())
        CommandStorage.reset()
        assertNull(CommandStorage.get())
    }

    @Test
    fun timeoutIsKeptPerThreadAndResetToConfiguredDefault() {
        CommandStorage.setTimeout(5)
        assertEquals(30, supplyAsync { CommandStorage.getTimeout() }.get())
        assertEquals(5, CommandStorage.getTimeout())
        CommandStorage.reset()
        assertEquals(30, CommandStorage.getTimeout())
        // An unset system property falls back to the given default.
        assertEquals(60L, ConfigurationStorage.get("unset.key", 60L))
    }
}
