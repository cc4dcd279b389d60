/*
 * Adds and strips header rows ("titles") in a list of inspiration photos. insertTitles puts a
 * header before each photo whose share group differs from the item before it. removeTitles drops
 * every entry whose isTitle() is true. findGroupHeader makes a bare header from the first grouped
 * photo. Each method builds a new list or object and leaves the input list unchanged.
 */
package com.caldebex.fotor.inspire.util;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InspirationListUtils {

    public static List<ContestJsonObjects.InsipiationPhotoData> removeTitles(List<ContestJsonObjects.InsipiationPhotoData> list) {
        // Removing through a copy's iterator leaves the caller's list untouched and avoids
        // ConcurrentModificationException.
        List<ContestJsonObjects.InsipiationPhotoData> newList = new ArrayList<>(list);
        Iterator<ContestJsonObjects.InsipiationPhotoData> iterator = newList.iterator();
        while (iterator.hasNext()) {
            ContestJsonObjects.InsipiationPhotoData next = iterator.next();
            if (next.isTitle()) {
                iterator.remove();
            }
        }
        return newList;
    }

    public static List<ContestJsonObjects.InsipiationPhotoData> insertTitles(
            List<ContestJsonObjects.InsipiationPhotoData> list,
            ContestJsonObjects.InsipiationPhotoData cacheHeader) {

        List<ContestJsonObjects.InsipiationPhotoData> newList = new ArrayList<>();

        for (ContestJsonObjects.InsipiationPhotoData photo : list) {
            final ContestJsonObjects.InspireGroup share = photo.share;
            if (share != null) {
                // Grouping relies on InspireGroup.equals. With cacheHeader null, groups A,A,B give
                // header(A),A,A,header(B),B. Passing the item that came before lets a group
                // continuing from it skip a repeated header.
                if (cacheHeader == null || !share.equals(cacheHeader.share)) {
                    ContestJsonObjects.InsipiationPhotoData header = new ContestJsonObjects.InsipiationPhotoData();
                    header.photoMedium = photo.photoMedium;
                    header.setIsTitle(true);
                    header.share = photo.share;
                    header.id = photo.id;
                    newList.add(header);
                }
            }
            newList.add(photo);
            // This is updated even for photos with a null share. After such a photo, a following
            // photo in group A compares A with null and gets a new header.
            cacheHeader = photo;
        }
        return newList;
    }

    /**
     * Only share is set, which is the only field insertTitles compares on cacheHeader. Returns
     * null when no photo has a group.
     */
    public static ContestJsonObjects.InsipiationPhotoData findGroupHeader(List<ContestJsonObjects.InsipiationPhotoData> list) {
        for (ContestJsonObjects.InsipiationPhotoData photo : list) {
            if (photo.share != null) {
                ContestJsonObjects.InsipiationPhotoData header = new ContestJsonObjects.InsipiationPhotoData();
                header.share = photo.share;
                return header;
            }
        }
        return null;
    }
}
