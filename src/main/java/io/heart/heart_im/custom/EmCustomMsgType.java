/*
 * Maps custom chat room message kinds (gift, praise, barrage) to their wire names and back.
 */
package io.heart.heart_im.custom;

import android.text.TextUtils;

public enum EmCustomMsgType {

    CHATROOM_GIFT("chatroom_gift"),
    CHATROOM_PRAISE("chatroom_praise"),
    CHATROOM_BARRAGE("chatroom_barrage");

    private String name;

    private EmCustomMsgType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Linear scan using TextUtils.equals, so null or unknown input returns null instead of
     * throwing; "chatroom_praise" yields CHATROOM_PRAISE.
     */
    public static EmCustomMsgType fromName(String name) {
        for (EmCustomMsgType u : EmCustomMsgType.values()) {
            if (TextUtils.equals(u.getName(), name)) {
                return u;
            }
        }
        return null;
    }
}
