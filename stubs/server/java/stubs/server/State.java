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
import java.util.UUID;

/**
 * The stand-in server's data, held in memory: the seed (server-seed.json: areas, city channels,
 * apps, pages, weathers, the globe config, forbidden URLs, authorization types, red points, the
 * version) plus what requests add (the devices). A "config" or "weatherIcon" written as JSON in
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
