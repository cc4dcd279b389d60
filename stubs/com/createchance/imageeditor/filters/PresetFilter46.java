// Stand-in for one of ImageEditor's preset GL filters (PresetFilter46): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter46 extends BaseFilter {
}
