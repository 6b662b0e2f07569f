/*
 * Lists episodes with a title, a description, a thumbnail and a watch-state label. bindItem sets
 * the text, loads the thumbnail chosen by screen width, and then hands off to bindWatchingState.
 * That step greys the text and shows a label for states 1 and 2, and restores black text with an
 * empty label for any other state. Because rows are recycled, every branch sets both text colors.
 */
package mm.cws.telenor.app.cinema.view.list

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.DefaultBindingAdapter
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.binding.ListItemCinemaEpisodeBinding
import mm.cws.telenor.app.cinema.data.model.CinemaListItem
import mm.cws.telenor.app.utils.ScreenUtils

class CinemaEpisodeAdapter : DefaultBindingAdapter<CinemaListItem, ListItemCinemaEpisodeBinding>() {

  /**
   * Greys the title and description with the disabled color and makes the label visible with the
   * given text, even when that text is empty.
   */
  private fun setStatusText(
    binding: ListItemCinemaEpisodeBinding,
    text: String
  ) {
    val disableColor = ContextCompat.getColor(
      binding.layout.context,
      R.color.colorButtonDisable
    )
    binding.titleText.setTextColor(disableColor)
    binding.descriptionText.setTextColor(disableColor)
    binding.thumbLabel.text = text
    binding.thumbLabel.visibility = View.VISIBLE
  }

  private fun bindWatchingState(
    item: CinemaListItem,
    binding: ListItemCinemaEpisodeBinding
  ) {
    // State 1 shows the watched label; state 2 shows the watching label only for the last-watched
    // episode and otherwise a blank label, with the text greyed in both cases.
    when(item.watchingState) {
      1 -> {
        val state = binding.root.context.getString(R.string.watched)
        setStatusText(binding, state)
      }

      2 -> {
        val state = if (item.isLastWatched) {
          binding.root.context.getString(R.string.watching)
        } else {
          ""
        }
        setStatusText(binding, state)
      }

      else -> {
        val color = ContextCompat.getColor(
          binding.layout.context,
          R.color.colorBlack
        )
        binding.titleText.setTextColor(color)
        binding.descriptionText.setTextColor(color)
        binding.thumbLabel.text = ""
      }
    }
  }

  override fun createBinding(parent: ViewGroup, viewType: Int): ListItemCinemaEpisodeBinding {
    return ListItemCinemaEpisodeBinding.inflate(parent.layoutInflater, parent, false)
  }

  override fun bindItem(item: CinemaListItem?, binding: ListItemCinemaEpisodeBinding) {
    item ?: return
    binding.titleText.text = item.title
    binding.descriptionText.text = item.description

    val image2x = item.thumbImage?.imgUrl2x
    val image3x = item.thumbImage?.imgUrl3x
    val screenUtils = ScreenUtils
    // Widths below 750 take the 2x image, so 720 loads the 2x URL while 750 and 1080 load the 3x
    // URL.
    val url =  if (screenUtils.getScreenWidth() < 750) image2x else image3x
    // The thumbnail is hidden when the chosen URL is null; Glide is still called with that null
    // URL.
    binding.thumbnail.visibility = if (url == null) View.GONE else View.VISIBLE
    Glide.with(binding.thumbnail.context).load(url).apply {
      into(binding.thumbnail)
    }

    bindWatchingState(item, binding)
  }
}
