// Stand-in for one of ImageEditor's preset GL filters (ModeFilterGroup): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class ModeFilterGroup extends BaseFilter {
}
