/*
 * Holds a flat set of compile-time string constants inside one Kotlin object, with no functions,
 * no state and no call order to respect. Every constant except LTV_TOTAL has a value identical to
 * its own identifier, so the Kotlin name and the string match one-for-one. Because const vals are
 * inlined into each calling site at compile time, a changed value takes effect only after the
 * callers are recompiled. Any consumer receives the literal, not the identifier. Blank lines and
 * the few existing comments group the constants by prefix, and the grouping has no effect on the
 * values.
 */
package com.landetor.core.events

/**
 * Declared as an object so the constants are reached as EventNames.X without an instance. Each
 * value repeats a distinct identifier, and LTV_TOTAL's "ltv_total" matches no other value, so all
 * values are unique and two callers share a string only by using the same constant.
 */
object EventNames {

    /**
     * The type is inferred as String here, while most neighbouring lines state it. Both forms
     * compile to the same const String, so the annotation can be added or dropped freely.
     */
    const val Native_all_Click = "Native_all_Click"
    const val Interstitial_all_Click: String = "Interstitial_all_Click"
    const val Interstitial_all_Impression: String = "Interstitial_all_Impression"

    /**
     * Each value in this run ends with an underscore. Text a caller concatenates onto it follows
     * that separator directly and must not add its own, or the result would contain a double
     * underscore.
     */
    const val Ntv_all_cm_categories_list_Click_: String = "Ntv_all_cm_categories_list_Click_"
    const val Ntv_all_cs_cat_pager_Click_: String = "Ntv_all_cs_cat_pager_Click_"
    const val Ntv_all_cs_categories_list_Click_: String = "Ntv_all_cs_categories_list_Click_"
    const val Ntv_all_live_wllp_cat_pager_Click_: String = "Ntv_all_live_wllp_cat_pager_Click_"
    const val Ntv_all_lw_categories_list_Click_: String = "Ntv_all_lw_categories_list_Click_"
    const val Ntv_all_rngt_categories_list_Click_: String = "Ntv_all_rngt_categories_list_Click_"
    const val Ntv_all_sticker_categories_list_Click_: String = "Ntv_all_sticker_categories_list_Click_"
    const val Ntv_all_uc_categories_list_Click_: String = "Ntv_all_uc_categories_list_Click_"
    const val Ntv_all_wllp_categories_list_Click_: String = "Ntv_all_wllp_categories_list_Click_"
    const val Ntv_all_wllp_categories_pager_Click_: String = "Ntv_all_wllp_categories_pager_Click_"
    /**
     * These Ntv_category values have the same trailing-underscore shape as the Ntv_all run above
     * and need the same care when a caller appends text to them.
     */
    const val Ntv_category_cm_list_Click_: String = "Ntv_category_cm_list_Click_"
    const val Ntv_category_cs_list_Click_: String = "Ntv_category_cs_list_Click_"
    const val Ntv_category_live_wllp_list_Click_: String = "Ntv_category_live_wllp_list_Click_"
    const val Ntv_category_rngt_list_Click_: String = "Ntv_category_rngt_list_Click_"
    const val Ntv_category_uc_list_Click_: String = "Ntv_category_uc_list_Click_"
    const val Ntv_category_wllp_list_Click_: String = "Ntv_category_wllp_list_Click_"

