// Stand-in for one of ImageEditor's preset GL filters (PresetFilter22): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter22 extends BaseFilter {
}
