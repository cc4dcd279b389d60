// Stand-in for one of ImageEditor's preset GL filters (PresetFilter29): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter29 extends BaseFilter {
}
