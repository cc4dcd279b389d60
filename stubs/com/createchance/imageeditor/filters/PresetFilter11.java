// Stand-in for one of ImageEditor's preset GL filters (PresetFilter11): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter11 extends BaseFilter {
}
