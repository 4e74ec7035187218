/*
 * Starts one thread per argument and joins them all; each thread sets, prints, resets and reprints
 * its CommandStorage values.
 */
import kotlin.concurrent.thread
import tech.peltatro.blackradish.command.data.CommandResult
import tech.peltatro.blackradish.command.storages.CommandStorage

/**
 * One thread for each argument, a timeout in seconds
 */
fun main(args: Array<String>) {
    args.map { seconds ->
        thread {
            val result = CommandResult()
            CommandStorage.set(result)
            CommandStorage.setTimeout(seconds.toLong())
            // The === check prints true only when this thread reads back its own result while the
            // other threads run.
            println("$seconds: ${CommandStorage.getTimeout()} ${CommandStorage.get() === result}")
            CommandStorage.reset()
            println("$seconds reset: ${CommandStorage.getTimeout()} ${CommandStorage.get()}")
        }
    }.forEach { it.join() }
}
