/*
 * Declares an empty open base class that repositories can extend.
 */
package mm.cws.telenor.app.data

open class BaseRepository