    /**
     * The ftu2 group embeds numbered steps in the strings themselves. The declaration order does
     * not follow those numbers (2_1_2 precedes 2_1_1, and 2_3 follows 2_3_2), and only the literal
     * values carry the numbering.
     */
    const val ftu2_1_gdpr_form_imp: String = "ftu2_1_gdpr_form_imp"
    const val ftu2_1_2_google_form_imp: String = "ftu2_1_2_google_form_imp"
    const val ftu2_1_1_custom_form_imp: String = "ftu2_1_1_custom_form_imp"
    const val ftu2_2_1_custom_form_click: String = "ftu2_2_1_custom_form_click"
    const val ftu2_2_gdpr_form_click: String = "ftu2_2_gdpr_form_click"
    const val ftu2_2_2_google_form_click: String = "ftu2_2_2_google_form_click"
    /**
     * Renumbering a step means editing the literal. The identifier would then have to change with
     * it, or the name-equals-value pattern the rest of the object follows breaks.
     */
    const val ftu2_3_1_no_internet_imp: String = "ftu2_3_1_no_internet_imp"
    const val ftu2_3_2_error_data_imp: String = "ftu2_3_2_error_data_imp"
    const val ftu2_3_loading_scr_imp: String = "ftu2_3_loading_scr_imp"
    const val ftu2_4_continue_btn_imp: String = "ftu2_4_continue_btn_imp"
    const val ftu2_5_continue_btn_click: String = "ftu2_5_continue_btn_click"
    const val ftu2_6_int_imp: String = "ftu2_6_int_imp"
    const val ftu2_7_categories_scr_imp: String = "ftu2_7_categories_scr_imp"
    const val ftu2_8_section_chooser_scr_imp: String = "ftu2_8_section_chooser_scr_imp"
    const val ftu2_9_section_chooser_click: String = "ftu2_9_section_chooser_click"

    const val in_app_purchase_completed: String = "in_app_purchase_completed"
    const val rewarded_video_watched: String = "rewarded_video_watched"

    /**
     * The section_ values come in matched sets: a _click, a _first_time and an _every_time value
     * for each of the same seven section words. Adding a section means adding one constant to each
     * set.
     */
    const val section_impression: String = "section_impression"
    const val section_chooser_click: String = "section_chooser_click"
    const val section_wllp_click: String = "section_wllp_click"
    const val section_lwllp_click: String = "section_lwllp_click"
    const val section_rngt_click: String = "section_rngt_click"
    const val section_sticker_click: String = "section_sticker_click"
    const val section_clls_click: String = "section_clls_click"
    const val section_c_music_click: String = "section_c_music_click"
    const val section_unitconvert_click: String = "section_unitconvert_click"
    const val section_wllp_first_time: String = "section_wllp_first_time"
    const val section_lwllp_first_time: String = "section_lwllp_first_time"
    const val section_rngt_first_time: String = "section_rngt_first_time"
    const val section_sticker_first_time: String = "section_sticker_first_time"
    const val section_clls_first_time: String = "section_clls_first_time"
    const val section_c_music_first_time: String = "section_c_music_first_time"
    const val section_unitconvert_first_time: String = "section_unitconvert_first_time"
    const val section_wllp_every_time: String = "section_wllp_every_time"
    const val section_lwllp_every_time: String = "section_lwllp_every_time"
    const val section_rngt_every_time: String = "section_rngt_every_time"
    const val section_sticker_every_time: String = "section_sticker_every_time"
    const val section_clls_every_time: String = "section_clls_every_time"
    const val section_c_music_every_time: String = "section_c_music_every_time"
    const val section_unitconvert_every_time: String = "section_unitconvert_every_time"

