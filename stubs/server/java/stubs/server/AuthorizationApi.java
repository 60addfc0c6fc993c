package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static stubs.server.Server.fail;
import static stubs.server.Server.ok;
import static stubs.server.Server.unknownToken;

/**
 * The stand-in server's authorization endpoints (a web app's authorizdInfoHandler through
 * IntegrationPresenter, ServiceAuthorActivity): whether the signed-in account is authorized for a
 * type (certified: data "true", else "false"), and the account bound to an app for a type. A user
 * binds one by authorizing the app for the type (PUT); the bound account is the user's secret
 * account for the app (WebApi's). Each account lists the apps it authorized under
 * "authorizedApps", by type. An unknown app is refused (status "no"); an unknown token gets 401.
 */
class AuthorizationApi {

    static void register(Server server) {
        State state = server.getState();
        server.route("GET", "api/authorizations/{type}/accounts", r -> authorized(state, r));
        server.route("GET", "api/authorizations/{type}/apps/{appId}", r -> bound(state, r, false));
        server.route("PUT", "api/authorizations/{type}/apps/{appId}", r -> bound(state, r, true));
    }

    private static Server.Reply authorized(State state, Server.Request request) {
        JsonObject user = state.user(request);
        if (user == null) {
            return unknownToken();
        }
        return ok(new JsonPrimitive(String.valueOf(user.has("certified") && user.get("certified").getAsString().equals("yes"))));
    }

    /** The account bound to the app for the type (none when the user has not authorized it); PUT binds it. */
    private static Server.Reply bound(State state, Server.Request request, boolean bind) {
        JsonObject user = state.user(request);
        if (user == null) {
            return unknownToken();
        }
        if (state.find("apps", "appId", request.param("appId")) == null) {
            return fail(200, "该应用不存在");
        }
        if (!user.has("authorizedApps")) {
            user.add("authorizedApps", new JsonObject());
        }
        JsonObject byType = user.getAsJsonObject("authorizedApps");
        if (!byType.has(request.param("type"))) {
            byType.add(request.param("type"), new JsonArray());
        }
        JsonArray apps = byType.getAsJsonArray(request.param("type"));
        JsonPrimitive appId = new JsonPrimitive(request.param("appId"));
        if (bind && !apps.contains(appId)) {
            apps.add(appId);
        }
        return apps.contains(appId) ? WebApi.secretAccount(state, request, true) : ok(null);
    }
}
