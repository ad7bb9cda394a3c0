/*
 * Produces the pieces of a character sequence one at a time, between separators located by
 * subclasses. computeNext uses separatorStart and separatorEnd to find the next boundary, and
 * offset carries the resume position between calls. Empty pieces can be skipped, and limit caps
 * how many pieces come back, with the last one running to the end of the input.
 */
package com.google.android.gms.internal.common;

abstract class SplittingIterator extends AbstractIterator {
    /**
     * Starts at Integer.MAX_VALUE; each returned piece lowers it by one, and when it reaches 1 the
     * next piece takes all of the remaining input.
     */
    int limit;
    /**
     * Index where the next search starts; -1 means the last piece has already been produced.
     */
    int offset;
    final boolean omitEmptyStrings;
    final CharSequence toSplit;
    final CharMatcher trimmer;

    protected SplittingIterator(Splitter splitter, CharSequence charSequence) {
        this.offset = 0;
        this.trimmer = Splitter.getTrimmer(splitter);
        this.omitEmptyStrings = Splitter.isOmitEmptyStrings(splitter);
        this.limit = Integer.MAX_VALUE;
        this.toSplit = charSequence;
    }

    /**
     * Called with the index from separatorStart; computeNext resumes at the returned index.
     */
    abstract int separatorEnd(int separatorPosition);

    /**
     * Returns the index of the next separator at or after start, or -1 when none remains.
     */
    abstract int separatorStart(int start);

    @Override
    protected final Object computeNext() {
        int start = this.offset;
        while (true) {
            int currentOffset = this.offset;
            if (currentOffset == -1) {
                endOfData();
                return null;
            }
            int separatorStart = separatorStart(currentOffset);
            // With no separator left, the piece runs to the end of the input, and offset -1 marks
            // this as the final piece.
            if (separatorStart == -1) {
                separatorStart = this.toSplit.length();
                this.offset = -1;
            } else {
                this.offset = separatorEnd(separatorStart);
            }
            int nextOffset = this.offset;
            // An empty separator match at the piece start would loop forever, so offset moves
            // forward by one while start stays the same. Example: start 0 and separatorEnd
            // returning 0 make offset 1.
            if (nextOffset == start) {
                int advancedOffset = nextOffset + 1;
                this.offset = advancedOffset;
                if (advancedOffset > this.toSplit.length()) {
                    this.offset = -1;
                }
            } else {
                // The characters at the piece bounds are read, but nothing is trimmed.
                if (start < separatorStart) {
                    this.toSplit.charAt(start);
                }
                if (start < separatorStart) {
                    this.toSplit.charAt(separatorStart - 1);
                }
                boolean skipEmpty = this.omitEmptyStrings;
                // A skipped empty piece does not lower limit; the loop continues from the new
                // offset.
                if (skipEmpty && start == separatorStart) {
                    start = this.offset;
                } else {
                    int remainingLimit = this.limit;
                    if (remainingLimit == 1) {
                        separatorStart = this.toSplit.length();
                        this.offset = -1;
                        if (separatorStart > start) {
                            this.toSplit.charAt(separatorStart - 1);
                        }
                    } else {
                        this.limit = remainingLimit - 1;
                    }
                    return this.toSplit.subSequence(start, separatorStart).toString();
                }
            }
        }
    }
}
