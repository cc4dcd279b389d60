/*
 * Walks the entries of q00 in two phases: first by index through the list from q00.g, then through
 * an iterator over the map from q00.i, which it creates only when it is first needed.
 */
package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.Map;

final class o00 implements Iterator {

    /**
     * Index of the last list element returned; it starts at -1 and keeps rising past the list size
     * once the map phase begins.
     */
    private int a;

    private Iterator c;

    private boolean b;

    final q00 d;

    o00(q00 owner, zzgwk marker) {
        d = owner;

        a = -1;
    }

    private final Iterator a() {
        if (c == null) {
            c = q00.i(d).entrySet().iterator();
        }
        return c;
    }

    public final boolean hasNext() {
        // The next position is still inside the list-backed entries.
        if (a + 1 < q00.g(d).size()) {
            return true;
        }

        // Otherwise the next entry can only come from the overflow map.
        return !q00.i(d).isEmpty() && a().hasNext();
    }

    public final Object next() {
        b = true;
        if (++a < q00.g(d).size()) {
            return (Map.Entry) q00.g(d).get(a);
        }
        return (Map.Entry) a().next();
    }

    public final void remove() {
        if (!b) {
            throw new IllegalStateException("remove() was called before next()");
        }

        b = false;
        q00.j(d);

        // With a list of size 2, the third next() sets a to 2, so a < 2 fails and the map iterator
        // removes instead; in the list case the decrement makes the next next() read the same
        // index again.
        if (a < q00.g(d).size()) {
            q00.e(d, a--);
        } else {
            a().remove();
        }
    }
}
