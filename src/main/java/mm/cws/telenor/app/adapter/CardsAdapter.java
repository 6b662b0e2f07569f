/*
 * Renders cards, each an image loaded with Glide and optionally a row of up to four image buttons.
 * The buttons come from the card's ShakeNwin button list or, if that is absent, its multi-button
 * list. setCards stores the data and the layout type and rebinds all rows. enableWideLayout and
 * the layout type decide the card image height in onCreateViewHolder, so they only shape rows
 * created afterwards. Cards without buttons report whole-card taps through onCardClick, and
 * buttons with a link report through onButtonClick with the card position and the button. A
 * missing or empty list shows one blank placeholder row.
 */
package mm.cws.telenor.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesignData;
import mm.cws.telenor.app.mvp.model.home.cards.ShakeNwinButton;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.BaseViewHolder> {

    ArrayList<GetCardsReDesignGetCardsReDesignData> cards;
    /**
     * Read only in onCreateViewHolder. The value half_height selects the short image height.
     */
    private String layoutType;
    private int position = RecyclerView.NO_POSITION;
    protected CardActionListener listener = null;
    /**
     * When true, each new card view has all of its margins set to zero.
     */
    private boolean zeroMargins = false;
    /**
     * Set by enableWideLayout. It widens new card views and rounds image corners at bind time.
     */
    private boolean isWide = false;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof CardViewHolder) {
            CardViewHolder viewHolder = (CardViewHolder) holder;
            Context context = viewHolder.itemView.getContext();

            if (context == null) return;

            // Glide.with rejects a destroyed activity, so rows whose activity is finishing or
            // destroyed are left unbound.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) return;
            }

            // Nothing in the row is bound unless the card has a non-empty 3x image URL.
            if (cards != null && cards.get(position) != null && !TextUtils.isEmpty(cards.get(position).getImage().getImgUrl3x())) {

                RequestBuilder<Drawable> reqBuilder = Glide.with(context)
                        .load(cards.get(position).getImage().getImgUrl3x());

                if (isWide) {
                    // A 6dp corner radius, converted to pixels for the current screen.
                    reqBuilder = reqBuilder.transform(new RoundedCorners(AppUtils.INSTANCE.dpToPx(context, 6.0F)));
                }
                reqBuilder.into(viewHolder.cardImage);
                // Remove any card tap listener left by a previous bind. Only the button-less
                // branch below sets one again.
                viewHolder.cardImage.setOnClickListener(null);

                // ShakeNwin buttons take priority. Multi buttons are used only when that list is
                // null or empty.
                if (cards.get(position).getShakeNwinButton() != null && !cards.get(position).getShakeNwinButton().isEmpty()) {
                    setButtonVisibility(viewHolder, cards.get(position).getShakeNwinButton().size());

                    viewHolder.buttonsLayout.setVisibility(View.VISIBLE);

                    // Button image height is 91dp in pixels; for example, a density of 2.0 gives
                    // 182.
                    int ratio = Math.round(AppUtils.getDensity(context) * (float) 91);

                    for (int i = 0; i < cards.get(position).getShakeNwinButton().size(); i++) {
                        ShakeNwinButton button = cards.get(position).getShakeNwinButton().get(i);
                        // Indexes are 1-based and must be bound in ascending order, because each
                        // index hides the next slot, which the following index then shows again.
                        bindButton(viewHolder, button, (i + 1), ratio, position);
                    }
                } else if (cards.get(position).getMultiButtons() != null && !cards.get(position).getMultiButtons().isEmpty()) {

                    setButtonVisibility(viewHolder, cards.get(position).getMultiButtons().size());

                    viewHolder.buttonsLayout.setVisibility(View.VISIBLE);

                    int ratio = Math.round(AppUtils.getDensity(context) * (float) 91);

                    for (int i = 0; i < cards.get(position).getMultiButtons().size(); i++) {
                        ShakeNwinButton button = cards.get(position).getMultiButtons().get(i);
                        bindButton(viewHolder, button, (i + 1), ratio, position);
                    }
                } else {
                    // A card without buttons hides the button row and lets the whole image take
                    // the tap.
                    viewHolder.buttonsLayout.setVisibility(View.GONE);
                    viewHolder.cardImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onCardClick(position);
                        }
                    });
                }
            }
        }
    }

    /**
     * For one or two buttons, hides every slot after the button count. For three or more, nothing
     * is hidden here and bindButton settles the fourth slot.
     */
    private void setButtonVisibility(CardViewHolder viewHolder, int size) {
        if (size < 3) {
            if (size == 1) {
                viewHolder.buttonTwoLayout.setVisibility(View.GONE);
                viewHolder.buttonThreeLayout.setVisibility(View.GONE);
                viewHolder.buttonFourLayout.setVisibility(View.GONE);
            } else if (size == 2) {
                viewHolder.buttonThreeLayout.setVisibility(View.GONE);
                viewHolder.buttonFourLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any non-Activity context counts as alive. Only a null context or a finishing or destroyed
     * activity fails the check.
     */
    private boolean isActivityAlive(Context context) {
        if (context == null) return false;

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }

        return true;
    }

    /**
     * Shows slot index (1 to 4), hides the slot after it, sizes its image to height pixels, loads
     * the 3x button image, and wires the tap only when the button has a link. Any other index is
     * ignored, so a fifth button is never shown. With three buttons: index 1 shows one and hides
     * two, index 2 shows two and hides three, and index 3 shows three and hides four, leaving
     * slots one to three visible.
     */
    private void bindButton(CardViewHolder holder, ShakeNwinButton button, int index, int height, int position) {
        AppLogger.logTagged("heightImage", height + "");

        Context context = holder.itemView.getContext();

        if (index == 1) {
            holder.buttonTwoLayout.setVisibility(View.GONE);
            holder.buttonOneLayout.setVisibility(View.VISIBLE);
            holder.imageOne.getLayoutParams().height = height;
            holder.imageOne.requestLayout();
            // Clear the listener from a previous bind so a reused slot without a link does not
            // fire the old button.
            holder.buttonOneLayout.setOnClickListener(null);
            if (isActivityAlive(context) && button.getmButtonImage() != null) {
                Glide.with(context).load(button.getmButtonImage().getImage3x()).into(holder.imageOne);
            }

            if (!TextUtils.isEmpty(button.getLink())) {
                holder.buttonOneLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the value passed in when the row was bound, not one read at
                        // tap time.
                        listener.onButtonClick(position, button);
                    }
                });
            }
        } else if (index == 2) {
            holder.buttonThreeLayout.setVisibility(View.GONE);
            holder.buttonTwoLayout.setVisibility(View.VISIBLE);
            holder.imageTwo.getLayoutParams().height = height;
            holder.imageTwo.requestLayout();
            holder.buttonTwoLayout.setOnClickListener(null);
            if (isActivityAlive(context) && button.getmButtonImage() != null) {
                Glide.with(context).load(button.getmButtonImage().getImage3x()).into(holder.imageTwo);
            }
            if (!TextUtils.isEmpty(button.getLink())) {
                holder.buttonTwoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onButtonClick(position, button);
                    }
                });
            }
        } else if (index == 3) {
            holder.buttonFourLayout.setVisibility(View.GONE);
            holder.buttonThreeLayout.setVisibility(View.VISIBLE);
            holder.imageThree.getLayoutParams().height = height;
            holder.imageThree.requestLayout();
            holder.buttonThreeLayout.setOnClickListener(null);
            if(isActivityAlive(context) && button.getmButtonImage() != null){
                Glide.with(context).load(button.getmButtonImage().getImage3x()).into(holder.imageThree);
            }
            if (!TextUtils.isEmpty(button.getLink())) {
                holder.buttonThreeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onButtonClick(position, button);
                    }
                });
            }
        } else if (index == 4) {
            holder.buttonFourLayout.setVisibility(View.VISIBLE);
            holder.imageFour.getLayoutParams().height = height;
            holder.imageFour.requestLayout();
            holder.buttonFourLayout.setOnClickListener(null);
            if (isActivityAlive(context) && button.getmButtonImage() != null) {
                Glide.with(context).load(button.getmButtonImage().getImage3x()).into(holder.imageFour);
            }
            if (!TextUtils.isEmpty(button.getLink())) {
                holder.buttonFourLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onButtonClick(position, button);
                    }
                });
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // View type -1 is the empty-list placeholder, a blank centred TextView held by
        // EmptyViewHolder.
        if (viewType == -1) {
            TextView wishHeader = new TextView(context);
            wishHeader.setText("");
            wishHeader.setGravity(Gravity.CENTER);
            wishHeader.setTextColor(Color.parseColor("#374875"));
            int totalHeight = parent.getHeight();
            int headerHeight = totalHeight - parent.getPaddingTop() - parent.getPaddingBottom();
            wishHeader.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new EmptyViewHolder(wishHeader);
        } else {
            View cardView = inflater.inflate(R.layout.item_home_card_redesign, parent, false);
            // Margins are cleared before sizing, and only on card rows, never on the placeholder.
            if (zeroMargins) {
                clearMargins(cardView);
            }
            int ratio;
            if (isWide) {
                // Wide cards take 80% of the parent width, with an image half as tall
                ratio = (int) (parent.getMeasuredWidth() * 0.8);
                // For example, a parent measured at 1000 px gives a card 800 px wide and an image
                // 400 px tall. The parent must already be measured, or the width comes out as 0.
                cardView.getLayoutParams().width = ratio;
                ratio = ratio / 2;
            } else {
                // Other layouts use a fixed height: 80dp for half_height and 250dp otherwise,
                // which at density 3.0 is 240 px and 750 px.
                if (!TextUtils.isEmpty(layoutType) && layoutType.equals("half_height")) {
                    ratio = Math.round(AppUtils.getDensity(context) * (float) 80);
                } else {
                    ratio = Math.round(AppUtils.getDensity(context) * (float) 250);
                }
            }
            CardViewHolder vh = new CardViewHolder(cardView);
            // The image height is set once, at creation, so a later change of layout type or wide
            // mode does not resize rows that already exist.
            vh.cardImage.getLayoutParams().height = ratio;

            return vh;
        }
    }

    /**
     * Zeroes all four margins only when the view's layout params support margins. Other params are
     * left as they are.
     */
    private void clearMargins(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
            int left, right, top, bottom;
            left = right = top = bottom = 0;
            mlp.setMargins(left, top, right, bottom);
        }
    }


    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation still set on a card that leaves the window, so it is not carried
        // into the card's reuse.
        holder.itemView.clearAnimation();
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class EmptyViewHolder extends BaseViewHolder {
        public EmptyViewHolder(View v) {
            super(v);
        }
    }

    public class CardViewHolder extends BaseViewHolder {

        RelativeLayout mainLayout;
        ImageView cardImage;
        LinearLayout buttonsLayout;
        LinearLayout buttonOneLayout;
        ImageView imageOne;
        LinearLayout buttonTwoLayout;
        ImageView imageTwo;
        LinearLayout buttonThreeLayout;
        ImageView imageThree;
        LinearLayout buttonFourLayout;
        ImageView imageFour;

        public CardViewHolder(View v) {
            super(v);

            mainLayout = v.findViewById(R.id.rlMain);
            cardImage = v.findViewById(R.id.cardImg);
            buttonsLayout = v.findViewById(R.id.llButtons);

            buttonOneLayout = v.findViewById(R.id.llButtonOne);
            imageOne = v.findViewById(R.id.imgOne);

            buttonTwoLayout = v.findViewById(R.id.llButtonTwo);
            imageTwo = v.findViewById(R.id.imgTwo);

            buttonThreeLayout = v.findViewById(R.id.llButtonThree);
            imageThree = v.findViewById(R.id.imgThree);

            buttonFourLayout = v.findViewById(R.id.llButtonFour);
            imageFour = v.findViewById(R.id.imgFour);
        }
    }

    /**
     * Replaces the cards and the layout type, then rebinds every row. The layout type only affects
     * rows created after this call.
     */
    public void setCards(ArrayList<GetCardsReDesignGetCardsReDesignData> data, String layoutType) {
        cards = data;
        this.layoutType = layoutType;
        notifyDataSetChanged();
    }

    /**
     * Takes effect for card views created afterwards and for later binds. No refresh is triggered
     * here.
     */
    public void enableWideLayout() {
        this.isWide = true;
    }

    public CardsAdapter(CardActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One placeholder row is used when cards are missing or empty. getItemViewType returns -1
        // for it, which onCreateViewHolder turns into a blank EmptyViewHolder.
        return (cards == null || cards.isEmpty()) ? 1 : cards.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (cards == null || cards.isEmpty()) ? -1 : super.getItemViewType(position);
    }

    public interface CardActionListener<TransactionHistory> {
        void onCardClick(int position);

        void onButtonClick(int position, ShakeNwinButton button);
    }
}
