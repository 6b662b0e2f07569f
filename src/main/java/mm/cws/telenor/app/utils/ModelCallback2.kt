package mm.cws.telenor.app.utils

/**
 * Every callback receives a model of the same type T, including error and loading states.
 */
interface ModelCallback2<T> {

    fun onSuccess(model: T)

    fun onError(model: T)

    fun onLoading(model: T)
}
