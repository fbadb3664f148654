// Stand-in for the app's API server: an in-memory loopback HTTP server seeded from apiserver/seed.json.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import javax.imageio.ImageIO;

public class ApiServer {

    /** Order stages: 1 new, 2 to send, 3 delivered (the "type" of send/SendOrderList). */
    static class Order {
        int id;
        String orderNum;
        int sendId;
        int stage;
        int type;
        int state;
        double payment;
        String mark;
        String consignee;
        String contactNumber;
        String area;
        String detailedAddress;
        double wd;
        double jd;
        int[] goods;
        String psTime;
        String sdTime;
        String price;
    }

    static class Courier {
        int id;
        String phone;
        String password;
        String name;
        String img;
        String cityCode;
        String mark;
        int state;
        int type;
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private Courier courier;
    private JsonArray kfPhones;
    private JsonArray goods;
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private Map<String, String> lastPosition;

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        seed();
    }

    public static ApiServer start(int port) {
        try {
            ApiServer apiServer = new ApiServer(port);
            apiServer.server.start();
            return apiServer;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    // ---- read-back for runs and tests ----

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized int courierId() {
        return courier.id;
    }

    public synchronized String phone() {
        return courier.phone;
    }

    public synchronized String passwordMd5() {
        return courier.password;
    }

    public synchronized String name() {
        return courier.name;
    }

    public synchronized String img() {
        return courier.img;
    }

    public synchronized int orderId(String orderNum) {
        return byNum(orderNum).id;
    }

    public synchronized int stage(String orderNum) {
        return byNum(orderNum).stage;
    }

    public synchronized String psTime(String orderNum) {
        return byNum(orderNum).psTime;
    }

    public synchronized String sdTime(String orderNum) {
        return byNum(orderNum).sdTime;
    }

    public synchronized String price(String orderNum) {
        return byNum(orderNum).price;
    }

    /** The courier id the order is bound to, 0 when none. */
    public synchronized int courier(String orderNum) {
        return byNum(orderNum).sendId;
    }

    /** wd, jd and sendId of the last Send/updatePosition, null before any. */
    public synchronized Map<String, String> lastPosition() {
        return lastPosition;
    }

    /** uid, content and role of each Feedback/FeedbackSave, oldest first. */
    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    // ---- seed ----

    private void seed() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("/apiserver/seed.json");
        JsonObject seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        in.close();
        courier = gson.fromJson(seed.get("courier"), Courier.class);
        courier.img = absolute(courier.img);
        kfPhones = seed.getAsJsonArray("kfPhones");
        goods = seed.getAsJsonArray("goods");
        for (JsonElement g : goods) {
            JsonObject o = g.getAsJsonObject();
            o.addProperty("img", absolute(o.get("img").getAsString()));
        }
        JsonObject t = seed.getAsJsonObject("newOrders");
        JsonArray names = t.getAsJsonArray("consignees");
        JsonArray areas = t.getAsJsonArray("areas");
        JsonArray streets = t.getAsJsonArray("streets");
        for (int i = 0; i < t.get("count").getAsInt(); i++) {
            Order o = new Order();
            o.id = t.get("firstId").getAsInt() + i;
            o.orderNum = t.get("numPrefix").getAsString() + String.format("%02d", i + 1);
            o.sendId = t.get("sendId").getAsInt();
            o.stage = 1;
            o.type = i % 3 == 2 ? 2 : 1;
            o.state = i % 2 == 0 ? 1 : 2;
            o.payment = 20 + i * 5.5;
            o.mark = i % 4 == 0 ? "请尽快配送" : "";
            o.consignee = names.get(i % names.size()).getAsString();
            o.contactNumber = t.get("phonePrefix").getAsString() + String.format("%04d", i + 1);
            o.area = areas.get(i % areas.size()).getAsString();
            o.detailedAddress = streets.get(i % streets.size()).getAsString() + (i + 1) + "号";
            o.wd = t.get("wd").getAsDouble() + i * 0.003;
            o.jd = t.get("jd").getAsDouble() + i * 0.004;
            o.goods = i % 2 == 0 ? new int[]{i % goods.size()} : new int[]{0, 1 + i % (goods.size() - 1)};
            orders.add(o);
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            orders.add(gson.fromJson(e, Order.class));
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0xFFAB32));
        graphics.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        files.put("placeholder.png", png.toByteArray());
    }

