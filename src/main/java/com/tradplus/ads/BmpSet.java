/*
 * Answers membership questions for a set of Unicode code points given as a sorted list of range
 * boundaries, and measures how far a run of UTF-16 text stays inside or outside that set. The
 * constructor records where each 4k block starts in the boundary list, then buildTables fills
 * three lookup tables: per-value flags for U+0000..U+00FF, a bit matrix for U+0100..U+07FF, and
 * per-64-value block flags for the rest of the BMP. contains, spanLength and spanLengthBack
 * consult those tables first. They fall back to a binary search over the boundaries, bounded by
 * lead, only for surrogates, supplementary code points and partly covered blocks.
 */
package com.tradplus.ads;

import com.ibm.icu.impl.n;
import com.ibm.icu.text.UnicodeSet;

public final class BmpSet {
    /**
     * Ascending range boundaries read in pairs [start, limit); a value is in the set when the
     * index of the first boundary above it is odd. With {0x41, 0x5B, 0x110000}, 'B' gives index 1
     * and is in, while '[' gives 2 and is out.
     */
    private final int[] boundaries;
    private final int boundaryCount;
    private boolean[] latin1Bits;
    /**
     * The row is the low six bits of a value and bit n stands for value >> 6 == n, so
     * U+0100..U+07FF map to bits 4..31.
     */
    private int[] highBits;
    /**
     * Indexed by bits 6..11 of a code point; bit b, where b is the code point >> 12, marks that
     * 64-value run as wholly inside, and bits b and b + 16 together mark it as mixed.
     */
    private int[] bmpBits;
    /**
     * Search bounds into boundaries: for b in 1..16, lead[b] is the index of the first boundary
     * above b << 12, lead[0] is the one above U+0800, and lead[17] is the last index, so block b
     * is searched between lead[b] and lead[b + 1].
     */
    private int[] lead;

    public BmpSet(int[] boundaries, int boundaryCount) {
        this.boundaries = boundaries;
        this.boundaryCount = boundaryCount;
        this.latin1Bits = new boolean[256];
        this.highBits = new int[64];
        this.bmpBits = new int[64];
        this.lead = new int[18];
        // Block 0 starts its search at U+0800 because lower values are answered by latin1Bits and
        // highBits; each later search starts from the previous result, which stays valid because
        // the keys rise.
        this.lead[0] = this.findIndex(2048, 0, boundaryCount - 1);

        // Boundary index where each 4k block of the BMP starts.
        for (int block = 1; block <= 16; ++block) {
            this.lead[block] = this.findIndex(block << 12, this.lead[block - 1], this.boundaryCount - 1);
        }

        this.lead[17] = this.boundaryCount - 1;
        this.buildTables();
    }

    private final boolean containsInRange(int codePoint, int lo, int hi) {
        return (this.findIndex(codePoint, lo, hi) & 1) != 0;
    }

    // Binary search for the first boundary above codePoint, at most hi.
    private int findIndex(int codePoint, int lo, int hi) {
        int[] boundaries = this.boundaries;
        if (codePoint < boundaries[lo]) {
            return lo;
        }
        // Values at or above boundaries[hi - 1], and empty ranges, return hi without searching;
        // otherwise the loop keeps boundaries[lo] <= codePoint < boundaries[hi] until the two
        // indexes are adjacent.
        if (lo < hi && codePoint < boundaries[hi - 1]) {
            while (true) {
                // Parsed as (lo + hi) >>> 1. Searching {0x41, 0x5B, 0x61, 0x7B, 0x110000} for 0x62
                // over 0..4: mid 2 moves lo to 2, mid 3 moves hi to 3, then mid equals lo and 3 is
                // returned, which is odd, so the value is inside.
                int mid = lo + hi >>> 1;
                if (mid == lo) {
                    return hi;
                }
                if (codePoint < this.boundaries[mid]) {
                    hi = mid;
                    continue;
                }
                lo = mid;
            }
        }
        return hi;
    }

