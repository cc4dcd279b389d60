/*
 * Keeps a single cache of collage images keyed by slot, plus a backup set. Backups hold bitmap
 * copies, so later edits to the live entries do not change them.
 */
package com.caldebex.fotorsdk.collage;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.caldebex.fotorsdk.collage.entity.ImageInfo;
import com.caldebex.fotorsdk.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片信息缓存
 */
public class ImageInfoCache {
   
    /**
     * Keys may have gaps after removeImage until compact renumbers them.
     */
    private SparseArray<ImageInfo> images;
    private SparseArray<ImageInfo> backupImages;
    
    /**
     * Created lazily on first access and kept for the rest of the process.
     */
    private static ImageInfoCache instance;
    
    private ImageInfoCache() {
        images = new SparseArray<ImageInfo>();
        backupImages = new SparseArray<ImageInfo>();
    }
    
    public static ImageInfoCache getInstance() {
        if (instance == null) {
            instance = new ImageInfoCache();
        }
        return instance;
    }
    
    /**
     * 备份图片信息
     */
    public void backup() {
        // Compacting first makes each key equal its position, which lets the loop read
        // images.get(i) by key and still visit every entry.
        compact();
        backupImages.clear();
        ImageInfo info = null;
        for (int i = 0; i < images.size(); i++) {
            info = images.get(i);
            if (info != null) {
                ImageInfo newInfo = new ImageInfo();
                Bitmap source = info.getSourceBitmap();
                // The source bitmap must be non-null. It is copied with its own config, while the
                // picture reference is shared.
                newInfo.setSourceBitmap(BitmapUtils.copy(source, source.getConfig()));
                newInfo.setPicture(info.getPicture());
                
                backupImages.put(images.keyAt(i), newInfo);
            }
        }
    }
    
    public void putImage(ImageInfo info, int index) {
        images.put(index, info);
    }
    
    public int size() {
        return images.size();
    }
    
    public ImageInfo getImage(int idx) {
        // Returns null for an empty slot.
        return images.get(idx, null);
    }
    
    public void removeImage(int idx) {
        images.remove(idx);
    }
    
    public void clearAll() {
        images.clear();
        backupImages.clear();
    }
    
    /**
     * 压缩数组, 使键从0开始连续
     */
    public void compact() {
        // Renumbers entries in ascending key order, for example keys 0, 2 and 5 become 0, 1 and 2
        // with their values kept.
        int size = images.size();
        List<ImageInfo> infos = new ArrayList<ImageInfo>();
        int i = 0;
        for (i = 0; i < size; i++) {
            infos.add(images.valueAt(i));
        }
        
        images.clear();
        for (i = 0; i < infos.size(); i++) {
            images.put(i, infos.get(i));
        }
    }
    
}
