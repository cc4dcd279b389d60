/*
 * Shows the templates of one category as a horizontal row of 56dp thumbnails. The row is built
 * when the view is first requested, and it is redrawn whenever setCategory or setTemplate changes
 * what the adapter reads. Each bind draws the template's thumbnail, in the pressed state when its
 * name matches the template in use. Tapping another template builds a TemplateParam from copies of
 * the category's feature pack and of the template, and hands it to the callback. Tapping the
 * template already in use, or tapping with no category, does nothing.
 */
package com.caldebex.fotorsdk.collage;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.collage.entity.Template;
import com.caldebex.fotorsdk.collage.entity.ui.TemplateCategory;
import com.caldebex.fotorsdk.collage.entity.ui.TemplateInfo2;
import com.caldebex.fotorsdk.collage.params.TemplateParam;
import com.caldebex.fotorsdk.collage.utils.TemplateThumbnailCreator;
import com.caldebex.fotorsdk.plugins.PluginHost;

import java.util.ArrayList;
import java.util.List;

/**
 * The poster (magazine) footer: the templates of the current category in a row, the one in use
 * marked; picking another hands its TemplateParam to the callback.
 */
public class MagazineFooter extends FooterBase {

    /**
     * The arg passed is the TemplateParam built in onPicked.
     */
    public interface MagazineFooterCallback {
        void onFooterItemSelected(FooterBase footer, Object arg);
    }

    private final MagazineFooterCallback callback;
    /**
     * The adapter exists from construction, so setCategory and setTemplate can notify it even
     * before createView has run.
     */
    private final TemplateAdapter adapter = new TemplateAdapter();
    private TemplateCategory category;
    /**
     * Compared with the row's templates by name only, in isCurrent.
     */
    private Template template;

    public MagazineFooter(CollageHost host, MagazineFooterCallback callback) {
        super(host);
        this.callback = callback;
    }

    @Override
    public FooterType getFooterType() {
        return FooterType.MAGZINE;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // 72dp is the 56dp thumbnail plus the 8dp top and bottom margins: 56 + 8 + 8 = 72.
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(72)));
        list.setAdapter(adapter);
        return list;
    }

    public void setCategory(TemplateCategory category) {
        this.category = category;
        adapter.notifyDataSetChanged();
    }

    /** The template in use (marked in the row). */
    public void setTemplate(Template template) {
        this.template = template;
        adapter.notifyDataSetChanged();
    }

    private List<TemplateInfo2> templates() {
        // With no category, or a category with a null list, the row is empty. getItemCount is then
        // 0 and no item is bound.
        return category != null && category.getTemplateInfos() != null ? category.getTemplateInfos() : new ArrayList<>();
    }

    private boolean isCurrent(Template t) {
        // Matches by name through TextUtils.equals, so two templates whose names are both null
        // also count as the current one.
        return template != null && t != null && TextUtils.equals(template.getName(), t.getName());
    }

    private void onPicked(TemplateInfo2 info) {
        if (category == null || isCurrent(info.getTemplate())) {
            return;
        }
        // The pack is copied with copy() and the template with new Template(...), rather than the
        // category's own objects being handed over. getRefPlugin must be a PluginHost, or the cast
        // throws.
        TemplateParam param = new TemplateParam();
        param.setFeaturePack(((PluginHost) category.getRefPlugin()).getFeaturePack().copy());
        param.setTemplate(new Template(info.getTemplate()));
        callback.onFooterItemSelected(this, param);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. For example, at density 1.3, dp(8) gives 8 × 1.3 + 0.5 =
        // 10.9, which becomes 10.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(dp(56), dp(56));
            params.setMargins(dp(8), dp(8), dp(8), dp(8));
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // ImageView.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TemplateInfo2 info = templates().get(position);
            Template t = info.getTemplate();
            TemplateThumbnailCreator.ThumbnailState state = isCurrent(t)
                    ? TemplateThumbnailCreator.ThumbnailState.PRESSED : TemplateThumbnailCreator.ThumbnailState.NORMAL;
            // The thumbnail is built anew on every bind, on the UI thread, 56dp in size and at the
            // template's own ratio.
            Bitmap thumb = TemplateThumbnailCreator.createThumbnail(context, t, category.getRefPlugin(), state, -1, dp(56), t.getRatio());
            ((ImageView) holder.itemView).setImageBitmap(thumb);
            // The listener is set again on each bind, so a recycled view picks the info of its
            // current position.
            holder.itemView.setOnClickListener(v -> onPicked(info));
        }

        @Override
        public int getItemCount() {
            return templates().size();
        }
    }
}
