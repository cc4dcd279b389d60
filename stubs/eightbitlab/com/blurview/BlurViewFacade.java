// Stand-in for BlurView by Dimezis (eightbitlab, not served on Maven Central): only what this app calls.
package eightbitlab.com.blurview;

/** Settings of a BlurView after setupWith, in chained calls. */
public interface BlurViewFacade {
    BlurViewFacade setBlurAlgorithm(BlurAlgorithm algorithm);

    BlurViewFacade setBlurRadius(float radius);

    BlurViewFacade setBlurAutoUpdate(boolean enabled);

    BlurViewFacade setBlurEnabled(boolean enabled);
}
