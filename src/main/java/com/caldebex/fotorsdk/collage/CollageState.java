/*
 * Holds process-wide static collage state: an index plus the current background and template,
 * starting at zero and null.
 */
package com.caldebex.fotorsdk.collage;

import com.caldebex.fotorsdk.collage.params.BackgroundParam;
import com.caldebex.fotorsdk.collage.params.TemplateParam;

public class CollageState {

    public static int index = 0;
    public static BackgroundParam backgroundParam = null;
    public static TemplateParam templateParam = null;

}
