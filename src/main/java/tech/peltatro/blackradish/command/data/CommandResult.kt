package tech.peltatro.blackradish.command.data

/**
 * Command result
 */
class CommandResult
