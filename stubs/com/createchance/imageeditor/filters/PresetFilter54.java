// Stand-in for one of ImageEditor's preset GL filters (PresetFilter54): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter54 extends BaseFilter {
}
