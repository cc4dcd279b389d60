package com.caldebex.fotorsdk.imagepicker;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
    /** The pictures the picker's album queries find (see list), in the order they were listed. */
    private static final java.util.List<Picture> listed = new java.util.ArrayList<>();

    /** Serves the gallery; the user has let the app read it. */
    public static void install() {
        Robolectric.buildContentProvider(TestMediaStore.class).create("media");
        listed.clear();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_MEDIA_VIDEO);
    }

    /**
     * Puts these pictures in the gallery's album lists (newest last), which the picker's grid shows: images to the
     * images' queries and videos (a video/ mime type) to the videos'. Until then the store answers no album query.
     */
    public static void list(Picture... pictures) {
        listed.clear();
        java.util.Collections.addAll(listed, pictures);
    }

    private static File file(long id) {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "media");
        dir.mkdirs();
        return new File(dir, String.valueOf(id));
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

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        boolean videos = uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        if (!listed.isEmpty() && projection != null && (videos || uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI))) {
            // an album list, newest first; an album's own list asks for its bucket id (no list: no gallery to read)
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = listed.size() - 1; i >= 0; i--) {
                Picture p = listed.get(i);
                if (p.getMimeType().startsWith("video/") != videos || (args != null && args.length > 0 && !args[0].equals(p.getAlbumId()))) continue;
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) row[c] = column(p, projection[c]);
                cursor.addRow(row);
            }
            return cursor;
        }
        // an item's file, for readers that ask for its path (the _data column)
        if (projection == null || !java.util.Arrays.asList(projection).contains(MediaStore.MediaColumns.DATA)
                || !uri.getLastPathSegment().matches("\\d+")) return null;
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
        cursor.addRow(new Object[] {file(ContentUris.parseId(uri)).getPath()});
        return cursor;
    }

    private static Object column(Picture p, String name) {
        switch (name) {
            case MediaStore.MediaColumns.BUCKET_ID: return p.getAlbumId();
            case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME: return "Camera";
            case MediaStore.MediaColumns.DISPLAY_NAME: return p.getDisplayName() != null ? p.getDisplayName() : p.getImageId() + ".png";
            case MediaStore.MediaColumns._ID: return p.getImageId();
            case MediaStore.MediaColumns.DATE_MODIFIED: return p.getImageId();
            case MediaStore.MediaColumns.WIDTH: return p.getWidth();
            case MediaStore.MediaColumns.HEIGHT: return p.getHeight();
            case MediaStore.MediaColumns.SIZE: return file(p.getImageId()).length();
            case MediaStore.MediaColumns.MIME_TYPE: return p.getMimeType();
            case MediaStore.MediaColumns.DURATION: return p.getDuration();
            default: return 0;
        }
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
