/*
 * Puts File existence checks, turning a path into a File, and length lookups behind instance
 * methods; fileLength gives 0 for a missing file, as File.length does.
 */
package com.tradplus.ads;

import java.io.File;

class FileOps {
    public boolean fileExists(File path) {
        return path.exists();
    }

    public File toFile(String path) {
        return new File(path);
    }

    public long fileLength(File file) {
        return file.length();
    }
}
