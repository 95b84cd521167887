/*
 * Holds a user profile and can pass it between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor handle the same nineteen fields in the same sequence, including the
 * nested ChannelBean and GreetingBean. CREATOR is what Android uses to rebuild an object from a
 * Parcel. Most fields are read-only, but followStatus and inviteStatus have setters so a caller
 * can update them on the object it holds.
 */
package io.speak.mediator_bean.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user as the server returns it. gender is 1 for male and 2 for female; followStatus is 0 none,
 * 1 following, 2 mutual.
 */
public class UserInfoBean implements Parcelable {
    private String id;
    private String userId;
    private String userName;
    private String avatar;
    private int gender;
    private String birthday;
    private String address;
    private String hometown;
    private String desc;
    private int fansCount;
    private int followCount;
    private int followStatus;
    private int inviteStatus;
    /**
     * Kept as a String, unlike the boolean flags below, so its values are not checked or
     * interpreted in this class.
     */
    private String headsetStatus;
    /**
     * online and onlineStatus are separate flags. Each is parceled on its own, and neither is
     * derived from the other.
     */
    private boolean online;
    private boolean onlineStatus;
    private boolean bindWeChat;
    /**
     * Either nested object may be null; writeParcelable records a null and readParcelable returns
     * it as null.
     */
    private ChannelBean onlineRoom;
    private GreetingBean greeting;

    /**
     * Reads in the same order as writeToParcel. Booleans are stored as bytes.
     */
    protected UserInfoBean(Parcel in) {
        id = in.readString();
        userId = in.readString();
        userName = in.readString();
        avatar = in.readString();
        gender = in.readInt();
        birthday = in.readString();
        address = in.readString();
        hometown = in.readString();
        desc = in.readString();
        fansCount = in.readInt();
        followCount = in.readInt();
        followStatus = in.readInt();
        inviteStatus = in.readInt();
        headsetStatus = in.readString();
        // Any non-zero byte reads back as true, although writeToParcel only ever writes 1 or 0.
        online = in.readByte() != 0;
        onlineStatus = in.readByte() != 0;
        bindWeChat = in.readByte() != 0;
        // Passing the nested class's own class loader lets readParcelable find that class's
        // CREATOR when unmarshalling.
        onlineRoom = in.readParcelable(ChannelBean.class.getClassLoader());
        greeting = in.readParcelable(GreetingBean.class.getClassLoader());
    }

    /**
     * Android looks this field up by name when unmarshalling, so it has to stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as the Creator contract
            // expects.
            return new UserInfoBean[size];
        }
    };

    public String getId() {
        return id;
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

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }

    public String getHometown() {
        return hometown;
    }

    public String getDesc() {
        return desc;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    /**
     * Changes only this object. Nothing here checks that the value stays within the 0, 1 and 2
     * scheme.
     */
    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getInviteStatus() {
        return inviteStatus;
    }

    public void setInviteStatus(int inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    public String getHeadsetStatus() {
        return headsetStatus;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isOnlineStatus() {
        return onlineStatus;
    }

    public boolean isBindWeChat() {
        return bindWeChat;
    }

    public ChannelBean getOnlineRoom() {
        return onlineRoom;
    }

    public GreetingBean getGreeting() {
        return greeting;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are flattened into the Parcel.
        return 0;
    }

    /**
     * The write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write must line up one to one with a read in the constructor. Inserting, removing
        // or reordering a field on only one side shifts every later value and misreads the Parcel.
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(avatar);
        dest.writeInt(gender);
        dest.writeString(birthday);
        dest.writeString(address);
        dest.writeString(hometown);
        dest.writeString(desc);
        dest.writeInt(fansCount);
        dest.writeInt(followCount);
        dest.writeInt(followStatus);
        dest.writeInt(inviteStatus);
        dest.writeString(headsetStatus);
        // Each boolean goes out as one byte, 1 or 0, which matches the readByte() != 0 reads.
        dest.writeByte(online ? (byte) 1 : (byte) 0);
        dest.writeByte(onlineStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(bindWeChat ? (byte) 1 : (byte) 0);
        // The caller's flags are passed on so the nested objects are written in the same context.
        dest.writeParcelable(onlineRoom, flags);
        dest.writeParcelable(greeting, flags);
    }

    /**
     * The user's recorded voice greeting. duration is in milliseconds.
     */
    public static class GreetingBean implements Parcelable {
        private String audioPath;
        private int duration;

        /**
         * Reads audioPath and then duration, the same order writeToParcel uses below. Swapping the
         * order on either side would misread the Parcel.
         */
        protected GreetingBean(Parcel in) {
            audioPath = in.readString();
            duration = in.readInt();
        }

        public static final Creator<GreetingBean> CREATOR = new Creator<GreetingBean>() {
            @Override
            public GreetingBean createFromParcel(Parcel in) {
                return new GreetingBean(in);
            }

            @Override
            public GreetingBean[] newArray(int size) {
                return new GreetingBean[size];
            }
        };

        public String getAudioPath() {
            return audioPath;
        }

        public int getDuration() {
            // Milliseconds, so 3500 is three and a half seconds; convert the value before showing
            // it as seconds.
            return duration;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(audioPath);
            dest.writeInt(duration);
        }
    }
}
