// Stand-in for one of ImageEditor's preset GL filters (PresetFilter60): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter60 extends BaseFilter {
}
