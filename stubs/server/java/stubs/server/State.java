package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The stand-in server's data, held in memory: the seed (server-seed.json: areas, city channels,
 * apps, pages, weathers, the globe config, forbidden URLs, authorization types, red points, the
 * version, the accounts) plus what requests add (the devices, the sessions, the verification
 * codes). A "config" or "weatherIcon" written as JSON in
 * the seed is held as its text, as the models read it. Times are "yyyy-MM-dd HH:mm:ss" strings, and a
 * collection's lastUpdateTime is the latest updateTime among its items.
 */
public class State {

    public static final String SEED = "server-seed.json";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JsonObject data;
    private final List<JsonObject> equipments = new ArrayList<>();
    /** The signed-in accounts by the token each sign-in gave. */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** The verification codes sent, by mobile and type: the code and when it was sent. */
    private final Map<String, Object[]> codes = new HashMap<>();
    private final Random random = new Random();

    public State(JsonObject data) {
        this.data = data;
        asText(data);
    }

    /**
     * Reads the seed from the given file, or with none from the class path (the test resources),
     * or else from stubs/server/data under the working directory.
     */
    public static State load(String file) throws IOException {
        InputStream in = file == null ? State.class.getResourceAsStream("/" + SEED) : null;
        if (in == null) {
            Path path = Paths.get(file != null ? file : "stubs/server/data/" + SEED);
            in = Files.newInputStream(path);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /**
     * The models read "config" and "weatherIcon" as strings holding JSON, so the seed writes them
     * as JSON and they are held as their text.
     */
    private static void asText(JsonElement element) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(State::asText);
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (String key : new ArrayList<>(object.keySet())) {
                JsonElement value = object.get(key);
                if ((key.equals("config") || key.equals("weatherIcon")) && !value.isJsonPrimitive()) {
                    object.addProperty(key, value.toString());
                } else {
                    asText(value);
                }
            }
        }
    }

    /** A top-level object of the seed, such as "globe" or "areas". */
    public JsonObject object(String name) {
        return data.getAsJsonObject(name);
    }

    /** A top-level list of the seed, such as "apps" or "pages". */
    public JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    /** The item of a list whose key has the given value (compared as text), or null. */
    public JsonObject find(String list, String key, String value) {
        for (JsonElement item : array(list)) {
            JsonElement field = item.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** Signs the account in: a new token for it. */
    public String signIn(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account);
        return token;
    }

    /**
     * Sends a new random 4-digit code to the mobile for the type (vt_login, vt_regist, ...): the
     * stand-in of the SMS gateway prints it on the server's console.
     */
    public String sendCode(String mobile, String type) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile + "/" + type, new Object[] {code, System.currentTimeMillis()});
        System.out.println("SMS to " + mobile + " (" + type + "): " + code);
        return code;
    }

    /** The code last sent to the mobile for the type, as its owner reads it in the SMS, or null. */
    public String code(String mobile, String type) {
        Object[] sent = codes.get(mobile + "/" + type);
        return sent == null ? null : (String) sent[0];
    }

    /** True when code is the one sent to the mobile for the type within 5 minutes; it is used up. */
    public boolean useCode(String mobile, String type, String code) {
        Object[] sent = codes.get(mobile + "/" + type);
        if (sent == null || !sent[0].equals(code) || System.currentTimeMillis() - (Long) sent[1] > 300_000) {
            return false;
        }
        codes.remove(mobile + "/" + type);
        return true;
    }

    public void signOut(String token) {
        sessions.remove(token);
    }

    /** The account the request's token belongs to, or null when it is unknown or signed out. */
    public JsonObject user(Server.Request request) {
        return request.token == null ? null : sessions.get(request.token);
    }

    public List<JsonObject> getEquipments() {
        return equipments;
    }

    /** The latest "updateTime" among the items, or "" for none. */
    public static String latest(Iterable<JsonElement> items) {
        String latest = "";
        for (JsonElement item : items) {
            JsonElement time = item.getAsJsonObject().get("updateTime");
            if (time != null && isNewer(time.getAsString(), latest)) {
                latest = time.getAsString();
            }
        }
        return latest;
    }

    /** True when time is later than since; an empty or unreadable since is earlier than all. */
    public static boolean isNewer(String time, String since) {
        LocalDateTime before = parse(since);
        return before == null || (parse(time) != null && parse(time).isAfter(before));
    }

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static LocalDateTime parse(String time) {
        if (time == null || time.isEmpty()) {
            return null;
        }
        try {
            return LocalDateTime.parse(time, TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
