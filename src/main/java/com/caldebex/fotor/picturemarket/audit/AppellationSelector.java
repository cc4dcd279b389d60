/*
 * A dialog that lists forms of address and reports the one the user taps. Its arguments carry a
 * country code and the currently chosen type. The list always holds types 0 and 1, and adds type 2
 * when the country code is non-empty and not "CN". The row whose type matches the passed type
 * shows a checked radio. A tap on a row or on its radio calls the host listener, if any, and
 * dismisses the dialog. show reuses an instance found under a fixed tag.
 */
package com.caldebex.fotor.picturemarket.audit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.picturemarket.audit.entity.AppellationInfo;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class AppellationSelector extends DialogFragment {

	private int appellationType;
	private String countryCode;
	/**
	 * Set only when the host context implements the interface and cleared in onDetach, so a tap
	 * without a listener only dismisses.
	 */
	private OnAppellationSelectedListener callback;
	private RecyclerView recyclerView;
	private AppellationAdapter adapter;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnAppellationSelectedListener) {
			callback = (OnAppellationSelectedListener) context;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_Dialog_Alert);
		Bundle bundle = getArguments();
		// Arguments must be present; show always sets them.
		countryCode = bundle.getString("country_code");
		// Defaults to 0, so without this argument the first entry is shown as checked.
		appellationType = bundle.getInt("appellation_type", 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.audit_info_selector_page, container, false);
		initRecyclerView(rootView);
		return rootView;
	}

	private void initRecyclerView(View rootView) {
		adapter = new AppellationAdapter(getContext());
		recyclerView = (RecyclerView) rootView.findViewById(R.id.selector_recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(adapter);

		adapter.setData(buildAppellations());
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callback = null;
	}

	/**
	 * Example: "US" gives three entries (0, 1, 2); "CN", null or "" gives only 0 and 1.
	 */
	private List<AppellationInfo> buildAppellations() {
		List<AppellationInfo> list = new ArrayList<>();
		list.add(new AppellationInfo(0, getString(R.string.personal_audit_gender_mr)));
		list.add(new AppellationInfo(1, getString(R.string.personal_audit_gender_ms)));
		// The third form of address is offered only outside China
		if (!TextUtils.isEmpty(countryCode) && !TextUtils.equals("CN", countryCode)) {
			list.add(new AppellationInfo(2, getString(R.string.personal_audit_gender_mrs)));
		}
		return list;
	}

	public interface OnAppellationSelectedListener {

		void onAppellationSelected(AppellationInfo info);
	}

	private class AppellationAdapter extends RecyclerView.Adapter {
		private final Context context;
		private final List<AppellationInfo> items = new ArrayList<>();

		public AppellationAdapter(Context context) {
			this.context = context;
			// Ids are list positions, which stay stable because items are only appended.
			setHasStableIds(true);
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			AppellationViewHolder holder = null;
			View view = LayoutInflater.from(context).inflate(R.layout.audit_info_selector_default_item, parent, false);
			holder = new AppellationViewHolder(view);
			return holder;
		}

		public void setData(List<AppellationInfo> list) {
			// A null or empty list is ignored; otherwise the items are appended to the current
			// ones rather than replacing them.
			if (list != null && list.size() > 0) {
				items.addAll(list);
				notifyDataSetChanged();
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			((AppellationViewHolder) holder).bind(items.get(position));
		}
	}

	private class AppellationViewHolder extends RecyclerView.ViewHolder
			implements View.OnClickListener {

		private final FotorTextView nameView;
		private final RadioButton radioButton;

		private AppellationInfo appellation;

		public AppellationViewHolder(View itemView) {
			super(itemView);

			nameView = (FotorTextView) itemView.findViewById(R.id.area_tv_view);
			radioButton = (RadioButton) itemView.findViewById(R.id.area_radio_view);
			itemView.setOnClickListener(this);
			// The radio consumes its own clicks, so it needs the same handler for a tap on it to
			// count as a selection.
			radioButton.setOnClickListener(this);
		}

		public void bind(AppellationInfo appellation) {
			this.appellation = appellation;
			this.nameView.setText(appellation.appellationValue);
			// The checked state reflects the type passed in, not the latest tap, because a tap
			// dismisses the dialog at once.
			this.radioButton.setChecked(appellation.type == appellationType);
		}

		@Override
		public void onClick(View v) {
			if (callback != null) {
				callback.onAppellationSelected(appellation);
			}
			// Allowing state loss lets the dismissal run even after the host has saved its state,
			// without throwing.
			dismissAllowingStateLoss();
		}
	}

	/**
	 * If a fragment already exists under the tag, it is reused with its old arguments, so the new
	 * countryCode and type are not applied to it.
	 */
	public static void show(String countryCode, int type, FragmentManager manager) {
		String tag = "appellation_tag";
		AppellationSelector dialogFragment = (AppellationSelector) manager.findFragmentByTag(tag);
		if (dialogFragment == null) {
			Bundle bundle = new Bundle();
			bundle.putString("country_code", countryCode);
			bundle.putInt("appellation_type", type);
			dialogFragment = new AppellationSelector();
			dialogFragment.setArguments(bundle);
		}

		// Adding again is skipped when the dialog is already added, so repeated calls show only
		// one dialog.
		if (!dialogFragment.isAdded()) {
			FragmentTransaction ft = manager.beginTransaction();
			ft.add(dialogFragment, tag);
			ft.commitAllowingStateLoss();
		}
	}
}
