/*
 * Feeds a grid of contest photo entries to a RecyclerView through LoadMoreRecycleAdapter, picking
 * a holder kind from the page type and each entry's data type. The list holds lightweight
 * IDetailPhotosData entries. The bind methods look up the full record for each photo id through
 * the PhotoCacheManager and skip binding when that lookup returns null. Each holder keeps the
 * entry it last showed, so a rebind reloads the picture only when its URL differs. Clicks go from
 * the holders into handleItemClick or straight to the ContestDetailListener, which receives the
 * current list along with the entry.
 */
package com.caldebex.fotor.contest.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.detail.loader.ContestPhotosBaseLoader;
import com.caldebex.fotor.contest.upload.UploadItemHolder;
import com.caldebex.fotor.contest.upload.entity.FileEntity;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.utils.ContestJsonObjects.WinnerPhotoData;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorSquareImageView;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.contest.detail.data.ServerPhotoData;
import com.tradplus.ads.UploadActionListener;
import com.caldebex.fotor.contest.detail.data.HighlightPhotoData;
import com.caldebex.fotor.contest.detail.data.SectionDividerData;
import com.tradplus.ads.PhotoCacheManager;
import java.util.ArrayList;

/**
 * Data positions passed to onBindItem and getDataViewType index directly into photos. Adapter
 * positions must go through getDataPosition first, as isSectionAfterWinner does.
 */
public class ContestDetailAdapter extends LoadMoreRecycleAdapter {

