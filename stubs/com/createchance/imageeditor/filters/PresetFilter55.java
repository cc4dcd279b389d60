// Stand-in for one of ImageEditor's preset GL filters (PresetFilter55): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter55 extends BaseFilter {
}
