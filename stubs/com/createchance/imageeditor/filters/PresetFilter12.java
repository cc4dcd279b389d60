// Stand-in for one of ImageEditor's preset GL filters (PresetFilter12): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter12 extends BaseFilter {
}
