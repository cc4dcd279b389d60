// Stand-in for one of ImageEditor's preset GL filters (PresetFilter40): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter40 extends BaseFilter {
}
