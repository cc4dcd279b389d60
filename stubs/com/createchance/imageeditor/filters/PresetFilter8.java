// Stand-in for one of ImageEditor's preset GL filters (PresetFilter8): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter8 extends BaseFilter {
}
