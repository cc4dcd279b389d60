/*
 * Stores values under character keys in a compressed trie whose nodes hold multi-character key
 * fragments, and reports each stored key that is a prefix of an input. put drains a
 * CodePointIterator into a char array and inserts it from root, splitting a node when a new key
 * diverges inside its fragment. visitPrefixes walks from root along a CodePointIterator and hands
 * each visited node's values, with the input length consumed so far, to a PrefixVisitor. The walk
 * stops when the visitor returns false or no child matches. In code-point mode, stored keys and
 * lookups both pass through CaseFolding, so they compare in folded form.
 */
package com.tradplus.ads;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Trie mapping character sequences to lists of values.
 * Node keys can be longer than one character.
 *
 * @param <V> value type
 */
public class PrefixTrie<V> {

    /**
     * Root has no key of its own; it gets values only when put is given an empty input, and its
     * children begin every stored key.
     */
    private TrieNode root = new TrieNode();
    /**
     * Passed to every CodePointIterator, for put and for visitPrefixes alike, so keys and lookups
     * are folded the same way.
     */
    boolean codePointMode;

    public interface PrefixVisitor<V> {
        /**
         * Returning false ends the walk; commonPrefixLength counts input chars from the start
         * index up to the node.
         */
        boolean visit(int commonPrefixLength, Iterator<V> values);
    }

    public PrefixTrie(boolean codePointMode) {
        this.codePointMode = codePointMode;
    }

    /**
     * Trie node where each node can be multiple character.
     */
    private class TrieNode {

        /**
         * For every non-root node the key is non-empty, and no two siblings share key[0]; insert
         * and findChild depend on that to stop at the first matching or larger child.
         */
        private char[] key;
        private List<V> values;
        private List<TrieNode> children; // sorted by key[0]

        private TrieNode() {

        }

        private TrieNode(char[] key, List<V> values, List<TrieNode> children) {
            this.key = key;
            this.values = values;
            this.children = children;
        }

        /**
         * Puts value under name[index..]. Worked case: after "abc", inserting "abd" finds child
         * "abc" with common length 2, splits it into "ab" with child "c", then inserts "d" under
         * "ab" after "c".
         */
        private void insert(final char[] name, int index, V value) {
            if (name.length == index) {
                values = addValue(values, value);
            } else if (children == null) {
                children = new LinkedList<>();
                TrieNode node  = new TrieNode(copyFromIndex(name, index), addValue(null, value), null);
                children.add(node);
            } else {
                ListIterator<TrieNode> it = children.listIterator();
                while (it.hasNext()) {
                    TrieNode child = it.next();

                    if (name[index] < child.key[0]) {
                        // Steps back so that it.add below places the new node before this larger
                        // child, which keeps children sorted.
                        it.previous();
                        break;
                    }

                    if (name[index] == child.key[0]) {
                        int length = child.commonPrefixLength(name, index);
                        // When the whole fragment matches, the walk continues below the child;
                        // otherwise the split leaves the shared part as the child's key, so the
                        // same recursive call applies.
                        if (length == child.key.length) {
                            child.insert(name, index + length, value);
                        } else {
                            child.split(length);
                            child.insert(name, index + length, value);
                        }
                        return;
                    }
                }
                // Reached only when no child starts with name[index], either before the first
                // larger child or at the end of the list. Putting an existing key again instead
                // appends to that node's value list.
                it.add(new TrieNode(copyFromIndex(name, index), addValue(null, value), null));
            }
        }

        private List<V> addValue(List<V> values, V value) {
            if (values == null) {
                values = new LinkedList<>();
            }
            values.add(value);
            return values;
        }

        /**
         * Worked case: key "abc" against remaining input "abd" gives 2. The comparison is capped
         * by whichever of the two is shorter.
         */
        private int commonPrefixLength(char[] name, int index) {
            int length = name.length - index;
            int min = key.length < length ? key.length : length;

            int i = 0;
            for (; i < min; i++) {
                if (key[i] != name[index + i]) {
                    break;
                }
            }
            return i;
        }

        /**
         * key[0] was already consumed by findChild, so the check starts at 1. It fails if the
         * input runs out before the fragment ends.
         */
        private boolean matchRemaining(CodePointIterator iterator) {
            boolean match = true;
            for (int i = 1; i < key.length; i++) {
                if (!iterator.hasNext() || iterator.next() != key[i]) {
                    match = false;
                    break;
                }
            }
            return match;
        }

        /**
         * Worked case: "abc" split at 2 becomes "ab", with no values and one child "c" that takes
         * over the old values and children, so every existing key still ends at the same node
         * content.
         */
        private void split(int index) {
            final char[] remaining = copyFromIndex(key, index);
            this.key = copyRange(key, 0, index);
            TrieNode child = new TrieNode(remaining, values, children);
            this.values = null;
            this.children = new LinkedList<>();
            this.children.add(child);
        }

        /**
         * In code-point mode the chars appended here are already case-folded, so the stored key is
         * the folded form.
         */
        public void putSequence(CodePointIterator codePoints, V value) {
            StringBuilder stringBuilder = new StringBuilder();

            while (codePoints.hasNext()) {
                stringBuilder.append(codePoints.next());
            }

            insert(toCharArray(stringBuilder), 0, value);
        }

