package mm.cws.telenor.app.codes

/**
 * Has no members or behaviour.
 */
class Placeholder
