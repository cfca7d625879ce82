/*
 * Holds the start, end and offset animations of a trim path on a layer and relays any change in
 * them to its registered listeners, such as a merged path that caches its result. It draws nothing
 * itself.
 */
package drawing.content;

import java.util.ArrayList;
import java.util.List;

import keyframe.FloatKeyframeAnimation;
import keyframe.KeyframeAnimation;
import layer.BaseLayer;
import model.TrimPathData;

public final class TrimPathContent implements DrawingContent, KeyframeAnimation.Listener {
    /**
     * Listeners are notified in order of registration, and one added twice is notified twice.
     */
    public final ArrayList<KeyframeAnimation.Listener> listeners = new ArrayList<>();
    public final boolean hidden;
    public final TrimPathData.Type type;
    public final FloatKeyframeAnimation start;
    public final FloatKeyframeAnimation end;
    public final FloatKeyframeAnimation offset;

    public TrimPathContent(BaseLayer layer, TrimPathData trimPath) {
        // Dereferences the trim data first, so null fails with NullPointerException.
        trimPath.getClass();

        this.hidden = trimPath.hidden;
        this.type = trimPath.type;
        this.start = (FloatKeyframeAnimation) trimPath.start.createAnimation();
        this.end = (FloatKeyframeAnimation) trimPath.end.createAnimation();
        this.offset = (FloatKeyframeAnimation) trimPath.offset.createAnimation();

        // Each of the three animations is registered on the layer and listened to, so a change in
        // any of them fires onValueChanged.
        layer.addAnimation(start);
        layer.addAnimation(end);
        layer.addAnimation(offset);

        start.addUpdateListener(this);
        end.addUpdateListener(this);
        offset.addUpdateListener(this);
    }

    public void addListener(KeyframeAnimation.Listener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void onValueChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public void setContents(List<DrawingContent> contentsBefore, List<DrawingContent> contentsAfter) {}
}
