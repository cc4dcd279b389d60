// Stand-in for one of ImageEditor's preset GL filters (PresetFilter19): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter19 extends BaseFilter {
}
