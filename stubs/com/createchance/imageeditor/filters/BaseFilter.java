// Stand-in for ImageEditor's GL filter base: the renderer is not in this build, so a filter carries no shader.
package com.createchance.imageeditor.filters;

public class BaseFilter {
}
