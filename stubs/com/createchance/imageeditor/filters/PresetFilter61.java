// Stand-in for one of ImageEditor's preset GL filters (PresetFilter61): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter61 extends BaseFilter {
}
