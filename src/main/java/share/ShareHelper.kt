/*
 * Wraps a text intent in a chooser and starts it from whatever context is given.
 */
package share

import android.content.Context
import android.content.Intent

/** Opens the system share sheet for a link, with the title as its subject. */
object ShareHelper {
    @JvmStatic
    fun share(context: Context, title: String?, deepLink: String) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title.orEmpty())
            .putExtra(Intent.EXTRA_TEXT, deepLink)
        // The chooser's title is the raw title, which may be null, whereas the subject above was
        // made non-null with orEmpty.
        val chooser = Intent.createChooser(send, title)
        // A non-Activity context, such as the application context, has no task to start in, so the
        // chooser needs NEW_TASK.
        if (context !is android.app.Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }
}
