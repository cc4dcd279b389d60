// Stand-in for one of ImageEditor's preset GL filters (PresetFilter52): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter52 extends BaseFilter {
}
