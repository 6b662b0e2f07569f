/*
 * Binds each card design to a row whose inner horizontal RecyclerView shows that design's cards.
 * The view type, taken from the lowercased type string, picks the inner adapter once per holder in
 * onCreateViewHolder, and bindItem only refills it. Taps are forwarded to the listener with the
 * row's item, looked up by the holder's position at tap time. Rows that auto slide launch a
 * coroutine in the given scope and keep its Job in the inner list's tag, so the next bind of that
 * holder can cancel it. Snapping and the scroll listener that moves the page indicator are
 * attached at most once per inner list.
 */
package mm.cws.telenor.app.card.adapter

import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import mm.cws.telenor.app.adapter.BindingViewHolder
import mm.cws.telenor.app.adapter.CardsAdapter
import mm.cws.telenor.app.adapter.IconCardsAdapter
import mm.cws.telenor.app.adapter.DefaultBindingAdapter
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.binding.ItemCardRedesignRowBinding
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign
import mm.cws.telenor.app.mvp.model.home.cards.ShakeNwinButton

class CardRedesignAdapter(private val listener: CardActionListener, private val coroutineScope: CoroutineScope) :
	DefaultBindingAdapter<GetCardsReDesignGetCardsReDesign, ItemCardRedesignRowBinding>() {

	/**
	 * Inflated unattached, since RecyclerView adds the row view itself.
	 */
	override fun createBinding(parent: ViewGroup, viewType: Int): ItemCardRedesignRowBinding {
		return ItemCardRedesignRowBinding.inflate(parent.layoutInflater, parent, false)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemCardRedesignRowBinding> {
		val viewHolder = super.onCreateViewHolder(parent, viewType)
		// Icon rows get IconCardsAdapter. Every other type, including unknown ones, gets
		// HomeSwipeCardsAdapter, which onBindItem relies on when it casts.
		viewHolder.binding.recyclerViewHomeCards.adapter = if (viewType == VIEW_TYPE_ICON) {
			viewHolder.binding.recyclerViewHomeCards.isFocusable = false
			// Position is read when the tap happens because a holder is reused for many rows over
			// time, and taps on a holder with no position are dropped.
			IconCardsAdapter(onCardClick = {
				val position = viewHolder.bindingAdapterPosition
				if (position != RecyclerView.NO_POSITION) {
					val getCardsReDesign = getItem(position)
					listener.onCardItemClick(getCardsReDesign?.title, it)
					// Lifestyle rows get snapping only after their first icon tap, and
					// attachScrollListener ignores later calls.
					if (getCardsReDesign.isLifeStyleCard) {
						attachScrollListener(viewHolder.binding)
					}
				}
			})
		} else {
			// Swipe rows get snapping and indicator syncing as soon as the holder is made.
			attachScrollListener(viewHolder.binding)
			CardsAdapter(object : CardsAdapter.CardActionListener<Any> {
				// Only called after the NO_POSITION checks below, so getItem never sees -1.
				private fun currentDesign() = getItem(viewHolder.bindingAdapterPosition)
				override fun onCardClick(position: Int) {
					if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
					listener.onPageSelected(position, currentDesign())
				}

				override fun onButtonClick(position: Int, button: ShakeNwinButton) {
					if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
					listener.onShakeButtonClick(position, button, currentDesign())
				}
			}).apply {
				// Only multiple_ad rows switch the inner adapter to its wide layout.
				if (viewType == VIEW_TYPE_MULTIPLE_AD) {
					enableWideLayout()
				}
			}
		}
		viewHolder.binding.recyclerViewHomeCards.isFocusable = false
		return viewHolder
	}

	/**
	 * autoSlideTiming is in seconds, and zero means the row never scrolls by itself.
	 */
	override fun bindItem(item: GetCardsReDesignGetCardsReDesign?, binding: ItemCardRedesignRowBinding) {
		item ?: return
		val autoSlideTiming: Int
		// Safe casts here, so a holder without an IconCardsAdapter is left unfilled rather than
		// crashing.
		if (item.type?.lowercase(Locale.ENGLISH) == "icon") {
			val adapter = binding.recyclerViewHomeCards.adapter as? IconCardsAdapter
			adapter?.setIconHidden(item.shouldHideLabel)
			adapter?.submitList(item.data)
			adapter?.setLifeStyleCard(item.isLifeStyleCard)
			// handle auto scroll
			autoSlideTiming = item.autoSlider ?: 0
		} else {
			binding.indicator.visibility = View.GONE
			// For example, 3 cards give a 4 second slide and 1 card or a null list gives none.
			autoSlideTiming = when {
				(item.data?.size ?: 0) > 1 -> 4 // scroll every 4 sec
				else -> 0 // no scroll
			}
			// Only the exact type multiple shows the indicator, so a multiple_ad row keeps it
			// hidden.
			if (item.type?.contains("multiple", ignoreCase = true) == true) {
				when (item.type?.lowercase(Locale.ENGLISH)) {
					"multiple" -> {
						if (autoSlideTiming != 0) {
							binding.indicator.visibility = View.VISIBLE
							binding.indicator.setAnimationType(com.rd.animation.type.AnimationType.FILL)
							binding.indicator.radius = 4
							// The !! holds because a nonzero timing here means the list has more
							// than one card.
							binding.indicator.count = item.data!!.size
						} else {
							binding.indicator.visibility = View.GONE
						}
					}
				}
			}
			// A hard cast, which holds because onCreateViewHolder gives CardsAdapter to every view
			// type but icon.
			val adapter = binding.recyclerViewHomeCards.adapter as CardsAdapter
			adapter.setCards(item.data, item.type)
		}

		if (autoSlideTiming > 0) {
			// For example, 4 seconds gives 4000 ms.
			val millis = (autoSlideTiming * 1000).toLong()
			val scrollJob = coroutineScope.launch {
				val recyclerView = binding.recyclerViewHomeCards
				val layoutManager = recyclerView.layoutManager as LinearLayoutManager
				while (isActive) {
					val itemCount = item.data?.size ?: 0
					// multiple_ad rows count from the first fully visible card, the others from
					// the first one even partly shown.
					val viewType = viewTypes[item.type?.lowercase(Locale.ENGLISH)]
					@Suppress("JoinDeclarationAndAssignment") val current: Int
					if (viewType == VIEW_TYPE_MULTIPLE_AD) {
						current = layoutManager.findFirstCompletelyVisibleItemPosition()
					} else {
						current = layoutManager.findFirstVisibleItemPosition()
					}
					// With 3 cards, position 0 scrolls to 1 and waits 4000 ms, and position 2 goes
					// back to 0 and waits 5000 ms; position -1, when nothing is visible, scrolls
					// to 0.
					if (current < itemCount - 1) {
						recyclerView.smoothScrollToPosition(current + 1)
						delay(millis)
					} else {
						// On the last card, or past it while the list still shows a former item's
						// cards, the row goes back to the first.
						recyclerView.smoothScrollToPosition(0)
						delay(1000 + millis) // extra 1 sec
					}
				}
			}
			(binding.recyclerViewHomeCards.tag as? Job)?.let {
				it.cancel()
				binding.recyclerViewHomeCards.tag = null
			}
			binding.recyclerViewHomeCards.tag = scrollJob
		} else {
			// A row without auto slide stops the job that this holder's former item started.
			(binding.recyclerViewHomeCards.tag as? Job)?.cancel()
		}
		binding.tvTitle.text = item.title
		binding.tvTitle.isVisible = item.showTitle
	}

	/**
	 * Type strings not in viewTypes, or null, fall back to the base adapter's view type.
	 */
	override fun getItemViewType(position: Int): Int {
		val design = getItem(position)
		val type = design?.type?.lowercase(Locale.ENGLISH)
		return type?.let { viewTypes[it] } ?: super.getItemViewType(position)
	}

	private fun attachScrollListener(binding: ItemCardRedesignRowBinding) {
		// Attaching a LinearSnapHelper sets the fling listener, so a non-null one means this list
		// already has a snap helper and scroll listener.
		if (binding.recyclerViewHomeCards.onFlingListener != null) return
		// Adds snapping
		val helper = LinearSnapHelper()
		helper.attachToRecyclerView(binding.recyclerViewHomeCards)
		binding.recyclerViewHomeCards.addOnScrollListener(CardScrollListener(binding, helper))
	}

	/**
	 * Each scroll moves the indicator to the adapter position of the card the snap helper would
	 * settle on, and does nothing when it finds none.
	 */
	private class CardScrollListener(private val binding: ItemCardRedesignRowBinding, private val snapHelper: LinearSnapHelper) : RecyclerView.OnScrollListener() {
		override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
			val adapter = binding.recyclerViewHomeCards.layoutManager
			val layoutManager = adapter as? LinearLayoutManager
			val snappedView = snapHelper.findSnapView(layoutManager) ?: return
			val center = layoutManager?.getPosition(snappedView) ?: return
			binding.indicator.setSelection(center)
		}
	}

	companion object {
		private const val VIEW_TYPE_ICON = 1
		private const val VIEW_TYPE_MULTIPLE = 2
		private const val VIEW_TYPE_MULTIPLE_AD = 3

		/**
		 * Keys must stay lowercase because every lookup lowercases the type with Locale.ENGLISH.
		 */
		private val viewTypes = mapOf("icon" to VIEW_TYPE_ICON, "multiple" to VIEW_TYPE_MULTIPLE, "multiple_ad" to VIEW_TYPE_MULTIPLE_AD)
	}
}
