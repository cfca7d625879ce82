// Stand-in for the app's servers (the REST host, its OAuth token host and the media-info host), which
// can't be had here: one local HTTP server on 127.0.0.1 that answers every call the app makes by
// computing it from the catalogue in stubs/stubserver/catalog.json (paging by offset/limit, search
// by hashtag and label, seeded orders, tokens and their expiry, the API's error forms). start()
// points the app at it through the system property app.api.baseUrl (start(property): another
// environment's host, app.uat.api.baseUrl...).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ApiServer implements AutoCloseable {
    public static final String BASE_URL_PROPERTY = "app.api.baseUrl";
    /** The catalogue file; a relative path is taken from the project folder. */
    public static final String CATALOG_PROPERTY = "stub.catalog";
    static final String DEFAULT_CATALOG = "stubs/stubserver/catalog.json";

    private final HttpServer server;
    private final JsonObject catalog;
    private final Gson gson = new Gson();
    /** access token -> its expiry (epoch ms); refresh token -> the access token it renews. */
    private final Map<String, Long> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** play token -> the access token it came with (the media-info service takes play tokens). */
    private final Map<String, String> playTokens = new ConcurrentHashMap<>();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final MediaAnswers media = new MediaAnswers(this);
    /** The system property start() pointed at this server. */
    private String property;

    private ApiServer(JsonObject catalog) throws IOException {
        this.catalog = catalog;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port and points the app at it. */
    public static ApiServer start() throws IOException {
        return start(BASE_URL_PROPERTY);
    }

    /** Starts a server on a free port and points the given host setting (app.uat.api.baseUrl...) at it. */
    public static ApiServer start(String property) throws IOException {
        String path = System.getProperty(CATALOG_PROPERTY, DEFAULT_CATALOG);
        File file = new File(path);
        if (!file.isAbsolute() && !file.exists()) {
            file = new File(System.getProperty("user.dir"), path);
        }
        JsonObject catalog = JsonParser.parseString(
            new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        ApiServer apiServer = new ApiServer(catalog);
        apiServer.property = property;
        System.setProperty(property, apiServer.baseUrl());
        return apiServer;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** From now on the path answers the API's error form with this HTTP status. */
    public void failPath(String path, int status) {
        failures.put(path, status);
    }

    public void clearFailures() {
        failures.clear();
    }

    /** Every request served so far, as "METHOD /path?query". */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The watch logs received so far, as "path body" (MediaAnswers). */
    public List<String> watchLogs() {
        return media.watchLogs();
    }

    /** Makes every access token handed out so far expired, as time passing would. */
    public void expireAccessTokens() {
        for (String token : accessTokens.keySet()) {
            accessTokens.put(token, 0L);
        }
    }

    @Override
    public void close() {
        if (baseUrl().equals(System.getProperty(property))) {
            System.clearProperty(property);
        }
        server.stop(0);
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            requests.add(exchange.getRequestMethod() + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
            Integer failure = failures.get(path);
            if (failure != null) {
                error(exchange, failure, String.valueOf(failure), "Failure on " + path);
                return;
            }
            Map<String, String> query = parseForm(rawQuery);
            if (media.answer(exchange, path)) {
                // the stream, subtitle and watch-log hosts (the first two take no token)
            } else if (path.equals("/oauth/token")) {
                token(exchange);
            } else if (ImageAnswers.handles(path)) {
                ImageAnswers.answer(exchange, path);
            } else if (!authorized(exchange, path.startsWith("/video/"))) {
                error(exchange, 401, "401", "Invalid or expired access token");
            } else {
                route(exchange, path, query);
            }
        } catch (RuntimeException e) {
            error(exchange, 500, "500", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        if (path.equals("/misc/clientConfiguration")) {
            data(exchange, catalog.get("clientConfiguration"));
        } else if (path.equals("/channel/categories")) {
            JsonObject collection = new JsonObject();
            collection.add("categories", catalog.get("categories"));
            data(exchange, collection);
        } else if (path.startsWith("/channel/program/programInfo/") && parts.length == 4) {
            JsonObject program = programByKey(parts[3]);
            if (program == null) {
                error(exchange, 404, "404", "Program " + parts[3] + " not found");
            } else {
                data(exchange, programJson(program));
            }
        } else if (path.startsWith("/channel/channelInfo/") && parts.length == 3) {
            JsonObject channel = channelJson(parts[2]);
            if (channel == null) {
                error(exchange, 404, "404", "Channel " + parts[2] + " not found");
            } else {
                data(exchange, channel);
            }
        } else if (path.equals("/channel/program/homePrograms")) {
            String category = query.getOrDefault("categoryKey", "");
            if (!hasCategory(category)) {
                error(exchange, 404, "404", "Category " + category + " not found");
                return;
            }
            List<JsonObject> list = withAds(seeded(filter(p -> inCategory(p, category)), intParam(query, "session")), "homePrograms");
            data(exchange, page(list, query, false));
        } else if (path.equals("/channel/program/searchByHashtag")) {
            String hashtag = query.getOrDefault("hashtag", "").replaceFirst("^#", "");
            data(exchange, page(filter(p -> hasLabel(p, "HASH_TAG", hashtag)), query, false));
        } else if (path.equals("/channel/program/searchByLabel")) {
            String type = query.getOrDefault("type", "");
            String value = query.getOrDefault("value", "");
            data(exchange, page(withAds(filter(p -> hasLabel(p, type, value)), "searchByLabel"), query, false));
        } else if (path.startsWith("/channel/program/channelPrograms/") && parts.length == 4) {
            if (channelJson(parts[3]) == null) {
                error(exchange, 404, "404", "Channel " + parts[3] + " not found");
                return;
            }
            String direction = query.getOrDefault("type", "");
            data(exchange, page(filter(p -> parts[3].equals(str(p, "channel"))
                && (direction.isEmpty() || direction.equals(str(p, "showDirection")))), query, false));
        } else if ((path.startsWith("/channel/program/recommendPrograms/")
                || path.startsWith("/channel/program/randomProgramsInfo/")) && parts.length == 4) {
            JsonObject program = programByKey(parts[3]);
            if (program == null) {
                error(exchange, 404, "404", "Program " + parts[3] + " not found");
                return;
            }
            List<JsonObject> others = filter(p -> !parts[3].equals(str(p, "key")));
            int session = intParam(query, "session");
            List<JsonObject> ordered;
            if (parts[2].equals("recommendPrograms")) {
                // the same channel's programs first, the rest after, each part in the session's order
                List<JsonObject> same = new ArrayList<>();
                List<JsonObject> rest = new ArrayList<>();
                for (JsonObject p : seeded(others, session)) {
                    (str(p, "channel").equals(str(program, "channel")) ? same : rest).add(p);
                }
                ordered = new ArrayList<>(same);
                ordered.addAll(rest);
            } else {
                ordered = seeded(others, session ^ parts[3].hashCode());
            }
            data(exchange, page(withAds(ordered, parts[2]), query, true));
        } else if (path.equals("/video/mediaInfo") && "POST".equals(exchange.getRequestMethod())) {
            // the media info of each known video of the request, by video id
            JsonObject answer = new JsonObject();
            JsonArray asked = JsonParser.parseString(
                new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonArray();
            for (JsonElement e : asked) {
                String videoId = e.isJsonObject() ? str(e.getAsJsonObject(), "videoId") : "";
                JsonObject mediaInfo = mediaInfo(videoId);
                if (mediaInfo != null) {
                    answer.add(videoId, mediaInfo);
                }
            }
            send(exchange, 200, answer);
        } else if (path.startsWith("/video/v3/mediaInfo/") && parts.length == 4) {
            JsonObject mediaInfo = mediaInfo(parts[3]);
            if (mediaInfo == null) {
                error(exchange, 404, "404", "Video " + parts[3] + " not found");
            } else {
                send(exchange, 200, mediaInfo);
            }
        } else {
            error(exchange, 404, "404", "No such endpoint " + path);
        }
    }

    // ---- tokens ----

    private void token(HttpExchange exchange) throws IOException {
        JsonObject auth = catalog.getAsJsonObject("auth");
        String expected = "Basic " + Base64.getEncoder().encodeToString(
            (auth.get("clientId").getAsString() + ":" + auth.get("clientSecret").getAsString())
                .getBytes(StandardCharsets.UTF_8));
        if (!"POST".equals(exchange.getRequestMethod())
                || !expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            oauthError(exchange, 401, "invalid_client");
            return;
        }
        Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        String grant = form.getOrDefault("grant_type", "");
        if (grant.equals("refresh_token")) {
            String old = refreshTokens.remove(form.getOrDefault("refresh_token", ""));
            if (old == null) {
                oauthError(exchange, 400, "invalid_grant");
                return;
            }
            accessTokens.remove(old);
            playTokens.values().remove(old);
        } else if (!grant.equals("client_credentials")) {
            oauthError(exchange, 400, "unsupported_grant_type");
            return;
        }
        int expiresIn = auth.get("expiresIn").getAsInt();
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, System.currentTimeMillis() + expiresIn * 1000L);
        refreshTokens.put(refresh, access);
        JsonObject body = new JsonObject();
        body.addProperty("access_token", access);
        body.addProperty("refresh_token", refresh);
        String play = UUID.randomUUID().toString();
        playTokens.put(play, access);
        body.addProperty("play_token", play);
        body.addProperty("expires_in", expiresIn);
        send(exchange, 200, body);
    }

    /** A live access token, or for the media-info service also the play token of one. */
    boolean authorized(HttpExchange exchange, boolean playTokenToo) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return false;
        }
        String token = header.substring("Bearer ".length());
        if (playTokenToo && playTokens.containsKey(token)) {
            token = playTokens.get(token);
        }
        Long expiry = accessTokens.get(token);
        return expiry != null && expiry > System.currentTimeMillis();
    }

    // ---- catalogue ----

    interface Filter {
        boolean test(JsonObject program);
    }

    List<JsonObject> filter(Filter filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("programs")) {
            if (filter.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    JsonObject programByKey(String key) {
        List<JsonObject> found = filter(p -> key.equals(str(p, "key")));
        return found.isEmpty() ? null : found.get(0);
    }

    private boolean hasCategory(String key) {
        for (JsonElement e : catalog.getAsJsonArray("categories")) {
            if (key.equals(str(e.getAsJsonObject(), "key"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean inCategory(JsonObject program, String category) {
        for (JsonElement e : program.getAsJsonArray("categories")) {
            if (category.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasLabel(JsonObject program, String type, String value) {
        for (JsonElement e : program.getAsJsonArray("labels")) {
            JsonObject label = e.getAsJsonObject();
            if (type.equals(str(label, "type")) && value.equalsIgnoreCase(str(label, "value"))) {
                return true;
            }
        }
        return false;
    }

    /** The session's order of the list: the same session always gives the same order. */
    private static List<JsonObject> seeded(List<JsonObject> list, int session) {
        List<JsonObject> copy = new ArrayList<>(list);
        Collections.shuffle(copy, new Random(session));
        return copy;
    }

    /** An ad slot after every adEvery programs, taking in turn the catalogue's ads of the list (their "lists"). */
    private List<JsonObject> withAds(List<JsonObject> programs, String listName) {
        int every = catalog.get("adEvery").getAsInt();
        JsonArray ads = new JsonArray();
        for (JsonElement ad : catalog.getAsJsonArray("ads")) {
            if (ad.getAsJsonObject().getAsJsonArray("lists").contains(new JsonPrimitive(listName))) {
                ads.add(ad);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < programs.size(); i++) {
            list.add(programs.get(i));
            if (ads.size() > 0 && (i + 1) % every == 0) {
                list.add(ads.get(((i + 1) / every - 1) % ads.size()).getAsJsonObject());
            }
        }
        return list;
    }

    /** offset/limit over the list, with the result's totalCount, isFirst and isLast. */
    private JsonObject page(List<JsonObject> list, Map<String, String> query, boolean fullPrograms) {
        int offset = Math.max(0, intParam(query, "offset"));
        int limit = query.containsKey("limit") ? Math.max(0, intParam(query, "limit")) : 20;
        JsonArray records = new JsonArray();
        for (int i = offset; i < Math.min(list.size(), offset + limit); i++) {
            JsonObject p = list.get(i);
            records.add(fullPrograms ? programJson(p) : summaryJson(p));
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalCount", list.size());
        result.add("records", records);
        result.addProperty("isFirst", offset == 0);
        result.addProperty("isLast", offset + limit >= list.size());
        return result;
    }

    private JsonObject summaryJson(JsonObject p) {
        JsonObject s = new JsonObject();
        for (String field : new String[] {"key", "type", "title", "videoId", "duration", "showDirection",
                "publishedDate", "watchTimes", "adUnitKey"}) {
            if (p.has(field)) {
                s.add(field, p.get(field));
            }
        }
        if (p.has("channel")) {
            s.add("channel", channelJson(str(p, "channel")));
        }
        if (p.has("videoId")) {
            s.add("posters", posters(str(p, "key")));
        }
        return s;
    }

    JsonObject programJson(JsonObject p) {
        JsonObject program = summaryJson(p);
        for (String field : new String[] {"description", "externalLinks", "detail"}) {
            if (p.has(field)) {
                program.add(field, p.get(field));
            }
        }
        if (p.has("labels")) {
            program.add("labelInfo", p.get("labels"));
            JsonArray hashTags = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("labels")) {
                hashTags.add(str(e.getAsJsonObject(), "value"));
            }
            program.add("hashTagInfo", hashTags);
        }
        return program;
    }

    /**
     * A video's media info: its stream, subtitles and length, its ad tag when the program has an
     * in-stream ad, its cards when it has any; or null for an unknown video.
     */
    private JsonObject mediaInfo(String videoId) {
        List<JsonObject> found = filter(p -> videoId.equals(str(p, "videoId")));
        if (found.isEmpty()) {
            return null;
        }
        JsonObject program = found.get(0);
        JsonObject info = new JsonObject();
        info.addProperty("videoId", videoId);
        info.addProperty("videoType", "VOD");
        info.addProperty("duration", (int) java.time.Duration.parse(str(program, "duration")).getSeconds());
        info.addProperty("videoUrl", baseUrl() + "media/" + videoId + ".mpd");
        JsonArray subtitles = new JsonArray();
        for (JsonElement e : MediaAnswers.subtitles(program)) {
            String language = str(e.getAsJsonObject(), "language");
            JsonObject subtitle = new JsonObject();
            subtitle.addProperty("language", language);
            subtitle.addProperty("src", baseUrl() + "subtitles/" + videoId + "/" + language + ".vtt");
            subtitles.add(subtitle);
        }
        info.add("subtitleInfo", subtitles);
        JsonObject defaultLanguage = new JsonObject();
        defaultLanguage.addProperty("audio", "en");
        defaultLanguage.addProperty("subtitle", "en");
        info.add("defaultLanguage", defaultLanguage);
        info.addProperty("reportId", UUID.nameUUIDFromBytes(videoId.getBytes(StandardCharsets.UTF_8)).toString());
        if (MediaAnswers.hasInStreamAd(program)) {
            info.addProperty("adTagUrl", baseUrl() + "ads/" + videoId + ".mpd");
        }
        if (program.has("cards")) {
            // the catalogue's warning and rating cards, each with its image on the image host
            JsonObject cards = new JsonObject();
            for (Map.Entry<String, JsonElement> card : program.getAsJsonObject("cards").entrySet()) {
                JsonObject answer = card.getValue().getAsJsonObject().deepCopy();
                answer.addProperty("url", baseUrl() + "images/card-" + card.getKey() + "-" + str(program, "key") + "/large.png");
                cards.add(card.getKey(), answer);
            }
            info.add("cards", cards);
        }
        return info;
    }

    private JsonObject posters(String key) {
        JsonObject posters = new JsonObject();
        for (String size : new String[] {"thumbnail", "small", "medium", "large", "extraLarge"}) {
            JsonObject poster = new JsonObject();
            poster.addProperty("photoUrl", baseUrl() + "images/" + key + "/" + size + ".png");
            posters.add(size, poster);
        }
        return posters;
    }

    /** A channel with its program counts by direction, or null. */
    private JsonObject channelJson(String handle) {
        for (JsonElement e : catalog.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (handle.equals(str(c, "handle"))) {
                JsonObject channel = c.deepCopy();
                channel.addProperty("videoPortrait",
                    filter(p -> handle.equals(str(p, "channel")) && "PORTRAIT".equals(str(p, "showDirection"))).size());
                channel.addProperty("videoLandscape",
                    filter(p -> handle.equals(str(p, "channel")) && "LANDSCAPE".equals(str(p, "showDirection"))).size());
                channel.add("icon", posters("channel-" + handle));
                channel.add("banner", posters("banner-" + handle));
                return channel;
            }
        }
        return null;
    }

    // ---- HTTP helpers ----

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intParam(Map<String, String> query, String name) {
        try {
            return Integer.parseInt(query.getOrDefault(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    void data(HttpExchange exchange, JsonElement data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.add("data", data);
        send(exchange, 200, body);
    }

    /** The API's error form: the HTTP status, with the error's code and message. */
    void error(HttpExchange exchange, int status, String code, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        send(exchange, status, body);
    }

    private void oauthError(HttpExchange exchange, int status, String error) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        send(exchange, status, body);
    }

    void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
