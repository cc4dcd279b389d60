// Stand-in for one of ImageEditor's preset GL filters (PresetFilter14): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter14 extends BaseFilter {
}
