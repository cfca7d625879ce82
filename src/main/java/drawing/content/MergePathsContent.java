/*
 * Builds one merged path for a drawing layer from a shape group, taking the group's path from a
 * PathAnimation registered on the layer and merging it with the simultaneous trim paths given to a
 * PathMerger. getPath caches its result until the animation or a trim path reports a change, which
 * clears the cache and asks the drawable to redraw.
 */
package drawing.content;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import keyframe.KeyframeAnimation;
import keyframe.PathAnimation;
import layer.BaseLayer;
import model.MergePathsData;
import model.TrimPathData;
import render.AnimatedDrawable;

public final class MergePathsContent implements PathContent, KeyframeAnimation.Listener {
    public final boolean hidden;
    public final Path path = new Path();
    public final AnimatedDrawable callback;
    public final PathMerger mergePaths = new PathMerger();
    public final PathAnimation pathGroup;

    /**
     * True means path already holds the current result and getPath returns it as is;
     * onValueChanged sets it back to false.
     */
    public boolean pathDirty;

    public MergePathsContent(AnimatedDrawable drawable, BaseLayer layer, MergePathsData mergePaths) {
        // Dereferences the data first, so a null argument throws NullPointerException before any
        // field is set.
        mergePaths.getClass();

        hidden = mergePaths.hidden;
        callback = drawable;

        pathGroup = new PathAnimation((List) mergePaths.shapeGroup.items);
        layer.addAnimation(pathGroup);
        pathGroup.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // Clearing the flag makes the next getPath rebuild the path, and invalidateSelf requests a
        // redraw that will call it.
        pathDirty = false;
        callback.invalidateSelf();
    }

    @Override
    public void setContents(List<DrawingContent> contentsBefore, List<DrawingContent> contentsAfter) {
        List<PathModifierContent> pathModifierContents = null;
        for (int i = 0; i < contentsBefore.size(); i++) {
            DrawingContent content = contentsBefore.get(i);
            // Only simultaneous trim paths are merged and subscribed to; trim paths in other modes
            // are checked against the next branch like any other content.
            if (content instanceof TrimPathContent &&
                    ((TrimPathContent) content).type == TrimPathData.Type.SIMULTANEOUSLY) {
                TrimPathContent trimPath = (TrimPathContent) content;
                ((List) mergePaths.paths).add(trimPath);
                trimPath.addListener(this);
            } else if (content instanceof PathModifierContent) {
                if (pathModifierContents == null) {
                    pathModifierContents = new ArrayList<>();
                }
                pathModifierContents.add((PathModifierContent) content);
            }
        }
        // Stays null when no modifier was found, and each call replaces the list rather than
        // adding to it.
        pathGroup.pathModifiers = pathModifierContents;
    }

    @Override
    public Path getPath() {
        if (pathDirty) {
            return path;
        }
        path.reset();
        // A hidden shape yields an empty path marked current, so later calls return it without
        // asking the animation.
        if (hidden) {
            pathDirty = true;
            return path;
        }

        Path pathToMerge = (Path) pathGroup.getValue();

        // A null animation value returns the cleared path without marking it current, so the next
        // call tries again.
        if (pathToMerge == null) {
            return path;
        }

        path.set(pathToMerge);
        // The fill rule is set on the copied group path before the merger runs on it.
        path.setFillType(Path.FillType.EVEN_ODD);
        mergePaths.mergePaths(path);
        pathDirty = true;
        return path;
    }
}
