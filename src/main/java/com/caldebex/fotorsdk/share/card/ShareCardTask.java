/*
 * Renders a shareable card image in the background and saves it as a JPEG in the temporary
 * directory. The template background is decoded and the template's items (text, counts, QR code,
 * cropped photos, a round avatar) are drawn on it. For any template type other than 0, the card is
 * then stacked under the user's photo, scaled to the card's width, with a watermark on top. All
 * template coordinates are divided by `scale`: the first attempt uses 1, and an OutOfMemoryError
 * triggers one retry at 2. The listener hears the start on the UI thread and then either success
 * with the saved file's Uri and size, or failure.
 */
package com.caldebex.fotorsdk.share.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.entity.TemplateInfo;
import com.caldebex.fotorsdk.entity.TemplateItemInfo;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.fotorsdk.utils.QrCodeUtils;
import com.caldebex.fotor.aigc.utils.Utils;

import java.io.File;
import java.util.List;

public class ShareCardTask extends FotorAsyncTask<Void, Void, FotorCardInfo> {

    /**
     * One Paint is shared by every text item; its size and color are set per item, and
     * ellipsizeText measures with whatever size was set last.
     */
    private final Paint textPaint;
    private final Paint bitmapPaint;

    private final float summaryTextSize;
    private final float bodyTextSize;
    private final Context context;
    private final TemplateInfo templateInfo;

    /**
     * Optional; with no listener set, the task still runs and saves, but no one is told about the
     * start or the result.
     */
    private ShareCardListener listener;

    public ShareCardTask(Context context, TemplateInfo templateInfo) {
        this.context = context;
        this.templateInfo = templateInfo;
        summaryTextSize = context.getResources().getDimensionPixelSize(R.dimen.fotor_design_text_size_medium);
        bodyTextSize = context.getResources().getDimensionPixelSize(R.dimen.fotor_design_text_16sp);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

    }

    private String ellipsizeText(String text, int maxWidth) {
        // Width is measured in the same scaled space that drawing uses. Example: a template width
        // of 600 at scale 2 gives a budget of 300.
        int realMaxWidth = (int) (maxWidth / scale);
        int length = text.length();
        float[] widths = new float[length];
        textPaint.getTextWidths(text, widths);
        float textWidth = 0;
        int index = -1;
        for (int i = 0; i < length; i++) {
            textWidth += widths[i];
            // Picks the first character whose running width reaches the budget. Example: ten 10px
            // glyphs and a budget of 55 reach 60 at i=5, so the text becomes the first 2
            // characters plus "...".
            if (textWidth >= realMaxWidth) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            StringBuffer sb = new StringBuffer();
            try {
                // When index is below 3, substring throws and the exception is swallowed, so the
                // text comes back unchanged and unshortened.
                text = sb.append(text.substring(0, index - 3)).append("...").toString();
            } catch (Exception e) {

            }
        }
        return text;
    }

    /**
     * 裁剪成方形图片
     */
    private Bitmap decodeCroppedSquare(Uri uri) {
        // Crop offsets come from the decoded bounds, not from the bitmap. A null bounds result or
        // a failed decode gives null.
        int[] bounds = BitmapDecodeUtils.decodeImageBounds(context, uri);
        if (bounds == null) return null;
        int width = bounds[0];
        int height = bounds[1];
        int length = width < height ? width : height;
        Bitmap source = BitmapDecodeUtils.decode(context, uri);
        if (source != null) {
            if (width == height) {
                //已经是正方形，无需裁剪
                return source;
            }
            //否则从中心位置裁剪出正方形
            int x = (width - length) / 2;
            // Centers the crop on the longer side. Example: 400x300 gives length 300 with x=50 and
            // y=0.
            int y = (height - length) / 2;
            Bitmap bitmap = Bitmap.createBitmap(source, x, y, length, length);
            if (!source.isRecycled()) {
                // The cropped bitmap has replaced the source, so the source is freed here and the
                // caller owns only the returned bitmap.
                source.recycle();
            }
            return bitmap;
        }
        return null;
    }

