// Stand-in for one of ImageEditor's preset GL filters (PresetFilter43): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter43 extends BaseFilter {
}
