// Stand-in for one of ImageEditor's preset GL filters (PresetFilter44): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter44 extends BaseFilter {
}
