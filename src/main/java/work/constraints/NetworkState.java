/*
 * Mutable holder for four network flags, with equals, hashCode and toString that all cover every
 * flag.
 */
package work.constraints;

public final class NetworkState {

    public boolean isConnected;

    public boolean isValidated;

    public boolean isMetered;

    public boolean isNotRoaming;

    public NetworkState() {
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // The same reference short-circuits to true. Any non-NetworkState, including null, is
        // unequal, and two instances match only when all four flags agree.
        if (this != obj) {
            if (!(obj instanceof NetworkState)) {
                return false;
            }
            NetworkState networkState = (NetworkState) obj;
            return this.isConnected == networkState.isConnected && this.isValidated == networkState.isValidated && this.isMetered == networkState.isMetered && this.isNotRoaming == networkState.isNotRoaming;
        }
        return true;
    }

    /**
     * Each true flag adds a distinct power of 16 (1, 16, 256, 4096), so each of the 16 flag
     * combinations hashes differently. For example, connected plus metered gives 1 + 256 = 257,
     * and all four give 4369.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        boolean z = this.isValidated;
        int i = 0;
        if (this.isConnected) {
            i = 1;
        }
        int i2 = i;
        if (z) {
            i2 = i + 16;
        }
        int i3 = i2;
        if (this.isMetered) {
            i3 = i2 + 256;
        }
        int i4 = i3;
        if (this.isNotRoaming) {
            i4 = i3 + 4096;
        }
        return i4;
    }

    @Override // java.lang.Object
    public final String toString() {
        return String.format("[ Connected=%b Validated=%b Metered=%b NotRoaming=%b ]", Boolean.valueOf(this.isConnected), Boolean.valueOf(this.isValidated), Boolean.valueOf(this.isMetered), Boolean.valueOf(this.isNotRoaming));
    }
}
