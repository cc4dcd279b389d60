// Stand-in for one of ImageEditor's preset GL filters (PresetFilter59): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter59 extends BaseFilter {
}
