/*
 * A singleton holding one compile-time string constant, inlined wherever it is used.
 */
package com.landetor.core.entrydata

object EntryData {
    // Sub-folder of Pictures where saved wallpapers go
    const val folder_name_for_saved_wallpapers = "Wallpapers"
}
