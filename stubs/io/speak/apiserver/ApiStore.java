/*
 * Stand-in for the app's HTTP API server: its in-memory store (users, sessions, channels,
 * notices, greetings, question boxes, board notes, share codes, uploaded files) and the views of
 * them in the field names of the app's beans (io.speak.mediator_bean.responsebean).
 */
package io.speak.apiserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Keeps the server's users, sessions, channels, notices, greetings, question boxes, notes, share
 * codes and files in plain in-memory maps and lists, with no locking or persistence. Records are
 * turned into nested LinkedHashMaps through map(), so they serialize with the field names of the
 * app's beans. Ids of all kinds come from the one counter in nextId plus a base for each kind
 * (users from 10000, channels from 200000 or 300000, notices from 500000), so the numbers of
 * different kinds advance together. user() and channel() throw ApiServer.Refusal with an error
 * code when the record is missing, and login gives the user a new token and drops the old one, so
 * only the newest session is found through byToken. The constructor sets base first and then seeds
 * cities, tags, tips and tutors and stores a generated launch picture, whose URL is built from
 * base.
 */
final class ApiStore {

    static final long ONLINE_MS = 5 * 60_000L;
    static final long QUESTION_MS = 10 * 60_000L;
    static final int DAILY_NOTES = 3;
    static final int DAILY_BROWSE = 20;

    static final class User {
        final String id;
        String phone, weChat, token;
        String name, avatar = "", birthday = "", address = "", hometown = "", desc = "";
        int gender, headset, match, greetingDuration;
        String greetingPath, room, boxId, inviteCode;
        long lastSeen;
        final Set<String> following = new LinkedHashSet<>(), fans = new LinkedHashSet<>();
        final LinkedList<String> history = new LinkedList<>();
        final Map<String, String> device = new HashMap<>();
        String browseDay;
        int browsed;

        User(String id) {
            this.id = id;
        }
    }

    static final class Channel {
        final String id, chatRoomId, rtcToken;
        final boolean oneToOne;
        String name, hostId, enterCode, cityCode, location = "", job = "", hobby = "";
        boolean isPublic = true;
        final Map<String, Integer> present = new LinkedHashMap<>(); // user id -> mic 1|0
        final Set<String> joined = new LinkedHashSet<>(), locked = new LinkedHashSet<>(), invited = new LinkedHashSet<>();
        final List<String> pair = new ArrayList<>();
        final Map<String, Long> spoke = new HashMap<>();

        Channel(String id, String chatRoomId, String rtcToken, boolean oneToOne) {
            this.id = id;
            this.chatRoomId = chatRoomId;
            this.rtcToken = rtcToken;
            this.oneToOne = oneToOne;
        }
    }

    /** A notice: 1 system, 3 invite, 4 follow, 5 voice reply to a note, 6 greeting. */
    static final class Notice {
        final String id, to;
        final int type;
        final long time = System.currentTimeMillis();
        String title, from, channelId, enterCode, replyId, audioPath;
        int duration, isRead;
        boolean seen;

        Notice(String id, String to, int type) {
            this.id = id;
            this.to = to;
            this.type = type;
        }
    }

    static final class Greeting {
        final String id, from, to;
        String audioPath, roomId;
        int duration, state;
        boolean match;

        Greeting(String id, String from, String to) {
            this.id = id;
            this.from = from;
            this.to = to;
        }
    }

    static final class Box {
        final String id, owner, chatRoomId, rtcToken;
        int status, answerCount;
        final List<Question> questions = new ArrayList<>();

        Box(String id, String owner, String chatRoomId, String rtcToken) {
            this.id = id;
            this.owner = owner;
            this.chatRoomId = chatRoomId;
            this.rtcToken = rtcToken;
        }
    }

    /** A question: state 0 waiting, 1 accepted, 2 answered, -1 skipped, -2 timed out. */
    static final class Question {
        final String id, boxId, asker, content;
        final long time = System.currentTimeMillis();
        int state, duration;
        String answerPath;
        boolean read;

        Question(String id, String boxId, String asker, String content) {
            this.id = id;
            this.boxId = boxId;
            this.asker = asker;
            this.content = content;
        }
    }

    static final class Note {
        final String id, owner, content;
        final long time = System.currentTimeMillis();
        int status = 1;
        final Map<String, String> replies = new LinkedHashMap<>(); // replier id -> reply text

