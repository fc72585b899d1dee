/*
 * Shows the result of in-app payment after the ride: the card used, driver contact actions and a
 * star rating, and it logs each tap. CompleteViewModel is scoped to this fragment and carries pay
 * state, card id, rating and one-shot UI events. PassengerRequestViewModel comes from the
 * activity's store and loads the driver's existing score. onCreateView binds the layout and
 * registers every observer. onResume resets the stars and reloads the score. The score then
 * decides whether to show a tooltip, lock the bar, or finish. The ratingSubmitted flag links a
 * rating picked here to the next positive score, which opens ThanksActivity, removes this fragment
 * and clears the call.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.complete;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSeekBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.payment.SKPayHelper;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentPayBinding;
import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skplanet.tmaptaxi.android.passenger.transport.webview.WebViewUrlConstantsUser;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.ExternalNavigator;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.ThanksActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.CompleteViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.PassengerRequestViewModel;
import com.skt.tmaptaxi.base.architecture.optional.ResultObserver;
import com.skt.tmaptaxi.base.extension.ObserveExtensionsKt;
import com.skt.tmaptaxi.base.location.LocationClientHelper;
import com.skt.tmaptaxi.base.ui.animation.ViewScaleAnimator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

/**
 * 하차 후 앱결제 결과와 기사 평가를 보여주는 화면
 */
public final class PayFragment extends CommonUseCaseFragment {

  /**
   * Built once per fragment instance, on the first getBinding() call, with no parent view. Every
   * later onCreateView returns the root of this same binding.
   */
  private final Lazy<FragmentPayBinding> binding
      = LazyKt.lazy(new Function0<FragmentPayBinding>() {
    public final FragmentPayBinding invoke() {
      final FragmentPayBinding inflateBinding = inflateBinding();
      return inflateBinding;
    }

    public final FragmentPayBinding inflateBinding() {
      FragmentPayBinding inflate = FragmentPayBinding.inflate(PayFragment.this.getLayoutInflater(), null, false);
      Intrinsics.checkNotNullExpressionValue(inflate, "FragmentPayBinding.infla\u2026outInflater, null, false)");
      return inflate;
    }
  });
  /**
   * Created by createViewModelLazy in the constructor, with this fragment as store owner and no
   * explicit factory, so the fragment's default factory is used.
   */
  private final Lazy completeViewModel$delegate;
  /**
   * Created from the activity's store and default factory, so this fragment gets the
   * activity-scoped instance rather than one it owns.
   */
  private final Lazy passengerRequestViewModel$delegate;
  private HashMap viewCache;
  /**
   * Set to true when the rating LiveData emits, and never reset on this instance. A later positive
   * score reads it to choose between finishing with the thanks screen and only locking the bar.
   */
  private boolean ratingSubmitted;

  /**
   * Success is chosen only when pay has a value whose isCompleted() is true. A null pay value maps
   * to null, which is not equal to true, so it falls to the fail path. For example, pay still
   * unset gives "/alight/apppay/fail".
   */
  private String resultPagePath() {
    return Intrinsics.areEqual(getCompleteViewModel().getPay().getValue() != null ? Boolean.valueOf(getCompleteViewModel().getPay().getValue().isCompleted()) : null, Boolean.valueOf(true)) ?
        "/alight/apppay/success" : "/alight/apppay/fail";
  }

