/*
 * Two file kinds, each carrying its dot-prefixed suffix. toString returns that suffix, so JSON
 * prints as .json.
 */
package network;

public enum FileExtension {
    JSON(".json"),
    ZIP(".zip");

    public final String suffix;

    FileExtension(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String toString() {
        return suffix;
    }
}
