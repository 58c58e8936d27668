/*
 * Keeps its own list of the chat's messages and builds each row in code as one vertical
 * LinearLayout. The row holds a name, the message, a "View all" link, a link preview, a meeting
 * card, an image, a time line, quick replies and a card pager, each shown or hidden per message in
 * onBindViewHolder. Some state is keyed by ROOM_CHAT_SRNO and survives rebinds: upload percent,
 * preview requests already made and countdowns already running. The screen changes the list
 * through the update, add, replace and remove methods, which announce each change so only the
 * affected rows redraw.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMOTICON_RECORD;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.sws.comm.tran.BizInterface;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The messages of a chat room. VIEW_TYPE "0" is the user's own message (right), "2" a centred
 * line (date or notice), any other a message from someone else (left, with the sender's name).
 * MSG_GB "I" shows the picture, "E" the emoticon, "F" the file name, "D" the date header (its CNTN), "X" a deleted message.
 * A long message shows its cut (CONVT_CNTN) with "View all"; a meeting message (VC_SRNO) its card;
 * a self-deleting one (BOMB_YN) counts its seconds down; a link of the user's own message gets its
 * preview; a chatbot's message shows its cards' text, its titled cards side by side (carousel) and its quick replies. Taps, long presses (a menu: e-mail from here, delete) and pinches go to the screen through Callback.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.Holder> {

    /** What the chat screen does for a row. */
    public interface Callback {
        void onChatMessageClick(ChatMessageItem chatMessageItem);
        void onMessageSelected(ChatMessageItem item);
        void onFileItemClick(ChatMessageItem chatMessageItem);
        void openChatImage(ChatMessageItem item);
        void openChatAllView(ChatMessageItem item);
        void openContentRead(ChatMessageItem item);
        void showParticipantCard(ChatMessageItem item);
        /**
         * Called from the message menu: true for delete for everyone, false for delete for the
         * user only.
         */
        void markMessageRead(ChatMessageItem item, boolean isRead);
        void exportChatByEmail(ChatMessageItem item);
        /**
         * Called on each countdown tick, after BOMB_TIMER has been lowered.
         */
        void onBombTimerChanged(ChatMessageItem item);
        void updatePreview(ChatMessageItem message);
        /**
         * The screen fills the meeting card's three lines; the adapter clears the title's click
         * listener first.
         */
        void setVideoMeetingData(ChatMessageItem item, TextView llDate, TextView llID, TextView llTitle);
        void sendTextMessage(String text, String from);
        void sendEmoticon(String emoticonSrno, String folderSrno);
        void sendSelectedEmoticon();
        void sendBotMessage(String contentStr, JSONObject btnJson, String quickRpyInfo, String btnTitle, String message);
        boolean hasEmoticonPackage(String packageSrno);
        void showMessage(String message);
        void requestGuestChatInfo(String nRecverUserId);
        void onTextEvent(String text);
        /**
         * Called from the failed-message menu to send the message again.
         */
        void addSentMessage(ChatMessageItem item);
        void removeChatMessage(ChatMessageItem item);
        /**
         * Called once for each message whose preview was found, with that message's serial.
         */
        void sendLinkPreview(com.brilalin.bizplay.collabo.comm.data.LinkPreviewData previewData, String roomChatSrno);
    }

    private final Context context;
    private final Callback callback;
    /**
     * The adapter's own list. The constructor and updateItems copy the given messages into it, so
     * later changes to the caller's list are not seen here.
     */
    private final ArrayList<ChatMessageItem> items = new ArrayList<>();
    /** Upload percent of the sending messages, by ROOM_CHAT_SRNO. */
    private final java.util.HashMap<String, Integer> uploadProgress = new java.util.HashMap<>();
    private final boolean searchMode;
    private final boolean chatBotMode;
    /** Messages whose link preview has been asked for, by ROOM_CHAT_SRNO. */
    private final java.util.HashSet<String> previewAsked = new java.util.HashSet<>();
    /**
     * Main-thread handler, so countdown ticks can change items and notify the adapter.
     */
    private final android.os.Handler ticks = new android.os.Handler(android.os.Looper.getMainLooper());
    /** Self-deleting messages counting down, by ROOM_CHAT_SRNO. */
    private final java.util.HashSet<String> counting = new java.util.HashSet<>();

    private FUNC_DEPLOY_LIST funcDeployList;
    private String chatDeployYn = "";
    private String chatMsgRevYn = "";
    private String lastReadSrno = "";
    private String searchKeyword = "";
    private String chatState = "";
    /**
     * 0 means no limit.
     */
    private int receiveTextMaxWidth;
    /**
     * In pixels; 0 leaves the message size untouched.
     */
    private int textSize;

    /**
     * bizInterface is the screen as transaction receiver; the rows hand every action to callback.
     */
    public ChatAdapter(Context context, Callback callback, BizInterface bizInterface,
                       ArrayList<ChatMessageItem> messages, boolean searchMode, boolean chatBotMode) {
        this.context = context;
        this.callback = callback;
        // A null list starts the adapter empty.
        if (messages != null) items.addAll(messages);
        this.searchMode = searchMode;
        this.chatBotMode = chatBotMode;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final LinearLayout root;
        final TextView tvName;
        final TextView tvMessage;
        final ImageView ivImage;
        final TextView tvInfo;
        final TextView tvAll;
        final TextView tvPreview;
        final LinearLayout llMeeting;
        final RecyclerView rvQuickReply;
        final androidx.viewpager.widget.ViewPager vpCards;
        final TextView tvMeetingDate;
        final TextView tvMeetingId;
        final TextView tvMeetingTitle;

        Holder(LinearLayout root, TextView tvName, TextView tvMessage, ImageView ivImage, TextView tvInfo, TextView tvAll, TextView tvPreview,
               LinearLayout llMeeting, RecyclerView rvQuickReply, androidx.viewpager.widget.ViewPager vpCards) {
            super(root);
            this.root = root;
            this.tvName = tvName;
            this.tvMessage = tvMessage;
            this.ivImage = ivImage;
            this.tvInfo = tvInfo;
            this.tvAll = tvAll;
            this.tvPreview = tvPreview;
            this.llMeeting = llMeeting;
            this.rvQuickReply = rvQuickReply;
            this.vpCards = vpCards;
            // The meeting card's three children, in order: date, id, title, as built in
            // onCreateViewHolder.
            this.tvMeetingDate = (TextView) llMeeting.getChildAt(0);
            this.tvMeetingId = (TextView) llMeeting.getChildAt(1);
            this.tvMeetingTitle = (TextView) llMeeting.getChildAt(2);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        // Every row gets the same set of views whatever its type, and binding decides which are
        // visible. So one holder can be reused for any message.
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // dp() multiplies by density. Example: at density 3.0, pad is 24px and the vertical
        // padding is 12px.
        int pad = dp(c, 8);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        TextView tvName = new TextView(c);
        TextView tvMessage = new TextView(c);
        tvMessage.setPadding(pad, pad / 2, pad, pad / 2);
        ImageView ivImage = new ImageView(c);
        ivImage.setAdjustViewBounds(true);
        ivImage.setMaxHeight(dp(c, 160));
        TextView tvInfo = new TextView(c);
        tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        TextView tvAll = new TextView(c);
        tvAll.setText(R.string.chat_view_all);
        tvAll.setTextColor(Color.rgb(81, 126, 246));
        tvAll.setMinHeight(dp(c, 40));
        tvAll.setGravity(Gravity.CENTER_VERTICAL);
        tvAll.setPadding(pad, 0, pad, 0);
        TextView tvPreview = new TextView(c);
        tvPreview.setPadding(pad, pad / 2, pad, pad / 2);
        tvPreview.setBackgroundColor(Color.rgb(238, 238, 238));
        LinearLayout llMeeting = new LinearLayout(c);
        llMeeting.setOrientation(LinearLayout.VERTICAL);
        llMeeting.setPadding(pad, pad / 2, pad, pad / 2);
        llMeeting.setBackgroundColor(Color.WHITE);
        // Three plain lines; the third one (the title) is made 40dp tall so it is easy to tap.
        for (int i = 0; i < 3; i++) llMeeting.addView(new TextView(c));
        ((TextView) llMeeting.getChildAt(2)).setMinHeight(dp(c, 40));
        ((TextView) llMeeting.getChildAt(2)).setGravity(Gravity.CENTER_VERTICAL);
        root.addView(tvName, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(tvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(tvAll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(tvPreview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(llMeeting, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView rvQuickReply = new RecyclerView(c);
        rvQuickReply.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(c, RecyclerView.HORIZONTAL, false));
        // The width is fixed at 160dp and the height is capped at 160dp above.
        root.addView(ivImage, new LinearLayout.LayoutParams(dp(c, 160), ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(tvInfo, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(rvQuickReply, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        androidx.viewpager.widget.ViewPager vpCards = new androidx.viewpager.widget.ViewPager(c);
        // Each pager gets its own generated id, so pagers in different rows do not share one.
        vpCards.setId(View.generateViewId());
        vpCards.setBackgroundColor(Color.WHITE);
        // The cards area is a fixed 96dp high.
        root.addView(vpCards, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(c, 96)));
        return new Holder(root, tvName, tvMessage, ivImage, tvInfo, tvAll, tvPreview, llMeeting, rvQuickReply, vpCards);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final ChatMessageItem item = items.get(position);
        // A missing VIEW_TYPE counts as "1", another user's message; a missing MSG_GB counts as
        // plain text.
        String viewType = item.getVIEW_TYPE() == null ? "1" : item.getVIEW_TYPE();
        String msgGb = item.getMSG_GB() == null ? "" : item.getMSG_GB();
        boolean centre = "2".equals(viewType);
        boolean mine = "0".equals(viewType);
        // Own messages sit at the end (right), centred lines in the middle, and others at the
        // start (left).
        holder.root.setGravity(centre ? Gravity.CENTER_HORIZONTAL : mine ? Gravity.END : Gravity.START);

        holder.tvName.setVisibility(!centre && !mine ? View.VISIBLE : View.GONE);
        holder.tvName.setText(item.getRGSR_NM());
        // The listener is set on every row, but the name is visible only for other users'
        // messages.
        holder.tvName.setOnClickListener(v -> callback.showParticipantCard(item));

        // Set only when a size is known; with 0, a recycled row keeps whatever size it last had.
        if (textSize > 0) holder.tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (!mine && !centre && receiveTextMaxWidth > 0) holder.tvMessage.setMaxWidth(receiveTextMaxWidth);
        else holder.tvMessage.setMaxWidth(Integer.MAX_VALUE);
        holder.tvMessage.setBackgroundColor(centre ? Color.TRANSPARENT : mine ? Color.rgb(255, 236, 153) : Color.WHITE);
        holder.tvMessage.setText(messageText(item, msgGb));
        holder.tvMessage.setOnClickListener(v -> {
            // A failed send takes the tap to the resend menu before any file or normal handling.
            if (item.getFAIL_VISIBILITY()) showFailedMenu(item);
            else if ("F".equals(msgGb)) callback.onFileItemClick(item);
            else callback.onChatMessageClick(item);
        });
        holder.tvMessage.setOnLongClickListener(v -> {
            if (!centre) showMessageMenu(item, mine);
            // Returning false for centred lines leaves the long press unhandled.
            return !centre;
        });

        // Example: ALL_VISIBILITY true with a non-empty CONVT_CNTN shows the cut text and this
        // link. A chatbot message never shows it, since its text comes from its cards.
        boolean cut = item.getALL_VISIBILITY() && !TextUtils.isEmpty(item.getCONVT_CNTN()) && item.getCHAT_BOT_MESSAGE_ITEM() == null;
        holder.tvAll.setVisibility(cut ? View.VISIBLE : View.GONE);
        holder.tvAll.setOnClickListener(v -> callback.openChatAllView(item));

        holder.llMeeting.setVisibility(TextUtils.isEmpty(item.getVC_SRNO()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.getVC_SRNO())) {
            // Cleared first, so a listener left from a previously bound message does not survive
            // if setVideoMeetingData sets none.
            holder.tvMeetingTitle.setOnClickListener(null);
            callback.setVideoMeetingData(item, holder.tvMeetingDate, holder.tvMeetingId, holder.tvMeetingTitle);
        }

        // The preview found on this device (CHAT_PREVIEW_TTL) wins over PREVIEW_TTL.
        String previewTitle = !TextUtils.isEmpty(item.getCHAT_PREVIEW_TTL()) ? item.getCHAT_PREVIEW_TTL() : item.getPREVIEW_TTL();
        holder.tvPreview.setVisibility(TextUtils.isEmpty(previewTitle) ? View.GONE : View.VISIBLE);
        holder.tvPreview.setText(previewTitle);
        // Only the user's own sent messages without a preview ask for one, and askPreview lets
        // each serial ask only once.
        if (mine && TextUtils.isEmpty(previewTitle) && !item.getFAIL_VISIBILITY()) askPreview(item);

        // counting.add returns false for a serial that is already counting, so rebinding the row
        // starts no second timer. Date headers and deleted messages never count down.
        if ("Y".equals(item.getBOMB_YN()) && !"D".equals(msgGb) && !"X".equals(msgGb) && counting.add(item.getROOM_CHAT_SRNO())) countDown(item);

        String image = imageUrl(item, msgGb);
        // Cleared when hidden, so a recycled row does not show the previous message's picture.
        if (TextUtils.isEmpty(image)) {
            holder.ivImage.setVisibility(View.GONE);
            holder.ivImage.setImageDrawable(null);
        } else {
            holder.ivImage.setVisibility(View.VISIBLE);
            Glide.with(holder.ivImage.getContext()).load(image).into(holder.ivImage);
            holder.ivImage.setOnClickListener(v -> callback.openChatImage(item));
        }

        holder.tvInfo.setVisibility(centre ? View.GONE : View.VISIBLE);
        holder.tvInfo.setText(infoText(item));

        com.brilalin.bizplay.collabo.adapter.item.ChatBotMessageItem bot = item.getCHAT_BOT_MESSAGE_ITEM();
        // Quick replies and the carousel need the screen to implement their listener interfaces;
        // otherwise they stay hidden.
        boolean replies = bot != null && bot.getQuickReplies() != null && !bot.getQuickReplies().isEmpty()
                && callback instanceof ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener;
        holder.rvQuickReply.setVisibility(replies ? View.VISIBLE : View.GONE);
        // A new adapter on each bind; null clears the old one for rows without replies.
        holder.rvQuickReply.setAdapter(replies ? new ChatBotQuickReplyAdapter(bot.getQuickReplies(), (ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener) callback) : null);
        ArrayList<com.brilalin.bizplay.collabo.adapter.item.ChatBotCard> cards = new ArrayList<>();
        for (int i = 0; bot != null && bot.getLines() != null && i < bot.getLines().size(); i++) {
            for (com.brilalin.bizplay.collabo.adapter.item.ChatBotCard card : bot.getLines().get(i).getCards()) {
                // The cards of all lines are gathered into one list; only cards with a title,
                // image, description or buttons are kept.
                if (card.getTitle() != null || card.getImage() != null || card.getDescription() != null || card.getButtons() != null) cards.add(card);
            }
        }
        boolean carousel = !cards.isEmpty() && callback instanceof ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener;
        holder.vpCards.setVisibility(carousel ? View.VISIBLE : View.GONE);
        holder.vpCards.setAdapter(carousel ? new ChatBotCarouselPagerAdapter(context, cards, (ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener) callback) : null);
    }

    /** A chatbot's message: the text of its cards, line by line. */
    private static String botText(com.brilalin.bizplay.collabo.adapter.item.ChatBotMessageItem bot) {
        StringBuilder text = new StringBuilder();
        for (com.brilalin.bizplay.collabo.adapter.item.ChatBotLine line : bot.getLines()) {
            for (com.brilalin.bizplay.collabo.adapter.item.ChatBotCard card : line.getCards()) {
                for (com.brilalin.bizplay.collabo.adapter.item.ChatBotContent content : card.getContents()) {
                    // Keeps only non-empty "text" contents and puts a newline before every one
                    // after the first. Example: cards holding "Hi" and "Pick one" give "Hi\nPick
                    // one".
                    if ("text".equals(content.getComponent()) && !TextUtils.isEmpty(content.getText())) text.append(text.length() > 0 ? "\n" : "").append(content.getText());
                }
            }
        }
        return text.toString();
    }

    /** A self-deleting message: its seconds left (BOMB_TIMER) go down each second; at 0 it shows as deleted. */
    private void countDown(ChatMessageItem item) {
        // The first tick comes a second after binding, then one each second while time is left.
        ticks.postDelayed(new Runnable() {
            @Override
            public void run() {
                int left = 0;
                try {
                    // A missing or unreadable timer counts as 0, which deletes the message at
                    // once.
                    left = Integer.parseInt(item.getBOMB_TIMER()) - 1;
                } catch (NumberFormatException ignored) {
                }
                // Example: "3" becomes "2" and another tick is queued; "1" becomes "0" and MSG_GB
                // turns to "X".
                item.setBOMB_TIMER(String.valueOf(Math.max(left, 0)));
                callback.onBombTimerChanged(item);
                if (left <= 0) item.setMSG_GB("X");
                else ticks.postDelayed(this, 1000);
                // The row is looked up by serial on each tick because positions shift as rows come
                // and go. Nothing is redrawn once the message has left the list.
                notifyItemBySrno(item.getROOM_CHAT_SRNO());
            }
        }, 1000);
    }

    /** The first web address of the user's own message is looked up once; its preview is kept and sent to the others. */
    private void askPreview(ChatMessageItem item) {
        // Finds the first web address in CNTN; empty text finds none.
        java.util.regex.Matcher url = android.util.Patterns.WEB_URL.matcher(item.getCNTN() == null ? "" : item.getCNTN());
        // Needs an Activity context for the loader and an all-digit serial. The add into
        // previewAsked comes last, so only messages that pass every other check are marked as
        // asked.
        if (!(context instanceof android.app.Activity) || item.getROOM_CHAT_SRNO() == null || !item.getROOM_CHAT_SRNO().matches("\\d+") || !url.find()
                || !previewAsked.add(item.getROOM_CHAT_SRNO())) return;
        new com.brilalin.bizplay.collabo.comm.ui.LinkPreview.GetLinkPreviewDataFromWebProgram((android.app.Activity) context,
                new com.brilalin.bizplay.collabo.comm.ui.LinkPreview.LinkPreviewCallback() {
            @Override
            public void onLinkPreviewLoaded(com.brilalin.bizplay.collabo.comm.data.LinkPreviewData data, boolean hasResult) {
                // Nothing is stored or sent when no preview link was found. The serial stays in
                // previewAsked, so it is not asked again.
                if (!hasResult || TextUtils.isEmpty(data.getPreviewLink())) return;
                item.setCHAT_PREVIEW_VIDEO(data.getPreviewVideo());
                item.setCHAT_PREVIEW_TYPE(data.getPreviewType());
                item.setCHAT_PREVIEW_TTL(data.getPreviewTitle());
                item.setCHAT_PREVIEW_LINK(data.getPreviewLink());
                item.setCHAT_PREVIEW_IMG(data.getPreviewImage());
                item.setCHAT_PREVIEW_GB(data.getPreviewGb());
                item.setCHAT_PREVIEW_CNTN(data.getPreviewContent());
                // The screen stores the preview, the other participants are sent it, and then the
                // row redraws with the new title.
                callback.updatePreview(item);
                callback.sendLinkPreview(data, item.getROOM_CHAT_SRNO());
                notifyItemBySrno(item.getROOM_CHAT_SRNO());
            }

            @Override
            public void onLinkPreviewCleared() {
            }
        }).execute(url.group());
    }

    /** A message's menu: e-mail the talk from this message on; delete it for everyone (the user's own) or for the user only. */
    private void showMessageMenu(ChatMessageItem item, boolean mine) {
        ArrayList<CharSequence> actions = new ArrayList<>();
        // The delete-for-all entry appears only for the user's own messages, so the positions of
        // the entries differ between the two menus.
        actions.add(context.getString(R.string.POSTDETAIL_A_126));
        if (mine) actions.add(context.getString(R.string.chat_delete_for_all));
        actions.add(context.getString(R.string.chat_delete_for_me));
        new AlertDialog.Builder(context).setItems(actions.toArray(new CharSequence[0]), (dialog, which) -> {
            // The tapped entry is matched by its label rather than its index, because the number
            // of entries depends on mine.
            String action = actions.get(which).toString();
            if (action.equals(context.getString(R.string.POSTDETAIL_A_126))) callback.exportChatByEmail(item);
            else if (action.equals(context.getString(R.string.chat_delete_for_all))) callback.markMessageRead(item, true);
            else {
                // Deleting for the user only also tells the screen about the message and drops the
                // row here.
                callback.markMessageRead(item, false);
                callback.onMessageSelected(item);
                removeMessage(item.getROOM_CHAT_SRNO());
            }
        }).show();
    }

    private CharSequence messageText(ChatMessageItem item, String msgGb) {
        // The checks run in order: deleted, chatbot, cut long text, file name, then plain text.
        if ("X".equals(msgGb)) return "-";
        if (item.getCHAT_BOT_MESSAGE_ITEM() != null && item.getCHAT_BOT_MESSAGE_ITEM().getLines() != null) return botText(item.getCHAT_BOT_MESSAGE_ITEM());
        if (item.getALL_VISIBILITY() && !TextUtils.isEmpty(item.getCONVT_CNTN())) return item.getCONVT_CNTN();
        if ("F".equals(msgGb) && item.getFILE_REC() != null && !item.getFILE_REC().isEmpty()) {
            // The first file's name stands for the whole message.
            return item.getFILE_REC().get(0).getFileName();
        }
        String text = item.getCNTN() == null ? "" : item.getCNTN();
        // Picture and emoticon messages without text show an empty line next to the image.
        if (("I".equals(msgGb) || "E".equals(msgGb)) && TextUtils.isEmpty(text)) return "";
        // In search mode every match is highlighted. Example: text "a b a" with keyword "a" marks
        // 0–1 and 4–5; each search resumes after the previous match, so matches never overlap.
        if (searchMode && !TextUtils.isEmpty(searchKeyword) && text.contains(searchKeyword)) {
            SpannableString span = new SpannableString(text);
            int from = text.indexOf(searchKeyword);
            while (from >= 0) {
                span.setSpan(new BackgroundColorSpan(Color.YELLOW), from, from + searchKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = text.indexOf(searchKeyword, from + searchKeyword.length());
            }
            return span;
        }
        return text;
    }

    private String imageUrl(ChatMessageItem item, String msgGb) {
        // An emoticon uses its path as is and a picture uses its first thumbnail; every other kind
        // shows no image.
        if ("E".equals(msgGb)) return item.getEMOTI_PATH();
        if ("I".equals(msgGb) && item.getIMG_REC() != null && !item.getIMG_REC().isEmpty()) {
            return item.getIMG_REC().get(0).getImageThumbnail();
        }
        return null;
    }

    /** A message that could not be sent: send it again, or drop it. */
    private void showFailedMenu(ChatMessageItem item) {
        CharSequence[] actions = {context.getString(R.string.chat_resend), context.getString(R.string.chat_delete_unsent)};
        new AlertDialog.Builder(context).setItems(actions, (dialog, which) -> {
            // Entry 0 resends the message; entry 1 drops it.
            if (which == 0) callback.addSentMessage(item);
            else callback.removeChatMessage(item);
        }).show();
    }

    /** Time of the message and, while someone has not read it, the count of readers left. */
    private String infoText(ChatMessageItem item) {
        // Priority: not sent, then the upload percent, then the time.
        if (item.getFAIL_VISIBILITY()) return context.getString(R.string.chat_not_sent);
        Integer uploaded = uploadProgress.get(item.getROOM_CHAT_SRNO());
        // Example: progress 42 shows "42%" until updateProgress receives 100.
        if (uploaded != null) return uploaded + "%";
        String time = item.getCONVT_DTTM() != null ? item.getCONVT_DTTM() : item.getRGSN_DTTM();
        // Example: timer "5" and time "10:30" give "5s  10:30".
        if ("Y".equals(item.getBOMB_YN()) && !TextUtils.isEmpty(item.getBOMB_TIMER())) time = item.getBOMB_TIMER() + "s  " + (time == null ? "" : time);
        String unread = item.getNOT_READ_CNT();
        // An empty or "0" count is not shown. Example: time "10:30" and count "2" give "10:30  2".
        boolean showUnread = !TextUtils.isEmpty(unread) && !"0".equals(unread);
        return (time == null ? "" : time) + (showUnread ? "  " + unread : "");
    }

    private static int dp(Context c, int dp) {
        // Truncated toward zero; e.g. 8dp at density 1.5 gives 12px.
        return (int) (dp * c.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ChatMessageItem getItem(int position) {
        return items.get(position);
    }

    public ArrayList<ChatMessageItem> getItems() {
        // The live list, not a copy: any change to it needs a matching notify call.
        return items;
    }

    /** The last row holding the message with this serial, or -1. */
    public int getItemPosition(String roomChatSrno) {
        if (roomChatSrno == null) return -1;
        // Searched from the end, so with duplicate serials the latest row is found; a null serial
        // gives -1.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (roomChatSrno.equals(items.get(i).getROOM_CHAT_SRNO())) return i;
        }
        return -1;
    }

    /** Shows exactly these messages. */
    public void updateItems(ArrayList<ChatMessageItem> messages) {
        items.clear();
        if (messages != null) items.addAll(messages);
        // Rebinds every row.
        notifyDataSetChanged();
    }

    /** An older page was put in front: the list is taken again and the new rows are announced. */
    public void addPagingItems(ArrayList<ChatMessageItem> messages, String loadType, int prependedCount) {
        items.clear();
        if (messages != null) items.addAll(messages);
        // Only a "P" load whose count fits in the list is announced as rows added at the top,
        // which keeps the scroll position. Anything else redraws all rows.
        if ("P".equals(loadType) && prependedCount > 0 && prependedCount <= items.size()) {
            notifyItemRangeInserted(0, prependedCount);
        } else {
            notifyDataSetChanged();
        }
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    public void addSendingMessage(ChatMessageItem item) {
        items.add(item);
        // Announced as the new last row.
        notifyItemInserted(items.size() - 1);
    }

    public void addFollowingMessage(ChatMessageItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void removeMessage(String roomChatSrno) {
        int position = getItemPosition(roomChatSrno);
        if (position > -1) {
            // Removes only the last row with this serial; an unknown serial changes nothing.
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /** The row of this serial now shows item (appended when the serial is not shown). */
    public void replaceItem(ChatMessageItem item, String roomChatSrno) {
        int position = getItemPosition(roomChatSrno);
        if (position > -1) {
            items.set(position, item);
            notifyItemChanged(position);
        } else {
            // An item with an unknown serial is appended rather than dropped.
            addSendingMessage(item);
        }
    }

    /** The chatbot's "typing" row is replaced by its answer. */
    public void updateChatBotItem(ChatMessageItem item, String chatbotMessage) {
        // An empty chatbotMessage keeps the item's own CNTN.
        if (!TextUtils.isEmpty(chatbotMessage)) item.setCNTN(chatbotMessage);
        for (int i = items.size() - 1; i >= 0; i--) {
            // The latest loading row is the one replaced; if there is none, the answer is
            // appended.
            if (items.get(i).getIS_CHAT_BOT_LOADING()) {
                items.set(i, item);
                notifyItemChanged(i);
                return;
            }
        }
        addSendingMessage(item);
    }

    /** How far the upload of the sending message roomChatSrno has come (percent); its row shows it until 100. */
    public void updateProgress(String roomChatSrno, int progress) {
        // 100 or more removes the entry, so infoText shows the time again.
        if (progress >= 100) uploadProgress.remove(roomChatSrno);
        else uploadProgress.put(roomChatSrno, progress);
        notifyItemBySrno(roomChatSrno);
    }

    public void notifyItemBySrno(String roomChatSrno) {
        int position = getItemPosition(roomChatSrno);
        // Unknown serials are ignored.
        if (position > -1) notifyItemChanged(position);
    }

    public void setFuncDeployList(FUNC_DEPLOY_LIST funcDeployList) { this.funcDeployList = funcDeployList; }
    public void setChatDeployYn(String chatDeployYn) { this.chatDeployYn = chatDeployYn; }
    public void setChatMsgRevYn(String chatMsgRevYn) { this.chatMsgRevYn = chatMsgRevYn; }
    public void setLastReadSrno(String lastReadSrno) { this.lastReadSrno = lastReadSrno; }
    /**
     * Redraws all rows.
     */
    public void setChatState(String chatState) { this.chatState = chatState; notifyDataSetChanged(); }

    public void setReceiveTextMaxWidth(int width) {
        receiveTextMaxWidth = width;
        notifyDataSetChanged();
    }

    public void setSearchKeyword(String keyword) {
        // Null is stored as empty, which turns highlighting off.
        searchKeyword = keyword == null ? "" : keyword;
        notifyDataSetChanged();
    }

    /** Message text size in pixels (the pinch zoom sets it). */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }
}
