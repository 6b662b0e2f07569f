/*
 * Builds a reflective ParameterizedType, such as List<String> from List and String, with no owner
 * type. getActualTypeArguments returns the given array itself, so later changes to it show
 * through.
 */
package mm.cws.telenor.app.utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class ParameterizedTypeImpl(
    private val myRawType: Type,
    private val myTypeArgs: Array<Type>
) : ParameterizedType {
    override fun getActualTypeArguments(): Array<Type> {
        return myTypeArgs
    }

    override fun getOwnerType(): Nothing? {
        return null
    }

    override fun getRawType(): Type {
        return myRawType
    }
}