        Note(String id, String owner, String content) {
            this.id = id;
            this.owner = owner;
            this.content = content;
        }
    }

    static final class Blob {
        final String type;
        final byte[] data;

        Blob(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    final String base;
    final SecureRandom random = new SecureRandom();
    private int seq;

    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> byPhone = new HashMap<>(), byToken = new HashMap<>(), byWeChat = new HashMap<>();
    final Map<String, Channel> channels = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<String, Greeting> greetings = new HashMap<>();
    final Map<String, Box> boxes = new HashMap<>();
    final Map<String, Question> questions = new HashMap<>();
    final Map<String, Note> notes = new LinkedHashMap<>();
    final Map<String, String[]> shareCodes = new HashMap<>(); // code -> {"room", channel id, sharer} | {"user", user id}
    final Map<String, Blob> files = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    Map<String, Object> appVersion;

    final List<Map<String, Object>> cities = new ArrayList<>(), launch = new ArrayList<>(), tips = new ArrayList<>(), tutors = new ArrayList<>();
    final Map<String, Object> tags = new LinkedHashMap<>();
    final List<String> banned = Arrays.asList("傻逼", "操你", "赌博", "色情", "fuck");

    ApiStore(String base) {
        this.base = base;
        province("北京", "110100");
        province("上海", "310100");
        province("广东", "440000", "广州", "深圳", "珠海");
        province("浙江", "330000", "杭州", "宁波", "温州");
        province("四川", "510000", "成都", "绵阳");
        tags.put("job", Arrays.asList("学生", "程序员", "设计师", "老师", "医生", "销售", "自由职业"));
        tags.put("hobby", Arrays.asList("音乐", "电影", "游戏", "旅行", "读书", "运动", "美食", "摄影", "宠物"));
        for (String tip : Arrays.asList("嗨，很高兴认识你，可以聊聊吗？", "今天过得怎么样？说来听听", "我喜欢听歌，你最近在听什么？")) {
            tips.add(map("id", String.valueOf(tips.size() + 1), "content", tip));
        }
        launch.add(map("picUrl", store("launch.png", "image/png", picture(new Color(0x2B, 0x2D, 0x42))), "action", "activity/main", "showTime", 3));
        for (String tutor : Arrays.asList("小直", "小说", "小听", "小聊")) {
            String id = String.valueOf(90001 + tutors.size());
            Map<String, Object> user = map("id", id, "userId", id, "userName", tutor, "avatar", "", "gender", 2);
            tutors.add(map("role", 1, "status", 1, "micStatus", 0, "user", user, "index", tutors.size()));
        }
    }

    private void province(String name, String code, String... cityNames) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String city : cityNames) list.add(map("name", city));
        cities.add(map("name", name, "cityCode", code, "data", list));
    }

    // ---- ids, codes, files ----

    String nextId(int from) {
        return String.valueOf(from + ++seq);
    }