    private void drawScaledBitmap(TemplateItemInfo info, Canvas canvas, Bitmap bitmap) {
        if (bitmap == null) return;
        float sw = info.getWidth() / scale;
        float sh = info.getHeight() / scale;
        float scaleRatioW = sw / bitmap.getWidth();
        float scaleRatioH = sh / bitmap.getHeight();
        // Taking the larger ratio makes the bitmap cover the whole box. Example: a 200x100 box and
        // a 100x100 bitmap give ratios 2 and 1, so the bitmap is drawn at 200x200 from the box's
        // top-left corner.
        float scaleRatio = Math.max(scaleRatioW, scaleRatioH);

        int x = (int) (info.getX() / scale);
        int y = (int) (info.getY() / scale);
        Bitmap scaledBitmap = BitmapUtils.scaleBitmap(bitmap, scaleRatio);
        canvas.drawBitmap(scaledBitmap, x, y, bitmapPaint);
        // The identity check keeps the caller's bitmap alive in case scaleBitmap returned it
        // unchanged.
        if (scaledBitmap != bitmap && !scaledBitmap.isRecycled()) {
            scaledBitmap.recycle();
        }
    }

    /**
     * 逐字绘制文字，返回绘制结束后的横向偏移
     *
     * @param text1 要绘制的文字
     * @param text2 数量
     */
    private int drawLetterSpacedText(String text1, String text2, Canvas canvas, int x, int y, int offsetX, float textAscent) {
        // Draws the string one character at a time in the summary color, advancing by each glyph's
        // width truncated to int. It returns the offset past the last character so the next label
        // can continue on the same line. Callers pass the text size as textAscent, which places
        // the baseline at y plus the size.
        float[] textWidths = new float[text1.length()];
        textPaint.getTextWidths(text1, textWidths);
        for (int i = 0; i < text1.length(); i++) {
            char clearChar = text1.charAt(i);
            textPaint.setColor(context.getResources().getColor(R.color.fotor_design_text_summary));
            canvas.drawText(new char[]{clearChar}, 0, 1, x + offsetX, y + textAscent, textPaint);
            offsetX = (int) (offsetX + textWidths[i]);
        }
        return offsetX;
    }

    private void drawQrCode(TemplateItemInfo info, Canvas canvas) {
        // The QR content and box come from the item, and the bitmap is freed right after it is
        // drawn.
        int w = (int) (info.getWidth() / scale);
        int h = (int) (info.getHeight() / scale);
        int x = (int) (info.getX() / scale);
        int y = (int) (info.getY() / scale);
        Bitmap qrCodeBitmap = QrCodeUtils.createQRCodeBitmap(info.getContent(), w, h);
        if (qrCodeBitmap != null) {
            canvas.drawBitmap(qrCodeBitmap, x, y, bitmapPaint);
            if (!qrCodeBitmap.isRecycled()) {
                qrCodeBitmap.recycle();
            }
        }
    }

    /**
     * Divisor for every template coordinate, size and font size. doInBackground sets it to 1 and,
     * after an OutOfMemoryError, to 2.
     */
    private float scale = 1f;
    private final String watermarkUri = "file:///android_asset/share_card_fotor_watermark.png";
    /**
     * Watermark position in template pixels, relative to the top of the combined photo-plus-card
     * image, so it lands on the photo.
     */
    private final int watermarkX = 994;
    private final int watermarkY = 90;

