package app.config

import fe.a_2

/**
 * Keeps the full generic map-of-lists type at runtime so it can be used for deserialization.
 */
class MapListTypeToken : a_2<Map<String, List<Map<String, String>>>>()