    /**
     * The Interst_ values end in either _Impres or _Click. The ntv variants come as Click/Impres
     * pairs for the same base, for example Interst_ulaz_prvi_put_ntv_Click and
     * Interst_ulaz_prvi_put_ntv_Impres.
     */
    const val Interst_screen_change_Impres: String = "Interst_screen_change_Impres"
    const val Interst_add_fav_wllp_Impres: String = "Interst_add_fav_wllp_Impres"
    const val Interst_save_wllp_Impres: String = "Interst_save_wllp_Impres"
    const val Interst_set_as_cm_Impres: String = "Interst_set_as_cm_Impres"
    const val Interst_set_as_wllp_prvi_put_Impres: String = "Interst_set_as_wllp_prvi_put_Impres"
    const val Interst_set_as_wllp_sl_put_Impres: String = "Interst_set_as_wllp_sl_put_Impres"
    const val Interst_set_as_llwp_Impres: String = "Interst_set_as_llwp_Impres"
    const val Interst_set_as_clls_Impres: String = "Interst_set_as_clls_Impres"
    const val Interst_ulaz_prvi_put_ntv_Click: String = "Interst_ulaz_prvi_put_ntv_Click"
    /**
     * The initializer sits on the next line only for length. The constant still holds a single
     * literal like every other entry.
     */
    const val Interst_set_as_rngt_prvi_put_ntv_Click: String =
        "Interst_set_as_rngt_prvi_put_ntv_Click"
    const val Interst_set_as_rngt_sl_put_ntv_Click: String = "Interst_set_as_rngt_sl_put_ntv_Click"
    const val Interst_ulaz_sl_put_ntv_Click: String = "Interst_ulaz_sl_put_ntv_Click"
    const val Interst_ulaz_prvi_put_ntv_Impres: String = "Interst_ulaz_prvi_put_ntv_Impres"
    const val Interst_set_as_rngt_prvi_put_ntv_Impres: String = "Interst_set_as_rngt_prvi_put_ntv_Impres"
    const val Interst_set_as_rngt_sl_put_ntv_Impres: String = "Interst_set_as_rngt_sl_put_ntv_Impres"
    const val Interst_ulaz_sl_put_ntv_Impres: String = "Interst_ulaz_sl_put_ntv_Impres"
    /**
     * The non-ntv counterparts of the ntv pairs above have only an _Impres form here, with no
     * matching _Click constant.
     */
    const val Interst_ulaz_prvi_put_Impres: String = "Interst_ulaz_prvi_put_Impres"
    const val Interst_ulaz_sl_put_Impres: String = "Interst_ulaz_sl_put_Impres"
    const val Interst_back_from_single_Impres: String = "Interst_back_from_single_Impres"
    const val Interst_back_from_single_clls_Impres: String = "Interst_back_from_single_clls_Impres"
    const val Interst_back_from_single_llwp_Impres: String = "Interst_back_from_single_llwp_Impres"
    const val Interst_set_as_rngt_prvi_put_Impres: String = "Interst_set_as_rngt_prvi_put_Impres"
    const val Interst_set_as_rngt_sl_put_Impres: String = "Interst_set_as_rngt_sl_put_Impres"

