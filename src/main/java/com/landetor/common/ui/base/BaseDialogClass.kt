/*
 * Adds nothing to DialogFragment except a fixed set of names in DialogTags; the enum's name()
 * strings can be passed as fragment tags.
 */
package com.landetor.common.ui.base

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialogs; DialogTags are the fragment-manager tags they are shown under.
 */
abstract class BaseDialogClass : DialogFragment() {
    companion object {
        enum class DialogTags {
            CategoryUnlockedDialog,
            GoPremium,
            NotifStandardPrePermission,
            StillListeningDialog,
            SystemThemeDialog,
            UserSubscribedDialog,
            WikipediaExternalData
        }
    }
}
