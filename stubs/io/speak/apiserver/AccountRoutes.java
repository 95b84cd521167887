/*
 * Stand-in for the app's HTTP API server: sign-in, profiles, follows, invites and share codes,
 * notices, uploads and the app's common lists (paths user/*, share/*, tips/*, stats/*, device/*).
 */
package io.speak.apiserver;

import static io.speak.apiserver.ApiServer.page;
import static io.speak.apiserver.ApiStore.map;

import com.google.gson.JsonElement;

import io.speak.apiserver.ApiServer.Refusal;
import io.speak.apiserver.ApiStore.Channel;
import io.speak.apiserver.ApiStore.Notice;
import io.speak.apiserver.ApiStore.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(ApiServer server) {
        ApiStore s = server.store;

        // ---- sign-in ----
        server.route("POST", "user/common/sendVerifyCode", false, c -> {
            String phone = c.need("phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) throw new Refusal(1001, "请输入正确的手机号");
            s.smsCodes.put(phone, s.secret(4, "0123456789"));
            c.msg = "验证码已发送";
            return null;
        });
        server.route("POST", "user/login", false, c -> {
            String phone = c.need("phone", "请输入手机号");
            checkCode(s, phone, c.str("code"));
            User u = s.userForPhone(phone);
            return loginBean(s, u, s.login(u));
        });
        server.route("POST", "user/login/checkphone", false, c -> {
            throw new Refusal(1003, "本机号码校验失败，请使用验证码登录");
        });
        server.route("POST", "user/login/third", false, c -> {
            String account = weChat(c);
            User u = s.byWeChat.get(account);
            boolean newUser = u == null;
            if (newUser) {
                u = s.newUser(c.has("nickname") && !c.str("nickname").trim().isEmpty() ? c.str("nickname").trim() : "微信用户");
                u.gender = c.num("sex", 0) == 2 ? 2 : c.num("sex", 0) == 1 ? 1 : 0;
                u.avatar = c.has("portrait") ? c.str("portrait") : "";
                u.weChat = account;
                s.byWeChat.put(account, u);
            }
            Map<String, Object> bean = loginBean(s, u, s.login(u));
            bean.put("newUser", newUser);
            return bean;
        });
        server.route("POST", "user/bindThird", true, c -> {
            String account = weChat(c);
            User other = s.byWeChat.get(account);
            if (other != null && other != c.user) throw new Refusal(1005, "该微信已绑定其他账号");
            if (c.user.weChat != null) s.byWeChat.remove(c.user.weChat);
            c.user.weChat = account;
            s.byWeChat.put(account, c.user);
            c.msg = "微信绑定成功";
            return s.userView(c.user, c.user);
        });
        server.route("POST", "user/bindPhone", true, c -> {
            String phone = c.need("phone", "请输入手机号");
            checkCode(s, phone, c.str("code"));
            User other = s.byPhone.get(phone);
            if (other != null && other != c.user) throw new Refusal(1006, "该手机号已绑定其他账号");
            if (c.user.phone != null) s.byPhone.remove(c.user.phone);
            c.user.phone = phone;
            s.byPhone.put(phone, c.user);
            return s.userView(c.user, c.user);
        });
        server.route("POST", "user/auto", true, c -> loginBean(s, c.user, c.user.token));

        // ---- profiles ----
        server.route("GET", "user/info/*", true, c -> s.userView(s.user(c.last, "用户不存在"), c.user));
        server.route("POST", "user/edit", true, c -> {
            User u = c.user;
            if (c.has("userName")) u.name = c.need("userName", "昵称不能为空");
            if (c.has("gender")) {
                int gender = c.num("gender", 0);
                if (gender != 1 && gender != 2) throw new Refusal(1007, "请选择性别");
                u.gender = gender;
            }
            if (c.has("desc")) u.desc = c.str("desc");
            if (c.has("avatar")) u.avatar = c.str("avatar");
            if (c.has("birthday")) u.birthday = c.str("birthday");
            if (c.has("address")) u.address = c.str("address");
            if (c.has("hometown")) u.hometown = c.str("hometown");
            if (c.has("audioGreeting")) {
                u.greetingPath = c.str("audioGreeting");
                u.greetingDuration = c.num("audioDuration", 0);
            }
            c.msg = "修改成功";
            return null;
        });
        server.route("GET", "user/avatars", true, c -> {
            List<User> matching = new ArrayList<>();
            for (User u : s.users.values()) if (u != c.user && u.match == 1) matching.add(u);
            return page(s.userViews(matching, c.user), c);
        });
        server.route("GET", "user/onlinefriends", true, c -> {
            List<User> friends = s.users(c.user.following);
            // reachable (headset mode) first, then online, then the rest
            Collections.sort(friends, (a, b) -> rank(s, b) - rank(s, a));
            return page(s.userViews(friends, c.user), c);
        });
        server.route("GET", "user/searchuser", true, c -> {
            String keyword = c.str("keyword") == null ? "" : c.str("keyword").trim();
            List<User> found = new ArrayList<>();
            for (User u : s.users.values()) {
                if (!keyword.isEmpty() && u != c.user && (u.name.contains(keyword) || u.id.equals(keyword))) found.add(u);
            }
            return page(s.userViews(found, c.user), c);
        });
        server.route("GET", "user/switchStatus", true, c -> map("matchStatus", c.user.match, "micStatus", c.user.headset));
        server.route("POST", "stats/headset", true, c -> {
            c.user.headset = "1".equals(c.str("deviceStatus")) ? 1 : 0;
            c.user.device.put("headsetType", c.str("isWireless"));
            return null;
        });
        server.route("POST", "device/register", true, c -> {
            for (String key : new String[]{"platform", "registrationId", "brand"}) c.user.device.put(key, c.str(key));
            return null;
        });

        // ---- follows ----
        server.route("POST", "user/relation/follow", true, c -> {
            User target = s.user(c.str("userId"), "用户不存在");
            if (target == c.user) throw new Refusal(1008, "不能关注自己");
            if (c.num("status", 0) == 1) {
                if (c.user.following.add(target.id)) s.notice(target.id, 4, "关注了你", c.user);
                target.fans.add(c.user.id);
            } else {
                c.user.following.remove(target.id);
                target.fans.remove(c.user.id);
            }
            return map("followStatus", ApiStore.followStatus(c.user, target));
        });
        server.route("GET", "user/relation/fanslist", true, c -> page(s.userViews(s.users(c.user.fans), c.user), c));
        server.route("GET", "user/relation/followlist", true, c -> page(s.userViews(s.users(c.user.following), c.user), c));

        // ---- invites and share codes ----
        server.route("GET", "user/relation/invitelist", true, c -> {
            String keyword = c.str("keyword") == null ? "" : c.str("keyword").trim();
            Set<String> friends = new LinkedHashSet<>(c.user.following);
            friends.addAll(c.user.fans);
            Channel room = c.user.room == null ? null : s.channels.get(c.user.room);
            List<Map<String, Object>> out = new ArrayList<>();
            for (User u : s.users(friends)) {
                if (!u.name.contains(keyword)) continue;
                Map<String, Object> view = s.userView(u, c.user);
                view.put("inviteStatus", room != null && room.invited.contains(u.id) ? 1 : 0);
                out.add(view);
            }
            return page(out, c);
        });
        server.route("POST", "user/relation/invite", true, c -> {
            Channel ch = s.channel(c.str("roomId"), false);
            User target = s.user(c.str("userId"), "用户不存在");
            if (!ch.present.containsKey(c.user.id) && !c.user.id.equals(ch.hostId)) throw new Refusal(1102, "你不在这个频道里");
            if (target == c.user) throw new Refusal(1103, "不能邀请自己");
            ch.invited.add(target.id);
            Notice n = s.notice(target.id, 3, "邀请你加入「" + ch.name + "」", c.user);
            n.channelId = ch.id;
            n.enterCode = ch.enterCode;
            return map("enterCode", ch.enterCode);
        });
        server.route("POST", "user/relation/inviteByThird", true, c -> {
            Channel ch = s.channel(c.str("roomId"), false);
            return map("webPageUrl", s.base + "h5/room?roomId=" + ch.id, "type", 0, "userName", "gh_freedomspeak",
                    "path", "pages/room/room?roomId=" + ch.id + "&enterCode=" + ch.enterCode,
                    "title", c.user.name + "邀请你加入「" + ch.name + "」", "description", ch.present.size() + "人正在嗨聊");
        });
        server.route("GET", "share/invitecode", true, c -> {
            Channel ch = s.channel(c.str("roomId"), false);
            return "「" + ch.name + "」的暗号" + s.shareCode("room", ch.id, c.user.id) + "，复制这条消息打开直说就能加入";
        });
        server.route("GET", "share/inviteusercode", true,
                c -> "我在直说等你，复制这条消息打开直说就能找到我" + s.shareCode("user", c.user.id));
        server.route("POST", "share/checkcode", true, c -> {
            String text = c.str("code") == null ? "" : c.str("code");
            for (Map.Entry<String, String[]> e : s.shareCodes.entrySet()) {
                String[] target = e.getValue();
                if (!text.contains(e.getKey())) continue;
                if (target[0].equals("room") && s.channels.containsKey(target[1])) {
                    Channel ch = s.channels.get(target[1]);
                    return map("type", "room", "userId", target[2], "isValid", true, "roomId", ch.id,
                            "room", s.channelView(ch, c.user, true), "user", s.userView(s.users.get(target[2]), c.user));
                }
                if (target[0].equals("user")) {
                    return map("type", "user", "userId", target[1], "isValid", true, "user", s.userView(s.users.get(target[1]), c.user));
                }
            }
            return map("isValid", false);
        });

        // ---- notices ----
        server.route("GET", "user/notice/list", true, c -> {
            boolean system = "1".equals(c.str("type"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = s.notices.size() - 1; i >= 0; i--) {
                Notice n = s.notices.get(i);
                if (n.to.equals(c.user.id) && (n.type == 1) == system) {
                    n.seen = true;
                    out.add(s.noticeView(n, c.user));
                }
            }
            return page(out, c);
        });
        server.route("GET", "user/common/unread", true, c -> {
            int system = 0, other = 0;
            for (Notice n : s.notices) {
                if (n.to.equals(c.user.id) && !n.seen) {
                    if (n.type == 1) system++;
                    else other++;
                }
            }
            return map("newNoticeTotal", system + other, "newSystemNoticeTotal", system, "newOtherNoticeTotal", other);
        });

        // ---- uploads and feedback ----
        server.route("POST", "user/common/uploadImage", true, c -> {
            Multipart.Part image = c.file("image");
            if (image == null) throw new Refusal(1009, "请选择图片");
            return map("fileName", s.store(image.filename, null, image.data));
        });
        server.route("POST", "user/common/uploadAudio", true, c -> {
            Multipart.Part audio = c.file("audio");
            if (audio == null) throw new Refusal(1010, "录音文件不存在，请重新录制");
            return map("fileName", s.store(audio.filename, null, audio.data));
        });
        server.route("POST", "user/common/feedback", true, c -> {
            Map<String, Object> entry = map("userId", c.user.id, "time", ApiStore.time(System.currentTimeMillis()));
            for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
                entry.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
            s.feedback.add(entry);
            c.msg = "感谢你的反馈";
            return null;
        });

        // ---- the app's common lists ----
        server.route("GET", "user/common/appVersion", false,
                c -> s.appVersion != null && ApiStore.newer((String) s.appVersion.get("version"), c.str("version")) ? s.appVersion : null);
        server.route("GET", "user/common/cities", false, c -> s.cities);
        server.route("GET", "user/common/tag", false, c -> s.tags);
        server.route("GET", "user/common/launchscreen", false, c -> s.launch);
        server.route("GET", "tips/greeting", false, c -> s.tips);
        server.route("GET", "user/common/tutorial/users/*", false, c -> s.tutors);
    }

    private static void checkCode(ApiStore s, String phone, String code) {
        if (code == null || !code.trim().equals(s.smsCodes.get(phone))) throw new Refusal(1002, "验证码错误");
        s.smsCodes.remove(phone);
    }

    private static String weChat(ApiServer.Call c) {
        String union = c.str("unionId");
        if (union != null && !union.trim().isEmpty()) return union.trim();
        return c.need("oauthAccount", "微信授权失败，请重试");
    }

    private static int rank(ApiStore s, User u) {
        return s.online(u) ? (u.headset == 1 ? 2 : 1) : 0;
    }

    /** LoginBean / ThridLoginBean: {token: {token}, user}. */
    private static Map<String, Object> loginBean(ApiStore s, User u, String token) {
        return map("token", map("token", token), "user", s.userView(u, u));
    }
}
