// Stand-in for one of ImageEditor's preset GL filters (PresetFilter20): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter20 extends BaseFilter {
}
