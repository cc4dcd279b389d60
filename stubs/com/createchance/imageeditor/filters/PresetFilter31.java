// Stand-in for one of ImageEditor's preset GL filters (PresetFilter31): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter31 extends BaseFilter {
}
