/*
 * Maps each kind of GraphQL document to its assets subfolder, a value suited to
 * GraphqlLoader.readAsset's folder argument.
 */
package graphql;

/**
 * Asset folders that hold GraphQL documents; {@link #folder} is the path under assets/.
 */
public enum GraphqlAsset {
    WATCH_LOG_DETAIL("graphql");

    public final String folder;

    GraphqlAsset(String folder) {
        this.folder = folder;
    }
}
