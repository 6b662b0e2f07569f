/*
 * Lists the three token kinds: access, refresh and exchange.
 */
package mm.cws.telenor.app.network2

enum class TokenType {
    ACCESS_TOKEN,
    REFRESH_TOKEN,
    EXCHANGE_TOKEN
}
