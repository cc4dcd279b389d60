// Stand-in for one of ImageEditor's preset GL filters (PresetFilter28): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter28 extends BaseFilter {
}
