// Stand-in for the app's game server, for tests and the start: ranked matching and friend rooms on
// the WebSocket, the 4x4 flip board with its rules, turns and results, and a small server-side bot.
package stub.server;

import static stub.server.StubServer.a;
import static stub.server.StubServer.o;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.WebSocket;

/**
 * Rooms and players live in the static ROOMS and PLAYERS maps. connect puts a socket back into its
 * unfinished room, or opens a friend room, joins a waiting one, or starts ranked matching; a lone
 * waiter in either kind of room gets a bot after a delay. join seats the second player, begin
 * deals a shuffled board and takes ranked stakes, and act, nextTurn and turnTimer run the turns
 * until finish settles gold, stars and levels. Timed steps go through later, which runs them under
 * StubServer.LOCK only while the room's seq is unchanged and the room is not over, so bumping seq
 * drops older timers.
 */
final class Games {

    static final String[] NAMES = {"鼠", "猫", "狗", "狼", "豹", "虎", "狮", "象"};
    static final String[] BOTS = {"小狐狸", "阿狸", "大橘", "胖达", "小白兔", "老顽童"};
    /** A player who waits alone this long gets the bot (ranked), or a friend room does after the longer wait. */
    static final long BOT_WAIT_MS = 3000, FRIEND_BOT_WAIT_MS = 15000, BOT_MOVE_MS = 1000;
    static final int TURN_SECONDS = 30, FRIEND_MSEC = 10, MAX_TIMEOUTS = 3, QUIET_LIMIT = 40, POWER_COST = 5;
    static final int WAITING = 0, READY = 1, PLAYING = 2, OVER = 3;

