/*
 * Holds the five required arguments of the ringtones screen and converts them to and from a
 * Bundle, using the same keys the navigation actions write. fromBundle fails fast with
 * IllegalArgumentException when any argument is missing or null, rather than building a partial
 * object.
 */
package com.landetor.ringtones.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

public data class RingtonesFragmentArgs(
  public val categoryId: String,
  public val categoryName: String,
  public val numberOfRingtones: Int,
  public val categoryImageUrl: String,
  public val categoryColor: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("categoryId", this.categoryId)
    result.putString("categoryName", this.categoryName)
    result.putInt("numberOfRingtones", this.numberOfRingtones)
    result.putString("categoryImageUrl", this.categoryImageUrl)
    result.putString("categoryColor", this.categoryColor)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RingtonesFragmentArgs {
      bundle.setClassLoader(RingtonesFragmentArgs::class.java.classLoader)
      // Arguments are checked left to right, so the first missing key, for example categoryName,
      // is the one named in the exception.
      return RingtonesFragmentArgs(required(bundle, "categoryId"), required(bundle, "categoryName"),
          if (bundle.containsKey("numberOfRingtones")) bundle.getInt("numberOfRingtones")
          else throw IllegalArgumentException("Required argument \"numberOfRingtones\" is missing and does not have an android:defaultValue"),
          required(bundle, "categoryImageUrl"), required(bundle, "categoryColor"))
    }

    private fun required(bundle: Bundle, name: String): String {
      if (!bundle.containsKey(name)) {
        throw IllegalArgumentException("Required argument \"$name\" is missing and does not have an android:defaultValue")
      }
      return bundle.getString(name)
          ?: throw IllegalArgumentException("Argument \"$name\" is marked as non-null but was passed a null value.")
    }
  }
}
