package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubs.server.Server.fail;
import static stubs.server.Server.ok;

/**
 * The stand-in server's endpoints that the app's start calls (SplashActivity, IntroActivity,
 * MainActivity, HomeFragment): the globe config, forbidden URLs, apps, city channels, areas,
 * weather, authorization types, red points, pages, devices and the version. Cached lists follow
 * the client's lastUpdateTime: the full data with the current time when the client's time is
 * empty or older, and no "data" when it is current.
 */
class StartApi {

    private final State state;

    private StartApi(State state) {
        this.state = state;
    }

    static void register(Server server) {
        StartApi api = new StartApi(server.getState());
        server.route("GET", "api/configs/globe", api::globe);
        server.route("GET", "api/forbidUrls", r -> ok(api.state.array("forbidUrls")));
        server.route("GET", "api/apps/{appId}", api::app);
        server.route("GET", "api/apps", api::apps);
        server.route("POST", "api/apps", api::appsUpdate);
        server.route("GET", "api/cityChannels", api::cityChannels);
        server.route("GET", "api/areas", api::areas);
        server.route("GET", "api/weathers", api::weather);
        server.route("GET", "api/authorizations", r -> ok(api.state.array("authorizations")));
        server.route("GET", "api/home/points", r -> ok(api.state.array("redPoints")));
        server.route("GET", "api/pages/{pathId}", api::page);
        server.route("POST", "api/equipments", api::equipment);
        server.route("GET", "api/versions", r -> ok(api.version(server.getBaseUrl())));
    }

    /** The newest version, its apk (a path on this server in the state) named by its address. */
    private JsonObject version(String baseUrl) {
        JsonObject version = state.object("version").deepCopy();
        version.addProperty("apkUrl", baseUrl + version.get("apkUrl").getAsString());
        return version;
    }

    /** True when the client, having the data as of its lastUpdateTime, needs the data of time. */
    private static boolean stale(Server.Request request, String time) {
        return State.isNewer(time, request.param("lastUpdateTime"));
    }

    /**
     * The globe config: launch image, news page, the apps of "my office" and "my invitation" (as
     * the text of {"app": id}), and the home page of each city (as the text of {cityCode: pageId}),
     * texts being what the app's GlobeResource reads.
     */
    private Server.Reply globe(Server.Request request) {
        JsonObject globe = state.object("globe");
        String time = globe.get("updateTime").getAsString();
        if (!stale(request, time)) {
            return ok(null, time);
        }
        JsonObject homePages = new JsonObject();
        for (JsonElement item : state.array("pages")) {
            JsonObject page = item.getAsJsonObject();
            if (page.has("cityCode")) {
                homePages.addProperty(page.get("cityCode").getAsString(), page.get("pageId").getAsString());
            }
        }
        JsonObject resource = new JsonObject();
        resource.addProperty("homePageId", homePages.toString());
        resource.add("defaultHomePageId", homePages.get(globe.get("defaultCity").getAsString()));
        resource.add("news", globe.get("news"));
        resource.addProperty("myBanjian", globe.get("myBanjian").toString());
        resource.addProperty("myInvitation", globe.get("myInvitation").toString());
        JsonObject launch = new JsonObject();
        launch.add("img", globe.get("launchImg"));
        JsonObject data = new JsonObject();
        data.addProperty("lastUpdateTime", time);
        data.add("launch", launch);
        data.add("resource", resource);
        return ok(data, time);
    }

    private Server.Reply app(Server.Request request) {
        JsonObject app = state.find("apps", "appId", request.param("appId"));
        return app == null ? fail(404, "no app " + request.param("appId")) : ok(app);
    }

    /**
     * All apps with their latest time, when any app changed since the client's time: the app
     * replaces its whole local app table with the list it gets.
     */
    private Server.Reply apps(Server.Request request) {
        JsonArray apps = state.array("apps");
        String time = State.latest(apps);
        if (!stale(request, time)) {
            return ok(null, time);
        }
        JsonObject data = new JsonObject();
        data.addProperty("lastUpdateTime", time);
        data.add("apps", apps);
        return ok(data, time);
    }

