/*
 * An empty ViewModel with no fields and no methods of its own.
 */
package com.landetor.classes.ui.viewmodel

import androidx.lifecycle.ViewModel

class DialogNotifStandardPrePermissionViewModel:ViewModel() {
}
