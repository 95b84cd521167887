/*
 * Holds update info that can be built by setters and passed between components as a Parcelable.
 * writeToParcel writes five fields in order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that order. versionCode can be set and parceled but has no getter.
 */
package io.speak.mediator_bean.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * App update info. isForce 1 forces the update; isPrompt 0 means no prompt is shown.
 */
public class HeartUpdateBean implements Parcelable {
    private String version;
    private int versionCode;
    private String desc;
    private int isForce;
    private int isPrompt;

    /**
     * The starting point for building an instance by hand with the setters. The int flags stay 0
     * until set, so isForce starts as not forced and isPrompt as no prompt.
     */
    public HeartUpdateBean() {
    }

    /**
     * Reads in the same order as writeToParcel.
     */
    protected HeartUpdateBean(Parcel in) {
        version = in.readString();
        versionCode = in.readInt();
        desc = in.readString();
        isForce = in.readInt();
        isPrompt = in.readInt();
    }

    public static final Creator<HeartUpdateBean> CREATOR = new Creator<HeartUpdateBean>() {
        @Override
        public HeartUpdateBean createFromParcel(Parcel in) {
            return new HeartUpdateBean(in);
        }

        @Override
        public HeartUpdateBean[] newArray(int size) {
            return new HeartUpdateBean[size];
        }
    };

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public int getIsPrompt() {
        return isPrompt;
    }

    public void setIsPrompt(int isPrompt) {
        this.isPrompt = isPrompt;
    }

    /**
     * No file descriptors are written, so there are no content flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeInt(versionCode);
        dest.writeString(desc);
        dest.writeInt(isForce);
        dest.writeInt(isPrompt);
    }
}
