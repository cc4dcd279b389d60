/*
 * RecyclerView adapter that lists subscription products as single-choice rows, each with a check
 * state and a price title. The title is built from the product's store price fields: yearly
 * products show the price and a per-month figure, other products just the price, and a missing
 * price shows as "--". Tapping a row moves the checked flag to that product and redraws every row.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.api.pojo.Store2Product;
import com.caldebex.fotorsdk.widget.FotorCheckedTextView;

import java.util.List;
import java.util.Locale;

public class SubscribeProductAdapter extends RecyclerView.Adapter<SubscribeProductAdapter.ViewHolder>
{

    private Context context;
    /**
     * Held by reference, not copied; selection changes write isChecked into these objects, which
     * is how callers read the choice.
     */
    private List<Store2Product> products;

    public SubscribeProductAdapter(Context context, List<Store2Product> products)
    {
        this.context = context;
        this.products = products;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_subscribe_products, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        Store2Product product = products.get(position);
        holder.radioButton.setChecked(product.isChecked);
        String title;
        // isYearProduct decides the title format; every other product uses the monthly text.
        if (product.isYearProduct())
        {
            String moneys;
            String codeMoney;
            // When money is null or empty both placeholders show "--" instead of a price.
            if(TextUtils.isEmpty(product.money)){
                moneys = "--";
                codeMoney = "--";
            }else{
                moneys = product.money;
                // Per-month price is the yearly googlePrice divided by 12 with two decimals in the
                // default locale, after the money code: 59.99 gives 4.99917, shown as 5.00.
                codeMoney = product.getMoneyCode() + String.format(Locale.getDefault(), "%.2f", product.googlePrice / 12.0);
            }
            title = context.getString(R.string.subscribe_act_price_year_no_trial, moneys, codeMoney);
            holder.titleView.setText(title);
        } else
        {
            String moneys;
            if(TextUtils.isEmpty(product.money)){
                moneys = "--";
            }else{
                moneys = product.money;
            }
            title = context.getString(R.string.subscribe_act_price_month_no_trial, moneys);
            holder.titleView.setText(String.format(title, moneys));
        }


        // The captured position is the one at bind time; since selectProduct redraws every row,
        // listeners are rebuilt with current positions after each change.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                selectProduct(position);
            }
        });
    }

    /**
     * Clears every flag and then sets one, so exactly one product is checked afterwards; a full
     * refresh redraws all rows to show it.
     */
    private void selectProduct(int position)
    {
        for (Store2Product product : products)
        {
            product.isChecked = false;
        }
        products.get(position).isChecked = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return products.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        /**
         * Both views are looked up once per holder and reused on every bind.
         */
        FotorCheckedTextView radioButton;
        FotorCheckedTextView titleView;

        public ViewHolder(View itemView)
        {
            super(itemView);
            radioButton = (FotorCheckedTextView) itemView.findViewById(R.id.item_subscribe_rb);
            titleView = (FotorCheckedTextView) itemView.findViewById(R.id.item_subscribe_title);
        }
    }

}
