package com.caldebex.fotorsdk.detector;

import com.tradplus.ads.sl1;

/**
 * Supplies the face, body, sky and segment models used for detection.
 */
public interface DetectionModels {

    sl1 getFaceModel();

    sl1 getBodyModel();

    sl1 getSkyModel();

    sl1 getSegmentModel();

}
