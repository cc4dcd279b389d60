/*
 * Feeds a RecyclerView an endlessly repeating row of pro-benefit cards, each with an image loaded
 * through Glide, a title and a badge. Positions wrap around the roll-info list, and a pro-style
 * flag switches the card colour and the badge rule.
 */
package com.caldebex.fotorsdk.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.api.pojo.DesignProPageData;

import java.util.List;

public class ProBenefitsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<DesignProPageData.RollInfosDTO> rollInfos;
    Context context;
    boolean proStyle;

    public ProBenefitsAdapter(List<DesignProPageData.RollInfosDTO> rollInfos, Context context) {
        this.rollInfos = rollInfos;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Reporting Integer.MAX_VALUE lets the list scroll almost without end; onBindViewHolder
        // maps each position back into the real list.
        return Integer.MAX_VALUE;
    }

    /**
     * Read only during binding, so the change shows on items bound after this call.
     */
    public void setProStyle(boolean flag) {
        proStyle = flag;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // For example, with three roll infos, position 7 binds item 1. The list must not be empty,
        // since taking a number modulo zero throws ArithmeticException.
        int realPosi = position % rollInfos.size();
        DesignProPageData.RollInfosDTO dto = rollInfos.get(realPosi);
        Glide.with(context).load(dto.getPhotoUrl())
                .placeholder(R.color.fotor_background_light).into((ImageView) holder.getView(R.id.image));
        holder.setText(R.id.desc, dto.getTitle());
        // The badge's visibility depends on proStyle being set and on the item's type being 4.
        holder.setGone(R.id.tv_icon_pro_plus, proStyle && dto.getType() == 4);

        ((CardView) holder.getView(R.id.rootView)).setCardBackgroundColor(Color.parseColor(proStyle ? "#fff8f4ff" : "#fffffaef"));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.probenefit_item, null);
        return new BaseViewHolder(view);
    }
}
