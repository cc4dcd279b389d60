/*
 * Shows a modal list of report reasons and hands the chosen reason to a listener as an integer
 * code. showReportDialog turns the string ids into item texts and calls newInstance. newInstance
 * puts the title and button labels into the fragment arguments, but sets the items and the
 * listener directly on the instance. onCreateDialog reads the arguments back and adds only the
 * parts that are non-empty, then attaches a ListView whose adapter reads the shared items list. A
 * row click closes the dialog and maps the row position through the value array before calling the
 * listener.
 */
package com.caldebex.fotor.contest;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class ReportDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Row texts by position: index i here pairs with index i in reportItemValues, so both arrays
     * must keep the same length and order. For example, tapping the second row sends 2.
     */
    private static final int[] reportItemTextIds = {
        R.string.contest_dialog_report_item_1,
        R.string.contest_dialog_report_item_2,
        R.string.contest_dialog_report_item_3
    };

    /**
     * The codes delivered to the listener, indexed by the clicked row position.
     */
    private static final int[] reportItemValues = {
        1, 2, 3
    };

    private ReportItemAdapter adapter;
    private OnReportItemSelectedListener listener;

    /**
     * Final so the adapter and setItems always work on the same list object; setItems replaces its
     * contents instead of the reference.
     */
    private final List<String> items = new ArrayList<>();
    
    /**
     * Strings in the arguments can be read again when the fragment is recreated, while items and
     * listener stay only in fields. A null or empty label leaves that part out, because
     * onCreateDialog checks each one with TextUtils.isEmpty.
     */
    public static ReportDialogFragment newInstance(String title, String positive, String negative, String neutral, List<String> items, OnReportItemSelectedListener listener) {
        ReportDialogFragment dialog = new ReportDialogFragment();
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putString("POSITIVE_BUTTON_TEXT", positive);
        args.putString("NEGATIVE_BUTTON_TEXT", negative);
        args.putString("NEUTRAL_BUTTON_TEXT", neutral);
        dialog.setArguments(args);

        dialog.setItems(items);
        dialog.setListener(listener);

        return dialog;
    }
    
    /**
     * Builds one item per entry of reportItemTextIds in array order. It passes null for the
     * positive and neutral labels, so the dialog gets a title and a single cancel button.
     */
    public static void showReportDialog(FragmentActivity context, OnReportItemSelectedListener listener) {
        final List<String> items = new ArrayList<>();
        for (int i = 0; i < reportItemTextIds.length; i++) {
            items.add(context.getString(reportItemTextIds[i]));
        }

        ReportDialogFragment newInstance = ReportDialogFragment.newInstance(
                context.getString(R.string.contest_dialog_report_title),
                null,
                context.getString(android.R.string.cancel),
                null,
                items,
                listener);
        
        newInstance.show(context.getSupportFragmentManager(), "report dialog");
    }
    
    /**
     * Clear followed by addAll swaps the contents. The adapter is notified only if onCreateDialog
     * has already created it; before that, the new adapter simply reads the list when it is built.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setListener(OnReportItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Items and listener live only on the instance, so a recreated dialog closes itself.
        if (savedInstanceState != null && listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments are read without a null check, so the dialog must be created through
        // newInstance, which always sets them.
        Bundle args = getArguments();

        String title = args.getString("TITLE");
        String positive = args.getString("POSITIVE_BUTTON_TEXT");
        String negative = args.getString("NEGATIVE_BUTTON_TEXT");
        String neutral = args.getString("NEUTRAL_BUTTON_TEXT");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.contest_imagepreview_report_layout, null);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(positive)) {
            // Every button is given a null click listener, so pressing it only closes the dialog
            // and the report listener is not called.
            builder.setPositiveButton(positive, null);
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, null);
        }
        if (!TextUtils.isEmpty(neutral)) {
            builder.setNeutralButton(neutral, null);
        }
        
        ListView listView = (ListView) rootView.findViewById(R.id.dialogItems);
        // The adapter is stored in the field here so that a later setItems call can refresh the
        // visible list.
        listView.setAdapter(adapter = new ReportItemAdapter());
        listView.setOnItemClickListener(this);
        
        builder.setView(rootView);

        return builder.create();
    }
    
    /**
     * Serves the outer items list directly, so getCount and getItem always reflect the current
     * contents of that list.
     */
    public class ReportItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, null);
            }
            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            
            textView.setText(getItem(position).toString());
            
            return convertView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        if (listener != null) {
            listener.onReportSelected(reportItemValues[position]);
        }
    }

    public interface OnReportItemSelectedListener {

        void onReportSelected(int reportValue);

    }
}
