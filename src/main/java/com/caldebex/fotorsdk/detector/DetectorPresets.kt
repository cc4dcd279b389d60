package com.caldebex.fotorsdk.detector

import com.tradplus.ads.sl1

/**
 * Each getter builds a new value per call. Only the sky chain passes 1 to c, and the body and
 * segment chains are identical.
 */
class DetectorPresets : DetectionModels{
    companion object {
         fun createDetector(): DetectionModels {
            return DetectorPresets()
        }
    }

    override fun getFaceModel(): sl1 {
        return  sl1.a().f(1).d(2).b(1).c(2).e(0.1f)
            .a()
    }

    override fun getBodyModel(): sl1 {
        return  sl1.a().f(1).d(2).c(2).e(0.1f).b(1)
            .a()
    }

    override fun getSkyModel(): sl1 {
        return  sl1.a().f(1).d(2).b(1).c(1).e(0.1f)
            .a()
    }

    override fun getSegmentModel(): sl1 {
        return  sl1.a().f(1).d(2).c(2).e(0.1f).b(1)
            .a()
    }
}
