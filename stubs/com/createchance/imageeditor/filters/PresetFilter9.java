// Stand-in for one of ImageEditor's preset GL filters (PresetFilter9): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter9 extends BaseFilter {
}
