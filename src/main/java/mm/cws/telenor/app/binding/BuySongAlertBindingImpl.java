/*
 * Binds BuySongViewModel state into the buy-song alert. It observes three LiveData values and five
 * included pack rows, and records each change as a bit in one dirtyFlags mask. Change callbacks
 * and setters only set bits under the object's lock and request a rebind. executeBindings takes
 * and clears the mask, reads the selected song, the gift flag and the row-visibility flag, and
 * writes only the views whose bits are set. It then runs each included binding so the row values
 * it set apply in the same pass.
 */
package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong;
import mm.cws.telenor.app.api.model.responsemodel.mytune.Price;
import mm.cws.telenor.app.binding2.ViewBindingAdapters;
import mm.cws.telenor.app.mytune.buy.BuySongViewModel;

public class BuySongAlertBindingImpl extends BuySongAlertBinding {
    /**
     * Describes the five item_alert_buy_pack layouts included under view index 1; it is built once
     * in the static block and passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to their slots in the bindings array, for views reached by id rather than by
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout containerLayout2;
    /**
     * Bits: 0x1 song, 0x2 dismiss-event slot, 0x4 to 0x20 pack rows 2 to 5, 0x40 loading-state
     * slot, 0x80 slot 7, 0x100 view model, 0x200 full refresh. 0x400 to 0x2000 are only added to a
     * local copy inside executeBindings to choose the gift or buy branch. Every read and write
     * happens under synchronized(this).
     */
    private long dirtyFlags;
    private final ScrollView scrollView;

