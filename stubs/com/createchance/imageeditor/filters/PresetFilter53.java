// Stand-in for one of ImageEditor's preset GL filters (PresetFilter53): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter53 extends BaseFilter {
}
