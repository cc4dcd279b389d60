/*
 * Supplies the aspect-ratio mode currently chosen for collage templates.
 */
package com.caldebex.fotorsdk.collage.tp;

import com.caldebex.fotorsdk.collage.widget.RatioMode;

public interface RatioProvider {
    RatioMode getRatio();
}
