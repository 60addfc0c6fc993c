package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static stubs.server.Server.fail;
import static stubs.server.Server.ok;
import static stubs.server.Server.unknownToken;

/**
 * The stand-in server's account endpoints (LoginActivity, APwdLoginActivity, SignActivity,
 * ForgetPwdActivity, ChagePawdActivity, ChageMobileActivity, the session checks): verification
 * codes, sign-in by code, by mobile or lobby (GZPSO) name and password, registration and binding a
 * mobile to a lobby account, password resets, mobile change, the account, its secret apps, its
 * certification state, its login log, the current invitation activity and sign-out. Passwords are
 * held as the app sends them (MD5 hex). A refusal is answered as the app's presenters read it:
 * HTTP 200 with status "no" and the message; a request whose token is unknown or signed out gets 401.
 */
class AccountApi {

    /** The account fields that GET api/accounts shows. */
    private static final String[] PUBLIC = {"accountId", "nickname", "avatar", "gender", "mobile",
            "birthday", "marriage", "province", "city", "area"};

    private final State state;

    private AccountApi(State state) {
        this.state = state;
    }

    static void register(Server server) {
        AccountApi api = new AccountApi(server.getState());
        server.route("POST", "api/accounts/verificationCode", api::verificationCode);
        server.route("POST", "api/accounts/loginByVerificationCode", api::loginByVerificationCode);
        server.route("POST", "api/accounts/login", api::login);
        server.route("POST", "api/accounts/regist", api::regist);
        server.route("PUT", "api/accounts/resetPasswordByMobile", api::resetPasswordByMobile);
        server.route("PUT", "api/accounts/resetPasswordByPassword", api::resetPasswordByPassword);
        server.route("PUT", "api/accounts/changeMobile", api::changeMobile);
        server.route("GET", "api/accounts", api::account);
        server.route("GET", "api/accounts/secret/apps", api::secretApps);
        server.route("GET", "api/accounts/nameAndIdCard", api::nameAndIdCard);
        server.route("GET", "api/accounts/accountLoginLog", api::loginLog);
        server.route("POST", "api/accounts/logout", api::logout);
        server.route("GET", "api/activities/current", api::currentActivity);
    }

    /** A refusal in the form the app's presenters show: status "no" and the message. */
    private static Server.Reply refuse(String message) {
        return fail(200, message);
    }

