/*
 * Shows a dialog list of document types, each with a radio button, and checks the type passed to
 * show(). show() reuses any fragment already registered under its fixed tag and adds it only when
 * it is not already added. The list is built in onCreateView from four fixed entries. Tapping a
 * row or its radio button reports that entry to the host activity, if the host implements
 * DocumentSelectListener, and then dismisses the dialog whether or not it does.
 */
package com.caldebex.fotor.picturemarket.audit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.picturemarket.audit.entity.DocumentTypeEntity;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class CertificatesSelector extends DialogFragment {

    /**
     * Read from the arguments in onCreate and compared with each entry's documentType in bind to
     * decide which radio is checked.
     */
    private int certificatesType;

    private RecyclerView recyclerView;
    private DocumentTypeAdapter adapter;

    /**
     * Stays null when the host activity does not implement the interface, and is cleared in
     * onDetach.
     */
    private DocumentSelectListener listener;

    public interface DocumentSelectListener {
        void onDocumentSelected(DocumentTypeEntity typeEntity);
    }


    /**
     * The list order is the display order, and the code -1 is paired with the "other" label.
     */
    private List<DocumentTypeEntity> getDocumentTypes() {
        List<DocumentTypeEntity> list = new ArrayList<>();
        list.add(new DocumentTypeEntity(0, getString(R.string.personal_audit_type_id_card)));
        list.add(new DocumentTypeEntity(1, getString(R.string.personal_audit_type_passport)));
        list.add(new DocumentTypeEntity(2, getString(R.string.personal_audit_type_driver_license)));
        list.add(new DocumentTypeEntity(-1, getString(R.string.personal_audit_type_other)));
        return list;
    }

    private void initRecyclerView(View view) {
        adapter = new DocumentTypeAdapter(getContext());
        recyclerView = view.findViewById(R.id.selector_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The adapter is new each time the view is created, so the append in setDocumentTypes
        // never doubles the rows.
        adapter.setDocumentTypes(getDocumentTypes());
    }

    public static void show(int certificatesType, FragmentManager fm) {
        // Using a fixed tag lets repeated calls find the existing dialog instead of stacking
        // copies.
        String tag = "certificates_selector_tag";
        // An existing instance keeps its original arguments, so a different certificatesType in a
        // later call is ignored until that instance is gone.
        Fragment fragment = (CertificatesSelector) fm.findFragmentByTag(tag);
        if (fragment == null) {
            Bundle args = new Bundle();
            args.putInt("certificates_type", certificatesType);
            fragment = new CertificatesSelector();
            fragment.setArguments(args);
        }

        if (!fragment.isAdded()) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(fragment, tag);
            // Allows committing after the activity has saved its state, at the cost of the dialog
            // possibly not being restored.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike a required host, a missing listener is not an error, and selections then only
        // dismiss the dialog.
        if (context instanceof DocumentSelectListener) {
            listener = (DocumentSelectListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, com.facebook.R.style.Theme_AppCompat_Light_Dialog_Alert);
        // The default 0 matches the first entry, so it gets checked when no value was stored.
        certificatesType = getArguments().getInt("certificates_type", 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.audit_info_selector_page, container, false);
        initRecyclerView(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private class DocumentTypeAdapter extends RecyclerView.Adapter {

        private final List<DocumentTypeEntity> documentTypes = new ArrayList<>();
        private final Context context;

        public DocumentTypeAdapter(Context context) {
            this.context = context;
            // Positions serve as ids, which holds because the list only changes in
            // setDocumentTypes.
            setHasStableIds(true);
        }

        @Override
        public int getItemCount() {
            return documentTypes.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setDocumentTypes(List<DocumentTypeEntity> documentTypes) {
            // A null or empty list is ignored, and anything else is appended to the existing rows
            // rather than replacing them.
            if (documentTypes != null && documentTypes.size() > 0) {
                this.documentTypes.addAll(documentTypes);
                notifyDataSetChanged();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((DocumentViewHolder) holder)
                    .bind(documentTypes.get(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.audit_info_selector_default_item, parent, false);

            return new DocumentViewHolder(view);
        }
    }

    private class DocumentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final FotorTextView nameText;
        private final RadioButton radioButton;
        private DocumentTypeEntity boundEntity;

        public DocumentViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = (FotorTextView) itemView.findViewById(R.id.area_tv_view);
            radioButton = (RadioButton) itemView.findViewById(R.id.area_radio_view);
            // Both the row and its radio button route to onClick, so a tap on either one selects
            // the entry.
            itemView.setOnClickListener(this);
            radioButton.setOnClickListener(this);
        }

        public void bind(DocumentTypeEntity entity) {
            boundEntity = entity;
            nameText.setText(entity.documentValue);
            // Only the entry whose code equals certificatesType is checked, for example 1 checks
            // the passport row. A value that matches no entry leaves every radio unchecked.
            radioButton.setChecked(entity.documentType == certificatesType);
        }

        @Override
        public void onClick(View v) {
            // boundEntity is set by bind before the row can be shown and tapped.
            if (listener != null) {
                listener.onDocumentSelected(boundEntity);
            }
            // Dismissal allows state loss so a tap that lands after the state is saved still
            // closes the dialog without throwing.
            dismissAllowingStateLoss();
        }
    }
}
