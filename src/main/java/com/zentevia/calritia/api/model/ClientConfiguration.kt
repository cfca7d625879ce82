/*
 * Client configuration read by Gson that also round-trips through an Android Parcel. Each of its
 * four nullable parts is written as a flag, 0 for null and 1 otherwise. Only after a 1 do that
 * part's contents follow. The Parcel constructor reads the same flags in the same order, so it and
 * writeToParcel must change together.
 */
package com.zentevia.calritia.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClientConfiguration
    (
    @SerializedName("services") val services: Services?,
    @SerializedName("adConfiguration") val adConfiguration: AdConfiguration?,
    @SerializedName("componentToggleConfiguration") private val componentToggleConfigurationList: List<ComponentToggleConfiguration>?,
    @SerializedName("serviceCenterConfiguration") val serviceCenterConfiguration: ServiceCenterConfiguration?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            // A 0 flag means services was null and nothing else was written for it. Any other
            // value means its fields follow.
            if (0 == it) null else Services.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let {
            // AdConfiguration is built from its Parcel constructor rather than a CREATOR. It must
            // consume exactly what its writeToParcel produced, or every later field is misread.
            if (0 == it) null else AdConfiguration(parcel)
        },
        parcel.readInt().let {
            // The list is stored as a flag, a size, then each toggle's two strings. For example,
            // two toggles are 1, 2 and four strings. An empty list is 1, 0 and yields an empty
            // ArrayList, which differs from null, written as a single 0.
            if (0 == it) null else parcel.readInt().let { size ->
                ArrayList<ComponentToggleConfiguration>(size).apply {
                    for (i in 0 until size) {
                        add(ComponentToggleConfiguration(parcel))
                    }
                }
            }
        },
        parcel.readInt().let {
            if (0 == it) null else ServiceCenterConfiguration.CREATOR.createFromParcel(parcel)
        })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must stay services, adConfiguration, toggle list,
        // serviceCenterConfiguration to match the constructor.
        if (null == services) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            services.writeToParcel(parcel, flags)
        }
        if (null == adConfiguration) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            adConfiguration.writeToParcel(parcel, flags)
        }
        if (null == componentToggleConfigurationList) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            componentToggleConfigurationList?.let { list ->
                parcel.writeInt(list.size)
                list.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        if (null == serviceCenterConfiguration) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            serviceCenterConfiguration.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ClientConfiguration> {
        override fun createFromParcel(parcel: Parcel): ClientConfiguration {
            return ClientConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<ClientConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
