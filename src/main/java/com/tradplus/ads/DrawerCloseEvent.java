package com.tradplus.ads;

/** EventBus event: the left drawer closed. */
public class DrawerCloseEvent {
}
