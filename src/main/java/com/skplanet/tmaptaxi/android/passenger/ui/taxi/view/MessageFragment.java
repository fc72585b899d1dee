/*
 * Shows the chat with the assigned driver: a RecyclerView of messages fed by the view model, an
 * input field and a send button. The list starts from a copy of the view model's current messages
 * and grows as new ones arrive through the message LiveData, scrolling to the newest each time.
 * The send button follows the input text and the view model's sendable flag. A false flag shows a
 * dialog that disables input once it is dismissed. Each row decides from its neighbours whether to
 * show the sender header and the time label.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.view;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentMessageBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderMessageChatBinding;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IDriverInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.MessageModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.MessageViewModel;
import com.skt.tmaptaxi.base.extension.ViewExtensionsKt;
import com.skt.tts.commonlib.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Driver chat screen
 */
public class MessageFragment extends CommonUseCaseFragment {

    /**
     * Scoped to this fragment's own ViewModelStore, so it survives this fragment's configuration
     * changes but is not shared with other screens.
     */
    private MessageViewModel viewModel;

    private MessageAdapter adapter;

    private FragmentMessageBinding binding;

    private IDriverInfo driverInfo;
    private Resources resources;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider.AndroidViewModelFactory viewModelFactory =
                ViewModelProvider.AndroidViewModelFactory.getInstance(TaxiPassengerApplication.getAppInstance());

        // Built with the application-wide AndroidViewModelFactory; initialize runs on every
        // onCreate, including after recreation.
        viewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(MessageViewModel.class);
        viewModel.initialize();

