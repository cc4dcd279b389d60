package com.caldebex.fotor.db;

/**
 * SQL fragments the tables and DAOs put together.
 */
public final class DBStrConstants {

    private DBStrConstants() {
    }

    /** "ALTER TABLE name ADD COLUMN"; the caller appends the column definition after a space. */
    public static String alterTableAddColumn(String tableName) {
        return "ALTER TABLE " + tableName + " ADD COLUMN";
    }

    public enum Order {
        ASC, DESC;

        /** " ASC" or " DESC", to append after a column name in an ORDER BY clause. */
        public String getOrderString() {
            return " " + name();
        }
    }
}
