package com.tradplus.ads;

/** EventBus event: an item of the recommended-features list was picked; that screen closes. */
public class RecommendFunItemClickEvent {
}
