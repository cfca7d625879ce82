package app.config

import fe.a_2

/**
 * Keeps the Pair<Int, String> type argument available at runtime, which a plain class literal
 * would lose.
 */
class PairTypeToken : a_2<Pair<Int, String>>()
