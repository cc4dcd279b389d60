// Stand-in for one of ImageEditor's preset GL filters (PresetFilter41): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter41 extends BaseFilter {
}
