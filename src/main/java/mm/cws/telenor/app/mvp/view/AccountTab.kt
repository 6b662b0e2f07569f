/*
 * Lists the two tabs; fragment arguments store one by ordinal.
 */
package mm.cws.telenor.app.mvp.view

enum class AccountTab {
    TAB_MULTI_AC,
    TAB_FNF_PACK
}
