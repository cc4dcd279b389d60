// Stand-in for one of ImageEditor's preset GL filters (PresetFilter45): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter45 extends BaseFilter {
}
