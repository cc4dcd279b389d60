// Stand-in for one of ImageEditor's preset GL filters (PresetFilter63): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter63 extends BaseFilter {
}
