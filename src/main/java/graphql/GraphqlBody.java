/*
 * Gson writes these three fields under their own names, and by default it omits a field that is
 * null.
 */
package graphql;

import com.google.gson.JsonObject;

/**
 * Body of a GraphQL request, serialized with Gson: the query text, its operation name and its
 * variables.
 */
public class GraphqlBody {
    public String query;
    public String operationName;
    public JsonObject variables;
}
