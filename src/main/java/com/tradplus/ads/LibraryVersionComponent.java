/*
 * Builds a library-info string of name/version pairs joined by single spaces, so {core/1.0,
 * ui/2.1} becomes "core/1.0 ui/2.1". Pairs from the container's LibraryVersion set are joined
 * once, in the constructor. Pairs from the VersionRegistry singleton are joined and appended on
 * every getLibraryInfo call, so versions registered later still appear.
 */
package com.tradplus.ads;

import java.util.Iterator;
import java.util.Set;

public class LibraryVersionComponent implements LibraryComponent {
  private final String libraryInfo;
  private final VersionRegistry versionRegistry;

  LibraryVersionComponent(Set<LibraryVersion> libraryVersions, VersionRegistry versionRegistry) {
    this.libraryInfo = joinLibraryVersions(libraryVersions);
    this.versionRegistry = versionRegistry;
  }

  /**
   * Declares a required dependency on LibraryVersion so that the factory can collect every
   * registered instance with getAll.
   */
  public static ComponentBuilder<LibraryComponent> getComponent() {
    return ComponentBuilder.builder(LibraryComponent.class)
        .add(DependencyRef.required(LibraryVersion.class))
        .factory(container -> createInstance(container))
        .build();
  }

  private static LibraryComponent createInstance(ComponentContainer container) {
    return new LibraryVersionComponent(container.getAll(LibraryVersion.class),
        VersionRegistry.getInstance());
  }

  private static String joinLibraryVersions(Set<LibraryVersion> libraryVersions) {
    StringBuilder libraryVersionBuilder = new StringBuilder();
    Iterator<LibraryVersion> iterator = libraryVersions.iterator();
    while (iterator.hasNext()) {
      LibraryVersion libraryVersion = iterator.next();
      libraryVersionBuilder.append(libraryVersion.getLibraryName());
      libraryVersionBuilder.append('/');
      libraryVersionBuilder.append(libraryVersion.getVersion());

      // Puts the separator only between entries, so there is no trailing space; an empty set gives
      // an empty string.
      if (iterator.hasNext()) {
        libraryVersionBuilder.append(' ');
      }
    }

    return libraryVersionBuilder.toString();
  }

  @Override
  public String getLibraryInfo() {
    if (versionRegistry.getRegisteredVersions().isEmpty()) {
      return libraryInfo;
    }

    return libraryInfo
        + ' '
        + joinLibraryVersions(versionRegistry.getRegisteredVersions());
  }
}
