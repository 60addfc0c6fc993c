package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubs.server.Server.fail;
import static stubs.server.Server.ok;

/**
 * The stand-in server's search endpoints (SearchActivity): the hot words, and the apps whose name
 * or description holds the keywords, a page at a time.
 */
class SearchApi {

    private final State state;

    private SearchApi(State state) {
        this.state = state;
    }

    static void register(Server server) {
        SearchApi api = new SearchApi(server.getState());
        server.route("GET", "api/searchWords", r -> ok(api.state.array("searchWords")));
        server.route("GET", "api/apps/search", api::search);
    }

    /**
     * Page "page" (from 1) of "limit" matching apps, as the app's SearchPageElement reads it: the
     * page asked for, the apps on it and whether it is the last.
     */
    private Server.Reply search(Server.Request request) {
        String keywords = request.param("keywords");
        if (keywords == null || keywords.trim().isEmpty()) {
            return fail(400, "keywords missing");
        }
        int page;
        int limit;
        try {
            page = Integer.parseInt(request.param("page"));
            limit = Integer.parseInt(request.param("limit"));
        } catch (NumberFormatException e) {
            return fail(400, "page and limit must be numbers");
        }
        if (page < 1 || limit < 1) {
            return fail(400, "page and limit start at 1");
        }
        String keyword = keywords.trim().toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonElement item : state.array("apps")) {
            JsonObject app = item.getAsJsonObject();
            if (holds(app, "name", keyword) || holds(app, "description", keyword)) {
                found.add(app);
            }
        }
        JsonArray elements = new JsonArray();
        long first = (long) (page - 1) * limit;
        for (long i = first; i < Math.min(found.size(), first + limit); i++) {
            elements.add(found.get((int) i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("end", first + limit >= found.size());
        data.addProperty("page", page);
        data.add("searchElements", elements);
        return ok(data);
    }

    private static boolean holds(JsonObject app, String field, String keyword) {
        JsonElement value = app.get(field);
        return value != null && !value.isJsonNull() && value.getAsString().toLowerCase().contains(keyword);
    }
}
