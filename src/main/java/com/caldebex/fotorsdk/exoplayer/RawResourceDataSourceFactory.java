/*
 * Serves one fixed RawResourceDataSource to media loaders that ask a DataSource.Factory for a
 * source.
 */
package com.caldebex.fotorsdk.exoplayer;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.RawResourceDataSource;

public final class RawResourceDataSourceFactory implements DataSource.Factory {

    public final RawResourceDataSource source;

    public RawResourceDataSourceFactory(RawResourceDataSource source) {
        this.source = source;
    }

    @Override
    public final DataSource createDataSource() {
        // Returns the stored instance each time rather than a new source.
        return MediaPlayerFactory.toDataSource(source);
    }

}
