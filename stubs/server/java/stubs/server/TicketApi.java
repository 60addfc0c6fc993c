package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubs.server.Server.fail;
import static stubs.server.Server.ok;
import static stubs.server.Server.unknownToken;

/**
 * The stand-in server's ticket endpoints (ScenicspotTicketActivity, GrouptourActivity,
 * ProductdetailsActivity, OrderActivity, MyOrderActivity, PayActivity): the products of the seed's
 * "tickets" and "holidayTours" in pages, a product's detail, its prices by date (its
 * "weekendPrice" on Saturdays and Sundays, else its "salePrice"), and the signed-in user's orders:
 * a new order waits for payment, an unpaid one can be cancelled. api/alipay and api/wxpay answer
 * the payment request of an unpaid order, computed from it (the Alipay order string is signed with
 * a key made at start); no payment service is reachable here, so no order becomes paid. A refusal
 * the app shows to the user comes with status "no" and its message.
 */
class TicketApi {

    private static final DateTimeFormatter ID_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final State state;
    /** Each signed-in account's orders, newest last. */
    private final Map<JsonObject, List<JsonObject>> orders = new IdentityHashMap<>();
    private int orderCount;
    private KeyPair alipayKey;

    private TicketApi(State state) {
        this.state = state;
    }

    static void register(Server server) {
        TicketApi api = new TicketApi(server.getState());
        server.route("GET", "api/tickets/list", r -> api.products(r, "tickets"));
        server.route("GET", "api/tickets/holiday/list", r -> api.products(r, "holidayTours"));
        server.route("GET", "api/tickets/{productNo}/detail", api::detail);
        server.route("GET", "api/tickets/{productNo}/prices", api::prices);
        server.route("POST", "api/tickets/order", api::order);
        server.route("GET", "api/tickets/order/page", api::myOrders);
        server.route("DELETE", "api/tickets/{ticketOrderId}/cancle", api::cancel);
        server.route("POST", "api/alipay", api::alipay);
        server.route("POST", "api/wxpay", api::wxpay);
    }

    /** A refusal the app shows: status "no" with the message, and data when given. */
    private static Server.Reply refuse(String message, JsonElement data) {
        Server.Reply reply = fail(200, message);
        ((JsonObject) reply.body).add("data", data);
        return reply;
    }