    /**
     * Compares the client's apps {"apps":[{appId, updateTime}]} with the state: an app that is gone
     * comes back as {appId, status "delete"}, one updated since comes back whole with status
     * "update", and an unchanged one is left out.
     */
    private Server.Reply appsUpdate(Server.Request request) {
        if (request.body == null || !request.body.has("apps") || !request.body.get("apps").isJsonArray()) {
            return fail(400, "apps missing");
        }
        JsonArray changed = new JsonArray();
        for (JsonElement item : request.body.getAsJsonArray("apps")) {
            JsonObject local = item.getAsJsonObject();
            String appId = local.get("appId").getAsString();
            String updateTime = local.has("updateTime") && !local.get("updateTime").isJsonNull()
                    ? local.get("updateTime").getAsString() : "";
            JsonObject app = state.find("apps", "appId", appId);
            if (app == null) {
                JsonObject gone = new JsonObject();
                gone.addProperty("appId", appId);
                gone.addProperty("status", "delete");
                changed.add(gone);
            } else if (State.isNewer(app.get("updateTime").getAsString(), updateTime)) {
                JsonObject update = app.deepCopy();
                update.addProperty("status", "update");
                changed.add(update);
            }
        }
        return ok(changed);
    }

    private Server.Reply cityChannels(Server.Request request) {
        JsonArray channels = state.array("cityChannels");
        String time = State.latest(channels);
        return ok(stale(request, time) ? channels : null, time);
    }

    /** The province tree; its time is the seed's, as areas carry no time of their own. */
    private Server.Reply areas(Server.Request request) {
        JsonObject areas = state.object("areas");
        String time = areas.get("updateTime").getAsString();
        if (!stale(request, time)) {
            return ok(null, time);
        }
        JsonObject data = new JsonObject();
        data.addProperty("lastUpdateTime", time);
        data.add("data", areas.get("provinces"));
        return ok(data, time);
    }

    /** The weather of a city given by name, with or without the suffix 市. */
    private Server.Reply weather(Server.Request request) {
        String city = request.param("city");
        if (city == null) {
            return fail(400, "city missing");
        }
        JsonObject weather = state.find("weathers", "city", city.replaceFirst("市$", ""));
        return weather == null ? fail(404, "no weather for " + city) : ok(weather);
    }

    /**
     * A page by id, or the home page of a city by its code (the app asks by city code until
     * the globe's city-to-page map is stored). Its apps are given by id in the state and sent
     * whole; its time is the latest of the page's and its apps'.
     */
    private Server.Reply page(Server.Request request) {
        String pathId = request.param("pathId");
        JsonObject page = state.find("pages", "pageId", pathId);
        if (page == null) {
            page = state.find("pages", "cityCode", pathId);
        }
        if (page == null) {
            return fail(404, "no page " + pathId);
        }
        JsonObject answer = page.deepCopy();
        answer.remove("cityCode");
        JsonArray times = new JsonArray();
        times.add(page);
        for (JsonElement item : answer.getAsJsonArray("elements")) {
            JsonObject element = item.getAsJsonObject();
            if (element.has("appIds")) {
                JsonArray apps = new JsonArray();
                for (JsonElement appId : element.remove("appIds").getAsJsonArray()) {
                    JsonObject app = state.find("apps", "appId", appId.getAsString());
                    if (app != null) {
                        apps.add(app);
                        times.add(app);
                    }
                }
                element.add("apps", apps);
            }
        }
        String time = State.latest(times);
        return ok(stale(request, time) ? answer : null, time);
    }

    /** Records the device {equipmentId, appVersion, systemVersion}, once per equipmentId. */
    private Server.Reply equipment(Server.Request request) {
        if (request.body == null || !request.body.has("equipmentId")) {
            return fail(400, "equipmentId missing");
        }
        String id = request.body.get("equipmentId").getAsString();
        state.getEquipments().removeIf(e -> e.get("equipmentId").getAsString().equals(id));
        JsonObject equipment = request.body.deepCopy();
        equipment.addProperty("updateTime", State.now());
        state.getEquipments().add(equipment);
        return ok(null);
    }
}
