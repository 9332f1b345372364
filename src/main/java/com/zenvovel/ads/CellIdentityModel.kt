/*
 * Gson model of a cell's operator names. The secondary constructor copies them from a platform
 * CellIdentity and keeps null where a name is absent.
 */
package com.zenvovel.ads

import android.telephony.CellIdentity
import com.google.gson.annotations.SerializedName

/** A cell's operator, as its identity names it in long and short form. */
internal class CellIdentityModel(
    @SerializedName("operatorLong") val operatorLong: String?,
    @SerializedName("operatorShort") val operatorShort: String?,
) {
    constructor(identity: CellIdentity) : this(identity.operatorAlphaLong?.toString(), identity.operatorAlphaShort?.toString())
}
