/*
 * Holds a picture URL, an action string and an int show time, and implements Parcelable so Android
 * components can pass it between them.
 */
package io.speak.mediator_bean.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

public class LaunchBean implements Parcelable {

    private String picUrl;
    private String action;
    private int showTime;

    /**
     * This protected constructor is the only one, so code outside this package and its subclasses
     * cannot call new LaunchBean and gets instances through CREATOR. Fields are read in the same
     * order writeToParcel writes them: picUrl, action, then showTime.
     */
    protected LaunchBean(Parcel in) {
        picUrl = in.readString();
        action = in.readString();
        showTime = in.readInt();
    }

    public static final Creator<LaunchBean> CREATOR = new Creator<LaunchBean>() {
        @Override
        public LaunchBean createFromParcel(Parcel in) {
            return new LaunchBean(in);
        }

        @Override
        public LaunchBean[] newArray(int size) {
            return new LaunchBean[size];
        }
    };

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrl);
        dest.writeString(action);
        // showTime is written with writeInt to match readInt in the constructor, so changing its
        // type means changing both calls.
        dest.writeInt(showTime);
    }
}
