// Stand-in for the app's REST back end, for tests and the start: users and their state kept in
// memory, one handler per ApiService method, answers {code,msg,data} computed from that state.
package stub.server;

import static stub.server.StubServer.IMG;
import static stub.server.StubServer.a;
import static stub.server.StubServer.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

final class Rest {

    static final String RATE = "0.0001";
    static final int TOKEN_DAYS = 30;
    static final String[] LOTTERY = {"金币", "体力", "寻鼠器", "金币", "保护卡", "谢谢参与", "体力", "金币"};
    static final String[] LOTTERY_TYPE = {"gold", "power", "mouse", "gold", "card", "", "power", "gold"};
    static final int[] LOTTERY_NUM = {100, 10, 1, 200, 1, 0, 20, 500};
    static final int[] LOTTERY_WEIGHT = {20, 20, 10, 15, 10, 15, 8, 2};
    static final String[] SIGN_TYPE = {"gold", "power", "mouse", "gold", "card", "power", "gold"};
    static final int[] SIGN_NUM = {100, 10, 1, 200, 1, 20, 500};
    static final String[] WITHDRAW = {"0.3", "1", "5", "10", "20"};
    /** Daily challenges: name, games needed, counted on wins (1) or games (0), gold award. */
    static final Object[][] CHALLENGES = {{"完成1局对战", 1, 0, 100}, {"赢得1局对战", 1, 1, 200},
            {"完成3局对战", 3, 0, 300}, {"赢得3局对战", 3, 1, 500}};
    static final int WAGE_SLOTS = 5, WAGE_GOLD = 50;
    /** Goods ids are the shop's own keys, not list positions. */
    static final int GOODS_ID = 101;

    static final Map<String, User> TOKENS = new HashMap<>();
    static final Map<String, User> KEYS = new HashMap<>();
    static final List<User> USERS = new ArrayList<>();
    static final Set<String> USED_CODES = new HashSet<>();
    static final Map<String, String> CAPTCHAS = new HashMap<>();
    static final Random RANDOM = new Random();

    static final class User {
        int uid, sex, gold = 1000, power = 30, level = 1, star, mouse = 2, card = 1, pk, pkWin;
        String nickname, unionid;
        double balance, total;
        boolean certified;
        long expires;
        final List<String[]> vouchers = new ArrayList<>(), withdrawals = new ArrayList<>(), incomes = new ArrayList<>();
        int signDays = 0;
        long signDay = -1, punchStart = today();
        final boolean[] punched = new boolean[9];
        int boxStatus;
        final Set<Integer> friends = new LinkedHashSet<>();
        int lastGameGold;
        boolean redPacket;
        // Counters below start again every day.
        long day = -1;
        int lotteryTimes, gamesToday, winsToday;
        final Map<String, Integer> finish = new HashMap<>();
        final Set<Integer> challengesDone = new HashSet<>(), wagesDone = new HashSet<>();
        boolean envelopeOpened;

        String head() {
            return IMG + "head_" + (uid % 6) + ".png";
        }

        User fresh() {
            long now = today();
            if (day != now) {
                day = now;
                lotteryTimes = 5;
                gamesToday = 0;
                winsToday = 0;
                finish.clear();
                challengesDone.clear();
                wagesDone.clear();
                envelopeOpened = false;
            }
            return this;
        }
    }

    private Rest() {
    }

