package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.imageio.ImageIO;

import static stubs.server.Server.fail;
import static stubs.server.Server.ok;
import static stubs.server.Server.unknownToken;

/**
 * The stand-in server's endpoints for web apps (WebActivity, the News tab): a temporary token an
 * app's page gets for the signed-in user, the user's secret account for an app (GET reads it, POST
 * makes it; each account keeps them under "secretAccounts", by app id, and lists the apps in
 * "secretApps", which the seed may fill: such an app's account is made when first read) and the
 * images a page saves (a PNG in one colour, "color" as hex, "size" in pixels).
 */
class WebApi {

    static void register(Server server) {
        State state = server.getState();
        server.route("GET", "api/accounts/token", r -> token(state, r));
        server.route("GET", "api/accounts/secret/apps/{appId}", r -> secretAccount(state, r, false));
        server.route("POST", "api/accounts/secret/apps/{appId}", r -> secretAccount(state, r, true));
        server.route("GET", "images/{name}", WebApi::image);
    }

    /** A new token for the app and type the request names, for the signed-in user. */
    private static Server.Reply token(State state, Server.Request request) {
        if (state.user(request) == null) {
            return unknownToken();
        }
        if (state.find("apps", "appId", String.valueOf(request.param("appId"))) == null || request.param("type") == null) {
            return fail(404, "no such app");
        }
        return ok(new JsonPrimitive(UUID.randomUUID().toString().replace("-", "")));
    }

    /**
     * The user's secret account for the app: its id, the time it was made and the digest of both
     * with the app's id. GET answers 404 while there is none; POST makes it when there is none.
     */
    static Server.Reply secretAccount(State state, Server.Request request, boolean make) {
        JsonObject user = state.user(request);
        if (user == null) {
            return unknownToken();
        }
        String appId = request.param("appId");
        if (state.find("apps", "appId", appId) == null) {
            return fail(404, "no such app");
        }
        if (!user.has("secretAccounts")) {
            user.add("secretAccounts", new JsonObject());
        }
        JsonObject accounts = user.getAsJsonObject("secretAccounts");
        JsonArray granted = user.getAsJsonArray("secretApps");
        if (!accounts.has(appId) && (make || granted.contains(new JsonPrimitive(appId)))) {
            if (!granted.contains(new JsonPrimitive(appId))) {
                granted.add(appId);
            }
            JsonObject account = new JsonObject();
            String id = UUID.randomUUID().toString().replace("-", "");
            String timestamp = String.valueOf(System.currentTimeMillis());
            account.addProperty("id", id);
            account.addProperty("digest", sha256(id + timestamp + appId));
            account.addProperty("timestamp", timestamp);
            accounts.add(appId, account);
        }
        return accounts.has(appId) ? ok(accounts.get(appId)) : fail(404, "该应用未授权");
    }

    private static Server.Reply image(Server.Request request) {
        int size = Integer.parseInt(request.query.getOrDefault("size", "64"));
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(Integer.parseInt(request.query.getOrDefault("color", "1E88E5"), 16)).getRGB();
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Server.file("image/png", png.toByteArray());
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
