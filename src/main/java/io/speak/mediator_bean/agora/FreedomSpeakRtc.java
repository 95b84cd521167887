/*
 * A Parcelable holder of three nullable strings, always written and read in the fixed order token,
 * channel name, push path.
 */
package io.speak.mediator_bean.agora;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Agora RTC info of a room: token and channel name to join, and the optional RTMP push path.
 */
public class FreedomSpeakRtc implements Parcelable {
    private String rtcToken;
    private String channelName;
    private String pushPath;

    /**
     * Reads three strings, matching writeToParcel.
     */
    protected FreedomSpeakRtc(Parcel in) {
        rtcToken = in.readString();
        channelName = in.readString();
        pushPath = in.readString();
    }

    /**
     * Required by the Parcelable contract; the framework finds this static field by name to
     * rebuild instances from a parcel.
     */
    public static final Creator<FreedomSpeakRtc> CREATOR = new Creator<FreedomSpeakRtc>() {
        @Override
        public FreedomSpeakRtc createFromParcel(Parcel in) {
            return new FreedomSpeakRtc(in);
        }

        @Override
        public FreedomSpeakRtc[] newArray(int size) {
            return new FreedomSpeakRtc[size];
        }
    };

    public String getRtcToken() {
        return rtcToken;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getPushPath() {
        return pushPath;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order, or any new field, must be matched in the Parcel constructor,
        // or values shift into the wrong fields.
        dest.writeString(rtcToken);
        dest.writeString(channelName);
        dest.writeString(pushPath);
    }
}