    private static String field(JsonObject body, String name) {
        JsonElement value = body == null ? null : body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private JsonObject byMobile(String mobile) {
        return mobile.isEmpty() ? null : state.find("accounts", "mobile", mobile);
    }

    /** A new token for the account, with an entry in its login log; the token is the answer. */
    private Server.Reply signIn(JsonObject account, JsonObject body) {
        JsonObject log = new JsonObject();
        log.addProperty("appVersion", field(body, "appVersion"));
        log.addProperty("systemVersion", field(body, "systemVersion"));
        log.addProperty("createTime", State.now());
        if (!account.has("loginLogs")) {
            account.add("loginLogs", new JsonArray());
        }
        account.getAsJsonArray("loginLogs").add(log);
        return ok(new JsonPrimitive(state.signIn(account)));
    }

    /**
     * Sends a code: vt_login and vt_lose_password to a registered mobile, vt_regist and
     * vt_change_mobile to one that no account holds.
     */
    private Server.Reply verificationCode(Server.Request request) {
        String mobile = field(request.body, "mobile");
        String type = field(request.body, "verificationType");
        if (!mobile.matches("1\\d{10}")) {
            return refuse("手机号码格式不正确");
        }
        boolean registered = byMobile(mobile) != null;
        if ((type.equals("vt_login") || type.equals("vt_lose_password")) && !registered) {
            return refuse("该手机号尚未注册");
        }
        if ((type.equals("vt_regist") || type.equals("vt_change_mobile")) && registered) {
            return refuse("该手机号已注册");
        }
        state.sendCode(mobile, type);
        return ok(null);
    }

    private Server.Reply loginByVerificationCode(Server.Request request) {
        String mobile = field(request.body, "mobile");
        JsonObject account = byMobile(mobile);
        if (account == null) {
            return refuse("该手机号尚未注册");
        }
        if (!state.useCode(mobile, "vt_login", field(request.body, "verificationCode"))) {
            return refuse("验证码错误或已过期");
        }
        return signIn(account, request.body);
    }

    /**
     * Mobile and password, or with loginWay GZPSO the lobby name (gzpsoIdentity) and password. A
     * lobby account with no mobile gets "mobile:" and its mobile (none), so the app binds one.
     */
    private Server.Reply login(Server.Request request) {
        boolean lobby = field(request.body, "loginWay").equals("GZPSO");
        JsonObject account = lobby ? state.find("accounts", "gzpsoIdentity", field(request.body, "gzpsoIdentity"))
                : byMobile(field(request.body, "mobile"));
        if (account == null || !field(account, "password").equalsIgnoreCase(field(request.body, "password"))) {
            return refuse(lobby ? "大厅账号或密码错误" : "手机号或密码错误");
        }
        if (field(account, "mobile").isEmpty()) {
            return ok(new JsonPrimitive("mobile:"));
        }
        return signIn(account, request.body);
    }

    /**
     * Registers a new mobile account, or with registWay GZPSO binds the mobile to the lobby account
     * named by gzpsoIdentity (whose password must match); either way with the vt_regist code.
     */
    private Server.Reply regist(Server.Request request) {
        String mobile = field(request.body, "mobile");
        String password = field(request.body, "password");
        if (!mobile.matches("1\\d{10}") || password.isEmpty()) {
            return refuse("手机号码或密码不正确");
        }
        if (byMobile(mobile) != null) {
            return refuse("该手机号已注册");
        }
        JsonObject account;
        boolean bind = field(request.body, "registWay").equals("GZPSO");
        if (bind) {
            account = state.find("accounts", "gzpsoIdentity", field(request.body, "gzpsoIdentity"));
            if (account == null || !field(account, "password").equalsIgnoreCase(password)) {
                return refuse("大厅账号或密码错误");
            }
        } else {
            account = new JsonObject();
            account.addProperty("accountId", String.valueOf(5001 + state.array("accounts").size()));
            account.addProperty("nickname", mobile.substring(0, 3) + "****" + mobile.substring(7));
            account.addProperty("password", password);
            account.addProperty("certified", "UNSUBMIT");
            account.add("secretApps", new JsonArray());
        }
        if (!state.useCode(mobile, "vt_regist", field(request.body, "verificationCode"))) {
            return refuse("验证码错误或已过期");
        }
        account.addProperty("mobile", mobile);
        if (!bind) {
            state.array("accounts").add(account);
        }
        return signIn(account, request.body);
    }

    private Server.Reply resetPasswordByMobile(Server.Request request) {
        String mobile = field(request.body, "mobile");
        JsonObject account = byMobile(mobile);
        if (account == null) {
            return refuse("该手机号尚未注册");
        }
        if (field(request.body, "password").isEmpty()) {
            return refuse("请输入新密码");
        }
        if (!state.useCode(mobile, "vt_lose_password", field(request.body, "verificationCode"))) {
            return refuse("验证码错误或已过期");
        }
        account.addProperty("password", field(request.body, "password"));
        return signIn(account, request.body);
    }

    private Server.Reply resetPasswordByPassword(Server.Request request) {
        JsonObject account = state.user(request);
        if (account == null) {
            return unknownToken();
        }
        if (!field(account, "password").equalsIgnoreCase(field(request.body, "password"))) {
            return refuse("原密码错误");
        }
        if (field(request.body, "newPassword").isEmpty()) {
            return refuse("请输入新密码");
        }
        account.addProperty("password", field(request.body, "newPassword"));
        return ok(null);
    }

    /** Moves the account to a new mobile, with the vt_change_mobile code sent to that mobile. */
    private Server.Reply changeMobile(Server.Request request) {
        JsonObject account = state.user(request);
        if (account == null) {
            return unknownToken();
        }
        String mobile = field(request.body, "mobile");
        if (byMobile(mobile) != null) {
            return refuse("该手机号已注册");
        }
        if (!state.useCode(mobile, "vt_change_mobile", field(request.body, "verificationCode"))) {
            return refuse("验证码错误或已过期");
        }
        account.addProperty("mobile", mobile);
        return ok(null);
    }

    private Server.Reply account(Server.Request request) {
        JsonObject account = state.user(request);
        if (account == null) {
            return unknownToken();
        }
        JsonObject shown = new JsonObject();
        for (String name : PUBLIC) {
            if (account.has(name)) {
                shown.add(name, account.get(name));
            }
        }
        return ok(shown);
    }

    private Server.Reply secretApps(Server.Request request) {
        JsonObject account = state.user(request);
        return account == null ? unknownToken() : ok(account.getAsJsonArray("secretApps"));
    }

    /** The certification state: "certified" (yes, wait, UNSUBMIT or reject), name and ID card. */
    private Server.Reply nameAndIdCard(Server.Request request) {
        JsonObject account = state.user(request);
        if (account == null) {
            return unknownToken();
        }
        JsonObject info = new JsonObject();
        info.addProperty("certified", account.has("certified") ? field(account, "certified") : "UNSUBMIT");
        for (String name : new String[] {"name", "idCard", "certificate_audit_content"}) {
            if (account.has(name)) {
                info.add(name, account.get(name));
            }
        }
        return ok(info);
    }

    /** The account's sign-ins, newest first, a page of "limit" at a time (pages count from 1). */
    private Server.Reply loginLog(Server.Request request) {
        JsonObject account = state.user(request);
        if (account == null) {
            return unknownToken();
        }
        JsonArray logs = account.has("loginLogs") ? account.getAsJsonArray("loginLogs") : new JsonArray();
        int page = Math.max(1, Integer.parseInt(request.query.getOrDefault("page", "1")));
        int limit = Math.max(1, Integer.parseInt(request.query.getOrDefault("limit", "10")));
        JsonArray shown = new JsonArray();
        for (int i = logs.size() - 1 - (page - 1) * limit; i >= 0 && shown.size() < limit; i--) {
            shown.add(logs.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("end", page * limit >= logs.size());
        data.add("loginLog", shown);
        return ok(data);
    }

    private Server.Reply logout(Server.Request request) {
        if (state.user(request) == null) {
            return unknownToken();
        }
        state.signOut(request.token);
        return ok(null);
    }

    /** The invitation activity running now, or no data when none is. */
    private Server.Reply currentActivity(Server.Request request) {
        JsonObject activity = state.object("activity");
        String now = State.now();
        if (activity == null || State.isNewer(field(activity, "startTime"), now) || State.isNewer(now, field(activity, "endTime"))) {
            return ok(null);
        }
        JsonObject data = new JsonObject();
        data.add("inviteActivityId", activity.get("inviteActivityId"));
        return ok(data);
    }
}
