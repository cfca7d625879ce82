/*
 * Runnable that relaunches the app through the package's launch intent and then ends its own
 * process.
 */
package common

import android.content.Intent
import android.os.Process
import app.config.AppServiceLocator

/**
 * Restarts the app: starts its launcher activity in a new task and ends this process, so that
 * settings read once at start (the backend environment) are read again.
 */
class RestartAppRunnable : Runnable {
    override fun run() {
        val application = AppServiceLocator.application ?: return
        application.packageManager.getLaunchIntentForPackage(application.packageName)?.let { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            application.startActivity(intent)
        }
        // The kill runs even when no launch intent exists, ending the app without a relaunch.
        Process.killProcess(Process.myPid())
    }
}
