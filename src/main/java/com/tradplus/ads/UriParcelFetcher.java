/*
 * Opens a read-only ParcelFileDescriptor for a Uri through the ContentResolver's asset file
 * descriptor call. writeData only closes that descriptor when the base fetcher hands it back.
 */
package com.tradplus.ads;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Data fetcher for loading a {@link ParcelFileDescriptor} for
 * a local {@link Uri}.
 */
public class UriParcelFetcher extends UriFetcher<ParcelFileDescriptor> {

    public UriParcelFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    protected void writeData(ParcelFileDescriptor data) throws IOException {
        // Writes nothing; it only closes the descriptor it is given.
        data.close();
    }

    @Override
    protected ParcelFileDescriptor openData(Uri result, ContentResolver contentResolver) throws FileNotFoundException {
        AssetFileDescriptor assetFd = contentResolver.openAssetFileDescriptor(result, "r");
        // openAssetFileDescriptor can return null. Turning that into FileNotFoundException gives
        // callers the same failure as a missing file.
        if (assetFd == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + result);
        }
        // Only the underlying ParcelFileDescriptor is returned; the asset descriptor's offset and
        // length are not passed on.
        return assetFd.getParcelFileDescriptor();
    }

    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
