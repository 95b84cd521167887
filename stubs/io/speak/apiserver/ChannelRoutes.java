/*
 * Stand-in for the app's HTTP API server: group voice channels (channel/*) and the one-to-one
 * greetings and calls (private/*).
 */
package io.speak.apiserver;

import static io.speak.apiserver.ApiServer.page;
import static io.speak.apiserver.ApiStore.map;

import com.google.gson.JsonObject;

import io.speak.apiserver.ApiServer.Refusal;
import io.speak.apiserver.ApiStore.Channel;
import io.speak.apiserver.ApiStore.Greeting;
import io.speak.apiserver.ApiStore.Notice;
import io.speak.apiserver.ApiStore.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChannelRoutes {

    /** The result code that makes the app show its "private channel" dialog (Constants.RESP_SECERT). */
    static final int PRIVATE_CHANNEL = 100015;

    private ChannelRoutes() {
    }

    static void register(ApiServer server) {
        ApiStore s = server.store;

        // ---- lists ----
        server.route("GET", "channel/getHistoryList", true, c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : c.user.history) {
                Channel ch = s.channels.get(id);
                if (ch != null) out.add(s.channelView(ch, c.user, insider(c.user, ch)));
            }
            return page(out, c);
        });
        server.route("GET", "channel/getMixList", true, c -> {
            List<Channel> live = new ArrayList<>();
            for (Channel ch : s.channels.values()) {
                if (ch.oneToOne || ch.present.isEmpty() || (!ch.isPublic && !c.user.id.equals(ch.hostId))) continue;
                boolean friends = c.user.following.contains(ch.hostId);
                for (String id : ch.present.keySet()) friends |= c.user.following.contains(id);
                if (friends) live.add(ch);
            }
            return page(views(s, live, c.user), c);
        });
        server.route("GET", "channel/getNearList", true, c -> {
            String city = c.str("cityCode");
            List<Channel> near = new ArrayList<>();
            for (Channel ch : s.channels.values()) {
                if (!ch.oneToOne && ch.isPublic && (city == null || city.isEmpty() || city.equals(ch.cityCode))) near.add(ch);
            }
            return page(views(s, near, c.user), c);
        });
        server.route("GET", "channel/getRecommendList", true, c -> {
            List<Channel> live = new ArrayList<>();
            for (Channel ch : s.channels.values()) if (!ch.oneToOne && ch.isPublic && !ch.present.isEmpty()) live.add(ch);
            return page(views(s, live, c.user), c);
        });

        // ---- a channel's life ----
        server.route("POST", "channel/create", true, c -> {
            Channel ch = s.newChannel(false);
            ch.name = c.need("name", "频道名不能为空！");
            ch.hostId = c.user.id;
            ch.enterCode = s.secret(6, "0123456789");
            edit(ch, c);
            ch.joined.add(c.user.id);
            c.msg = "创建成功";
            return s.channelView(ch, c.user, true);
        });
        server.route("POST", "channel/enter", true, c -> {
            Channel ch = s.channel(c.str("id"), false);
            if (ch.locked.contains(c.user.id)) throw new Refusal(1104, "你已被移出该频道");
            if (!ch.isPublic && !c.user.id.equals(ch.hostId) && !ch.present.containsKey(c.user.id)
                    && !ch.enterCode.equals(c.str("enterCode"))) {
                throw new Refusal(PRIVATE_CHANNEL, "这是一个私密频道，需要暗号才能加入");
            }
            if (!ch.id.equals(c.user.room)) s.leaveRoom(c.user);
            c.user.room = ch.id;
            if (!ch.present.containsKey(c.user.id)) ch.present.put(c.user.id, 0);
            ch.joined.add(c.user.id);
            c.user.history.remove(ch.id);
            c.user.history.addFirst(ch.id);
            return s.channelView(ch, c.user, true);
        });
        server.route("POST", "channel/out", true, c -> {
            Channel ch = s.channel(c.str("id"), false);
            if (ch.id.equals(c.user.room)) s.leaveRoom(c.user);
            ch.present.remove(c.user.id);
            return s.channelView(ch, c.user, false);
        });
        server.route("DELETE", "channel/deleteHistory", true, c -> {
            if (!c.user.history.remove(c.need("id", "请选择频道"))) throw new Refusal(1105, "没有这条记录");
            c.msg = "删除成功";
            return null;
        });
        server.route("GET", "channel/onlinemembers/*", true, c -> {
            Channel ch = s.channel(c.last, false);
            List<Map<String, Object>> speakers = new ArrayList<>(), audiences = new ArrayList<>();
            for (Map.Entry<String, Integer> e : ch.present.entrySet()) {
                List<Map<String, Object>> row = e.getValue() == 1 ? speakers : audiences;
                row.add(s.member(ch, s.users.get(e.getKey()), c.user, row.size()));
            }
            return map("speakers", speakers, "audiences", audiences);
        });
        server.route("GET", "channel/member", true, c -> {
            Channel ch = s.channel(c.str("id"), false);
            String query = c.str("query") == null ? "" : c.str("query").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (User u : s.users(ch.joined)) if (u.name.contains(query)) out.add(s.member(ch, u, c.user, out.size()));
            return page(out, c);
        });

        // ---- the host's management ----
        server.route("PUT", "channel/*", true, c -> {
            Channel ch = hosted(s, c.last, c.user);
            if (c.has("name")) ch.name = c.need("name", "频道名不能为空！");
            edit(ch, c);
            c.msg = "修改成功";
            return new LinkedHashMap<String, Object>();
        });
        server.route("PUT", "channel/transfer", true, c -> {
            Channel ch = hosted(s, c.str("id"), c.user);
            User target = s.user(c.str("userId"), "用户不存在");
            if (target == c.user || !ch.joined.contains(target.id)) throw new Refusal(1106, "只能转让给频道里的成员");
            ch.hostId = target.id;
            c.msg = "已将「" + ch.name + "」转让给" + target.name;
            return null;
        });
        server.route("GET", "channel/getBlockList", true, c -> page(s.userViews(s.users(hosted(s, c.str("id"), c.user).locked), c.user), c));
        server.route("POST", "channel/lockUser", true, c -> {
            Channel ch = hosted(s, c.str("id"), c.user);
            User target = s.user(c.str("userId"), "用户不存在");
            if (target == c.user) throw new Refusal(1107, "不能移出自己");
            ch.locked.add(target.id);
            if (ch.id.equals(target.room)) s.leaveRoom(target);
            c.msg = "已移出" + target.name;
            return null;
        });
        server.route("POST", "channel/unlockUser", true, c -> {
            hosted(s, c.str("id"), c.user).locked.remove(c.str("userId"));
            c.msg = "已解除屏蔽";
            return null;
        });

        // ---- voice and text in a channel ----
        server.route("POST", "channel/mic/switch", true, c -> {
            Channel ch = s.channels.get(c.str("id"));
            if (ch == null || !ch.present.containsKey(c.user.id)) throw new Refusal(1108, "你不在这个频道里");
            ch.present.put(c.user.id, c.num("action", 0) == 1 ? 1 : 0);
            return null;
        });
        server.route("POST", "channel/mic/stat", true, c -> {
            Channel ch = s.channels.get(c.str("id"));
            if (ch == null) throw new Refusal(1101, "频道不存在");
            long start = millis(c.str("speakStartTime")), end = millis(c.str("speakEndTime"));
            ch.spoke.merge(c.user.id, Math.max(0L, end - start), Long::sum);
            return null;
        });
        server.route("POST", "channel/textcheck", true, c -> map("filteredText", s.filtered(c.need("content", "请说点什么..."))));

        // ---- one-to-one: greetings and calls ----
        server.route("POST", "private/matchSwitch", true, c -> {
            c.user.match = c.num("status", 0) == 1 ? 1 : 0;
            return null;
        });
        server.route("GET", "private/greetingcheck", true, c -> {
            User target = s.user(c.str("targetUserId"), "用户不存在");
            if (target == c.user) throw new Refusal(1201, "不能和自己打招呼");
            if (!s.online(target)) throw new Refusal(1202, "好友当前不在线，无法跟Ta打招呼哦");
            return null;
        });
        server.route("POST", "private/greeting", true, c -> {
            User target = s.user(c.str("targetUserId"), "用户不存在");
            if (target == c.user) throw new Refusal(1201, "不能和自己打招呼");
            Greeting g = new Greeting(s.nextId(400000), c.user.id, target.id);
            Multipart.Part audio = c.file("audio");
            g.audioPath = audio == null ? null : s.store(audio.filename, null, audio.data);
            g.duration = c.num("duration", 0);
            s.greetings.put(g.id, g);
            Notice n = s.notice(target.id, 6, "对你打了招呼", c.user);
            n.audioPath = g.audioPath;
            n.duration = g.duration;
            return map("fileName", g.audioPath, "greetingId", g.id);
        });
        server.route("POST", "private/accept", true, c -> {
            Greeting g = s.greetings.get(c.str("greetingId"));
            if (g == null || !(g.to.equals(c.user.id) || g.match && g.from.equals(c.user.id))) throw new Refusal(1203, "招呼不存在");
            if (g.state != 0) throw new Refusal(1204, "这个招呼已经处理过了");
            g.state = c.num("state", 0) == 1 ? 1 : -1;
            if (g.state != 1) return null;
            Channel ch = s.newChannel(true);
            User from = s.users.get(g.from);
            ch.name = from.name + "和" + s.users.get(g.to).name;
            ch.hostId = from.id;
            ch.pair.add(from.id);
            ch.pair.add(g.to);
            g.roomId = ch.id;
            return map("roomId", ch.id);
        });
        server.route("GET", "private/roomdetails/*", true, c -> s.channelView(call(s, c.last, c.user), c.user, true));
        server.route("POST", "private/enter", true, c -> {
            Channel ch = call(s, c.str("id"), c.user);
            if (!ch.present.containsKey(c.user.id)) ch.present.put(c.user.id, 0);
            return s.channelView(ch, c.user, true);
        });
        server.route("POST", "private/out", true, c -> {
            call(s, c.str("id"), c.user).present.remove(c.user.id);
            return null;
        });
        server.route("GET", "private/onlinedetails/*", true, c -> {
            Channel ch = call(s, c.last, c.user);
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : ch.present.keySet()) out.add(s.member(ch, s.users.get(id), c.user, out.size()));
            return out;
        });
    }

    /** The fields of a create/edit body that are present: tag (location, job, hobby), cityCode, public. */
    private static void edit(Channel ch, ApiServer.Call c) {
        JsonObject tag = c.obj("tag");
        if (tag != null) {
            if (tag.has("location")) ch.location = tag.get("location").getAsString();
            if (tag.has("job")) ch.job = tag.get("job").getAsString();
            if (tag.has("hobby")) ch.hobby = tag.get("hobby").getAsString();
        }
        if (c.has("cityCode")) ch.cityCode = c.str("cityCode");
        if (c.has("public")) ch.isPublic = Boolean.parseBoolean(c.str("public"));
    }

    private static Channel hosted(ApiStore s, String id, User user) {
        Channel ch = s.channel(id, false);
        if (!user.id.equals(ch.hostId)) throw new Refusal(1109, "只有群主可以管理频道");
        return ch;
    }

    private static Channel call(ApiStore s, String id, User user) {
        Channel ch = s.channel(id, true);
        if (!ch.pair.contains(user.id)) throw new Refusal(1101, "通话已结束");
        return ch;
    }

    private static long millis(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean insider(User u, Channel ch) {
        return u.id.equals(ch.hostId) || ch.present.containsKey(u.id);
    }

    /** Channels, the fullest first. */
    private static List<Map<String, Object>> views(ApiStore s, List<Channel> list, User viewer) {
        Collections.sort(list, (a, b) -> b.present.size() - a.present.size());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Channel ch : list) out.add(s.channelView(ch, viewer, insider(viewer, ch)));
        return out;
    }
}
