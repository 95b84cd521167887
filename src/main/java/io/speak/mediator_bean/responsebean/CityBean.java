/*
 * A one-field Parcelable: writeToParcel writes name, and the Parcel constructor, reached through
 * CREATOR, reads it back. There is no other constructor and no setter, so name is fixed once read.
 */
package io.speak.mediator_bean.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city inside a province. Parcelable because it travels inside ProvinceBean.
 */
public class CityBean implements Parcelable {
    private String name;

    protected CityBean(Parcel in) {
        name = in.readString();
    }

    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel in) {
            return new CityBean(in);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };

    public String getName() {
        return name;
    }

    /**
     * No file descriptors are written, so there are no content flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
