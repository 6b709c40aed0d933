package com.do_.do_;

public final class CamembertauCalvados {
    // Chars whose bit in the mask is set go to the first four slots, the rest fill the slots from index 4 on.
    public static char[] shuffle(long mask, char[] chars) {
        char[] result = new char[chars.length];
        int tail = 4;
        int head = 0;
        for (int i = 0; i < chars.length; i++) {
            // This reads as (bit set and head < 4) or tail full. With five chars or fewer, every
            // char goes to head in order, and the shift uses i mod 64.
            if (((mask >>> i) & 1L) == 1L && head < 4 || tail >= result.length) {
                result[head] = chars[i];
                head++;
            } else {
                result[tail] = chars[i];
                tail++;
            }
        }
        return result;
    }
}
