/*
 * Holds one background parameter and one template parameter in static fields, shared by all code
 * using this class.
 */
package com.caldebex.fotorsdk.collage;

import com.caldebex.fotorsdk.collage.params.BackgroundParam;
import com.caldebex.fotorsdk.collage.params.TemplateParam;

public class CollageParams {
	public static BackgroundParam backgroundParam;
	public static TemplateParam templateParam;
}
