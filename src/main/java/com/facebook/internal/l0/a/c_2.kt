package com.facebook.internal.l0.a

import android.content.res.Resources

object c_2 {
    /**
     * Hex with no zero padding, so 0x7f010001 gives "#7f010001" and 0x1 gives "#1".
     */
    private fun a(resourceId: Int) = "#" + Integer.toHexString(resourceId)

    /**
     * Returns the name for a resource ID in the format `@package:type/entry`, or the resource ID
     * in hex format if resources is null.
     *
     * The package name is left out when the resource package is `0x7f`.
     *
     * @throws Resources.NotFoundException if the given resource ID does not exist.
     */
    @JvmStatic
    @Throws(Resources.NotFoundException::class)
    fun b(
        resources: Resources?,
        resourceId: Int
    ): String {
        // quick bail out
        if (resources == null) return a(resourceId)

        // Don't include package name for package 0x7f.
        val packageId = d(resourceId)
        val shouldIncludePackageName: Boolean = packageId != 0x7f
        val packageName: String = if (shouldIncludePackageName) resources.getResourcePackageName(resourceId) else ""
        val packageColon = if (shouldIncludePackageName) ":" else ""
        val typeName: String = resources.getResourceTypeName(resourceId)
        val entryName: String = resources.getResourceEntryName(resourceId)

        // The capacity is the exact length of the name; the two 1s are for '@' and '/'.
        val resourceNameBuilder: StringBuilder = StringBuilder(
            packageName.length + 1 + packageColon.length + typeName.length + 1 + entryName.length
        )
            .append('@')
            .append(packageName)
            .append(packageColon)
            .append(typeName)
            .append('/')
            .append(entryName)
        return resourceNameBuilder.toString()
    }

    /**
     * Returns the name for a resource ID, or the resource ID in hex format if resources is null or
     * if the resource ID is not found.
     */
    @JvmStatic
    fun c(resources: Resources?, resourceId: Int): String {
        return try {
            // Any lookup of package, type or entry that throws NotFoundException falls back to the
            // hex form.
            b(resources, resourceId)
        } catch (e: Resources.NotFoundException) {
            a(resourceId)
        }
    }

    /** The package ID is the top byte of a resource ID. */
    private fun d(resourceId: Int): Int {
        // The unsigned shift keeps ids at 0x80 and above from sign-extending, so the result is
        // 0..255. For example, 0x7f0a0012 gives 0x7f.
        return 0xff and (resourceId ushr 24)
    }
}
