/*
 * Carries a question box between Android components as a Parcelable. writeToParcel flattens the
 * six fields in order, and the Parcel constructor, reached through CREATOR, rebuilds them. The
 * nested rtc info is parceled as its own Parcelable, so it handles its own fields. Only id and
 * title can be changed after creation; status and answerCount keep whatever was parsed or
 * parceled.
 */
package io.speak.mediator_bean.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import io.speak.mediator_bean.agora.FreedomSpeakRtc;

/**
 * The user's question box. status 1 is open, 0 closed.
 */
public class BoxBean implements Parcelable {
    private String id;
    private int status;
    private int answerCount;
    private String title;
    private String chatroomId;
    private FreedomSpeakRtc rtcInfo;

    /**
     * An empty instance for code that builds a box itself and fills it with setId and setTitle.
     * Until then both ints are 0, which for status means closed.
     */
    public BoxBean() {
    }

    /**
     * Reads in the same order as writeToParcel.
     */
    protected BoxBean(Parcel in) {
        id = in.readString();
        status = in.readInt();
        answerCount = in.readInt();
        title = in.readString();
        chatroomId = in.readString();
        // The class loader lets the Parcel find FreedomSpeakRtc's CREATOR. An rtcInfo written as
        // null reads back as null.
        rtcInfo = in.readParcelable(FreedomSpeakRtc.class.getClassLoader());
    }

    public static final Creator<BoxBean> CREATOR = new Creator<BoxBean>() {
        @Override
        public BoxBean createFromParcel(Parcel in) {
            return new BoxBean(in);
        }

        @Override
        public BoxBean[] newArray(int size) {
            return new BoxBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public FreedomSpeakRtc getRtcInfo() {
        return rtcInfo;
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
        dest.writeString(id);
        dest.writeInt(status);
        dest.writeInt(answerCount);
        dest.writeString(title);
        dest.writeString(chatroomId);
        dest.writeParcelable(rtcInfo, flags);
    }
}
