// Part of the stand-in for the app's servers (see ApiServer): the image host. A poster, avatar or
// card URL the server hands out, {base}images/{key}/{size}.png, is answered with a PNG computed from
// the key: one solid colour worked out from the key's hash (so pictures tell apart), as large as
// the size name says.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class ImageAnswers {
    private ImageAnswers() {
    }

    /** Whether the path is an image of the image host (which takes no token). */
    static boolean handles(String path) {
        return path.matches("^/images/[^/]+/[^/]+\\.png$");
    }

    static void answer(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.substring(1).split("/");
        String key = parts[1];
        String size = parts[2].substring(0, parts[2].length() - ".png".length());
        int side = side(size);
        if (side == 0) {
            byte[] body = ("No such image size " + size).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            return;
        }
        byte[] png = png(side, side, color(key));
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }

    /** The side in pixels of each poster size the catalogue names. */
    private static int side(String size) {
        switch (size) {
            case "thumbnail":
                return 32;
            case "small":
                return 64;
            case "medium":
                return 128;
            case "large":
                return 256;
            case "extraLarge":
                return 512;
            default:
                return 0;
        }
    }

    /** The key's colour as RGB: the bytes of its hash. */
    static int color(String key) {
        return key.hashCode() & 0xFFFFFF;
    }

    /** A PNG of one colour (8-bit RGB, no interlace). */
    static byte[] png(int width, int height, int rgb) throws IOException {
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(row);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.write(new byte[] {8, 2, 0, 0, 0});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
