/*
 * Starts playback once the player view is ready: it requires a non-null player view argument, then
 * plays the holder's stored play request through the holder's media player.
 */
package ads.program;

import com.zentevia.asiaplayplayerkit.view.CPPlayerView;
import com.zentevia.calritia.media.FLPlayerUIController;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayerReadyCallback extends Lambda implements Function1 {
    public final PortraitItemViewHolder owner;

    public PlayerReadyCallback(PortraitItemViewHolder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object p1) {
        // The view is only checked for null, which throws with the given name. Playback itself
        // uses the holder's fields.
        Intrinsics.checkNotNullParameter((CPPlayerView) p1, "$this$runWhenLayoutReady");
        PortraitItemViewHolder owner = this.owner;
        FLPlayerUIController controller = owner.mediaPlayer;
        // With no media player attached, the call does nothing.
        if (controller != null) {
            controller.play(owner.playRequest);
        }

        return Unit.INSTANCE;
    }
}
