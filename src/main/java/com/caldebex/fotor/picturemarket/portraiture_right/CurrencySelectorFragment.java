/*
 * Shows a dialog of currencies read from a bundled JSON asset chosen by locale, with the current
 * code checked and scrolled into view. Tapping a row or its radio button reports that currency
 * code to the listener and dismisses the dialog. showSelector reuses a fragment already in the
 * manager under the same tag: it adds the fragment if it isn't added yet, or updates the code and
 * reloads the list if it is.
 */
package com.caldebex.fotor.picturemarket.portraiture_right;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.picturemarket.portraiture_right.entity.CurrencyEntity;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.facebook.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

public class CurrencySelectorFragment extends DialogFragment {
    private CurrencyAdapter adapter;
    private OnCurrencySelectedListener listener;
    private LinearLayoutManager layoutManager;

    /**
     * Comes from the "code" argument, or is set directly by showSelector; each row compares its
     * code with it to decide its radio state.
     */
    private String currencyCode;

    /**
     * Starts as a fresh entity and is replaced by the parsed asset in loadCurrencyList.
     */
    private CurrencyEntity currencyEntity = new CurrencyEntity();

    public void setListener(OnCurrencySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_Dialog_Alert);
        // Reads the code from the arguments, so the fragment needs arguments set before onCreate,
        // as showSelector does.
        currencyCode = getArguments().getString("code");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.caldebex.photoeffectstudio.R.layout.activity_currency, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(com.caldebex.photoeffectstudio.R.id.recycler);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CurrencyAdapter();
        recyclerView.setAdapter(adapter);
        // Loads after the adapter and layout manager are created, because loadCurrencyList
        // notifies the one and scrolls the other.
        loadCurrencyList();
        return view;
    }

    private String getCurrencyJsonFileName() {
        // Uses the first locale in the configuration, e.g. language "zh" with country "CN" picks
        // the Chinese file, while "zh" with "TW" or any other locale falls back to the English
        // one.
        final Locale locale = getResources().getConfiguration().getLocales().get(0);
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if (TextUtils.equals("zh", language) && TextUtils.equals("CN", country)) {
            return "chineseCurrencyJson.txt";
        }
        return "englishCurrencyJson.txt";
    }

    private void loadCurrencyList() {
        String filename = getCurrencyJsonFileName();
        InputStream open = null;
        try {
            // Assets live under "portrait_right/".
            open = getActivity().getAssets().open("portrait_right/" + filename);
            Gson gson = new Gson();
            InputStreamReader reader = new InputStreamReader(open);
            // The whole JSON document is parsed into one entity, and the adapter is then told to
            // redraw from it.
            currencyEntity = gson.fromJson(reader, CurrencyEntity.class);
            adapter.notifyDataSetChanged();

            List<CurrencyEntity.DataBean> data = currencyEntity.getData();
            // The scan keeps the last matching index, and with no match it scrolls to 0; e.g. a
            // code found at index 5 scrolls to row 5.
            int pos = 0;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getCurrencyCode().equals(currencyCode)) {
                    pos = i;
                }
            }
            layoutManager.scrollToPosition(pos);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (open != null) {
                // Closing the underlying stream in finally covers both success and failure; the
                // reader wraps that same stream.
                IoUtils.closeSilently(open);
            }
        }
    }

    /**
     * Fresh arguments carrying the code are set on every call. A fragment that isn't added is
     * committed allowing state loss, and an added one gets its code updated directly and reloads
     * only if its view has already built the adapter.
     */
    public static CurrencySelectorFragment showSelector(FragmentManager fragmentManager, String code) {
        CurrencySelectorFragment fragment =
                (CurrencySelectorFragment) fragmentManager.findFragmentByTag("currency_selector_tag");
        if (fragment == null) {
            fragment = new CurrencySelectorFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragment, "currency_selector_tag");
            transaction.commitAllowingStateLoss();
        } else {
            fragment.currencyCode = code;
            if (fragment.adapter != null) {
                fragment.loadCurrencyList();
            }
        }
        return fragment;
    }

    public interface OnCurrencySelectedListener {
        void onCurrencySelected(String code);
    }

    /**
     * Both the whole row and the radio button report the same selection.
     */
    private class CurrencyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView codeTextView, nameTextView;
        private final RadioButton radioButton;

        private CurrencyEntity.DataBean currencyData;

        CurrencyViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(com.caldebex.photoeffectstudio.R.id.radio_view);
            nameTextView = (TextView) itemView.findViewById(com.caldebex.photoeffectstudio.R.id.currency_des_tv);
            codeTextView = (TextView) itemView.findViewById(com.caldebex.photoeffectstudio.R.id.currency_code_tv);
            itemView.setOnClickListener(this);
            radioButton.setOnClickListener(this);
        }

        public void bind(CurrencyEntity.DataBean data) {
            this.currencyData = data;
            nameTextView.setText(data.getCurrencyName());
            codeTextView.setText(data.getCurrencyCode());

            // Only the row whose code equals currencyCode is checked, and recycled holders are
            // reset on each bind.
            radioButton.setChecked(data.getCurrencyCode().equals(currencyCode));
        }

        @Override
        public void onClick(View view) {
            // Clicks before the first bind are ignored.
            if (currencyData == null) {
                return;
            }
            if (listener != null) {
                listener.onCurrencySelected(currencyData.getCurrencyCode());
            }
            // The listener is optional, and the dialog closes either way, allowing state loss.
            dismissAllowingStateLoss();
        }
    }

    private class CurrencyAdapter extends RecyclerView.Adapter<CurrencyViewHolder> {

        @Override
        public CurrencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CurrencyViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(
                            com.caldebex.photoeffectstudio.R.layout.currency_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(CurrencyViewHolder holder, int position) {
            // Positions map straight onto the parsed data list, which also supplies the item
            // count.
            CurrencyEntity.DataBean data = currencyEntity.getData().get(position);
            holder.bind(data);
        }

        @Override
        public int getItemCount() {
            return currencyEntity.getData().size();
        }
    }
}
