// Stand-in for one of ImageEditor's preset GL filters (ProgramFilter): no shader without the renderer.
package com.createchance.imageeditor.filters;

public class ProgramFilter extends BaseFilter {
}
