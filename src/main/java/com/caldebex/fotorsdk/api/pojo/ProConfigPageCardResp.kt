/*
 * Carries a response of page cards and moves it through Android Parcels. The outer class writes
 * its nested Data and then the superclass state; Data writes two typed card lists, and Card writes
 * seven strings. Each Parcel constructor reads fields positionally, so its read order must match
 * the matching writeToParcel exactly or the fields land in the wrong places.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.fotorsdk.api.BaseModel
import com.caldebex.base.fomediation.utils.INonProguard

class ProConfigPageCardResp() : BaseModel(), INonProguard {

    /**
     * Only this class can assign data; outside code reads it, and it stays null until the Parcel
     * constructor sets it.
     */
    var data: Data? = null
        private set

    /**
     * Data is read first because writeToParcel writes it first; the class loader is needed to find
     * Data's CREATOR.
     */
    constructor(parcel: Parcel) : this() {
        data = parcel.readParcelable(Data::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
        // Superclass state is written after data.
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<ProConfigPageCardResp> {
        override fun createFromParcel(parcel: Parcel): ProConfigPageCardResp {
            return ProConfigPageCardResp(parcel)
        }

        override fun newArray(size: Int): Array<ProConfigPageCardResp?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Either list may be null; a null list written with writeTypedList comes back from
     * createTypedArrayList as null.
     */
    data class Data(val cards: ArrayList<Card>?, val cardsV1: ArrayList<Card>?) : INonProguard,
        Parcelable {
        /**
         * Reads cards and then cardsV1 through Card's CREATOR, in the same order writeToParcel
         * writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(Card),
            parcel.createTypedArrayList(Card)
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(cards)
            parcel.writeTypedList(cardsV1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Every field is nullable, so a parcel written with missing values round-trips as nulls.
     */
    data class Card(
        val backgroundMaterial: String?,
        val buttonOfficial: String?,
        val env: String?,
        val official1: String?,
        val official2: String?,
        val titleOfficial: String?,
        val type: String?,
    ) : Parcelable, INonProguard {
        /**
         * Reads the seven strings in declared order, which must match the order writeToParcel
         * writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        /**
         * True only when backgroundMaterial, buttonOfficial, official1 and titleOfficial are all
         * null or empty; env, official2 and type are ignored, so a card with only type set still
         * counts as empty.
         */
        fun isEmpty(): Boolean {
            return backgroundMaterial.isNullOrEmpty() && buttonOfficial.isNullOrEmpty() && official1.isNullOrEmpty() && titleOfficial.isNullOrEmpty()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(backgroundMaterial)
            parcel.writeString(buttonOfficial)
            parcel.writeString(env)
            parcel.writeString(official1)
            parcel.writeString(official2)
            parcel.writeString(titleOfficial)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Card> {
            override fun createFromParcel(parcel: Parcel): Card {
                return Card(parcel)
            }

            override fun newArray(size: Int): Array<Card?> {
                return arrayOfNulls(size)
            }
        }
    }
}
