// Stand-in for the maker's com.ys.module date picker callback: receives the picked date.
package com.ys.module.select;

import android.view.View;

import java.util.Date;

public interface OnPickerTimeClickListener {
    void onSelect(Date date, View v);
}
