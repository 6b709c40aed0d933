/*
 * Builds the navigation from favorites to the single-ringtone screen. It carries one
 * RingtoneFullData under the key "ringtoneFullData", which SingleRingtoneFragmentArgs.fromBundle
 * expects. The companion factory is the only way to create the action.
 */
package com.landetor.ringtones.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landetor.core.database.ringtones.relations.RingtoneFullData
import com.landetor.ringtones.R
import java.io.Serializable

public class FavoritesFragmentDirections private constructor() {
  private data class ActionFavoritesFragmentToSingleRingtoneFragment2(
    public val ringtoneFullData: RingtoneFullData
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_favoritesFragment_to_singleRingtoneFragment2

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The check is on the class, not the instance, so the same branch is taken on every call. If
      // the class is neither Parcelable nor Serializable, building the Bundle throws
      // UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(RingtoneFullData::class.java)) {
        result.putParcelable("ringtoneFullData", this.ringtoneFullData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RingtoneFullData::class.java)) {
        result.putSerializable("ringtoneFullData", this.ringtoneFullData as Serializable)
      } else {
        throw UnsupportedOperationException(RingtoneFullData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  public companion object {
    public fun actionFavoritesFragmentToSingleRingtoneFragment2(ringtoneFullData: RingtoneFullData):
        NavDirections = ActionFavoritesFragmentToSingleRingtoneFragment2(ringtoneFullData)
  }
}
