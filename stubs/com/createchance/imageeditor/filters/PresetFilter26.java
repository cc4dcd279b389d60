// Stand-in for one of ImageEditor's preset GL filters (PresetFilter26): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter26 extends BaseFilter {
}
