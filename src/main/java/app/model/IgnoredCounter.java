/*
 * Reports how many problems the ignored store holds, reading and parsing the saved JSON again on
 * every getCount call.
 */
package app.model;

import android.content.Context;

/**
 * Counts the problems saved as ignored.
 */
public class IgnoredCounter {
    public final Context context;

    public IgnoredCounter(Context context) {
        this.context = context;
    }

    public int getCount() {
        return new IgnoreStore(context, IgnoreStore.IGNORED).size();
    }
}
