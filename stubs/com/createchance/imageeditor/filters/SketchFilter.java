// Stand-in for one of ImageEditor's preset GL filters (SketchFilter): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class SketchFilter extends BaseFilter {
}
