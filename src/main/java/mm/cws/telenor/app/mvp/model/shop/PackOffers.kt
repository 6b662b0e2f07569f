package mm.cws.telenor.app.mvp.model.shop

import java.io.Serializable

/**
 * One line of a pack's details (volume, its unit and text, type icon, label), kept on [Pack].
 */
data class PackOffers(
    val offerVolumeUnit: String? = null,
    val offerVolumeUnitText: String? = null,
    val type: String? = null,
    val offerVolume: Double? = null,
    val label: String? = null
) : Serializable
