// Stand-in for one of ImageEditor's preset GL filters (PresetFilter64): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter64 extends BaseFilter {
}