    public BuySongAlertBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 16-element array laid out as sIncludes and
        // sViewsWithIds describe; the private constructor picks views out of it by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 means the whole observed object changed. Only then is the slot's bit set and true
     * returned, so the runtime schedules a rebind; any other field id is ignored and returns
     * false.
     */
    private boolean onChangePackItem7(PackDetailBindingBase pack_item_7, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePackItem4(PackDetailBindingBase pack_item_4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePackItem2(PackDetailBindingBase pack_item_2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePackItem5(PackDetailBindingBase pack_item_5, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePackItem3(PackDetailBindingBase pack_item_3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The slot named isGift is fed from viewModel.getLoadingState() (the fragment writes isGift
     * there); the CRBT row follows getDismissEvent() (showCrbt).
     */
    private boolean onChangeIsGift(androidx.lifecycle.MutableLiveData<Boolean> isGift, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is registered with the dismiss-event LiveData in executeBindings, so bit 0x2 only
     * re-evaluates packItem2's visibility.
     */
    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<Boolean> isLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds viewModel.getSelectedSong(); bit 0x1 refreshes the pack-row texts and the
     * title.
     */
    private boolean onChangeSong(androidx.lifecycle.MutableLiveData<MyTuneSong> song, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask is overwritten, not ORed. 0x200 alone is enough because every mask tested
            // in executeBindings except the derived 0x3000 one contains it, so all views
            // recompute. Included bindings are invalidated too, so their own views refresh.
            this.dirtyFlags = 512L;
        }
        this.packItem3.invalidateAll();
        this.packItem1.invalidateAll();
        this.packItem4.invalidateAll();
        this.packItem2.invalidateAll();
        this.packItem5.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observed object was registered under: 0 is the selected
        // song, 1 the dismiss event and 6 the loading state, as registered in executeBindings.
        // Unknown slots return false and request no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeSong((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangePackItem2((PackDetailBindingBase) object, fieldId);
            case 3:
                return onChangePackItem3((PackDetailBindingBase) object, fieldId);
            case 4:
                return onChangePackItem4((PackDetailBindingBase) object, fieldId);
            case 5:
                return onChangePackItem5((PackDetailBindingBase) object, fieldId);
            case 6:
                return onChangeIsGift((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7:
                return onChangePackItem7((PackDetailBindingBase) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Included bindings get the same owner, so their LiveData observation follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.packItem3.setLifecycleOwner(lifecycleOwner);
        this.packItem1.setLifecycleOwner(lifecycleOwner);
        this.packItem4.setLifecycleOwner(lifecycleOwner);
        this.packItem2.setLifecycleOwner(lifecycleOwner);
        this.packItem5.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // 23 is the id this binding uses for viewModel, the same id setViewModel announces; any
        // other id is rejected with false.
        if (23 == variableId) {
            setViewModel((BuySongViewModel) variable);
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel(BuySongViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x100 is in every first-level mask of executeBindings, so a new view model makes
            // it re-read all three LiveData values and re-register observers on the new instances.
            this.dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BuySongViewModel viewModel = this.mViewModel;
        String noTitle = null;
        LiveData songLiveData;
        MyTuneSong songGetValue;
        boolean loading;
        boolean isGift;
        String addToCartText;
        String giftPriceAmount;
        String regularPriceAmount;
        String validityUnit;
        String validity;
        String artistName;
        String giftPriceUnit;
        String regularPriceUnit;
        String songTitle;
        // 0x343 is the union of the three masks below and contains 0x200. When none of its bits
        // are set, every value stays null or false and the pass only runs the included bindings.
        if ((0x343L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x301L) != 0L) {
                if (viewModel != null) {
                    songLiveData = viewModel.getSelectedSong();
                } else {
                    songLiveData = null;
                }
                // Registering in slot 0 moves the observer to whatever LiveData the current view
                // model returns; passing null clears the slot.
                updateLiveDataRegistration(0, songLiveData);
                if (songLiveData != null) {
                    songGetValue = (MyTuneSong) songLiveData.getValue();
                } else {
                    songGetValue = null;
                }
                Price giftPrice;
                Price regularPrice;
                // A missing song or price leaves its strings null, which blanks the matching
                // pack-row name and unit in the write further down.
                if (songGetValue != null) {
                    giftPrice = songGetValue.getCrbtPrice();
                    regularPrice = songGetValue.getPrice();
                    validityUnit = songGetValue.getValidityUnit();
                    validity = songGetValue.getValidity();
                    artistName = songGetValue.getArtistName();
                    songTitle = songGetValue.getSongTitle();
                } else {
                    giftPrice = null;
                    regularPrice = null;
                    validityUnit = null;
                    validity = null;
                    artistName = null;
                    songTitle = null;
                }
                if (giftPrice != null) {
                    giftPriceUnit = giftPrice.getUnit();
                    giftPriceAmount = giftPrice.getAmountString();
                } else {
                    giftPriceAmount = null;
                    giftPriceUnit = null;
                }
                if (regularPrice != null) {
                    regularPriceUnit = regularPrice.getUnit();
                    regularPriceAmount = regularPrice.getAmountString();
                } else {
                    regularPriceAmount = null;
                    regularPriceUnit = null;
                }
            } else {
                songLiveData = null;
                songGetValue = null;
                giftPriceAmount = null;
                regularPriceAmount = null;
                validityUnit = null;
                validity = null;
                artistName = null;
                songTitle = null;
                giftPriceUnit = null;
                regularPriceUnit = null;
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                LiveData loadingLiveData;
                if (viewModel != null) {
                    // A null view model, a null LiveData or a null value all unbox to false
                    // through safeUnbox.
                    loadingLiveData = viewModel.getDismissEvent();
                } else {
                    loadingLiveData = null;
                }
                updateLiveDataRegistration(1, loadingLiveData);
                loading = ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x341L) != 0L) {
                LiveData giftLiveData;
                if (viewModel != null) {
                    // The value read here becomes isGift. It selects the button text,
                    // containerLayout's visibility and which title string is built.
                    giftLiveData = viewModel.getLoadingState();
                } else {
                    giftLiveData = null;
                }
                updateLiveDataRegistration(6, giftLiveData);
                isGift = ViewDataBinding.safeUnbox(giftLiveData != null ? (Boolean) giftLiveData.getValue() : null);
                if ((dirtyFlags & 0x340L) != 0L) {
                    dirtyFlags |= isGift ? 2048L : 1024L;
                }
                if ((dirtyFlags & 0x341L) != 0L) {
                    // Example: with only the view model pending (0x100) and isGift true, the local
                    // mask gains 0x2000, so the block below builds only giftMessage and titleText
                    // takes it. With isGift false it gains 0x1000 and only buyMessage is built.
                    dirtyFlags |= isGift ? 8192L : 4096L;
                }
                // A song-only change (0x1) leaves this null, and the button is not touched because
                // its write below is also gated by 0x340.
                addToCartText = (dirtyFlags & 0x340L) != 0L ? this.btnClose.getResources()
                        .getString(isGift ? R.string.gift_it : R.string.buy_now) : null;
            } else {
                addToCartText = null;
                isGift = false;
            }
        } else {
            songLiveData = null;
            songGetValue = null;
            addToCartText = null;
            giftPriceAmount = null;
            songTitle = null;
            regularPriceAmount = null;
            validityUnit = null;
            validity = null;
            artistName = null;
            giftPriceUnit = null;
            regularPriceUnit = null;
            loading = false;
            isGift = false;
        }
        String giftMessage;
        String buyMessage;
        // Re-reads the song so the title has a name even when only the gift flag changed; in that
        // case the 0x301 block did not run and songTitle is still null.
        if ((dirtyFlags & 0x3000L) != 0L) {
            if (viewModel != null) {
                songLiveData = viewModel.getSelectedSong();
            }
            updateLiveDataRegistration(0, songLiveData);
            if (songLiveData != null) {
                songGetValue = (MyTuneSong) songLiveData.getValue();
            }
            if (songGetValue != null) {
                songTitle = songGetValue.getSongTitle();
            }
            giftMessage = (dirtyFlags & 0x2000L) != 0L
                    ? this.tvTitle.getResources().getString(R.string.you_are_buying_song_gift, songTitle) : null;
            buyMessage = (dirtyFlags & 0x1000L) != 0L
                    ? this.tvTitle.getResources().getString(R.string.you_are_buying_song, songTitle) : null;
        } else {
            giftMessage = null;
            buyMessage = null;
        }
        long titleFlags = dirtyFlags & 0x341L;
        // When a title bit is set, the gift flag picks between the two messages, and only the
        // chosen one was built above.
        String titleText = titleFlags != 0L ? isGift ? giftMessage : buyMessage : noTitle;
        if ((dirtyFlags & 0x340L) != 0L) {
            TextViewBindingAdapter.setText(this.btnClose, addToCartText);
            this.mBindingComponent.getViewBindingAdapters().setVisibleIf(this.containerLayout, isGift);
        }
        if ((dirtyFlags & 0x200L) != 0L) {
            // Row labels come from string resources and change only on a full refresh, which means
            // construction or invalidateAll. The per-song values are written in the next block.
            this.packItem1.setAmount(getRoot().getResources().getString(R.string.artist_name_placeholder));
            this.packItem2.setAmount(getRoot().getResources().getString(R.string.crbt_weekly));
            this.packItem3.setAmount(getRoot().getResources().getString(R.string.song_name_title));
            this.packItem4.setAmount(getRoot().getResources().getString(R.string.tune_price));
            this.packItem5.setVisible(Boolean.TRUE);
            this.packItem5.setAmount(getRoot().getResources().getString(R.string.validity));
        }
        if ((0x301L & dirtyFlags) != 0L) {
            this.packItem1.setName(artistName);
            this.packItem2.setName(giftPriceAmount);
            this.packItem2.setUnit(giftPriceUnit);
            this.packItem3.setName(songTitle);
            this.packItem4.setName(regularPriceAmount);
            this.packItem4.setUnit(regularPriceUnit);
            this.packItem5.setName(validity);
            this.packItem5.setUnit(validityUnit);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            this.mBindingComponent.getViewBindingAdapters().setVisibleIf(this.packItem2.getRoot(), loading);
        }
        if (titleFlags != 0L) {
            TextViewBindingAdapter.setText(this.tvTitle, titleText);
        }
        // Included bindings run last so the names, units, labels and visibility set above reach
        // their views in this same pass.
        ViewDataBinding.executeBindingsOn(this.packItem3);
        ViewDataBinding.executeBindingsOn(this.packItem1);
        ViewDataBinding.executeBindingsOn(this.packItem4);
        ViewDataBinding.executeBindingsOn(this.packItem2);
        ViewDataBinding.executeBindingsOn(this.packItem5);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own pending bits are checked first; otherwise any included binding
            // with pending work makes this binding pending too.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.packItem3.hasPendingBindings() || this.packItem1.hasPendingBindings() || this.packItem4.hasPendingBindings() || this.packItem2.hasPendingBindings() || this.packItem5.hasPendingBindings();
    }

    private BuySongAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 local slots match field ids 0 to 7 in onFieldChange. Indexes 5 to 9 are the
        // included rows, but not in field order: packItem1 is index 6, packItem2 8, packItem3 5,
        // packItem4 7 and packItem5 9.
        super(bindingComponent, root, 8, (MaterialButton) bindings[15],
                (Button) bindings[4],
                (EditText) bindings[13],
                (ImageView) bindings[10],
                (PackDetailBindingBase) bindings[6],
                (PackDetailBindingBase) bindings[8],
                (PackDetailBindingBase) bindings[5],
                (PackDetailBindingBase) bindings[7],
                (PackDetailBindingBase) bindings[9],
                (FrameLayout) bindings[14],
                (ConstraintLayout) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[11],
                (TextView) bindings[12]);
        // Starts with all bits set; invalidateAll below then replaces the mask with 0x200, so the
        // first executeBindings does a full refresh.
        this.dirtyFlags = -1L;
        // executeBindings calls mBindingComponent.getViewBindingAdapters(), so a component
        // providing ViewBindingAdapters must exist before any binding runs.
        ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.btnClose.setTag(null);
        // Registers each row as a child binding of this one, so rebinds it requests go through
        // this binding.
        setContainedBinding(this.packItem1);
        setContainedBinding(this.packItem2);
        setContainedBinding(this.packItem3);
        setContainedBinding(this.packItem4);
        setContainedBinding(this.packItem5);
        this.containerLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.containerLayout2 = (ConstraintLayout) bindings[1];
        this.containerLayout2.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // 16 matches the view count passed to mapBindings. View 1 hosts the five included rows at
        // indexes 5 to 9, and the id map covers views 10 to 15.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"item_alert_buy_pack", "item_alert_buy_pack",
                "item_alert_buy_pack", "item_alert_buy_pack",
                "item_alert_buy_pack"}, new int[]{5, 6, 7, 8, 9},
                new int[]{R.layout.item_alert_buy_pack,
                        R.layout.item_alert_buy_pack, R.layout.item_alert_buy_pack,
                        R.layout.item_alert_buy_pack, R.layout.item_alert_buy_pack});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgDismissDialog, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.tvUserNumber, 12);
        sViewsWithIds.put(R.id.etUserNumber, 13);
        sViewsWithIds.put(R.id.llContact, 14);
        sViewsWithIds.put(R.id.btContact, 15);
    }
}
