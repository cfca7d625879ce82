/*
 * Static helpers for the IMA path: debug logging under the CP_IMA tag, the locale tag that sets
 * IMA's UI language, and turning cue points into media3 ad group times.
 */
package com.zentevia.asiaplayplayerkit.ima;

import androidx.media3.common.C;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Helpers for the IMA ad path.
 */
public class IMAUtils {
    private static final String TAG = "CP_IMA";

    public static void log(String message) {
        PlayerLogger.d(TAG, message);
    }

    /**
     * The language IMA shows its ad UI in: the locale's BCP 47 tag, for example "zh-TW".
     */
    public static String obtainCurrentLanguageTag(Locale locale) {
        return locale.toLanguageTag();
    }

    /**
     * Turns IMA cue points (seconds; -1 for a post-roll) into ad group times for an
     * AdPlaybackState: microseconds in ascending order, with a post-roll last as
     * C.TIME_END_OF_SOURCE. Null or empty cue points give no ad groups.
     */
    public static long[] getAdGroupTimesUsForCuePoints(List<Float> cuePoints) {
        if (cuePoints == null) {
            return new long[0];
        }
        List<Long> midAndPreRollTimesUs = new ArrayList<>();
        boolean hasPostRoll = false;
        for (Float cuePoint : cuePoints) {
            if (cuePoint == null) {
                continue;
            }
            // Only exactly -1 marks the post-roll, and several -1 entries still give one slot; any
            // other value, negatives included, is kept as a time.
            if (cuePoint == -1f) {
                hasPostRoll = true;
            } else {
                // For example, 30.5 s becomes 30,500,000 µs; rounding after widening to double
                // keeps the fractional seconds.
                midAndPreRollTimesUs.add(Math.round((double) cuePoint * C.MICROS_PER_SECOND));
            }
        }
        // AdPlaybackState needs its group times in ascending order; duplicates are kept.
        Collections.sort(midAndPreRollTimesUs);
        // For example, cue points [60, -1, 0] give [0, 60000000, C.TIME_END_OF_SOURCE]; the extra
        // slot exists only when a post-roll was seen.
        long[] adGroupTimesUs = new long[midAndPreRollTimesUs.size() + (hasPostRoll ? 1 : 0)];
        for (int i = 0; i < midAndPreRollTimesUs.size(); i++) {
            adGroupTimesUs[i] = midAndPreRollTimesUs.get(i);
        }
        if (hasPostRoll) {
            adGroupTimesUs[adGroupTimesUs.length - 1] = C.TIME_END_OF_SOURCE;
        }
        return adGroupTimesUs;
    }
}
