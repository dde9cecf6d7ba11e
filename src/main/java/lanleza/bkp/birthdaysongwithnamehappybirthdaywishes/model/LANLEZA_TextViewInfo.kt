/*
 * Carries one text label's content and styling (colors, spacing, size, typeface name, letter
 * spacing, shadow) as a Parcelable so it can pass between Android components; writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model

import android.os.Parcel
import android.os.Parcelable

class LANLEZA_TextViewInfo(
    val text: String, val color: Int, val bgColor: Int,
    val textSpacing: Int, val size: Int, val typeFace: String,
    val letterSpacing: Float, val shadow: Int
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readFloat(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(color)
        parcel.writeInt(bgColor)
        parcel.writeInt(textSpacing)
        parcel.writeInt(size)
        parcel.writeString(typeFace)
        parcel.writeFloat(letterSpacing)
        parcel.writeInt(shadow)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild instances, and naming the companion
     * CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<LANLEZA_TextViewInfo> {
        override fun createFromParcel(parcel: Parcel): LANLEZA_TextViewInfo {
            return LANLEZA_TextViewInfo(parcel)
        }

        override fun newArray(size: Int): Array<LANLEZA_TextViewInfo?> {
            return arrayOfNulls(size)
        }
    }


}
