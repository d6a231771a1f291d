package app.update

/**
 * One in-app update backend, as InAppUpdater picks it: the main screen checks for an update,
 * registers for install progress while it is shown and starts the update flow from the prompt.
 */
interface UpdateController {
    fun registerListener()
    fun unregisterListener()
    fun checkForUpdates()
    fun startUpdateFlow()
}
