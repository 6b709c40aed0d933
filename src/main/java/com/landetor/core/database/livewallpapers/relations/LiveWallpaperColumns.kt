/*
 * Holds column-name constants. The DAO queries spell these same names as literals, so changing a
 * constant here does not change those queries.
 */
package com.landetor.core.database.livewallpapers.relations

object NewCategoryConstants {
    const val CAT_ID = "id"
}

object LWCategoryFavoritesConstants {
    const val UNLOCKED_CAT_ID = "unlockedCatId"
}

object LiveWallpaperCategoryNameConstants {
    const val CAT_NAME_ID = "catNameId"
}

object NewLiveWallpapersConstants {
    const val ID = "id"
}

object LiveWallpapersConstants {
    const val LIVE_WALLPAPERS_FAVORITES_ID = "liveWallpaperId"
}
