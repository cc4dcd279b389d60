// Stand-in for an animation library of unknown origin (library.animation.core, not served on Maven Central): only what this app calls.
package library.animation.core;

/** An animation; listeners hear when it starts, ends or is cancelled. */
public abstract class Animator2 {
    public interface AnimatorListener {
        void onAnimationStart(Animator2 animator);

        void onAnimationEnd(Animator2 animator);

        void onAnimationCancel(Animator2 animator);
    }
}
