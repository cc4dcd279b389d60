// Stand-in for one of ImageEditor's preset GL filters (PresetFilter48): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter48 extends BaseFilter {
}
