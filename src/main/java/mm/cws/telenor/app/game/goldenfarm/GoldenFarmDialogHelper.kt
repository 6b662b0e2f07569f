package mm.cws.telenor.app.game.goldenfarm

import android.app.Dialog
import android.content.Context
import com.bumptech.glide.Glide
import mm.cws.telenor.app.api.model.responsemodel.HeaderLogo
import mm.cws.telenor.app.binding.GoldenFarmLandingFragmentBinding
import mm.cws.telenor.app.data.model.DialogData
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.showDialogData

/**
 * Dialogs and theming of the golden farm (STAR game) screens. The theme the game last reported is
 * kept for the whole process, so a new landing screen opens in the same theme.
 */
class GoldenFarmDialogHelper {

    private var headerLogos: List<HeaderLogo>? = null

    /** Shows the common icon dialog for [data] and returns it. */
    fun createDialog(context: Context, data: DialogData): Dialog = context.showDialogData(data)

    fun getThemeType(): Int = themeType

    fun setThemeType(themeType: Int) {
        Companion.themeType = themeType
    }

    /** Shows the header logo of the current theme (or the first one) in the banner. */
    fun bindHeaderLogo(binding: GoldenFarmLandingFragmentBinding, logos: List<HeaderLogo>) {
        headerLogos = logos
        val logo = logos.firstOrNull { it.themeType == themeType } ?: logos.firstOrNull() ?: return
        val context = binding.root.context
        val url = if (AppUtils.getScreenWidth(context) > 750) logo.image?.jsonMember3x else logo.image?.jsonMember2x
        if (!url.isNullOrEmpty()) Glide.with(context).load(url).into(binding.imgBanner)
    }

    /** Re-applies the current theme: the banner shows that theme's header logo. */
    fun bindTheme(binding: GoldenFarmLandingFragmentBinding) {
        headerLogos?.let { bindHeaderLogo(binding, it) }
    }

    companion object {
        private var themeType = 0
    }
}
