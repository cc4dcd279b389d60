// Stand-in for one of ImageEditor's preset GL filters (PresetFilter47): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class PresetFilter47 extends BaseFilter {
}
