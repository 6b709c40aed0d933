/*
 * Builds the navigation from the category screen to the ringtones screen, packing five category
 * fields into a Bundle under the keys RingtonesFragmentArgs.fromBundle reads back. The private
 * data class is reachable only through the companion factory, which returns it as NavDirections
 * for NavController.navigate.
 */
package com.landetor.ringtones.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landetor.ringtones.R

public class CategoryFragmentDirections private constructor() {
  private data class ActionCategoryFragment2ToRingtonesFragment(
    public val categoryId: String,
    public val categoryName: String,
    public val numberOfRingtones: Int,
    public val categoryImageUrl: String,
    public val categoryColor: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_categoryFragment2_to_ringtonesFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("categoryId", this.categoryId)
      result.putString("categoryName", this.categoryName)
      // numberOfRingtones goes in as an Int, so the receiving side must read it with getInt, not
      // getString.
      result.putInt("numberOfRingtones", this.numberOfRingtones)
      result.putString("categoryImageUrl", this.categoryImageUrl)
      result.putString("categoryColor", this.categoryColor)
      return result
    }
  }

  public companion object {
    public fun actionCategoryFragment2ToRingtonesFragment(
      categoryId: String,
      categoryName: String,
      numberOfRingtones: Int,
      categoryImageUrl: String,
      categoryColor: String
    ): NavDirections = ActionCategoryFragment2ToRingtonesFragment(categoryId, categoryName,
        numberOfRingtones, categoryImageUrl, categoryColor)
  }
}
