package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubs.server.Server.fail;
import static stubs.server.Server.ok;
import static stubs.server.Server.unknownToken;

/**
 * The stand-in server's endpoints for what reaches the user besides the pages: the signed-in
 * user's system messages, the usage statistics the app collects (each record it gets is kept in
 * "collected" with its type) and the apk file the version names.
 */
class MessageApi {

    private final State state;

    private MessageApi(State state) {
        this.state = state;
    }

    static void register(Server server) {
        MessageApi api = new MessageApi(server.getState());
        server.route("GET", "api/accounts/messages", api::messages);
        server.route("POST", "collect/{type}", api::collect);
        server.route("GET", "download/{file}", api::apk);
    }

    /**
     * One page (page, limit) of the signed-in user's messages, newest first; "end" is true on the
     * last page.
     */
    private Server.Reply messages(Server.Request request) {
        JsonObject user = state.user(request);
        if (user == null) {
            return unknownToken();
        }
        int page = Integer.parseInt(request.param("page"));
        int limit = Integer.parseInt(request.param("limit"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement item : state.array("messages")) {
            if (item.getAsJsonObject().get("accountId").equals(user.get("accountId"))) {
                mine.add(item.getAsJsonObject());
            }
        }
        mine.sort(Comparator.comparing((JsonObject m) -> m.get("createTime").getAsString()).reversed());
        JsonArray messages = new JsonArray();
        for (int i = (page - 1) * limit; i >= 0 && i < Math.min(page * limit, mine.size()); i++) {
            messages.add(mine.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("end", page * limit >= mine.size());
        data.add("messages", messages);
        return ok(data);
    }

    /** Keeps a statistics record {type, record}, the type being user_base or user_behavior. */
    private Server.Reply collect(Server.Request request) {
        if (request.body == null) {
            return fail(400, "record missing");
        }
        JsonObject item = new JsonObject();
        item.addProperty("type", request.param("type"));
        item.add("record", request.body);
        state.array("collected").add(item);
        return ok(null);
    }

    /**
     * The apk of the newest version, when it is the file asked for. There is no build here to
     * hand out, so its bytes are a stand-in that names the version.
     */
    private Server.Reply apk(Server.Request request) {
        JsonObject version = state.object("version");
        if (!version.get("apkUrl").getAsString().equals("download/" + request.param("file"))) {
            return fail(404, "no file " + request.param("file"));
        }
        String name = "gzoncloud " + version.get("versionName").getAsString()
                + " (" + version.get("versionCode").getAsString() + ")";
        return Server.file("application/octet-stream", name.getBytes(StandardCharsets.UTF_8));
    }
}
