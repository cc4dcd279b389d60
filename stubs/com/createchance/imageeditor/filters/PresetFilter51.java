// Stand-in for one of ImageEditor's preset GL filters (PresetFilter51): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter51 extends BaseFilter {
}
