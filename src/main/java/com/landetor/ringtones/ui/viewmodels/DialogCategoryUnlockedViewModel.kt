package com.landetor.ringtones.ui.viewmodels

import androidx.lifecycle.ViewModel

/**
 * View model of the category-unlocked dialog, which reads everything from its arguments.
 */
class DialogCategoryUnlockedViewModel : ViewModel()
