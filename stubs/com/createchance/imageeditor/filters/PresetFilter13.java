// Stand-in for one of ImageEditor's preset GL filters (PresetFilter13): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter13 extends BaseFilter {
}
