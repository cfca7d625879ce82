// Stand-in for the app's media hosts (the stream CDN, the subtitle files, the ad server and the VCMS
// watch-log service), part of the local server of ApiServer: every answer is computed from the
// catalogue's program. A video's stream is a DASH manifest as long as the program, whose one set is
// its sound, a WAV of silence (the player kit adds the program's subtitles to a DASH stream only;
// ExoPlayer's DASH extractors take no WAV and Robolectric has no decoders, so the set is listed, not
// loaded, and the program plays on the player's own clock). Its subtitles are WebVTT cues spread
// over the program, the ad tag of a program with an in-stream ad answers the ad's media (a DASH
// manifest as long as the ad over its WAV, which the IMA stand-in plays as the ad on the player's
// clock), and the watch logs are kept, parsed, for tests.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MediaAnswers {
    static final int SAMPLE_RATE = 8000;
    /** Seconds each subtitle cue lasts. */
    static final int CUE_SECONDS = 5;
    /** Seconds each ad lasts. */
    static final int AD_SECONDS = 3;

    private static final Pattern MEDIA = Pattern.compile("/media/([^/]+)\\.wav");
    private static final Pattern MANIFEST = Pattern.compile("/media/([^/]+)\\.mpd");
    private static final Pattern AD = Pattern.compile("/ads/([^/]+)\\.(wav|mpd)");
    private static final Pattern SUBTITLES = Pattern.compile("/subtitles/([^/]+)/([^/]+)\\.vtt");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final ApiServer server;
    /** Watch logs received, as "path body" in arrival order. */
    private final List<String> watchLogs = new CopyOnWriteArrayList<>();

    MediaAnswers(ApiServer server) {
        this.server = server;
    }

    List<String> watchLogs() {
        return new ArrayList<>(watchLogs);
    }

    /** Answers the media hosts' paths; false for any other path. */
    boolean answer(HttpExchange exchange, String path) throws IOException {
        Matcher media = MEDIA.matcher(path);
        Matcher ad = AD.matcher(path);
        Matcher subtitles = SUBTITLES.matcher(path);
        Matcher manifest = MANIFEST.matcher(path);
        if (manifest.matches()) {
            JsonObject program = program(manifest.group(1));
            if (program == null) {
                server.error(exchange, 404, "404", "Video " + manifest.group(1) + " not found");
            } else {
                manifest(exchange, seconds(program), manifest.group(1));
            }
        } else if (media.matches()) {
            JsonObject program = program(media.group(1));
            if (program == null) {
                server.error(exchange, 404, "404", "Video " + media.group(1) + " not found");
            } else {
                stream(exchange, wav(seconds(program)));
            }
        } else if (ad.matches()) {
            JsonObject program = program(ad.group(1));
            if (program == null || !hasInStreamAd(program)) {
                server.error(exchange, 404, "404", "No ad for " + ad.group(1));
            } else if (ad.group(2).equals("mpd")) {
                manifest(exchange, AD_SECONDS, ad.group(1));
            } else {
                stream(exchange, wav(AD_SECONDS));
            }
        } else if (subtitles.matches()) {
            JsonObject program = program(subtitles.group(1));
            String language = subtitles.group(2);
            if (program == null || !hasSubtitle(program, language)) {
                server.error(exchange, 404, "404", "No " + language + " subtitles for " + subtitles.group(1));
            } else {
                byte[] body = webVtt(program, language).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/vtt; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } else if ((path.equals("/video/v3/watchlog") || path.equals("/watch/detaillog"))
            && "POST".equals(exchange.getRequestMethod())) {
            if (!server.authorized(exchange, true)) {
                server.error(exchange, 401, "401", "Invalid or expired access token");
                return true;
            }
            String body = new String(ApiServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JsonElement log = JsonParser.parseString(body);
            watchLogs.add(path + " " + log);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("received", log.isJsonObject() ? log.getAsJsonObject().size() : 1);
            server.send(exchange, 200, answer);
        } else {
            return false;
        }
        return true;
    }

    private JsonObject program(String videoId) {
        List<JsonObject> found = server.filter(p -> videoId.equals(ApiServer.str(p, "videoId")));
        return found.isEmpty() ? null : found.get(0);
    }

    private static int seconds(JsonObject program) {
        return (int) java.time.Duration.parse(ApiServer.str(program, "duration")).getSeconds();
    }

    /** Whether the catalogue gives the program an in-stream ad. */
    static boolean hasInStreamAd(JsonObject program) {
        return program.has("detail") && program.getAsJsonObject("detail").get("inStreamAd").getAsBoolean();
    }

    /** The program's subtitles: none when the catalogue gives it none. */
    static JsonArray subtitles(JsonObject program) {
        return program.has("subtitles") ? program.getAsJsonArray("subtitles") : new JsonArray();
    }

    private static boolean hasSubtitle(JsonObject program, String language) {
        for (JsonElement e : subtitles(program)) {
            if (language.equals(ApiServer.str(e.getAsJsonObject(), "language"))) {
                return true;
            }
        }
        return false;
    }

    /** A static DASH manifest of the given length, its one adaptation set the WAV of the name beside it. */
    private static void manifest(HttpExchange exchange, int seconds, String name) throws IOException {
        byte[] body = manifest(seconds, name).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/dash+xml");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String manifest(int seconds, String name) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" minBufferTime=\"PT1S\""
            + " profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\" mediaPresentationDuration=\"PT" + seconds + "S\">\n"
            + "  <Period id=\"0\">\n"
            + "    <AdaptationSet contentType=\"audio\" mimeType=\"audio/wav\">\n"
            + "      <Representation id=\"sound\" bandwidth=\"" + SAMPLE_RATE * 16 + "\" audioSamplingRate=\"" + SAMPLE_RATE + "\">\n"
            + "        <BaseURL>" + name + ".wav</BaseURL>\n"
            + "      </Representation>\n"
            + "    </AdaptationSet>\n"
            + "  </Period>\n"
            + "</MPD>\n";
    }

    /** 16-bit mono PCM silence of the given length, in a RIFF/WAVE file. */
    static byte[] wav(int seconds) {
        int dataBytes = seconds * SAMPLE_RATE * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + dataBytes).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataBytes);
        b.put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16);
        b.putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2);
        b.putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataBytes);
        return b.array();
    }

    /** One cue every CUE_SECONDS over the program: its title, the language and the cue's number. */
    static String webVtt(JsonObject program, String language) {
        int seconds = seconds(program);
        int cues = (seconds + CUE_SECONDS - 1) / CUE_SECONDS;
        StringBuilder vtt = new StringBuilder("WEBVTT\n");
        for (int i = 0; i < cues; i++) {
            int start = i * CUE_SECONDS;
            int end = Math.min(seconds, start + CUE_SECONDS);
            vtt.append('\n').append(i + 1).append('\n')
                .append(time(start)).append(" --> ").append(time(end)).append('\n')
                .append(ApiServer.str(program, "title")).append(" [").append(language).append("] ")
                .append(i + 1).append('/').append(cues).append('\n');
        }
        return vtt.toString();
    }

    private static String time(int second) {
        return String.format(Locale.ROOT, "%02d:%02d:%02d.000", second / 3600, second / 60 % 60, second % 60);
    }

    /** The bytes, or the one byte range the request asks for. */
    private static void stream(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        int from = 0;
        int to = bytes.length - 1;
        int status = 200;
        if (m != null && m.matches()) {
            from = Integer.parseInt(m.group(1));
            if (!m.group(2).isEmpty()) {
                to = Math.min(to, Integer.parseInt(m.group(2)));
            }
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        }
        int length = to - from + 1;
        exchange.sendResponseHeaders(status, length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes, from, length);
        } catch (IOException closedByClient) {
            // the player stopped reading (a seek or a release)
        }
    }
}
