/*
 * Pack data source for filter plugins kept as plain files under one directory. Item, texture and
 * config.json streams are each a FileInputStream on a path inside packPath. It reports the FILTER
 * type and no internal feature pack. A missing file escapes as an undeclared
 * FileNotFoundException.
 */
package com.caldebex.fotorsdk.editor.feature.newfilter;

import com.caldebex.fotorsdk.plugins.FeatureInternalPack;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.PluginType;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class PackFileLoader implements PackDataSource.AssetSource {

    private final String packPath;

    public PackFileLoader(String packPath) {
        Intrinsics.checkNotNullParameter(packPath, "packPath");
        this.packPath = packPath;
    }

    @Override
    public int getType() {
        return PluginType.FILTER.getTypeIntValue();
    }

    @Override
    public FeatureInternalPack getFeaturePack() {
        return null;
    }

    @Override
    public InputStream openStream(final String itemName) {
        Intrinsics.checkNotNullParameter(itemName, "itemName");
        try {
            // The name is resolved relative to packPath; the caller owns the stream and must close
            // it.
            return new FileInputStream(new File(packPath, itemName));
        } catch (FileNotFoundException e) {
            // The throw here only satisfies the compiler; sneakyThrow throws e itself.
            throw sneakyThrow(e);
        }
    }

    @Override
    public InputStream openAsset(final String textureName) {
        Intrinsics.checkNotNullParameter(textureName, "textureName");
        try {
            return new FileInputStream(new File(packPath, textureName));
        } catch (FileNotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public InputStream openConfig() {
        try {
            return new FileInputStream(new File(packPath, "config.json"));
        } catch (FileNotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public String getPackDirectory() {
        return packPath;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites and the erased cast checks nothing,
        // so the checked exception leaves unchanged.
        throw (T) thrown;
    }
}
