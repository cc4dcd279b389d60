package com.tradplus.ads;

/** Per-list helper that the message center lists create and keep; they call none of its members. */
public final class MessageCenterListHelper {
}
