/*
 * Displays a batch of photos being uploaded as a RecyclerView list or grid, with an add-photos
 * tile and terms rows that span the full grid width. Two lists are kept: uploadedItems holds the
 * photo entries handed to setUploadItems, and items holds the displayed rows in order: photos,
 * then an add tile when fewer than nine photos are present, then the optional footer item.
 * getItemViewType reads each row's own item type, onCreateViewHolder picks one of four holders for
 * it, and each holder's bind casts the row to the class it expects. Photo, remove, add, link and
 * checkbox events are passed to the BatchUploadListener set with setListener. The footer only
 * appears in the rows if setFooterItem runs before setUploadItems.
 */
package com.caldebex.fotor.contest.upload;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.term.TermData;
import com.caldebex.fotor.contest.upload.entity.AddItemData;
import com.caldebex.fotor.contest.upload.entity.LocalTermData;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.utils.LinkClickableUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.BatchUploadListener;
import com.caldebex.fotor.contest.upload.UploadItem;

import java.util.ArrayList;
import java.util.List;

public class AsyncBatchUploadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Displayed rows; adapter positions index straight into this list.
     */
    private final List<UploadItem> items;
    /**
     * Photo entries only, without the add tile or footer; getUploadedItems hands out this same
     * list object.
     */
    private final List<UploadItem> uploadedItems;
    private final Context context;
    private final RecyclerView.LayoutManager layoutManager;
    private BatchUploadListener listener;
    private final UilAutoFitHelper imageLoader;

    /**
     * Appended as the last row by setUploadItems, so setting it afterwards does not add it to the
     * displayed rows.
     */
    private UploadItem footerItem;

    public AsyncBatchUploadAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super();
        this.context = context;
        this.layoutManager = layoutManager;
        items = new ArrayList<>();
        uploadedItems = new ArrayList<>();
        // Ids equal positions (see getItemId), so an entry's id changes whenever an earlier row is
        // removed.
        setHasStableIds(true);
        DisplayImageOptions options = UilConfig.getDefaultDisplayOptionsBuilder().displayer(new ImageChangeBitmapDisplayer(context)).build();
        imageLoader = new UilAutoFitHelper(options);

        // Only a grid needs the lookup; other layout managers are left with their own sizing.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager layout = (GridLayoutManager) layoutManager;
            layout.setSpanSizeLookup(new GridSpanSizeLookup());
        }
    }

    /**
     * Removes the entry from both lists by equals. If the add tile had been dropped because nine
     * photos were shown, it is put back. Example: rows [p0..p8, footer] minus p3 gives eight
     * photos plus footer, so the footer index is 8 and the tile is inserted there, giving [eight
     * photos, add, footer].
     */
    public void removeItem(UploadItem item) {
        if (item == null) {
            return;
        }

        uploadedItems.remove(item);
        items.remove(item);
        // Restore the add button just before the footer, or at the end when there is none
        if (!hasAddItem()) {
            // When footerItem is null or not in the rows, indexOf returns -1 and the tile goes at
            // the end.
            int footerIndex = items.indexOf(footerItem);
            items.add(footerIndex >= 0 ? footerIndex : items.size(), new AddItemData());
        }
        // A full refresh, because removal and insertion can shift several positions at once.
        notifyDataSetChanged();
    }

    private boolean hasAddItem() {
        // Scans from the end, where the add tile sits.
        for (int i = items.size() - 1; i >= 0; i--) {
            UploadItem item = items.get(i);
            if (item.getItemType() == TYPE_ADD_ITEM) {
                return true;
            }
        }
        return false;
    }

    public void setListener(BatchUploadListener listener) {
        this.listener = listener;
    }

    public void setFooterItem(UploadItem footerItem) {
        this.footerItem = footerItem;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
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
        BaseViewHolder2 holder = null;
        // Any type other than the first three, including the server term type, gets a
        // ServerTermViewHolder.
        if (viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(context).inflate(R.layout.async_batch_upload_normal_item, parent, false);
            holder = new NormalViewHolder(view);
        } else if (viewType == TYPE_ADD_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.async_batch_upload_add_item, parent, false);
            holder = new AddItemViewHolder(view);
        } else if (viewType == TYPE_LOCAL_TERM_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.async_batch_upload_local_term_item, parent, false);
            holder = new LocalTermViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.async_batch_upload_server_term_item, parent, false);
            holder = new ServerTermViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder made by onCreateViewHolder extends BaseViewHolder2, so the cast holds for
        // rows created here.
        BaseViewHolder2 holder2 = (BaseViewHolder2) holder;
        UploadItem data = items.get(position);
        holder2.bind(data);
    }

    public void setUploadItems(List<? extends UploadItem> infoItemList) {
        // A null or empty list is ignored and the current rows stay as they are.
        if (infoItemList != null && infoItemList.size() > 0) {
            uploadedItems.clear();
            items.clear();
            uploadedItems.addAll(infoItemList);
            items.addAll(uploadedItems);

            // Fewer than nine photos leaves room to add more: five photos plus a footer give seven
            // rows [5 photos, add, footer], while nine photos give [9 photos, footer].
            if (infoItemList.size() < 9) {
                AddItemData footer = new AddItemData();
                items.add(footer);
            }

            if (footerItem != null) {
                items.add(footerItem);
            }

            notifyDataSetChanged();
        }
    }

    public boolean hasTermItems() {
        if (items == null || items.size() == 0) {
            return false;
        }

        for (int i = items.size() - 1; i >= 0; i--) {
            UploadItem termItem = items.get(i);
            int itemType = termItem.getItemType();
            if (itemType == TYPE_SERVER_TERM_ITEM || itemType == TYPE_LOCAL_TERM_ITEM) {
                return true;
            }
        }
        return false;
    }

    public TermData getServerTermData() {
        TermData data = null;
        // The loop runs from the end toward the start and keeps overwriting data, so the server
        // term row nearest the start wins; the result is null when there is none.
        for (int i = items.size() - 1; i >= 0; i--) {
            UploadItem item = items.get(i);
            if (item.getItemType() == TYPE_SERVER_TERM_ITEM) {
                data = (TermData) item;
            }
        }
        return data;
    }

    /**
     * Compared with each UploadItem's getItemType, so these must match the values the entity
     * classes return.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_ADD_ITEM = 1;
    private static final int TYPE_LOCAL_TERM_ITEM = 2;
    private static final int TYPE_SERVER_TERM_ITEM = 3;

    // Term items span the full grid width
    private int computeItemSpan(int position) {
        if (layoutManager instanceof GridLayoutManager) {
            if (isTermItem(position)) {
                GridLayoutManager layout = (GridLayoutManager) layoutManager;
                // With a span count of 3, a terms row takes all 3 spans while each photo or add
                // tile takes 1, giving three tiles per grid row.
                return layout.getSpanCount();
            }
        }
        // Also the span for any row when the manager is not a grid.
        return 1;
    }

    public boolean isTermItem(int position) {
        // Position must be a valid index into items.
        int itemViewType = items.get(position).getItemType();
        return itemViewType == TYPE_SERVER_TERM_ITEM || itemViewType == TYPE_LOCAL_TERM_ITEM;
    }

    public UploadItem getFooterItem() {
        return footerItem;
    }

    public List<UploadItem> getUploadedItems() {
        return uploadedItems;
    }

    private class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return computeItemSpan(position);
        }
    }

    /**
     * Shared base so onBindViewHolder can call bind on any holder; the default bind does nothing.
     */
    private class BaseViewHolder2 extends RecyclerView.ViewHolder {

        protected BaseViewHolder2(View itemView) {
            super(itemView);
        }

        protected void bind(UploadItem itemData) {

        }

    }

    protected class NormalViewHolder extends BaseViewHolder2 implements View.OnClickListener {
        /**
         * Set at the end of each bind and passed to the listener when the row or its remove button
         * is clicked.
         */
        private UploadEntity boundEntity;
        private final ImageView imageView;
        private final ImageView stateView;
        private final ImageView removeButton;

        public NormalViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView = itemView.findViewById(R.id.normal_image_view);
            stateView = itemView.findViewById(R.id.normal_image_state);
            removeButton = itemView.findViewById(R.id.remove_item_btn);
            removeButton.setOnClickListener(this);
        }

        @Override
        protected void bind(UploadItem itemData) {
            UploadEntity data = (UploadEntity) itemData;
            int imageState = data.getImageState();
            // State 0 shows the loading icon, state 1 the error icon, and any other value loads
            // the thumbnail.
            if (imageState == 0) {
                showLoadingState();
            } else if (imageState == 1) {
                showErrorState();
            } else {
                showImageState(data);
            }

            boundEntity = data;
        }


        public void showErrorState() {
            imageView.setVisibility(View.GONE);
            // The remove button stays visible in the error state so a failed photo can still be
            // taken out.
            removeButton.setVisibility(View.VISIBLE);
            stateView.setVisibility(View.VISIBLE);
            stateView.setImageResource(R.drawable.async_batch_upload_file_error);
        }

        public void showLoadingState() {
            imageView.setVisibility(View.GONE);
            // No remove button while the photo is still loading.
            removeButton.setVisibility(View.GONE);
            stateView.setVisibility(View.VISIBLE);
            stateView.setImageResource(R.drawable.async_batch_upload_file_loading);
        }

        public void showImageState(UploadEntity data) {
            imageView.setVisibility(View.VISIBLE);
            removeButton.setVisibility(View.VISIBLE);
            stateView.setVisibility(View.GONE);
            // Loads the small temporary URI through the auto-fit image loader built in the
            // constructor.
            imageLoader.displayImage(data.getFileEntity().getSmallTempUri(), imageView);
        }

        @Override
        public void onClick(View v) {
            // Both the row and the remove button share this listener, so the clicked view is told
            // apart by identity.
            if (v == itemView) {
                if (listener != null) {
                    listener.onPhotoClick(boundEntity, imageView);
                }
            } else if (v == removeButton) {
                if (listener != null) {
                    listener.onRemoveClick(boundEntity);
                }
            }
        }

    }

    private class AddItemViewHolder extends BaseViewHolder2 implements View.OnClickListener {


        public AddItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is registered on the item's root view, so onAddPhotosClick only fires
            // when that root carries the id add_item_btn.
            int id = v.getId();
            if (id == R.id.add_item_btn) {
                if (listener != null) {
                    listener.onAddPhotosClick();
                }
            }
        }

    }

    /**
     * Shows the local terms row; the sell switch writes straight into the bound LocalTermData.
     */
    private class LocalTermViewHolder extends BaseViewHolder2 implements CompoundButton.OnCheckedChangeListener {

        private LocalTermData boundData;
        private final SwitchCompat sellSwitch;
        private final View sellLayout;
        private final View divider;
        private final FotorTextView protocolTitle;
        private final FotorTextView protocolView;

        public LocalTermViewHolder(View itemView) {
            super(itemView);
            sellLayout = itemView.findViewById(R.id.sell_layout);
            sellSwitch = itemView.findViewById(R.id.sale_switch);
            // The listener is attached once here and stays attached across binds, so setChecked in
            // bind also triggers onCheckedChanged.
            sellSwitch.setOnCheckedChangeListener(this);
            protocolTitle = itemView.findViewById(R.id.upload_picture_protocol_title);
            divider = itemView.findViewById(R.id.local_term_divider);
            protocolView = itemView.findViewById(R.id.protocol_view);
            protocolView.setMovementMethod(LinkMovementMethod.getInstance());
            // The protocol string is parsed as HTML, and link clicks are forwarded to the listener
            // when one is set.
            LinkClickableUtils.setHtmlWithLinks(protocolView, context.getString(R.string.upload_picture_protocol_text), new LinkClickableUtils.OnLinkClickListener() {
                @Override
                public void onLinkClick(String url) {
                    if (listener != null) {
                        listener.onLinkClick(url);
                    }
                }
            });
        }

        @Override
        protected void bind(UploadItem itemData) {
            LocalTermData data = (LocalTermData) itemData;
            // Assigned before setChecked below, so the change callback fired by setChecked writes
            // to this item rather than the one bound before.
            this.boundData = data;
            int fromSource = data.getFromSource();
            // Source value 2 hides the sell switch and divider and switches the title text.
            if (fromSource == 2) {
                sellLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                protocolTitle.setText(R.string.upload_picture_from_sell_manage_page_title);
            } else {
                divider.setVisibility(View.VISIBLE);
                sellLayout.setVisibility(View.VISIBLE);
                protocolTitle.setText(R.string.upload_picture_protocol_title);
            }

            sellSwitch.setChecked(data.isSellingRight());
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            boundData.setSellingRight(isChecked);
        }
    }

    public class ServerTermViewHolder extends BaseViewHolder2 implements CompoundButton.OnCheckedChangeListener {

        private final FotorTextView titleView;
        private final LinearLayout contentContainer;
        private final FotorTextView protocolView;
        /**
         * Null until the first bind, then replaced each time a different TermData is bound.
         */
        private List<CheckBox> checkBoxes;
        private TermData boundData;

        public ServerTermViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.upload_photo_protocol_title);
            contentContainer = itemView.findViewById(R.id.upload_photo_protocol_container);
            protocolView = itemView.findViewById(R.id.protocol_view);
            protocolView.setMovementMethod(LinkMovementMethod.getInstance());
            LinkClickableUtils.setHtmlWithLinks(protocolView, context.getString(R.string.upload_picture_protocol_text), new LinkClickableUtils.OnLinkClickListener() {
                @Override
                public void onLinkClick(String url) {
                    if (listener != null) {
                        listener.onLinkClick(url);
                    }
                }
            });
        }

        /**
         * Returns true only when at least one optional box exists and every optional box is
         * checked; it stops at the first unchecked one. Example: [required checked, optional
         * checked, optional unchecked] gives false, and no optional boxes gives false.
         */
        private boolean areOptionalChecked() {
            boolean checked = false;
            for (int i = 0; i < checkBoxes.size(); i++) {
                CheckBox checkBox = checkBoxes.get(i);
                Boolean isRequired = (Boolean) checkBox.getTag();
                if (!isRequired) {
                    checked = checkBox.isChecked();
                    if (!checked) {
                        break;
                    }
                }
            }
            return checked;
        }

        /**
         * Same rule for required boxes: true only when at least one exists and all of them are
         * checked.
         */
        private boolean areRequiredChecked() {
            boolean checked = false;
            for (int i = 0; i < checkBoxes.size(); i++) {
                CheckBox checkBox = checkBoxes.get(i);
                Boolean isRequired = (Boolean) checkBox.getTag();
                if (isRequired) {
                    checked = checkBox.isChecked();
                    if (!checked) {
                        break;
                    }
                }
            }
            return checked;
        }

        @Override
        protected void bind(UploadItem itemData) {
            TermData data = (TermData) itemData;

            // Views are rebuilt only for a different TermData object; rebinding the same object
            // keeps the existing boxes and their states.
            if (this.boundData == null || data != boundData) {
                titleView.setText(data.getTitle());
                titleView.setTag(data);
                contentContainer.removeAllViews();
                checkBoxes = new ArrayList<>();

                int size = data.getItems().size();
                for (int i = 0; i < size; i++) {
                    TermData.TermItem termItem = (TermData.TermItem) data.getItems().get(i);
                    LayoutInflater layoutInflater = LayoutInflater.from(context);
                    View inflatedView = layoutInflater.inflate(R.layout.upload_terms_of_service_layout, null);
                    CheckBox checkBox = inflatedView.findViewById(R.id.contest_photo_confirm_agreement_cb);
                    // Every inflated box shares one view id, so saving state is turned off to stop
                    // the boxes' saved states from overwriting each other on restore.
                    checkBox.setSaveEnabled(false);
                    // The required flag is stored as the tag so areRequiredChecked and
                    // areOptionalChecked can split the boxes.
                    checkBox.setTag(termItem.isRequired());
                    checkBox.setText(termItem.getKey());
                    checkBoxes.add(checkBox);
                    // Initial states come from the data: required boxes mirror hasCopyright and
                    // optional boxes mirror sellingRight.
                    if (termItem.isRequired()) {
                        checkBox.setChecked(data.isHasCopyright());
                    } else {
                        checkBox.setChecked(data.isSellingRight());
                    }

                    FotorTextView contentView = inflatedView.findViewById(R.id.contest_photo_confirm_agreement_content);
                    if (TextUtils.isEmpty(termItem.getContent())) {
                        contentView.setVisibility(View.GONE);
                    } else {
                        contentView.setMovementMethod(LinkMovementMethod.getInstance());
                        LinkClickableUtils.setHtmlWithLinks(contentView, termItem.getContent(), new LinkClickableUtils.OnLinkClickListener() {
                            @Override
                            public void onLinkClick(String url) {
                                if (listener != null) {
                                    listener.onLinkClick(url);
                                }
                            }
                        });
                    }

                    contentContainer.addView(inflatedView);
                }

                // Listeners are attached only after the initial setChecked calls, so building the
                // rows fires no onCheckedChanged or onTermsChanged.
                for (CheckBox checkBox : checkBoxes) {
                    checkBox.setOnCheckedChangeListener(this);
                }
            }

            // Set after the check above, so the comparison always sees the previously bound data.
            this.boundData = data;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            boolean requiredChecked = areRequiredChecked();
            boolean optionalChecked = areOptionalChecked();
            // The title tag holds the same TermData that bind stored when it last rebuilt the
            // rows.
            TermData boundData = (TermData) titleView.getTag();
            // Example: two required boxes checked and one optional box unchecked set hasCopyright
            // true and sellingRight false.
            boundData.setHasCopyright(requiredChecked);
            boundData.setSellingRight(optionalChecked);

            if (listener != null) {
                listener.onTermsChanged();
            }
        }
    }

}
