/*
 * Models a notice row in three levels. The top level carries id, kind, title and time; ContentBean
 * carries the sender and the kind-specific payload; and RoomBean carries the invited channel,
 * whose labels reuse ChannelBean.TagBean. The adapter asks getItemType for the row layout. Only
 * isRead can be changed after parsing.
 */
package io.speak.mediator_bean.responsebean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One notice. type is the notice kind (3 invite, 4 follow, 5 voice reply, 6 greeting) and also
 * picks the row layout in the multi-item adapter.
 */
public class MessageBean implements MultiItemEntity {
    private String id;
    private int type;
    private String title;
    private String createTime;
    private ContentBean content;

    /**
     * The notice type, used as the row type.
     */
    @Override
    public int getItemType() {
        // No mapping happens here: any number the server sends, known or not, reaches the adapter
        // unchanged.
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public ContentBean getContent() {
        return content;
    }

    /**
     * Body of a notice: who it is from, and, depending on the kind, the room invited to or the
     * voice clip. duration is in milliseconds; isRead is 0 until the clip is played.
     */
    public static class ContentBean {
        private UserInfoBean user;
        /**
         * Fields that do not apply to a notice's kind stay null, or 0 for the ints.
         */
        private RoomBean room;
        private String enterCode;
        private String replyId;
        private String audioPath;
        /**
         * Milliseconds; for example, 3500 is 3.5 seconds of audio.
         */
        private int duration;
        private int isRead;

        public UserInfoBean getUser() {
            return user;
        }

        public RoomBean getRoom() {
            return room;
        }

        public String getEnterCode() {
            return enterCode;
        }

        public String getReplyId() {
            return replyId;
        }

        public String getAudioPath() {
            return audioPath;
        }

        public int getDuration() {
            return duration;
        }

        public int getIsRead() {
            return isRead;
        }

        /**
         * Lets a caller mark the clip as played on the same object the row shows.
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        /**
         * The channel an invite notice points to.
         */
        public static class RoomBean {
            private String id;
            private String chatRoomId;
            private String name;
            private int onlineNum;
            /**
             * Shares ChannelBean.TagBean, so an invite's labels can be handled like a channel's.
             */
            private ChannelBean.TagBean tag;

            public String getId() {
                return id;
            }

            public String getChatRoomId() {
                return chatRoomId;
            }

            public String getName() {
                return name;
            }

            public int getOnlineNum() {
                return onlineNum;
            }

            public ChannelBean.TagBean getTag() {
                return tag;
            }
        }
    }
}
