// Stand-in for one of ImageEditor's preset GL filters (PresetFilter27): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter27 extends BaseFilter {
}
