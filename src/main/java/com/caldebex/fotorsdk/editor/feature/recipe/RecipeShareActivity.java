/*
 * Builds a shareable card for a recipe and sends a snapshot of it to the photo album or to a share
 * channel. The two preview bitmaps come in through a sticky EventBus event, and the recipe and its
 * code come from the launch intent. Two switches, saved in preferences, choose whether the card
 * shows the preview images, the QR code, both, or neither. Each change, and each arrival of
 * bitmaps, calls renderShareCard, which inflates a new card into cardContent. A tap on a share
 * item draws that card's share_view into a bitmap and either saves it to the album or writes it to
 * a temporary JPEG and hands it to the chosen channel.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.share.ShareExecutorManager;
import com.caldebex.fotorsdk.share.ShareItemBaseAdapter;
import com.caldebex.fotorsdk.share.ShareItemViewHolder;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.share.executor.ShareTarget;
import com.caldebex.fotorsdk.share.executor.SpacerShareExecutor;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.fotorsdk.utils.QFileUtils;
import com.caldebex.fotorsdk.utils.QrCodeUtils;
import com.caldebex.fotor.aigc.utils.Utils;
import com.tradplus.ads.AnalyticsHub;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RecipeShareActivity extends FotorBaseActivity implements ShareItemBaseAdapter.ShareItemClickListener {
    SwitchCompat switchImage;
    SwitchCompat switchQrCode;
    RecyclerView shareRecycler;
    RecipeShareItemAdapter shareAdapter;
    ShareExecutorManager shareHelper;

    /**
     * Mirror the two switches and are set only by their listeners; both rendering and the
     * analytics type read them.
     */
    boolean imageChecked;
    boolean qrChecked;

    RecipeData recipeData;
    /**
     * Filled by bitmapGet; renderShareCard does nothing while bitmap is null or recycled.
     */
    Bitmap bitmap;
    Bitmap originalBitmap;
    String code;
    FrameLayout cardContent;
    /**
     * The card most recently inflated by renderShareCard, and null until the first render; the
     * share handler draws from it.
     */
    View cardView;
    View inflatedView;
    ShareParams shareParams;
    ImageView qrImage;

    /**
     * The extras use the keys "data" (RecipeData as a Serializable) and "code", which onCreate
     * reads back.
     */
    public static void launch(Context context, RecipeData recipeData, String code) {
        Intent intent = new Intent(context, RecipeShareActivity.class);
        intent.putExtra("data", recipeData);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sticky registration lets a BitmapPair posted before this activity existed still
        // reach bitmapGet; onDestroy removes the registration.
        EventBus.getDefault().registerSticky(this);
        setContentView(R.layout.activity_recipe_share);
        switchImage = findViewById(R.id.switch_image);
        switchQrCode = findViewById(R.id.switch_qrcode);
        cardContent = findViewById(R.id.card_content);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recipeData = (RecipeData) getIntent().getSerializableExtra("data");
        code = getIntent().getStringExtra("code");

        // Each toggle stores the new state and rebuilds the card, so the preview always matches
        // the saved switches.
        switchImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                imageChecked = isChecked;
                PreferenceUtils.setSwitchImageChecked(RecipeShareActivity.this, imageChecked);
                renderShareCard();
            }
        });
        switchQrCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                qrChecked = isChecked;
                PreferenceUtils.setSwitchCodeChecked(RecipeShareActivity.this, qrChecked);
                renderShareCard();
            }
        });

        // The listeners are attached before the saved states are restored, so a restored change
        // goes through them and updates the fields; rendering stays a no-op until bitmaps arrive.
        switchImage.setChecked(PreferenceUtils.isSwitchImageChecked(this));
        switchQrCode.setChecked(PreferenceUtils.isSwitchCodeChecked(this));

        shareRecycler = findViewById(R.id.share_recycler);

        shareRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        shareAdapter = new RecipeShareItemAdapter();
        shareRecycler.setAdapter(shareAdapter);

        // The manager takes its MIME type from shareParams, so the listed targets match the kind
        // of content shareParams later carries.
        shareParams = new ShareParams(2);
        shareHelper = new ShareExecutorManager(shareParams.getMimeType(), this, Locale.getDefault().getLanguage(), null);
        shareHelper.setLaunchSource("recipe_share");

        shareAdapter.setShareItems(shareHelper.getExecutors());
        // The spacer entry sits at position 0, and onShareItemClick treats it as the save-to-album
        // action rather than a channel.
        shareAdapter.addItem(0, new SpacerShareExecutor());
        shareAdapter.setClickListener(this);
    }

    /**
     * firstBitmap goes into the card's R.id.image view and secondBitmap into R.id.original_image.
     */
    @Subscriber
    public void bitmapGet(BitmapPair bitmapPair) {
        bitmap = bitmapPair.firstBitmap;
        originalBitmap = bitmapPair.secondBitmap;
        renderShareCard();
    }

    private void renderShareCard() {
        // Uri.Builder encodes the code as the "code" query parameter; the same link feeds both QR
        // image views.
        String url = new Uri.Builder().scheme("https").authority("links.example").appendPath("formula").appendQueryParameter("code", code).build().toString();

        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Each call inflates a new card with no parent, so the root's layout_* attributes are not
        // applied; the old card is dropped below.
        inflatedView = LayoutInflater.from(this).inflate(R.layout.layout_recipe_share_all, null);
        ImageView imageView = inflatedView.findViewById(R.id.image);
        ImageView image0 = inflatedView.findViewById(R.id.original_image);
        imageView.setImageBitmap(bitmap);
        image0.setImageBitmap(originalBitmap);
        cardView = inflatedView;
        if (cardView == null) {
            return;
        }
        qrImage = cardView.findViewById(R.id.imageview_qr_view);
        // Makes an 80dp square QR bitmap, which is then hidden until the switch table below shows
        // one of the two QR views.
        Bitmap qrBitmap = QrCodeUtils.createQRCodeBitmap(url, SizeUtils.dp2px(80), SizeUtils.dp2px(80));
        qrImage.setImageBitmap(qrBitmap);
        qrImage.setVisibility(View.GONE);
        TextView recipeText = cardView.findViewById(R.id.recipe_text);
        TextView tips = cardView.findViewById(R.id.tips);
        tips.setText(R.string.recipe_share_slogan);
        recipeText.setText(getString(R.string.recipe_share_title, recipeData.name));
        TextView codeText = cardView.findViewById(R.id.code_text);
        String guideText;
        // The guide text uses variant 1 when the QR code is on and variant 2 otherwise, and both
        // get the code as a format argument.
        if (qrChecked) {
            guideText = getString(R.string.recipe_share_guide_1, code);
        } else {
            guideText = getString(R.string.recipe_share_guide_2, code);
        }
        SpannableString spannableString = new SpannableString(guideText);
        // Colours the first place the code appears; for a guide of "Use code AB12" the span covers
        // indices 9 to 13. If the code is not found, the text stays plain.
        int start = guideText.indexOf(code);
        if (start >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fotor_blue)), start, start + code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        codeText.setText(spannableString);
        ImageView qrImageSingle = cardView.findViewById(R.id.only_qr_image);
        qrImageSingle.setImageBitmap(qrBitmap);
        qrImageSingle.setVisibility(View.GONE);
        ImageView logo = cardView.findViewById(R.id.logo_image);
        logo.setImageResource(R.drawable.app_icon);
        logo.setVisibility(View.GONE);

        // Both on shows the small QR and both images. QR only shows the large only_qr_image.
        // Images only shows the images. Neither shows the logo. Images are set INVISIBLE, not
        // GONE, so they keep their space.
        if (imageChecked && qrChecked) {
            qrImage.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            image0.setVisibility(View.VISIBLE);
        } else if (qrChecked) {
            qrImageSingle.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            image0.setVisibility(View.INVISIBLE);
        } else if (imageChecked) {
            qrImage.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            image0.setVisibility(View.VISIBLE);
        } else {
            logo.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            image0.setVisibility(View.INVISIBLE);

        }
        // Swaps the old card for the new one, so cardContent only ever holds one card.
        cardContent.removeAllViews();
        cardContent.addView(cardView);
    }

    /**
     * Time of the last channel share, on the elapsedRealtime clock, used to ignore repeated taps.
     */
    long lastShareTime = 0L;

    @Override
    public void onShareItemClick(ShareItemViewHolder holder, ShareTarget item) {
        // The analytics type is "code" by default, "qr_code" with only QR on, "preview_code" with
        // only images on, and "preview_qr_code" with both on; the later checks override the
        // earlier ones.
        long now = SystemClock.elapsedRealtime();
        String type = "code";
        if (qrChecked) {
            type = "qr_code";
        }
        if (imageChecked) type = "preview_code";
        if (imageChecked && qrChecked) type = "preview_qr_code";
        // Taps within 300 ms of the last recorded channel share are ignored.
        if (now - lastShareTime > 300) {
            if (item instanceof SpacerShareExecutor) {
                if (cardView == null) {
                    return;
                }
                View view = cardView.findViewById(R.id.share_view);
                // The bitmap takes share_view's current on-screen size, so the card must already
                // be laid out for the snapshot to have content.
                Bitmap drawingCache = BitmapUtils.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(drawingCache));
                String ret = QFileUtils.saveBitmap(this, drawingCache);
                if (!TextUtils.isEmpty(ret)) {
                    ToastUtils2.showLongResource(R.string.share_saving_successfully);
                }
                // The album event label is the type with "album" appended directly.
                AnalyticsHub.reportSingle("edit_recipe_share", "item", type + "album");
            } else {
                AnalyticsHub.reportSingle("edit_recipe_share", "item", type + "_" + item.getName().toString());
                // lastShareTime is recorded only here, in the channel branch.
                lastShareTime = now;
                String imagePath = FotorCommonDirUtils.getTemporaryPath();
                // The millisecond timestamp gives each share its own recipe_<millis>.jpg inside
                // the temporary directory.
                String shareFileName = "/" + "recipe" + "_" + System.currentTimeMillis() + ".jpg";
                String imageFullPath = imagePath + shareFileName;

                if (shareParams != null && cardView != null) {
                    View shareView = cardView.findViewById(R.id.share_view);
                    Bitmap drawingCache = BitmapUtils.createBitmap(shareView.getWidth(), shareView.getHeight(), Bitmap.Config.ARGB_8888);
                    shareView.draw(new Canvas(drawingCache));
                    // Saves the snapshot as a JPEG at quality 90; the returned flag decides
                    // whether sharing goes ahead.
                    boolean isSaveComplate = Utils.saveBitmap2Path(imageFullPath, drawingCache, 90, true);

                    // The plain path is parsed only to get a File, which FileProvider turns into a
                    // content URI that other apps can read.
                    Uri imageUri = Uri.parse(imageFullPath);
                    File file = new File(imageUri.getPath());
                    // This authority must match a FileProvider declared for the package, and the
                    // file must lie under one of its configured paths, or getUriForFile throws.
                    String authority = getPackageName() + ".fileprovider";
                    Uri contentUri = FileProvider.getUriForFile(this, authority, file);

                    if (isSaveComplate) {
                        //生成临时文件,开始分享
                        shareParams.setContentUri(contentUri);
                        shareParams.setImageUri(contentUri);
                        item.share(shareParams, "");
                    }

                    // This callback event is sent whether or not the save succeeded.
                    HashMap<String, Object> parameters = new HashMap<>();
                    parameters.put("position", "editor_formula");
                    parameters.put("type", item.getChannel());
                    AnalyticsHub.dispatchEvent("fotor_mobile$callback$share_features", parameters);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