  /**
   * The inflater, container and saved state are not used, because the lazy binding supplies the
   * view. The observers are registered again on each view creation and are tied to that view's
   * lifecycle.
   */
  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    setupBinding();
    setupRatingBar();
    observeEvents();
    observeData();
    return getBinding().getRoot();
  }

  /**
   * The page view is logged with the path that matches the pay value at this moment. A pay result
   * that arrives later does not change this log.
   */
  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);
    LogExtensionKt.sendLog(resultPagePath());
  }

  /**
   * Does nothing when detached (null context). Otherwise it resets the stars to 0 and asks for the
   * driver's score again, and the score observer decides what the screen shows next. The reset
   * fires the change listener with fromUser false, which the listener ignores, so no rating is
   * sent.
   */
  @Override
  public void onResume() {
    super.onResume();
    Context context = getContext();
    if (context != null) {
      LocationClientHelper.requestLastLocation(context);
      RatingBar ratingBar = getBinding().ratingBar;
      Intrinsics.checkNotNullExpressionValue(ratingBar, "binding.ratingBar");
      ratingBar.setRating(0.0f);
      getPassengerRequestViewModel().loadDriverRating();
      return;
    }
  }

  /**
   * Stops the view model's auto swipe and always returns true. The close event also calls this.
   */
  public boolean canGoBack() {
    getCompleteViewModel().stopAutoSwipe();
    return true;
  }

  /**
   * The view lifecycle owner lets binding expressions follow LiveData. CompleteViewModel is added
   * as an observer of the fragment's own lifecycle, not the view's. A repeat addObserver with the
   * same instance is ignored by LifecycleRegistry.
   */
  private void setupBinding() {
    getBinding().setLifecycleOwner(getViewLifecycleOwner());
    CompleteViewModel completeViewModel = getCompleteViewModel();
    getBinding().setViewModel(completeViewModel);
    getLifecycle().addObserver(completeViewModel);
  }

  private void setupRatingBar() {
      // 별점 터치 위치 보정
      try {
          Field declaredField = AbsSeekBar.class.getDeclaredField("mTouchProgressOffset");
          declaredField.setAccessible(true);
          declaredField.set(getBinding().ratingBar, 0.4F);
      } catch (Throwable t) {
          // The reflection failure is wrapped and dropped, so the bar keeps the platform's default
          // touch offset and still works.
          ResultKt.createFailure(t);
      }
      this.getBinding().ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
          @Override
          public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
              // Only user-made nonzero changes count. Programmatic setRating calls, such as the
              // reset in onResume, arrive with fromUser false. The event label uses the integer
              // part, so a rating of 3.5 logs "tap_feedback_3".
              if (rating != 0.0F && fromUser) {
                  PayFragment.this.getCompleteViewModel().setRating(rating);
                  LogExtensionKt.sendEvent(TuplesKt.to(PayFragment.this.resultPagePath(), "tap_feedback_" + (int) rating));
              }

          }
      });
  }

  /**
   * Each observer below reacts to a one-shot event from CompleteViewModel: it logs a tap against
   * resultPagePath() and then acts.
   */
  private void observeEvents() {
    final LifecycleOwner owner = getViewLifecycleOwner();
    LiveData liveData = getCompleteViewModel().getClose();

    ObserveExtensionsKt.observe(liveData, owner, new Function1() {
      public Object invoke(Object arg) {
        handle((Unit) arg);
        return Unit.INSTANCE;
      }

      public final void handle(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        LogExtensionKt.sendEvent(TuplesKt.to(PayFragment.this.resultPagePath(), "tap_close"));
        // The boolean from canGoBack is ignored. This handler only stops the auto swipe and does
        // not navigate.
        PayFragment.this.canGoBack();
      }
    });
    ObserveExtensionsKt.observe(getCompleteViewModel().getCancel(), owner, new Function1() {
      public Object invoke(Object arg) {
        handle((Unit) arg);
        return Unit.INSTANCE;
      }

      public void handle(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        LogExtensionKt.sendEvent(TuplesKt.to(PayFragment.this.resultPagePath(), "tap_doublepay_cancel"));
        String cancelUrl = WebViewUrlConstantsUser.DUPLICATED_CANCEL_URL;
        long callId = CallStatusMachine.getInstance().getCallInfo().getCallId();
        // The current call id is appended directly to the cancel URL constant, so id 123 gives the
        // constant followed by "123".
        Navigator.getInstance().openWebPage(cancelUrl + callId);
      }
    });
    ObserveExtensionsKt.observe(getCompleteViewModel().getCall(), owner, new Function1() {
      public Object invoke(Object arg) {
        handle((Pair) arg);
        return Unit.INSTANCE;
      }

      public void handle(Pair it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The pair's first element chooses a text message (true) or a phone call (false). The
        // second element is the number passed to either action.
        boolean isMessage = ((Boolean)it.getFirst()).booleanValue();
        String phoneNumber = (String)it.getSecond();
        if (isMessage) {
          LogExtensionKt.sendEvent(TuplesKt.to(PayFragment.this.resultPagePath(), "tap_msg"));
          ExternalNavigator.getInstance().goToMessage(phoneNumber);
        } else {
          LogExtensionKt.sendEvent(TuplesKt.to(PayFragment.this.resultPagePath(), "tap_calldriver"));
          ExternalNavigator.getInstance().goToCallNumber(phoneNumber);
      }

      }
    });
    ObserveExtensionsKt.observe(getCompleteViewModel().getTooltip(), owner, new Function1() {
      public Object invoke(Object arg) {
        handle((Unit) arg);
        return Unit.INSTANCE;
      }

      public void handle(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The tooltip is marked as seen before it is animated away. This way the score observer's
        // isExposedRatingTooltip() check will not show it again on a later resume.
        AppParameterPreference.setExposedRatingTooltip(true);
        View tooltip = getBinding().spacerView;
        Intrinsics.checkNotNullExpressionValue(tooltip, "binding.spacerView");
        ViewScaleAnimator animator = new ViewScaleAnimator(tooltip);
        animator.setDuration(200);
        // Shrinks spacerView from full size to zero over 200 ms, once. The contentView dimming
        // below is hidden at once, without animation.
        animator.setScaleRange(1.0F, 0.0F);
        animator.setRepeat(false);
        animator.start();
        View tooltipDimmed = getBinding().contentView;
        Intrinsics.checkNotNullExpressionValue(tooltipDimmed, "binding.contentView");
        tooltipDimmed.setVisibility(View.GONE);
        LogExtensionKt.sendEvent(TuplesKt.to("/tooltip/alight/feedback", "tap_tooltip_alightfeedback"));
      }
    });
    ObserveExtensionsKt.observe(getCompleteViewModel().getHelp(), owner, new Function1() {
      public Object invoke(Object arg) {
        handle((Unit) arg);
        return Unit.INSTANCE;
      }

      public void handle(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        LogExtensionKt.sendEvent(TuplesKt.to(PayFragment.this.resultPagePath(), "tap_customercenter"));
        Navigator.getInstance().goToCustomerCenter();
      }
    });
  }

  /**
   * observeResult hands each emission to a ResultObserver. Success, failure and empty callbacks
   * are set on that receiver.
   */
  private void observeData() {
    final LifecycleOwner owner = getViewLifecycleOwner();
    // Observers are bound to getViewLifecycleOwner(), not to the fragment itself.
    ObserveExtensionsKt.observeResult(getCompleteViewModel().getCardId(), owner, new Function1() {
      public Object invoke(Object arg) {
        handle((ResultObserver) arg);
        return Unit.INSTANCE;
      }

      public final void handle(ResultObserver $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");

        // 카드 테두리와 카드사 이름에 같은 색을 적용
        final class CardStyle implements Function2 {
          public Object invoke(Object name, Object color) {
            apply((String) name, ((Number) color).intValue());
            return Unit.INSTANCE;
          }

          public final void apply(String name, int color) {
            Intrinsics.checkNotNullParameter(name, "name");
            MaterialCardView cardBorder = PayFragment.this.getBinding().cardView;
            Intrinsics.checkNotNullExpressionValue(cardBorder, "binding.cardView");
            cardBorder.setStrokeColor(color);
            TextView cardProvider = PayFragment.this.getBinding().timeText;
            Intrinsics.checkNotNullExpressionValue(cardProvider, "binding.timeText");
            cardProvider.setText(name);
            PayFragment.this.getBinding().timeText.setTextColor(color);
          }
        }
        final CardStyle cardStyle = new CardStyle();

        $receiver.setOnSuccess(new Function1() {
          public Object invoke(Object arg) {
            handle((String) arg);
            return Unit.INSTANCE;
          }

          // The special id "public_corp_card" hides the card detail rows and uses a fixed name and
          // color, with no network call. Any other id shows the rows and looks the card up through
          // SKPayHelper.
          public final void handle(final String cardId) {
            Intrinsics.checkNotNullParameter(cardId, "cardId");
            if (Intrinsics.areEqual(cardId, "public_corp_card")) {
              PayFragment.this.updateCardVisibility(false);
              String cardName = PayFragment.this.getString(R.string.biz_public_corp_card_name);
              Intrinsics.checkNotNullExpressionValue(cardName, "getString(R.string.biz_public_corp_card_name)");
              cardStyle.apply(cardName, ContextCompat.getColor(PayFragment.this.requireContext(),
                  R.color.biz_taxi_public_corp));
            } else {
              PayFragment.this.updateCardVisibility(true);
              new SKPayHelper(PayFragment.this.getContext())
                  .requestCardMethodList((SKPayHelper.Callback) new SKPayHelper.Callback<List<? extends SyrupCardData>>() {
                @Override
                public void onSuccess(List<? extends SyrupCardData> list) {
                  // A linear search matches the card by id. If the list is null or has no match,
                  // nothing is styled and the previous text and stroke color stay.
                  if (list != null) {
                    SyrupCardData card = null;
                    for (SyrupCardData candidate : list) {
                      if (Intrinsics.areEqual(candidate.getId(), cardId)) {
                        card = candidate;
                        break;
                      }
                    }
                    if (card != null) {
                      int color = StatusRepository.getThemeColor(card.getProviderId());
                      String providerName = card.getProviderName();
                      Intrinsics.checkNotNullExpressionValue(providerName, "card.providerName");
                      cardStyle.apply(providerName, color);
                    }
                  }
                }

                @Override
                public void onError(int code, String message) {
                  Context context = PayFragment.this.getContext();
                  if (context != null) {
                    String title = context.getString(R.string.app_payment_title);
                    Intrinsics.checkNotNullExpressionValue(title, "it.getString(R.string.app_payment_title)");
                    cardStyle.apply(title, ContextCompat.getColor(context, R.color.primary));
                  }
                }
              });
            }
          }
        });
        $receiver.setOnFailure(new Function1() {
          public Object invoke(Object arg) {
            handle((Throwable) arg);
            return Unit.INSTANCE;
          }

          // When the card id itself fails to load, the detail rows are hidden. The generic payment
          // title is applied only if a context is still attached.
          public final void handle(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            PayFragment.this.updateCardVisibility(false);
            String title = PayFragment.this.getString(R.string.app_payment_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.app_payment_title)");
            Context context = PayFragment.this.getContext();
            if (context != null) {
              cardStyle.apply(title, ContextCompat.getColor(context, R.color.primary));
            }
          }
        });
      }
    });
    // Fires for each rating stored by the bar listener. It opens the rating screen with the
    // integer star count, so 4.0 becomes goToRating(4), and marks that this screen submitted a
    // rating.
    ObserveExtensionsKt.observe(getCompleteViewModel().getRating(), owner, new Function1() {
      public Object invoke(Object arg) {
        handle(((Number) arg).floatValue());
        return Unit.INSTANCE;
      }

      public final void handle(float rating) {
        Navigator.getInstance().goToRating((int) rating);
        ratingSubmitted = true;
      }
    });
    // Empty shows loading, and success or failure hides it. Success then splits on the score
    // value.
    ObserveExtensionsKt.observeResult(getPassengerRequestViewModel().getScore(), owner, new Function1() {
      public Object invoke(Object arg) {
        handle((ResultObserver) arg);
        return Unit.INSTANCE;
      }

      public final void handle(ResultObserver $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        $receiver.setOnSuccess(new Function1() {
          public Object invoke(Object arg) {
            handle(((Number) arg).intValue());
            return Unit.INSTANCE;
          }
            
          // There are three cases. A positive score after a rating here finishes the flow. A
          // positive score without one shows that score and locks the bar. A zero or negative
          // score shows the tooltip, but only if it has not been shown before.
          public final void handle(final int score) {
            PayFragment.this.hideLoading();
            if (score > 0) {
              // After this screen submitted a rating, a positive score thanks the passenger, removes
              // this fragment and clears the call.
              if (ratingSubmitted) {
                FragmentActivity fragmentActivity = PayFragment.this.getActivity();
                if (fragmentActivity != null) {
                  fragmentActivity.startActivity(new Intent(fragmentActivity, ThanksActivity.class));
                  FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                  if (fragmentManager != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    if (transaction != null) {
                      FragmentTransaction removal = transaction.remove(PayFragment.this);
                      if (removal != null) {
                        removal.commit();
                      }
                    }
                  }
                }

                // The call is cleared even when the activity is already gone and the thanks screen
                // could not be opened.
                CallStatusMachine.getRequestInstance().clearCall();
              } else {
                RatingBar ratingBar = PayFragment.this.getBinding().ratingBar;
                Intrinsics.checkNotNullExpressionValue(ratingBar, "binding.ratingBar");
                // The change listener is removed first, so this bar can no longer submit ratings.
                // The touch listener installed below consumes every touch and only shows a toast.
                ratingBar.setOnRatingBarChangeListener(null);
                ratingBar = PayFragment.this.getBinding().ratingBar;
                Intrinsics.checkNotNullExpressionValue(ratingBar, "binding.ratingBar");
                // The integer score becomes the float star value, so 4 displays as 4.0 stars.
                ratingBar.setRating(score);
                PayFragment.this.getBinding().ratingBar.setOnTouchListener(TouchFeedbackListener.INSTANCE);
              }
            } else if (!AppParameterPreference.isExposedRatingTooltip()) {
              View tooltip = PayFragment.this.getBinding().spacerView;
              Intrinsics.checkNotNullExpressionValue(tooltip, "binding.spacerView");
              tooltip.setVisibility(View.VISIBLE);
              View tooltipDimmed = PayFragment.this.getBinding().contentView;
              Intrinsics.checkNotNullExpressionValue(tooltipDimmed, "binding.contentView");
              tooltipDimmed.setVisibility(View.VISIBLE);
              tooltip = PayFragment.this.getBinding().spacerView;
              Intrinsics.checkNotNullExpressionValue(tooltip, "binding.spacerView");
              // The reverse of the tooltip close animation: it grows spacerView from zero to full
              // size over 200 ms after both views are made visible.
              ViewScaleAnimator animator = new ViewScaleAnimator(tooltip);
              animator.setDuration(200);
              animator.setScaleRange(0.0F, 1.0F);
              animator.setRepeat(false);
              animator.start();
            }
          }
        });
        $receiver.setOnFailure(new Function1() {
          public Object invoke(Object arg) {
            handle((Throwable) arg);
            return Unit.INSTANCE;
          }

          public final void handle(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // A failed score load only hides loading. The bar, tooltip and ratingSubmitted flag
            // are left unchanged.
            PayFragment.this.hideLoading();
          }
        });
        $receiver.setOnEmpty(new Function0() {
          public Object invoke() {
            this.handle();
            return Unit.INSTANCE;
          }

          public void handle() {
            // Empty is treated as the in-flight state, and the loading indicator stays until
            // success or failure hides it.
            PayFragment.this.showLoading();
          }
        });
      }
    });
  }

  /**
   * Shows or hides amountText and phoneText together. GONE removes them from the layout rather
   * than leaving blank space.
   */
  private void updateCardVisibility(boolean isCardMode) {
    TextView cardText = getBinding().amountText;
    Intrinsics.checkNotNullExpressionValue(cardText, "binding.amountText");
    cardText.setVisibility(isCardMode ? View.VISIBLE : View.GONE);
    cardText = getBinding().phoneText;
    Intrinsics.checkNotNullExpressionValue(cardText, "binding.phoneText");
    cardText.setVisibility(isCardMode ? View.VISIBLE : View.GONE);
  }

  private PassengerRequestViewModel getPassengerRequestViewModel() {
    return (PassengerRequestViewModel) this.passengerRequestViewModel$delegate.getValue();
  }

  private FragmentPayBinding getBinding() {
    return this.binding.getValue();
  }

  private CompleteViewModel getCompleteViewModel() {
    return (CompleteViewModel) this.completeViewModel$delegate.getValue();
  }

  /**
   * Both delegates are only declared here. Each ViewModel is created on its first getter call,
   * which happens in onCreateView once the fragment is attached, so the activity lookups inside
   * the producers succeed.
   */
  public PayFragment() {
    super();
    FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(this);
    Function0 factoryProducer = (Function0) null;
    this.completeViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(CompleteViewModel.class),
            new ViewModelStoreProvider(ownerProducer), factoryProducer);
    this.passengerRequestViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(PassengerRequestViewModel.class),
            new ActivityViewModelStoreProvider(this),
            new ActivityViewModelFactoryProvider(this));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearFindViewByIdCache();
  }

  /**
   * Null-checked because nothing shown ever creates the cache map.
   */
  public void clearFindViewByIdCache() {
    if (viewCache != null) viewCache.clear();
  }
}
