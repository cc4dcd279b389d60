// Stand-in for one of ImageEditor's preset GL filters (PresetFilter15): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter15 extends BaseFilter {
}
