/*
 * Carries the single-ringtone screen's one required argument, a RingtoneFullData, into and out of
 * a Bundle under "ringtoneFullData". toBundle writes it as Parcelable or Serializable depending on
 * the class. fromBundle reads it back with a plain get and a cast.
 */
package com.landetor.ringtones.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landetor.core.database.ringtones.relations.RingtoneFullData
import java.io.Serializable

public data class SingleRingtoneFragmentArgs(
  public val ringtoneFullData: RingtoneFullData
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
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

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SingleRingtoneFragmentArgs {
      // Parcelable values are created on read, and the Bundle needs a class loader that can see
      // RingtoneFullData to do that.
      bundle.setClassLoader(SingleRingtoneFragmentArgs::class.java.classLoader)
      val __ringtoneFullData : RingtoneFullData?
      if (bundle.containsKey("ringtoneFullData")) {
        if (Parcelable::class.java.isAssignableFrom(RingtoneFullData::class.java) ||
            Serializable::class.java.isAssignableFrom(RingtoneFullData::class.java)) {
          // The cast throws ClassCastException if the key holds some other type.
          __ringtoneFullData = bundle.get("ringtoneFullData") as RingtoneFullData?
        } else {
          throw UnsupportedOperationException(RingtoneFullData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value is rejected separately from a missing key, so
        // the two cases give different messages.
        if (__ringtoneFullData == null) {
          throw IllegalArgumentException("Argument \"ringtoneFullData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ringtoneFullData\" is missing and does not have an android:defaultValue")
      }
      return SingleRingtoneFragmentArgs(__ringtoneFullData)
    }
  }
}