    // Non LTV
    const val ad_click = "ad_click"
    /**
     * ltv_total_full is a separate string from LTV_TOTAL further down, so the two keys never
     * collide even though one value starts with the other.
     */
    const val ltv_total_full = "ltv_total_full"
    const val ltv_adrevenue_precision = "ltv_adrevenue_precision"
    const val ltv_adrevenue_roas = "ltv_adrevenue_roas"
    const val ltv_adrevenue = "ltv_adrevenue"
    const val ltv_adrevenue_roas_cancel = "ltv_adrevenue_roas_cancel"
    const val paid_ad_impression = "paid_ad_impression"
    const val stickers_added_to_whatsapp = "stickers_added_to_whatsapp"
    const val ringtone_played_first_time = "ringtone_played_first_time"
    const val ringtone_played_next_time = "ringtone_played_next_time"
    const val section_ringtones_impression = "section_ringtones_impression"
    const val section_stickers_impression = "section_stickers_impression"
    const val section_call_screens_impression = "section_call_screens_impression"
    const val section_live_wallpapers_impression = "section_live_wallpapers_impression"
    const val section_wallpapers_impression = "section_wallpapers_impression"
    const val section_classical_music_impression = "section_classical_music_impression"
    const val section_unit_converter_impression = "section_unit_converter_impression"
    /**
     * The opened_category_ values spell their words differently from the section_ values, for
     * example wallpapers versus wllp. Callers cannot derive one from the other by swapping the
     * prefix.
     */
    const val opened_category_wallpapers = "opened_category_wallpapers"
    const val opened_category_livewallpapers = "opened_category_livewallpapers"
    const val opened_category_ringtone = "opened_category_ringtone"
    const val opened_category_stickers = "opened_category_stickers"
    const val opened_category_callscreens = "opened_category_callscreens"
    const val opened_category_classical_music = "opened_category_classical_music"
    const val opened_category_unitconverter = "opened_category_unitconverter"
    const val rt_add_fav = "rt_add_fav"
    const val rt_remove_fav = "rt_remove_fav"
    const val set_as_ringtone = "set_as_ringtone"
    const val lw_wallpaper_favorites_single_list_item = "lw_wallpaper_favorites_single_list_item"
    const val live_wallpaper_set_as_kruzno_dugme = "live_wallpaper_set_as_kruzno_dugme"
    const val set_as_notif = "set_as_notif"
    const val wallpaper_save_single_list_item = "wallpaper_save_single_list_item"
    const val wallpaper_favorites_single_list_item = "wallpaper_favorites_single_list_item"
    const val wallpaper_set_as_kruzno_dugme = "wallpaper_set_as_kruzno_dugme"
    const val set_as_save = "set_as_save"
    const val permissions_all_click = "permissions_all_click"
    /**
     * The permission_cs_ values pair a _click_ step with a _success_ step for the same six
     * suffixes: read_phone, contacts, draw_over, miui_lock_scr, miui_bckg_act and call_detection.
     * A new permission needs both constants to keep the pairs aligned.
     */
    const val permission_cs_scr1_opened = "permission_cs_scr1_opened"
    const val permission_cs_click_read_phone = "permission_cs_click_read_phone"
    const val permission_cs_click_contacts = "permission_cs_click_contacts"
    const val permission_cs_click_draw_over = "permission_cs_click_draw_over"
    const val permission_cs_click_miui_lock_scr = "permission_cs_click_miui_lock_scr"
    const val permission_cs_click_miui_bckg_act = "permission_cs_click_miui_bckg_act"
    const val permission_cs_click_call_detection = "permission_cs_click_call_detection"
    const val permission_cs_scr2_opened = "permission_cs_scr2_opened"
    const val permission_cs_success_read_phone = "permission_cs_success_read_phone"
    const val permission_cs_success_contacts = "permission_cs_success_contacts"
    const val permission_cs_success_draw_over = "permission_cs_success_draw_over"
    const val permission_cs_success_miui_lock_scr = "permission_cs_success_miui_lock_scr"
    const val permission_cs_success_miui_bckg_act = "permission_cs_success_miui_bckg_act"
    const val permission_cs_success_call_detection = "permission_cs_success_call_detection"
    const val permission_cs_all_accepted = "permission_cs_all_accepted"
    const val please_allow_screen_imp = "please_allow_screen_imp"
    const val please_allow_screen_allow_click = "please_allow_screen_allow_click"
    const val please_allow_screen_X_click = "please_allow_screen_X_click"
    /**
     * permission_cs_scr_opened has no number in it, so it is a different string from the scr1 and
     * scr2 values above, and an equality check against either of them never matches it.
     */
    const val permission_cs_scr_opened = "permission_cs_scr_opened"
    const val set_as_alarm = "set_as_alarm"
    /**
     * The btn_ values combine a section word with an action word such as search, premium, explore
     * or favorites. Not every section has every action; for example, no btn_sticker_favorites
     * exists here.
     */
    const val btn_wallpapers_search = "btn_wallpapers_search"
    const val btn_wallpapers_premium = "btn_wallpapers_premium"
    const val btn_wallpapers_explore = "btn_wallpapers_explore"
    const val set_rt_click = "set_rt_click"
    const val set_as_contact = "set_as_contact"
    const val callscreen_set_as_kruzno_dugme = "callscreen_set_as_kruzno_dugme"
    const val callscreen_favorites_single_list_item = "callscreen_favorites_single_list_item"
    const val btn_callscreen_explore = "btn_callscreen_explore"
    const val btn_callscreen_search = "btn_callscreen_search"
    const val btn_callscreen_set_as_contact = "btn_callscreen_set_as_contact"
    const val btn_callscreen_premium = "btn_callscreen_premium"
    const val btn_callscreen_favorites = "btn_callscreen_favorites"
    const val btn_live_wallpapers_search = "btn_live_wallpapers_search"
    const val btn_live_wallpapers_premium = "btn_live_wallpapers_premium"
    const val btn_live_wallpapers_explore = "btn_live_wallpapers_explore"
    const val btn_ringtones_explore = "btn_ringtones_explore"
    const val btn_ringtones_search = "btn_ringtones_search"
    const val btn_ringtones_premium = "btn_ringtones_premium"
    const val btn_ringtones_favorites = "btn_ringtones_favorites"
    const val btn_sticker_explore = "btn_sticker_explore"
    const val btn_sticker_search = "btn_sticker_search"
    const val btn_sticker_premium = "btn_sticker_premium"
    const val permissions_screen_X_click = "permissions_screen_X_click"
    const val permissions_contacts_allow_click = "permissions_contacts_allow_click"
    const val permissions_storage_allow_click = "permissions_storage_allow_click"
    const val permissions_change_settings_allow_click = "permissions_change_settings_allow_click"
    const val permissions_screen_imp = "permissions_screen_imp"
    /**
     * These two favorites values belong with the btn_wallpapers_ and btn_live_wallpapers_ groups
     * above. Their position in the object does not affect them.
     */
    const val btn_wallpapers_favorites = "btn_wallpapers_favorites"
    const val btn_live_wallpapers_favorites = "btn_live_wallpapers_favorites"
    const val set_as_anything = "set_as_anything"
    const val used_wallpaper = "used_wallpaper"
    const val used_callscreen = "used_callscreen"
    const val used_livewallpaper = "used_livewallpaper"
    const val used_ringtone = "used_ringtone"
    /**
     * used_ringtone and used_ringtone_external are distinct strings. An equality check for one
     * never matches the other, and only a prefix comparison would match both.
     */
    const val used_ringtone_external = "used_ringtone_external"
    const val used_whtup_stickers_cat = "used_whtup_stickers_cat"
    const val used_classical_music = "used_classical_music"
    const val btn_add_stickers_clicked = "btn_add_stickers_clicked"
    const val unlock_for_free_notif_sent = "unlock_for_free_notif_sent"
    const val unlock_for_free_notif_clicked = "unlock_for_free_notif_clicked"
    const val re_engage_notif_1_sent = "re_engage_notif_1_sent"
    const val re_engage_notif_1_clicked = "re_engage_notif_1_clicked"
    const val notif_permission = "notif_permission"
    const val go_pro_music_classical_notif_imp = "go_pro_music_classical_notif_imp"
    const val go_pro_music_classical_notif_click = "go_pro_music_classical_notif_click"
    const val special_offer_impression = "special_offer_impression"
    const val special_offer_dismiss = "special_offer_dismiss"
    const val special_offer_main_action = "special_offer_main_action"
    const val still_listening_dialog_impression = "still_listening_dialog_impression"
    const val remove_from_fav_5x = "remove_from_fav_5x"
    const val classical_music_song_played = "classical_music_song_played"

