package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubs.server.Server.fail;
import static stubs.server.Server.ok;
import static stubs.server.Server.unknownToken;

/**
 * The stand-in server's endpoints of the My tab's own screens: the profile that PersonInfoActivity
 * saves (PUT api/accounts) and the feedback of AboutSuggestActivity (POST api/feedbacks), kept in
 * the state's "feedbacks" with the account that sent it, if any (a signed-out user sends none). A refusal is status "no" with its
 * message; a profile under an unknown or signed-out token gets 401.
 */
class ProfileApi {

    /** The profile fields a PUT may change; the others (mobile, password...) have their own endpoints. */
    private static final String[] PROFILE = {"nickname", "avatar", "gender", "birthday", "marriage",
            "province", "city", "area"};

    private final State state;

    private ProfileApi(State state) {
        this.state = state;
    }

    static void register(Server server) {
        ProfileApi api = new ProfileApi(server.getState());
        server.route("PUT", "api/accounts", api::saveProfile);
        server.route("POST", "api/feedbacks", api::feedback);
    }

    /** Sets the profile fields the body holds; the nickname may not be empty or over 20 characters. */
    private Server.Reply saveProfile(Server.Request request) {
        JsonObject account = state.user(request);
        if (account == null) {
            return unknownToken();
        }
        JsonElement nickname = request.body == null ? null : request.body.get("nickname");
        if (nickname != null && (nickname.getAsString().trim().isEmpty() || nickname.getAsString().length() > 20)) {
            return fail(200, "昵称须为1到20个字");
        }
        for (String name : PROFILE) {
            if (request.body != null && request.body.has(name)) {
                account.add(name, request.body.get(name));
            }
        }
        return ok(null);
    }

    /** Keeps the description with the time and the sender's account; an empty one is refused. */
    private Server.Reply feedback(Server.Request request) {
        JsonElement description = request.body == null ? null : request.body.get("description");
        if (description == null || description.getAsString().trim().isEmpty()) {
            return fail(200, "请输入您的意见或建议");
        }
        JsonObject account = state.user(request);
        if (account == null && request.token != null && !request.token.isEmpty()) {
            return unknownToken();
        }
        JsonObject feedback = new JsonObject();
        feedback.add("description", description);
        feedback.add("accountId", account == null ? null : account.get("accountId"));
        feedback.addProperty("createTime", State.now());
        state.array("feedbacks").add(feedback);
        return ok(null);
    }
}
