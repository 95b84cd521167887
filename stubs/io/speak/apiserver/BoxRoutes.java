/*
 * Stand-in for the app's HTTP API server: the quick Q&A question box (questionanswer/*) and the
 * message board of notes and voice replies (msgboard/*).
 */
package io.speak.apiserver;

import static io.speak.apiserver.ApiServer.page;
import static io.speak.apiserver.ApiStore.map;

import io.speak.apiserver.ApiServer.Refusal;
import io.speak.apiserver.ApiStore.Box;
import io.speak.apiserver.ApiStore.Note;
import io.speak.apiserver.ApiStore.Notice;
import io.speak.apiserver.ApiStore.Question;
import io.speak.apiserver.ApiStore.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class BoxRoutes {

    private BoxRoutes() {
    }

    static void register(ApiServer server) {
        ApiStore s = server.store;

        // ---- the question box ----
        server.route("GET", "questionanswer/info", true, c -> boxView(s, s.box(c.user), c.user));
        server.route("POST", "questionanswer/edit", true, c -> {
            Box box = s.box(c.user);
            box.status = c.num("status", 0) == 1 ? 1 : 0;
            s.expire(box);
            c.msg = box.status == 1 ? "问答盒子已开启" : "问答盒子已关闭";
            return boxView(s, box, c.user);
        });
        server.route("GET", "questionanswer/share/*", true, c -> {
            Box box = s.boxes.get(c.last);
            if (box == null) throw new Refusal(1301, "问答盒子不存在");
            return map("content", s.users.get(box.owner).name + "的问答盒子，匿名问我任何问题吧", "h5BaseUrl", s.base + "h5/questionbox");
        });
        server.route("GET", "questionanswer/nextlist/v2", true, c -> {
            Box box = s.box(c.user);
            s.expire(box);
            List<Map<String, Object>> waiting = new ArrayList<>(), missed = new ArrayList<>();
            for (Question q : box.questions) {
                if (q.state == 0) waiting.add(s.questionView(q));
                if (q.state == -2 && !q.read) missed.add(s.questionView(q));
            }
            return map("enableList", waiting, "invalidList", missed);
        });
        server.route("GET", "questionanswer/questionstatus", true, c -> {
            question(s, c.str("questionId"), c.user, 0);
            return null;
        });
        server.route("POST", "questionanswer/acceptquestion", true, c -> {
            // a question is skipped while it waits or while it is being answered
            Question q = question(s, c.str("questionId"), c.user, "1".equals(c.str("acceptAction")) ? 0 : 1);
            q.state = "1".equals(c.str("acceptAction")) ? 1 : -1;
            return null;
        });
        server.route("POST", "questionanswer/newanswer", true, c -> {
            Question q = question(s, c.str("questionId"), c.user, 1);
            Multipart.Part audio = c.file("audio");
            if (audio == null) throw new Refusal(1303, "录音文件不存在，请重新回答");
            q.answerPath = s.store(audio.filename, null, audio.data);
            q.duration = c.num("duration", 0);
            q.state = 2;
            s.boxes.get(q.boxId).answerCount++;
            return map("fileUrl", q.answerPath);
        });
        server.route("POST", "questionanswer/haveread", true, c -> {
            for (Question q : s.box(c.user).questions) if (q.state == -2) q.read = true;
            return null;
        });
        server.route("GET", "questionanswer/historybytype", true, c -> {
            Box box = s.box(c.user);
            s.expire(box);
            boolean answered = c.num("type", 1) == 1;
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = box.questions.size() - 1; i >= 0; i--) {
                Question q = box.questions.get(i);
                if (q.state == 0 || (q.state > 0) != answered) continue;
                Map<String, Object> item = map("question", map("content", q.content, "timeStr", ApiStore.time(q.time),
                        "status", q.state > 0 ? 1 : 0, "reason", q.state == -1 ? 1 : 0), "status", 0, "duration", 0);
                if (q.answerPath != null) item.put("answer", map("answerPath", q.answerPath, "duration", q.duration));
                out.add(item);
            }
            ApiServer.Page page = page(out, c);
            page.wrapKey = "qnAs";
            return page;
        });

        // ---- the message board ----
        server.route("GET", "msgboard/checkenable", true, c -> {
            int used = postedToday(s, c.user);
            return map("alreadyUsed", used, "remained", Math.max(0, ApiStore.DAILY_NOTES - used));
        });
        server.route("POST", "msgboard/create", true, c -> {
            String content = c.need("labels", "请填写发布内容");
            if (postedToday(s, c.user) >= ApiStore.DAILY_NOTES) throw new Refusal(1401, "今天留言很多了，请明天再来吧");
            Note note = new Note(s.nextId(800000), c.user.id, content);
            s.notes.put(note.id, note);
            c.msg = "发布成功";
            return null;
        });
        server.route("GET", "msgboard/list", true, c -> {
            User me = c.user;
            if (!ApiStore.today().equals(me.browseDay)) {
                me.browseDay = ApiStore.today();
                me.browsed = 0;
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Note note : s.notes.values()) {
                if (note.status != 1 || note.owner.equals(me.id)) continue;
                String reply = note.replies.get(me.id);
                out.add(map("id", note.id, "content", note.content, "user", s.userView(s.users.get(note.owner), me),
                        "reply", reply == null ? null : map("content", reply), "checkRecorder", 0));
            }
            int from = Math.min(c.num("cursor", 0), out.size());
            int to = Math.min(out.size(), Math.min(from + Math.max(1, c.num("count", 5)), from + ApiStore.DAILY_BROWSE - me.browsed));
            to = Math.max(from, to);
            me.browsed += to - from;
            ApiServer.Page page = new ApiServer.Page(out.subList(from, to), to, to < out.size() && me.browsed < ApiStore.DAILY_BROWSE);
            page.reachLimit = me.browsed >= ApiStore.DAILY_BROWSE;
            return page;
        });
        server.route("GET", "msgboard/msgs", true, c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<Note> all = new ArrayList<>(s.notes.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                Note note = all.get(i);
                if (note.owner.equals(c.user.id)) {
                    out.add(map("id", note.id, "content", note.content, "createTime", ApiStore.time(note.time),
                            "replyCount", note.replies.size(), "status", note.status));
                }
            }
            return page(out, c);
        });
        server.route("POST", "msgboard/mark", true, c -> {
            Note note = s.notes.get(c.str("id"));
            if (note == null || !note.owner.equals(c.user.id)) throw new Refusal(1402, "留言不存在");
            note.status = c.num("status", 0) == 1 ? 1 : 0;
            return null;
        });
        server.route("POST", "msgboard/checkmatch", true, c -> {
            note(s, c.str("msgId"), c.user);
            String text = c.need("replyMsg", "没有听清，请再说一遍");
            if (!s.filtered(text).equals(text)) throw new Refusal(1403, "内容不合适，请换个说法");
            return null;
        });
        server.route("POST", "msgboard/reply", true, c -> {
            Note note = note(s, c.str("msgId"), c.user);
            if (note.replies.containsKey(c.user.id)) throw new Refusal(1404, "你已经回复过这条留言了");
            Multipart.Part audio = c.file("video");
            if (audio == null) throw new Refusal(1405, "录音文件不存在，请重新说");
            note.replies.put(c.user.id, c.str("replyMsg") == null ? "" : c.str("replyMsg"));
            Notice n = s.notice(note.owner, 5, "对你说", c.user);
            n.replyId = s.nextId(900000);
            n.audioPath = s.store(audio.filename, null, audio.data);
            n.duration = c.num("duration", 0);
            return map("status", 1, "replyId", n.replyId);
        });
        server.route("POST", "msgboard/reply/read", true, c -> {
            String replyId = c.str("replyId");
            for (Notice n : s.notices) {
                if (n.to.equals(c.user.id) && n.replyId != null && n.replyId.equals(replyId)) {
                    n.isRead = 1;
                    return map("status", 1);
                }
            }
            throw new Refusal(1406, "回复不存在");
        });
    }

    private static Map<String, Object> boxView(ApiStore s, Box box, User owner) {
        return map("id", box.id, "status", box.status, "answerCount", box.answerCount, "title", owner.name + "的问答盒子",
                "chatroomId", box.chatRoomId, "rtcInfo", map("rtcToken", box.rtcToken, "channelName", "box_" + box.id));
    }

    /** A question of the user's box that is still in the given state (0 waiting, 1 accepted). */
    private static Question question(ApiStore s, String id, User user, int state) {
        Question q = id == null ? null : s.questions.get(id);
        if (q == null || !s.boxes.get(q.boxId).owner.equals(user.id)) throw new Refusal(1302, "问题不存在");
        s.expire(s.boxes.get(q.boxId));
        if (q.state != state && !(state == 1 && q.state == 0)) throw new Refusal(1302, "这个问题已经失效了");
        return q;
    }

    private static Note note(ApiStore s, String id, User user) {
        Note note = id == null ? null : s.notes.get(id);
        if (note == null || note.status != 1) throw new Refusal(1402, "留言不存在");
        if (note.owner.equals(user.id)) throw new Refusal(1407, "不能回复自己的留言");
        return note;
    }

    private static int postedToday(ApiStore s, User user) {
        int n = 0;
        for (Note note : s.notes.values()) {
            if (note.owner.equals(user.id) && ApiStore.time(note.time).startsWith(ApiStore.today())) n++;
        }
        return n;
    }
}
