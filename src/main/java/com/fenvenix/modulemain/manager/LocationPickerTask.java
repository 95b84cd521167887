/*
 * Builds the three parallel lists an OptionsPickerView needs for its province, city and district
 * columns, then opens the picker on demand. The constructor runs parse on an io thread and hands
 * the result to onLoaded on the main thread. onLoaded fills provinces, cities and districts so
 * that index i means the same province in all three lists. A showPicker call made before loading
 * ends only records its listener and recovery, and onLoaded replays that call. release disposes
 * the load and drops the activity, after which showPicker returns at once.
 */
package com.fenvenix.modulemain.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenvenix.modulemain.utils.GetJsonDataUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Province / city / district picker fed by assets/province.json
 * ([{"name": province, "city": [{"name": city, "area": [district, …]}]}]). The data is read off
 * the main thread when the task is made; a picker asked for before it is ready opens once it is.
 * A city without districts offers the city itself as its district.
 */
public class LocationPickerTask {

    private static final String TAG = "LocationPicker";
    private static final String ASSET = "province.json";

    public interface OnLocationPickListener {
        void onPick(String province, String city, String district);
    }

    static class ProvinceJson {
        String name;
        List<CityJson> city;
    }

    static class CityJson {
        String name;
        List<String> area;
    }

    /**
     * Cleared by release; a null activity makes showPicker do nothing.
     */
    private Activity mActivity;
    private Disposable loading;
    /**
     * Parallel lists: cities.get(i) and districts.get(i) belong to provinces.get(i), and
     * districts.get(i).get(j) belongs to cities.get(i).get(j). onLoaded keeps every inner list
     * non-empty, so any picker index resolves.
     */
    private final List<String> provinces = new ArrayList<>();
    private final List<List<String>> cities = new ArrayList<>();
    private final List<List<List<String>>> districts = new ArrayList<>();
    /**
     * Set only by onLoaded on the main thread. It is also true when parse returned an empty list
     * for a missing or malformed asset, in which case the lists stay empty.
     */
    private boolean loaded;
    /**
     * Only the last request made before loading ends is kept; an earlier one is overwritten.
     */
    private OnLocationPickListener pendingListener;
    private String pendingRecovery;
    private OptionsPickerView<String> pickerView;

    public LocationPickerTask(Activity activity) {
        this.mActivity = activity;
        Context context = activity.getApplicationContext();
        // The background callable captures only the application context, and the result is
        // observed on the main thread, so onLoaded fills the lists on the thread that showPicker
        // reads them from. If reading throws, the error is logged and loaded stays false, so a
        // pending request is never shown.
        loading = Observable.fromCallable(() -> parse(new GetJsonDataUtil().getJson(context, ASSET)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoaded, e -> KLog.e(TAG, "城市数据读取失败", e));
    }

    /**
     * Opens the picker on recovery ("province-city-district", as last saved) when it names a known
     * place, else on the first entries. Confirming hands the three names to the listener.
     */
    public void showPicker(OnLocationPickListener listener, String recovery) {
        if (mActivity == null || listener == null) {
            return;
        }
        if (!loaded) {
            pendingListener = listener;
            pendingRecovery = recovery;
            return;
        }
        // Loaded but empty, for example when the asset was malformed.
        if (provinces.isEmpty()) {
            KLog.e(TAG, "没有城市数据");
            return;
        }
        // Dismisses the picker from an earlier call so only one is on screen.
        if (pickerView != null) {
            pickerView.dismiss();
        }
        // The three option indices are column positions and index the parallel lists directly.
        // This works because onLoaded never leaves an inner list empty.
        pickerView = new OptionsPickerBuilder(mActivity, (options1, options2, options3, v) -> {
            String province = provinces.get(options1);
            String city = cities.get(options1).get(options2);
            String district = districts.get(options1).get(options2).get(options3);
            listener.onPick(province, city, district);
        }).setTitleText("选择城市").build();
        pickerView.setPicker(provinces, cities, districts);
        // find falls back to 0 in each column it cannot match, so an unknown recovery selects the
        // first entries.
        int[] selection = find(recovery);
        pickerView.setSelectOptions(selection[0], selection[1], selection[2]);
        pickerView.show();
    }

    public void release() {
        if (loading != null && !loading.isDisposed()) {
            loading.dispose();
        }
        loading = null;
        if (pickerView != null) {
            pickerView.dismiss();
            pickerView = null;
        }
        pendingListener = null;
        mActivity = null;
    }

    private void onLoaded(List<ProvinceJson> data) {
        for (ProvinceJson province : data) {
            // Unnamed entries are dropped before anything is added, so the three lists stay
            // aligned.
            if (province == null || TextUtils.isEmpty(province.name)) {
                continue;
            }
            List<String> cityNames = new ArrayList<>();
            List<List<String>> areaNames = new ArrayList<>();
            List<CityJson> cityList = province.city == null ? Collections.<CityJson>emptyList() : province.city;
            for (CityJson city : cityList) {
                if (city == null || TextUtils.isEmpty(city.name)) {
                    continue;
                }
                cityNames.add(city.name);
                List<String> areas = new ArrayList<>();
                if (city.area != null) {
                    for (String area : city.area) {
                        if (!TextUtils.isEmpty(area)) {
                            areas.add(area);
                        }
                    }
                }
                // For example, a city "X" whose area is missing or holds only empty strings gets
                // districts ["X"].
                if (areas.isEmpty()) {
                    areas.add(city.name);
                }
                areaNames.add(areas);
            }
            // A province with no named city gets itself as its only city and district: "P" yields
            // cities ["P"] and districts [["P"]].
            if (cityNames.isEmpty()) {
                cityNames.add(province.name);
                areaNames.add(Collections.singletonList(province.name));
            }
            provinces.add(province.name);
            cities.add(cityNames);
            districts.add(areaNames);
        }
        loaded = true;
        // The pending listener is cleared before the replay. showPicker now sees loaded as true
        // and opens the picker instead of queuing the request again.
        if (pendingListener != null) {
            OnLocationPickListener listener = pendingListener;
            pendingListener = null;
            showPicker(listener, pendingRecovery);
        }
    }

    private int[] find(String recovery) {
        int[] selection = new int[3];
        if (TextUtils.isEmpty(recovery)) {
            return selection;
        }
        // For example, "A-B-C" gives three parts. A name that itself contains "-" gives more than
        // three parts, which selects all zeros.
        String[] parts = recovery.split("-");
        if (parts.length != 3) {
            return selection;
        }
        // Matching stops at the first unknown level and keeps the indices found so far. A known
        // province with an unknown city selects that province with its first city and first
        // district.
        int p = provinces.indexOf(parts[0]);
        if (p < 0) {
            return selection;
        }
        selection[0] = p;
        int c = cities.get(p).indexOf(parts[1]);
        if (c < 0) {
            return selection;
        }
        selection[1] = c;
        // An unknown district gives an indexOf of -1, which max clamps to 0. Province and city
        // stay selected.
        selection[2] = Math.max(0, districts.get(p).get(c).indexOf(parts[2]));
        return selection;
    }

    private static List<ProvinceJson> parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return Collections.emptyList();
        }
        try {
            // Gson returns null for the JSON literal null. That case and a malformed document both
            // give an empty list, so onLoaded always receives a list.
            List<ProvinceJson> data = new Gson().fromJson(json, new TypeToken<List<ProvinceJson>>() {
            }.getType());
            return data == null ? Collections.<ProvinceJson>emptyList() : data;
        } catch (JsonParseException e) {
            KLog.e(TAG, "province.json 格式错误", e);
            return Collections.emptyList();
        }
    }
}
