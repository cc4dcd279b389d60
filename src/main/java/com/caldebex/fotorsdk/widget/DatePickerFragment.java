/*
 * Shows a date picker dialog that starts at the date given in the fragment arguments. The chosen
 * date goes to the host when it implements OnDateSetListener. showDialog adds the fragment under a
 * fixed tag or reuses an existing one, and onCreate and onCreateDialog read the arguments into the
 * dialog.
 */
package com.caldebex.fotorsdk.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {

    public static void showDialog(FragmentManager manager, int year, int month, int day) {
        // An existing fragment with this tag is reused with its original arguments, so the new
        // year, month and day are not applied.
        DatePickerFragment fragment = (DatePickerFragment) manager.findFragmentByTag("date_tag");
        if (fragment == null) {
            fragment = new DatePickerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("year", year);
            bundle.putInt("month", month);
            bundle.putInt("day", day);
            fragment.setArguments(bundle);
        }
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(fragment, "date_tag");
            // Committing with state loss lets the call run after the activity has saved its state,
            // but the add is then not kept in that saved state.
            transaction.commitAllowingStateLoss();
        }
    }

    private int year;
    private int month;
    private int day;
    private DatePickerDialog.OnDateSetListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DatePickerDialog.OnDateSetListener) {
            // Otherwise listener stays null and the chosen date is delivered to no listener.
            listener = (DatePickerDialog.OnDateSetListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            year = bundle.getInt("year");
            month = bundle.getInt("month");
            day = bundle.getInt("day");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A year of 0, a negative month or a day of 0 counts as no date, and the current date is
        // used instead. Months are zero-based as in Calendar, which is why only negative months
        // count as missing.
        if (year == 0 || month < 0 || day == 0) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        return new DatePickerDialog(getActivity(), listener, year, month, day);
    }

}
