package com.duapps.ad.videocache;

import java.util.Comparator;

/** Stand-in for the DU video SDK's MemoryCacheKeys (not in the repository): called members only. */
public class MemoryCacheKeys {
    public static Comparator<String> createKeyComparator() {
        return new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return a.compareTo(b);
            }
        };
    }
}
