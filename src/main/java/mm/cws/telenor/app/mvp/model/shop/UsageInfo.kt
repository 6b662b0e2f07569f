package mm.cws.telenor.app.mvp.model.shop

import java.io.Serializable

/**
 * The usage block of a pack category (packs/other → relationships.usage.data / .voice). The
 * screens only pass it on to the pack list adapter, which keeps it; no field of it is read.
 */
class UsageInfo : Serializable
