// Stand-in for one of ImageEditor's preset GL filters (PresetFilter42): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter42 extends BaseFilter {
}
