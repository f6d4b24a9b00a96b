// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): only the members this app calls.
// Receives the chosen index in each of the three linked lists when the picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
