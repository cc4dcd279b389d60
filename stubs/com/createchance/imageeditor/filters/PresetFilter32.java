// Stand-in for one of ImageEditor's preset GL filters (PresetFilter32): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter32 extends BaseFilter {
}
