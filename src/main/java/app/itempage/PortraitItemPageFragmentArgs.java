/*
 * Holds the portrait item page's navigation arguments: a required resource id and an optional play
 * position. fromBundle checks and reads them from a Bundle, and equals, hashCode and toString all
 * cover both fields.
 */
package app.itempage;

import android.os.Bundle;

public final class PortraitItemPageFragmentArgs implements androidx.navigation.NavArgs {
    public final int playPosition;
    public final String resourceId;

    public PortraitItemPageFragmentArgs(String resourceId, int i) {
        this.resourceId = resourceId;
        this.playPosition = i;
    }

    public static final PortraitItemPageFragmentArgs fromBundle(Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
        // playPosition defaults to 0 when its key is absent from the bundle.
        int i = 0;
        bundle.setClassLoader(PortraitItemPageFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("resourceId")) {
            String string = bundle.getString("resourceId");
            // A key that is present but holds null is rejected separately from a missing key, and
            // each case throws its own IllegalArgumentException message.
            if (string != null) {
                if (bundle.containsKey("playPosition")) {
                    i = bundle.getInt("playPosition");
                }
                return new PortraitItemPageFragmentArgs(string, i);
            }
            throw new IllegalArgumentException("Argument \"resourceId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"resourceId\" is missing and does not have an android:defaultValue");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PortraitItemPageFragmentArgs)) {
            return false;
        }
        PortraitItemPageFragmentArgs portraitItemPageFragmentArgs = (PortraitItemPageFragmentArgs) obj;
        // Two instances are equal only when both the resource id and the play position match.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.resourceId, portraitItemPageFragmentArgs.resourceId) && this.playPosition == portraitItemPageFragmentArgs.playPosition) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Example: a resourceId whose hashCode is 10 and a playPosition of 2 give 10 * 31 + 2 =
        // 312.
        return Integer.hashCode(this.playPosition) + (this.resourceId.hashCode() * 31);
    }

    public final String toString() {
        return "PortraitItemPageFragmentArgs(resourceId=" + this.resourceId + ", playPosition=" + this.playPosition + ")";
    }
}
