// Stand-in for one of ImageEditor's preset GL filters (PresetFilter58): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter58 extends BaseFilter {
}
