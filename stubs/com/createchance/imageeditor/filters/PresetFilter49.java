// Stand-in for one of ImageEditor's preset GL filters (PresetFilter49): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter49 extends BaseFilter {
}