    private void buildTables() {
        int listIndex = 0;
        int start;
        int limit;

        // Flags for U+0000..U+00FF.
        while (true) {
            // listIndex advances two boundaries per range; when the list runs out right after a
            // start, the range is treated as ending at 0x110000.
            start = this.boundaries[listIndex++];
            if (listIndex < this.boundaryCount) {
                limit = this.boundaries[listIndex++];
            } else {
                limit = 1114112;
            }
            // A range starting at or above U+0100 is left in start and limit for the next stage.
            if (start >= 256) {
                break;
            }
            do {
                this.latin1Bits[start++] = true;
            } while (start < limit && start < 256);
            // Here start has reached 256, and the rest of the range up to limit belongs to the
            // next stage.
            if (limit > 256) {
                break;
            }
        }

        // Bits for U+0100..U+07FF.
        while (start < 2048) {
            // Ranges are clipped at U+0800; for example [0x100, 0x900) sets bits 4..31 in every
            // row, then start becomes 0x800 and 0x900 is kept as limit for the block stage.
            setBits(this.highBits, start, limit <= 2048 ? limit : 2048);
            if (limit > 2048) {
                start = 2048;
                break;
            }
            start = this.boundaries[listIndex++];
            if (listIndex < this.boundaryCount) {
                limit = this.boundaries[listIndex++];
            } else {
                limit = 1114112;
            }
        }

        // Block flags for U+0800..U+FFFF; a partly covered 64-code-point block gets both halves (0x10001).
        int minStart = 2048;
        while (start < 65536) {
            if (limit > 65536) {
                limit = 65536;
            }
            // minStart is the first value not already covered by an earlier partial block, so a
            // range that begins inside a block already marked mixed skips ahead to the next block.
            if (start < minStart) {
                start = minStart;
            }
            if (start < limit) {
                // A start inside a block marks that block mixed: for 0x0841 the block index is
                // 0x21, row 0x21 gets bits 0 and 16, and start moves to 0x880.
                if ((start & 0x3f) != 0) {
                    start >>= 6;
                    this.bmpBits[start & 0x3f] |= 65537 << (start >> 6);
                    start = start + 1 << 6;
                    minStart = start;
                }
                if (start < limit) {
                    // Whole blocks from start up to limit rounded down to 64 are marked wholly
                    // inside, with values passed to setBits in block units.
                    if (start < (limit & ~0x3f)) {
                        setBits(this.bmpBits, start >> 6, limit >> 6);
                    }
                    // A limit inside a block marks that block mixed too and moves minStart past
                    // it.
                    if ((limit & 0x3f) != 0) {
                        limit >>= 6;
                        this.bmpBits[limit & 0x3f] |= 65537 << (limit >> 6);
                        limit = limit + 1 << 6;
                        minStart = limit;
                    }
                }
            }
            // limit was clipped to 0x10000, so the BMP is complete and later ranges are left to
            // the binary search.
            if (limit == 65536) {
                break;
            }
            start = this.boundaries[listIndex++];
            if (listIndex < this.boundaryCount) {
                limit = this.boundaries[listIndex++];
            } else {
                limit = 1114112;
            }
        }
    }

    // Sets the bits for [start, limit) in a 64-row table, one bit column per 64 values.
    private static void setBits(int[] table, int start, int limit) {
        // A value v sits in row v & 0x3f at bit v >> 6, so a range becomes a partial first column,
        // some whole columns, and a partial last column.
        int startLead = start >> 6;
        int startTrail = start & 0x3f;
        int bits = 1 << startLead;
        if (start + 1 == limit) {
            table[startTrail] |= bits;
            return;
        }
        int limitLead = limit >> 6;
        int limitTrail = limit & 0x3f;
        if (startLead == limitLead) {
            for (; startTrail < limitTrail; startTrail++) {
                table[startTrail] |= bits;
            }
        } else {
            if (startTrail > 0) {
                do {
                    table[startTrail++] |= bits;
                } while (startTrail < 64);
                startLead++;
            }
            if (startLead < limitLead) {
                int mask = ~((1 << startLead) - 1);
                // In Java 1 << 32 is 1, so the upper mask is applied only below 32; for
                // setBits(table, 0x100, 0x800) limitLead is 32 and the mask is bits 4..31 in all
                // 64 rows.
                if (limitLead < 32) {
                    mask &= (1 << limitLead) - 1;
                }
                for (int row = 0; row < 64; row++) {
                    table[row] |= mask;
                }
            }
            // When limit is a multiple of 64, limitTrail is 0 and this loop sets nothing, which
            // also covers the wrapped 1 << 32.
            int limitBits = 1 << limitLead;
            for (int row = 0; row < limitTrail; row++) {
                table[row] |= limitBits;
            }
        }
    }

