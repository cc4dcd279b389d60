/*
 * Shows venue search results in a RecyclerView, with a separate row type for entries flagged as a
 * new place. setVenues replaces the held list. getItemViewType maps the newPlace flag to a view
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the venue to
 * that holder. A click on either kind of row reports a name, coordinates and the newPlace flag
 * through the one PlaceSelectListener set on the adapter.
 */
package com.caldebex.fotor.contest.detail.location;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.detail.location.foursquare.FourSquareLocationResponseBean;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class PlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list, filled by setVenues; never null.
     */
    private final List<FourSquareLocationResponseBean.VenuesBean> venues = new ArrayList<>();
    private final Context context;

    private PlaceSelectListener listener;

    public PlaceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        FourSquareLocationResponseBean.VenuesBean info = venues.get(position);
        // -1 marks a new-place row and 0 a regular venue; onCreateViewHolder tests the same -1, so
        // both must change together.
        return info.newPlace ? -1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FourSquareLocationResponseBean.VenuesBean info = venues.get(position);
        // The holder class follows from the view type, so an MViewHolder means a regular venue
        // row.
        if (holder instanceof MViewHolder) {
            ((MViewHolder) holder).bindVenue(info);
        } else {
            ((NewPositionViewHolder) holder).bindVenue(info);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_new_position_layout, parent, false);
            return new NewPositionViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_location_layout, parent, false);
            return new MViewHolder(itemView);
        }

    }

    @Override
    public int getItemCount() {
        return venues.size();
    }

    public void setVenues(List<FourSquareLocationResponseBean.VenuesBean> venues) {
        this.venues.clear();
        // Null or empty input leaves the adapter empty; items are added to the adapter's own list,
        // so later changes to the caller's list object do not reach it.
        if (venues != null && venues.size() > 0) {
            this.venues.addAll(new ArrayList<>(venues));
        }
        notifyDataSetChanged();
    }

    public void setListener(PlaceSelectListener listener) {
        this.listener = listener;
    }

    protected class MViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final TextView descView;
        private FourSquareLocationResponseBean.VenuesBean venue;
        /**
         * First address line of the bound venue, or null when it has none; the click handler puts
         * it before the name.
         */
        private String prefix;

        MViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.address_name_tv);
            descView = (TextView) itemView.findViewById(R.id.address_desc_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row clicked before binding, or with no listener set, does nothing.
                    if (venue != null) {
                        if (listener != null) {
                            // With prefix "P" and name "N" the reported address is "P N"; without
                            // an address line it is just the name.
                            listener.onPlaceSelected(TextUtils.isEmpty(prefix) ? venue.getName() : prefix + " " + venue.getName(), venue.getLocation().getLat(), venue.getLocation().getLng(), venue.newPlace);
                        }
                    }
                }
            });
        }

        public void bindVenue(FourSquareLocationResponseBean.VenuesBean venue) {
            // Visibility and prefix are reset first because a recycled holder may still carry the
            // hidden description or prefix of its previous venue.
            descView.setVisibility(View.VISIBLE);
            this.venue = venue;
            prefix = null;
            nameView.setText(venue.getName());
            List<String> formatted = venue.getLocation().getAddressLines();
            if (formatted == null || formatted.size() < 1) {
                descView.setVisibility(View.GONE);
                return;
            }
            prefix = venue.getLocation().getAddressLines().get(0);
            descView.setText(prefix);
        }
    }

    protected class NewPositionViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;
        private FourSquareLocationResponseBean.VenuesBean venue;

        NewPositionViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.new_position_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (venue != null) {
                        if (listener != null) {
                            // A new-place entry without a location reports 0.0 for both
                            // coordinates.
                            listener.onPlaceSelected(venue.getName(), venue.getLocation() == null ? 0.0 : venue.getLocation().getLat(), venue.getLocation() == null ? 0.0 : venue.getLocation().getLng(), venue.newPlace);
                        }
                    }
                }
            });
        }

        public void bindVenue(FourSquareLocationResponseBean.VenuesBean info) {
            this.venue = info;
            // The venue name is filled into a formatted string resource to make the row label.
            textView.setText(textView.getContext().getString(R.string.picture_location_add_new_position_text, venue.getName()));
        }
    }


    public interface PlaceSelectListener {
        /**
         * newPlace carries the venue's flag unchanged, so the receiver can tell the two kinds of
         * row apart.
         */
        void onPlaceSelected(String address, double lat, double lng, boolean newPlace);
    }
}
