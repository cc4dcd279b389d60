// Stand-in for one of ImageEditor's preset GL filters (PresetFilter34): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter34 extends BaseFilter {
}