    // LTV
    const val tier1_ltv_total = "tier1_ltv_total"
    const val tier2_ltv_total = "tier2_ltv_total"
    const val tier3_ltv_total = "tier3_ltv_total"
    /**
     * The numbers are zero-padded to four digits, so these values sort the same way as strings and
     * as numbers: ltv_0005 comes before ltv_0010, which comes before ltv_0050. An unpadded ltv_5
     * would sort after ltv_10.
     */
    const val ltv_0005 = "ltv_0005"
    const val ltv_0010 = "ltv_0010"
    const val ltv_0050 = "ltv_0050"
    const val ltv_0100 = "ltv_0100"
    const val ltv_0500 = "ltv_0500"
    const val ltv_1000 = "ltv_1000"
    const val ltv_2000 = "ltv_2000"
    const val ltv_3000 = "ltv_3000"
    /**
     * A step above 5000 with five digits, such as ltv_10000, would sort before ltv_5000 as a
     * string. Keeping the order would mean widening every existing literal.
     */
    const val ltv_5000 = "ltv_5000"

    /**
     * LTV_TOTAL is the only constant whose identifier differs from its value: the name is upper
     * case while the string is lower case. A search for the literal ltv_total will not find usages
     * written through this identifier.
     */
    const val LTV_TOTAL = "ltv_total"
    const val in_app_bought = "in_app_bought"

