// Stand-in for the maker's com.ys.module date picker: a DatePickerDialog starting at the given day that reports the picked day.
package com.ys.module.select;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;

public class UnLimitDatePickerDetails {

    private final DatePickerDialog dialog;

    public UnLimitDatePickerDetails(Activity activity, OnPickerTimeClickListener listener, Calendar start, String title) {
        dialog = new DatePickerDialog(activity, (view, year, month, day) -> {
            // The picked day at 00:00.
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            listener.onSelect(picked.getTime(), view);
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
    }

    public void show() {
        dialog.show();
    }
}
