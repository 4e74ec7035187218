package tech.peltatro.blackradish.core.interfaces

/**
 * Marks a class that logs
 */
interface Logged
