package com.landetor.wallpapers.ui.viewmodels

import androidx.lifecycle.ViewModel

/**
 * View model type of DialogCategoryUnlocked; the dialog keeps its state in its arguments.
 */
class DialogCategoryUnlockedViewModel : ViewModel()
