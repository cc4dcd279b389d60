// Stand-in for one of ImageEditor's preset GL filters (PresetFilter57): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter57 extends BaseFilter {
}
