// Stand-in for the game's sect server (not rebuilt): on loopback, with the sect kept in memory, it
// answers the JSON calls of ROXSect (/api/v2/tong/*) and the signed form calls of SectApi and
// PriraToSect (/tong/api/v1/*, checked against the fission key of the app's manifest).
package com.prirato.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirato.base.PriraTo;
import com.prirato.base.http.FissionUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SectServer {
    /** Stars one gen_star gives the direct master, by action index; the level 2 master gets half. */
    private static final int[] ACTION_STARS = {10, 20, 50};
    private static final double CASH_PER_STAR = 0.01;
    /** Invite awards: verified apprentices needed, award type (1 cash, 2 contribution), amount. */
    private static final double[][] INVITE_AWARDS = {{1, 1, 0.3}, {3, 1, 1.0}, {5, 2, 100}};

    private static HttpServer server;
    private static final Map<String, User> users = new HashMap<>();
    private static final List<Link> links = new ArrayList<>();

    private static class User {
        final String uid;
        String master;
        long bindTime;
        boolean verified;
        int generated;
        final int[] current = new int[3];
        double cash;
        int transforms;
        final Map<String, Double> awards = new TreeMap<>();
        final List<JSONObject> packets = new ArrayList<>();

        User(String uid) {
            this.uid = uid;
        }
    }

    /** A student's tie to a master, at level 1 (direct) or 2 (the master's master). */
    private static class Link {
        final String master, student;
        final int level;
        int total, unclaimed;
        final Map<String, Integer> daily = new TreeMap<>();

        Link(String master, String student, int level) {
            this.master = master;
            this.student = student;
            this.level = level;
        }
    }

    /** Starts the server once per JVM (across Robolectric's class loaders too, by a system property). */
    public static synchronized void start(int port) throws IOException {
        String started = SectServer.class.getName() + ".port" + port;
        if (server != null || System.getProperty(started) != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", SectServer::handle);
        server.start();
        System.setProperty(started, "true");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        JSONObject answer;
        try {
            if (path.startsWith("/tong/api/v1/")) {
                Map<String, String> params = parseForm(body);
                answer = signed(params) ? route(path.substring(13), params) : fail(401, "invalid sign");
            } else if (path.startsWith("/api/v2/tong/")) {
                Map<String, String> params = new HashMap<>();
                for (Map.Entry<String, Object> e : JSON.parseObject(body).entrySet()) {
                    params.put(e.getKey(), String.valueOf(e.getValue()));
                }
                answer = route(path.substring(13), params);
            } else {
                answer = fail(404, "unknown path " + path);
            }
        } catch (RuntimeException e) {
            answer = fail(400, "bad request: " + e.getMessage());
        }
        byte[] out = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static synchronized JSONObject route(String action, Map<String, String> p) {
        switch (action) {
            case "get_settings":
                return ok(new JSONObject().fluentPut("invite_awards", inviteAwards()));
            case "get_ranking_list":
                return ok(new JSONObject().fluentPut("ranking_list", ranking()));
        }
        String uid = p.containsKey("master_uid") ? p.get("master_uid") : p.get("user_id");
        if (uid == null || uid.isEmpty()) {
            return fail(1001, "user_id is empty");
        }
        User user = user(uid);
        switch (action) {
            case "bind_inviter":
                return bind(user, p.get("inviter_uid"));
            case "gen_star":
                return genStar(user, intOf(p.get("action"), -1));
            case "get_star":
                return collect(user, p.get("student_uid"));
            case "get_tong_info":
                return ok(tongInfo(user));
            case "get_students":
                return ok(page(uid, intOf(p.get("level"), 1), intOf(p.get("page_size"), 20), intOf(p.get("cur_page"), 1)));
            case "get_student_detail":
                Link link = link(uid, p.get("student_uid"));
                return link == null ? fail(2006, "not an apprentice") : ok(apprentice(link));
            case "get_invite_count":
                return ok(new JSONObject().fluentPut("invite_count", inviteCount(uid,
                        Long.parseLong(p.getOrDefault("since_time", "0")), "1".equals(p.get("only_verified")))));
            case "transform":
                return transform(user);
            case "get_invite_award":
                return inviteAward(user, intOf(p.get("count"), 0));
            case "get_star_day_record":
                return ok(dayRecords(uid, intOf(p.get("year"), 0), intOf(p.get("month"), 0)));
            case "get_red_packet_record":
                return ok(packetPage(user, intOf(p.get("page_size"), 20), intOf(p.get("cur_page"), 1)));
            default:
                return fail(404, "unknown action " + action);
        }
    }

    private static JSONObject bind(User user, String inviter) {
        if (inviter == null || inviter.isEmpty()) {
            return fail(2001, "inviter_uid is empty");
        }
        if (user.master != null) {
            return fail(2002, "already bound to " + user.master);
        }
        for (String up = inviter; up != null; up = user(up).master) {
            if (up.equals(user.uid)) {
                return fail(2003, "the inviter is in this user's sect");
            }
        }
        user.master = inviter;
        user.bindTime = System.currentTimeMillis();
        links.add(new Link(inviter, user.uid, 1));
        String grand = user(inviter).master;
        if (grand != null) {
            links.add(new Link(grand, user.uid, 2));
        }
        for (Link l : new ArrayList<>(links)) {
            if (l.master.equals(user.uid) && l.level == 1) {
                links.add(new Link(inviter, l.student, 2));
            }
        }
        return ok(new JSONObject().fluentPut("inviter_uid", inviter));
    }

    private static JSONObject genStar(User user, int action) {
        if (action < 0 || action >= ACTION_STARS.length) {
            return fail(2004, "unknown action " + action);
        }
        int stars = ACTION_STARS[action];
        user.verified = true;
        user.generated += stars;
        String today = LocalDate.now().toString();
        int received = user.generated;
        for (Link l : links) {
            if (l.student.equals(user.uid)) {
                int amount = l.level == 1 ? stars : stars / 2;
                l.total += amount;
                l.unclaimed += amount;
                l.daily.merge(today, amount, Integer::sum);
                if (l.level == 1) {
                    received = l.total - l.unclaimed;
                }
            }
        }
        return ok(contribution(user.generated, received));
    }

    private static JSONObject collect(User master, String student) {
        int total = 0, collected = 0;
        boolean found = false;
        for (Link l : links) {
            if (l.master.equals(master.uid) && (student == null || l.student.equals(student))) {
                found = true;
                total += l.total;
                collected += l.unclaimed;
                master.current[l.level] += l.unclaimed;
                l.unclaimed = 0;
            }
        }
        if (student != null && !found) {
            return fail(2006, "not an apprentice");
        }
        return ok(contribution(total, collected));
    }

    private static JSONObject transform(User user) {
        JSONArray packetList = new JSONArray();
        int[] levels = new int[user.current.length];
        double delta = 0;
        for (int level = 1; level < user.current.length; level++) {
            if (user.current[level] > 0) {
                double cash = cents(user.current[level] * CASH_PER_STAR);
                packetList.add(cash);
                levels[packetList.size() - 1] = level;
                delta += cash;
                user.current[level] = 0;
            }
        }
        if (!packetList.isEmpty()) {
            user.transforms++;
            user.cash = cents(user.cash + delta);
        }
        for (int i = 0; i < packetList.size(); i++) {
            addPacket(user, 1, levels[i], packetList.getDoubleValue(i), packetList.size());
        }
        return ok(new JSONObject().fluentPut("packet_list", packetList)
                .fluentPut("current_contribution", currentContribution(user))
                .fluentPut("transform_times", user.transforms)
                .fluentPut("cash_delta", cents(delta))
                .fluentPut("current_cash", user.cash));
    }

    private static JSONObject inviteAward(User user, int count) {
        for (double[] award : INVITE_AWARDS) {
            if ((int) award[0] != count) {
                continue;
            }
            if (user.awards.containsKey(String.valueOf(count))) {
                return fail(2008, "award already received");
            }
            if (inviteCount(user.uid, 0, true) < count) {
                return fail(2009, "not enough verified apprentices");
            }
            if ((int) award[1] == 1) {
                user.cash = cents(user.cash + award[2]);
                addPacket(user, 2, 1, award[2], 1);
            } else {
                user.current[1] += (int) award[2];
            }
            user.awards.put(String.valueOf(count), award[2]);
            return ok(new JSONObject().fluentPut("award_type", (int) award[1])
                    .fluentPut("total_contribution", currentContribution(user))
                    .fluentPut("received_account", award[2])
                    .fluentPut("total_cash", user.cash));
        }
        return fail(2007, "no invite award for count " + count);
    }

    private static JSONObject tongInfo(User user) {
        JSONObject chief = new JSONObject();
        if (user.master != null) {
            chief.put("master_uid", user.master);
        }
        chief.fluentPut("has_verified", user.verified)
                .fluentPut("current_contribution", currentContribution(user))
                .fluentPut("total_apprentices", inviteCount(user.uid, 0, false))
                .fluentPut("total_verified_apprentices", inviteCount(user.uid, 0, true))
                .fluentPut("transform_counts", user.transforms)
                .put("invite_award_map", new JSONObject(new TreeMap<String, Object>(user.awards)));
        JSONObject levels = new JSONObject();
        for (int level = 1; level <= 2; level++) {
            levels.put(String.valueOf(level), page(user.uid, level, 20, 1));
        }
        return new JSONObject().fluentPut("chief_info", chief).fluentPut("apprentice_map", levels);
    }

    private static JSONObject page(String master, int level, int pageSize, int page) {
        List<Link> all = new ArrayList<>();
        for (Link l : links) {
            if (l.master.equals(master) && l.level == level) {
                all.add(l);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = Math.max(page - 1, 0) * pageSize; i < all.size() && list.size() < pageSize; i++) {
            list.add(apprentice(all.get(i)));
        }
        return new JSONObject().fluentPut("total", all.size()).fluentPut("page_size", pageSize)
                .fluentPut("page_index", page).fluentPut("apprentice_list", list);
    }

    private static JSONObject apprentice(Link l) {
        return new JSONObject().fluentPut("apprentice_uid", l.student)
                .fluentPut("master_uid", user(l.student).master)
                .fluentPut("has_verified", user(l.student).verified)
                .fluentPut("unclaimed_contribution", l.unclaimed)
                .fluentPut("total_contribution", l.total)
                .fluentPut("current_level", l.level)
                .fluentPut("daily_reward_map", new JSONObject(new TreeMap<String, Object>(l.daily)));
    }

    private static JSONObject dayRecords(String master, int year, int month) {
        String prefix = String.format("%04d-%02d-", year, month);
        JSONObject days = new JSONObject();
        for (Link l : links) {
            if (!l.master.equals(master)) {
                continue;
            }
            for (Map.Entry<String, Integer> e : l.daily.entrySet()) {
                if (e.getKey().startsWith(prefix)) {
                    JSONObject day = (JSONObject) days.computeIfAbsent(e.getKey(), k -> new JSONObject().fluentPut("total", 0));
                    day.put("total", day.getIntValue("total") + e.getValue());
                    String level = String.valueOf(l.level);
                    day.put(level, day.getIntValue(level) + e.getValue());
                }
            }
        }
        return days;
    }

    private static JSONObject packetPage(User user, int pageSize, int page) {
        JSONArray list = new JSONArray();
        for (int i = user.packets.size() - 1 - Math.max(page - 1, 0) * pageSize; i >= 0 && list.size() < pageSize; i--) {
            list.add(user.packets.get(i));
        }
        return new JSONObject().fluentPut("total", user.packets.size()).fluentPut("page_size", pageSize)
                .fluentPut("current_page", page).fluentPut("record_list", list);
    }

    private static void addPacket(User user, int type, int level, double amount, int packets) {
        user.packets.add(new JSONObject().fluentPut("master_id", user.uid).fluentPut("type", type)
                .fluentPut("sect_level", level).fluentPut("amount", amount)
                .fluentPut("time_packet_count", packets).fluentPut("transform_count", user.transforms)
                .fluentPut("packet_get_time", System.currentTimeMillis()));
    }

    private static JSONArray inviteAwards() {
        JSONArray list = new JSONArray();
        for (double[] award : INVITE_AWARDS) {
            list.add(new JSONObject().fluentPut("invited_level", (int) award[0])
                    .fluentPut("award_type", (int) award[1]).fluentPut("award_amount", award[2]));
        }
        return list;
    }

    private static JSONArray ranking() {
        Map<String, Integer> counts = new TreeMap<>();
        for (Link l : links) {
            if (l.level == 1) {
                counts.merge(l.master, 1, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort((a, b) -> b.getValue() - a.getValue());
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Integer> e : sorted) {
            list.add(new JSONObject().fluentPut("uid", e.getKey()).fluentPut("invite_count", e.getValue()));
        }
        return list;
    }

    private static int inviteCount(String master, long since, boolean onlyVerified) {
        int count = 0;
        for (Link l : links) {
            User student = user(l.student);
            if (l.master.equals(master) && l.level == 1 && student.bindTime >= since && (!onlyVerified || student.verified)) {
                count++;
            }
        }
        return count;
    }

    private static Link link(String master, String student) {
        for (Link l : links) {
            if (l.master.equals(master) && l.student.equals(student)) {
                return l;
            }
        }
        return null;
    }

    private static int currentContribution(User user) {
        return user.current[1] + user.current[2];
    }

    private static User user(String uid) {
        return users.computeIfAbsent(uid, User::new);
    }

    private static boolean signed(Map<String, String> params) {
        String key = PriraTo.getFissionKey();
        String sign = params.get("sign");
        if (key == null || sign == null) {
            return false;
        }
        return FissionUtil.sign(params, key).equals(sign);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toString(StandardCharsets.UTF_8);
    }

    private static int intOf(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static JSONObject contribution(int total, int received) {
        return new JSONObject().fluentPut("total_contribution", total).fluentPut("received_contribution", received);
    }

    private static JSONObject ok(JSONObject data) {
        return new JSONObject().fluentPut("code", 0).fluentPut("data", data);
    }

    private static JSONObject fail(int code, String msg) {
        return new JSONObject().fluentPut("code", code).fluentPut("msg", msg);
    }
}