    public boolean contains(int codePoint) {
        // Below U+0800 the answer comes from a table alone.
        if (codePoint <= 255) {
            return this.latin1Bits[codePoint];
        }
        if (codePoint <= 2047) {
            return ((1 << (codePoint >> 6)) & this.highBits[codePoint & 0x3f]) != 0;
        }
        // Surrogates and supplementary code points.
        if (codePoint >= 55296 && (codePoint < 57344 || codePoint > 65535)) {
            // contains returns false for values above U+10FFFF; the rest are searched from
            // lead[13], the block holding U+D800, to the end of the list.
            if (codePoint <= 1114111) {
                return this.containsInRange(codePoint, this.lead[13], this.lead[17]);
            }
            return false;
        }
        int block = codePoint >> 12;
        // Shifting by the block and masking with 0x10001 yields 0 for outside, 1 for wholly
        // inside, or 0x10001 for mixed, and only the last case needs the search.
        int twoBits = this.bmpBits[codePoint >> 6 & 0x3f] >> block & 0x10001;
        if (twoBits <= 1) {
            return twoBits != 0;
        }
        // Mixed block: look it up in the boundary list.
        return this.containsInRange(codePoint, this.lead[block], this.lead[block + 1]);
    }

    /**
     * Counts UTF-16 units from start while each code point stays in the set, or, for
     * NOT_CONTAINED, while each stays out of it; any other condition takes the contained branch.
     */
    public final int spanLength(CharSequence text, int start, int end, UnicodeSet.SpanCondition spanCondition) {
        // An end past the text is clipped, and a start at or beyond the limit yields 0.
        int limit = Math.min(text.length(), end);
        int pos;
        if (UnicodeSet.SpanCondition.NOT_CONTAINED != spanCondition) {
            for (pos = start; pos < limit; pos++) {
                char c = text.charAt(pos);
                if (c <= '\u00ff') {
                    if (!this.latin1Bits[c]) {
                        break;
                    }
                } else if (c <= '\u07ff') {
                    if (((1 << (c >> 6)) & this.highBits[c & 0x3f]) == 0) {
                        break;
                    }
                } else {
                    if (c >= '\ud800' && c < '\udc00') {
                        int next = pos + 1;
                        // A lead surrogate followed before limit by a trail surrogate is passed
                        // with it through n.n, the result is searched between lead[16] and
                        // lead[17], and pos then skips both units.
                        if (next != limit) {
                            char trail = text.charAt(next);
                            if (trail >= '\udc00' && trail < '\ue000') {
                                int supplementary = n.n(c, trail);
                                if (!this.containsInRange(supplementary, this.lead[16], this.lead[17])) {
                                    break;
                                }
                                pos = next;
                                continue;
                            }
                        }
                    }
                    // Unpaired surrogates and other BMP units are tested by their own value
                    // through bmpBits.
                    int block = c >> 12;
                    int twoBits = this.bmpBits[c >> 6 & 0x3f] >> block & 0x10001;
                    if (twoBits <= 1) {
                        if (twoBits == 0) {
                            break;
                        }
                    } else if (!this.containsInRange(c, this.lead[block], this.lead[block + 1])) {
                        break;
                    }
                }
            }
        } else {
            for (pos = start; pos < limit; pos++) {
                char c = text.charAt(pos);
                if (c <= '\u00ff') {
                    if (this.latin1Bits[c]) {
                        break;
                    }
                } else if (c <= '\u07ff') {
                    if (((1 << (c >> 6)) & this.highBits[c & 0x3f]) != 0) {
                        break;
                    }
                } else {
                    if (c >= '\ud800' && c < '\udc00') {
                        int next = pos + 1;
                        if (next != limit) {
                            char trail = text.charAt(next);
                            if (trail >= '\udc00' && trail < '\ue000') {
                                int supplementary = n.n(c, trail);
                                if (this.containsInRange(supplementary, this.lead[16], this.lead[17])) {
                                    break;
                                }
                                pos = next;
                                continue;
                            }
                        }
                    }
                    int block = c >> 12;
                    int twoBits = this.bmpBits[c >> 6 & 0x3f] >> block & 0x10001;
                    if (twoBits <= 1) {
                        if (twoBits != 0) {
                            break;
                        }
                    } else if (this.containsInRange(c, this.lead[block], this.lead[block + 1])) {
                        break;
                    }
                }
            }
        }
        // Example: with set a..z, text "ab1", start 0 and CONTAINED, 'a' and 'b' pass and '1'
        // stops the loop at pos 2, so 2 is returned.
        return pos - start;
    }

