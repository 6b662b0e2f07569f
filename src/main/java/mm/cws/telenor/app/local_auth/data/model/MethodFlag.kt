package mm.cws.telenor.app.local_auth.data.model

// Each method is a single bit so several can be combined in one int
sealed class MethodFlag private constructor(val flag: Int) {
    object FlagOne : MethodFlag(1)
    object FlagTwo : MethodFlag(2)
    object FlagFour : MethodFlag(4)
    object FlagEight : MethodFlag(8)
}
