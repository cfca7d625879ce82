package ads.program;

import com.zentevia.asiaplayplayerkit.view.CPPlayerView;
import com.zentevia.calritia.media.FLPlayerUIController;
import functions.AdResultCallback;
import results.UnitResult;
import app.util.arrays.Intrinsics;
import util.Lambda;

/**
 * Attaches the player view to the owner's controller once layout is ready.
 */
public final class PlayerReadyCallback extends Lambda implements AdResultCallback {
    public final PortraitItemViewHolder owner;

    public PlayerReadyCallback(PortraitItemViewHolder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object p1) {
        // The argument must be a non-null CPPlayerView.
        Intrinsics.checkNotNullParameter((CPPlayerView) p1, "$this$runWhenLayoutReady");
        PortraitItemViewHolder owner = this.owner;
        FLPlayerUIController controller = owner.mediaPlayer;
        if (controller != null) {
            // Without a controller, nothing is attached.
            controller.attachPlayerView(owner.playerView);
        }

        return UnitResult.INSTANCE;
    }
}
