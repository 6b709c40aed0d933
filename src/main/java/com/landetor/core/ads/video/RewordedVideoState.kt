/*
 * Video states, each carrying integer type and span codes; valueOf(Int) returns the state with
 * that type or throws NoSuchElementException.
 */
package com.landetor.core.ads.video

enum class RewordedVideoState(val type: Int, val span: Int) {
    Started(0, 1),
    Reworded(1, 2),
    Closed(2, 3),
    NoFill(3, 4),
    Loaded(4, 5),
    Loading(5, 6);
    companion object {
        fun valueOf(type: Int): RewordedVideoState = values().first { it.type == type }
    }
}
