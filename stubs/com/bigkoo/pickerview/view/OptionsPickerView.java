package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView's (com.contrarywind, not served by any registry) options picker:
 * up to three linked wheels (e.g. province, city, district). Changing a wheel resets the ones after
 * it to their first entry. The items are shown by toString().
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> options1 = new ArrayList<>();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private int selected1;
    private int selected2;
    private int selected3;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        super(context, title);
        this.listener = listener;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selected1 = newVal;
            selected2 = 0;
            selected3 = 0;
            refresh();
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selected2 = newVal;
            selected3 = 0;
            refresh();
        });
        wheel3.setOnValueChangedListener((picker, oldVal, newVal) -> selected3 = newVal);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items == null ? new ArrayList<>() : options1Items;
        options2 = options2Items;
        options3 = options3Items;
        selected1 = 0;
        selected2 = 0;
        selected3 = 0;
        refresh();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected1 = option1;
        selected2 = option2;
        selected3 = option3;
        refresh();
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(selected1, selected2, selected3, tvSubmit);
        }
    }

    private void refresh() {
        selected1 = clamp(selected1, options1.size());
        setLabels(wheel1, labels(options1), selected1);

        List<T> second = options2 != null && selected1 < options2.size() ? options2.get(selected1) : null;
        wheel2.setVisibility(options2 == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        selected2 = clamp(selected2, second == null ? 0 : second.size());
        setLabels(wheel2, labels(second), selected2);

        List<T> third = null;
        if (options3 != null && selected1 < options3.size() && options3.get(selected1) != null
                && selected2 < options3.get(selected1).size()) {
            third = options3.get(selected1).get(selected2);
        }
        wheel3.setVisibility(options3 == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        selected3 = clamp(selected3, third == null ? 0 : third.size());
        setLabels(wheel3, labels(third), selected3);
    }

    private static int clamp(int index, int size) {
        return size <= 0 ? 0 : Math.max(0, Math.min(index, size - 1));
    }

    private String[] labels(List<T> items) {
        if (items == null) {
            return new String[0];
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }
}
