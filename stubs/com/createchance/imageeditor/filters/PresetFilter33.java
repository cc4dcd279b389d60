// Stand-in for one of ImageEditor's preset GL filters (PresetFilter33): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter33 extends BaseFilter {
}
