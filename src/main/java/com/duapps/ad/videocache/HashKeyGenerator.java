/*
 * Maps a string to the decimal text of its Java hash code; a null input throws
 * NullPointerException.
 */
package com.duapps.ad.videocache;

public final class HashKeyGenerator implements StringResolver {
    @Override
    public final String resolve(String input) {
        return String.valueOf(input.hashCode());
    }
}
