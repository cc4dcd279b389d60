// Stand-in for one of ImageEditor's preset GL filters (PresetFilter7): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter7 extends BaseFilter {
}
