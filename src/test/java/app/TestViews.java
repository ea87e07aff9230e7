/*
 * Test helper that walks a view tree and collects the text of every TextView, so tests can check
 * what a screen shows.
 */
package app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the texts a screen shows.
 */
public class TestViews {

    /**
     * The texts of every TextView under root, in layout order.
     */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // A view's own text comes before its children's, giving a depth-first order; subclasses of
        // TextView such as buttons are included.
        if (root instanceof TextView) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }
}
