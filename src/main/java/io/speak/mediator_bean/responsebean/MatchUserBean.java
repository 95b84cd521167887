/*
 * Holds a sending user, an accepting user and an int greeting id. It implements Parcelable by
 * writing the two users as nested parcelables, followed by the id.
 */
package io.speak.mediator_bean.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchUserBean implements Parcelable {
    /**
     * The field is named senderUser, but its accessors are getSendUser and setSendUser.
     */
    private UserInfoBean senderUser;
    private UserInfoBean acceptUser;
    private int greetingId;

    /**
     * Reads both users with UserInfoBean's class loader, in the same order writeToParcel writes
     * them; a user written as null comes back null.
     */
    protected MatchUserBean(Parcel in) {
        senderUser = in.readParcelable(UserInfoBean.class.getClassLoader());
        acceptUser = in.readParcelable(UserInfoBean.class.getClassLoader());
        greetingId = in.readInt();
    }

    /**
     * The protected Parcel constructor is the only one, so code outside this package and its
     * subclasses gets instances only through this CREATOR.
     */
    public static final Creator<MatchUserBean> CREATOR = new Creator<MatchUserBean>() {
        @Override
        public MatchUserBean createFromParcel(Parcel in) {
            return new MatchUserBean(in);
        }

        @Override
        public MatchUserBean[] newArray(int size) {
            return new MatchUserBean[size];
        }
    };

    public int getGreetingId() {
        return greetingId;
    }

    public void setGreetingId(int greetingId) {
        this.greetingId = greetingId;
    }

    public UserInfoBean getSendUser() {
        return senderUser;
    }

    public void setSendUser(UserInfoBean sendUser) {
        this.senderUser = sendUser;
    }

    public UserInfoBean getAcceptUser() {
        return acceptUser;
    }

    public void setAcceptUser(UserInfoBean acceptUser) {
        this.acceptUser = acceptUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(senderUser, flags);
        dest.writeParcelable(acceptUser, flags);
        dest.writeInt(greetingId);
    }
}
