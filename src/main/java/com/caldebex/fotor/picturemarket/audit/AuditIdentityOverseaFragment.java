/*
 * Builds the overseas identity-document form: one required document photo slot plus a three-column
 * grid of optional photos, with the next button enabled only when the typed fields and a required
 * image are present. On setup, semicolon-joined path strings from the identity info are split into
 * three lists and turned into display items. Picking a photo starts the image picker with the
 * slot's request code, and the result comes back through onActivityResult. onPortraitProcessed and
 * clearDocumentPhoto update the identity info or the lists, then rebind the slot or the grid.
 * collectIdentityInfo joins the lists back into the identity info.
 */
package com.caldebex.fotor.picturemarket.audit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotor.picturemarket.audit.entity.AuditIdentityInfo;
import com.caldebex.fotor.picturemarket.audit.entity.DocumentPhotoData;
import com.caldebex.fotor.picturemarket.audit.entity.DocumentTypeEntity;
import com.caldebex.fotor.picturemarket.audit.holder.SqDocumentPhotoHolder;
import com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.DocumentPhotoSlotCallback;
import com.caldebex.fotor.picturemarket.audit.holder.DocumentPhotoItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class AuditIdentityOverseaFragment extends BaseIdentityFragment implements DocumentPhotoSlotCallback {

    /**
     * spanCount is both the grid's column count and the cap on how many optional items
     * buildPhotoItems shows.
     */
    private final int spanCount = 3;
    private OptionalPhotoAdapter optionalAdapter;
    private RecyclerView optionalRecycler;

    /**
     * Filled by loadPathLists and written back by collectIdentityInfo; it must be loaded before
     * buildPhotoItems runs, since toPhotoItems iterates it.
     */
    private List<String> optionalPaths;
    private List<String> backSignPaths;
    /**
     * Never shown in the grid; entries are only pruned when an optional photo is cleared and are
     * saved back by collectIdentityInfo.
     */
    private List<String> backPaths;

    /**
     * Renders the required slot (request code 12002) and is rebound with a freshly built item
     * whenever the required path or front sign changes.
     */
    private DocumentPhotoItemView requiredDocumentHelper;

    /**
     * Spreads the horizontal spacing evenly over the columns of a grid; only the last row gets bottom spacing.
     */
    private static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int verticalSpacing, horizontalSpacing, spanCount;

        protected GridSpacingDecoration(int verticalSpacing, int horizontalSpacing, int spanCount) {
            this.verticalSpacing = verticalSpacing;
            this.horizontalSpacing = horizontalSpacing;
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewAdapterPosition();
            // rowCount is a ceiling division: 4 items in 3 columns give (4-1)/3+1 = 2 rows, so
            // position 3 is on the last row and gets bottom spacing.
            int itemCount = parent.getLayoutManager().getItemCount();
            int rowCount = (itemCount - 1) / spanCount + 1;

            outRect.top = verticalSpacing;
            if ((position / spanCount) + 1 == rowCount) {
                outRect.bottom = verticalSpacing;
            } else {
                outRect.bottom = 0;
            }

            // With 3 columns and 12px spacing, columns 0, 1 and 2 get left 12, 8, 4 and right 4,
            // 8, 12. Each gap between neighbours therefore sums to 12 (4+8, 8+4), and the outer
            // edges also get 12.
            int col = position % (spanCount);
            outRect.left = (spanCount - col) * horizontalSpacing / spanCount;
            outRect.right = (col + 1) * horizontalSpacing / spanCount;
        }
    }

    public static AuditIdentityOverseaFragment newInstance(AuditIdentityInfo identityInfo) {
        Bundle bundle = new Bundle();
        // The identity info travels in the arguments bundle under this key, so the platform keeps
        // it when the fragment is recreated.
        bundle.putParcelable("params_identity_info", identityInfo);
        AuditIdentityOverseaFragment fragment = new AuditIdentityOverseaFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Grid adapter for the optional photos; every holder is a SqDocumentPhotoHolder that is handed
     * the callback given here, which initView sets to the fragment itself.
     */
    private class OptionalPhotoAdapter extends RecyclerView.Adapter {
        private final List<DocumentPhotoData> items = new ArrayList<>();
        private final DocumentPhotoSlotCallback listener;

        protected OptionalPhotoAdapter(DocumentPhotoSlotCallback listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Copies the given items into the adapter's own list and rebinds everything; callers pass
         * a freshly built list each time.
         */
        protected void setItems(List<DocumentPhotoData> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * The cast holds because onCreateViewHolder only ever creates SqDocumentPhotoHolder.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((SqDocumentPhotoHolder) holder).bind(items.get(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.audit_select_optional_item_layout, parent, false);
            return new SqDocumentPhotoHolder(context, view, listener);
        }
    }

    /**
     * Each source is a semicolon-separated string, so "a.jpg;b.jpg" becomes [a.jpg, b.jpg]. A null
     * or empty string leaves the list empty rather than holding one empty entry.
     */
    private void loadPathLists() {
        optionalPaths = new ArrayList<>();
        backSignPaths = new ArrayList<>();
        backPaths = new ArrayList<>();

        String localOptionalPath = identityInfo.getLocalOptionalFilePath();
        if (!TextUtils.isEmpty(localOptionalPath)) {
            String[] paths = localOptionalPath.split(";");
            optionalPaths.addAll(Arrays.asList(paths));
        }

        String idImageBackSign = identityInfo.getIdImageBackSign();
        if (!TextUtils.isEmpty(idImageBackSign)) {
            String[] signs = idImageBackSign.split(";");
            backSignPaths.addAll(Arrays.asList(signs));
        }

        String idImageBack = identityInfo.getIdImageBack();
        if (!TextUtils.isEmpty(idImageBack)) {
            String[] backs = idImageBack.split(";");
            backPaths.addAll(Arrays.asList(backs));
        }
    }

    private DocumentPhotoData buildRequiredItem() {
        DocumentPhotoData item = new DocumentPhotoData();
        // 12002 marks the required slot: it becomes the picker's request code and is the value
        // clearDocumentPhoto and onPortraitProcessed test for.
        item.setRequestCode(12002);

        String requiredPath = identityInfo.getLocalRequiredFilePath();
        String requiredSign = identityInfo.getIdImageFrontSign();

        boolean isEmptyRequired = TextUtils.isEmpty(requiredPath);
        boolean isEmptySign = TextUtils.isEmpty(requiredSign);

        // Show type 1 is used when there is no image and 0 when there is an image path. When both
        // a local path and a front sign exist, the local path wins; the sign is shown only when
        // there is no local path.
        if (isEmptyRequired && isEmptySign) {
            item.setShowType(1);
        } else if (!isEmptyRequired && isEmptySign) {
            item.setShowType(0);
            item.setImagePath(requiredPath);
        } else if (isEmptyRequired && !isEmptySign) {
            item.setShowType(0);
            item.setImagePath(requiredSign);
        } else {
            item.setShowType(0);
            item.setImagePath(requiredPath);
        }

        return item;
    }

    /**
     * Shows at most three optional photos; while there is room, an "add" item is appended.
     */
    private List<DocumentPhotoData> buildPhotoItems() {
        // Local optional photos come first, then the back-sign entries; backPaths contributes
        // nothing to the grid.
        List<DocumentPhotoData> data = new ArrayList<>();
        data.addAll(toPhotoItems(optionalPaths));

        data.addAll(toPhotoItems(backSignPaths));

        // With 2 entries you get 2 photos plus an add item, and with 3 you get exactly 3 photos
        // and no add item. With 5, only the first 3 are shown, while the lists still hold all 5.
        if (data.size() >= spanCount) {
            List<DocumentPhotoData> realData = new ArrayList<>();
            for (int i = 0; i < spanCount; i++) {
                realData.add(data.get(i));
            }
            return realData;
        } else {
            DocumentPhotoData lastItem = new DocumentPhotoData();
            // Request code 12003 sends the picked image to the optional list, and show type 1
            // renders this item as an empty slot.
            lastItem.setRequestCode(12003);
            lastItem.setShowType(1);
            data.add(lastItem);
            return data;
        }
    }

    /**
     * Wraps each path as a shown optional photo (type 0) with request code 12003, so clearing any
     * of them takes the optional branch of clearDocumentPhoto.
     */
    private List<DocumentPhotoData> toPhotoItems(List<String> list) {
        List<DocumentPhotoData> data = new ArrayList<>();
        for (String item : list) {
            DocumentPhotoData photoData = new DocumentPhotoData();
            photoData.setImagePath(item);
            photoData.setShowType(0);
            photoData.setRequestCode(12003);
            data.add(photoData);
        }
        return data;
    }

    @Override
    void initView(View view) {
        super.initView(view);
        // The path lists must be filled before buildPhotoItems below reads them.
        loadPathLists();

        DocumentTypeEntity documentType = getDocumentEntity(identityInfo.getIdType());
        document_type_selector.setEnabled(true);
        document_type_selector.setText(documentType.documentValue);

        FrameLayout requiredLayout = view.findViewById(R.id.required_document_layout);

        requiredDocumentHelper = new DocumentPhotoItemView(context, requiredLayout, this);
        // The placeholder picture depends on whether the identity info reports JP.
        requiredDocumentHelper.setPlaceholderRes(identityInfo.isJP() ? R.drawable.document_jp : R.drawable.document_us);
        requiredDocumentHelper.bind(buildRequiredItem());

        optionalAdapter = new OptionalPhotoAdapter(this);
        optionalAdapter.setItems(buildPhotoItems());

        optionalRecycler = view.findViewById(R.id.optional_recycler);
        optionalRecycler.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        optionalRecycler.setAdapter(optionalAdapter);
        // With no item animator set, the full rebinds triggered by setItems are not animated.
        optionalRecycler.setItemAnimator(null);

        // The same dimension is used for both the vertical and the horizontal gaps.
        int spacing = getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_low);
        GridSpacingDecoration decoration = new GridSpacingDecoration(spacing, spacing, spanCount);
        optionalRecycler.addItemDecoration(decoration);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two slot request codes are handled; other request codes and cancelled picks are
        // ignored.
        if (requestCode == 12002 || requestCode == 12003) {
            if (resultCode == Activity.RESULT_OK) {
                if (callback != null) {
                    // The callback is told about the change before the picked image is processed.
                    callback.onEntryModified();
                }
                // Passes on the picked image URI together with the request code, which separates
                // the required slot from the optional grid.
                processPortrait(data.getData(), requestCode);
            }
        }
    }

    @Override
    public void pickDocumentPhoto(DocumentPhotoData data) {
        Intent pickerIntent = EditorImagePickerActivity.createIntent(getContext(), true, false, true, null);
        // The slot's own request code becomes the activity request code, so onActivityResult knows
        // which slot the picked image belongs to.
        startActivityForResult(pickerIntent, data.getRequestCode());
    }

    @Override
    public void clearDocumentPhoto(DocumentPhotoData data) {
        final int requestCode = data.getRequestCode();
        if (requestCode == 12002) {
            // Both sources are cleared, so buildRequiredItem falls to its empty branch (show type
            // 1) and hasRequiredImages turns false.
            identityInfo.setLocalRequiredFilePath("");
            identityInfo.setIdImageFrontSign("");
            DocumentPhotoData removeItem = buildRequiredItem();
            requiredDocumentHelper.bind(removeItem);
        } else if (requestCode == 12003) {
            String path = data.getImagePath();
            // Only the first equal entry is removed from each list, so if a path appears twice,
            // one copy stays.
            removeFirstMatch(path, optionalPaths);
            removeFirstMatch(path, backSignPaths);
            // backPaths entries are matched when the cleared path contains them, not by equality,
            // and only the first match is removed. A null or empty path removes nothing here.
            for (Iterator<String> iterator = backPaths.iterator(); iterator.hasNext(); ) {
                String item = iterator.next();
                if (!TextUtils.isEmpty(path) && path.contains(item)) {
                    iterator.remove();
                    break;
                }
            }
            optionalAdapter.setItems(buildPhotoItems());
        }
        // Re-evaluates the next button after either kind of removal.
        validateInput();
    }

    /**
     * Removes at most one entry equal to path; TextUtils.equals lets null match null. The list is
     * left unchanged when nothing matches.
     */
    private void removeFirstMatch(String path, List<String> items) {
        for (Iterator<String> iterator = items.iterator(); iterator.hasNext(); ) {
            String item = iterator.next();
            if (TextUtils.equals(path, item)) {
                iterator.remove();
                break;
            }
        }
    }

    @Override
    void collectIdentityInfo() {
        // Base fields are collected first, then the three lists are joined back into the semicolon
        // format that loadPathLists reads.
        super.collectIdentityInfo();
        identityInfo.setLocalOptionalFilePath(joinPaths(optionalPaths));
        identityInfo.setIdImageBackSign(joinPaths(backSignPaths));
        identityInfo.setIdImageBack(joinPaths(backPaths));
    }

    @Override
    void onPortraitProcessed(int requestCode, String localPath) {
        if (requestCode == 12002) {
            identityInfo.setLocalRequiredFilePath(localPath);
            // Clearing the front sign makes the new local image the only source for the required
            // slot.
            identityInfo.setIdImageFrontSign("");
            DocumentPhotoData item = buildRequiredItem();
            requiredDocumentHelper.bind(item);
        } else if (requestCode == 12003) {
            // The new path is appended at the end, so buildPhotoItems shows it only if fewer than
            // three entries come before it.
            optionalPaths.add(localPath);
            optionalAdapter.setItems(buildPhotoItems());
        }
        validateInput();
    }

    /**
     * Inverse of the split in loadPathLists: [a, b] gives "a;b", a single entry is returned alone,
     * and a null or empty list gives "".
     */
    private String joinPaths(List<String> paths) {
        String joinedPaths = "";
        if (paths != null && paths.size() > 0) {
            StringBuilder pathBuilder = new StringBuilder();
            for (int i = 0; i < paths.size(); i++) {
                if (i != paths.size() - 1) {
                    pathBuilder.append(paths.get(i));
                    pathBuilder.append(";");
                } else {
                    pathBuilder.append(paths.get(i));
                }
            }
            joinedPaths = pathBuilder.toString();
        }
        return joinedPaths;
    }

    @Override
    void validateInput() {
        String documentNum = document_number.getEditText().getText().toString().trim();
        String documentName = document_name.getEditText().getText().toString().trim();
        int documentType = identityInfo.getIdType();
        // Id type -1 is the personal case (see isFormValid), which also needs a name; other types
        // need only the number and a required image.
        if (documentType == -1) {
            boolean enabled = !TextUtils.isEmpty(documentName) && !TextUtils.isEmpty(documentNum) && hasRequiredImages();
            nextButton.setEnabled(enabled);
        } else {
            boolean enabled = !TextUtils.isEmpty(documentNum) && hasRequiredImages();
            nextButton.setEnabled(enabled);
        }
    }

    @Override
    int getLayoutResId() {
        return R.layout.audit_identity_oversea_layout;
    }

    @Override
    boolean hasRequiredImages() {
        // Either a local required path or a front sign counts as a present required image.
        String requiredPath = identityInfo.getLocalRequiredFilePath();
        String requiredSign = identityInfo.getIdImageFrontSign();

        boolean isEmptyRequired = TextUtils.isEmpty(requiredPath);
        boolean isEmptySign = TextUtils.isEmpty(requiredSign);

        if (isEmptyRequired && isEmptySign) {
            return false;
        }
        return true;
    }

    @Override
    boolean isFormValid() {
        String documentNum = document_number.getEditText().getText().toString().trim();
        final boolean personal = identityInfo.getIdType() == -1;
        // The number is checked first, and the name check below still runs, so errors on both
        // fields can show at once.
        boolean verifyDocument = validateIdNumber(documentNum);
        if (personal) {
            String documentName = document_name.getEditText().getText().toString().trim();

            AccountTextVerifyUtils.VerifyResult result = new AccountTextVerifyUtils.VerifyResult();

            AccountTextVerifyUtils.verifyRequired(result, documentName);
            if (!result.valid) {
                // Shows the verify error on the name field and fails the form, keeping whatever
                // result the number check gave.
                document_name.setError(result.errorResId);
                verifyDocument = false;
            }
        }
        return verifyDocument;
    }
}
