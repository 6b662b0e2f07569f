/*
 * LiveData that posts a null value as soon as it is built, so observers see null instead of no
 * value.
 */
package mm.cws.telenor.app.utils

import androidx.lifecycle.LiveData

class EmptyLiveData<T> private constructor() : LiveData<T>() {
    companion object {
        fun <T> create(): LiveData<T> {
            return EmptyLiveData<T>()
        }
    }

    init {
        val value: T? = null
        postValue(value)
    }
}
