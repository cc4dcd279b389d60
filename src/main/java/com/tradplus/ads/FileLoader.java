package com.tradplus.ads;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base class for loading data from {@link java.io.File}s.
 *
 * @param <Data> The type of data that will be obtained for the given {@link java.io.File}.
 */
public class FileLoader<Data> implements ModelLoader<File, Data> {
    private final FileOpener<Data> opener;

    public FileLoader(FileOpener<Data> opener) {
        this.opener = opener;
    }

    @Override
    public LoadData<Data> buildLoadData(File model, int width, int height, Options options) {
        // The key is built from the File itself; the fetcher only opens it later, in loadData.
        return new LoadData<Data>(new ObjectKey(model), new FileFetcher<Data>(model, opener));
    }

    @Override
    public boolean handles(File model) {
        // Accepts every File; a missing file surfaces later as a load failure.
        return true;
    }

    /**
     * Factory for loading {@link InputStream}s from {@link java.io.File}s.
     */
    public static class StreamFileFactory extends FileLoaderFactoryBase<InputStream> {
        public StreamFileFactory() {
            super(new FileOpener<InputStream>() {
                @Override
                public void close(InputStream data) throws IOException {
                    data.close();
                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public InputStream open(File file) throws FileNotFoundException {
                    // FileInputStream throws FileNotFoundException for missing or unreadable
                    // files, and that is reported through onLoadFailed.
                    return new FileInputStream(file);
                }
            });
        }
    }

    public static class FileLoaderFactoryBase<Data> implements ModelLoaderFactory<File, Data> {
        private final FileOpener<Data> opener;

        public FileLoaderFactoryBase(FileOpener<Data> opener) {
            this.opener = opener;
        }

        @Override
        public final ModelLoader<File, Data> build(MultiModelLoaderFactory factories) {
            // Each build creates a new loader that shares this factory's opener.
            return new FileLoader<Data>(opener);
        }
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from {@link java.io.File}s.
     */
    public static class ParcelFileDescriptorFactory extends FileLoaderFactoryBase<ParcelFileDescriptor> {

        public ParcelFileDescriptorFactory() {
            super(new FileOpener<ParcelFileDescriptor>() {
                @Override
                public void close(ParcelFileDescriptor data) throws IOException {
                    data.close();
                }

                @Override
                public Class<ParcelFileDescriptor> getDataClass() {
                    return ParcelFileDescriptor.class;
                }

                @Override
                public ParcelFileDescriptor open(File file) throws FileNotFoundException {
                    // Opens read-only; an unopenable file raises FileNotFoundException, handled
                    // like the stream case.
                    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                }
            });
        }
    }

    /**
     * Concrete implementations are responsible for opening and closing resources containing the data
     * exposed by this loader for {@link java.io.File}s.
     *
     */
    public interface FileOpener<Data> {

        /**
         * Closes the given data.
         *
         * @param data The data to close.
         * @throws IOException
         */
        void close(Data data) throws IOException;

        /**
         * Returns the type of data this loader loads (such as {@link ParcelFileDescriptor}).
         */
        Class<Data> getDataClass();

        /**
         * Opens the resource containing the data for the given file.
         *
         * @param file The file whose data we want.
         * @return The opened resource.
         * @throws FileNotFoundException
         */
        Data open(File file) throws FileNotFoundException;
    }

    /**
     * Opens the file in loadData and releases it through the opener in cleanup.
     */
    private static final class FileFetcher<Data> implements DataFetcher<Data> {
        private final File file;
        private final FileOpener<Data> opener;
        private Data data;

        FileFetcher(File file, FileOpener<Data> opener) {
            this.file = file;
            this.opener = opener;
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public void cleanup() {
            // data stays null when opening failed, so there is nothing to close.
            if (data != null) {
                try {
                    // Close errors are dropped so that cleanup itself never throws.
                    opener.close(data);
                } catch (IOException e) {
                    // Ignored.
                }
            }
        }

        @Override
        public Class<Data> getDataClass() {
            return opener.getDataClass();
        }

        @Override
        public DataSource getDataSource() {
            // Reported as LOCAL because the bytes come straight from the device's file system.
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Data> callback) {
            try {
                // Only FileNotFoundException is caught; any other exception from open propagates
                // to the caller.
                data = opener.open(file);
            } catch (FileNotFoundException e) {
                // Logging happens only when DEBUG is enabled for the FileLoader tag.
                if (Log.isLoggable("FileLoader", Log.DEBUG)) {
                    Log.d("FileLoader", "Failed to open file", e);
                }
                callback.onLoadFailed(e);
                // The early return keeps onDataReady from running after a failure.
                return;
            }
            callback.onDataReady(data);
        }
    }
}
