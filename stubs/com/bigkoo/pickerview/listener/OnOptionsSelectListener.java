package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView's (com.contrarywind, not served by any registry) listener of a
 * confirmed options choice: the index in each of the (up to) three linked columns.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
