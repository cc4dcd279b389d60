// Stand-in for one of ImageEditor's preset GL filters (PresetFilter56): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter56 extends BaseFilter {
}
