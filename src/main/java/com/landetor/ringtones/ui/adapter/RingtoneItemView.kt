/*
 * Pairs each ringtone list view type with a span; valueOf(Int) throws NoSuchElementException for
 * unknown types.
 */
package com.landetor.ringtones.ui.adapter

enum class RingtoneItemView(val type: Int, val span: Int) {
    RINGTONE(0, 1), NATIVE_AD(1, 2), ERROR(2, 2);

    companion object {
        fun valueOf(type: Int): RingtoneItemView {
            return values().first { it.type == type }
        }
    }
}
