/*
 * Turns call-status and chat-message LiveData updates into system notifications for the passenger.
 * observeStatus filters each status through shouldNotify, then showCallNotification reads the
 * current call from CallStatusMachine, builds title, text, tap intent and an optional button, and
 * postNotification replaces whatever was shown under the chosen id. Statuses share ids by group:
 * 11111496 is the ongoing one, 11111497 holds end states, 11111498 timeout and forced states, and
 * 11111499 chat messages. observeMessages posts chat notifications only while the app is in
 * background and clears them once a message is read. Both observers are attached with
 * observeForever, and nothing in this class removes them.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.channel;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallFlow;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.payment.AppPayFail;
import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ICallInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IDriverInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IPayResultInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.DebugPreference;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.ExternalNavigator;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.notification.NotificationHelper;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.MessageModel;
import com.skt.tmaptaxi.base.extension.FormatUtils;
import com.skt.tts.commonlib.log.Logger;

public class ChannelNotification {

	private final Context context;
	private final Resources resources;
	/**
	 * Every build, show and cancel in this class goes through this helper, so its handling of ids
	 * applies throughout.
	 */
	private final NotificationHelper notificationHelper;

	public ChannelNotification(Context context) {
		this.context = context;
		this.resources = context.getResources();
		this.notificationHelper = new NotificationHelper(this.context);
	}

	public void observeStatus(LiveData<String> liveData) {
		// observeForever ignores lifecycle, so this observer keeps receiving every status change
		// for as long as the LiveData lives.
		liveData.observeForever(new Observer<String>() {
			@Override
			public void onChanged(final String newStatus) {
				handleStatus(newStatus);
			}

			private void handleStatus(String newStatus) {
				FirebasePassengerLogger.instance.logError("[StatusMachine:Notification]", "[onChanged] : newStatus = " + newStatus);
				if (shouldNotify(newStatus)) {
					FirebasePassengerLogger.instance.logError("[StatusMachine:Notification]", "[onChanged] : notify");

					// The texts and the id come from the flow stored in this call info, not from
					// newStatus itself, so the two are read at the same moment.
					final ICallInfo callInfo = CallStatusMachine.getInstance().getCallInfo();
					showCallNotification(callInfo);
					// After a status outside CallFlow.isInProgress is posted, the ongoing
					// notification under 11111496 is removed so only the end or timeout
					// notification remains.
					if (!CallFlow.isInProgress(newStatus)) {
						Logger.debug("[StatusMachine:Notification]", "[onChanged] : remove NOTIFICATION_ID_CHANNEL");
						notificationHelper.cancelNotification(11111496);
					}
				}

				// 다음 상태가 NONE 인경우에만 NONE 상태 Notification을 제거한다.
				if ("NONE".equals(newStatus)) {
					Logger.debug("[StatusMachine:Notification]", "[onChanged] : remove NOTIFICATIONS when NONE_STATUS");

					// The ongoing, end-state and chat ids are cleared; the timeout id 11111498 is
					// left untouched here.
					notificationHelper.cancelNotification(11111496);
					notificationHelper.cancelNotification(11111497);
					notificationHelper.cancelNotification(11111499);
				}
			}

		});
	}

	public void observeMessages(LiveData<MessageModel> messageLiveData) {
		messageLiveData.observeForever(new Observer<MessageModel>() {
			@Override
			public void onChanged(final MessageModel newMessage) {
				handleMessage(newMessage);
			}

			private void handleMessage(MessageModel newMessage) {
				Logger.debug("[StatusMachine:Notification]", "[onChanged] : Message added");

				// Chat notifications are posted only in background and only for received messages;
				// in foreground nothing is shown for a new message.
				if (TaxiPassengerApplication.getAppInstance().isInBackground()) {
					if (newMessage != null && MessageModel.Type.RECEIVED_MESSAGE.equals(newMessage.getType())) {
						showChatNotification(newMessage);
					}
				}

				// A read message clears the chat notification whether or not the app is in
				// background; a null message skips both checks.
				if ((newMessage != null) && newMessage.isRead()) {
					notificationHelper.cancelNotification(11111499);
				}
			}
		});
	}

	/**
	 * Returns true for the listed statuses and false for null or any other status, including NONE.
	 */
	private boolean shouldNotify(String newStatus) {
		if (newStatus == null) {
			// 상태가 설정되지 않은 경우 노티를 달지 않는다
			return false;
		}

		switch (newStatus) {
			case "REQUEST":
				return true;
			case "CANCEL_CONFIRM":
				// 취소요금이 없는 경우에는 노티를 달지 않는다
				IPayResultInfo payResultInfo = CallStatusMachine.getInstance().getPayResultInfo();
				// CANCEL_CONFIRM notifies only when an approval number exists and the app is in
				// background; once both checks pass, control falls through to the shared return
				// true below.
				if (payResultInfo.getApprovalNumber() == null) {
					return false;
				}

				if (!TaxiPassengerApplication.getAppInstance().isInBackground()) {
					return false;
				}
			case "WAITING_ACCEPT":       // 기사찾는중
			case "SELECT_DRIVERS":       // 배차중
			case "CANCEL_ACCEPT":        // 배차(자동)취소(기사미지정/기사미선택)
			case "NO_TAXI":              // 가용지역택시0
			case "NO_ACCEPT":            // 배차(자동)취소(기사미지정/기사미선택)
			case "ACCEPT":               // 배차완료
			case "TAKING":               // 탑승 및 관련 상태.
			case "TAKING_CONFIRM":
			case "TAKING_TIMEOUT":
			case "CANCEL_TIMEOUT":
			case "ALIGHT":               // 하차.
			case "ALIGHT_TIMEOUT":
			case "ALIGHT_SYSTEM":
			case "CONFIRM":
			case "PAY_COMPLETED":
			case "PAY_FAILED":
				return true;
			default:
				return false;
		}
	}

	/**
	 * The id, tap intent and button depend on the call's flow, while title and text come from keys
	 * 1 and 2 of buildContentTexts; focused is true, so no vibration or sound is set.
	 */
	private void showCallNotification(ICallInfo callInfo) {
		final String newStatus = callInfo.getCallFlow();
		final SparseArray<StringBuilder> contents = buildContentTexts(callInfo);
		final CharSequence title = contents.get(1);
		final CharSequence text = contents.get(2);
		final Notification notification = buildNotification(
				getNotificationId(newStatus),
				buildAction(newStatus),
				createActionIntent(newStatus),
				title, text,
				getDriverName(callInfo),
				true
		);
		postNotification(notification, callInfo.getCallFlow());
	}

	/**
	 * Chat uses the fixed id 11111499, no button, and focused false so vibration and sound are
	 * set; tapping opens HomeActivity with the chat home target.
	 */
	private void showChatNotification(MessageModel newMessage) {
		final Notification notification = buildNotification(
				11111499,
				null,
				createHomeTargetIntent("home_target_taxi_chat_message"),
				resources.getString(R.string.notification_chat_message_title),
				newMessage.getMessage(),
				null,
				false
		);

		// Cancelling first makes each new message replace the previous notification instead of
		// updating it in place.
		notificationHelper.cancelNotification(11111499);
		notificationHelper.showNotification(11111499, notification);
	}

	private void postNotification(Notification notification, String callFlow) {
		if (notification == null) {
			return;
		}

		int newNotificationId = getNotificationId(callFlow);

		// The same id is cancelled first so the new notification replaces the old one rather than
		// updating it.
		notificationHelper.cancelNotification(newNotificationId);
		// 종료상태와 오류상태(강제종료/타임아웃) 알림이 함께 쌓이지 않도록 다른 쪽 id의 알림은 제거한다
		if (newNotificationId == 11111497) {
			notificationHelper.cancelNotification(11111498);
		} else if (newNotificationId == 11111498) {
			notificationHelper.cancelNotification(11111497);
		}

		notificationHelper.showNotification(newNotificationId, notification);
	}

	/**
	 * Returns the license plate for ACCEPT and CONFIRM, an empty string when the driver has none,
	 * and null for any other status; applyNotificationBuilder uses the plate layout only when this
	 * is non-empty.
	 */
	private String getDriverName(ICallInfo newCall) {
		String name = null;
		final String newStatus = newCall.getCallFlow();
		final IDriverInfo driverInfo = CallStatusMachine.getInstance().getDriverInfo();
		switch (newStatus) {
			case "ACCEPT":
				if (driverInfo.getLicensePlateNumber() != null) {
					name = driverInfo.getLicensePlateNumber();
				} else {
					name = "";
				}
				break;
			case "CONFIRM":
				if (driverInfo.getLicensePlateNumber() != null) {
					name = driverInfo.getLicensePlateNumber();
				} else {
					name = "";
				}
				break;
		}
		return name;
	}

	/**
	 * Returns a SparseArray with the title under key 1 and the text under key 2; either may be
	 * null, e.g. an unlisted status leaves the title null and sets text only in debug builds.
	 */
	private SparseArray<StringBuilder> buildContentTexts(ICallInfo newCall) {
		String newStatus = newCall.getCallFlow();
		final IDriverInfo driverInfo = CallStatusMachine.getInstance().getDriverInfo();
		final SparseArray<StringBuilder> contents = new SparseArray<>(2); //2: title , content
		StringBuilder title = null;
		StringBuilder content = null;

		// True when the call is paid in the app, which switches the TAKING and TAKING_CONFIRM
		// texts.
		final boolean appliedAppPayment = PaymentParameter.PaymentType.APP_PAYMENT.equals(newCall.getPaymentType());

		// A null or empty flow becomes NONE, which matches no case and falls to default.
		if (TextUtils.isEmpty(newStatus)) {
			newStatus = "NONE";
		}
		switch (newStatus) {
			case "REQUEST":
			case "SELECT_DRIVERS":
			case "WAITING_ACCEPT":
				title = new StringBuilder(context.getString(R.string.notification_waiting_accept_title));
				content = new StringBuilder(context.getString(R.string.notification_waiting_accept));
				break;
			case "NO_TAXI":
			case "NO_ACCEPT":
				title = new StringBuilder(context.getString(R.string.notification_no_taxi_title));
				content = new StringBuilder(context.getString(R.string.notification_no_taxi));
				break;
			case "ACCEPT":
				title = buildDriverText(driverInfo);
				content = new StringBuilder(context.getString(R.string.notification_accepted));
				break;
			case "TAKING_CONFIRM":
			case "TAKING":
				if (appliedAppPayment) {
					title = new StringBuilder(context.getString(R.string.notification_taking_with_app_pay_title));
					content = new StringBuilder(resources.getString(R.string.notification_taking_with_app_pay));
				} else {
					title = new StringBuilder(context.getString(R.string.notification_taking_title));
					content = new StringBuilder(resources.getString(R.string.notification_taking));
				}
				break;
			case "ALIGHT":
				title = new StringBuilder(context.getString(R.string.notification_alight_title));
				content = new StringBuilder(resources.getString(R.string.notification_alight));
				break;
			case "CANCEL_CONFIRM": {
				final IPayResultInfo payResultInfo = CallStatusMachine.getInstance().getPayResultInfo();
				final String approvalNumber = payResultInfo.getApprovalNumber();
				// The installment-month value is what AppPayFail.fromCode maps here; only a result
				// other than PRE_PAY appends the extra cancel text.
				final int cardCode = payResultInfo.getInstallmentMonths();

				title = new StringBuilder(resources.getString(R.string.notification_cancel_confirm_title));
				// The approval number is inserted into the card-error text through String.format.
				content = new StringBuilder(String.format(context.getString(R.string.notification_cancel_confirm_card_error), approvalNumber));
				AppPayFail cardOrCard = AppPayFail.fromCode(cardCode);
				if (!AppPayFail.PRE_PAY.equals(cardOrCard)) {
					content.append(resources.getString(R.string.notification_cancel_confirm));
				}
				break;
			}
			case "CONFIRM":
				// Any remaining time up to 60 except -1 picks the arrival text: 45 gives
				// taxi_arrives, while 120 or -1 give the accepted text.
				if (driverInfo.getRemainTime() <= 60 && driverInfo.getRemainTime() != -1) {
					title = buildDriverText(driverInfo);
					content = new StringBuilder(context.getString(R.string.taxi_arrives));
				} else {
					title = buildDriverText(driverInfo);
					content = new StringBuilder(context.getString(R.string.notification_accepted));
				}
				break;
			case "CANCEL_ACCEPT":
				title = new StringBuilder(resources.getString(R.string.notification_cancel_accepted_title));
				content = new StringBuilder(resources.getString(R.string.notification_cancel_accepted));
				break;
			case "TAKING_TIMEOUT":
				title = new StringBuilder(resources.getString(R.string.passenger_long_time_not_boarded_title));
				content = new StringBuilder(resources.getString(R.string.passenger_long_time_not_boarded));
				break;
			case "CANCEL_TIMEOUT":
				title = new StringBuilder(resources.getString(R.string.passenger_long_time_cancel_time_out));
				content = new StringBuilder(resources.getString(R.string.passenger_long_time_not_boarded));
				break;
			case "ALIGHT_TIMEOUT":
			case "PAY_FAILED":
				// Offline payment reuses the plain alight texts; otherwise the payment-failure
				// texts are shown.
				if (CallStatusMachine.getInstance().getDriverInfo().isOfflinePayment()) {
					title = new StringBuilder(resources.getString(R.string.notification_alight_title));
					content = new StringBuilder(resources.getString(R.string.notification_alight));
				} else {
					title = new StringBuilder(resources.getString(R.string.pay_noti_message_fail_title));
					content = new StringBuilder(resources.getString(R.string.pay_noti_message_fail));
				}
				break;
			case "PAY_COMPLETED":
				if (CallStatusMachine.getInstance().getDriverInfo().isOfflinePayment()) {
					title = new StringBuilder(resources.getString(R.string.notification_alight_title));
					content = new StringBuilder(resources.getString(R.string.notification_alight));
				} else {
					title = new StringBuilder(resources.getString(R.string.pay_noti_message_complete_title));
					content = new StringBuilder(resources.getString(R.string.pay_noti_message_complete));
				}
				break;
			case "ALIGHT_SYSTEM":
				title = new StringBuilder(resources.getString(R.string.travel_time_exceeded_alert_title));
				content = new StringBuilder(resources.getString(R.string.travel_time_exceeded_alert));
				break;
			default:
				// 정의 되지 않은 상태의 경우. 디버그에서 내용 추가해줌
				if (DebugPreference.isAppDebug()) {
					// In debug builds the raw status name becomes the text so unhandled statuses
					// are visible; in release both title and text stay null.
					String debugMsg = "[DEBUG] " + newStatus;
					content = new StringBuilder(debugMsg);
				}
				break;
		}
		FirebasePassengerLogger.instance.logError("[StatusMachine:Notification]", "[getContent] : " + content);

		contents.put(1, title);
		contents.put(2, content);
		return contents;
	}

	/**
	 * Produces plate, a space, and the model in parentheses, e.g. P and M give "P (M)"; a missing
	 * plate gives " (M)", and a null model is appended as the text null.
	 */
	private StringBuilder buildDriverText(IDriverInfo di) {

		String name = di.getLicensePlateNumber();
		return new StringBuilder(name != null ? name : "" )
				.append(" ").append("(").append(di.getModelName()).append(")");
	}

	/**
	 * Opens HomeActivity and, for the six listed statuses, adds a home-target extra; any other
	 * status opens home with no target.
	 */
	private PendingIntent createActionIntent(String callFlow) {
		Intent intent = createHomeIntent();

		if (callFlow != null) {
			switch (callFlow) {
				case "NO_TAXI":
				case "NO_ACCEPT":
					intent.putExtra("extra_key_home_target", "home_target_no_taxi");
					break;
				case "CANCEL_ACCEPT":
				case "TAKING_TIMEOUT":
					intent.putExtra("extra_key_home_target", "home_target_cancel");
					break;
				case "ACCEPT":
					intent.putExtra("extra_key_home_target", "home_target_accept");
					break;
				case "CONFIRM":
					intent.putExtra("extra_key_home_target", "home_target_confirm");
					break;
			}
		}

		// Request code 100 is shared by every call notification, and extras do not take part in
		// PendingIntent matching, so FLAG_UPDATE_CURRENT gives any earlier one these extras.
		return PendingIntent.getActivity(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private Intent createHomeIntent() {
		Intent intent = new Intent(context, HomeActivity.class);
		// SINGLE_TOP with CLEAR_TOP reuses an existing HomeActivity instead of stacking a new one,
		// and NEW_TASK is required to start an activity from a non-activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
				Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	private PendingIntent createHomeTargetIntent(String homeTarget) {
		Intent intent = new Intent(context, HomeActivity.class);
		// Unlike createActionIntent, this marks the launch as coming from a notification.
		intent.putExtra("extra_key_from_notification", true);
		intent.putExtra("extra_key_home_target", homeTarget);

		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
				Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// Request code 200 serves both the retry button and the chat notification, whose intents
		// match apart from extras, so the most recently built one sets the extras for both.
		return PendingIntent.getActivity(context, 200, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * Returns a retry button for the no-taxi and cancel statuses, a call-driver button for ACCEPT
	 * and CONFIRM unless the driver is a contract taxi, and null otherwise, leaving the
	 * notification without a button.
	 */
	private NotificationCompat.Action buildAction(String newStatus) {
		if (newStatus != null) {
			switch (newStatus) {
				case "NO_TAXI":
				case "NO_ACCEPT":
				case "CANCEL_ACCEPT":
					return buildRetryAction();
				case "ACCEPT":
				case "CONFIRM":
					// 계약택시 기사 번호는 안보이게 한다
					if (!CallStatusMachine.getInstance().getDriverInfo().isContractTaxi()) {
						return buildCallDriverAction(CallStatusMachine.getInstance().getDriverInfo().getDriverMdn());
					}
					break;
			}
		}
		return null;
	}

	private NotificationCompat.Action buildRetryAction() {
		final PendingIntent retryPendingIntent = createHomeTargetIntent("home_target_taxi_call_retry");
		return new NotificationCompat.Action.Builder(
				0,
				resources.getString(R.string.retry_call),
				retryPendingIntent
		).build();
	}

	private NotificationCompat.Action buildCallDriverAction(String driverTelephone) {
		// The driver's number is prefixed with *23# before ExternalNavigator turns it into a
		// pending intent with request code 200.
		final String dialNumber = "*23#" + driverTelephone;
		final PendingIntent phoneCallIntent = ExternalNavigator.getInstance().createPendingIntent(context, 200, dialNumber);
		return new NotificationCompat.Action.Builder(
				0,
				resources.getString(R.string.call_driver),
				phoneCallIntent
		).build();
	}

	/**
	 * 종료상태와 오류상태(강제종료/타임아웃)는 각각 하나의 id를 공유하도록 한다.
	 */
	private int getNotificationId(String callFlow) {
		// A null or empty flow maps to the ongoing id, as does any status not listed below, e.g.
		// ACCEPT or TAKING.
		if (TextUtils.isEmpty(callFlow)) {
			return 11111496;
		}

		switch (callFlow) {
			case "NO_TAXI":
			case "NO_ACCEPT":
			case "CANCEL_ACCEPT":
			case "CANCEL_CONFIRM":
			case "ALIGHT":
			case "PAY_COMPLETED":
			case "PAY_FAILED":
				return 11111497;
			// 오류상태
			case "TAKING_TIMEOUT":
			case "CANCEL_TIMEOUT":
			case "ALIGHT_TIMEOUT":
			case "ALIGHT_SYSTEM":
				return 11111498;
			// 기타
			default:
				return 11111496;
		}
	}

	private Notification buildNotification(
			int notificationId,
			NotificationCompat.Action action,
			PendingIntent pendingIntent,
			CharSequence contentTitle,
			CharSequence contentText,
			String plateNumber,
			boolean focused
	) {
		// Only id 11111496 is built as ongoing; every other id is made auto-cancelling below.
		final boolean channel = notificationId == 11111496;
		// NotificationHelper supplies the builder and this lambda fills it; the resulting
		// Notification is then changed in place.
		Notification notification = notificationHelper.buildNotification(builder -> applyNotificationBuilder(
				contentTitle, channel, pendingIntent, plateNumber, contentText,
				action, focused, builder
		));
		if (!channel) {
			// channel 아닐 경우는 터치해야만 없어진다.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
		}
		return notification;
	}

	private Notification applyNotificationBuilder(
			CharSequence contentTitle, final boolean ongoing,
			PendingIntent pendingIntent,
			String plateNumber, CharSequence contentText,
			NotificationCompat.Action action,
			final boolean focused,
			NotificationCompat.Builder builder
	) {
		builder.setContentTitle(contentTitle).setTicker(contentTitle).setOngoing(ongoing).setContentIntent(pendingIntent);

		// From API 28 up (above O_MR1) with a plate present, custom small and big layouts replace
		// the plain text, and the big one shows the two plate parts returned by
		// FormatUtils.splitLicenseNumber.
		if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) && !TextUtils.isEmpty(plateNumber)) {
			final String[] numbers = FormatUtils.splitLicenseNumber(plateNumber);

			String packageName = context.getPackageName();
			RemoteViews bodyView = new RemoteViews(packageName, R.layout.notification_small);
			bodyView.setTextViewText(R.id.title, contentTitle);
			bodyView.setTextViewText(R.id.content, contentText);

			RemoteViews bodyViewExpanded = new RemoteViews(packageName, R.layout.notification_big);
			bodyViewExpanded.setTextViewText(R.id.title, contentTitle);
			bodyViewExpanded.setTextViewText(R.id.content, contentText);
			bodyViewExpanded.setTextViewText(R.id.first_plate_number, numbers[0]);
			bodyViewExpanded.setTextViewText(R.id.second_plate_number, numbers[1]);

			builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
					.setCustomContentView(bodyView)
					.setCustomBigContentView(bodyViewExpanded);
		} else {
			// Otherwise BigTextStyle lets long text expand past one line.
			final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText(contentText);
			builder.setContentText(contentText).setStyle(bigTextStyle);
		}

		if (action != null) {
			builder.addAction(action);
		}

		// Only non-focused notifications, which here means chat messages, get the helper's
		// vibration pattern and sound.
		if (!focused) {
			builder.setVibrate(NotificationHelper.VIBRATION_PATTERN);
			builder.setSound(notificationHelper.getNotificationSoundUri());
		}

		// In background the notification gets high priority and a white accent color; in
		// foreground it gets low priority.
		if (TaxiPassengerApplication.getAppInstance().isInBackground()) {
			builder.setPriority(android.app.Notification.PRIORITY_HIGH).setColor(Color.WHITE);
		} else {
			builder.setPriority(android.app.Notification.PRIORITY_LOW);
		}
		return builder.build();
	}
}
