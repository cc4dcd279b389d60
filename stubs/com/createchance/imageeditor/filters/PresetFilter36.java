// Stand-in for one of ImageEditor's preset GL filters (PresetFilter36): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter36 extends BaseFilter {
}
