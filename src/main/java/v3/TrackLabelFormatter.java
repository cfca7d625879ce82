/*
 * Builds a readable name for a media track from its Format using localized string resources. The
 * track type comes from the sample MIME type or is inferred. Type 2 then gets role, resolution and
 * bitrate; type 1 gets language, channel layout and bitrate; other types get only the language
 * label. joinNonEmpty joins the parts, and an empty result becomes exo_track_unknown.
 */
package v3;

import android.content.res.Resources;
import android.text.TextUtils;

import com.zentevia.calritia.R;

import java.util.Locale;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import androidx.media3.ui.TrackNameProvider;

public final class TrackLabelFormatter implements TrackNameProvider {
    public final Resources resources;

    public TrackLabelFormatter(Resources resources) {
        // Throws NullPointerException at once on a null Resources rather than at first use.
        resources.getClass();
        this.resources = resources;
    }

    @Override // androidx.media3.ui.TrackNameProvider
    public final String getTrackName(Format format) {
        // In media3, 2 and 1 are the video and audio track types, and -1 means unknown.
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        int channelCount = format.channelCount;
        int height = format.height;
        int width = format.width;
        // When the type cannot be read directly, it is inferred from the codecs and dimensions. A
        // known width or height means type 2, and a channel count or sample rate means type 1. If none
        // of these is known, the type stays -1.
        if (trackType == -1) {
            String str = format.codecs;
            if (MimeTypes.getVideoMediaMimeType(str) == null) {
                if (MimeTypes.getAudioMediaMimeType(str) == null) {
                    if (width != -1 || height != -1) {
                        trackType = 2;
                    } else if (channelCount == -1 && format.sampleRate == -1) {
                        trackType = -1;
                    } else {
                        trackType = 1;
                    }
                } else {
                    trackType = 1;
                }
            } else {
                trackType = 2;
            }
        }
        String str2 = "";
        int bitrate = format.bitrate;
        String label;
        if (trackType == 2) {
            String roleLabel = getRoleLabel(format);
            // Resolution appears only when both width and height are known; for example, 1920 and
            // 1080 are formatted through exo_track_resolution.
            String resolution = width != -1 && height != -1
                    ? this.resources.getString(R.string.exo_track_resolution, Integer.valueOf(width), Integer.valueOf(height)) : "";
            // Bitrate is shown in megabits: 2500000 becomes 2.5f before formatting, and -1 omits
            // the part.
            String string = bitrate != -1 ? this.resources.getString(R.string.exo_track_bitrate, Float.valueOf(bitrate / 1000000.0f)) : str2;
            label = joinNonEmpty(roleLabel, resolution, string);
        } else if (trackType == 1) {
            String languageLabel = getLanguageLabel(format);
            String channelLabel;
            // Counts below 1, including -1, leave the channel part empty. 6 or 7 map to 5.1 and 8
            // to 7.1. Counts of 3 to 5, or above 8, get the generic surround string.
            if (channelCount != -1 && channelCount >= 1) {
                if (channelCount == 1) {
                    channelLabel = this.resources.getString(R.string.exo_track_mono);
                } else if (channelCount == 2) {
                    channelLabel = this.resources.getString(R.string.exo_track_stereo);
                } else if (channelCount == 6 || channelCount == 7) {
                    channelLabel = this.resources.getString(R.string.exo_track_surround_5_point_1);
                } else if (channelCount == 8) {
                    channelLabel = this.resources.getString(R.string.exo_track_surround_7_point_1);
                } else {
                    channelLabel = this.resources.getString(R.string.exo_track_surround);
                }
            } else {
                channelLabel = "";
            }
            String string2 = bitrate != -1 ? this.resources.getString(R.string.exo_track_bitrate, Float.valueOf(bitrate / 1000000.0f)) : str2;
            label = joinNonEmpty(languageLabel, channelLabel, string2);
        } else {
            // Types other than 1 and 2, including a type that stays -1, get only the language,
            // role or label text.
            label = getLanguageLabel(format);
        }
        return label.length() == 0 ? this.resources.getString(R.string.exo_track_unknown) : label;
    }

    public final String getLanguageLabel(Format format) {
        String[] strArr = new String[2];
        String str = format.language;
        boolean isEmpty = TextUtils.isEmpty(str);
        String str2 = "";
        String displayName;
        if (!isEmpty && !"und".equals(str)) {
            int sdkInt = Util.SDK_INT;
            // Below API 21 the whole code goes to the Locale constructor instead of being parsed
            // as a BCP 47 tag.
            Locale languageLocale = sdkInt >= 21 ? Locale.forLanguageTag(str) : new Locale(str);
            Locale locale;
            // From API 24 the display-category default locale is used, both for the name and for
            // the capitalization below.
            if (sdkInt >= 24) {
                locale = Locale.getDefault(Locale.Category.DISPLAY);
            } else {
                locale = Locale.getDefault();
            }
            displayName = languageLocale.getDisplayName(locale);
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Only the first code point is upper-cased, so a surrogate-pair first
                    // character stays whole; "français" becomes "Français". If the offset fails,
                    // the name is left as is.
                    int offsetByCodePoints = displayName.offsetByCodePoints(0, 1);
                    displayName = displayName.substring(0, offsetByCodePoints).toUpperCase(locale) + displayName.substring(offsetByCodePoints);
                } catch (IndexOutOfBoundsException unused) {
                }
            } else {
                displayName = "";
            }
        } else {
            displayName = "";
        }
        strArr[0] = displayName;
        strArr[1] = getRoleLabel(format);
        String joinNonEmpty2 = joinNonEmpty(strArr);
        // When neither language nor role gives text, the label is used as a last resort.
        if (TextUtils.isEmpty(joinNonEmpty2)) {
            String str3 = format.label;
            joinNonEmpty2 = !TextUtils.isEmpty(str3) ? str3 : str2;
        }
        return joinNonEmpty2;
    }

    public final String getRoleLabel(Format format) {
        String str;
        // Role bits are tested in the order 2, 4, 8, then either bit of 1088 (64 or 1024), each
        // adding its string; flags 6 yield alternate, then supplementary.
        if ((format.roleFlags & 2) != 0) {
            str = this.resources.getString(R.string.exo_track_role_alternate);
        } else {
            str = "";
        }
        int i = format.roleFlags;
        if ((i & 4) != 0) {
            str = joinNonEmpty(str, this.resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((i & 8) != 0) {
            str = joinNonEmpty(str, this.resources.getString(R.string.exo_track_role_commentary));
        }
        return (i & 1088) != 0 ? joinNonEmpty(str, this.resources.getString(R.string.exo_track_role_closed_captions)) : str;
    }

    /**
     * Skips empty parts and folds the rest left through exo_item_list, so ("A", "", "B") gives the
     * pattern applied to A and B. All-empty input returns "", and a null part throws
     * NullPointerException.
     */
    public final String joinNonEmpty(String... strArr) {
        String str = "";
        for (String str2 : strArr) {
            if (str2.length() > 0) {
                if (TextUtils.isEmpty(str)) {
                    str = str2;
                } else {
                    str = this.resources.getString(R.string.exo_item_list, str, str2);
                }
            }
        }
        return str;
    }
}
