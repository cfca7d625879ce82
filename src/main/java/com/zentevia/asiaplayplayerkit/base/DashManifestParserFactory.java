package com.zentevia.asiaplayplayerkit.base;

import b2.d_2;

/**
 * Lets callers supply their own DASH manifest parser; each call is expected to return a parser of
 * type d_2.
 */
public interface DashManifestParserFactory {
    d_2 createDashManifestParser();
}
