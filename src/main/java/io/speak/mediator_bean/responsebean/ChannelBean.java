/*
 * Holds one channel as the server describes it and carries it between components as a Parcelable.
 * Gson fills the fields from JSON, with the privacy flag mapped from a reserved name.
 * writeToParcel and the Parcel constructor move every field in one fixed order, and the nested
 * TagBean and FollowUserBean follow the same pattern for their own strings. Nested objects go
 * through writeParcelable and are read back with their own class loaders. The follow list is
 * written as a typed list and rebuilt through FollowUserBean.CREATOR.
 */
package io.speak.mediator_bean.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import io.speak.mediator_bean.agora.FreedomSpeakRtc;

/**
 * A voice channel (group room or 1v1 room): its IM chat room, host, labels, Agora info and the
 * followed users inside it.
 */
public class ChannelBean implements Parcelable {
    private String id;
    private String name;
    private String chatRoomId;
    private String enterCode;
    private int onlineNum;
    private String hostUserId;
    private UserInfoBean hostInfo;
    private TagBean tag;
    private FreedomSpeakRtc rtcInfo;
    /**
     * May be null when the JSON lacks it. writeTypedList and createTypedArrayList carry a null
     * list through as null.
     */
    private List<FollowUserBean> followUser;
    /**
     * The server name is "public", a Java keyword.
     */
    @SerializedName("public")
    private boolean isPublic;

    /**
     * Reads in the same order as writeToParcel.
     */
    protected ChannelBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        chatRoomId = in.readString();
        enterCode = in.readString();
        onlineNum = in.readInt();
        hostUserId = in.readString();
        // Nested beans are read with their own class loaders so that readParcelable can find their
        // CREATOR. Any of them may be null, which writeParcelable records and readParcelable
        // returns as null.
        hostInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
        tag = in.readParcelable(TagBean.class.getClassLoader());
        rtcInfo = in.readParcelable(FreedomSpeakRtc.class.getClassLoader());
        // Pairs with writeTypedList: the list is rebuilt element by element through
        // FollowUserBean.CREATOR.
        followUser = in.createTypedArrayList(FollowUserBean.CREATOR);
        // The flag travels as one byte, and any non-zero byte reads back as public.
        isPublic = in.readByte() != 0;
    }

    /**
     * Parcel uses this to rebuild a ChannelBean whenever a Bundle holding one is unparcelled.
     */
    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel in) {
            return new ChannelBean(in);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public String getEnterCode() {
        return enterCode;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public String getHostUserId() {
        return hostUserId;
    }

    public void setHostUserId(String hostUserId) {
        this.hostUserId = hostUserId;
    }

    public void setHostInfo(UserInfoBean hostInfo) {
        this.hostInfo = hostInfo;
    }

    public TagBean getTag() {
        return tag;
    }

    public FreedomSpeakRtc getRtcInfo() {
        return rtcInfo;
    }

    public boolean isPublic() {
        return isPublic;
    }

    /**
     * Changes only this instance. SpeakSettingDialog calls it after the server accepts a privacy
     * change.
     */
    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public List<FollowUserBean> getFollowUser() {
        return followUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(chatRoomId);
        dest.writeString(enterCode);
        dest.writeInt(onlineNum);
        dest.writeString(hostUserId);
        dest.writeParcelable(hostInfo, flags);
        dest.writeParcelable(tag, flags);
        dest.writeParcelable(rtcInfo, flags);
        dest.writeTypedList(followUser);
        // true is written as 1 and false as 0, which the constructor's non-zero test turns back
        // into the boolean.
        dest.writeByte((byte) (isPublic ? 1 : 0));
    }

    /**
     * Channel labels: place, job and hobby. Any of them may be empty.
     */
    public static class TagBean implements Parcelable {
        private String location;
        private String job;
        private String hobby;

        /**
         * Reads the three strings in writeToParcel's order: location, job, hobby. Changing the
         * order on only one side would swap the labels into each other's places.
         */
        protected TagBean(Parcel in) {
            location = in.readString();
            job = in.readString();
            hobby = in.readString();
        }

        public static final Creator<TagBean> CREATOR = new Creator<TagBean>() {
            @Override
            public TagBean createFromParcel(Parcel in) {
                return new TagBean(in);
            }

            @Override
            public TagBean[] newArray(int size) {
                return new TagBean[size];
            }
        };

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getHobby() {
            return hobby;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(location);
            dest.writeString(job);
            dest.writeString(hobby);
        }
    }

    /**
     * A followed user who is in the channel, shown by avatar on the channel rows.
     */
    public static class FollowUserBean implements Parcelable {
        private String userId;
        private String userName;
        private String avatar;

        /**
         * Same order as writeToParcel: userId, userName, avatar. FlowAvatorLayout reads the name
         * and the avatar.
         */
        protected FollowUserBean(Parcel in) {
            userId = in.readString();
            userName = in.readString();
            avatar = in.readString();
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public static final Creator<FollowUserBean> CREATOR = new Creator<FollowUserBean>() {
            @Override
            public FollowUserBean createFromParcel(Parcel in) {
                return new FollowUserBean(in);
            }

            @Override
            public FollowUserBean[] newArray(int size) {
                return new FollowUserBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(userName);
            dest.writeString(avatar);
        }
    }
}
