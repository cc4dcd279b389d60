package com.caldebex.fotorsdk.comment;

/**
 * An item of a comment list; its show type is the list's view type (0 the photo header, 1 and 2
 * comment rows, other values the "more replies" row).
 */
public interface ShowTypedComment {

    int commentShowType();
}
