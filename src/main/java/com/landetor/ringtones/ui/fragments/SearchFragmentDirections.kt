/*
 * Offers the two navigations out of search: to the single-ringtone screen with one
 * RingtoneFullData, and to a category's ringtones screen with the five category fields. Each
 * action is a private data class that only the companion factories create and expose as
 * NavDirections. Each writes its Bundle under the keys its target's args class reads.
 */
package com.landetor.ringtones.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landetor.core.database.ringtones.relations.RingtoneFullData
import com.landetor.ringtones.R
import java.io.Serializable

public class SearchFragmentDirections private constructor() {
  private data class ActionSearchFragmentToSingleRingtoneFragment(
    public val ringtoneFullData: RingtoneFullData
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_searchFragment_to_singleRingtoneFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The class-level check picks putParcelable or putSerializable the same way on every call; a
      // class that is neither makes getArguments throw UnsupportedOperationException.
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

  private data class ActionSearchFragmentToRingtonesFragment(
    public val categoryId: String,
    public val categoryName: String,
    public val numberOfRingtones: Int,
    public val categoryImageUrl: String,
    public val categoryColor: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_searchFragment_to_ringtonesFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      // These keys and types match CategoryFragmentDirections and RingtonesFragmentArgs, so the
      // ringtones screen parses its arguments the same way whether it is opened from a category or
      // from search.
      result.putString("categoryId", this.categoryId)
      result.putString("categoryName", this.categoryName)
      result.putInt("numberOfRingtones", this.numberOfRingtones)
      result.putString("categoryImageUrl", this.categoryImageUrl)
      result.putString("categoryColor", this.categoryColor)
      return result
    }
  }

  public companion object {
    public fun actionSearchFragmentToSingleRingtoneFragment(ringtoneFullData: RingtoneFullData):
        NavDirections = ActionSearchFragmentToSingleRingtoneFragment(ringtoneFullData)

    /**
     * Callers must pass the fields in this order, since four of them are Strings and a swapped
     * pair would still compile.
     */
    public fun actionSearchFragmentToRingtonesFragment(
      categoryId: String,
      categoryName: String,
      numberOfRingtones: Int,
      categoryImageUrl: String,
      categoryColor: String
    ): NavDirections = ActionSearchFragmentToRingtonesFragment(categoryId, categoryName,
        numberOfRingtones, categoryImageUrl, categoryColor)
  }
}
