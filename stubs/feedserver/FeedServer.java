/*
 * Stand-in for the content feed server (NetworkService's https://cdn.example/ringtones.txt and
 * .../wallpapers.txt) and for the media its feeds point at.
 *
 * A small HTTP server on the loopback address. GET /<feed>.txt reads stubs/feedserver/data/<feed>.json
 * (a path relative to the working directory, the project's root in Maven and the start command),
 * puts the server's own base URL where the data says {server}, and encrypts the result on the fly in
 * the envelope DecryptionHelper reads: Base64 of JSON {iv, value, mac}, value = AES-CBC/PKCS5 with a
 * random IV of the PHP-serialized string s:<n>:"<json>"; and mac = lowercase hex HMAC-SHA256 over
 * iv + value, with the key string's UTF-8 bytes as both keys.
 * GET /media/<name>.wav is a two-second tone, GET /media/<name>.png[=s<width>] a solid square image
 * of that width (512 without one); pitch and colour follow the name.
 * The app reads its feeds from here when the system property feeds.baseUrl holds baseUrl().
 */
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class FeedServer {

    /** The key string NetworkService names for the ringtones and wallpapers feeds. */
    public static final String FEEDS_KEY = "<AES_SECRET_KEY>";
    /** The setting NetworkService reads for its feeds' base URL. */
    public static final String BASE_URL_PROPERTY = "feeds.baseUrl";

    private static final Path DATA = Paths.get("stubs", "feedserver", "data");
    private static final Pattern FEED = Pattern.compile("/(\\w+)\\.txt");
    private static final Pattern WAV = Pattern.compile("/media/([\\w-]+)\\.wav");
    private static final Pattern PNG = Pattern.compile("/media/([\\w-]+)\\.png(?:=s(\\d+))?");

    private final String key;
    private final String macKey;
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    /** Encrypts with the feeds' key. */
    public FeedServer() {
        this(FEEDS_KEY, FEEDS_KEY);
    }

    /** Encrypts with key and signs with macKey (the envelope uses one key for both). */
    public FeedServer(String key, String macKey) {
        this.key = key;
        this.macKey = macKey;
    }

    /** Starts on a free loopback port and returns the base URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher m;
        try {
            if ((m = FEED.matcher(path)).matches()) {
                String json = new String(Files.readAllBytes(DATA.resolve(m.group(1) + ".json")),
                        StandardCharsets.UTF_8).replace("{server}", baseUrl());
                reply(exchange, "text/plain; charset=utf-8", envelope(json));
            } else if ((m = WAV.matcher(path)).matches()) {
                reply(exchange, "audio/wav", tone(m.group(1).hashCode()));
            } else if ((m = PNG.matcher(path)).matches()) {
                int width = m.group(2) == null ? 512 : Integer.parseInt(m.group(2));
                reply(exchange, "image/png", square(m.group(1).hashCode(), width));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } catch (NoSuchFileException e) {
            exchange.sendResponseHeaders(404, -1);
        } finally {
            exchange.close();
        }
    }

    private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The envelope DecryptionHelper reads, around the PHP-serialized string of json. */
    private byte[] envelope(String json) throws IOException {
        try {
            byte[] plain = ("s:" + json.getBytes(StandardCharsets.UTF_8).length + ":\"" + json + "\";")
                    .getBytes(StandardCharsets.UTF_8);
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
            Base64.Encoder base64 = Base64.getEncoder();
            String ivText = base64.encodeToString(iv);
            String value = base64.encodeToString(cipher.doFinal(plain));
            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(macKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder mac = new StringBuilder();
            for (byte b : hmac.doFinal((ivText + value).getBytes(StandardCharsets.UTF_8))) {
                mac.append(String.format("%02x", b));
            }
            String body = "{\"iv\":\"" + ivText + "\",\"value\":\"" + value + "\",\"mac\":\"" + mac + "\"}";
            return base64.encode(body.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Two seconds of a sine tone, 8 kHz 8-bit mono PCM WAV, its pitch picked by seed. */
    private static byte[] tone(int seed) {
        int rate = 8000;
        int samples = 2 * rate;
        double hz = 220 + Math.floorMod(seed, 12) * 55;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate)
                .putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / rate)));
        }
        return wav.array();
    }

    /** A solid square PNG of the given width, its colour picked by seed. */
    private static byte[] square(int seed, int width) throws IOException {
        BufferedImage image = new BufferedImage(width, width, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(Math.floorMod(seed, 360) / 360f, 0.6f, 0.8f);
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
