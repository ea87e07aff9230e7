/*
 * Exposes the generated RotateLoading attribute array under a shorter name, for reading styled
 * attributes.
 */
package app.junk.res;

import com.norlezo.totalsecuritypro24.R;

/**
 * RotateLoading's attributes: 0 colour, 1 speed, 2 width, 3 shadow offset.
 */
public class Styleable {
    public static final int[] RotateLoading = R.styleable.RotateLoading;
}
