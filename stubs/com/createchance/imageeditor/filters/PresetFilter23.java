// Stand-in for one of ImageEditor's preset GL filters (PresetFilter23): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter23 extends BaseFilter {
}
