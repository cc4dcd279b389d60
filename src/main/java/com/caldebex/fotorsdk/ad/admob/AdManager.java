package com.caldebex.fotorsdk.ad.admob;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;

public class AdManager {
    private FotorLoggerFactory.Logger logger;

    public AdManager() {
        // Logger tagged "FotorAdManager", created with the console logger type.
        logger = FotorLoggerFactory.getLogger("FotorAdManager", FotorLoggerFactory.LoggerType.CONSOLE);

    }

}
