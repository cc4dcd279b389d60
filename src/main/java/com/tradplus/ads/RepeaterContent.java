/*
 * Draws a group of contents several times, each copy moved one step further by an
 * AnimatableTransform, and exposes their combined path. absorbContent must run first: it takes the
 * contents that precede this one in the parent's list, removes them from that list and wraps them
 * in a ContentGroup. contentGroup stays null until then, so getPath, draw, getBounds, setContents
 * and resolveKeyPath depend on that call.
 */
package com.tradplus.ads;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent implements DrawingContent, GreedyContent, PathContent, KeyframeAnimation.AnimationListener, KeyPathElement {
  private final Matrix matrix = new Matrix();
  private final Path path = new Path();
  private final LottieDrawable drawable;
  private final BaseLayer layer;
  private ContentGroup contentGroup;
  private final String name;
  private final KeyframeAnimation<Float, Float> copies;
  private final KeyframeAnimation<Float, Float> offset;
  private final AnimatableTransform transform;
  private final boolean hidden;

  public RepeaterContent(
      LottieDrawable drawable, BaseLayer layer, RepeaterModel repeater) {
    this.drawable = drawable;
    this.layer = layer;
    this.name = repeater.getName();
    this.hidden = repeater.isHidden();

    copies = repeater.getCopies().createAnimation();
    layer.i(copies);
    // Changes to the copy count or offset reach onValueChanged, which invalidates the drawable.
    copies.addUpdateListener(this);

    offset = repeater.getOffset().createAnimation();
    layer.i(offset);
    offset.addUpdateListener(this);

    transform = repeater.getTransform().createAnimation();
    transform.addAnimationsToLayer(layer);
    transform.addListeners(this);
  }

  @Override
  public void onValueChanged() {
    drawable.invalidateSelf();
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    contentGroup.setContents(contentsBefore, contentsAfter);
  }

  @Override
  public <T> void addValueCallback(T property, ValueCallback<T> callback) {
    // Transform keys are tried first; a key that matches neither copies nor offset is ignored.
    if (transform.applyValueCallback(property, callback)) {
      return;
    }
    if (property == AnimationProperties.REPEATER_COPIES) {
      copies.setValueCallback((ValueCallback<Float>) callback);
    } else if (property == AnimationProperties.REPEATER_OFFSET) {
      offset.setValueCallback((ValueCallback<Float>) callback);
    }
  }

  @Override
  public void resolveKeyPath(
      KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    // Matches this element first, then each content of the group that is itself a KeyPathElement,
    // all at the same depth.
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);

    for (int i = 0; i < contentGroup.getContents().size(); i++) {
      Content content = contentGroup.getContents().get(i);
      if (content instanceof KeyPathElement) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, ((KeyPathElement) content));
      }
    }
  }

  @Override
  public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    contentGroup.getBounds(outBounds, parentMatrix, applyParents);
  }

  @Override
  public void absorbContent(ListIterator<Content> contentsIterator) {
    // Runs only once; later calls leave the parent list untouched.
    if (contentGroup != null) {
      return;
    }
    // Move the iterator to just before this.
    while (contentsIterator.hasPrevious() && contentsIterator.previous() != this) {}
    // Take all the content before this one as our contents.
    List<Content> contentsBefore = new ArrayList<>();
    // Walking backwards collects the earlier contents in reverse and removes each one from the
    // parent list, and reversing restores their order: [a, b, repeater] leaves the parent with
    // [repeater] and the group with [a, b]. If this repeater is absent, the first loop reaches the
    // start and the group is empty.
    while (contentsIterator.hasPrevious()) {
      contentsBefore.add(contentsIterator.previous());
      contentsIterator.remove();
    }
    Collections.reverse(contentsBefore);

    contentGroup = new ContentGroup(drawable, layer, "Repeater", hidden, contentsBefore, null);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Path getPath() {
    Path contentPath = contentGroup.getPath();
    path.reset();
    float copies = this.copies.getValue();
    float offset = this.offset.getValue();
    // The count is truncated, so 3.7 gives indices 2, 1 and 0, each placed by
    // getMatrixForProgress(i + offset); a count below 1 gives an empty path.
    for (int i = (int) copies - 1; i >= 0; i--) {
      Matrix matrix = this.matrix;
      matrix.set(transform.getMatrixForProgress(i + offset));
      path.addPath(contentPath, matrix);
    }
    return path;
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    float copies = this.copies.getValue();
    float offset = this.offset.getValue();

    float startOpacity = transform.getStartOpacity().getValue() / 100f;
    float endOpacity = transform.getEndOpacity().getValue() / 100f;

    // The highest index is drawn first, so copy 0 ends up on top.
    for (int i = (int) copies - 1; i >= 0; i--) {
      Matrix matrix = this.matrix;
      // The copy's step transform is pre-concatenated onto the parent matrix, so the step applies
      // inside the parent's space.
      matrix.set(parentMatrix);
      matrix.preConcat(transform.getMatrixForProgress(i + offset));
      // i / copies uses the untruncated count and stays below 1: with copies 3.5, index 2 gets 2 /
      // 3.5 ≈ 0.57.
      float alpha = parentAlpha * MiscUtils.lerp(startOpacity, endOpacity, i / copies);
      contentGroup.draw(canvas, this.matrix, (int) alpha);
    }
  }
}
