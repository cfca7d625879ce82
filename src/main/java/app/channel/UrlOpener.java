/*
 * Opens a tapped link by starting an ACTION_VIEW intent with the URL string parsed as a Uri. The
 * fragment must be attached for startActivity to work.
 */
package app.channel;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zentevia.calritia.fragment.channel.ChannelFragment;

public final class UrlOpener extends Lambda implements Function1 {
    public final ChannelFragment channelFragment;

    public UrlOpener(ChannelFragment channelFragment) {
        super(1);
        this.channelFragment = channelFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "url");
        // Uri.parse does not validate the string, and startActivity throws
        // ActivityNotFoundException when no installed app handles the URI.
        this.channelFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        return Unit.INSTANCE;
    }
}
