package com.caldebex.fotor.db;

/**
 * The name the cache and favourites tables give their base: a TableBase.
 */
public abstract class DatabaseTable extends TableBase {
}
