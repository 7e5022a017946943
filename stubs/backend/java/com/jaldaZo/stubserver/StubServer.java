/*
 * Runs one HTTP server on a loopback port picked at start and keeps all accounts, tokens,
 * workouts, pictures and notifications in memory. Each request passes through handle, which serves
 * the privacy page itself and hands every other path to route under the server's lock, so calls
 * never see each other's half-made changes. Route answers the open paths first, then looks up the
 * Authorization header as a token before any account path. A JSON object comes back as a JSON
 * reply, picture bytes come back as image/jpeg, and a path that matches nothing gets a 404.
 */
package com.jaldaZo.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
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
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the app's own backend and for the YouTube Data API, neither of which can be had
 * here: one small HTTP server on 127.0.0.1 with its state in memory and its content (FAQ, training
 * plans, static texts, the 8-week plan, a music catalogue, the privacy page) in the data files
 * beside it. Every path of ApiService does its work on that state. A path that takes a token
 * answers body status 401 "Invalid Token" when the token is missing or unknown.
 */
public class StubServer {

    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    private static final String[] BADGES = {"Resolution badge", "Determination badge", "Consistent badge",
            "Rising start badge", "1/2 way to 5k badge", "Athlete badge", "3K runner badge", "5K runner badge"};

    /** One account: the user record the app reads, and what happened to it. */
    public static class Account {
        public final JsonObject user = new JsonObject();
        public final List<Map<String, String>> workouts = new ArrayList<>();
        public final JsonArray notifications = new JsonArray();
        public final Map<String, byte[]> pictures = new HashMap<>();
        public long premiumUntil;

