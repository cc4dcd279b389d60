/*
 * Shows a dialog without a title listing two card types, bank (1) and Alipay (2), with the radio
 * button checked for the type passed to show. A tap on a row or its radio button sends that row's
 * CardTypeInfo to the host when the host implements AccountBindHost, then always dismisses the
 * dialog. show looks up the tagged instance first and adds it only when it is not already added,
 * so repeated calls do not stack dialogs.
 */
package com.caldebex.fotor.account.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.account.wallet.entity.CardTypeInfo;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.AccountBindHost;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing the account card types; a pick is reported to the host through AccountBindHost and then the
 * dialog closes.
 */
public class AccountCardTypeSelector extends DialogFragment {

    private static final String TAG = "AccountCardTypeSelector";

    private AccountBindHost listener;

    /**
     * Read from the arguments in onCreate, defaulting to 1, and compared in bind to decide which
     * radio button is checked.
     */
    private int cardType;

    private RecyclerView recyclerView;
    private CardTypeAdapter adapter;

    private List<CardTypeInfo> buildCardTypes() {
        List<CardTypeInfo> types = new ArrayList<>();
        // The type numbers match the account types handled by AccountBindActivity; type 4 is not
        // offered here.
        types.add(new CardTypeInfo(1, getString(R.string.account_bind_card_type_bank)));
        types.add(new CardTypeInfo(2, getString(R.string.account_bind_card_type_alipay)));
        return types;
    }

    private void initView(View view) {
        adapter = new CardTypeAdapter(getContext());
        recyclerView = (RecyclerView) view.findViewById(R.id.selector_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setItems(buildCardTypes());
    }

    public static void show(int cardType, FragmentManager fm) {
        // When a tagged instance is reused, its arguments are not updated, so the cardType passed
        // on that call is ignored.
        AccountCardTypeSelector selector = (AccountCardTypeSelector) fm.findFragmentByTag(TAG);
        if (selector == null) {
            Bundle args = new Bundle();
            args.putInt("card_type", cardType);
            selector = new AccountCardTypeSelector();
            selector.setArguments(args);
        }

        if (!selector.isAdded()) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(selector, TAG);
            // commitAllowingStateLoss lets show run even after the host has saved its state, at
            // the cost of the dialog possibly not being restored.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing AccountBindHost receives picks; otherwise a tap just closes the dialog.
        if (context instanceof AccountBindHost) {
            listener = (AccountBindHost) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, com.facebook.R.style.Theme_AppCompat_Light_Dialog_Alert);

        Bundle args = getArguments();
        // The arguments must have been set, as show does; a selector created without them throws
        // here.
        cardType = args.getInt("card_type", 1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.audit_info_selector_page, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener on detach means a later tap only dismisses the dialog.
        listener = null;
    }

    private class CardTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RadioButton radioButton;
        private final FotorTextView nameText;

        private CardTypeInfo cardTypeInfo;

        public CardTypeViewHolder(View itemView) {
            super(itemView);

            nameText = (FotorTextView) itemView.findViewById(R.id.area_tv_view);
            radioButton = (RadioButton) itemView.findViewById(R.id.area_radio_view);
            itemView.setOnClickListener(this);
            radioButton.setOnClickListener(this);
        }

        public void bind(CardTypeInfo info) {
            cardTypeInfo = info;
            nameText.setText(info.getCardTypeName());
            // Only the row whose type equals cardType is checked, so an unknown cardType leaves
            // every row unchecked.
            radioButton.setChecked(info.getType() == cardType);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onCardTypePicked(cardTypeInfo);
            }
            dismissAllowingStateLoss();
        }
    }

    private class CardTypeAdapter extends RecyclerView.Adapter {

        private final Context context;
        private final List<CardTypeInfo> items = new ArrayList<>();

        public CardTypeAdapter(Context context) {
            this.context = context;
            // The position serves as the stable id; that works because setItems only runs once, on
            // a fresh adapter, and items are never removed.
            setHasStableIds(true);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.audit_info_selector_default_item, parent, false);
            return new CardTypeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((CardTypeViewHolder) holder).bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setItems(List<CardTypeInfo> items) {
            // Items are appended rather than replaced, and a null or empty list is ignored.
            // initView creates a new adapter each time, so the two types are never duplicated.
            if (items != null && items.size() > 0) {
                this.items.addAll(items);
                this.notifyDataSetChanged();
            }
        }
    }
}
