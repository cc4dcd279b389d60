// Stand-in for one of ImageEditor's preset GL filters (PresetFilter30): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter30 extends BaseFilter {
}
