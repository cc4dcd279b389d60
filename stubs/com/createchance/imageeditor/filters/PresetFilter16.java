// Stand-in for one of ImageEditor's preset GL filters (PresetFilter16): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter16 extends BaseFilter {
}
