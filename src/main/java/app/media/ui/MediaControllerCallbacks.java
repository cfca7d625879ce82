/*
 * Callbacks for controller visibility changes, source list updates and track selection by track
 * type.
 */
package app.media.ui;

import java.util.List;

import com.zentevia.asiaplayplayerkit.exoplayer.TrackType;

public interface MediaControllerCallbacks {
    void onVisibilityChanged(boolean visible);

    void onSourcesChanged(List<String> list);

    void onTrackSelected(TrackType track);
}