    private static int number(Server.Request request, String name, int otherwise) {
        String value = request.param(name);
        try {
            return value == null ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Page "pageNo" of "pageNum" products (10 by default): {status 1, totalNum, products}. */
    private Server.Reply products(Server.Request request, String list) {
        JsonArray all = state.array(list);
        int size = Math.max(1, number(request, "pageNum", 10));
        int page = Math.max(1, number(request, "pageNo", 1));
        JsonArray products = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            products.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", 1);
        data.addProperty("totalNum", all.size());
        data.add("products", products);
        return ok(data);
    }

    private JsonObject product(String productNo) {
        JsonObject product = state.find("tickets", "productNo", productNo);
        return product != null ? product : state.find("holidayTours", "productNo", productNo);
    }

    private Server.Reply detail(Server.Request request) {
        JsonObject product = product(request.param("productNo"));
        if (product == null) {
            return fail(404, "no product " + request.param("productNo"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", 1);
        data.add("product", product);
        return ok(data);
    }

    private static LocalDate date(String text) {
        try {
            return text == null || text.isEmpty() ? null : LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static BigDecimal price(JsonObject product, LocalDate day) {
        boolean weekend = day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
        return (weekend && product.has("weekendPrice") ? product.get("weekendPrice") : product.get("salePrice"))
                .getAsBigDecimal();
    }

    /** The price of each day from travelDate to endTravelDate (or travelDate alone). */
    private Server.Reply prices(Server.Request request) {
        JsonObject product = product(request.param("productNo"));
        LocalDate from = date(request.param("travelDate"));
        if (product == null || from == null) {
            return fail(400, product == null ? "no product " + request.param("productNo") : "travelDate missing");
        }
        LocalDate to = date(request.param("endTravelDate"));
        JsonArray prices = new JsonArray();
        for (LocalDate day = from; !day.isAfter(to == null ? from : to); day = day.plusDays(1)) {
            JsonObject price = new JsonObject();
            price.addProperty("useDate", day.toString());
            price.addProperty("type", product.get("ticketType").getAsString());
            price.addProperty("salePrice", price(product, day));
            prices.add(price);
        }
        JsonObject data = new JsonObject();
        data.add("orderPrices", prices);
        return ok(data);
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    /**
     * Orders {productNo, travelDate, ticketNum, name, mobile, idCard} for the signed-in user: the
     * order waits for payment; the answer is {status 1, thirdOrderId}, a refusal {status 0}.
     */
    private Server.Reply order(Server.Request request) {
        JsonObject user = state.user(request);
        if (user == null) {
            return unknownToken();
        }
        JsonObject body = request.body == null ? new JsonObject() : request.body;
        JsonObject product = product(text(body, "productNo"));
        LocalDate travelDate = date(text(body, "travelDate"));
        int ticketNum = body.has("ticketNum") ? body.get("ticketNum").getAsInt() : 0;
        JsonObject refused = new JsonObject();
        refused.addProperty("status", 0);
        if (product == null || travelDate == null || ticketNum < 1) {
            return refuse(product == null ? "没有这个产品" : travelDate == null ? "请选择出行日期" : "请选择购票数量", refused);
        }
        String now = State.now();
        JsonObject order = new JsonObject();
        orderCount++;
        order.addProperty("thirdOrderId", "GZ" + LocalDateTime.now().format(ID_TIME) + String.format("%04d", orderCount));
        order.addProperty("orderNo", String.format("S%08d", orderCount));
        order.addProperty("productNo", product.get("productNo").getAsLong());
        order.addProperty("subject", product.get("productName").getAsString());
        order.addProperty("moneyYuan", price(product, travelDate).multiply(BigDecimal.valueOf(ticketNum))
                .setScale(2).toPlainString());
        order.addProperty("createTime", now);
        order.addProperty("travelDate", travelDate.toString());
        order.addProperty("ticketNum", ticketNum);
        order.addProperty("name", text(body, "name"));
        order.addProperty("mobile", text(body, "mobile"));
        order.addProperty("idCard", text(body, "idCard"));
        order.addProperty("status", "WAITPAY");
        orders.computeIfAbsent(user, u -> new ArrayList<>()).add(order);
        JsonObject data = new JsonObject();
        data.addProperty("status", 1);
        data.addProperty("thirdOrderId", order.get("thirdOrderId").getAsString());
        return ok(data);
    }

    /** Page "page" of "limit" (10) of the user's orders, newest first: {end, page, myOrders}. */
    private Server.Reply myOrders(Server.Request request) {
        JsonObject user = state.user(request);
        if (user == null) {
            return unknownToken();
        }
        List<JsonObject> mine = orders.getOrDefault(user, new ArrayList<>());
        int limit = Math.max(1, number(request, "limit", 10));
        int page = Math.max(1, number(request, "page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(mine.size(), page * limit); i++) {
            list.add(mine.get(mine.size() - 1 - i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("end", page * limit >= mine.size());
        data.addProperty("page", page);
        data.add("myOrders", list);
        return ok(data);
    }

    private JsonObject order(JsonObject user, String thirdOrderId) {
        for (JsonObject order : orders.getOrDefault(user, new ArrayList<>())) {
            if (order.get("thirdOrderId").getAsString().equals(thirdOrderId)) {
                return order;
            }
        }
        return null;
    }

    /** Why the order can't be paid or cancelled, or null while it waits for payment. */
    private static String notWaiting(JsonObject order) {
        if (order == null) {
            return "没有这个订单";
        }
        switch (order.get("status").getAsString()) {
            case "WAITPAY":
                return null;
            case "CANCLE":
                return "订单已取消";
            case "PAID":
                return "订单已付款";
            default:
                return "订单状态不允许此操作";
        }
    }

    private Server.Reply cancel(Server.Request request) {
        JsonObject user = state.user(request);
        if (user == null) {
            return unknownToken();
        }
        JsonObject order = order(user, request.param("ticketOrderId"));
        String refusal = notWaiting(order);
        if (refusal != null) {
            return refuse(refusal, null);
        }
        order.addProperty("status", "CANCLE");
        return ok(null);
    }

    /**
     * The unpaid order of the body's thirdOrderId, or an answer: 401 signed out, or the reason it
     * can't be paid as data.message, which the app shows instead of paying.
     */
    private Object payable(Server.Request request) {
        JsonObject user = state.user(request);
        if (user == null) {
            return unknownToken();
        }
        JsonObject order = order(user, request.body == null ? null : text(request.body, "thirdOrderId"));
        String refusal = notWaiting(order);
        if (refusal == null) {
            return order;
        }
        JsonObject data = new JsonObject();
        data.addProperty("message", refusal);
        return ok(data);
    }

    /** The Alipay app-pay order string of the order, signed (RSA2): {signedInfo}. */
    private Server.Reply alipay(Server.Request request) {
        Object found = payable(request);
        if (found instanceof Server.Reply) {
            return (Server.Reply) found;
        }
        JsonObject order = (JsonObject) found;
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", order.get("thirdOrderId").getAsString());
        biz.addProperty("total_amount", order.get("moneyYuan").getAsString());
        biz.addProperty("subject", order.get("subject").getAsString());
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String content = "app_id=" + state.object("payment").get("alipayAppId").getAsString()
                + "&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2"
                + "&timestamp=" + State.now() + "&version=1.0";
        StringBuilder signed = new StringBuilder();
        for (String pair : content.split("&")) {
            int eq = pair.indexOf('=');
            signed.append(signed.length() == 0 ? "" : "&").append(pair, 0, eq + 1)
                    .append(encode(pair.substring(eq + 1)));
        }
        signed.append("&sign=").append(encode(sign(content)));
        JsonObject data = new JsonObject();
        data.addProperty("signedInfo", signed.toString());
        return ok(data);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private String sign(String content) {
        try {
            if (alipayKey == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                // The key pair is made in this process at the first signing and its public key
                // goes nowhere. Alipay instead checks the sign with the public key of the
                // merchant's own registered key, so this order string has the form of Alipay's
                // app-pay order, but no one can verify its sign.
                alipayKey = generator.generateKeyPair();
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(alipayKey.getPrivate());
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The WeChat prepay of the order: {mchId, prepay_id, nonce_str, key}; the app signs it. */
    private Server.Reply wxpay(Server.Request request) {
        Object found = payable(request);
        if (found instanceof Server.Reply) {
            return (Server.Reply) found;
        }
        JsonObject order = (JsonObject) found;
        JsonObject payment = state.object("payment");
        JsonObject data = new JsonObject();
        data.addProperty("mchId", payment.get("wxMchId").getAsString());
        // WeChat Pay issues a prepay_id from its unified-order call. Here it is made locally
        // instead, from the current time and the order's thirdOrderId without its first two
        // characters (the "GZ" prefix), so WeChat knows none of these ids.
        data.addProperty("prepay_id", "wx" + LocalDateTime.now().format(ID_TIME)
                + order.get("thirdOrderId").getAsString().substring(2));
        data.addProperty("nonce_str", UUID.randomUUID().toString().replace("-", ""));
        data.addProperty("key", payment.get("wxKey").getAsString());
        return ok(data);
    }
}
