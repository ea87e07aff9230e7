/*
 * Stand-in for recyclerview-animators' SlideInLeftAnimator (shrunk name).
 */
package n.a.a.a;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class e_2 extends SlideInLeftAnimator {
}
