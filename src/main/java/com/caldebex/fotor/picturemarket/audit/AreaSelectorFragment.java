/*
 * A dialog that lists areas from AreaListProvider in one of two modes, chosen by the from_source
 * argument. Mode 0 shows country names and mode 1 shows name, country code and phone code. The
 * list scrolls to the row whose country code matches the default code, and that row's radio is
 * checked. A tap calls onAreaSelected or onPhoneCodeSelected on the host listener, if any, and
 * dismisses. show adds at most one instance under a fixed tag.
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

import com.caldebex.fotor.picturemarket.audit.entity.AreaEntity;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.AreaListProvider;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectorFragment extends DialogFragment {

	/**
	 * Only 0 (country rows) and 1 (phone-code rows) are handled when row views are created.
	 */
	private int fromSource;
	private String defaultCountryCode;
	/**
	 * Set only when the host context implements the interface and cleared in onDetach.
	 */
	private OnAreaSelectedListener listener;

	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private AreaAdapter adapter;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnAreaSelectedListener) {
			listener = (OnAreaSelectedListener) context;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_Dialog_Alert);
		Bundle bundle = getArguments();
		defaultCountryCode = bundle.getString("default_country_code");
		fromSource = bundle.getInt("from_source", 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.audit_info_selector_page, null);
		initRecyclerView(rootView);
		return rootView;
	}

	private void initRecyclerView(View rootView) {
		adapter = new AreaAdapter(getContext());
		layoutManager = new LinearLayoutManager(getContext());
		recyclerView = (RecyclerView) rootView.findViewById(R.id.selector_recycler);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		List<AreaEntity> entities = AreaListProvider.getAreaList(getContext());
		// Stays 0 when no entry matches, so the list opens at the top. Example: codes [AF, AL, CN]
		// with default "CN" give position 2.
		int position = 0;
		for (int i = 0; i < entities.size(); i++) {
			if (TextUtils.equals(entities.get(i).getCountryCode(), defaultCountryCode)) {
				position = i;
				break;
			}
		}
		// LinearLayoutManager keeps this as a pending position and applies it at the next layout,
		// so it can be set before the data arrives.
		layoutManager.scrollToPosition(position);
		adapter.setData(entities);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	public interface OnAreaSelectedListener {

		void onAreaSelected(AreaEntity entity);

		void onPhoneCodeSelected(AreaEntity entity);
	}

	private class AreaAdapter extends RecyclerView.Adapter {

		private final Context context;
		/**
		 * Created on the first non-empty setData call; later calls append to it.
		 */
		private List<AreaEntity> areas;

		protected AreaAdapter(Context context) {
			this.context = context;
			setHasStableIds(true);
		}

		@Override
		public int getItemCount() {
			return areas.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder viewHolder = null;
			// from_source 0 lists countries, 1 lists phone codes
			if (fromSource == 0) {
				View view = LayoutInflater.from(context).inflate(R.layout.audit_info_selector_default_item, parent, false);
				viewHolder = new CountryViewHolder(view);
			} else if (fromSource == 1) {
				View view = LayoutInflater.from(context).inflate(R.layout.area_selector_phone_code_item_view, parent, false);
				viewHolder = new PhoneCodeViewHolder(view);
			}
			return viewHolder;
		}

		protected void setData(List<AreaEntity> list) {
			// Null or empty lists are ignored.
			if (list != null && list.size() != 0) {
				if (this.areas == null) {
					this.areas = new ArrayList<AreaEntity>();
				}
				this.areas.addAll(list);
				notifyDataSetChanged();
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			((AreaViewHolder) holder).bind(areas.get(position));
		}
	}

	/**
	 * Shared row logic: both the row and its radio go to the subclass onClick, and bind checks the
	 * radio when the row matches the default code.
	 */
	private abstract class AreaViewHolder extends RecyclerView.ViewHolder
			implements View.OnClickListener {

		protected RadioButton radioButton;
		protected AreaEntity area;

		protected AreaViewHolder(View itemView) {
			super(itemView);
			itemView.setOnClickListener(this);
			radioButton = (RadioButton) itemView.findViewById(R.id.area_radio_view);
			radioButton.setOnClickListener(this);
		}

		public void bind(AreaEntity area) {
			this.area = area;
			// Checked state follows the default code, not taps, because a tap dismisses the
			// dialog.
			radioButton.setChecked(
					TextUtils.equals(area.getCountryCode(), defaultCountryCode));
		}
	}

	private class CountryViewHolder extends AreaViewHolder {

		private final FotorTextView nameView;

		public CountryViewHolder(View itemView) {
			super(itemView);
			nameView = itemView.findViewById(R.id.area_tv_view);
		}

		@Override
		public void bind(AreaEntity area) {
			super.bind(area);
			nameView.setText(area.getCountryName());
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onAreaSelected(area);
			}
			// Dismissal allows state loss so that a tap after state is saved does not throw.
			dismissAllowingStateLoss();
		}
	}

	private class PhoneCodeViewHolder extends AreaViewHolder {

		private final FotorTextView countryNameView;
		private final FotorTextView countryCodeView;
		private final FotorTextView phoneCodeView;

		public PhoneCodeViewHolder(View itemView) {
			super(itemView);

			countryNameView = (FotorTextView) itemView.findViewById(R.id.area_country_name);
			countryCodeView = (FotorTextView) itemView.findViewById(R.id.area_country_code);
			phoneCodeView = (FotorTextView) itemView.findViewById(R.id.area_phone_code);
		}

		@Override
		public void bind(AreaEntity area) {
			super.bind(area);

			this.countryNameView.setText(area.getCountryName() + " ");
			// Example: name "France", code "FR" and phone code "33" show as "France ", "(FR)  "
			// and "+ 33"; the trailing spaces separate the three views.
			this.countryCodeView.setText("(" + area.getCountryCode() + ")  ");
			this.phoneCodeView.setText("+ " + area.getPhoneCode());
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onPhoneCodeSelected(area);
			}
			dismissAllowingStateLoss();
		}
	}

	/**
	 * An existing fragment under the tag is reused with its old arguments, and it is only added
	 * when it is not already added, using a commit that allows state loss.
	 */
	public static void show(int fromSource, String countryCode, FragmentManager manager) {
		String tag = "area_selector_tag";
		AreaSelectorFragment fragment = (AreaSelectorFragment) manager.findFragmentByTag(tag);
		if (fragment == null) {
			Bundle args = new Bundle();
			args.putString("default_country_code", countryCode);
			args.putInt("from_source", fromSource);
			fragment = new AreaSelectorFragment();
			fragment.setArguments(args);
		}

		if (!fragment.isAdded()) {
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.add(fragment, tag);
			transaction.commitAllowingStateLoss();
		}
	}
}
