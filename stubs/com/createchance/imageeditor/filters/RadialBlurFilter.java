// Stand-in for one of ImageEditor's preset GL filters (RadialBlurFilter): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class RadialBlurFilter extends BaseFilter {
}