    private static final LoggerFactory.Logger logger =
            LoggerFactory.createLogger(ContestDetailAdapter.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * Source of full photo records keyed by photo id. updateData replaces it together with the
     * list, so lookups always match the entries being shown.
     */
    private PhotoCacheManager loader;
    private final ContestDetailHost host;
    private final UilAutoFitHelper imageHelper;
    /**
     * Kept so getDataSpanSize can read the column count and make winner and divider rows span the
     * whole grid.
     */
    private final GridLayoutManager layoutManager2;
    /**
     * Starts as null, so the first applyPageType call with a non-null type always applies padding.
     */
    private ContestPhotosBaseLoader.PageType pageType;

    /**
     * Never null after the constructor or updateData, which both swap a null argument for an empty
     * list.
     */
    private ArrayList<IDetailPhotosData> photos;
    // 监听器
    private ContestDetailListener listener;
    /**
     * Plain default options used only for winner avatars. Photo thumbnails go through imageHelper,
     * which uses the ImageChangeBitmapDisplayer options built below.
     */
    private final DisplayImageOptions displayOptions;

    public void setListener(ContestDetailListener listener) { this.listener = listener; }

    public ContestDetailAdapter(PhotoCacheManager loader, ContestDetailHost host, GridLayoutManager layoutManager,
                                ArrayList<IDetailPhotosData> photos, ContestPhotosBaseLoader.PageType pageType) {
        super(host.getHostActivity(), layoutManager, false);
        this.loader = loader;
        this.host = host;
        this.layoutManager2 = layoutManager;
        this.photos = photos;
        // A null list becomes empty so getDataCount, onBindItem and findUploadHolder can index
        // photos without null checks.
        if (this.photos == null) {
            this.photos = new ArrayList<>();
        }
        setHasStableIds(true);
        // Must run before any binding: getDataViewType branches on pageType, and Winners pages get
        // bottom padding from R.dimen.contest_detail_winner_card_margin_bottom.
        this.applyPageType(pageType);
        // 构建 UIL option
        this.displayOptions = UilConfig.getDefaultDisplayOptions();
        // This local set differs from the displayOptions field by its displayer. It is handed only
        // to imageHelper, which every thumbnail and winner photo passes through.
        DisplayImageOptions displayOptions = UilConfig.getDefaultDisplayOptionsBuilder()
                .displayer(new ImageChangeBitmapDisplayer(context))
                .build();
        imageHelper = new UilAutoFitHelper(displayOptions);
        setIdle();
    }

    /**
     * Padding is touched only when the type changes. Winners gets bottom padding and every other
     * type gets zero, so switching away from Winners removes it.
     */
    private void applyPageType(ContestPhotosBaseLoader.PageType pageType) {
        if (this.pageType != pageType) {
            if (pageType == ContestPhotosBaseLoader.PageType.Winners) {
                int dimenPx = context.getResources().getDimensionPixelOffset(R.dimen.contest_detail_winner_card_margin_bottom);
                setPadding(0, 0, 0, dimenPx);
            } else {
                setPadding(0, 0, 0, 0);
            }
        }
        this.pageType = pageType;
    }

    /**
     * Swaps in a new record source, list and page type together, then rebinds every row. Holders
     * keep their previous data, so unchanged thumbnails are not reloaded.
     */
    public void updateData(PhotoCacheManager loader, ArrayList<IDetailPhotosData> photos, ContestPhotosBaseLoader.PageType pageType) {
        this.loader = loader;
        this.photos = photos;
        if (this.photos == null) {
            this.photos = new ArrayList<>();
        }
        this.applyPageType(pageType);
        // A full refresh is needed because the page type can change every row's view type and
        // span.
        notifyDataSetChanged();
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        // position is a data index here, and viewType comes from getDataViewType for the same
        // index, so the casts in each branch match the holder built by createItemViewHolder.
        IDetailPhotosData photo = photos.get(position);
        if (viewType == 6) {
            MyPhotoHolder photoHolder = (MyPhotoHolder) holder;
            photoHolder.setListener(listener);
            photoHolder.bindData(photo);
        } else if (viewType == 7) {
            bindPhoto(holder, photo);
        } else if (viewType == 4) {
            bindWinner((WinnerHolder) holder, photo);
        } else if (viewType == 5) {
            bindSectionDivider(holder, photo);
        } else {
            bindPhoto(holder, photo);
        }
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int headerPosition) {
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 6) {
            return createMyPhotoHolder(parent);
        } else if (viewType == 7) {
            return createServerPhotoHolder(parent);
        } else if (viewType == 4) {
            return createWinnerHolder(parent);
        } else if (viewType == 5) {
            return createSectionDividerHolder(parent);
        } else {
            return createPhotoHolder(parent);
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * Returns null when the loader has no record for the id. Each bind method treats that as
     * "leave the holder as it is".
     */
    private <T extends ContestPhotoData> T getPhotoData(int photoId, Class<T> clazz) {
        T photo = loader.getPhoto(photoId, clazz);
        return photo;
    }

    /**
     * Used for both view type 7 and the fallback type. ServerPhotoHolder extends PhotoHolder, so
     * the cast holds for both.
     */
    private void bindPhoto(RecyclerView.ViewHolder holder, IDetailPhotosData data) {
        PhotoHolder photoHolder = (PhotoHolder) holder;
        ServerPhotoData photoItem = (ServerPhotoData) data;
        ContestPhotoData currentPhoto = getPhotoData(photoItem.photoId, ContestPhotoData.class);
        // With no record the holder keeps its old image and its old data, so a later bind still
        // compares against the last entry that was really shown.
        if (currentPhoto == null) {
            return;
        }
        ContestPhotoData oldPhoto = null;
        if (photoHolder.data != null) {
            oldPhoto = getPhotoData(photoHolder.data.getPhotoId(), ContestPhotoData.class);
        }
        // Reloads when the holder is fresh, when the old record is gone, when it last showed a
        // non-server entry, or when the thumbnail URL changed. A recycled holder showing URL u1
        // that is rebound to another record with URL u1 keeps its bitmap and does not flicker.
        if (photoHolder.data == null || oldPhoto == null
                || photoHolder.data.getDataType() != IDetailPhotosData.DataType.Server
                || !TextUtils.equals(oldPhoto.getThumbPhotoUrl(), currentPhoto.getThumbPhotoUrl())) {
            imageHelper.displayImage(currentPhoto.getThumbPhotoUrl(), photoHolder.imageView);
        }
        // Stored after the comparison above; clicks read this field later.
        photoHolder.data = photoItem;
    }

    /**
     * Winner rows look up WinnerPhotoData rather than ContestPhotoData for the same photo id, so
     * the loader must hold records of that class.
     */
    private void bindWinner(WinnerHolder holder, IDetailPhotosData data) {
        ServerPhotoData photoItem = (ServerPhotoData) data;
        WinnerPhotoData currentData = getPhotoData(photoItem.photoId, WinnerPhotoData.class);
        if (currentData == null) {
            return;
        }

        WinnerPhotoData oldPhoto = null;
        if (holder.data != null) {
            oldPhoto = getPhotoData(holder.data.getPhotoId(), WinnerPhotoData.class);
        }
        // Change detection compares photoMedium, while the image actually loaded is photo640.
        if (holder.data == null || oldPhoto == null
                || holder.data.getDataType() != IDetailPhotosData.DataType.Server
                || !TextUtils.equals(oldPhoto.photoMedium, currentData.photoMedium)) {
            // Forces a square card before loading, so the row height stays fixed while the image
            // arrives.
            holder.photoView.setHeightRatio(1.0);
            imageHelper.displayImage(currentData.photo640, holder.photoView);
        }

        // The avatar, remark and username are refreshed on every bind, unlike the main photo.
        ImageLoader.getInstance().displayImage(currentData.headerUrl, holder.avatarView, this.displayOptions);
        if (!TextUtils.isEmpty(currentData.remark)) {
            holder.remarkView.setText(currentData.remark);
            holder.remarkView.setVisibility(View.VISIBLE);
        } else {
            holder.remarkView.setVisibility(View.GONE);
        }
        holder.usernameView.setText(currentData.nickname);
        holder.data = photoItem;
    }

    private void bindSectionDivider(RecyclerView.ViewHolder holder, IDetailPhotosData data) {
        SectionDividerHolder dividerHolder = (SectionDividerHolder) holder;
        SectionDividerData section = (SectionDividerData) data;
        // isHotSection() picks the label shown after section.cursor in the divider title: the hot tab name
        // or the winners tab name.
        int resId = section.isHotSection() ? R.string.contest_tab_hot : R.string.contest_tab_winners;
        String title = context.getString(R.string.contest_long_term_section_div,
                section.cursor, context.getString(resId));

        dividerHolder.titleView.setText(title);
        // INVISIBLE rather than GONE keeps the button's space, so divider titles line up whether
        // or not more items exist.
        dividerHolder.moreButton.setVisibility(section.hasMore ? View.VISIBLE : View.INVISIBLE);
        // Stored for the more button's click, which reads contestId and cursor from it.
        dividerHolder.section = section;
    }

    private RecyclerView.ViewHolder createMyPhotoHolder(ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.contest_detail_myphotos_item, parent, false);
        MyPhotoHolder localPhotoHolder = new MyPhotoHolder(context, imageHelper, view);
        return localPhotoHolder;
    }

    /**
     * Row for a local upload in the MyPhoto page. Upload progress and error display come from
     * UploadItemHolder, driven by the layouts assigned below.
     */
    class MyPhotoHolder extends UploadItemHolder {
        private final FotorSquareImageView photoView;

        public MyPhotoHolder(Context context, UilAutoFitHelper imageHelper, View itemView) {
            super(context, imageHelper, itemView);
            photoView = (FotorSquareImageView) itemView.findViewById(R.id.contest_detail_photo_imageview);
            // uploadErrorLayout and progressLayout are inherited fields that bindEntity and the
            // upload callbacks rely on, so they must be found before the first bind.
            uploadErrorLayout = itemView.findViewById(R.id.contest_detail_photo_upload_error_layout);
            progressLayout = itemView.findViewById(R.id.contest_detail_photo_upload_progress_layout);
        }

        @Override
        protected void showError(String error) {
            // Maps the server error code to a string resource, then formats it with the contest's
            // maxPhotoCount, so messages about the photo limit show the real number.
            int errorRes = ResponseCodes.getErrorStringId(ContestDetailAdapter.this.context, error);
            serverErrorText.setText(ContestDetailAdapter.this.context.getString(errorRes,
                    ContestDetailAdapter.this.host.getContest().maxPhotoCount));
        }

        public void bindData(IDetailPhotosData data) {
            UploadEntity uploadEntity = (UploadEntity) data;
            FileEntity fileEntity = uploadEntity.getFileEntity();
            // Compares against the previous fileEntity before it is overwritten below. The check
            // uses the medium temp URI, while the image shown is the small temp URI.
            if (this.fileEntity == null || !TextUtils.equals(this.fileEntity.getMediumTempUri(), fileEntity.getMediumTempUri())) {
                imageHelper.displayImage(fileEntity.getSmallTempUri(), photoView);
            }
            // bindEntity runs before uploadEntity is replaced, so it can still see the holder's
            // previous upload.
            bindEntity(uploadEntity);
            this.uploadEntity = uploadEntity;
            this.fileEntity = fileEntity;
        }
    }

    private RecyclerView.ViewHolder createServerPhotoHolder(ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.contest_detail_photos_item, parent, false);
        final ServerPhotoHolder localPhotoHolder = new ServerPhotoHolder(context, view);
        return localPhotoHolder;
    }