    private String absolute(String path) {
        return path.startsWith("http") ? path : url() + path;
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = readAll(exchange.getRequestBody());
        if (path.startsWith("files/")) {
            byte[] file = files.get(path.substring(6));
            if (file == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", file);
            }
            return;
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> p = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), p);
        JsonObject reply;
        if (contentType != null && contentType.startsWith("multipart/")) {
            reply = "app/uploadImg/add".equals(path) ? upload(contentType, body) : null;
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
            reply = route(path, p);
        }
        if (reply == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject route(String path, Map<String, String> p) {
        switch (path) {
            case "Send/loginSend":
                return login(p);
            case "sms/SendCode":
                return sendCode(p.get("phone"), p.get("type"));
            case "user/isCode":
                return codeMatches(p.get("phone"), p.get("smsCode")) ? ok("验证成功", null) : fail("验证码错误");
            case "Send/ForgotPassword":
                return forgotPassword(p);
            case "Send/ModifyPassword":
                return modifyPassword(p);
            case "Send/ModifyPhone":
                return modifyPhone(p);
            case "Send/ModifySend":
                return modifySend(p);
            case "send/SendOrderList":
                return orderList(p);
            case "Laundry/dqhLaundry":
                return pickUp(p.get("id"));
            case "Laundry/dqsLaundry":
                return deliver(p.get("id"), p.get("price"));
            case "send/SendOrderInfo":
                return orderInfo(p.get("id"));
            case "send/SendOrderNum":
                return ownOrder(p.get("OrderNum"), p.get("uid"));
            case "send/SendOrderPtNum":
                return unboundOrder(p.get("OrderNum"));
            case "send/SendOrderNumInfo":
                return bind(p.get("OrderNum"), p.get("uid"));
            case "send/SendOrderJW":
                return toSend(p.get("uid"));
            case "Send/updatePosition":
                return position(p);
            case "Feedback/FeedbackSave":
                return saveFeedback(p);
            case "KF/KF":
                return kf();
            default:
                return null;
        }
    }

    // ---- account ----

    private JsonObject login(Map<String, String> p) {
        if (!courier.phone.equals(p.get("phone"))) {
            return fail("该账号不存在");
        }
        if (!courier.password.equalsIgnoreCase(String.valueOf(p.get("password")))) {
            return fail("密码错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", courier.id);
        data.addProperty("phone", courier.phone);
        data.addProperty("name", courier.name);
        data.addProperty("img", courier.img);
        data.addProperty("cityCode", courier.cityCode);
        data.addProperty("mark", courier.mark);
        data.addProperty("state", courier.state);
        data.addProperty("type", courier.type);
        return ok("登录成功", data);
    }

    private JsonObject sendCode(String phone, String type) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        boolean known = courier.phone.equals(phone);
        if (("2".equals(type) || "5".equals(type)) && !known) {
            return fail("该手机号未注册");
        }
        if ("6".equals(type) && known) {
            return fail("该手机号已被注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[ApiServer] SMS to " + phone + ": code " + code);
        return ok("验证码已发送", null);
    }

    private boolean codeMatches(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    private JsonObject forgotPassword(Map<String, String> p) {
        String phone = p.get("phone");
        if (!courier.phone.equals(phone)) {
            return fail("该手机号未注册");
        }
        if (!codeMatches(phone, p.get("smsCode"))) {
            return fail("验证码错误");
        }
        if (isEmpty(p.get("password"))) {
            return fail("请输入新密码");
        }
        smsCodes.remove(phone);
        courier.password = p.get("password");
        return ok("密码重置成功", null);
    }

    private JsonObject modifyPassword(Map<String, String> p) {
        if (!isCourier(p.get("uid"))) {
            return fail("用户不存在");
        }
        if (!courier.password.equalsIgnoreCase(String.valueOf(p.get("oldpassword")))) {
            return fail("原密码错误");
        }
        if (isEmpty(p.get("password"))) {
            return fail("请输入新密码");
        }
        courier.password = p.get("password");
        return ok("密码修改成功", null);
    }

    private JsonObject modifyPhone(Map<String, String> p) {
        String phone = p.get("phone");
        if (!isCourier(p.get("uid")) || !courier.phone.equals(p.get("oldphone"))) {
            return fail("用户不存在");
        }
        if (!codeMatches(courier.phone, p.get("oldsmsCode")) || !codeMatches(phone, p.get("smsCode"))) {
            return fail("验证码错误");
        }
        if (courier.phone.equals(phone)) {
            return fail("该手机号已被注册");
        }
        smsCodes.remove(courier.phone);
        smsCodes.remove(phone);
        courier.phone = phone;
        return ok("手机号修改成功", null);
    }

    private JsonObject modifySend(Map<String, String> p) {
        if (!isCourier(p.get("uid"))) {
            return fail("用户不存在");
        }
        if (isEmpty(p.get("name"))) {
            return fail("请输入昵称");
        }
        courier.name = p.get("name");
        if (p.get("img") != null) {
            courier.img = p.get("img");
        }
        return ok("修改成功", null);
    }

    // ---- orders ----

    private JsonObject orderList(Map<String, String> p) {
        int stage = toInt(p.get("type"));
        int pageNum = Math.max(1, toInt(p.get("pageNum")));
        int pageSize = p.get("pageSize") == null ? 20 : Math.max(1, toInt(p.get("pageSize")));
        if (stage < 1 || stage > 3) {
            return fail("订单类型错误");
        }
        JsonArray data = new JsonArray();
        int index = 0;
        for (Order o : orders) {
            if (String.valueOf(o.sendId).equals(p.get("uid")) && o.stage == stage) {
                if (index >= (pageNum - 1) * pageSize && index < pageNum * pageSize) {
                    data.add(json(o));
                }
                index++;
            }
        }
        return ok("获取成功", data);
    }

    private JsonObject pickUp(String id) {
        Order o = byId(id);
        if (o == null || o.sendId == 0) {
            return fail("订单不存在");
        }
        if (o.stage != 1) {
            return fail("该订单已取货");
        }
        o.stage = 2;
        o.psTime = now();
        return ok("确认取货成功", null);
    }

    private JsonObject deliver(String id, String price) {
        Order o = byId(id);
        if (o == null || o.sendId == 0) {
            return fail("订单不存在");
        }
        if (o.stage != 2) {
            return fail(o.stage == 1 ? "该订单尚未取货" : "该订单已送达");
        }
        try {
            if (Double.parseDouble(price) < 0) {
                return fail("请输入正确的金额");
            }
        } catch (RuntimeException e) {
            return fail("请输入正确的金额");
        }
        o.stage = 3;
        o.price = price;
        o.sdTime = now();
        return ok("确认送达成功", null);
    }

    private JsonObject orderInfo(String id) {
        Order o = byId(id);
        return o == null ? fail("订单不存在") : ok("获取成功", json(o));
    }

    private JsonObject ownOrder(String orderNum, String uid) {
        Order o = byNum(orderNum);
        if (o == null || !String.valueOf(o.sendId).equals(uid)) {
            return fail("未找到该订单");
        }
        return ok("获取成功", json(o));
    }

    private JsonObject unboundOrder(String orderNum) {
        Order o = byNum(orderNum);
        if (o == null) {
            return fail("未找到该订单");
        }
        return o.sendId == 0 ? ok("获取成功", json(o)) : fail("该订单已被绑定");
    }

    private JsonObject bind(String orderNum, String uid) {
        Order o = byNum(orderNum);
        if (o == null) {
            return fail("未找到该订单");
        }
        if (!isCourier(uid)) {
            return fail("用户不存在");
        }
        if (o.sendId != 0) {
            return fail("该订单已被绑定");
        }
        o.sendId = courier.id;
        o.stage = 1;
        return ok("确认订单成功", null);
    }

    private JsonObject toSend(String uid) {
        JsonArray data = new JsonArray();
        for (Order o : orders) {
            if (String.valueOf(o.sendId).equals(uid) && o.stage == 2) {
                data.add(json(o));
            }
        }
        return ok("获取成功", data);
    }

    private JsonObject json(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("orderNum", o.orderNum);
        j.addProperty("type", o.type);
        j.addProperty("state", o.state);
        j.addProperty("payment", o.payment);
        j.addProperty("mark", o.mark);
        j.addProperty("consignee", o.consignee);
        j.addProperty("contactNumber", o.contactNumber);
        j.addProperty("name", o.consignee);
        j.addProperty("phone", o.contactNumber);
        j.addProperty("area", o.area);
        j.addProperty("detailedAddress", o.detailedAddress);
        j.addProperty("address", o.area + o.detailedAddress);
        j.addProperty("wd", o.wd);
        j.addProperty("jd", o.jd);
        j.addProperty("psTime", o.psTime);
        j.addProperty("sdTime", o.sdTime);
        JsonArray list = new JsonArray();
        int num = 0;
        for (int g : o.goods) {
            list.add(goods.get(g));
            num += goods.get(g).getAsJsonObject().get("num").getAsInt();
        }
        j.addProperty("num", num);
        j.add("goods", list);
        return j;
    }

    // ---- position, feedback, service numbers, upload ----

    private JsonObject position(Map<String, String> p) {
        try {
            Double.parseDouble(p.get("wd"));
            Double.parseDouble(p.get("jd"));
        } catch (RuntimeException e) {
            return fail("位置信息错误");
        }
        if (!isCourier(p.get("sendId"))) {
            return fail("用户不存在");
        }
        lastPosition = new LinkedHashMap<>();
        lastPosition.put("wd", p.get("wd"));
        lastPosition.put("jd", p.get("jd"));
        lastPosition.put("sendId", p.get("sendId"));
        return ok("上传成功", null);
    }

    private JsonObject saveFeedback(Map<String, String> p) {
        if (isEmpty(p.get("content"))) {
            return fail("请输入反馈内容");
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("uid", p.get("uid"));
        f.put("content", p.get("content"));
        f.put("role", p.get("role"));
        feedback.add(f);
        return ok("反馈成功", null);
    }

    private JsonObject kf() {
        JsonArray list = new JsonArray();
        for (JsonElement phone : kfPhones) {
            JsonObject row = new JsonObject();
            row.add("phone", phone);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("kfphone", list);
        return ok("获取成功", data);
    }

    /** Keeps the "picture" part of a multipart body and answers the address it is served at. */
    private JsonObject upload(String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int headerEnd = text.indexOf("\r\n\r\n", start);
            int end = text.indexOf("\r\n" + boundary, headerEnd);
            if (headerEnd < 0 || end < 0) {
                break;
            }
            String headers = text.substring(start, headerEnd);
            if (headers.contains("name=\"picture\"")) {
                String name = headers.contains("filename=\"")
                    ? headers.substring(headers.indexOf("filename=\"") + 10).replaceAll("(?s)\".*", "") : "picture";
                name = (files.size() + 1) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(name, text.substring(headerEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1));
                return ok("上传成功", new JsonPrimitive(url() + "files/" + name));
            }
            start = end + 2;
        }
        return fail("请选择图片");
    }

    // ---- helpers ----

    private boolean isCourier(String uid) {
        return String.valueOf(courier.id).equals(uid);
    }

    private Order byId(String id) {
        for (Order o : orders) {
            if (String.valueOf(o.id).equals(id)) {
                return o;
            }
        }
        return null;
    }

    private Order byNum(String orderNum) {
        for (Order o : orders) {
            if (o.orderNum.equals(orderNum)) {
                return o;
            }
        }
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject fail(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
