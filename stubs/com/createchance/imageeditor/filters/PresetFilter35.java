// Stand-in for one of ImageEditor's preset GL filters (PresetFilter35): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter35 extends BaseFilter {
}
