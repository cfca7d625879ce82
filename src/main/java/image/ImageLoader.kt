/*
 * Loads a picture from a URL into an ImageView through Glide, cropping it according to its Type.
 * Glide's request is bound to the context given here.
 */
package image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads the app's pictures (posters, channel avatars) from their URLs into image views, through
 * Glide, which caches them and cancels a view's earlier load when the view is reused.
 */
class ImageLoader(private val context: Context) {

    /** What a picture is: an avatar is cut to a circle, the others fill their view. */
    enum class Type {
        AVATAR,
        BACKDROP,
        THUMBNAIL,
        THUMBNAIL_LARGE
    }

    /** Shows the picture at url in view; a null or empty url clears the view. */
    fun load(type: Type, url: String?, view: ImageView) {
        // An empty URL is passed to Glide as null, so it is handled like a missing one.
        val request = Glide.with(context).load(url?.takeIf { it.isNotEmpty() })
        // Only AVATAR gets a circle crop. BACKDROP and both thumbnail types, and any Type added
        // later, take the centre-crop branch.
        when (type) {
            Type.AVATAR -> request.circleCrop()
            else -> request.centerCrop()
        }.into(view)
    }
}
