// Stand-in for one of ImageEditor's preset GL filters (PresetFilter39): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter39 extends BaseFilter {
}
