// Stand-in for one of ImageEditor's preset GL filters (PresetFilter24): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter24 extends BaseFilter {
}
