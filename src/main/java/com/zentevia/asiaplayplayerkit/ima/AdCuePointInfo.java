/*
 * Keeps its own copy of the cue points, so later changes to the caller's list are not seen, and
 * answers whether a post-roll is among them.
 */
package com.zentevia.asiaplayplayerkit.ima;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad breaks of an ad tag as IMA gives them: cue points in seconds of content time, 0 for a
 * pre-roll and -1 for a post-roll.
 */
public class AdCuePointInfo {
    private static final float POST_ROLL_CUE_POINT = -1f;

    public final List<Float> cuePoints;

    public AdCuePointInfo() {
        this.cuePoints = new ArrayList<>();
    }

    public AdCuePointInfo(List<Float> cuePoints) {
        this.cuePoints = new ArrayList<>(cuePoints);
    }

    public boolean hasPostRollAdBreak() {
        for (Float cuePoint : cuePoints) {
            // The null check comes first because unboxing a null Float would throw; only an entry
            // of exactly -1.0 then counts.
            if (cuePoint != null && cuePoint == POST_ROLL_CUE_POINT) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "AdCuePointInfo{" + "cuePoints=" + cuePoints + '}';
    }
}