    static long today() {
        return (System.currentTimeMillis() + 8 * 3600_000L) / 86400_000L;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String money(double yuan) {
        return String.format(Locale.ROOT, "%.2f", yuan);
    }

    static double cents(double yuan) {
        return Math.round(yuan * 100) / 100.0;
    }

    static int starMax(int level) {
        return level <= 6 ? 3 : level <= 16 ? 4 : 5;
    }

    static int tierGold(int level) {
        return 50 * level;
    }

    static User byToken(String token) {
        User u = token == null ? null : TOKENS.get(token);
        return u == null || u.expires < System.currentTimeMillis() / 1000 ? null : u.fresh();
    }

    static JsonObject res(int code, String msg, Object data) {
        return o("code", code, "msg", msg, "data", data);
    }

    static JsonObject ok(Object data) {
        return res(200, "success", data);
    }

    static String s(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject body, String key) {
        try {
            return Integer.parseInt(s(body, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Recomputes the client's sign (keys sorted, sign left out, key=value joined with &) and logs a mismatch. */
    static void checkSign(String method, JsonObject body) {
        StringBuilder sb = new StringBuilder();
        for (String key : new TreeSet<>(body.keySet())) {
            if (key.equals("sign")) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(key).append('=').append(body.get(key).isJsonNull() ? "null" : body.get(key).getAsString());
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            String sign = String.format("%032x", new BigInteger(1, md5));
            if (!sign.equals(s(body, "sign"))) System.out.println("[stub server] " + method + ": sign differs");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject call(String method, String token, JsonObject body) {
        checkSign(method, body);
        switch (method) {
            case "getAdConfig":
                return adConfig();
            case "getGuestLoginToken":
                return login("guest:" + s(body, "imei") + "|" + s(body, "oaid") + "|" + s(body, "mobileName"), "游客");
            case "getWxLoginToken":
                String code = s(body, "code");
                if (code.isEmpty() || !USED_CODES.add(code)) return res(403, "授权码无效", null);
                return login("wx:" + s(body, "imei") + "|" + s(body, "oaid"), "微信用户");
            default:
        }
        User u = byToken(token);
        if (u == null) return res(4001, "登录已失效", null);
        switch (method) {
            case "getUserInfo": return ok(userInfo(u));
            case "getInviteUserInfo": return ok(o("game", o("roomId", Games.pendingInvite(u))));
            case "getChessList": return ok(chessList());
            case "getRedPacketAward": return redPacket(u, i(body, "type"));
            case "getAward": return award(u, s(body, "propType"), i(body, "gainWay"));
            case "getPropList": return ok(propList(u, s(body, "type")));
            case "getDanList": return ok(danList(u));
            case "getRankingList": return ok(ranking(u, s(body, "type"), i(body, "page"), i(body, "limit")));
            case "getSign": return ok(sign(u));
            case "getGoSign": return goSign(u, i(body, "signId"));
            case "getPunchLis": return ok(punchList(u));
            case "getGoPunch": return goPunch(u, i(body, "id"));
            case "getGoOpenBox": return openBox(u);
            case "getLotteryList": return ok(lotteryList(u));
            case "getLotteryDraw": return lotteryDraw(u);
            case "getDailyWage": return ok(o("list", wages(u)));
            case "getDailyChallenge": return ok(challenges(u));
            case "getGoDraw": return goDraw(u, i(body, "id"), s(body, "type"));
            case "getGoodsList": return ok(goods(u));
            case "getExchange": return exchange(u, i(body, "goods_id"));
            case "getWithdrawInfo": return ok(withdrawInfo(u));
            case "getGoWithdraw": return withdraw(u, i(body, "moneyId"));
            case "getWithdrawList": return ok(o("list", records(u.withdrawals, true)));
            case "getGoldExchange": return goldExchange(u, i(body, "goldNum"));
            case "getCarryCashList": return ok(o("carryCashBalance", String.valueOf(u.vouchers.size()), "list", records(u.vouchers, false)));
            case "getCaptcha": return captcha(s(body, "mobile"));
            case "getCertification": return certify(u, body);
            case "getPosterList": return ok(a(IMG + "poster_1.png", IMG + "poster_2.png", IMG + "poster_3.png"));
            case "getInviteLog": return ok(o("list", inviteLog(u, i(body, "type"))));
            case "getDouBeastGroup": return ok(douBeast(u));
            case "getIncomeList": return ok(o("list", records(u.incomes, false)));
            default: return res(404, "接口不存在", null);
        }
    }

    static JsonObject login(String key, String name) {
        User u = KEYS.get(key);
        if (u == null) {
            u = newUser(name);
            KEYS.put(key, u);
            if (StubServer.takeVeteran()) past(u);
        }
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(System.nanoTime());
        u.expires = System.currentTimeMillis() / 1000 + TOKEN_DAYS * 86400L;
        TOKENS.put(token, u);
        return ok(o("token", token, "expires_time", String.valueOf(u.expires)));
    }

    static User newUser(String name) {
        User u = new User();
        u.uid = 10001 + USERS.size();
        u.nickname = name + u.uid;
        u.unionid = "union" + u.uid;
        u.sex = 1 + u.uid % 2;
        USERS.add(u);
        return u;
    }

    /** StubServer.veteran: a punch card begun 8 days ago (8 days to make up), a game won today, a friend. */
    static void past(User u) {
        u.punchStart = today() - 8;
        u.fresh();
        u.gamesToday = u.winsToday = u.pk = u.pkWin = 1;
        User friend = newUser("好友");
        friend.friends.add(u.uid);
        u.friends.add(friend.uid);
    }

    static JsonObject adConfig() {
        int[] r = StubServer.shares();
        JsonArray list = new JsonArray();
        for (int id = 2; id <= 18; id++) {
            if (id == 10) continue;
            list.add(o("ads_id", id, "ad_status", 20, "ad_title", "广告位" + id, "ad_config",
                    o("source", 0, "ratio", o("10", r[0], "20", r[1], "30", r[2], "40", r[3]))));
        }
        return ok(o("app_ad_status", StubServer.adStatus(), "list", list));
    }

    static JsonObject share(String path, String title) {
        return o("path", path, "webpageTitle", title, "webpageDesc", "翻开棋子，鼠能吃象，来和我斗一局！",
                "thumbImageUrl", IMG + "share.png");
    }

    static int worldRank(User u) {
        return sorted(USERS).indexOf(u) + 1;
    }

    static JsonObject userInfo(User u) {
        return o("wxinfo", o("headimgurl", u.head(), "nickname", u.nickname, "sex", u.sex),
                "userinfo", o("uid", u.uid, "unionid", u.unionid, "balance", u.balance, "total", u.total),
                "prop", o("gold", String.valueOf(u.gold), "power", String.valueOf(u.power), "level", u.level,
                        "rank", String.valueOf(worldRank(u)), "pk_number", String.valueOf(u.pk),
                        "pk_win_number", String.valueOf(u.pkWin), "mouse", String.valueOf(u.mouse),
                        "card", String.valueOf(u.card)),
                "config", o("walkthrough", "http://docs.example/html/walkthrough.html",
                        "game_chat", a("你好，很高兴认识你", "快点吧，等得花儿都谢了", "这步棋走得妙啊", "再来一局吧"),
                        "game_matching_text", a("鼠能吃象，象不能吃鼠", "同级棋子相遇同归于尽", "翻开的第一枚棋子决定你的阵营"),
                        "punch_award_title", "连续打卡9天，开启宝箱领取提现券"),
                "share", o("general", share("http://docs.example/h5/invite.html?uid=" + u.uid, "一起来玩斗兽棋"),
                        "vs", share("http://docs.example/h5/vs.html?uid=" + u.uid, u.nickname + "邀请你对战")),
                "operation", operations(u));
    }

    static JsonArray operations(User u) {
        JsonArray list = u.envelopeOpened ? a() : a(o("type", 300, "url", "Internaljump://alert/redEnvelope",
                "img_url", IMG + "red_envelope.png", "close_sitg", String.valueOf(u.uid % 6)));
        for (int i = 1; i <= StubServer.popups(); i++) {
            list.add(o("type", 200, "url", "http://docs.example/html/activity" + i + ".html", "img_url", IMG + "popup.png", "close_sitg", "0"));
        }
        return list;
    }

    static JsonObject chessList() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < 16; i++) {
            list.add(o("id", i, "name", Games.NAMES[i % 8], "level", i % 8 + 1, "camp", i / 8 + 1,
                    "iconUrl", IMG + "chess_" + (i / 8 + 1) + "_" + (i % 8 + 1) + ".png", "status", 0));
        }
        return o("list", list);
    }

    /** Adds a reward; type is gold, power, mouse, card or money (yuan). */
    static void grant(User u, String type, double n) {
        switch (type) {
            case "gold": u.gold += (int) n; break;
            case "power": u.power += (int) n; break;
            case "mouse": u.mouse += (int) n; break;
            case "card": u.card += (int) n; break;
            case "money":
                u.balance = cents(u.balance + n);
                u.total = cents(u.total + n);
                u.incomes.add(new String[]{money(n), now()});
                break;
            default:
        }
    }

    static String label(String type) {
        switch (type) {
            case "gold": return "金币";
            case "power": return "体力";
            case "mouse": return "寻鼠器";
            case "card": return "保护卡";
            default: return "红包";
        }
    }

    static JsonObject redPacket(User u, int type) {
        if (type == 0 ? !u.redPacket : u.envelopeOpened) return res(1001, "红包已领取", null);
        if (type == 0) u.redPacket = false; else u.envelopeOpened = true;
        double open = cents(0.1 + RANDOM.nextInt(41) / 100.0);
        grant(u, "money", open);
        return ok(o("openMoney", money(open), "balance", money(u.balance),
                "badWithdrawMoney", money(Math.max(0, Double.parseDouble(WITHDRAW[0]) - u.balance)),
                "isWithdraw", u.balance >= Double.parseDouble(WITHDRAW[0]) ? 1 : 0));
    }

    static int shareAmount(String type, int way) {
        return type.equals("gold") ? (way == 2 ? 100 : 200) : (way == 2 ? 10 : 50);
    }

    static JsonObject award(User u, String type, int way) {
        if (way == 10) {
            if (u.lastGameGold <= 0) return res(1001, "奖励已领取", null);
            u.gold += u.lastGameGold;
            u.lastGameGold = 0;
            return ok(a());
        }
        if (!type.equals("gold") && !type.equals("power") || way != 2 && way != 3) return res(1002, "参数错误", null);
        int done = u.finish.getOrDefault(type + way, 0);
        if (done >= 3) return res(1001, "今日次数已满", null);
        u.finish.put(type + way, done + 1);
        grant(u, type, shareAmount(type, way));
        return ok(a());
    }

    static JsonArray propList(User u, String type) {
        if (type.equals("prop")) {
            // The profile's props: name, use and how many the user has.
            return a(o("can_num_title", "对局中找出对方的鼠", "thumb", o("img_url", IMG + "mouse.png"),
                            "button", o("title", o("title", "寻鼠器")), "finish_num", 0, "num", u.mouse),
                    o("can_num_title", "输掉对局不掉星", "thumb", o("img_url", IMG + "card.png"),
                            "button", o("title", o("title", "保护卡")), "finish_num", 0, "num", u.card));
        }
        if (!type.equals("gold") && !type.equals("power")) type = "gold";
        JsonArray list = new JsonArray();
        for (int way = 2; way <= 3; way++) {
            list.add(o("can_num_title", (way == 2 ? "分享好友可得" : "观看视频可得") + shareAmount(type, way) + label(type),
                    "thumb", o("img_url", IMG + type + ".png"), "button", o("title", o("title", way == 2 ? "分享" : "看视频")),
                    "finish_num", u.finish.getOrDefault(type + way, 0), "num", 3));
        }
        return list;
    }

    static JsonArray danList(User u) {
        JsonArray list = new JsonArray();
        for (int l = 1; l <= 28; l++) {
            list.add(o("title", "第" + l + "关", "icon", IMG + "level_" + l + ".png",
                    "star", l < u.level ? starMax(l) : l == u.level ? u.star : 0, "star_max", starMax(l),
                    "gold", String.valueOf(tierGold(l)), "power", "5", "is_finish", l <= u.level ? 1 : 0, "level", l));
        }
        return list;
    }

    static List<User> sorted(java.util.Collection<User> users) {
        List<User> list = new ArrayList<>(users);
        list.sort((x, y) -> x.level != y.level ? y.level - x.level : x.star != y.star ? y.star - x.star
                : x.pkWin != y.pkWin ? y.pkWin - x.pkWin : x.uid - y.uid);
        return list;
    }

    static JsonObject ranking(User u, String type, int page, int limit) {
        List<User> users;
        if (type.equals("friend")) {
            users = new ArrayList<>();
            users.add(u);
            for (User f : USERS) if (u.friends.contains(f.uid)) users.add(f);
        } else {
            users = USERS;
        }
        users = sorted(users);
        if (limit <= 0) limit = 20;
        JsonArray list = new JsonArray();
        for (int k = Math.max(page - 1, 0) * limit; k < users.size() && list.size() < limit; k++) {
            User f = users.get(k);
            list.add(o("headimgurl", f.head(), "nickname", f.nickname, "levelname", "第" + f.level + "关",
                    "star", String.valueOf(f.star)));
        }
        return o("list", list);
    }

    /** Index of today's sign-in day in the 7-day cycle; the cycle starts again after a missed day. */
    static int signIndex(User u) {
        if (u.signDay == today()) return u.signDays - 1;
        if (u.signDay < today() - 1 || u.signDays >= 7) u.signDays = 0;
        return u.signDays;
    }

    static JsonObject sign(User u) {
        boolean signed = u.signDay == today();
        int index = signIndex(u);
        JsonArray list = new JsonArray();
        for (int d = 0; d < 7; d++) {
            int state = d < index || d == index && signed ? 2 : d == index ? 1 : 0;
            list.add(o("unique_id", d + 1, "type", SIGN_TYPE[d], "name", label(SIGN_TYPE[d]), "number", String.valueOf(SIGN_NUM[d]),
                    "des", "第" + (d + 1) + "天", "is_sign", state, "img", o("img_url", IMG + "sign_" + SIGN_TYPE[d] + ".png"),
                    "img_sel", o("img_url", IMG + "sign_" + SIGN_TYPE[d] + "_sel.png"), "selectView", state == 1));
        }
        return o("todayIsSign", signed, "list", list);
    }

    static JsonObject goSign(User u, int id) {
        if (u.signDay == today()) return res(1001, "今日已签到", null);
        int index = signIndex(u);
        if (id != index + 1) return res(1002, "请签到第" + (index + 1) + "天", null);
        grant(u, SIGN_TYPE[index], SIGN_NUM[index]);
        u.signDays = index + 1;
        u.signDay = today();
        return ok(null);
    }

    static boolean punchGold(int d) {
        return d % 3 != 2;
    }

    static String punchAward(int d) {
        return punchGold(d) ? String.valueOf(50 + 10 * d) : "0.10";
    }

    static JsonObject punchList(User u) {
        JsonArray list = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        for (int d = 0; d < 9; d++) {
            long day = u.punchStart + d;
            int status = u.punched[d] ? 3 : day == today() ? 2 : day < today() ? 1 : 0;
            list.add(o("id", d + 1, "status", status, "award", punchAward(d), "type", punchGold(d) ? "gold" : "hongbao",
                    "date", format.format(new Date(day * 86400_000L))));
        }
        return o("boxStatus", u.boxStatus, "list", list);
    }

    static JsonObject goPunch(User u, int id) {
        int d = id - 1;
        if (d < 0 || d > 8 || u.punched[d] || u.punchStart + d > today()) return res(1001, "该天不能打卡", null);
        u.punched[d] = true;
        grant(u, punchGold(d) ? "gold" : "money", Double.parseDouble(punchAward(d)));
        boolean all = true;
        for (boolean p : u.punched) all &= p;
        if (all) u.boxStatus = 1;
        return res(200, "打卡成功，获得" + (punchGold(d) ? "金币x" + punchAward(d) : "红包" + punchAward(d) + "元"), null);
    }

    /** Opens the box of a finished 9-day card: one withdrawal voucher, and a new card starts today. */
    static JsonObject openBox(User u) {
        if (u.boxStatus != 1) return res(1001, "连续打卡9天即可开启宝箱", null);
        u.vouchers.add(new String[]{WITHDRAW[0], now()});
        u.boxStatus = 0;
        u.punchStart = today();
        java.util.Arrays.fill(u.punched, false);
        return res(200, "恭喜获得" + WITHDRAW[0] + "元提现券", o("type", "carryCash"));
    }

    static JsonObject lotteryList(User u) {
        JsonArray list = new JsonArray();
        for (int k = 0; k < 8; k++) {
            list.add(o("unique_id", k + 1, "name", LOTTERY[k], "img_url", IMG + "prize_" + (k + 1) + ".png", "number", LOTTERY_NUM[k]));
        }
        return o("times", u.lotteryTimes, "list", list);
    }

    static JsonObject lotteryDraw(User u) {
        if (u.lotteryTimes <= 0) return res(1001, "今日抽奖次数已用完", null);
        u.lotteryTimes--;
        int roll = RANDOM.nextInt(100), k = 0;
        while (roll >= LOTTERY_WEIGHT[k]) roll -= LOTTERY_WEIGHT[k++];
        grant(u, LOTTERY_TYPE[k], LOTTERY_NUM[k]);
        return ok(o("prize_id", k + 1));
    }

    static JsonArray wages(User u) {
        List<User> helpers = new ArrayList<>();
        for (User f : USERS) if (u.friends.contains(f.uid) && helpers.size() < WAGE_SLOTS) helpers.add(f);
        JsonArray list = new JsonArray();
        for (int k = 0; k < WAGE_SLOTS; k++) {
            User f = k < helpers.size() ? helpers.get(k) : null;
            list.add(o("id", k + 1, "status", f == null ? 0 : u.wagesDone.contains(k + 1) ? 2 : 1,
                    "headimg", f == null ? IMG + "invite.png" : f.head(), "nickname", f == null ? "待邀请" : f.nickname,
                    "award", WAGE_GOLD + "金币"));
        }
        return list;
    }

    static JsonArray challenges(User u) {
        JsonArray list = new JsonArray();
        for (int k = 0; k < CHALLENGES.length; k++) {
            Object[] c = CHALLENGES[k];
            int need = (Integer) c[1], have = Math.min(need, (Integer) c[2] == 1 ? u.winsToday : u.gamesToday);
            list.add(o("id", k + 1, "status", u.challengesDone.contains(k + 1) ? 2 : have >= need ? 1 : 0,
                    "name", c[0] + "(" + have + "/" + need + ")", "award", String.valueOf(c[3])));
        }
        return list;
    }

    static JsonObject goDraw(User u, int id, String type) {
        int gold;
        if (type.equals("challenge")) {
            JsonArray list = challenges(u);
            if (id < 1 || id > list.size() || list.get(id - 1).getAsJsonObject().get("status").getAsInt() != 1) {
                return res(1001, "任务未完成或已领取", null);
            }
            u.challengesDone.add(id);
            gold = (Integer) CHALLENGES[id - 1][3];
        } else {
            JsonArray list = wages(u);
            if (id < 1 || id > list.size() || list.get(id - 1).getAsJsonObject().get("status").getAsInt() != 1) {
                return res(1001, "暂无可领取的福利", null);
            }
            u.wagesDone.add(id);
            gold = WAGE_GOLD;
        }
        u.gold += gold;
        return res(200, "领取成功，获得金币x" + gold, o());
    }

    static JsonObject goods(User u) {
        return o("gold", String.valueOf(u.gold), "list", a(
                o("unique_id", GOODS_ID, "img_url", IMG + "mouse.png", "name", "寻鼠器", "desc", "对局中找出对方的鼠", "number", "500金币"),
                o("unique_id", GOODS_ID + 1, "img_url", IMG + "card.png", "name", "保护卡", "desc", "输掉对局不掉星", "number", "800金币")));
    }

    static JsonObject exchange(User u, int id) {
        if (id != GOODS_ID && id != GOODS_ID + 1) return res(1002, "商品不存在", null);
        int price = id == GOODS_ID ? 500 : 800;
        if (u.gold < price) return res(1001, "金币不足", null);
        u.gold -= price;
        grant(u, id == GOODS_ID ? "mouse" : "card", 1);
        return ok(null);
    }

    static JsonObject withdrawInfo(User u) {
        JsonArray set = new JsonArray();
        for (int k = 0; k < WITHDRAW.length; k++) {
            set.add(o("unique_id", k + 1, "money", WITHDRAW[k] + "元", "is_new", k == 0 ? 1 : 0));
        }
        return o("rate", RATE, "is_carry_cash", u.vouchers.isEmpty() ? 0 : 1, "withdrawSet", set,
                "userData", o("wxinfo", o("headimgurl", u.head(), "nickname", u.nickname)),
                "rule", "1.提现前需完成实名认证\n2.每次提现使用一张提现券，连续打卡9天可得\n3.10000金币可兑换1元");
    }

    static JsonObject withdraw(User u, int id) {
        if (id < 1 || id > WITHDRAW.length) return res(1002, "请选择提现金额", null);
        if (!u.certified) return res(501, "请先完成实名认证", null);
        if (u.vouchers.isEmpty()) return res(502, "暂无提现券，连续打卡9天可获得提现券", null);
        double m = Double.parseDouble(WITHDRAW[id - 1]);
        if (u.balance < m) return res(1001, "余额不足", null);
        u.balance = cents(u.balance - m);
        u.vouchers.remove(0);
        u.withdrawals.add(new String[]{money(m), now()});
        return res(200, "提现申请已提交", null);
    }

    static JsonArray records(List<String[]> rows, boolean withdrawal) {
        JsonArray list = new JsonArray();
        for (int k = rows.size() - 1; k >= 0; k--) {
            String[] r = rows.get(k);
            list.add(withdrawal ? o("type", "微信", "create_time", r[1], "money", r[0],
                    "status", o("title", "审核中", "hex", "#FF9800")) : o("money", r[0], "create_time", r[1]));
        }
        return list;
    }

    static JsonObject goldExchange(User u, int gold) {
        double yuan = Math.floor(gold * Double.parseDouble(RATE) * 100) / 100;
        if (gold <= 0 || gold > u.gold) return res(1001, "金币不足", null);
        if (yuan < 0.01) return res(1002, "至少兑换100金币", null);
        u.gold -= (int) Math.round(yuan / Double.parseDouble(RATE));
        grant(u, "money", yuan);
        return ok(null);
    }

    static JsonObject captcha(String mobile) {
        if (!mobile.matches("1\\d{10}")) return res(1001, "请输入正确的手机号", null);
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        CAPTCHAS.put(mobile, code);
        System.out.println("[stub server] captcha for " + mobile + ": " + code);
        return res(200, "验证码已发送", null);
    }

    static JsonObject certify(User u, JsonObject body) {
        String mobile = s(body, "mobile");
        if (s(body, "name").trim().isEmpty() || s(body, "id_number").trim().isEmpty() || s(body, "code").trim().isEmpty()) {
            return res(1001, "请填写完整的认证信息", null);
        }
        if (mobile.isEmpty()) return res(1002, "请先获取验证码", null);
        if (!s(body, "code").equals(CAPTCHAS.get(mobile))) return res(1003, "验证码错误", null);
        CAPTCHAS.remove(mobile);
        u.certified = true;
        return res(200, "认证成功", null);
    }

    /** Tabs 1 all, 2 direct (the user's friends), 3 spread (their friends): name, gold and rank of each. */
    static JsonArray inviteLog(User u, int type) {
        Set<Integer> spread = new HashSet<>();
        for (User f : USERS) if (u.friends.contains(f.uid)) spread.addAll(f.friends);
        spread.removeAll(u.friends);
        spread.remove(u.uid);
        JsonArray list = new JsonArray();
        for (User f : USERS) {
            if (type != 3 && u.friends.contains(f.uid) || type != 2 && spread.contains(f.uid)) {
                list.add(o("title", f.nickname, "gold", String.valueOf(f.gold), "level", f.level,
                        "star", f.star, "star_max", starMax(f.level)));
            }
        }
        return list;
    }

    static JsonObject douBeast(User u) {
        return o("invite_friends_total", u.friends.size(), "stage_income", u.total, "divide_today", "0.00",
                "play_rule", "http://docs.example/html/doushou_rule.html", "divide_direct", "0.00", "divide_spread", "0.00",
                "one_level_friend_num", u.friends.size(), "two_level_friend_num", 0, "no_activate_friend_num", 0,
                "friends_notice", "好友越多，获得的补贴越多", "stage_data", o("stage", 1, "goal", 8000, "multiple", 0.06),
                "user_friend_statistics_data", a());
    }
}
