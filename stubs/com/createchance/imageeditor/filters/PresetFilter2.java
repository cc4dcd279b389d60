// Stand-in for one of ImageEditor's preset GL filters (PresetFilter2): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter2 extends BaseFilter {
}
