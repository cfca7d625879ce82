package com.zentevia.asiaplayplayerkit.player.watchlogv3;

import typeinfo.TypeNameProvider;

public final class WatchLogHelper2 {
    /**
     * Appends the provider's name for the class, then returns the builder's entire contents, not
     * only the appended part.
     */
    public static String appendTypeName(TypeNameProvider provider, Class<?> cls, StringBuilder sb) {
        sb.append(provider.getName(cls));
        return sb.toString();
    }

    // Adds a boolean's hash to the running hash, then multiplies for the next field.
    public static int hashStep(boolean value, int hash, int multiplier) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }
}
