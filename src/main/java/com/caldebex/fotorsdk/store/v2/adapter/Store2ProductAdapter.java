/*
 * Shows subscription products as selectable rows on a pay page. Each row is bound from a template
 * chosen by the product's pricing state: free trial, introductory price, or neither. A missing
 * template falls back to the other of the first two states, then to the general one. Price fields
 * fill in later, when updatePaidInfo copies billing results into each product, marks it loaded and
 * re-selects the checked row so the listener sees the filled prices. setNewData checks the first
 * row and a tap leaves only the tapped row checked; the checked row gets the colored price and
 * selected backgrounds.
 */
package com.caldebex.fotorsdk.store.v2.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.paid.ProductInfo;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.api.pojo.Store2Product;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store2ProductAdapter extends BaseQuickAdapter<Store2Product, BaseViewHolder> {

    private ProductSelectListener selectListener;
    /**
     * Makes tags, trial labels, borders and backgrounds use the pro-plus drawables instead of the
     * pro ones; set it before binding.
     */
    boolean isProPlus;
    /** Page type of the subscribe page that shows this list (1 design, 4 pro+, 5-7 trial pages ...). */
    protected int adapterType;

    public Store2ProductAdapter(@Nullable List<Store2Product> data) {
        super(R.layout.item_store2_pro_product, data);
    }

    /** For subclasses that bind their own row layout. */
    public Store2ProductAdapter(int layoutResId, @Nullable List<Store2Product> data) {
        super(layoutResId, data);
    }

    /**
     * The template a page of the given type shows for the product: chosen by the product's pricing
     * state as {@link #getTemplate} does. A product without templates gets an empty one, so a row
     * still binds.
     */
    public static Store2Product.Templates getTemplatesByItem(Store2Product item, int adapterType, Context context) {
        Store2Product.Templates template = pickTemplate(item);
        return template != null ? template : new Store2Product.Templates();
    }

    /** The template of the product, or null when it has none. */
    @Nullable
    public Store2Product.Templates getTemplatesOf(Store2Product item) {
        return pickTemplate(item);
    }

    /** The yearly price spread over 52 weeks, with the currency of the money text. */
    public String getWeekPrice(Store2Product item) {
        return item.getMoneyStrByDiscount(52f);
    }

    /** The price a row shows next to the plan: per month for a yearly plan, else the money text. */
    public String getDisplayPrice(Store2Product item) {
        if (item.isYearProduct()) return item.getMonthPriceString();
        return item.money;
    }


    /**
     * Only the template's priceTextType decides the color.
     */
    private int getPriceColor(Store2Product item, boolean hasPaidInfo, Store2Product.Templates template) {

        return getTypeColor(template.priceTextType);

    }

    /**
     * Returns the first template whose productType equals type, or null when the list is null,
     * empty or has no match.
     */
    private static Store2Product.Templates findTemplate(Store2Product item, int type){
        Store2Product.Templates template = null;
        if (item.subscribeProductTemplates != null&&!item.subscribeProductTemplates.isEmpty()) {
            for (Store2Product.Templates temp : item.subscribeProductTemplates) {
                if (temp.productType == type) {
                    template = temp;
                    break;
                }
            }
        }

        return template;
    }

    /**
     * Replaces each {name} or {name/divisor} placeholder in priceDesc with a price. The name p2
     * uses the introductory price and text, and any other name uses the regular ones. The currency
     * symbol is whatever the money text holds before the price digits, and an unparsable divisor
     * stays 1. For example, "{p1/12} a month" with money "$59.99" and price 59.99 gives "$5.00 a
     * month" in an English locale.
     */
    private String formatPriceDesc(boolean hasPaidInfo, Store2Product item, Store2Product.Templates template) {
        StringBuilder sb = new StringBuilder(template.priceDesc);
        Pattern p=Pattern.compile("\\{[^{}]+\\}");
        Matcher m=p.matcher(sb);
        int from = 0;
        while (m.find(from)) {
            String tar = m.group();
            String curStr = "";
            int div = 1;
            int pos = tar.indexOf("/");
            if (pos > 0) {
                curStr = tar.substring(1, pos);
                String tmp = tar.substring(pos+1).replace("}", "");
                try {
                    div = Integer.parseInt(tmp);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }else{
                curStr = tar.substring(1, tar.length()-1);
            }

            double p1 = 0;
            if("p2".equals(curStr)){
                p1 = item.introductoryPrice;
            }else{
                p1 = item.googlePrice;
            }

            String money;
            if("p2".equals(curStr)){
                money = item.introductoryMoney;
            }else{
                money = item.money;
            }
            String priceSymbols = "";

            // When the money text does not contain the price as String.valueOf prints it, such as
            // 60.0 against "$60", no symbol is kept.
            if(!TextUtils.isEmpty(money)){
                int idx = money.indexOf(String.valueOf(p1));
                if(idx>-1){
                    priceSymbols = money.substring(0, idx);
                }
            }

            String tmpStr = priceSymbols + String.format(Locale.getDefault(), "%.2f", (p1/div));

            int start = sb.indexOf(tar);
            sb.replace(start, start+tar.length(), tmpStr);
            // Resumes scanning after the inserted text so it is never matched again.
            from = start + tmpStr.length();
        }

        return sb.toString();
    }

    /**
     * Copies billing results into the product, matched by key. With a compare product id and an
     * entry that has no currency, the product's own entry fills the introductory fields and the
     * free text, while the compare entry fills the regular money and price. Otherwise only the
     * product's own entry counts: description and price become the regular fields, and currency
     * and original price become the introductory ones.
     */
    private void applyPaidInfo(Store2Product item, List<ProductInfo> info) {
        for (int i = 0; i < info.size(); i++) {
            ProductInfo paidInfo = info.get(i);
            if (!TextUtils.isEmpty(item.compareProductId) && TextUtils.isEmpty(paidInfo.getCurrency())) {
                if (TextUtils.equals(item.productId, paidInfo.getKey())) {
                    item.introductoryMoney = paidInfo.getDescription();
                    item.introductoryPrice = paidInfo.getPrice();
                    item.free = paidInfo.getTitle();
                } else if (TextUtils.equals(item.compareProductId, paidInfo.getKey())) {
                    item.money = paidInfo.getDescription();
                    item.googlePrice = paidInfo.getPrice();
                }
            }else{
                if(TextUtils.equals(item.productId, paidInfo.getKey())){
                    item.money = paidInfo.getDescription();
                    item.googlePrice = paidInfo.getPrice();
                    item.introductoryMoney = paidInfo.getCurrency();
                    item.introductoryPrice = paidInfo.getOriginalPrice();
                    item.free = paidInfo.getTitle();
                }
            }

        }
    }

    /**
     * Maps a template color type to a color: types 1 and 2 each get their own color, and 0 or any
     * unknown value gets the default.
     */
    private int getTypeColor(int type) {
        switch (type) {
            case 1:
                return mContext.getResources().getColor(R.color.colcor_ac9600);
            case 2:
                return mContext.getResources().getColor(R.color.colcor_d62626);

            case 0:
            default:
                return mContext.getResources().getColor(R.color.colcor_141414);
        }
    }

    /**
     * Clears every check flag, checks the given position, redraws all rows and reports the product
     * to the listener. The position must be in range of the data.
     */
    private void selectItem(int position) {
        for (Store2Product item : getData()) {
            item.isChecked = false;
        }
        getData().get(position).isChecked = true;
        notifyDataSetChanged();

        if (selectListener != null) selectListener.onProductSelected(getData().get(position));
    }

    @Nullable
    public Store2Product getCheckedProduct() {
        for (Store2Product item : getData()) {
            if (item.isChecked) return item;
        }
        return null;
    }

    public Store2Product.Templates getTemplate(Store2Product item){
        return pickTemplate(item);
    }

    /**
     * Chooses the template type from the product's price fields: 1 when free text is set, else 2
     * when introductory money is set, else 0. A missing type 1 or 2 tries the other of the two,
     * then the general type 0. For example, free text set with only types 2 and 0 present yields
     * type 2. The general template's subscribe text is then copied onto the chosen one, which
     * changes that shared template object.
     */
    private static Store2Product.Templates pickTemplate(Store2Product item){
        boolean hasPaidInfo = true;


        boolean hasFreeTrial = !TextUtils.isEmpty(item.free);
        if (TextUtils.isEmpty(item.introductoryMoney) && !hasFreeTrial) {
            hasPaidInfo = false;
        }


        int viewType = 0;
        if (hasPaidInfo) viewType = 2;
        if (hasFreeTrial) viewType = 1;
        Store2Product.Templates template = findTemplate(item, viewType);



        Store2Product.Templates general = findTemplate(item, 0);

        if(viewType>0&&template == null){
            viewType = viewType == 1?2:1;
            template = findTemplate(item, viewType);
            if(template == null){
                template = general;
            }
        }

        if (general != null) {
            template.subscribeDesc = general.subscribeDesc;
        }

        return template;
    }

    // binds a product item
    @Override
    protected void convert(BaseViewHolder helper, Store2Product item) {

        // Same pricing-state test as pickTemplate; the result is passed on to the price helpers.
        boolean hasPaidInfo = true;


        boolean hasFreeTrial = !TextUtils.isEmpty(item.free);
        if (TextUtils.isEmpty(item.introductoryMoney) && !hasFreeTrial) {
            hasPaidInfo = false;
        }

        Store2Product.Templates template = getTemplate(item);

        // A product with no template leaves the row unbound.
        if (template == null) {
            return;
        }

        helper.setText(R.id.item_store2_product_title, template.regularText);
        // Shows the introductory money when present, else the regular money, else "--". The
        // template's price text is appended after it.
        String priceStr = "--";
        if (!TextUtils.isEmpty(item.introductoryMoney)) {
            priceStr = item.introductoryMoney;
        } else if (!TextUtils.isEmpty(item.money)) {

            priceStr = item.money;
        }

        TextView price = helper.getView(R.id.item_store2_product_price);
        String strPrice = priceStr + template.priceText;
        SpannableString sps = new SpannableString(strPrice);
        // Only the checked row colors the price part, from index 0 to its length, leaving the
        // appended text plain.
        if (priceStr != null && item.isChecked) {
            int color =  getPriceColor(item, hasPaidInfo, template);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            sps.setSpan(colorSpan, 0, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        price.setText(sps);

        // setGone with false hides the view, so the average line shows only when the template has
        // a price description.
        if (TextUtils.isEmpty(template.priceDesc)) {
            helper.setGone(R.id.item_store2_product_avg, false);
        } else {
            helper.setGone(R.id.item_store2_product_avg, true);
            helper.setText(R.id.item_store2_product_avg, formatPriceDesc(hasPaidInfo, item, template));
        }

        helper.setBackgroundRes(R.id.item_store2_product_trail, isProPlus?R.drawable.store2_proplus_product_trail_bg:R.drawable.store2_pro_product_trail_bg);
        helper.setBackgroundRes(R.id.content, item.isChecked? (isProPlus?R.drawable.shape_pro_plus_selected_8dp:R.drawable.shape_pro_selected_8dp) :R.drawable.shape_shite_8);
        helper.setGone(R.id.item_store2_product_tag, !TextUtils.isEmpty(template.recoBanner));
        helper.setBackgroundRes(R.id.item_store2_product_tag, isProPlus?R.drawable.store2_proplus_product_tag:R.drawable.store2_pro_product_tag);
        helper.setText(R.id.item_store2_product_tag, template.recoBanner);
        helper.setText(R.id.item_store2_product_trail, template.productDesc);
        helper.setGone(R.id.item_store2_product_trail, !TextUtils.isEmpty(template.productDesc));
        helper.setChecked(R.id.item_store2_product_title, item.isChecked);
        helper.setChecked(R.id.item_store2_product_tag, item.isChecked);
        // The tag is marked selected only on the checked row, and only when the banner type is 1.
        helper.getView(R.id.item_store2_product_tag).setSelected(item.isChecked && template.recoBannerType == 1);
        helper.setChecked(R.id.item_store2_product_trail, item.isChecked);
        helper.setBackgroundRes(R.id.item_store2_product_ll, item.isChecked ? (isProPlus?R.drawable.store2_proplus_product_bord_checked:R.drawable.store2_pro_product_bord_checked) : R.drawable.shape_pro_adapter_item);
        // The position is captured at bind time; a click then makes this row the only checked one.
        final int pos = helper.getAdapterPosition();
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectItem(pos);

            }
        });


        TextView orgnal = helper.getView(R.id.promotional_price);
        orgnal.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        // The struck-through regular price shows only when the template has price text and the
        // product has a compare id or introductory money.
        boolean pFlag = !TextUtils.isEmpty(template.priceText)&&(!TextUtils.isEmpty(item.compareProductId)||!TextUtils.isEmpty(item.introductoryMoney));
        helper.setGone(R.id.promotional_price, pFlag);
        helper.setText(R.id.promotional_price, (item.money != null ? item.money : "--") + template.priceText);

        // Until paid info arrives, the tag, average and trial labels stay hidden, overriding the
        // visibility set above.
        if (!item.priceLoadFinish) {
            helper.setGone(R.id.item_store2_product_tag, false);
            helper.setGone(R.id.item_store2_product_avg, false);
            helper.setGone(R.id.item_store2_product_trail, false);
        }
    }

    public void setSelectListener(ProductSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    // replaces the data and checks the first product
    @Override
    public void setNewData(@Nullable List<Store2Product> data) {
        // Marks the first product checked and reports it to the listener before the redraw; an
        // empty list does neither.
        super.setNewData(data);
        if (!getData().isEmpty()) {
            getData().get(0).isChecked = true;
            if (selectListener != null) selectListener.onProductSelected(getData().get(0));
        }
        notifyDataSetChanged();
    }

    /**
     * Every product is marked loaded even when no entry matched its ids. Calling selectItem for
     * the checked product sends it to the listener again with the new prices.
     */
    public void updatePaidInfo(List<ProductInfo> info) {
        for (int i = 0; i < getData().size(); i++) {
            Store2Product item = getData().get(i);
            applyPaidInfo(item, info);
            item.priceLoadFinish = true;
            if (item.isChecked) {
                selectItem(i);
            }
        }
        // refresh page
        notifyDataSetChanged();
    }

    public void setProPlus(boolean isProPlus){
        this.isProPlus = isProPlus;
    }

    public interface ProductSelectListener {

        public void onProductSelected(Store2Product item);
    }
}
