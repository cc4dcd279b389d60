// Stand-in for one of ImageEditor's preset GL filters (PresetFilter21): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter21 extends BaseFilter {
}
