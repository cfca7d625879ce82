/*
 * Holds the landscape item page's navigation arguments: a required resource id and an optional
 * play position. fromBundle reads them from a Bundle, and equals and hashCode compare them by
 * value.
 */
package app.itempage;

import android.os.Bundle;

public final class LandscapeItemPageArgs implements androidx.navigation.NavArgs {
    public final String resourceId;
    public final int playPosition;

    public LandscapeItemPageArgs(String resourceId, int playPosition) {
        this.resourceId = resourceId;
        this.playPosition = playPosition;
    }

    public static final LandscapeItemPageArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read so the Bundle can unmarshal its contents with
        // this app's classes.
        bundle.setClassLoader(LandscapeItemPageArgs.class.getClassLoader());
        String prefix = "Required argument \"";
        String key = "resourceId";
        String string;
        // resourceId must be present and non-null. A missing key and an explicit null each raise
        // IllegalArgumentException, with different messages.
        if (bundle.containsKey(key)) {
            string = bundle.getString(key);
            if (string == null) {
                throw new IllegalArgumentException("Argument \"resourceId\" is marked as non-null but was passed a null value.");
            }
        } else {
            StringBuilder sb = new StringBuilder(prefix);
            sb.append(key);
            sb.append("\" is missing and does not have an android:defaultValue");
            throw new IllegalArgumentException(sb.toString());
        }
        // playPosition is optional: a bundle holding only resourceId "abc" yields ("abc", 0).
        return new LandscapeItemPageArgs(string, bundle.containsKey("playPosition") ? bundle.getInt("playPosition") : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof LandscapeItemPageArgs)) {
            return false;
        } else {
            LandscapeItemPageArgs other = (LandscapeItemPageArgs) object;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.resourceId, other.resourceId)) {
                return false;
            } else {
                if (this.playPosition != other.playPosition) {
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        String str = this.resourceId;
        // Combines both fields the way equals compares them. For example, a resourceId hash h and
        // playPosition 7 give h*31 + 7, so equal args hash alike.
        return (str.hashCode() * 31) + Integer.hashCode(this.playPosition);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LandscapeItemPageFragmentArgs(resourceId=");
        sb.append(this.resourceId);
        sb.append(", playPosition=");
        sb.append(this.playPosition);
        sb.append(')');
        return sb.toString();
    }
}
