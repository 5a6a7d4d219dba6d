/*
 * Fragment showing one of three message lists, inbox (0), sent (1) and archived (2), selected by
 * messageType and the three tab icons. Each tab tap updates the icons, the swipe callback and the
 * toolbar title, then asks the presenter to fetch. onSuccessMessageCenter stores the result
 * locally and on HomeActivity and rebuilds the list adapter. Swiping a row sends a delete, shown
 * as moved to Archived, or on the archive tab a restore, and an UNDO snackbar can send the
 * opposite request. The recipients and categories used for composing come from the inbox result.
 */
package com.dalvenor.dalvenor.app.messagecenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvenor.dalvenor.app.composemessage.ComposeMessageFragment;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.app.messagecenter.adapter.MessageCenterAdapter;
import com.dalvenor.dalvenor.app.messagecenter.adapter.RecipientsListAdapter;
import com.dalvenor.dalvenor.app.messagecenter.helper.SwipeToDeleteCallback;
import com.dalvenor.dalvenor.app.messagecenter.listeners.MessageItemClickListener;
import com.dalvenor.dalvenor.app.messagecenter.listeners.RecipientListener;
import com.dalvenor.dalvenor.app.messagecenter.replymessage.ReplyFragment;
import com.dalvenor.dalvenor.services.model.DeleteResponse;
import com.dalvenor.dalvenor.services.model.MessageCenter;
import com.dalvenor.dalvenor.services.model.MessageDetails;
import com.dalvenor.dalvenor.services.model.Recepients;
import com.dalvenor.assethealthmobile.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterView extends Fragment implements MessageCenterContract.View,
        RecipientListener, MessageItemClickListener {

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    private Unbinder unbinder;

    /**
     * Created anew in each onCreateView with this fragment as its view.
     */
    public MessageCenterPresenter presenter;

    @BindView(R.id.message_center_recycler_view)
    RecyclerView messageCenterRecyclerView;
    @BindView(R.id.recipients_list_recycler_view)
    RecyclerView recipientsListRecyclerView;

    @BindView(R.id.inbox_message_image)
    ImageView inboxMessageIcon;
    @BindView(R.id.new_message_image)
    ImageView newMessageIcon;
    @BindView(R.id.sent_message_image)
    ImageView sentMessageIcon;
    @BindView(R.id.archived_message_image)
    ImageView archivedMessageIcon;
    @BindView(R.id.recipient_layout) LinearLayout recipientsLayoutVisibility;
    @BindView(R.id.no_message) TextView noMessageText;
    private HomeActivity homeActivity;
    /**
     * Selected tab: 0 inbox, 1 sent, 2 archived. It survives onResume, so the same tab is reloaded
     * on return.
     */
    int messageType = 0;
    /**
     * Created in onCreateView; its message type has to follow messageType so that a swipe acts on
     * the tab being shown.
     */
    SwipeToDeleteCallback swipeToDeleteCallback;

    /**
     * Last result for each tab, mirrored on HomeActivity. onResume rereads them from there, and
     * while inboxMessages is null composing is unavailable.
     */
    MessageCenter inboxMessages, sentMessages,archivedMessages;

    /**
     * Replaced each time a list arrives; the swipe handler reads and edits whichever adapter is
     * current.
     */
    MessageCenterAdapter messageCenterAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_center, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new MessageCenterPresenter(this);

        // The host is taken to be HomeActivity; with any other host activity this cast throws.
        homeActivity = (HomeActivity) getActivity();
        // Must come after ButterKnife.bind, because the touch helper attaches to the bound message
        // recycler view.
        enableSwipeCallBack();
        return view;
    }

    /**
     * No loading indicator is drawn, so the presenter's show and hide calls have no visible
     * effect.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onMessageItemClickListener(int pos) {
        // pos indexes the stored list of the current tab. The message and the tab go to
        // ReplyFragment, which replaces this fragment and is put on the back stack.
        ReplyFragment replyFragment = new ReplyFragment();
        replyFragment.messageType = messageType;
        if(messageType == 0)
        replyFragment.messageDetails = inboxMessages.getMessages().get(pos);
        else if(messageType == 1){
            replyFragment.messageDetails = sentMessages.getMessages().get(pos);
        }else{
            replyFragment.messageDetails = archivedMessages.getMessages().get(pos);
        }
        getActivity().getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(R.id.fragment_container, replyFragment)
                .commit();
    }

    /**
     * Example: an inbox result with an empty message list shows the no-message text, is still
     * stored for tab 0, and installs an adapter with no rows.
     */
    @Override
    public void onSuccessMessageCenter(MessageCenter messageCenter, int messageType) {

        // A null result keeps the empty text hidden and leaves the list unchanged.
        if(messageCenter != null && messageCenter.getMessages().size() == 0){
            noMessageText.setVisibility(View.VISIBLE);
        }else{
            noMessageText.setVisibility(View.GONE);
        }
        if(messageCenter != null && messageType == 0) {
            this.inboxMessages =messageCenter;
            homeActivity.setInboxMessages(messageCenter);
            setDataFromAdapter(messageCenter.getMessages());
            }
        else if (messageCenter != null && messageType == 1) {
            this.sentMessages = messageCenter;
            homeActivity.setSentMessages(messageCenter);
            setDataFromAdapter(messageCenter.getMessages());
        }else if (messageCenter != null && messageType == 2) {
            this.archivedMessages = messageCenter;
            homeActivity.setArchivedMessages(messageCenter);
            setDataFromAdapter(messageCenter.getMessages());
        }

    }
    @Override
    public void onSuccessMessageDelete(DeleteResponse response,int position) {
        // Only a result equal to Success, ignoring case, counts. The message has moved from one
        // list to another, so both cached inbox and archive are dropped and the inbox tab is
        // fetched again, even when the swipe happened on sent.
        if (response != null && response.getResult().equalsIgnoreCase("Success")) {
            inboxMessages = null;
            homeActivity.setInboxMessages(null);
            homeActivity.setArchivedMessages(null);
            onClickInboxMessageIcon();
        }
    }
    @Override
    public void onSuccessMessageRestored(DeleteResponse response,int position) {
        // Mirror of the delete handler: both caches are cleared and the archive tab is reloaded.
        if (response != null && response.getResult().equalsIgnoreCase("Success")) {
            archivedMessages = null;
            homeActivity.setArchivedMessages(null);
            homeActivity.setInboxMessages(null);
            onClickArchivedIcon();
        }
    }

    /**
     * Builds a new adapter and layout manager on every call rather than updating the existing
     * adapter; later swipes and UNDOs work on this new adapter.
     */
    public void setDataFromAdapter(List<MessageDetails> messages) {

        messageCenterAdapter = new MessageCenterAdapter(messages, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        messageCenterRecyclerView.setLayoutManager(mLayoutManager);
        messageCenterRecyclerView.setAdapter(messageCenterAdapter);

    }

    /**
     * Also called from onResume and after a successful delete. messageType has to be set before
     * enableInbox, which passes it on to the swipe callback.
     */
    @OnClick(R.id.inbox_message_image)
    public void onClickInboxMessageIcon() {
        messageType = 0;
        enableInbox();
        homeActivity.setToolbarTitle("Message Center - Inbox");
        presenter.getEmailsFromTheServer(getActivity(),messageType);
    }

    /**
     * Same sequence as the inbox tap, with type 1.
     */
    @OnClick(R.id.sent_message_image)
    public void onClickSentMessageIcon() {
        messageType = 1;
        enableSent();
        homeActivity.setToolbarTitle("Message Center - Sent");
        presenter.getEmailsFromTheServer(getActivity(),messageType);
    }
    /**
     * Same sequence with type 2; also runs after a successful restore.
     */
    @OnClick(R.id.archived_message_image)
    public void onClickArchivedIcon() {
        messageType = 2;
        enableArchived();
        homeActivity.setToolbarTitle("Message Center - Archived");
        presenter.getEmailsFromTheServer(getActivity(),messageType);
    }
    @OnClick(R.id.new_message_image)
    public void onClickNewMessageImage() {
        // The recipients come with the inbox, so until it has loaded (again) a tap does nothing;
        // with exactly one recipient the picker is skipped and compose opens directly.
        if(inboxMessages == null) return;
        if(inboxMessages.getRecepients() != null && inboxMessages.getRecepients().size() == 1) {
            loadComposeFragment(0);
        }else {

            // With zero or several recipients the tap toggles the recipient panel and swaps the
            // icon between filled and unfilled, the same toggle as showOrHideRecipientsList.
            if (recipientsLayoutVisibility.getVisibility() == View.VISIBLE) {
                newMessageIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.new_message_unfilled));
                recipientsLayoutVisibility.setVisibility(View.GONE);

            } else {
                recipientsLayoutVisibility.setVisibility(View.VISIBLE);
                newMessageIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.new_message_filled));
                showRecipientsListAdapter(inboxMessages.getRecepients());
            }
        }
    }

    /**
     * Category taps are ignored in this fragment.
     */
    @Override
    public void onCategoryItemClick(int pos) {

    }

    @Override
    public void onRecipientItemClick(int pos) {
        // The panel must be open for a recipient to be tapped, so this toggle closes it before
        // compose opens; pos indexes the inbox recipient list.
        showOrHideRecipientsList();
        loadComposeFragment(pos);
    }

    @Override
    public void onResume() {
        super.onResume();
        homeActivity.showOrHideBackButton(false);

         inboxMessages = homeActivity.getInboxMessages();
         sentMessages = homeActivity.getSentMessages();
        archivedMessages = homeActivity.getArchivedMessages();

        // At most one of these matches; each sets messageType back to its own value before
        // fetching.
        if (messageType == 0) onClickInboxMessageIcon();
        if (messageType == 1) onClickSentMessageIcon();
        if (messageType == 2) onClickArchivedIcon();
    }


    /**
     * Opening the panel reads inboxMessages.getRecepients(), so the inbox must already be loaded.
     */
    public void showOrHideRecipientsList() {
        if (recipientsLayoutVisibility.getVisibility() == View.VISIBLE) {
            newMessageIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.new_message_unfilled));
            recipientsLayoutVisibility.setVisibility(View.GONE);

        } else {
            recipientsLayoutVisibility.setVisibility(View.VISIBLE);
            newMessageIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.new_message_filled));
            showRecipientsListAdapter(inboxMessages.getRecepients());
        }
    }

    /**
     * pos must be a valid index into the inbox recipient list. The chosen recipient, the inbox
     * categories and its default category number are handed to ComposeMessageFragment.
     */
    public void loadComposeFragment(int pos) {
        ComposeMessageFragment composeMessageFragment = new ComposeMessageFragment();
        Recepients recepient = inboxMessages.getRecepients().get(pos);

        composeMessageFragment.coachDefaultErNotesCategoryNo = inboxMessages.getDefaultErNotesCategoryNo();
        composeMessageFragment.recipients = recepient;
        composeMessageFragment.subjectTypeList = inboxMessages.getCategories();
            // commitAllowingStateLoss lets the transaction run even after the activity state has
            // been saved; the change is then lost if the state is restored.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.fragment_container, composeMessageFragment)
                    .commitAllowingStateLoss();

    }

    /**
     * A null list is treated as empty, which shows the no-message text in place of the recipients.
     */
    public void showRecipientsListAdapter(List<Recepients> recepientsList) {
        if(recepientsList == null){
            recepientsList = new ArrayList<>();
        }
        showErrorMessage(recepientsList);

        RecipientsListAdapter recipientsListAdapter = new RecipientsListAdapter(recepientsList, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recipientsListRecyclerView.setLayoutManager(mLayoutManager);
        recipientsListRecyclerView.setAdapter(recipientsListAdapter);

    }

    /**
     * noMessageText is shared with the message list, so this overrides what onSuccessMessageCenter
     * set.
     */
    private void showErrorMessage(List<Recepients> recepientsList) {
        if(recepientsList != null && recepientsList.size() == 0){
            recipientsListRecyclerView.setVisibility(View.GONE);
            noMessageText.setVisibility(View.VISIBLE);
        }else{
            recipientsListRecyclerView.setVisibility(View.VISIBLE);
            noMessageText.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the selected tab icon, empties the other two, closes the recipient panel and gives the
     * tab to the swipe callback.
     */
    private void enableInbox() {
        inboxMessageIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.inbox_filled));
        sentMessageIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.sent_unfilled));
        archivedMessageIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.archived_unfilled));

        hideRecipientsPopup();
        if (swipeToDeleteCallback != null) swipeToDeleteCallback.setMessageTypes(messageType);
    }

    /**
     * Same as enableInbox for the sent tab.
     */
    private void enableSent() {
        inboxMessageIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.inbox_unfilled));
        sentMessageIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.sent_filled));
        archivedMessageIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.archived_unfilled));

        hideRecipientsPopup();
        swipeToDeleteCallback.setMessageTypes(messageType);
    }
    /**
     * Same as enableInbox for the archive tab.
     */
    private void enableArchived() {
        inboxMessageIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.inbox_unfilled));
        sentMessageIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.sent_unfilled));
        archivedMessageIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.archived_filled));

        hideRecipientsPopup();
        if (swipeToDeleteCallback != null) swipeToDeleteCallback.setMessageTypes(messageType);
    }

    /**
     * Closing the panel also resets the new-message icon, so the icon always matches the panel
     * state.
     */
    private void hideRecipientsPopup() {
        newMessageIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.new_message_unfilled));
        recipientsLayoutVisibility.setVisibility(View.GONE);
    }

    /**
     * Creates the swipe handler and attaches it to the message list. The parenthesised assignment
     * stores the callback in the field before setMessageTypes is chained on it.
     */
    private void enableSwipeCallBack() {
         (swipeToDeleteCallback = new SwipeToDeleteCallback(getActivity()) {

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
                // Read at swipe time and reused both for the removal and for putting the row back
                // on UNDO.
                final int adapterPosition=viewHolder.getAdapterPosition();
                // The item is captured before removal, so UNDO can reinsert it and can still send
                // its note number.
                final MessageDetails item = messageCenterAdapter.getData().get(adapterPosition);
                // UNDO may be tapped on another tab, so it reverts what was done on this one.
                final int swipedType = messageType;

                // remove from adapter

                messageCenterAdapter.removeItem(adapterPosition);


                // On the archive tab only the restore goes out.
                if(messageType != 2)
                presenter.deleteMessageList(getActivity(),""+item.getErNoteNo(),position);
                // Example: a swipe on sent (type 1) sends a delete and shows Moved to Archived;
                // its UNDO reinserts the row but sends no request, because swipedType 1 matches
                // neither branch below.
                String undoMessage = "Moved to Archived";
                if(messageType == 2) {
                    presenter.restoreMessagesToInbox(getActivity(),""+item.getErNoteNo(),position);
                    undoMessage = "Moved to Inbox";
                }
                    // showing snack bar with Undo option
                Snackbar snackbar = Snackbar
                        .make(coordinatorLayout, undoMessage, Snackbar.LENGTH_LONG);
                // The action reverses only locally unless a branch below sends the opposite
                // request; the snackbar is anchored to the coordinator layout.
                snackbar.setAction("UNDO", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // undo is selected, restore the deleted item
                        messageCenterAdapter.restoreItem(item, adapterPosition);
                        // Scrolls so the reinserted row at its old index is visible.
                        messageCenterRecyclerView.scrollToPosition(adapterPosition);
                        // An inbox swipe is undone with a restore and an archive swipe with a
                        // delete; position is the value from the swipe.
                        if(swipedType == 0){
                            presenter.restoreMessagesToInbox(getActivity(),""+item.getErNoteNo(),position);
                        }else if(swipedType == 2){
                            //Delete messages into the server
                            presenter.deleteMessageList(getActivity(),""+item.getErNoteNo(),position);

                        }
                    }
                });
                snackbar.setActionTextColor(Color.GREEN);
                snackbar.show();
                      }


        }).setMessageTypes(messageType);
        // ItemTouchHelper runs the swipe gestures on the message list through this callback; a new
        // one is attached each time the view is created.
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchhelper.attachToRecyclerView(messageCenterRecyclerView);
    }
}
