package mm.cws.telenor.app.mvp.fnf.presenter

import mm.cws.telenor.app.mvp.presenter.MvpPresenter
import mm.cws.telenor.app.mvp.view.fnf.FnfMessageView

/**
 * Interface responsible for handling Add member api.
 */
interface AddMemberPresenter<V : FnfMessageView> : MvpPresenter<V> {
    /**
     * It will fetch the data from the api and will call the relevant response methods of Add member view.
     *
     * @param actionType Selected action type in add member.
     * @param msisdn Msisdn number string
     * @param fnfType Selected type of fnf.
     * @param change change in members
     */
    fun callAddMemberUpdateAccount(
        fnfType: String?,
        actionType: String,
        msisdn: String,
        change: String? = null
    )
}