    static final Map<String, Room> ROOMS = new LinkedHashMap<>();
    static final Map<WebSocket, Player> PLAYERS = new HashMap<>();
    static final Random RANDOM = new Random();
    static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-game-timer");
        t.setDaemon(true);
        return t;
    });
    static int nextRoom = 100001;

    static final class Player {
        Rest.User user;
        WebSocket ws;
        Room room;
        String nickname, head;
        int sex, camp, timeouts;

        boolean bot() {
            return user == null;
        }
    }

    static final class Room {
        final String id = String.valueOf(nextRoom++), key = Long.toHexString(RANDOM.nextLong());
        boolean friend;
        int level, status, turn, quiet, seq;
        final List<Player> players = new ArrayList<>();
        final int[] cell = new int[16];
        final boolean[] open = new boolean[16];
        Player drawOffer;

        Player other(Player p) {
            return players.get(0) == p ? players.get(1) : players.get(0);
        }
    }

    private Games() {
    }

    static void send(Player p, int code, Object data, String readme) {
        if (p.ws != null) p.ws.send(o("code", code, "data", data == null ? o() : data, "readme", readme == null ? "" : readme).toString());
    }

    static void sendAll(Room r, int code, Object data) {
        for (Player p : r.players) send(p, code, data, null);
    }

    static void later(Room r, long ms, Runnable task) {
        int seq = r.seq;
        TIMER.schedule(() -> {
            synchronized (StubServer.LOCK) {
                if (r.seq == seq && r.status != OVER) task.run();
            }
        }, ms, TimeUnit.MILLISECONDS);
    }

    static Player human(WebSocket ws, Rest.User u) {
        Player p = new Player();
        p.user = u;
        p.ws = ws;
        p.nickname = u.nickname;
        p.head = u.head();
        p.sex = u.sex;
        PLAYERS.put(ws, p);
        return p;
    }

    static Room room(boolean friend, int level, Player host) {
        Room r = new Room();
        r.friend = friend;
        r.level = level;
        ROOMS.put(r.id, r);
        seat(r, host);
        return r;
    }

    static void seat(Room r, Player p) {
        p.room = r;
        r.players.add(p);
    }

    static Player find(Room r, Rest.User u) {
        for (Player p : r.players) if (p.user == u) return p;
        return null;
    }

    static void connect(WebSocket ws, HttpUrl url) {
        Rest.User u = Rest.byToken(url.queryParameter("token"));
        if (u == null) {
            ws.send(o("code", 1031, "data", o(), "readme", "登录已失效，请重新登录").toString());
            return;
        }
        List<String> ids = url.queryParameterValues("room_id");
        for (String id : ids) {
            Room r = ROOMS.get(id);
            Player p = r == null || r.status == OVER ? null : find(r, u);
            if (p != null) {
                rejoin(r, p, ws);
                return;
            }
        }
        if ("friend".equals(url.queryParameter("type"))) {
            Room r = room(true, 1, human(ws, u));
            send(r.players.get(0), 101, null, "等待好友加入");
            send(r.players.get(0), 1002, o("roomId", r.id, "room_id", r.id), null);
            later(r, FRIEND_BOT_WAIT_MS, () -> {
                if (r.status == WAITING) join(r, bot());
            });
            return;
        }
        if (url.queryParameter("level") == null && !ids.isEmpty()) {
            for (String id : ids) {
                Room r = ROOMS.get(id);
                if (r != null && r.friend && r.status == WAITING && r.players.get(0).user != u) {
                    join(r, human(ws, u));
                    return;
                }
            }
            ws.send(o("code", 1030, "data", o(), "readme", "房间不存在或已满").toString());
            return;
        }
        ranked(ws, u, url.queryParameter("level"));
    }

    static void ranked(WebSocket ws, Rest.User u, String levelParam) {
        int level;
        try {
            level = Math.max(1, Integer.parseInt(levelParam));
        } catch (NumberFormatException e) {
            level = 1;
        }
        int refused = level > u.level ? 1020 : u.gold < Rest.tierGold(level) ? 1008 : u.power < POWER_COST ? 1010 : 0;
        if (refused != 0) {
            ws.send(o("code", refused, "data", o(), "readme", refused == 1020 ? "该段位尚未解锁" : refused == 1008 ? "金币不足" : "体力不足").toString());
            return;
        }
        for (Room r : ROOMS.values()) {
            if (r.friend || r.status != WAITING || r.level != level) continue;
            Player mine = find(r, u);
            if (mine != null) rejoin(r, mine, ws);
            else join(r, human(ws, u));
            return;
        }
        Room r = room(false, level, human(ws, u));
        send(r.players.get(0), 101, null, "匹配中");
        later(r, BOT_WAIT_MS, () -> {
            if (r.status == WAITING) join(r, bot());
        });
    }

    static Player bot() {
        Player b = new Player();
        int n = RANDOM.nextInt(BOTS.length);
        b.nickname = BOTS[n];
        b.head = StubServer.IMG + "bot_" + n + ".png";
        b.sex = 1 + RANDOM.nextInt(2);
        return b;
    }

    static JsonObject face(Player p) {
        return o("nickname", p.nickname, "headimgurl", p.head, "sex", p.sex);
    }

    /** Seats the second player: 1003 to both; a ranked game starts at once, a friend room waits for the host's 1005. */
    static void join(Room r, Player p) {
        seat(r, p);
        r.status = READY;
        r.seq++;
        for (Player q : r.players) matched(r, q);
        if (!r.friend) {
            begin(r);
        } else {
            later(r, FRIEND_MSEC * 1000L, () -> begin(r));
        }
    }

    static void matched(Room r, Player p) {
        send(p, 1003, o("rival", face(r.other(p)), "oneself", face(p), "homeowner", p == r.players.get(0),
                "msec", FRIEND_MSEC, "key", r.key, "room_id", r.id), null);
    }

    static void begin(Room r) {
        r.status = PLAYING;
        r.seq++;
        List<Integer> pieces = new ArrayList<>();
        for (int k = 0; k < 16; k++) pieces.add(k);
        Collections.shuffle(pieces, RANDOM);
        for (int k = 0; k < 16; k++) r.cell[k] = pieces.get(k);
        r.turn = r.players.get(1).bot() ? 0 : RANDOM.nextInt(2);
        for (Player p : r.players) {
            if (p.bot()) continue;
            if (!r.friend) {
                p.user.gold = Math.max(0, p.user.gold - Rest.tierGold(r.level));
                p.user.power = Math.max(0, p.user.power - POWER_COST);
            }
            if (!r.other(p).bot()) p.user.friends.add(r.other(p).user.uid);
            send(p, 1004, start(r, p), null);
        }
        turnTimer(r);
    }

    /** The 1004 payload for one player: the board as it stands (all face-down at the start). */
    static JsonObject start(Room r, Player p) {
        // The client writes each cell's status onto the piece it names, so an empty cell names a piece that is gone, each a different one.
        List<Integer> gone = new ArrayList<>();
        for (int i = 0; i < 16; i++) gone.add(i);
        for (int c : r.cell) gone.remove(Integer.valueOf(c));
        List<Object> rows = new ArrayList<>();
        for (int y = 0; y < 4; y++) {
            List<Object> row = new ArrayList<>();
            for (int x = 0; x < 4; x++) row.add(r.cell[y * 4 + x] < 0 ? o("chess", gone.remove(0), "status", 2) : cell(r, y * 4 + x));
            rows.add(a(row.toArray()));
        }
        Player q = r.other(p);
        return o("room_id", r.id, "your_turn", r.players.indexOf(p) == r.turn,
                "rival", o("nickname", q.nickname, "headimgurl", q.head, "sex", q.sex, "camp", q.camp, "numberChess", count(r, q.camp)),
                "oneself", o("uid", p.user.uid, "nickname", p.nickname, "headimgurl", p.head, "sex", p.sex, "timeout", TURN_SECONDS,
                        "camp", p.camp, "prop", o("mouse", p.user.mouse), "numberChess", count(r, p.camp)),
                "coord", a(rows.toArray()));
    }

    /** A cell as the client sees it: status 0 face-down, 1 face-up, 2 empty (chess 0 then). */
    static JsonObject cell(Room r, int k) {
        return o("chess", Math.max(r.cell[k], 0), "status", r.cell[k] < 0 ? 2 : r.open[k] ? 1 : 0);
    }

    static void rejoin(Room r, Player p, WebSocket ws) {
        PLAYERS.remove(p.ws);
        p.ws = ws;
        PLAYERS.put(ws, p);
        if (r.status == WAITING) {
            send(p, 101, null, null);
            if (r.friend) send(p, 1002, o("roomId", r.id, "room_id", r.id), null);
        } else if (r.status == READY) {
            matched(r, p);
        } else {
            send(p, 1004, start(r, p), null);
        }
    }

    static void closed(WebSocket ws) {
        Player p = PLAYERS.remove(ws);
        if (p == null || p.ws != ws) return;
        p.ws = null;
        Room r = p.room;
        if (r.status == WAITING || r.status == READY) {
            r.status = OVER;
            r.seq++;
            for (Player q : r.players) if (q != p) send(q, 1030, null, "对方已离开房间");
        }
    }

    static int campOf(int piece) {
        return piece / 8 + 1;
    }

    static int levelOf(int piece) {
        return piece % 8 + 1;
    }

    static int count(Room r, int camp) {
        if (camp == 0) return 8;
        int n = 0;
        for (int c : r.cell) if (c >= 0 && campOf(c) == camp) n++;
        return n;
    }

    /** The client's fight rule: 0 the attacker takes the cell, 1 the attacker dies, 2 both die. */
    static int fight(int attacker, int defender) {
        if (attacker == 1 && defender == 8) return 0;
        if (attacker == 8 && defender == 1) return 1;
        if (attacker == defender) return 2;
        return attacker > defender ? 0 : 1;
    }

    static boolean adjacent(int from, int to) {
        return Math.abs(from % 4 - to % 4) + Math.abs(from / 4 - to / 4) == 1;
    }

    /** Why the action is refused, or null; to == -1 is a flip of from. */
    static String check(Room r, Player p, int from, int to) {
        if (r.players.indexOf(p) != r.turn) return "还没轮到你哦";
        if (from < 0 || from > 15 || to > 15) return "位置不对";
        if (to < 0) return r.cell[from] >= 0 && !r.open[from] ? null : "这里不能翻开";
        if (p.camp == 0 || r.cell[from] < 0 || !r.open[from] || campOf(r.cell[from]) != p.camp) return "请选择自己的棋子";
        if (!adjacent(from, to)) return "只能走到相邻的格子";
        if (r.cell[to] < 0) return null;
        if (!r.open[to]) return "不能吃未翻开的棋子";
        return campOf(r.cell[to]) == p.camp ? "不能吃自己的棋子" : null;
    }

    /** Every legal action of the player: {from, to}, to -1 for a flip. */
    static List<int[]> actions(Room r, Player p) {
        List<int[]> list = new ArrayList<>();
        int saved = r.turn;
        r.turn = r.players.indexOf(p);
        for (int from = 0; from < 16; from++) {
            if (check(r, p, from, -1) == null) list.add(new int[]{from, -1});
            for (int to = 0; to < 16; to++) if (adjacent(from, to) && check(r, p, from, to) == null) list.add(new int[]{from, to});
        }
        r.turn = saved;
        return list;
    }

    static JsonObject pos(int k) {
        return o("x", k % 4, "y", k / 4);
    }

    static void act(Room r, Player p, int from, int to) {
        String refused = check(r, p, from, to);
        if (refused != null) {
            send(p, 1050, null, refused);
            return;
        }
        p.timeouts = 0;
        r.seq++;
        r.drawOffer = null;
        if (to < 0) {
            r.open[from] = true;
            r.quiet = 0;
            sendAll(r, 1101, pos(from));
            if (p.camp == 0) {
                p.camp = campOf(r.cell[from]);
                r.other(p).camp = 3 - p.camp;
                for (Player q : r.players) send(q, 1040, o("camp", q.camp), null);
            }
        } else {
            int moving = r.cell[from], target = r.cell[to], status = 0;
            r.cell[from] = -1;
            if (target < 0) {
                r.cell[to] = moving;
                r.open[to] = true;
                r.quiet++;
            } else {
                int result = fight(levelOf(moving), levelOf(target));
                status = result + 1;
                r.cell[to] = result == 0 ? moving : result == 1 ? target : -1;
                r.quiet = 0;
            }
            sendAll(r, 1102, o("move_status", status, "pos_new", pos(to), "pos_old", pos(from),
                    "coord_new", cell(r, to), "coord_old", cell(r, from)));
            int mine = count(r, p.camp), theirs = count(r, r.other(p).camp);
            if (mine == 0 || theirs == 0) {
                finish(r, mine == 0 && theirs == 0 ? null : mine == 0 ? r.other(p) : p);
                return;
            }
        }
        nextTurn(r);
    }

    /** Passes the turn (kept when the next player has no legal action), then 1111 to each player. */
    static void nextTurn(Room r) {
        Player next = r.players.get(1 - r.turn);
        boolean nextCan = !actions(r, next).isEmpty(), mineCan = !actions(r, r.other(next)).isEmpty();
        if (r.quiet >= QUIET_LIMIT || !nextCan && !mineCan) {
            finish(r, null);
            return;
        }
        if (nextCan) r.turn = 1 - r.turn;
        for (Player q : r.players) send(q, 1111, o("turn", r.players.indexOf(q) == r.turn, "timeout", TURN_SECONDS), null);
        turnTimer(r);
    }

    /** The mover's clock; before the camps are known the turn cannot pass (the client needs 1040 before 1111). */
    static void turnTimer(Room r) {
        Player p = r.players.get(r.turn);
        if (p.bot()) {
            later(r, p.camp == 0 ? BOT_WAIT_MS : BOT_MOVE_MS, () -> botMove(r, p));
            return;
        }
        later(r, TURN_SECONDS * 1000L, () -> {
            if (++p.timeouts >= MAX_TIMEOUTS) {
                finish(r, r.other(p));
            } else if (p.camp == 0) {
                r.seq++;
                turnTimer(r);
            } else {
                r.seq++;
                nextTurn(r);
            }
        });
    }

    /** Takes the best-scored legal action: a winning capture, else a flip, else a plain move; losing attacks last. */
    static void botMove(Room r, Player b) {
        int[] best = null;
        double bestScore = -1e9;
        for (int[] m : actions(r, b)) {
            double score = RANDOM.nextDouble();
            if (m[1] < 0) {
                score += 2;
            } else if (r.cell[m[1]] < 0) {
                score += 1;
            } else {
                int result = fight(levelOf(r.cell[m[0]]), levelOf(r.cell[m[1]]));
                score += result == 0 ? 10 + levelOf(r.cell[m[1]]) : result == 2 ? 1.5 : -5;
            }
            if (score > bestScore) {
                bestScore = score;
                best = m;
            }
        }
        if (best != null) act(r, b, best[0], best[1]);
    }

    /** Ends the game: winner null is a draw. Results go into the users' state, then the room only passes on chat. */
    static void finish(Room r, Player winner) {
        r.status = OVER;
        r.seq++;
        int stake = r.friend ? 0 : Rest.tierGold(r.level);
        for (Player p : r.players) {
            if (p.bot()) continue;
            Rest.User u = p.user.fresh();
            u.pk++;
            u.gamesToday++;
            if (winner == p) {
                u.pkWin++;
                u.winsToday++;
            }
            int gold = winner == null ? stake : winner == p ? 2 * stake : 0;
            u.gold += gold;
            u.lastGameGold = gold;
            u.redPacket = winner == p && !r.friend;
            if (!r.friend && winner == p) {
                if (++u.star >= Rest.starMax(u.level) && u.level < 28) {
                    u.level++;
                    u.star = 0;
                }
            } else if (!r.friend && winner != null) {
                if (u.card > 0 && u.star > 0) u.card--;
                else u.star = Math.max(0, u.star - 1);
            }
            if (winner == null) send(p, 1203, o("gold", gold, "level", u.level), null);
            else if (winner == p) send(p, 1201, o("gold", gold, "level", u.level), null);
            else send(p, 1202, o("level", u.level), null);
        }
    }

    static void message(WebSocket ws, String text) {
        Player p = PLAYERS.get(ws);
        JsonObject frame;
        try {
            JsonElement e = JsonParser.parseString(text);
            JsonElement f = e.isJsonArray() && e.getAsJsonArray().size() > 1 ? e.getAsJsonArray().get(1) : e;
            frame = f.getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        if (p == null || !frame.has("code")) return;
        Room r = p.room;
        JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
        String code = frame.get("code").getAsString();
        if (code.equals("1005")) {
            if (r.friend && r.status == READY && p == r.players.get(0) && (!data.has("key") || r.key.equals(Rest.s(data, "key")))) begin(r);
            return;
        }
        if (r.status != PLAYING && !(r.status == OVER && code.equals("2001"))) return;
        Player q = r.other(p);
        switch (code) {
            case "1101":
                act(r, p, xy(data), -1);
                break;
            case "1102":
                act(r, p, data.has("pos_old") ? xy(data.getAsJsonObject("pos_old")) : 99,
                        data.has("pos_new") ? xy(data.getAsJsonObject("pos_new")) : 99);
                break;
            case "1103":
                prop(r, p);
                break;
            case "1210":
                if (r.drawOffer != null) break;
                if (!q.bot()) {
                    r.drawOffer = p;
                    send(q, 1210, null, "对方请求和棋");
                } else if (count(r, q.camp) <= count(r, p.camp) && p.camp != 0) {
                    finish(r, null);
                } else {
                    send(p, 1212, null, "对方拒绝了你的和棋请求");
                }
                break;
            case "1211":
                if (r.drawOffer == q) finish(r, null);
                break;
            case "1212":
                if (r.drawOffer == q) {
                    send(q, 1212, null, "对方拒绝了你的和棋请求");
                    r.drawOffer = null;
                }
                break;
            case "1213":
                finish(r, q);
                break;
            case "2001":
                String message = Rest.s(data, "message");
                if (message.isEmpty()) {
                    for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                        if (e.getValue().isJsonPrimitive()) message = e.getValue().getAsString();
                    }
                }
                if (message.trim().isEmpty()) send(p, 2002, null, "消息不能为空");
                else send(q, 2003, o("message", message), null);
                break;
            default:
        }
    }

    static int xy(JsonObject pos) {
        int x = pos.has("x") ? pos.get("x").getAsInt() : -1, y = pos.has("y") ? pos.get("y").getAsInt() : -1;
        return x < 0 || x > 3 || y < 0 || y > 3 ? 99 : y * 4 + x;
    }

    /** 寻鼠器: tells where the rival's 鼠 is, for one mouse prop. */
    static void prop(Room r, Player p) {
        if (p.user.mouse <= 0) {
            send(p, 1061, null, "寻鼠器数量不足");
            return;
        }
        if (p.camp == 0) {
            send(p, 1053, null, "翻开棋子分出阵营后才能使用寻鼠器");
            return;
        }
        int rat = (r.other(p).camp - 1) * 8;
        for (int k = 0; k < 16; k++) {
            if (r.cell[k] == rat) {
                p.user.mouse--;
                send(p, 1053, null, "寻鼠器：对方的鼠在第" + (k / 4 + 1) + "行第" + (k % 4 + 1) + "列");
                return;
            }
        }
        send(p, 1053, null, "对方的鼠已经被吃掉了");
    }

    /** The room a user could join as an invitee: the newest friend room another user waits in. */
    static String pendingInvite(Rest.User u) {
        String id = "";
        for (Room r : ROOMS.values()) {
            Player host = r.players.get(0);
            if (r.friend && r.status == WAITING && !host.bot() && host.user != u && host.ws != null) id = r.id;
        }
        return id;
    }
}