        /**
         * Returns null when there are no children, the input is exhausted, or the child starting
         * with the next char does not match its whole fragment. A match leaves the iterator just
         * past that fragment.
         */
        public TrieNode findChild(CodePointIterator codePoints) {
            if (children == null) {
                return null;
            }

            if (!codePoints.hasNext()) {
                return null;
            }

            TrieNode match = null;
            Character c = codePoints.next();

            for (TrieNode child : children) {
                if (c < child.key[0]) {
                    break;
                }
                if (c == child.key[0]) {
                    if (child.matchRemaining(codePoints)) {
                        match = child;
                    }
                    break;
                }
            }
            return match;
        }

        public Iterator<V> valuesIterator() {
            if (values == null) {
                return null;
            }
            return values.iterator();
        }
    }

    /**
     * Walks down the trie along the input, passing the values of every matched node
     * to the visitor until it returns false or no further child matches.
     */
    private synchronized void walkMatches(TrieNode parent, CodePointIterator iterator, PrefixVisitor<V> visitor) {
        // Values here mean a stored key ends exactly at this node. consumedLength throws
        // IllegalStateException if that key ended between the halves of a surrogate pair.
        Iterator<V> values = parent.valuesIterator();
        if (values != null) {
            if (!visitor.visit(iterator.consumedLength(), values)) {
                return;
            }
        }

        TrieNode match = parent.findChild(iterator);

        if (match != null) {
            walkMatches(match, iterator, visitor);
        }
    }

    /**
     * Returns input itself when index is 0, so the resulting node key may share the array it was
     * built from.
     */
    private static char[] copyFromIndex(char[] input, int index) {
        if (index == 0) {
            return input;
        }
        int length = input.length - index;
        char[] output = new char[length];
        System.arraycopy(input, index, output, 0, length);
        return output;
    }

    /**
     * Like copyFromIndex, returns input itself when the range covers the whole array.
     */
    private static char[] copyRange(char[] input, int start, int end) {
        if (start == 0 && end == input.length) {
            return input;
        }
        int l = end - start;
        char[] output = new char[l];
        System.arraycopy(input, start, output, 0, l);
        return output;
    }

    private static char[] toCharArray(CharSequence charSequence) {
        int length = charSequence.length();
        char[] array = new char[length];
        for (int i = 0; i < length; i++) {
            array[i] = charSequence.charAt(i);
        }
        return array;
    }

    /**
     * Walking starts at start in input, and the lengths given to the visitor are measured from
     * there.
     */
    public void visitPrefixes(CharSequence input, int start, PrefixVisitor<V> visitor) {
        CodePointIterator codePoints = new CodePointIterator(input, start, codePointMode);
        walkMatches(root, codePoints, visitor);
    }

    /**
     * Returns this so calls can be chained.
     */
    public PrefixTrie<V> put(CharSequence input, V value) {
        CodePointIterator codePoints = new CodePointIterator(input, 0, codePointMode);
        root.putSequence(codePoints, value);
        return this;
    }

    /**
     * Yields UTF-16 chars from startIndex. In code-point mode each code point is case-folded, and
     * a supplementary result comes back over two next() calls, with the low half held in
     * pendingLowSurrogate.
     */
    public static class CodePointIterator implements Iterator<Character> {

        private CharSequence sequence;
        private int position;
        private boolean codePoints;
        private Character pendingLowSurrogate;
        private int startIndex;

        CodePointIterator(CharSequence sequence, int startIndex, boolean codePoints) {
            this.sequence = sequence;
            this.startIndex = startIndex;
            this.position = startIndex;
            this.codePoints = codePoints;
        }

        public Character next() {
            // At the end it returns null rather than throwing; every caller in this class checks
            // hasNext first.
            if (position == sequence.length() && pendingLowSurrogate == null) {
                return null;
            }

            Character cp = null;

            if (pendingLowSurrogate != null) {
                cp = pendingLowSurrogate;
                pendingLowSurrogate = null;
            } else if (codePoints) {
                // case-folded code point, returned one UTF-16 unit at a time
                int codePoint = CaseFolding.foldCase(Character.codePointAt(sequence, position),
                        true);
                position += Character.charCount(codePoint);
                char[] pair = Character.toChars(codePoint);
                cp = pair[0];

                if (pair.length == 2) {
                    pendingLowSurrogate = pair[1];
                }
            } else {
                cp = sequence.charAt(position++);
            }

            return cp;
        }

        /**
         * Counts input positions advanced since startIndex. A pending low surrogate means position
         * already passed a pair whose second half has not been returned, so no length is given
         * then.
         */
        public int consumedLength() {

            if (pendingLowSurrogate != null) {
                throw new IllegalStateException("In the middle of surrogate pair");
            }

            return position - startIndex;
        }

        @Override
        public boolean hasNext() {
            return position != sequence.length() || pendingLowSurrogate != null;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("remove() not supproted");
        }
    }
}
