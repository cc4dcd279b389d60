// Stand-in for one of ImageEditor's preset GL filters (PresetFilter3): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter3 extends BaseFilter {
}
