package com.caldebex.base.fomediation.model;

/**
 * T is the type of the object getAdObject returns; getAdType tells which source produced it.
 */
public interface IFOAdDataModel<T> {
    /**
     * {@link AdDataType}
     * @return
     */
    @AdDataType
    int getAdType();

    double getRating();

    CharSequence getTitle();

    CharSequence getDesContent();

    CharSequence getCoverUrl();

    CharSequence getIconUrl();

    /**
     * That can be 'Install', 'Play', etc...
     * @return
     */
    CharSequence getActionTitle();

    T getAdObject();
}
