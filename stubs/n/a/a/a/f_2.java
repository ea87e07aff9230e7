/*
 * Stand-in for recyclerview-animators' SlideInUpAnimator (shrunk name).
 */
package n.a.a.a;

import android.view.animation.Interpolator;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class f_2 extends SlideInUpAnimator {

    public f_2(Interpolator interpolator) {
        super(interpolator);
    }
}
