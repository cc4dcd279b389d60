// Stand-in for one of ImageEditor's preset GL filters (PresetFilter38): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter38 extends BaseFilter {
}
