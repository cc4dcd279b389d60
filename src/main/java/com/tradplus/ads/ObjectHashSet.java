/*
 * Stores distinct non-null objects in one power-of-two array. Each element is found by hashing to
 * a slot and then probing forward one slot at a time, and add and remove follow the same probe
 * order. The array doubles once size reaches threshold. Removal shifts later entries of a chain
 * back, so a lookup never stops early at a gap. toArray hands out the backing table itself, null
 * slots included.
 */
package com.tradplus.ads;

/**
 * Open-addressing hash set using linear probing.
 */
public final class ObjectHashSet<T> {
    final float loadFactor;
    T[] table;
    int size;
    /**
     * mask is capacity minus one, so index & mask wraps probes around the table. With capacity 16
     * and load factor 0.75, mask is 15 and threshold is 12.
     */
    int mask;
    int threshold;

    public ObjectHashSet() {
        this(16, 0.75f);
    }

    @SuppressWarnings("unchecked")
    public ObjectHashSet(int expectedSize, float loadFactor) {
        this.loadFactor = loadFactor;
        int c = PowerOfTwo.roundUp(expectedSize);
        this.mask = c - 1;
        this.threshold = (int) (loadFactor * c);
        this.table = (T[]) new Object[c];
    }

    static int hash(int h) {
        // The multiply spreads bits upward, and the xor folds the high 16 bits back into the low
        // bits that the mask keeps.
        h *= 0x9E3779B9;
        return h ^ (h >>> 16);
    }

    public boolean add(T value) {
        T[] a = this.table;
        int mask = this.mask;
        // value must be non-null because its hashCode is called. Duplicates are detected with
        // equals.
        int idx = hash(value.hashCode()) & mask;

        T v = a[idx];
        if (v == null) {
            a[idx] = value;
            // Growth follows the insert that makes size reach threshold, for example the 12th
            // element in a 16-slot table.
            if (++this.size >= this.threshold) {
                resize();
            }
            return true;
        }
        if (v.equals(value)) {
            return false;
        }

        // Probing ends at the first empty slot or at an equal element. It needs at least one empty
        // slot, which a load factor below 1 keeps.
        for (; ; ) {
            idx = (idx + 1) & mask;
            v = a[idx];
            if (v == null) {
                a[idx] = value;
                if (++this.size >= this.threshold) {
                    resize();
                }
                return true;
            }
            if (v.equals(value)) {
                return false;
            }
        }
    }

    public Object[] toArray() {
        // Returns the live backing array with its null slots, not a compacted copy.
        return this.table;
    }

    /**
     * Doubles the table and reinserts every element.
     */
    @SuppressWarnings("unchecked")
    void resize() {
        T[] old = this.table;
        int c = old.length;
        int newCapacity = c << 1;
        int newMask = newCapacity - 1;
        Object[] newTable = new Object[newCapacity];
        int j = this.size;

        // Counts down size elements while walking the old table from its end and skipping empty
        // slots. The elements are already distinct, so reinsertion needs no equals check.
        while (j-- != 0) {
            Object value;
            do {
                value = old[--c];
            } while (value == null);
            int idx = hash(value.hashCode()) & newMask;
            if (newTable[idx] != null) {
                do {
                    idx = (idx + 1) & newMask;
                } while (newTable[idx] != null);
            }
            newTable[idx] = old[c];
        }

        this.mask = newMask;
        this.threshold = (int) (newCapacity * loadFactor);
        this.table = (T[]) newTable;
    }

    @SuppressWarnings("unchecked")
    public boolean remove(T value) {
        T[] a = this.table;
        int mask = this.mask;
        int idx = hash(value.hashCode()) & mask;

        T v = a[idx];
        // An empty slot ends the probe chain, so the value is not present.
        if (v == null) {
            return false;
        }
        if (v.equals(value)) {
            return backShiftRemove(idx, a, mask);
        }

        for (; ; ) {
            idx = (idx + 1) & mask;
            v = a[idx];
            if (v == null) {
                return false;
            }
            if (v.equals(value)) {
                return backShiftRemove(idx, a, mask);
            }
        }
    }

    // Removes the slot at i and shifts following entries of the probe chain back into the gap.
    boolean backShiftRemove(int i, T[] a, int mask) {
        // Each loop looks past the gap at i for an entry that may fill it. An empty slot ends the
        // chain and clears the gap.
        --this.size;
        for (; ; ) {
            int next = i + 1;
            for (; ; ) {
                next &= mask;
                T v = a[next];
                if (v == null) {
                    a[i] = null;
                    return true;
                }
                int j = hash(v.hashCode()) & mask;
                // Moves v into the gap unless its home slot j lies cyclically within (i, next].
                // With mask 15 and i=3, next=4, an entry with home 3 moves and one with home 4
                // stays. With i=14 and next=1 after wrapping, home 14 moves while home 15 or 0
                // stays.
                if (i <= next ? i >= j || j > next : i >= j && j > next) {
                    a[i] = v;
                    i = next;
                    break;
                }
                next++;
            }
        }
    }


}
