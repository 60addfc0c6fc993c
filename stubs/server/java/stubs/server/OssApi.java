package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stubs.server.Server.fail;
import static stubs.server.Server.ok;
import static stubs.server.Server.unknownToken;

/**
 * Stand-in for the app's Aliyun services, which can't be had: the RAM credential
 * (GET api/aliyun/ram/credential?type=avatar or certificate) that the presenters hand to the real
 * OSS SDK, and the OSS object store the SDK then uploads to. The credential names this server as
 * the endpoint ("localhost:PORT", protocol http); the SDK takes a host that is neither an aliyun
 * one nor an IP for the bucket's own domain and puts the object at http://localhost:PORT/KEY,
 * where KEY is the credential's path plus the file's extension. The store takes a PUT only under
 * a path a credential named, keeps the content in memory and serves it back on GET. The seed's
 * "oss" names the bucket, its region and the upload types it takes.
 */
class OssApi {

    private final Server server;
    private final State state;
    /** The object paths the credentials named, without the extension. */
    private final Set<String> paths = new HashSet<>();
    /** The stored objects by key: the content type and the content. */
    private final Map<String, Object[]> objects = new HashMap<>();

    private OssApi(Server server) {
        this.server = server;
        this.state = server.getState();
    }

    static void register(Server server) {
        OssApi api = new OssApi(server);
        server.route("GET", "api/aliyun/ram/credential", api::credential);
        server.rawRoute("PUT", "oss/{type}/{name}", api::putObject);
        server.rawRoute("GET", "oss/{type}/{name}", api::getObject);
    }

    /** A short-lived credential for one upload of the type, under a new path of the account. */
    private Server.Reply credential(Server.Request request) {
        JsonObject account = state.user(request);
        if (account == null) {
            return unknownToken();
        }
        JsonObject oss = state.object("oss");
        String type = request.param("type");
        if (type == null || !oss.getAsJsonArray("types").contains(new JsonPrimitive(type))) {
            return fail(200, "不支持的上传类型");
        }
        String path = "oss/" + type + "/" + account.get("accountId").getAsString() + "-" + random();
        paths.add(path);
        JsonObject credential = new JsonObject();
        credential.addProperty("protocol", "http");
        credential.add("bucket", oss.get("bucket"));
        credential.addProperty("endpoint", "localhost:" + server.getPort());
        credential.add("region", oss.get("region"));
        credential.addProperty("path", path);
        credential.addProperty("accessKeyId", "STS." + random());
        credential.addProperty("accessKeySecret", random());
        credential.addProperty("securityToken", random());
        return ok(credential);
    }

    private Server.Reply putObject(Server.Request request) {
        String key = key(request);
        String name = request.path.get("name");
        String path = "oss/" + request.path.get("type") + "/" + (name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        // Only the path is checked here: the Authorization signature the OSS SDK sends is never
        // verified against the credential's accessKeySecret, unlike Aliyun OSS, which refuses a
        // PUT whose signature does not match.
        if (!paths.contains(path)) {
            return fail(403, "AccessDenied: no credential names " + key);
        }
        objects.put(key, new Object[] {request.type == null ? "application/octet-stream" : request.type, request.bytes});
        // A PUT is answered here with the JSON envelope and no ETag header, unlike Aliyun OSS,
        // which answers with an empty body and the object's ETag.
        return ok(null);
    }

    private Server.Reply getObject(Server.Request request) {
        Object[] object = objects.get(key(request));
        return object == null ? fail(404, "NoSuchKey: " + key(request)) : Server.file((String) object[0], (byte[]) object[1]);
    }

    private static String key(Server.Request request) {
        return "oss/" + request.path.get("type") + "/" + request.path.get("name");
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
