/*
 * Turns a file on disk into a named, gzip-compressed report entry. toLoadData calls readGzipBytes.
 * That method opens the file through getStream and compresses it in memory in 8 KB chunks. It
 * returns null if the file is absent or reading fails, so the caller gets a null entry instead of
 * an exception.
 */
package com.tradplus.ads;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

class GzipFileSource implements PayloadSource {
  private final File file;
  private final String cacheKey;
  private final String sourceName;

  GzipFileSource(String sourceName, String cacheKey, File file) {
    this.sourceName = sourceName;
    this.cacheKey = cacheKey;
    this.file = file;
  }

  private byte[] readGzipBytes() {
    try (InputStream bis = getStream()) {
      try (ByteArrayOutputStream baos = new ByteArrayOutputStream(); //得到字节输出流
           GZIPOutputStream gzip = new GZIPOutputStream(baos)) {
        // The output streams are already open at this point; try-with-resources closes them even
        // when the file is missing.
        if (bis == null) return null;
        final byte[] buffer = new byte[8192];
        int count;
        while ((count = bis.read(buffer)) > 0) {
          gzip.write(buffer, 0, count);
        }
        // finish writes the gzip trailer before the bytes are copied; without it the returned
        // array would be an incomplete gzip stream.
        gzip.finish();
        return baos.toByteArray();
      }
    } catch (IOException e) {
      return null;
    }
  }

  @Override
  public ReportModel.Files.Entry toLoadData() {
    byte[] gzipBytes = readGzipBytes();
    return gzipBytes != null ? ReportModel.Files.Entry.builder().setContents(gzipBytes).setName(sourceName).build() : null;
  }

  @Override
  public String getCacheKey() {
    return cacheKey;
  }

  @Override
  public InputStream getStream() {
    // A missing path or a directory returns null instead of throwing.
    if (file.exists() && file.isFile()) {
      try {
        return new FileInputStream(file);
      } catch (FileNotFoundException e) {
        // In the case where our file is not found suddenly, don't crash.
      }
    }
    return null;
  }
}
