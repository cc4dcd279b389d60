// Stand-in for one of ImageEditor's preset GL filters (PresetFilter25): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter25 extends BaseFilter {
}
