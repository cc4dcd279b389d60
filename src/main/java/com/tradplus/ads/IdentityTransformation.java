package com.tradplus.ads;

/**
 * A transformation implementation that returns the resource passed without any modifications.
 *
 * @param <Z> The type of the resource that is both passed in and returned.
 */
public class IdentityTransformation<Z> implements ResourceTransformer<Z, Z> {
  /**
   * One shared instance serves every type, because transform never touches the resource.
   */
  private static final IdentityTransformation<?> identity = new IdentityTransformation<>();

  /**
   * Returns a type-safe singleton.
   *
   * @param <Z> The type of resource to transform.
   */
  @SuppressWarnings("unchecked")
  public static <Z> ResourceTransformer<Z, Z> getIdentity() {
    // The unchecked cast holds because the instance keeps no state tied to Z.
    return (IdentityTransformation<Z>) identity;
  }

  @Override
  public LoadedResource<Z> transform(
      LoadedResource<Z> resource, LoadOptions options) {
    return resource;
  }
}
