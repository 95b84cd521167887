package io.agora.rtc.live;

import java.util.ArrayList;

/**
 * Stand-in for io.agora.rtc.live.LiveTranscoding of the Agora RTC SDK 3.4.0: the users mixed into a
 * relayed stream and where each is placed.
 */
public class LiveTranscoding {

    private final ArrayList<TranscodingUser> users = new ArrayList<>();

    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public float alpha = 1.0f;
        public int audioChannel;
    }

    public void setUsers(ArrayList<TranscodingUser> users) {
        this.users.clear();
        if (users != null) {
            this.users.addAll(users);
        }
    }
}