    private RecyclerView.ViewHolder createPhotoHolder(ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.contest_detail_photos_item, parent, false);
        final PhotoHolder localPhotoHolder = new PhotoHolder(context, view);
        return localPhotoHolder;
    }

    private RecyclerView.ViewHolder createSectionDividerHolder(ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.contest_detail_long_term_section_divider, parent, false);
        final SectionDividerHolder localPhotoHolder = new SectionDividerHolder(view);
        return localPhotoHolder;
    }

    private RecyclerView.ViewHolder createWinnerHolder(ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.contest_detail_winner_item, parent, false);
        final WinnerHolder localPhotoHolder = new WinnerHolder(context, view);
        return localPhotoHolder;
    }

    /**
     * Only holders attached to the RecyclerView are searched. An upload whose row is scrolled off
     * screen returns null, as does a null uploadId or an empty list.
     */
    public UploadItemHolder findUploadHolder(String uploadId) {
        if (this.photos == null || this.photos.size() == 0) {
            return null;
        }
        // Walks child views instead of adapter positions because only live holders can show upload
        // progress.
        int childCount = host.getRecyclerView().getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = host.getRecyclerView().getChildAt(i);
            if (view != null) {
                RecyclerView.ViewHolder childViewHolder = host.getRecyclerView().getChildViewHolder(view);
                if (childViewHolder != null && childViewHolder instanceof UploadItemHolder) {
                    UploadItemHolder holder = (UploadItemHolder) childViewHolder;
                    // Compares ids by equals. The first matching holder wins.
                    if (holder.uploadEntity != null && uploadId != null && uploadId.equals(holder.uploadEntity.getUploadId())) {
                        return holder;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Takes a data index, not an adapter position. An index outside the list throws
     * IndexOutOfBoundsException.
     */
    public IDetailPhotosData getPhotoAt(int position) {
        return photos.get(position);
    }

    @Override
    public int getDataCount() {
        return photos != null ? photos.size() : 0;
    }

    /**
     * Receives clicks from the holders. onServerPhotoClicked comes only from ServerPhotoHolder,
     * onSectionMoreClicked only from the divider's more button, and the other two from
     * handleItemClick.
     */
    public interface ContestDetailListener extends UploadActionListener {
        void onServerPhotoClicked(ArrayList<IDetailPhotosData> photos, IDetailPhotosData photoData);

        void onPhotoPositionClicked(ArrayList<IDetailPhotosData> photos, int index);

        void onEditorChoiceClicked(IDetailPhotosData photoData);

        void onSectionMoreClicked(int type, int count);
    }

    /**
     * pos is an adapter position. It is true only for a divider whose preceding data entry is a
     * winner row, for example a divider at data index 3 after a highlighted entry at index 2.
     */
    public final boolean isSectionAfterWinner(int pos) {
        if (isSectionDivider(pos)) {
            int dataPos = this.getDataPosition(pos);
            // Both checks together require dataPos of at least 1, so a divider at data index 0 has
            // no predecessor and yields false.
            if (dataPos >= 0 && dataPos - 1 >= 0) {
                int viewType = getDataViewType(dataPos - 1);
                return viewType == 4;
            }
        }
        return false;
    }

    public final boolean isSectionDivider(int pos) {
        int viewType = this.getItemViewType(pos);
        return viewType == 5;
    }

    /**
     * Winner and divider rows take the full span count, for example 3 of 3 columns. Other rows
     * keep whatever the superclass chose.
     */
    @Override
    protected int getDataSpanSize(int pos, int initSpanSize) {
        initSpanSize = super.getDataSpanSize(pos, initSpanSize);
        if (isWinnerItem(pos)) {
            initSpanSize = layoutManager2.getSpanCount();
        } else if (isSectionDivider(pos)) {
            initSpanSize = layoutManager2.getSpanCount();
        }
        return initSpanSize;
    }

    /**
     * True only for a winner row at data index 0, the very first entry.
     */
    public final boolean isFirstWinnerItem(int pos) {
        return isWinnerItem(pos) && getDataPosition(pos) == 0;
    }

    public final boolean isWinnerItem(int pos) {
        int viewType = this.getItemViewType(pos);
        return viewType == 4;
    }

    // View types: 6 local upload, 7 server photo, 4 winner, 5 section divider, -3 plain photo
    @Override
    protected int getDataViewType(int position) {
        // In MyPhoto, Local entries get type 6 and every other entry gets 7, so server photos use
        // ServerPhotoHolder and its click path.
        if (pageType == ContestPhotosBaseLoader.PageType.MyPhoto) {
            IDetailPhotosData photo = photos.get(position);
            int dataTypeOrd = photo.getDataType().ordinal();
            if (dataTypeOrd == IDetailPhotosData.DataType.Local.ordinal()) {
                return 6;
            }
            return 7;
        } else if (pageType == ContestPhotosBaseLoader.PageType.Winners) {
            return 4;
        } else if (pageType == ContestPhotosBaseLoader.PageType.EditorChoice) {
            // EditorChoice mixes three kinds. Dividers get 5, HighlightPhotoData with highlighted
            // set gets the full-width winner type 4, and the rest fall through to -3.
            IDetailPhotosData photo = this.getPhotoAt(position);
            if (photo.getDataType() == IDetailPhotosData.DataType.Section_Divider) {
                return 5;
            } else if (photo instanceof HighlightPhotoData && ((HighlightPhotoData) photo).highlighted) {
                return 4;
            }
        }
        return -3;
    }

    /**
     * Reacts only to Server entries, so local uploads and dividers routed here do nothing.
     */
    private void handleItemClick(IDetailPhotosData data) {
        if (data == null) {
            return;
        }
        int dataType = data.getDataType().ordinal();
        if (dataType == IDetailPhotosData.DataType.Server.ordinal()) {
	        if (pageType == ContestPhotosBaseLoader.PageType.EditorChoice) {
		        if (listener != null) {
			        listener.onEditorChoiceClicked(data);
		        }
	        } else {
		        if (listener != null) {
			        // indexOf matches by equals against the current list. If the entry is no
			        // longer in the list after updateData, the index passed is -1.
			        listener.onPhotoPositionClicked(photos, photos.indexOf(data));
		        }
	        }
        }
    }

    /**
     * Full-width winner card, also used for highlighted EditorChoice entries. data is set only by
     * bindWinner and drives both change detection and clicks.
     */
    private class WinnerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final DynamicHeightCardImageView photoView;
        private final TextView rewardView;
        private final TextView usernameView;
        private final TextView remarkView;
        private final ImageView avatarView;
        private IDetailPhotosData data;

        public WinnerHolder(Context context, View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            photoView = itemView.findViewById(R.id.contest_detail_winner_imageview);
            rewardView = itemView.findViewById(R.id.contest_detail_winner_reward);
            usernameView = itemView.findViewById(R.id.contest_detail_winner_username);
            remarkView = itemView.findViewById(R.id.contest_detail_winner_remark);
            avatarView = itemView.findViewById(R.id.contest_detail_winner_user_avatar);
        }

        @Override
        public void onClick(View v) {
            handleItemClick(data);
        }
    }

    /**
     * Clicks come only from the more button, not from the whole row.
     */
    private class SectionDividerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView titleView;
        private final FotorTextButton moreButton;
        private SectionDividerData section;

        public SectionDividerHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.contest_long_term_section_divider);
            moreButton = itemView.findViewById(R.id.contest_long_term_section_more_btn);
            moreButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // section.contestId and section.cursor are passed as the type and count of the section that was
                // last bound to this holder.
                listener.onSectionMoreClicked(section.contestId, section.cursor);
            }
        }
    }

    /**
     * Used for type 7 in the MyPhoto page. It overrides the click to hand over the whole list and
     * the entry instead of going through handleItemClick.
     */
    private class ServerPhotoHolder extends PhotoHolder {
        public ServerPhotoHolder(Context context, View view) {
            super(context, view);
        }

        @Override
        public void onClick(View v) {
            IDetailPhotosData photoData = data;
            if (photoData != null && photoData.getDataType() == IDetailPhotosData.DataType.Server) {
                if (listener != null) {
                    listener.onServerPhotoClicked(photos, data);
                }
            }
        }
    }

    /**
     * Base grid cell for server photos. data stays null until the first successful bindPhoto, and
     * a click before then does nothing.
     */
    private class PhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected ImageView imageView;
        protected IDetailPhotosData data;

        public PhotoHolder(Context context, View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView = itemView.findViewById(R.id.contest_detail_photo_imageview);
        }

        @Override
        public void onClick(View v) {
            handleItemClick(data);
        }
    }
}
