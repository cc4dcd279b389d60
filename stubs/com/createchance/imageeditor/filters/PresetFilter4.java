// Stand-in for one of ImageEditor's preset GL filters (PresetFilter4): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter4 extends BaseFilter {
}
