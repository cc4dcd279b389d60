package com.tradplus.ads;

/** The application as the SDK side sees it: whether the home page (MainActivity's home tab) is showing. */
public interface SdkApp {
    boolean isInHomePage();
}
