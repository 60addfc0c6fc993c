package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import static stubs.server.Server.fail;
import static stubs.server.Server.ok;
import static stubs.server.Server.unknownToken;

/**
 * The stand-in server's real-name certification endpoints (AccoutRenameActivity, IdPhotoActivity):
 * the Zhima face check and the ID-photo submission; GET api/accounts/nameAndIdCard (AccountApi)
 * shows the result. The face check itself runs in Alipay and its identity service, which can't be
 * had: POST api/zhima/certification gives a face-check address on this server that carries the
 * app's return address (nothing serves it), and PUT answers "not verified" unless the identity is
 * one the seed's "zhimaVerified" lists. A refusal is status "no" with its message; an unknown or
 * signed-out token gets 401.
 */
class CertificationApi {

    /** Where the face check hands back to the app: AccoutRenameActivity's intent filter. */
    static final String RETURN_URL = "gzoncloud://certification";

    private final Server server;
    private final State state;

    private CertificationApi(Server server) {
        this.server = server;
        this.state = server.getState();
    }

    static void register(Server server) {
        CertificationApi api = new CertificationApi(server);
        server.route("POST", "api/zhima/certification", api::startFaceCheck);
        server.route("PUT", "api/zhima/certification", api::faceCheckResult);
        server.route("PUT", "api/accounts/certificate", api::certificate);
    }

    private static String field(JsonObject body, String name) {
        JsonElement value = body == null ? null : body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /** Starts a face check of the name and ID card: the address Alipay opens. */
    private Server.Reply startFaceCheck(Server.Request request) {
        JsonObject account = state.user(request);
        if (account == null) {
            return unknownToken();
        }
        if (field(request.body, "name").isEmpty() || field(request.body, "idCard").isEmpty()) {
            return fail(200, "请填写姓名和身份证号");
        }
        JsonObject check = new JsonObject();
        check.addProperty("bizNo", UUID.randomUUID().toString().replace("-", ""));
        check.addProperty("name", field(request.body, "name"));
        check.addProperty("idCard", field(request.body, "idCard"));
        account.add("zhima", check);
        try {
            return ok(new JsonPrimitive(server.getBaseUrl() + "zhima/certify?biz_no=" + field(check, "bizNo")
                    + "&return_url=" + URLEncoder.encode(RETURN_URL, StandardCharsets.UTF_8.name())));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The result of the account's last face check: a verified identity certifies the account. */
    private Server.Reply faceCheckResult(Server.Request request) {
        JsonObject account = state.user(request);
        if (account == null) {
            return unknownToken();
        }
        JsonObject check = account.getAsJsonObject("zhima");
        if (check == null) {
            return fail(200, "未发起芝麻认证");
        }
        for (JsonElement verified : state.array("zhimaVerified")) {
            if (field(verified.getAsJsonObject(), "name").equals(field(check, "name"))
                    && field(verified.getAsJsonObject(), "idCard").equalsIgnoreCase(field(check, "idCard"))) {
                account.remove("zhima");
                account.addProperty("certified", "yes");
                account.addProperty("name", field(check, "name"));
                account.addProperty("idCard", field(check, "idCard"));
                return ok(null);
            }
        }
        return fail(200, "芝麻认证未通过");
    }

    /** Stores the name, ID card and the three photos' addresses; the account waits for review. */
    private Server.Reply certificate(Server.Request request) {
        JsonObject account = state.user(request);
        if (account == null) {
            return unknownToken();
        }
        for (String name : new String[] {"name", "idCard", "front", "reverse", "hand"}) {
            if (field(request.body, name).isEmpty()) {
                return fail(200, "请完整提交认证资料");
            }
        }
        account.add("certificate", request.body);
        account.addProperty("certified", "wait");
        account.addProperty("name", field(request.body, "name"));
        account.addProperty("idCard", field(request.body, "idCard"));
        account.remove("certificate_audit_content");
        return ok(null);
    }
}
