/*
 * A Parcelable province entry: writeToParcel writes name, cityCode and the city list, and the
 * Parcel constructor, reached through CREATOR, reads them back in that order. Each city is rebuilt
 * through CityBean.CREATOR.
 */
package io.speak.mediator_bean.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A province with its city code and its cities (data). An empty data list means the province is
 * picked directly.
 */
public class ProvinceBean implements Parcelable {
    private String name;
    private String cityCode;
    private List<CityBean> data;

    /**
     * Reads in the same order as writeToParcel.
     */
    protected ProvinceBean(Parcel in) {
        name = in.readString();
        cityCode = in.readString();
        // Pairs with writeTypedList: a null list comes back null and an empty one comes back as an
        // empty list, so callers checking for no cities should handle both.
        data = in.createTypedArrayList(CityBean.CREATOR);
    }

    public static final Creator<ProvinceBean> CREATOR = new Creator<ProvinceBean>() {
        @Override
        public ProvinceBean createFromParcel(Parcel in) {
            return new ProvinceBean(in);
        }

        @Override
        public ProvinceBean[] newArray(int size) {
            return new ProvinceBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getCityCode() {
        return cityCode;
    }

    public List<CityBean> getData() {
        return data;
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
        dest.writeString(name);
        dest.writeString(cityCode);
        dest.writeTypedList(data);
    }
}
