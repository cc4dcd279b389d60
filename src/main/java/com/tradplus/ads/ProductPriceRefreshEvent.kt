package com.tradplus.ads

/** EventBus event: the discount product's price was refreshed (the equity dialog redraws its price). */
class ProductPriceRefreshEvent
