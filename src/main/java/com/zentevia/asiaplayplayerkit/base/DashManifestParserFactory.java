package com.zentevia.asiaplayplayerkit.base;

import androidx.media3.exoplayer.dash.manifest.DashManifestParser;

/**
 * Lets callers supply their own DASH manifest parser; each call is expected to return a parser of
 * type DashManifestParser.
 */
public interface DashManifestParserFactory {
    DashManifestParser createDashManifestParser();
}
