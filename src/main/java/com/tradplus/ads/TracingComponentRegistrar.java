/*
 * process returns a new list in the registrar's original order. Components with a name get a
 * factory that wraps creation in a trace section, while unnamed components are added unchanged.
 */
package com.tradplus.ads;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the factory of every named component of a {@link ComponentRegistrar} so that creating
 * the instance runs inside a trace section.
 */
public class TracingComponentRegistrar implements RegistrarProcessor {

  private static Object traceComponent(
      String name, ComponentBuilder<?> component, ComponentContainer container) {
    // The finally block ends the section even if the factory throws, so begin and end calls stay
    // paired.
    try {
      SectionTracer.beginSection(name);
      return component.getFactory().create(container);
    } finally {
      SectionTracer.endSection();
    }
  }

  @Override
  public List<ComponentBuilder<?>> process(ComponentRegistrar registrar) {
    List<ComponentBuilder<?>> wrappedComponents = new ArrayList<>();
    for (ComponentBuilder<?> component : registrar.getComponents()) {
      String name = component.getName();
      if (name != null) {
        // The lambda must capture the original component. Capturing `component` after it is
        // reassigned would not compile, and capturing the wrapped one would make the factory call
        // itself.
        final ComponentBuilder<?> toTrace = component;
        component = component.withFactory(container -> traceComponent(name, toTrace, container));
      }
      wrappedComponents.add(component);
    }
    return wrappedComponents;
  }
}