    /**
     * Walks backward from limit and returns the index just after the unit that breaks the span, or
     * 0 when the span reaches the start of the text; each loop reads text at end - 1 before
     * checking, so limit must be above 0.
     */
    public final int spanLengthBack(CharSequence text, int limit, UnicodeSet.SpanCondition spanCondition) {
        int end = Math.min(text.length(), limit);
        int prev;
        // Every break out of this block lands on return prev + 1, the position after the stopping
        // unit; when a surrogate pair stops the span, prev is its trail, so the result is the end
        // of the pair.
        spanned:
        {
            if (UnicodeSet.SpanCondition.NOT_CONTAINED != spanCondition) {
                do {
                    prev = end - 1;
                    char c = text.charAt(prev);
                    if (c <= '\u00ff') {
                        if (!this.latin1Bits[c]) {
                            break spanned;
                        }
                    } else if (c <= '\u07ff') {
                        if ((this.highBits[c & 0x3f] & 1 << (c >> 6)) == 0) {
                            break spanned;
                        }
                    } else {
                        // A trail surrogate preceded by a lead surrogate is tested together with it and
                        // skips both units. prev != 0 guards the read at end - 2.
                        if (c >= '\udc00' && c < '\ue000' && prev != 0) {
                            char leadUnit = text.charAt(end - 2);
                            if (leadUnit >= '\ud800' && leadUnit < '\udc00') {
                                int supplementary = n.n(leadUnit, c);
                                if (!this.containsInRange(supplementary, this.lead[16], this.lead[17])) {
                                    break spanned;
                                }
                                end -= 2;
                                continue;
                            }
                        }
                        int block = c >> 12;
                        int twoBits = this.bmpBits[c >> 6 & 0x3f] >> block & 0x10001;
                        if (twoBits <= 1) {
                            if (twoBits == 0) {
                                break spanned;
                            }
                        } else if (!this.containsInRange(c, this.lead[block], this.lead[block + 1])) {
                            break spanned;
                        }
                    }
                    end = prev;
                } while (end != 0);
                // Every unit back to index 0 matched.
                return 0;
            }
            // The NOT_CONTAINED loop mirrors the one above, stopping at the first unit or pair
            // that is in the set.
            while (true) {
                prev = end - 1;
                char c = text.charAt(prev);
                if (c <= '\u00ff') {
                    if (this.latin1Bits[c]) {
                        break;
                    }
                    end = prev;
                } else if (c <= '\u07ff') {
                    if ((this.highBits[c & 0x3f] & 1 << (c >> 6)) != 0) {
                        break;
                    }
                    end = prev;
                } else {
                    char leadUnit;
                    if (c >= '\udc00' && c < '\ue000' && prev != 0
                            && (leadUnit = text.charAt(end - 2)) >= '\ud800' && leadUnit < '\udc00') {
                        int supplementary = n.n(leadUnit, c);
                        if (this.containsInRange(supplementary, this.lead[16], this.lead[17])) {
                            break;
                        }
                        end -= 2;
                    } else {
                        int block = c >> 12;
                        int twoBits = this.bmpBits[c >> 6 & 0x3f] >> block & 0x10001;
                        if (twoBits <= 1) {
                            if (twoBits != 0) {
                                break;
                            }
                        } else if (this.containsInRange(c, this.lead[block], this.lead[block + 1])) {
                            break;
                        }
                        end = prev;
                    }
                }
                if (end == 0) {
                    return 0;
                }
            }
        }
        // Example: with set a..z, text "1ab", limit 3 and CONTAINED, 'b' and 'a' pass and '1' at
        // prev 0 stops, so 1 is returned.
        return prev + 1;
    }
}
