/*
 * A RecyclerView adapter over a list of MainItem that uses each item's view type number both to
 * report the item's type and to choose which layout and holder to build. onCreateViewHolder gives
 * the numbers 2, 3, 5, 6, 7, 8 and 9 their own layouts and holders and sends every other number to
 * the entrance layout. onBindViewHolder then lets that holder bind the item at the position. The
 * list passed in is kept, not copied, so its contents at each call decide what is shown.
 */
package com.caldebex.fotor.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.photoeffectstudio.R;

import java.util.List;

@Deprecated
public class MainAdapter extends RecyclerView.Adapter<MainViewHolder> {

    private List<MainItem> items;
    private LayoutInflater inflater;
    /**
     * Passed to each welcome holder when it is created.
     */
    private ToolsParentHolder.ToolsListener listener;

    public MainAdapter(List<MainItem> items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        MainItem item = items.get(position);
        holder.bindItem(item);
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainViewHolder holder;
        View view;
        switch (viewType) {
            case 2:
                view = inflater.inflate(R.layout.item_home_welcome, parent, false);
                // The welcome holder gets a null callback and the adapter's listener.
                holder = new WelcomeViewHolder(view).withCallback(null).setListener(listener);
                break;
            case 3:
                view = inflater.inflate(R.layout.item_home_text, parent, false);
                holder = new LabelViewHolder(view);
                break;
            case 5:
                view = inflater.inflate(R.layout.item_home_halfitem, parent, false);
                holder = new HalfItemViewHolder(view);
                break;
            case 6:
                view = inflater.inflate(R.layout.item_home_quartitem, parent, false);
                holder = new QuarterItemViewHolder(view);
                break;
            case 7:
                view = inflater.inflate(R.layout.item_home_largeitem, parent, false);
                holder = new MainLargeHolder(view);
                break;
            case 8:
                view = inflater.inflate(R.layout.item_home_small_item, parent, false);
                holder =new MainSmallHolder(view);
                break;
            case 9:
                view = inflater.inflate(R.layout.item_home_ad_item, parent, false);
                holder = new HomeAdHolder(view);
                break;
            // Any type not listed above, including 1 and 4, falls through to the entrance layout.
            default:
                view = inflater.inflate(R.layout.item_home_entrance, parent, false);
                holder = new EntranceViewHolder(view);
                break;
        }
        return holder;
    }


}
