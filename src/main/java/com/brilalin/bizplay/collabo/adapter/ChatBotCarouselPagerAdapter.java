/*
 * Builds one vertical page per chatbot card when the pager asks for it, adding only the parts the
 * card has: image, title, description and a single button. Each page is both the view added to the
 * container and the key object handed back to the pager, which is why the identity check and the
 * removal both work on that one view. Taps are passed straight to the listener with the card's
 * content, so the adapter keeps no state beyond the cards it was given.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.adapter.item.ChatBotCard;
import com.brilalin.bizplay.collabo.adapter.item.ChatBotContent;

import java.util.ArrayList;

/**
 * The cards of a chatbot carousel, one page each: image, title, description and the card's
 * button. The image opens its link or the picture; the title opens the card's detail; the button
 * is handed to the screen.
 */
public class ChatBotCarouselPagerAdapter extends PagerAdapter {

    /** What a card's parts do. */
    public interface ChatBotCarouselEventListener {
        void onTopImageClick(String imageUrl, String openUrl, boolean isBlowUp);
        void openBotContentDetail(ChatBotContent content);
        void onBotContentSelected(ChatBotContent content);
        void openBotImage(String url);
    }

    private final Context context;
    private final ArrayList<ChatBotCard> cards;
    private final ChatBotCarouselEventListener listener;

    public ChatBotCarouselPagerAdapter(Context context, ArrayList<ChatBotCard> cards, ChatBotCarouselEventListener listener) {
        this.context = context;
        // A null list is replaced by an empty one, so the pager shows no pages instead of failing
        // on size().
        this.cards = cards == null ? new ArrayList<>() : cards;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so the page and its key are the
        // same object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The pager only asks for positions from 0 to getCount() - 1, and the page is built fresh
        // each time rather than cached.
        ChatBotCard card = cards.get(position);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        ChatBotContent image = card.getImage();
        // Without an image URL no image view is added, and the page starts with the title.
        if (image != null && !TextUtils.isEmpty(image.getImageUrl())) {
            ImageView iv = new ImageView(context);
            iv.setAdjustViewBounds(true);
            Glide.with(context).load(image.getImageUrl()).into(iv);
            iv.setOnClickListener(v -> {
                String link = image.getImageClickUrlMobile();
                // An image with no mobile link opens the picture itself; otherwise the link goes
                // to onTopImageClick with isBlowUp false.
                if (TextUtils.isEmpty(link)) listener.openBotImage(image.getImageUrl());
                else listener.onTopImageClick(image.getImageUrl(), link, false);
            });
            page.addView(iv);
        }
        if (card.getTitle() != null) {
            TextView title = new TextView(context);
            title.setText(card.getTitle().getText());
            title.setOnClickListener(v -> listener.openBotContentDetail(card.getTitle()));
            page.addView(title);
        }
        if (card.getDescription() != null) {
            TextView description = new TextView(context);
            description.setText(card.getDescription().getText());
            page.addView(description);
        }
        if (card.getButtons() != null) {
            TextView button = new TextView(context);
            button.setText(card.getButtons().getLabel());
            // The button's content object is handed over as it is; the label above is only what is
            // shown.
            button.setOnClickListener(v -> listener.onBotContentSelected(card.getButtons()));
            page.addView(button);
        }
        // The page must be in the container before it is returned, or the pager would track a key
        // with no visible view.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
