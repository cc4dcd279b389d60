package com.caldebex.fotorsdk.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.caldebex.fotorsdk.imagepicker.adapter.BasePhotoGridAdapter;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.caldebex.photoeffectstudio.UserTap;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Test stand-in for the device's media store ("media" provider): each image is a file in the
 * app's files/media folder, named by its id; inserts (the app's saved pictures) get new ids.
 */
public class TestMediaStore extends ContentProvider {
    private static int nextId = 1;
    /** The files that are video clips (see addVideo), by id. */
    private static final Map<Long, Picture> videos = new HashMap<>();

    /** Serves the gallery; the user has let the app read it. */
    public static void install() {
        Robolectric.buildContentProvider(TestMediaStore.class).create("media");
        videos.clear();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_MEDIA_VIDEO);
    }

    /**
     * Makes a picture of the gallery a video clip, as a device's store knows one from its file: the store's video
     * table then lists it with the clip's mime type, name and length (the images table no longer does).
     */
    public static void addVideo(Picture clip) {
        videos.put((long) clip.getImageId(), clip);
    }

    private static File file(long id) {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "media");
        dir.mkdirs();
        return new File(dir, id + ".png");
    }

    /** A w x h picture of one colour in the gallery, as the picker's album list gives it. */
    public static Picture addPicture(int w, int h, int color) throws IOException {
        int id = nextId++;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file(id))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        serve(id);
        Picture picture = new Picture();
        picture.setImageId(id);
        picture.setWidth(w);
        picture.setHeight(h);
        picture.setMimeType("image/png");
        picture.setAlbumId("1");
        picture.setImagePath(file(id).getPath());
        return picture;
    }

    /** The given picture in the gallery, as the picker's album list gives it. */
    public static Picture addPicture(Bitmap bitmap) throws IOException {
        Picture picture = addPicture(bitmap.getWidth(), bitmap.getHeight(), 0);
        try (FileOutputStream out = new FileOutputStream(picture.getImagePath())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** A saved picture, read back through the resolver. */
    public static Bitmap read(Uri uri) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Picks the photos in the picker on screen as a user does (see below); a picker that goes on at a tap needs no button. */
    public static void pick(Activity picker, Picture... photos) {
        pick(picker, 0, photos);
    }

    /**
     * Picks the photos in the picker on screen as a user does: once the grid lists them, taps each
     * one's cell when its thumbnail shows, then the picker's button of that id (apply, next).
     */
    public static void pick(Activity picker, int buttonId, Picture... photos) {
        for (Picture photo : photos) {
            int[] at = {-1};
            await(() -> {
                // the grid comes with the picker's fragment, which may attach after the screen is up
                RecyclerView shown = picker.findViewById(R.id.fotor_imagepicker_photo_grid_recyclerview);
                List<Picture> cells = shown != null && shown.getAdapter() instanceof BasePhotoGridAdapter
                        ? ((BasePhotoGridAdapter) shown.getAdapter()).getPictures() : new ArrayList<>();
                at[0] = cells.indexOf(photo);
                return at[0] >= 0;
            }, "the picker's grid lists photo " + photo.getImageId());
            RecyclerView grid = picker.findViewById(R.id.fotor_imagepicker_photo_grid_recyclerview);
            grid.scrollToPosition(at[0]);
            await(() -> {
                RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(at[0]);
                // this host decodes no video frames: a video's cell shows no thumbnail, and takes a tap at once
                return cell != null && (thumbnail(cell.itemView).getDrawable() != null || String.valueOf(photo.getMimeType()).startsWith("video/"));
            }, "the thumbnail of photo " + photo.getImageId() + " shows");
            UserTap.tap(grid.findViewHolderForAdapterPosition(at[0]).itemView);
        }
        if (buttonId != 0) {
            UserTap.tap(picker.findViewById(buttonId));
        }
    }

    private static ImageView thumbnail(View cell) {
        if (cell instanceof ImageView) {
            return (ImageView) cell;
        }
        for (int i = 0; cell instanceof ViewGroup && i < ((ViewGroup) cell).getChildCount(); i++) {
            ImageView found = thumbnail(((ViewGroup) cell).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void await(BooleanSupplier done, String what) {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(100); // the store's query and the thumbnails run on background threads
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out waiting: " + what);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return serve(nextId++);
    }

    /** The image's content uri; its file is read and written through the resolver's streams. */
    private static Uri serve(int id) {
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        ShadowContentResolver resolver = Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        resolver.registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file(id));
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        resolver.registerOutputStreamSupplier(uri, () -> {
            try {
                return new FileOutputStream(file(id));
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }


    /** The image's file, for readers that open a file descriptor (the device's store serves those too). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * The images table as a device's store answers it: one row an image file (what the app saved
     * too), in the columns asked for (all when none), narrowed by an item uri or a selection of
     * "column = ?" / "column > n" terms joined by AND, in the order asked for ("column asc|desc",
     * newest id first among equals). Every image is in the one album "Pictures" (bucket 1). The
     * video table holds the clips a test has named as videos (addVideo) the same way, with their name, type and length.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String[] columns = projection != null ? projection : new String[] {MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.ORIENTATION, MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME};
        List<Map<String, Object>> rows = new ArrayList<>();
        File[] files = file(0).getParentFile().listFiles();
        boolean item = uri.getLastPathSegment().matches("\\d+");
        boolean video = uri.getPath().contains("/video/");
        for (File f : (video || uri.getPath().contains("/images/")) && files != null ? files : new File[0]) {
            if (f.length() > 0 && (item || videos.containsKey(Long.parseLong(f.getName().replace(".png", ""))) == video) && (!item || f.getName().replace(".png", "").equals(uri.getLastPathSegment()))) {
                rows.add(row(f));
            }
        }
        int arg = 0;
        for (String term : selection == null ? new String[0] : selection.split("(?i)\\s+AND\\s+")) {
            Matcher m = Pattern.compile("\\s*(\\w+)\\s*([=>])\\s*(\\?|\\d+)\\s*").matcher(term);
            if (!m.matches()) {
                throw new IllegalArgumentException("the test's media store reads no selection " + selection);
            }
            String value = m.group(3).equals("?") ? args[arg++] : m.group(3);
            rows.removeIf(row -> m.group(2).equals("=") ? !String.valueOf(row.get(m.group(1))).equals(value)
                    : Long.parseLong(String.valueOf(row.get(m.group(1)))) <= Long.parseLong(value));
        }
        rows.sort(Comparator.comparing(row -> -(Long) row.get(MediaStore.MediaColumns._ID)));
        if (sort != null && !sort.trim().isEmpty()) {
            String[] order = sort.trim().split("\\s+");
            Comparator<Map<String, Object>> by = Comparator.comparing(row -> (Comparable) row.get(order[0]));
            rows.sort(order.length > 1 && order[1].equalsIgnoreCase("desc") ? by.reversed() : by);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private static Map<String, Object> row(File f) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getPath(), bounds);
        String mime = bounds.outMimeType != null ? bounds.outMimeType : "image/png";
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.MediaColumns._ID, Long.parseLong(f.getName().replace(".png", "")));
        row.put(MediaStore.MediaColumns.DATA, f.getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, f.getName().replace(".png", "") + (mime.equals("image/jpeg") ? ".jpg" : "." + mime.substring(6)));
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        row.put(MediaStore.MediaColumns.SIZE, f.length());
        row.put(MediaStore.MediaColumns.WIDTH, bounds.outWidth);
        row.put(MediaStore.MediaColumns.HEIGHT, bounds.outHeight);
        row.put(MediaStore.MediaColumns.ORIENTATION, 0);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, f.lastModified() / 1000);
        row.put(MediaStore.MediaColumns.BUCKET_ID, "1");
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Pictures");
        Picture clip = videos.get(Long.parseLong(f.getName().replace(".png", "")));
        if (clip != null) {
            row.put(MediaStore.MediaColumns.MIME_TYPE, clip.getMimeType());
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, clip.getDisplayName());
            row.put(MediaStore.MediaColumns.DURATION, clip.getDuration());
        }
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }
}