    /**
     * The days_ and min_ groups mirror each other over the same four monthly and yearly cases. A
     * new case needs both a days_ and a min_ constant to stay symmetric.
     */
    const val days_from_monthly_sub_to_cancel: String = "days_from_monthly_sub_to_cancel"
    const val days_from_yearly_sub_to_cancel: String = "days_from_yearly_sub_to_cancel"
    const val min_from_monthly_sub_to_cancel: String = "min_from_monthly_sub_to_cancel"
    const val min_from_yearly_sub_to_cancel: String = "min_from_yearly_sub_to_cancel"
    const val days_from_first_open_to_monthly_sub: String = "days_from_first_open_to_monthly_sub"
    const val days_from_first_open_to_yearly_sub: String = "days_from_first_open_to_yearly_sub"
    const val min_from_first_open_to_monthly_sub: String = "min_from_first_open_to_monthly_sub"
    const val min_from_first_open_to_yearly_sub: String = "min_from_first_open_to_yearly_sub"

    const val categories_unlocked_2x: String = "categories_unlocked_2x"
    const val categories_unlocked_5x: String = "categories_unlocked_5x"
    /**
     * The rw_ values come as _start and _done pairs for three variants: plain, ft and
     * special_offer. The special_offer pair is declared after the subs_ values.
     */
    const val rw_start: String = "rw_start"
    const val rw_done: String = "rw_done"
    const val rw_ft_start: String = "rw_ft_start"
    const val rw_ft_done: String = "rw_ft_done"
    const val subs_monthly: String = "subs_monthly"
    const val subs_yearly: String = "subs_yearly"
    const val rw_special_offer_start: String = "rw_special_offer_start"
    const val rw_special_offer_done: String = "rw_special_offer_done"

    /**
     * The go_vip_ entry, footer and all groups each have _imp, _back_cl and _close_cl values. Only
     * the all group adds _cont_with_ads_cl.
     */
    const val go_vip_entry_imp: String = "go_vip_entry_imp"
    const val go_vip_entry_back_cl: String = "go_vip_entry_back_cl"
    const val go_vip_entry_close_cl: String = "go_vip_entry_close_cl"
    const val go_vip_footer_imp: String = "go_vip_footer_imp"
    const val go_vip_footer_back_cl: String = "go_vip_footer_back_cl"
    const val go_vip_footer_close_cl: String = "go_vip_footer_close_cl"
    const val go_vip_all_imp: String = "go_vip_all_imp"
    const val go_vip_all_back_cl: String = "go_vip_all_back_cl"
    const val go_vip_all_close_cl: String = "go_vip_all_close_cl"
    const val go_vip_all_cont_with_ads_cl: String = "go_vip_all_cont_with_ads_cl"
    /**
     * The month pair is declared click-then-done, while the year pair is declared done-then-click.
     * Order in the object has no effect; only the literals matter.
     */
    const val go_vip_sub_month_cl: String = "go_vip_sub_month_cl"
    const val go_vip_sub_month_done: String = "go_vip_sub_month_done"
    const val go_vip_sub_year_done: String = "go_vip_sub_year_done"
    const val go_vip_sub_year_cl: String = "go_vip_sub_year_cl"

    /**
     * This cm_notif trio, and the rngt_package and notification trios below, repeat the same _imp,
     * _back_cl and _close_cl suffixes. A new go_vip_ group following that shape needs all three
     * values.
     */
    const val go_vip_cm_notif_imp: String = "go_vip_cm_notif_imp"
    const val go_vip_cm_notif_back_cl: String = "go_vip_cm_notif_back_cl"
    const val go_vip_cm_notif_close_cl: String = "go_vip_cm_notif_close_cl"

    //Rate Us
    const val rate_do_you_like_dialog_prikazan: String = "rate_do_you_like_dialog_prikazan"
    const val rate_do_you_like_dialog_yes: String = "rate_do_you_like_dialog_yes"
    const val rate_do_you_like_dialog_no: String = "rate_do_you_like_dialog_no"

    //RNGT Package
    const val go_vip_rngt_package_imp: String = "go_vip_rngt_package_imp"
    const val go_vip_rngt_package_back_cl: String = "go_vip_rngt_package_back_cl"
    const val go_vip_rngt_package_close_cl: String = "go_vip_rngt_package_close_cl"

    const val go_vip_notification_imp: String = "go_vip_notification_imp"
    const val go_vip_notification_back_cl: String = "go_vip_notification_back_cl"
    const val go_vip_notification_close_cl: String = "go_vip_notification_close_cl"
}