        resources = getResources();
        // Driver info is read once from the call status singleton and must be set, since
        // onCreateView reads the driver name from it.
        driverInfo = CallStatusMachine.getInstance().getDriverInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message, container, false);
        binding.titleText.setText(resources.getString(R.string.driver_name, driverInfo.getDriverName()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the notifyItemChanged on the previous last row redraws without a
        // change animation.
        binding.recyclerView.setItemAnimator(null);
        // The adapter owns a copy of the current messages, so later changes reach it only through
        // addMessage.
        adapter = new MessageAdapter(new ArrayList<MessageModel>(viewModel.getMessages()));
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // When the list's bottom moves up, as when the soft keyboard opens, the newest
                // message would be hidden, so the list scrolls back to it.
                if (bottom < oldBottom) {
                    scrollToBottom();
                }
            }
        });

        viewModel.getMessageLiveData().observe(getViewLifecycleOwner(), new Observer<MessageModel>() {
            @Override
            public void onChanged(MessageModel messageModel) {
                handleMessage(messageModel);
            }

            public void handleMessage(MessageModel messageModel) {
                // A null value is ignored; duplicates are dropped inside addMessage.
                if (messageModel != null) {
                    adapter.addMessage(messageModel);
                    scrollToBottom();
                }
            }
        });

        viewModel.getSendableLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean sendable) {
                handleSendable(sendable);
            }

            public void handleSendable(Boolean sendable) {
                if (sendable != null) {
                    // A false value shows the blocking dialog; the input is disabled only when
                    // that dialog is dismissed.
                    if (!sendable) {
                        showCannotSendDialog();
                    }
                    Editable text = binding.messageEdit.getText();
                    // The button is changed only when there is text: with an empty field the text
                    // watcher has already disabled it, and a true value must not enable it. For
                    // example, false with text typed disables the button, while true with an empty
                    // field leaves it disabled.
                    if (text != null && text.length() > 0) {
                        binding.sendButton.setEnabled(sendable);
                    }
                }
            }
        });

        binding.sendButton.setOnClickListener(MessageFragment.this::onSendClicked);

        binding.messageEdit.setOnClickListener(MessageFragment::onTypeMessageClicked);

        binding.messageEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // The button is enabled exactly when the field holds at least one character,
                    // so clearing the field after a send disables it again.
                    boolean enabled = s.length() > 0;
                    binding.sendButton.setEnabled(enabled);
                }
            }
        });

        binding.titleAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen through the activity first, then records the tap.
                onBackPressed();
                AnalyticsTool.trackEvent("/waiting/msg_detail", "tap_back");
            }
        });

        return binding.getRoot();
    }

    private void onSendClicked(View view) {
        // The text is read before the field is cleared below; failures come back through the
        // callback and show the error dialog.
        viewModel.sendMessage(binding.messageEdit.getText().toString(), (t) -> showSendError(t));
        // Clearing the field fires afterTextChanged, which disables the send button until new text
        // is typed.
        binding.messageEdit.setText(null);
        AnalyticsTool.trackEvent("/waiting/msg_detail", "tap_send");
    }

    private void showSendError(Throwable throwable) {
        // The callback can arrive after the fragment has left its activity, and then no dialog is
        // shown.
        if (getActivity() != null) {
            CommonAlertDialog.builder(getActivity())
                    .setTitle(R.string.popup_title_cannot_send_message_fail)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
            AnalyticsTool.trackPage("/popup/onboard/msg_detail_error");
        }
    }

    private static void onTypeMessageClicked(View view) {
        AnalyticsTool.trackEvent("/waiting/msg_detail", "tap_typemsg");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTool.trackPage("/waiting/msg_detail");
    }

    public void onBackPressed() {
        // Back is delegated to the activity, then the keyboard is hidden for this fragment's view.
        requireActivity().onBackPressed();
        ViewExtensionsKt.hideKeyboardInView(getView(), false, 0L);
    }

    private void showCannotSendDialog() {
        CommonAlertDialog.builder(getActivity())
                .setTitle(R.string.popup_title_cannot_send_message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Dismissing the dialog locks the input: the text is cleared, the hint
                        // explains why, and the field is disabled; nothing here re-enables it.
                        binding.messageEdit.setText(null);
                        binding.messageEdit.setHint(R.string.cannot_send_message);
                        binding.messageEdit.setEnabled(false);
                    }
                })
                .show();
        AnalyticsTool.trackPage("/popup/onboard/msg_detail_no");
    }

    private void scrollToBottom() {
        // The item count is taken now and used inside the posted runnable; nothing is scrolled for
        // an empty list.
        int itemCount = binding.recyclerView.getAdapter().getItemCount();
        if (itemCount > 0) {
            Logger.info(tag, "[auto scroll bottom]");
            /* Call after view is rendered */
            binding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    binding.recyclerView.smoothScrollToPosition(itemCount - 1);
                }
            });
        }
    }

    /**
     * Adapter over the fragment's own list of messages; every bound row marks its message as read.
     */
    public class MessageAdapter extends RecyclerView.Adapter {

        private final List<MessageModel> messages;

        public MessageAdapter(List<MessageModel> messages) {
            this.messages = messages;
        }

        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            HolderMessageChatBinding messageChatBinding
                    = DataBindingUtil.inflate(layoutInflater, R.layout.holder_message_chat, viewGroup, false);
            return new MessageViewHolder(messageChatBinding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder statusViewHolder, int position) {
            MessageViewHolder messageViewHolder = (MessageViewHolder) statusViewHolder;
            MessageModel messageModel = messages.get(position);
            messageModel.markAsRead();
            // Rows get a read-only view of the list so that bind can look at neighbours without
            // changing it.
            messageViewHolder.bind(Collections.unmodifiableList(messages), messageModel);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        public void addMessage(MessageModel messageModel) {
            // Messages already present by equals are ignored, so a message delivered twice shows
            // once.
            if (!messages.contains(messageModel)) {
                int lastPos = messages.size() - 1;
                boolean pendingUpdate = lastPos >= 0;
                if (pendingUpdate) {
                    messages.add(messageModel);
                    // The previous last row is redrawn because its grouping and time label depend
                    // on the row after it. For example, with three messages lastPos is 2, so row 2
                    // is changed and row 3 inserted; with an empty list lastPos is -1 and only row
                    // 0 is inserted.
                    notifyItemChanged(lastPos);
                } else {
                    messages.add(messageModel);
                }
                notifyItemInserted(++lastPos);
            }
        }
    }

    /**
     * Binds one row, choosing the received or sent layout and the header and time visibility from
     * the neighbouring messages.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {

        private final HolderMessageChatBinding binding;

        public MessageViewHolder(HolderMessageChatBinding messageChatBinding) {
            super(messageChatBinding.getRoot());
            this.binding = messageChatBinding;
        }

        public void bind(List<MessageModel> messages, MessageModel currentMessageModel) {
            int len = messages.size();
            // Neighbours come from the adapter position: the first row has no previous message and
            // the last row has no next one, and both of these become null.
            int currentPos = getAdapterPosition();
            int prevPos = currentPos - 1;
            int nextPos = currentPos + 1;
            if (nextPos > len - 1) {
                nextPos = -1;
            }
            MessageModel prevMessageModel = prevPos >= 0 ? messages.get(prevPos) : null;
            MessageModel nextMessageModel = nextPos >= 0 ? messages.get(nextPos) : null;
            // The time label is shown only when isDifferentFromBoth returns true for the previous
            // and next messages.
            boolean lastInGroup = currentMessageModel.isDifferentFromBoth(prevMessageModel, nextMessageModel);
            // A sender header appears when this message's type differs from the previous one,
            // which includes the first row.
            boolean hasSenderInfo = !currentMessageModel.isSameType(prevMessageModel);
            Logger.info(tag, "[setData] needToShowHeaderInfo : " + hasSenderInfo + " currentMessageModel : " + currentMessageModel);
            binding.headSeparator.setVisibility(hasSenderInfo ? View.VISIBLE : View.GONE);
            switch (currentMessageModel.getType()) {
                case RECEIVED_MESSAGE:
                    binding.containerReceivedMessage.setVisibility(View.VISIBLE);
                    binding.containerSentMessage.setVisibility(View.GONE);
                    if (hasSenderInfo) {
                        // For received messages the driver name label replaces the separator as
                        // the header.
                        binding.headSeparator.setVisibility(View.GONE);
                        binding.driverName.setVisibility(View.VISIBLE);
                        binding.driverName.setText(R.string.driver);
                    } else {
                        binding.driverName.setVisibility(View.GONE);
                    }
                    binding.receivedMessage.setText(currentMessageModel.getMessage());
                    if (lastInGroup) {
                        binding.receivedTimeInfo.setVisibility(View.VISIBLE);
                        binding.receivedTimeInfo.setText(currentMessageModel.getTimeString());
                    } else {
                        // INVISIBLE rather than GONE keeps the time label's space in the layout
                        // while hiding its text.
                        binding.receivedTimeInfo.setVisibility(View.INVISIBLE);
                    }
                    break;
                case SENT_MESSAGE:
                    binding.containerReceivedMessage.setVisibility(View.GONE);
                    binding.containerSentMessage.setVisibility(View.VISIBLE);
                    binding.driverName.setVisibility(View.GONE);
                    binding.sentMessage.setText(currentMessageModel.getMessage());
                    if (lastInGroup) {
                        binding.sentTimeInfo.setVisibility(View.VISIBLE);
                        binding.sentTimeInfo.setText(currentMessageModel.getTimeString());
                    } else {
                        binding.sentTimeInfo.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
    }
}
