package com.ralnetra.android.util.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Logging-related utility methods.
 */
public class LogUtils {

    private LogUtils() {
        // utility class
    }

    /**
     * Zero-based. For "a.b.c": n=0 gives 1, n=1 gives 3, a negative n gives -1, and any n past the
     * last dot gives the last dot (3).
     */
    private static int getIndexOfNthDot(int dotOccurrence, @NonNull String fullyQualifiedClass) {
        if (dotOccurrence < 0) {
            return -1;
        }
        int currentDotOccurrence = 0;
        int currentIndex = 0;
        while((currentIndex = fullyQualifiedClass.indexOf('.', currentIndex)) != -1) {
            if (currentDotOccurrence == dotOccurrence) {
                return currentIndex;
            }
            ++currentDotOccurrence;
            ++currentIndex;
        }
        return fullyQualifiedClass.lastIndexOf('.');
    }

    /**
     * With no dot, lastIndexOf is -1 and the whole length is returned. "a.b.Foo" gives 3.
     */
    private static int getLengthOfSimpleName(@NonNull String fullyQualifiedClass) {
        final int lastIndexOfDot = fullyQualifiedClass.lastIndexOf('.');
        return fullyQualifiedClass.length() - lastIndexOfDot - 1;
    }

    private static int getNumberOfDots(@NonNull String fullyQualifiedClass) {
        int currentIndex = 0;
        int dotOccurrence = 0;
        while((currentIndex = fullyQualifiedClass.indexOf('.', currentIndex)) != -1) {
            ++dotOccurrence;
            ++currentIndex;
        }
        return dotOccurrence;
    }

    /**
     * The result is at most maxLength characters, and a cut name ends in '*'. For example,
     * "a.LongName" with 5 gives "Long*". maxLength must be at least 1, or substring throws.
     */
    private static String getSimpleName(@NonNull String fullyQualifiedClass, int maxLength) {
        final int length = fullyQualifiedClass.length();
        final int lastDotIndex = fullyQualifiedClass.lastIndexOf('.');
        if (lastDotIndex != -1) {
            // if the simple name fits on the given space
            if (length - (lastDotIndex + 1) <= maxLength) {
                return fullyQualifiedClass.substring(lastDotIndex + 1);
            }
            // If the simple name won't fit within the given space then return a trailing substring of it with an asterisk
            return fullyQualifiedClass.substring(lastDotIndex + 1, lastDotIndex + maxLength) + '*';
        }
        // no dot: use the whole name, truncated with an asterisk if it doesn't fit
        if (length <= maxLength) {
            return fullyQualifiedClass;
        }
        return fullyQualifiedClass.substring(0, Math.min(maxLength, length) - 1) + '*';
    }

    public static boolean isEmpty(final @Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Throws an {@link IllegalArgumentException} if the given tag is null or empty.
     */
    static void validateTag(@NonNull String tag) {
        if (isEmpty(tag)) {
            throw new IllegalArgumentException("Tag cannot be empty.");
        }
    }

    /**
     * Shortens a fully qualified class name to at most about {@code maxLength} characters by
     * abbreviating package segments to their first letter (followed by '*' when cut) and, if
     * still too long, replacing leading segments with "*.". The simple name is kept if possible.
     */
    public static String shortenClassNameTag(@NonNull String tag, int maxLength) {
        final int classLength = tag.length();
        // Tags that already fit are returned unchanged.
        if (classLength <= maxLength) {
            return tag;
        }
        final int classNameLength = getLengthOfSimpleName(tag);
        // if the class name is longer that the maxLength then just use it.
        if (classNameLength >= maxLength - 1) {
            return getSimpleName(tag, maxLength);
        }
        final int numberOfDots = getNumberOfDots(tag);
        if (numberOfDots == 0) {
            return getSimpleName(tag, maxLength);
        }
        // Each package segment needs at least three characters: a letter, '*', and '.'.
        // "ab.cd.Foo" needs 3 + 2*3 = 9.
        final int minimalLength = classNameLength + numberOfDots * 3;
        int minimalOccurrence = -1;
        if (minimalLength > maxLength) {
            // This -1 and the -1 below reserve the "*." prefix, so that 2 + 3*k + the simple name
            // length fits in maxLength, where k is the number of segments kept.
            int remaining = maxLength - classNameLength - 1;
            // for special case for only one dot ** is necessary
            if (numberOfDots == 1 && remaining < 2) {
                return getSimpleName(tag, maxLength);
            }
            // can't fit it, apply minimal
            if (remaining < 4) {
                return getSimpleName(tag, maxLength);
            }
            final int remainingDots = (remaining - 1) / 3;
            // Leading segments up to this dot are dropped. "aa.bb.cc.Foo" with 10 gives remaining
            // 6, k 1, and occurrence 1, so the result is "*.c*.Foo".
            minimalOccurrence = numberOfDots - remainingDots - 1;
        }
        // When nothing is dropped, this is -1, so the walk starts at index 0 and abbreviates every
        // segment.
        int firstDotIndex = getIndexOfNthDot(minimalOccurrence, tag);
        // start after the first occurrence
        int currentIndex = firstDotIndex + 1;
        StringBuilder stringBuilder = new StringBuilder(maxLength + 3);
        if (minimalOccurrence >= 0) {
            stringBuilder.append("*.");
        }
        int nextDotIndex = 0;
        while((nextDotIndex = tag.indexOf('.', currentIndex)) != -1) {
            stringBuilder.append(tag.charAt(currentIndex));
            // A one-letter segment gets no '*'. "a.bb.Foo" becomes "a.b*.Foo".
            if (nextDotIndex - currentIndex > 1) {
                stringBuilder.append('*');
            }
            stringBuilder.append('.');
            currentIndex = nextDotIndex + 1;
        }

        // The simple name is appended whole after the last dot.
        return stringBuilder.append(tag, currentIndex, tag.length()).toString();
    }
}