    /**
     * Steps run in this order: read the background bounds, decode the background at reduced size,
     * make a mutable copy, draw the items, then save, either directly or after combining with the
     * user photo. Returning null means failure without a retry.
     */
    private FotorCardInfo renderCardBitmap() throws Throwable {
        Uri templateUri = Uri.parse(templateInfo.getLocalTemplateUri());
        //计算模板背景图大小
        int[] bounds = BitmapDecodeUtils.decodeImageBounds(context, templateUri);
        if (bounds == null) return null;
        int bgWidth = (int) (bounds[0] / scale);
        int bgHeight = (int) (bounds[1] / scale);

        Bitmap bgBitmap = BitmapDecodeUtils.decode(context, templateUri, bgWidth, bgHeight);
        // decode answers null when memory runs out; that takes the same retry at scale 2.
        if (bgBitmap == null) throw new OutOfMemoryError("card background not decoded");
        // The decoded bitmap may be immutable, and a Canvas needs a mutable ARGB_8888 bitmap. The
        // original is freed only when copy produced a different object.
        Bitmap cardBitmap = bgBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (bgBitmap != cardBitmap && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
        }
        if (cardBitmap == null) return null;
        Canvas canvas = new Canvas(cardBitmap);
        //1.绘制所有内容
        drawTemplateItems(canvas);
        //2.类型为0时直接保存，否则与用户照片拼接
        if (templateInfo.getType() == 0) {
            // saveCardToFile also frees cardBitmap.
            return saveCardToFile(cardBitmap);
        }

        //3.拼到用户照片下面
        Uri photoUri = Uri.parse(templateInfo.getLocalUserPhotoUri());
        int[] photoBounds = BitmapDecodeUtils.decodeImageBounds(context, photoUri);
        if (photoBounds == null) return null;

        int photoSrcW = photoBounds[0];
        int photoSrcH = photoBounds[1];
        int newWidth = cardBitmap.getWidth();
        //计算照片新的尺寸
        float widthScaleRatio = (float) newWidth / (float) photoSrcW;
        // Keeps the photo's aspect ratio at the card's width. Example: a 1080-wide card and a
        // 4000x3000 photo give a height of 810, and both ratios come to 0.27.
        int newHeigh = (int) (newWidth / (photoSrcW / (float) photoSrcH));
        float heightScaleRatio = (float)newHeigh / (float)photoSrcH;

        Bitmap photoBitmap = BitmapDecodeUtils.decode(context, photoUri);
        if (photoBitmap == null) throw new OutOfMemoryError("user photo not decoded");
        Bitmap scaleBitmap = BitmapUtils.scaleBitmap(photoBitmap, widthScaleRatio, heightScaleRatio);
        Bitmap watermarkBitmap = BitmapDecodeUtils.decode(context, Uri.parse(watermarkUri));
        // Canvas tall enough for the scaled photo on top and the card directly below it, starting
        // at y = newHeigh.
        Bitmap bitmap = Bitmap.createBitmap(newWidth, newHeigh + cardBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(bitmap);
        //绘制照片
        newCanvas.drawBitmap(scaleBitmap, 0, 0, bitmapPaint);
        //绘制模板背景
        newCanvas.drawBitmap(cardBitmap, 0, newHeigh, bitmapPaint);
        //绘制水印
        newCanvas.drawBitmap(watermarkBitmap, watermarkX / scale, watermarkY / scale, bitmapPaint);
        if (scaleBitmap != null && !scaleBitmap.isRecycled()) {
            scaleBitmap.recycle();
        }
        if (photoBitmap != null && !photoBitmap.isRecycled()) {
            photoBitmap.recycle();
        }
        if (watermarkBitmap != null && !watermarkBitmap.isRecycled()) {
            watermarkBitmap.recycle();
        }
        // After this, only the combined bitmap remains; saveCardToFile scales, writes and frees
        // it.
        if (!cardBitmap.isRecycled()) {
            cardBitmap.recycle();
        }
        return saveCardToFile(bitmap);
    }

    /**
     * Items with empty content are skipped. Types 2 and 4 are never drawn on their own; the type 3
     * branch of drawTextItem looks them up. Any type without a branch is ignored.
     */
    private void drawTemplateItems(Canvas canvas) {
        List<TemplateItemInfo> templateItems = templateInfo.getTemplateItems();
        for (TemplateItemInfo itemInfo : templateItems) {
            if (TextUtils.isEmpty(itemInfo.getContent())) {
                continue;
            }
            int type = itemInfo.getItemType();
            if (type == 1) {
                //普通文本
                float size = itemInfo.getFontSize();
                // A font size of 0 selects the default size for that type, and either size is then
                // divided by scale.
                if (size == 0) {
                    size = bodyTextSize;
                }

                float realTextSize = size / scale;
                textPaint.setTextSize(realTextSize);
                textPaint.setColor(context.getResources().getColor(R.color.fotor_design_text_secondary));
                drawTextItem(itemInfo, canvas, realTextSize);
            } else if (type == 9) {
                //自动换行
                float size = itemInfo.getFontSize();
                if (size == 0) {
                    size = summaryTextSize;
                }
                float realTextSize = size / scale;
                textPaint.setTextSize(realTextSize);
                textPaint.setColor(context.getResources().getColor(R.color.fotor_design_text_summary));
                drawTextItem(itemInfo, canvas, realTextSize);
            } else if (type == 3) {
                //数量
                float size = itemInfo.getFontSize();
                if (size == 0) {
                    size = summaryTextSize;
                }
                float realTextSize = size / scale;
                textPaint.setTextSize(realTextSize);
                textPaint.setColor(context.getResources().getColor(R.color.fotor_design_text_summary));
                drawTextItem(itemInfo, canvas, realTextSize);
            } else if (type == 7) {
                //二维码
                drawQrCode(itemInfo, canvas);

            } else if (type == 6) {
                // The user photo is center-cropped to a square, scaled to cover the item box, and
                // freed after drawing.
                Bitmap localPhotoBitmap = decodeCroppedSquare(Uri.parse(templateInfo.getLocalUserPhotoUri()));
                if (localPhotoBitmap != null) {
                    drawScaledBitmap(itemInfo, canvas, localPhotoBitmap);
                    if (!localPhotoBitmap.isRecycled()) {
                        localPhotoBitmap.recycle();
                    }
                }
            } else if (type == 10) {
                //不显示pxbee标志
                if (!templateInfo.isPhotographerFlag()) {
                    // This icon is drawn only when the photographer flag is set.
                    continue;
                }
                Bitmap sourceBitmap = decodeCroppedSquare(Uri.parse(templateInfo.getLocalPxBeeIconUri()));
                if (sourceBitmap != null) {
                    drawScaledBitmap(itemInfo, canvas, sourceBitmap);
                    if (!sourceBitmap.isRecycled()) {
                        sourceBitmap.recycle();
                    }
                }
            } else if (type == 5) {
                Bitmap sourceBitmap = decodeCroppedSquare(Uri.parse(templateInfo.getLocalHeaderUri()));
                if (sourceBitmap != null) {
                    // If toCircleBitmap fails, it returns the source itself, so both recycle calls
                    // below may hit the same bitmap; the isRecycled check on the second one covers
                    // that.
                    Bitmap iconBitmap = toCircleBitmap(sourceBitmap);
                    if (iconBitmap != null) {
                        drawScaledBitmap(itemInfo, canvas, iconBitmap);
                    }
                    if (!sourceBitmap.isRecycled()) {
                        sourceBitmap.recycle();
                    }
                    if (iconBitmap != null && !iconBitmap.isRecycled()) {
                        iconBitmap.recycle();
                    }
                }
            }
        }
    }

    /**
     * Positions are divided by scale, but the text paint must already have the item's size and
     * color set by drawTemplateItems.
     */
    private void drawTextItem(TemplateItemInfo itemInfo, Canvas canvas, float textSize) {
        int type = itemInfo.getItemType();
        int x = (int) (itemInfo.getX() / scale);
        int y = (int) (itemInfo.getY() / scale);
        if (type == 1) {
            String text = ellipsizeText(itemInfo.getContent(), itemInfo.getWidth());
            // A single line, shortened to the item width, with its baseline one text size below
            // the item's top.
            canvas.drawText(text, x, y + textSize, textPaint);
        } else if (type == 9) {
            //自动换行文本
            TextPaint tp = new TextPaint(textPaint);
            // Save and restore undo the translate, so later items are not shifted. The wrap width
            // is the scaled item width, with normal line spacing and no extra padding.
            canvas.save();
            canvas.translate(x, y);
            StaticLayout layout = new StaticLayout(itemInfo.getContent(), tp, (int) (itemInfo.getWidth() / scale),
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            layout.draw(canvas);
            canvas.restore();
        } else if (type == 3) {
            //公共模块，自己拼
            String likesText = formatCount(itemInfo.getContent());
            // Likes, fans and photos share one line, from the type 3 item's x and y. Each label is
            // shortened to the width of its own item.
            int newX = drawLetterSpacedText(ellipsizeText(context.getString(R.string.account_business_card_likes, likesText), itemInfo.getWidth()),
                    likesText, canvas, x, y, 0, textSize);

            //数量类型需要结合粉丝和作品
            TemplateItemInfo fansItemInfo = null;
            // Only the first item of type 2 is used as the fans count, and its content is used
            // even when empty.
            List<TemplateItemInfo> items = templateInfo.getTemplateItems();
            for (TemplateItemInfo item : items) {
                if (item.getItemType() == 2) {
                    fansItemInfo = item;
                    break;
                }
            }
            // With no fans item, the photos count is never drawn either.
            if (fansItemInfo == null) {
                return;
            }

            //获取间隔空间
            int LetterSpacing = context.getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_medium_low);
            String fansText = formatCount(fansItemInfo.getContent());
            newX = drawLetterSpacedText(ellipsizeText(context.getString(R.string.account_business_card_fans, fansText), fansItemInfo.getWidth()),
                    fansText, canvas, x, y, newX + LetterSpacing, textSize);

            //作品数量
            TemplateItemInfo photosItemInfo = null;
            for (TemplateItemInfo item : items) {
                if (item.getItemType() == 4) {
                    photosItemInfo = item;
                    break;
                }
            }
            if (photosItemInfo == null) {
                return;
            }
            String photosText = formatCount(photosItemInfo.getContent());
            drawLetterSpacedText(ellipsizeText(context.getString(R.string.account_business_card_photo_numbers, photosText), photosItemInfo.getWidth()),
                    photosText, canvas, x, y, newX + LetterSpacing, textSize);
        }
    }

    /**
     * Example: "850" stays as it is, "12345" becomes "12K+" and "2500000" becomes "2M+".
     * Non-numeric, null or out-of-int-range input comes back unchanged.
     */
    private String formatCount(String num) {
        try {
            int numInt = Integer.parseInt(num);
            if (numInt < 1000) {
                return num;
            } else if (numInt < 1000 * 1000) {
                int r = numInt / 1000;
                if (r < 1000) {
                    return r + "K+";
                }
            } else {
                int r = numInt / 1000000;
                return r + "M+";
            }
        } catch (Exception e) {
        }
        return num;
    }

    /**
     * Masks the source into a round shape. An opaque white rounded rectangle covering the bitmap
     * is drawn first, then SRC_IN keeps source pixels only where that shape was painted, leaving
     * the corners transparent. The source is not recycled here.
     */
    public static Bitmap toCircleBitmap(Bitmap source) {
        if (source == null) return null;
        try {
            Bitmap circleBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(circleBitmap);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());

            RectF rectF = new RectF(rect);

            float radius = source.getWidth() >= source.getWidth() ? source.getWidth() : source.getHeight();
            paint.setAntiAlias(true);
            paint.setColor(0xffffffff);

            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawRoundRect(rectF, radius, radius, paint);

            // From here on, the mode composites the source through the shape's alpha instead of
            // painting over it.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Rect rect2 = new Rect(0, 0, source.getWidth(), source.getHeight());
            canvas.drawBitmap(source, rect2, rect, paint);
            return circleBitmap;
        } catch (Exception e) {
            // On failure, the caller gets the unmasked source itself rather than a copy.
            return source;
        }
    }

