package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubs.server.Server.fail;
import static stubs.server.Server.ok;
import static stubs.server.Server.unknownToken;

/**
 * The stand-in server's app comments (CommentActivity, CommentEditActivity): the signed-in user's
 * comment on an app (none when there is none), a new one (one per user and app) and a change of
 * it. Each comment is kept in the list "comments" with its app, its author's accountId, its
 * appCommentId, star and content. An unknown token gets 401; a refusal is status "no".
 */
class CommentApi {

    static void register(Server server) {
        State state = server.getState();
        server.route("GET", "api/apps/{appId}/comments", r -> mine(state, r));
        server.route("POST", "api/apps/{appId}/comments", r -> write(state, r, null));
        server.route("PUT", "api/apps/{appId}/comments/{commentId}", r -> write(state, r, r.param("commentId")));
    }

    private static JsonObject find(State state, JsonObject user, String appId) {
        for (JsonElement item : state.array("comments")) {
            JsonObject comment = item.getAsJsonObject();
            if (comment.get("appId").getAsString().equals(appId)
                    && comment.get("accountId").equals(user.get("accountId"))) {
                return comment;
            }
        }
        return null;
    }

    private static Server.Reply mine(State state, Server.Request request) {
        JsonObject user = state.user(request);
        return user == null ? unknownToken() : ok(find(state, user, request.param("appId")));
    }

    /** A new comment (commentId null) or a change of the user's comment with that id. */
    private static Server.Reply write(State state, Server.Request request, String commentId) {
        JsonObject user = state.user(request);
        if (user == null) {
            return unknownToken();
        }
        JsonObject comment = find(state, user, request.param("appId"));
        if (commentId == null && comment != null) {
            return fail(200, "您已评价过该应用");
        }
        if (commentId != null && (comment == null || !comment.get("appCommentId").getAsString().equals(commentId))) {
            return fail(200, "评论不存在");
        }
        if (comment == null) {
            comment = new JsonObject();
            comment.addProperty("appCommentId", String.valueOf(state.array("comments").size() + 1));
            comment.addProperty("appId", request.param("appId"));
            comment.add("accountId", user.get("accountId"));
            state.array("comments").add(comment);
        }
        comment.add("star", request.body.get("star"));
        comment.remove("content");
        if (request.body.has("content")) {
            comment.add("content", request.body.get("content"));
        }
        return ok(null);
    }
}
