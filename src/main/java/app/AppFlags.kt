package app

/**
 * A new process always starts this at false.
 */
object AppFlags {
    // Set when the splash progress has run its course; the last gate before the main screen.
    var splashFinished = false
}
