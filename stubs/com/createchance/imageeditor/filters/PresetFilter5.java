// Stand-in for one of ImageEditor's preset GL filters (PresetFilter5): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter5 extends BaseFilter {
}
