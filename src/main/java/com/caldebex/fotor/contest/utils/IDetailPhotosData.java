/*
 * Lets detail photo entries report their kind (local, server or section divider) and a photo id.
 */
package com.caldebex.fotor.contest.utils;

public interface IDetailPhotosData {

    public enum DataType {
        Local,
        Server,
        Section_Divider
    }

    public DataType getDataType();

    public int getPhotoId();
}
