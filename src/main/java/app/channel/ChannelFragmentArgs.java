/*
 * Carries the channel screen's two navigation arguments, a handle and a title, which fromBundle
 * reads from a Bundle. fromBundle throws unless both keys are present. equals, hashCode and
 * toString cover both fields and treat null values as ordinary values.
 */
package app.channel;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

public final class ChannelFragmentArgs implements NavArgs {

    public final String handle;
    public final String title;

    public ChannelFragmentArgs(String handle, String title) {
        this.handle = handle;
        this.title = title;
    }

    /**
     * Sets this class's loader on the bundle before reading so its contents can be unmarshalled.
     * containsKey separates an absent key, which throws IllegalArgumentException, from a key
     * stored with a null value, which passes through as null.
     */
    public static final ChannelFragmentArgs fromBundle(Bundle bundle) {
        String string;
        String string2;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(ChannelFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("handle")) {
            string = bundle.getString("handle");
        } else {
            throw new IllegalArgumentException("Required argument \"handle\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("title")) {
            string2 = bundle.getString("title");
        } else {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        return new ChannelFragmentArgs(string, string2);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelFragmentArgs)) {
            return false;
        }
        ChannelFragmentArgs channelFragmentArgs = (ChannelFragmentArgs) obj;
        // areEqual is null-safe, so two null handles count as equal.
        if (!Intrinsics.areEqual(this.handle, channelFragmentArgs.handle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, channelFragmentArgs.title)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the two string hashes as handle*31 + title, using 0 for a null field; for a null
     * handle and title "x" the result is 0*31 + 120 = 120.
     */
    public final int hashCode() {
        int i;
        String str = this.handle;
        int i2 = 0;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }
        int i3 = i * 31;
        String str2 = this.title;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return i3 + i2;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ChannelFragmentArgs(handle=");
        sb.append(this.handle);
        sb.append(", title=");
        return sb.append(this.title).append(")").toString();
    }
}