    String secret(int length, String alphabet) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return b.toString();
    }

    /** Stores bytes under a new name and returns the absolute URL that serves them back. */
    String store(String fileName, String type, byte[] data) {
        String ext = fileName == null || fileName.lastIndexOf('.') < 0 ? "" : fileName.substring(fileName.lastIndexOf('.')).toLowerCase(Locale.ROOT);
        String name = secret(12, "abcdefghijklmnopqrstuvwxyz0123456789") + ext;
        files.put(name, new Blob(type != null ? type : typeOf(ext), data));
        return base + "files/" + name;
    }

    private static String typeOf(String ext) {
        switch (ext) {
            case ".jpg": case ".jpeg": return "image/jpeg";
            case ".png": return "image/png";
            case ".gif": return "image/gif";
            case ".wav": return "audio/wav";
            case ".mp3": return "audio/mpeg";
            case ".amr": return "audio/amr";
            case ".3gp": return "audio/3gpp";
            case ".apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    private static byte[] picture(Color color) {
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 360, 640);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A share code "#XXXXXXXX#" that share/checkcode finds again inside any pasted text. */
    String shareCode(String... target) {
        for (Map.Entry<String, String[]> e : shareCodes.entrySet()) {
            if (Arrays.equals(e.getValue(), target)) return e.getKey();
        }
        String code = "#" + secret(8, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789") + "#";
        shareCodes.put(code, target);
        return code;
    }

    // ---- users and sessions ----

    User userForPhone(String phone) {
        User u = byPhone.get(phone);
        if (u == null) {
            u = newUser("用户" + phone.substring(Math.max(0, phone.length() - 4)));
            u.phone = phone;
            byPhone.put(phone, u);
        }
        return u;
    }

    User newUser(String name) {
        User u = new User(nextId(10000));
        u.name = name;
        users.put(u.id, u);
        return u;
    }

    /** A new session for the user; the token of an earlier session stops working. */
    String login(User u) {
        if (u.token != null) byToken.remove(u.token);
        u.token = secret(32, "0123456789abcdef");
        byToken.put(u.token, u);
        u.lastSeen = System.currentTimeMillis();
        return u.token;
    }

    User user(String id, String missing) {
        User u = id == null ? null : users.get(id);
        if (u == null) throw new ApiServer.Refusal(1004, missing);
        return u;
    }

    boolean online(User u) {
        return u.token != null && System.currentTimeMillis() - u.lastSeen < ONLINE_MS;
    }

    /** 0 not following, 1 following, 2 following each other. */
    static int followStatus(User viewer, User u) {
        if (viewer == null || !viewer.following.contains(u.id)) return 0;
        return u.following.contains(viewer.id) ? 2 : 1;
    }

    /** UserInfoBean of u as viewer sees it. */
    Map<String, Object> userView(User u, User viewer) {
        Map<String, Object> m = brief(u);
        m.put("birthday", u.birthday);
        m.put("address", u.address);
        m.put("hometown", u.hometown);
        m.put("desc", u.desc);
        m.put("fansCount", u.fans.size());
        m.put("followCount", u.following.size());
        m.put("followStatus", followStatus(viewer, u));
        boolean online = online(u);
        m.put("online", online);
        m.put("onlineStatus", online && u.headset == 1);
        m.put("headsetStatus", !online ? "离线" : u.headset == 1 ? "戴着耳机" : "在线");
        m.put("bindWeChat", u.weChat != null);
        Channel room = u.room == null ? null : channels.get(u.room);
        if (room != null) m.put("onlineRoom", channelView(room, viewer, false));
        if (u.greetingPath != null) m.put("greeting", map("audioPath", u.greetingPath, "duration", u.greetingDuration));
        return m;
    }

    Map<String, Object> brief(User u) {
        return map("id", u.id, "userId", u.id, "userName", u.name, "avatar", u.avatar, "gender", u.gender);
    }

    List<Map<String, Object>> userViews(Iterable<User> list, User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : list) out.add(userView(u, viewer));
        return out;
    }

    List<User> users(Iterable<String> ids) {
        List<User> out = new ArrayList<>();
        for (String id : ids) if (users.containsKey(id)) out.add(users.get(id));
        return out;
    }

    // ---- channels ----

    Channel newChannel(boolean oneToOne) {
        String id = nextId(oneToOne ? 300000 : 200000);
        Channel ch = new Channel(id, String.valueOf(7000000 + Integer.parseInt(id) % 1000000), secret(32, "0123456789abcdef"), oneToOne);
        channels.put(id, ch);
        return ch;
    }

    Channel channel(String id, boolean oneToOne) {
        Channel ch = id == null ? null : channels.get(id);
        if (ch == null || ch.oneToOne != oneToOne) throw new ApiServer.Refusal(1101, oneToOne ? "通话已结束" : "频道不存在");
        return ch;
    }

    /** ChannelBean; secrets adds the enter code and the voice (RTC) info. */
    Map<String, Object> channelView(Channel ch, User viewer, boolean secrets) {
        Map<String, Object> m = map("id", ch.id, "name", ch.name, "chatRoomId", ch.chatRoomId, "onlineNum", ch.present.size(),
                "hostUserId", ch.hostId, "public", ch.isPublic, "tag", map("location", ch.location, "job", ch.job, "hobby", ch.hobby));
        User host = users.get(ch.hostId);
        if (host != null) m.put("hostInfo", brief(host));
        if (secrets) {
            m.put("enterCode", ch.enterCode);
            m.put("rtcInfo", map("rtcToken", ch.rtcToken, "channelName", (ch.oneToOne ? "private_" : "speak_") + ch.id));
        }
        List<Map<String, Object>> followed = new ArrayList<>();
        for (String id : ch.present.keySet()) {
            if (viewer != null && viewer.following.contains(id)) followed.add(brief(users.get(id)));
        }
        if (!followed.isEmpty()) m.put("followUser", followed);
        return m;
    }

    /** MemberBean: role 9 for the host, 1 for the others. */
    Map<String, Object> member(Channel ch, User u, User viewer, int index) {
        Integer mic = ch.present.get(u.id);
        return map("role", u.id.equals(ch.hostId) ? 9 : 1, "status", mic != null ? 1 : 0, "micStatus", mic != null ? mic : 0,
                "user", userView(u, viewer), "index", index);
    }

    void leaveRoom(User u) {
        Channel ch = u.room == null ? null : channels.get(u.room);
        if (ch != null) ch.present.remove(u.id);
        u.room = null;
    }

    // ---- notices ----

    Notice notice(String to, int type, String title, User from) {
        Notice n = new Notice(nextId(500000), to, type);
        n.title = title;
        n.from = from == null ? null : from.id;
        notices.add(n);
        return n;
    }

    /** MessageBean. */
    Map<String, Object> noticeView(Notice n, User viewer) {
        Map<String, Object> content = map("enterCode", n.enterCode, "replyId", n.replyId, "audioPath", n.audioPath,
                "duration", n.duration, "isRead", n.isRead);
        if (n.from != null && users.containsKey(n.from)) content.put("user", userView(users.get(n.from), viewer));
        Channel ch = n.channelId == null ? null : channels.get(n.channelId);
        if (ch != null) {
            content.put("room", map("id", ch.id, "chatRoomId", ch.chatRoomId, "name", ch.name, "onlineNum", ch.present.size(),
                    "tag", map("location", ch.location, "job", ch.job, "hobby", ch.hobby)));
        }
        return map("id", n.id, "type", n.type, "title", n.title, "createTime", time(n.time), "content", content);
    }

    // ---- question boxes ----

    Box box(User u) {
        Box box = u.boxId == null ? null : boxes.get(u.boxId);
        if (box == null) {
            box = new Box(nextId(600000), u.id, String.valueOf(8000000 + seq), secret(32, "0123456789abcdef"));
            boxes.put(box.id, box);
            u.boxId = box.id;
        }
        return box;
    }

    /** Waiting questions not taken up in time are timed out. */
    void expire(Box box) {
        for (Question q : box.questions) {
            if (q.state == 0 && (box.status != 1 || System.currentTimeMillis() - q.time > QUESTION_MS)) q.state = -2;
        }
    }

    String ask(String userId, String content) {
        Box box = box(user(userId, "用户不存在"));
        if (box.status != 1) throw new IllegalStateException("the question box of " + userId + " is closed");
        Question q = new Question(nextId(700000), box.id, "web" + nextId(0), content);
        box.questions.add(q);
        questions.put(q.id, q);
        return q.id;
    }

    /** IMBoxBean. */
    Map<String, Object> questionView(Question q) {
        Box box = boxes.get(q.boxId);
        return map("userId", box.owner, "nickName", "匿名用户", "avatar", "", "webUserId", q.asker, "boxId", box.id,
                "questionId", q.id, "questionContent", q.content, "answerPath", q.answerPath,
                "answerDuration", q.answerPath == null ? null : String.valueOf(q.duration));
    }

    // ---- app version ----

    void setAppVersion(String version, int versionCode, String desc, boolean force, byte[] apk) {
        appVersion = map("version", version, "versionCode", versionCode, "desc", desc, "isForce", force ? 1 : 0, "isPrompt", 1,
                "url", apk == null ? null : store("speak-" + version + ".apk", null, apk), "length", apk == null ? 0 : apk.length);
    }

    String match(String senderId, String acceptId) {
        User sender = user(senderId, "用户不存在"), accept = user(acceptId, "用户不存在");
        if (sender.match != 1 || accept.match != 1) return null;
        Greeting g = new Greeting(nextId(400000), accept.id, sender.id);
        g.match = true;
        greetings.put(g.id, g);
        return ApiServer.GSON.toJson(map("senderUser", userView(sender, accept), "acceptUser", userView(accept, sender),
                "greetingId", Integer.parseInt(g.id)));
    }

    /** Whether version a is newer than b, comparing their dotted numbers. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\D+"), y = (b == null ? "" : b).split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    // ---- helpers ----

    String filtered(String text) {
        for (String word : banned) text = text.replace(word, new String(new char[word.length()]).replace('\0', '*'));
        return text;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }
}
