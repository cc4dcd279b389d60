// Stand-in for one of ImageEditor's preset GL filters (PresetFilter37): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter37 extends BaseFilter {
}
