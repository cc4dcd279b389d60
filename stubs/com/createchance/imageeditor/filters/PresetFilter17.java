// Stand-in for one of ImageEditor's preset GL filters (PresetFilter17): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter17 extends BaseFilter {
}