        String id() {
            return user.get("id").getAsString();
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Account> byLoginId = new LinkedHashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final JsonArray plan = data("plan.json").getAsJsonArray();
    private final JsonArray music = data("music.json").getAsJsonArray();

    public StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to give AllString.BASE_URL, BASE_URL_YOUTUBE and (with /privacyPolicy) PRIVACY_URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized Account account(String loginId) {
        return byLoginId.get(loginId);
    }

    private static JsonElement data(String name) {
        try {
            return JsonParser.parseString(new String(readData(name), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            if (path.equals("/privacyPolicy")) {
                send(exchange, 200, "text/html", readData("privacy.html"));
                return;
            }
            Object answer;
            synchronized (this) {
                answer = route(exchange, path, query, body);
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof byte[]) {
                send(exchange, 200, "image/jpeg", (byte[]) answer);
            } else {
                send(exchange, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(HttpExchange exchange, String path, Map<String, String> query, byte[] body) throws IOException {
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = contentType.startsWith("application/x-www-form-urlencoded")
                ? form(new String(body, StandardCharsets.UTF_8)) : new HashMap<>();
        switch (path) {
            case "/youtube/v3/videos":
                // Only maxResults is read here, with 12 as its default, and any number is taken;
                // the key, part and chart parameters are ignored. The YouTube Data API refuses a
                // request that has no API key or OAuth token, and it accepts only 1 to 50 for
                // maxResults.
                return videos(null, Integer.parseInt(query.getOrDefault("maxResults", "12")));
            case "/youtube/v3/search":
                // Here q only has to appear as a lowercase substring of the title plus channel, in
                // catalogue order, and the key and any type or order parameters are ignored. The
                // real search endpoint runs a ranked full-text search instead.
                return videos(query.getOrDefault("q", ""), Integer.parseInt(query.getOrDefault("maxResults", "10")));
            case "/api/v1/user/socialSignup":
                return socialSignup(form);
            case "/api/v1/user/userSignup":
                return userSignup(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            case "/api/v1/static/getFaq":
                return reply(200, "FAQ list", data("faq.json"));
        }
        if (path.startsWith("/uploads/")) {
            for (Account account : byLoginId.values()) {
                byte[] picture = account.pictures.get(path.substring("/uploads/".length()));
                if (picture != null) {
                    return picture;
                }
            }
            return null;
        }
        Account account = byToken.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
        if (account == null) {
            return reply(401, "Invalid Token", null);
        }
        switch (path) {
            case "/api/v1/user/userUpdateDetails":
                return userUpdateDetails(account, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            case "/api/v1/user/getUserDetails":
                return reply(200, "User details", user(account));
            case "/api/v1/user/getTrainingPlan":
                return reply(200, "Training plans", data("training_plans.json"));
            case "/api/v1/user/userProfileImage":
                return userProfileImage(account, contentType, body);
            case "/api/v1/user/homeApi":
                return homeApi(account, Integer.parseInt(form.get("weekNumber")));
            case "/api/v1/user/myProgressData":
                return myProgressData(account, form.get("weekNumber"));
            case "/api/v1/user/workoutDataSave":
                account.workouts.add(form);
                notify(account, "Workout saved", "Week " + form.get("weekNumber") + " day " + form.get("dayNumber") + " is done.");
                return reply(200, "Workout saved successfully", null);
            case "/api/v1/user/resetUser":
                account.workouts.clear();
                account.user.addProperty("profileUpdate", false);
                account.user.remove("weekStartDate");
                account.user.remove("weekEndDate");
                notify(account, "Plan reset", "Your plan was reset. Set up your profile to start again.");
                return reply(200, "Your plan has been reset", null);
            case "/api/v1/user/updateAccountStatus":
                account.user.addProperty("premimumStatus", form.get("premimumStatus"));
                return reply(200, "Account status updated", null);
            case "/api/v1/user/settingUpdate":
                return settingUpdate(account, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            case "/api/v1/user/purchaseSubscription":
                return purchaseSubscription(account, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            case "/api/v1/static/getStaticContentByType":
                JsonElement content = data("static.json").getAsJsonObject().get(form.get("type"));
                return content == null ? reply(404, "No content found", null) : reply(200, "Static content", content);
            case "/api/v1/user/getNotificationList":
                return reply(200, "Notification list", account.notifications);
        }
        return null;
    }

    private JsonObject socialSignup(Map<String, String> form) {
        Account account = byLoginId.get(form.get("loginId"));
        if (account == null) {
            account = new Account();
            account.user.addProperty("id", UUID.randomUUID().toString());
            account.user.addProperty("jwtToken", UUID.randomUUID().toString());
            account.user.addProperty("premimumStatus", "New");
            account.user.addProperty("profileUpdate", false);
            account.user.addProperty("sound", true);
            account.user.addProperty("coachVoice", "Male");
            for (String days : new String[]{"days", "week1Days", "week2Days", "week3Days", "week4Days"}) {
                account.user.add(days, new JsonArray());
            }
            byLoginId.put(form.get("loginId"), account);
            byToken.put(account.user.get("jwtToken").getAsString(), account);
            notify(account, "Welcome", "Your account was created.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("accountStatus", account.user.get("profileUpdate").getAsBoolean());
        data.add("data", user(account));
        return reply(200, "Signed in", data);
    }

    private JsonObject userSignup(JsonObject body) {
        for (Account account : byLoginId.values()) {
            if (account.id().equals(body.has("userId") ? body.get("userId").getAsString() : null)) {
                return reply(200, "Profile created successfully", saveProfile(account, body));
            }
        }
        return reply(404, "User not found", null);
    }

    private JsonObject userUpdateDetails(Account account, JsonObject body) {
        return reply(200, "Profile updated successfully", saveProfile(account, body));
    }

    /** Keeps the profile fields sent (a frequency only as a whole number); a profile without a running plan starts its 8 weeks now. */
    private JsonObject saveProfile(Account account, JsonObject body) {
        for (String key : new String[]{"age", "height", "heightMeasurement", "weight", "weightMeasuremet", "gender",
                "workoutFrequency", "week", "weekType", "days", "week1Days", "week2Days", "week3Days", "week4Days",
                "unitSystem", "distanceUnit"}) {
            if (body.has(key) && !body.get(key).isJsonNull()
                    && (!key.equals("workoutFrequency") || body.get(key).getAsString().matches("\\d+"))) {
                account.user.add(key, body.get(key));
            }
        }
        if (!account.user.has("workoutFrequency")) {
            account.user.addProperty("workoutFrequency", "3");
        }
        if (!account.user.has("weekStartDate")) {
            long now = System.currentTimeMillis();
            account.user.addProperty("weekStartDate", String.valueOf(now));
            account.user.addProperty("weekEndDate", String.valueOf(now + 8 * 7 * DAY));
        }
        if (!account.user.get("profileUpdate").getAsBoolean()) {
            account.user.addProperty("profileUpdate", true);
            notify(account, "Profile complete", "Your 8-week plan starts today.");
        }
        return user(account);
    }

    /** The user record with premimumStatus as of now: New until a purchase, InActive once it ends. */
    private JsonObject user(Account account) {
        String status = account.user.get("premimumStatus").getAsString();
        if (!status.equalsIgnoreCase("New") && account.premiumUntil < System.currentTimeMillis()) {
            account.user.addProperty("premimumStatus", "InActive");
        }
        return account.user.deepCopy();
    }

    private JsonObject userProfileImage(Account account, String contentType, byte[] body) {
        byte[] picture = part(body, contentType.substring(contentType.indexOf("boundary=") + 9), "profilePic");
        if (picture == null) {
            return reply(400, "No picture sent", null);
        }
        String name = account.id() + "-" + (account.pictures.size() + 1) + ".jpg";
        account.pictures.put(name, picture);
        account.user.addProperty("profilePic", url() + "/uploads/" + name);
        return reply(200, "Profile picture updated successfully", user(account));
    }

    private JsonObject settingUpdate(Account account, JsonObject body) {
        for (String key : new String[]{"sound", "unitSystem", "distanceUnit", "weightMeasuremet", "heightMeasurement", "coachVoice"}) {
            if (body.has(key)) {
                account.user.add(key, body.get(key));
            }
        }
        return reply(200, "Settings updated successfully", user(account));
    }

    private JsonObject purchaseSubscription(Account account, JsonObject body) {
        String product = body.get("productId").getAsString();
        int days = product.equals("1_year") ? 365 : product.equals("3_mnt") ? 90 : product.equals("1_mnt_with_trail") ? 7 : 30;
        account.premiumUntil = body.get("purchaseTime").getAsLong() + days * DAY;
        account.user.addProperty("premimumStatus", product.equals("1_mnt_with_trail") ? "trial" : "Active");
        notify(account, "Subscription", body.get("subscriptionName").getAsString() + " is active.");
        return reply(200, "Subscription purchased successfully", null);
    }

    /** The asked week's days for the user's frequency, each marked done once a workout is saved for it. */
    private JsonObject homeApi(Account account, int weekNumber) {
        JsonObject week = plan.get(Math.max(0, Math.min(plan.size(), weekNumber) - 1)).getAsJsonObject();
        int count;
        if (account.user.get("weekType").getAsString().equalsIgnoreCase("week")) {
            count = Integer.parseInt(account.user.get("workoutFrequency").getAsString());
        } else {
            JsonElement days = account.user.get("week" + ((weekNumber - 1) % 4 + 1) + "Days");
            count = days != null && days.isJsonArray() && days.getAsJsonArray().size() > 0 ? days.getAsJsonArray().size()
                    : (Integer.parseInt(account.user.get("workoutFrequency").getAsString()) + 3) / 4;
        }
        JsonArray daysData = new JsonArray();
        for (int day = 1; day <= count; day++) {
            JsonObject item = week.deepCopy();
            item.addProperty("weekNumber", String.valueOf(weekNumber));
            item.addProperty("dayNumber", String.valueOf(day));
            item.addProperty("done", savedWorkout(account, String.valueOf(weekNumber), String.valueOf(day)));
            daysData.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("point", String.valueOf(account.workouts.size()));
        data.addProperty("badge", badge(account.workouts.size()));
        data.add("daysData", daysData);
        return reply(200, "Home data", data);
    }

    private boolean savedWorkout(Account account, String week, String day) {
        for (Map<String, String> workout : account.workouts) {
            if (week.equals(workout.get("weekNumber")) && day.equals(workout.get("dayNumber"))) {
                return true;
            }
        }
        return false;
    }

    static String badge(int points) {
        return BADGES[Math.min(BADGES.length - 1, points / 3)];
    }

    private JsonObject myProgressData(Account account, String weekNumber) {
        double calories = 0, duration = 0, distance = 0;
        JsonArray weekData = new JsonArray();
        int points = 0;
        for (Map<String, String> workout : account.workouts) {
            points++;
            if (!weekNumber.equals(workout.get("weekNumber"))) {
                continue;
            }
            calories += Double.parseDouble(workout.get("calories"));
            duration += Double.parseDouble(workout.get("totalMints"));
            distance += Double.parseDouble(workout.get("distance"));
            JsonObject item = gson.toJsonTree(workout).getAsJsonObject();
            item.remove("mapData");
            JsonArray mapData = new JsonArray();
            mapData.add(workout.get("mapData"));
            item.add("mapData", mapData);
            item.addProperty("point", String.valueOf(points));
            weekData.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("calories", String.valueOf(calories));
        data.addProperty("duration", String.valueOf((long) duration));
        data.addProperty("distance", String.format(Locale.US, "%.2f", distance));
        data.add("weekData", weekData);
        return reply(200, "Progress data", data);
    }

    /** The catalogue's most popular entries, or those whose title or channel holds q. */
    private JsonObject videos(String q, int max) {
        JsonArray items = new JsonArray();
        for (JsonElement element : music) {
            JsonObject song = element.getAsJsonObject();
            String title = song.get("title").getAsString(), channel = song.get("channelTitle").getAsString();
            if (items.size() >= max || (q != null && !(title + " " + channel).toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT)))) {
                continue;
            }
            JsonObject snippet = new JsonObject();
            snippet.addProperty("title", title);
            snippet.addProperty("channelTitle", channel);
            JsonObject thumbnail = new JsonObject();
            // Every thumbnail URL points at this one path on the stub server, and only the default
            // size is given. The real API gives each video its own thumbnail URLs in several
            // sizes.
            thumbnail.addProperty("url", url() + "/uploads/none.jpg");
            JsonObject thumbnails = new JsonObject();
            thumbnails.add("default", thumbnail);
            snippet.add("thumbnails", thumbnails);
            JsonObject item = new JsonObject();
            if (q == null) {
                item.add("id", song.get("id"));
            } else {
                JsonObject id = new JsonObject();
                id.add("videoId", song.get("id"));
                item.add("id", id);
            }
            item.add("snippet", snippet);
            items.add(item);
        }
        // The answer holds only items. The real API also sends kind, etag, pageInfo and page
        // tokens, and none of these are here.
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    private void notify(Account account, String title, String message) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject item = new JsonObject();
        item.addProperty("notiTitle", title);
        item.addProperty("notiMessage", message);
        item.addProperty("createdAt", iso.format(new Date()));
        account.notifications.add(item);
    }

    private static JsonObject reply(int status, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** The bytes of the multipart part with the given form name, or null. */
    private static byte[] part(byte[] body, String boundary, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String piece : text.split("--" + boundary)) {
            int headerEnd = piece.indexOf("\r\n\r\n");
            if (headerEnd > 0 && piece.substring(0, headerEnd).contains("name=\"" + name + "\"")) {
                return piece.substring(headerEnd + 4, piece.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private static byte[] readData(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubdata/" + name)) {
            return in.readAllBytes();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
