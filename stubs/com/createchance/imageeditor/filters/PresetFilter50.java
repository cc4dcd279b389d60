// Stand-in for one of ImageEditor's preset GL filters (PresetFilter50): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter50 extends BaseFilter {
}
