// Stand-in for one of ImageEditor's preset GL filters (PresetFilter6): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter6 extends BaseFilter {
}
