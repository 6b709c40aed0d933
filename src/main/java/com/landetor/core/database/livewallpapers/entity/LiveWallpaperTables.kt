/*
 * Names the five live wallpaper tables once, as compile-time constants, so the DAO's annotation
 * query strings can interpolate them.
 */
package com.landetor.core.database.livewallpapers.entity

const val LIVE_WALLPAPER_CATEGORIES = "live_wallpaper_categories"
const val LIVE_WALLPAPERS_CATEGORY_NAMES = "live_wallpaper_category_names"
const val LIVE_WALLPAPERS = "live_wallpapers"
const val LIVE_WALLPAPERS_FAVORITES = "live_wallpaper_favorites"
const val LIVE_WALLPAPERS_UNLOCKED_CATEGORIES = "live_wallpaper_unlocked_categories"
