package com.tradplus.ads

/** EventBus event: AI credits were given to the user; the home page refreshes its credits entry. */
class CreditsGivenEvent
