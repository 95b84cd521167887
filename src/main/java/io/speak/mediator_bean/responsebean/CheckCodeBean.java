/*
 * Holds the result of a code check: a type string, a user id, a validity flag, a room id, and
 * nested room and user objects. It implements Parcelable so Android components can pass it between
 * them. writeToParcel and the Parcel constructor must handle the fields in the same order, because
 * a Parcel is read back in sequence without field names.
 */
package io.speak.mediator_bean.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckCodeBean implements Parcelable {

    private String type;
    private String userId;
    private boolean isValid;
    private String roomId;
    private ChannelBean room;
    private UserInfoBean user;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isIsValid() {
        return isValid;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public ChannelBean getRoom() {
        return room;
    }

    public void setRoom(ChannelBean room) {
        this.room = room;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.userId);
        // The flag is encoded as one byte, 1 for true and 0 for false, and read back with any
        // nonzero byte meaning true.
        dest.writeByte(this.isValid ? (byte) 1 : (byte) 0);
        dest.writeString(this.roomId);
        // writeParcelable stores the nested object's class name with its data so readParcelable
        // can recreate it; a null room or user is written as null and read back as null.
        dest.writeParcelable(this.room, flags);
        dest.writeParcelable(this.user, flags);
    }

    /**
     * The no-argument constructor leaves every field at its default, null or false, until setters
     * fill it.
     */
    public CheckCodeBean() {
    }

    protected CheckCodeBean(Parcel in) {
        this.type = in.readString();
        this.userId = in.readString();
        this.isValid = in.readByte() != 0;
        this.roomId = in.readString();
        // The class loader passed in must be able to load the nested class; the nested type's own
        // loader does that.
        this.room = in.readParcelable(ChannelBean.class.getClassLoader());
        this.user = in.readParcelable(UserInfoBean.class.getClassLoader());
    }

    /**
     * CREATOR is the public static field Android looks up by this name to rebuild instances;
     * newArray only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<CheckCodeBean> CREATOR = new Parcelable.Creator<CheckCodeBean>() {
        @Override
        public CheckCodeBean createFromParcel(Parcel source) {
            return new CheckCodeBean(source);
        }

        @Override
        public CheckCodeBean[] newArray(int size) {
            return new CheckCodeBean[size];
        }
    };
}
