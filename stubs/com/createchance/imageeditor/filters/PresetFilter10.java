// Stand-in for one of ImageEditor's preset GL filters (PresetFilter10): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter10 extends BaseFilter {
}