    /**
     * Frees cardBitmap, and the scaled copy as well. Width and height are those of the scaled
     * bitmap, read before it is freed. Null means the JPEG write did not succeed.
     */
    private FotorCardInfo saveCardToFile(Bitmap cardBitmap) {
        // Scaled by the current scale factor before saving, so a card rendered at scale 2 is
        // scaled with factor 2.
        Bitmap bitmap = BitmapUtils.scaleBitmap(cardBitmap, scale);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        String path = Utils.generateJPGFullPath(FotorCommonDirUtils.getTemporaryPath());
        boolean saved = Utils.saveBitmap2Path(path, bitmap, 100, true);
        if (cardBitmap != null && !cardBitmap.isRecycled()) {
            cardBitmap.recycle();
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (saved)
            return new FotorCardInfo(Uri.fromFile(new File(path)), width, height);

        return null;
    }

    /**
     * Runs off the UI thread. An OutOfMemoryError, including those thrown for null decodes, gets
     * exactly one retry at half resolution. Any other Throwable, or a second failure, gives null.
     */
    @Override
    protected FotorCardInfo doInBackground(Void... params) {
        try {
            // Reset first, so every run starts at full resolution.
            scale = 1f;
            return renderCardBitmap();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            if (throwable instanceof OutOfMemoryError) {
                try {
                    scale = 2f;
                    return renderCardBitmap();
                } catch (Throwable e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return null;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onPreExecute();
        }
        // Requests a collection before the large decodes on the worker thread.
        System.gc();
    }

    @Override
    protected void onPostExecute(FotorCardInfo result) {
        // A null result reports failure, and anything else reports success with the saved file's
        // info.
        if (listener != null) {
            if (result != null) {
                listener.onSuccess(result);
            } else {
                listener.onFailure();
            }
        }
    }

    /**
     * Must be set before execute for onPreExecute to be reported.
     */
    public void setListener(ShareCardListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks arrive on the thread that delivers the task's pre- and post-execute steps.
     */
    public interface ShareCardListener {

        void onPreExecute();

        void onFailure();

        void onSuccess(FotorCardInfo info);
    }
}
