/*
 * Pages MyTune songs into rows with play, detail, buy, delete and select controls. Every control
 * is wired once when the holder is created, and on a tap it reads the current song from the row's
 * binding. The constructor arguments decide which controls are visible and which callbacks run.
 * Binding supports a partial refresh: a payload of 1 only swaps the play button icon, while any
 * other case rebinds the whole row.
 */
package mm.cws.telenor.app.mytune.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.navigation.findNavController
import androidx.paging.PagingDataAdapter
import mm.cws.telenor.app.SongNavDirections
import mm.cws.telenor.app.adapter.BindingViewHolder
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.binding.ItemMyTuneSongBinding
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.setViewVisible

class SongAdapter(
    private val onPlayClick: (MyTuneSong) -> Unit,
    private val onDeleteClick: ((MyTuneSong, Int) -> Unit)? = null,
    private val showDetailButton: Boolean = true,
    private val showBuyButton: Boolean = true,
    private val onSelectClick: ((MyTuneSong) -> Unit)? = null,
) : PagingDataAdapter<MyTuneSong, BindingViewHolder<ItemMyTuneSongBinding>>(MyTuneSong.diffCallback) {

    /**
     * Whether a delete callback was supplied. It is passed to the layout's checked variable and,
     * negated, to the song details screen.
     */
    private val hasDeleteCallback: Boolean
        get() = onDeleteClick != null

    /**
     * Delegates to the payload version with an empty list, which forces a full bind.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<ItemMyTuneSongBinding>, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemMyTuneSongBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Positions whose page is not loaded yet return null and are left untouched.
        val song = getItem(position) ?: return
        // Payloads [1] only update the icon. Payloads [1, 2] update the icon and then rebind
        // everything, because any payload other than 1 sets shouldBind.
        var shouldBind = payloads.isEmpty()
        val binding = holder.binding
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                when (payload) {
                    1 -> {
                        binding.btnMore.setImageResource(song.playbackRes)
                    }
                    else -> shouldBind = true
                }
            }
        }
        if (shouldBind) {
            binding.btnMore.setImageResource(song.playbackRes)
            binding.song = song
            binding.executePendingBindings()

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemMyTuneSongBinding> {
        val binding = ItemMyTuneSongBinding.inflate(parent.layoutInflater, parent, false)
        val holder = BindingViewHolder(binding)
        // Set once per holder, since the callback cannot change for the life of this adapter.
        binding.setChecked(hasDeleteCallback)

        binding.btnMore.setOnClickListener {
            onPlayButtonClick(binding, this, it)
        }

        binding.buttonPrimary.setOnClickListener { onDetailClick(binding, this, it) }

        // Visibility of the detail and buy buttons and the select radio is fixed at creation from
        // the constructor arguments.
        binding.buttonPrimary.setViewVisible(showDetailButton)

        binding.buttonTertiary.setOnClickListener { onBuyClick(binding, it) }
        binding.buttonTertiary.setViewVisible(showBuyButton)

        binding.radioSelect.setViewVisible(onSelectClick != null)
        binding.radioSelect.setOnCheckedChangeListener { buttonView, isChecked ->
            onSelectionChanged(this, binding, buttonView, isChecked)
        }
        // Tapping the card checks the radio, which fires the checked-change listener and so
        // onSelectClick. An already checked radio does not change, so repeated taps fire nothing.
        binding.cardOuter.setOnClickListener { onSelectRowClick(this, binding, it) }

        binding.buttonSecondary.setOnClickListener {
            onDeleteButtonClick(binding, this, holder, it)
        }
        return holder
    }

    private fun onPlayButtonClick(binding: ItemMyTuneSongBinding, adapter: SongAdapter, view: View) {
        val song = binding.song ?: return
        adapter.onPlayClick(song)
    }

    private fun onDeleteButtonClick(
        binding: ItemMyTuneSongBinding,
        adapter: SongAdapter,
        holder: BindingViewHolder<ItemMyTuneSongBinding>,
        view: View
    ) {
        val song = binding.song ?: return
        AnalyticsTracker.trackEvent("MyTune_DeleteTune_Popup")
        // adapterPosition may be RecyclerView.NO_POSITION (-1) while the row is being removed, and
        // the callback receives it unchanged.
        adapter.onDeleteClick?.invoke(song, holder.adapterPosition)

    }

    private fun onDetailClick(binding: ItemMyTuneSongBinding, adapter: SongAdapter, view: View) {
        val song = binding.song ?: return
        // Passes the song, a flag that is true only when no delete callback exists, and all items
        // loaded so far in the paging snapshot. Unloaded placeholders are not included.
        view.findNavController().navigate(
            SongNavDirections.songDetails(
                song,
                !adapter.hasDeleteCallback,
                adapter.snapshot().items.toTypedArray()
            )
        )

        // A positive dbId selects the favourites event; zero or a negative value selects the buy
        // event.
        if (song.dbId > 0) {
            AnalyticsTracker.trackEvent("MyTune_Favourite_Deatil_Popup")
        } else {
            AnalyticsTracker.trackEvent("MyTune_Buy_ViewDetail_Popup")
        }

    }

    private fun onBuyClick(binding: ItemMyTuneSongBinding, view: View) {
        val song = binding.song ?: return
        view.findNavController().navigate(SongNavDirections.buySong(song))
        // Same dbId split as the detail tap, choosing between the favourite-buy and buy-confirm
        // events.
        if (song.dbId > 0) {
            AnalyticsTracker.trackEvent("MyTune_Favourite_Buy")
        } else {
            AnalyticsTracker.trackEvent("MyTune_BuyTune_Confirm_Popup")
        }
    }

    private fun onSelectionChanged(
        adapter: SongAdapter,
        binding: ItemMyTuneSongBinding,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        val onSelection = adapter.onSelectClick
        if (onSelection != null) {
            // Runs for both checking and unchecking, since isChecked is never inspected.
            val song = binding.song ?: return

            onSelection(song)
        }
    }

    private fun onSelectRowClick(adapter: SongAdapter, binding: ItemMyTuneSongBinding, view: View) {
        if (adapter.onSelectClick != null) {
            binding.radioSelect.isChecked = true
        }
    }

}
