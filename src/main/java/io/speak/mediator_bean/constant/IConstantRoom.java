/*
 * Holds one key string at the top level and, in three nested interfaces, path strings that all
 * begin with /activity/. Interface fields are implicitly public, static and final, so callers read
 * them without an instance, for example IConstantRoom.MainConstantRoom.SPEAK_ACTIVITY_MAIN.
 */
package io.speak.mediator_bean.constant;

public interface IConstantRoom {

    String KEY_SPEAK_FROM_PAGE = "key.speak.from.page";

    interface MainConstantRoom {
        String SPEAK_ACTIVITY_MAIN = "/activity/main";
        /**
         * This is /activity/historychannel, while SpeakConstant.ANSWER_HISTORY_ACTIVITY is
         * /activity/history, so the two values differ even though both names mention history.
         */
        String SPEAK_ACTIVITY_HISTORY = "/activity/historychannel";
        String SPEAK_ACTIVITY_GUIDE = "/activity/guide";

    }

    interface MyConstant {
        /**
         * Every path string across the three nested interfaces is distinct; a new entry must not
         * reuse an existing value, because callers can only tell entries apart by the string
         * itself.
         */
        String MY_LOGIN = "/activity/login";
        String MY_LOGIN_WX = "/activity/wx";
        String MY_LOGIN_CODE = "/activity/code";
        String MY_LOGIN_PHONE = "/activity/phone";
        String MY_MESSAGE = "/activity/message";
        String MY_MINE = "/activity/mine";
        String MY_FOCUS = "/activity/focus";
        String MY_SETTING = "/activity/setting";
        String MY_PUBLISHED = "/activity/published";
        /**
         * MY_PUBLISH and MY_PUBLISHED differ only by the trailing ed in their values,
         * /activity/publish versus /activity/published.
         */
        String MY_PUBLISH = "/activity/publish";
        String MY_DESC = "/activity/desc";
        String MY_WEBVIEW = "/activity/webview";
        String MY_PERSONINFO = "/activity/personinfo";
        String MY_FEEDBACK = "/activity/feedback";
        String MY_INVITE = "/activity/invite";
        String MY_NICKNAME = "/activity/nickname";
        String MY_GREETING = "/activity/greeting";
        String MY_CITY = "/activity/city";
        String MY_PROVINCE = "/activity/province";
        String MY_SPEAKTO = "/activity/speakto";
        String MY_SPEAKROOM = "/activity/speakroom";
        String MY_CHATROOM = "/activity/chatroom";
        String MY_SYSTEMMESSAGE = "/activity/systemmessage";

    }

    interface SpeakConstant {
        String ANSWER_QUICK_ACTIVITY = "/activity/quick";
        String ANSWER_HISTORY_ACTIVITY = "/activity/history";
    }

}
