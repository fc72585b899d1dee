/*
 * Tracks business PIN entry and checks the PIN with the server once it reaches four characters.
 * Each input posts the current length and an input event; at full length the PIN is encrypted and
 * sent through verifyBizPin. A response is mapped to a BizPinModel published on pinModel, followed
 * by a validation-fail event when the model reports no success, while a request error is logged
 * and raises a retry event. Observers get read-only LiveData aliases of the mutable holders, and
 * every subscription is collected in disposables and cleared in onCleared.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.skplanet.tmaptaxi.android.passenger.extension.RetrofitExtensionKt;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.BizPinValidationForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiValidation;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.mapper.BizPinValidationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.BizPinModel;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tmaptaxi.base.architecture.optional.Optional;
import com.skt.tmaptaxi.base.util.CipherUtil;
import com.skt.tts.commonlib.log.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import retrofit2.Call;

public final class BizPinCheckViewModel extends ViewModel {

   private final String logTag = this.getClass().getSimpleName();

   /**
    * Created on the first getMapper call and reused afterwards.
    */
   private final Lazy mapper = LazyKt.lazy(BizPinCheckViewModel$mapper$2.INSTANCE);
   /**
    * Validation starts only when the length equals this exactly; a 5-character input is counted
    * but not sent.
    */
   private final int pinLength = 4;
   private final MutableLiveData<Integer> pinLengthMutable = new MutableLiveData<>();
   /**
    * The same object as pinLengthMutable, typed as LiveData so observers cannot post through it;
    * the other Data fields pair up the same way.
    */
   private final LiveData<Integer> pinLengthData;
   private final MutableLiveData<BizPinModel> pinModelMutable;
   private final LiveData<BizPinModel> pinModelData;
   private final LiveEvent<Unit> inputEvents;
   private final LiveData<Unit> inputEventsData;
   private final LiveEvent<Unit> retryEvents;
   private final LiveData<Unit> retryEventsData;
   private final LiveEvent<Unit> validationFailEvents;
   private final LiveData<Unit> validationFailData;
   private final CompositeDisposable disposables = new CompositeDisposable();

   public BizPinCheckViewModel() {
   pinLengthData = this.pinLengthMutable;
   pinModelMutable = new MutableLiveData<>();
   pinModelData = this.pinModelMutable;
   inputEvents = new LiveEvent<>();
   inputEventsData = this.inputEvents;
   retryEvents = new LiveEvent<>();
   retryEventsData = this.retryEvents;
   validationFailEvents = new LiveEvent<>();
   validationFailData = this.validationFailEvents;
}

   public final LiveData<Integer> getPinLength() {
      return this.pinLengthData;
   }

   public final LiveData<BizPinModel> getPinModel() {
      return this.pinModelData;
   }

   public final LiveData<Unit> getInputEventsData() {
      return this.inputEventsData;
   }

   public final LiveData<Unit> getRetryEventsData() {
      return this.retryEventsData;
   }

   public final LiveData<Unit> getValidationFailData() {
      return this.validationFailData;
   }

   public final void onPinInput(CharSequence password) {
      // postValue hands the value to the main thread, and if several lengths are posted before it
      // runs, observers see only the latest.
      this.pinLengthMutable.postValue(password.length());
      if (password.length() == this.pinLength) {
         // Typing "1", "12", "123" and "1234" posts lengths 1 to 4, and only the fourth call
         // reaches validatePin.
         this.validatePin(password);
      }

      // Posted on every input, including the one that starts validation.
      this.inputEvents.postValue(Unit.INSTANCE);
   }

   public final void requestRetry() {
      // Uses the same event that a failed request raises.
      this.retryEvents.postValue(Unit.INSTANCE);
   }

   private final void validatePin(CharSequence password) {
      try {
         final String encryptedPin;
         encryptedPin = CipherUtil.INSTANCE.encrypt(password.toString(), "dG1hwYYucTzgOe4g", "1234567890123456");
         Call<ResponseDto<BizTaxiValidation>> call = Restful.getCommonServiceApi().verifyBizPin(new BizPinValidationForm(encryptedPin));
         Disposable disposable = RetrofitExtensionKt.single(call).subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
               this.handleValidation((Optional) value);
            }

            public final void handleValidation(Optional<BizTaxiValidation> it) {
               // An empty Optional publishes nothing: no model and no fail event.
               BizTaxiValidation validation = it.getValue();
               if (validation != null) {
                  BizPinModel pinModel = BizPinCheckViewModel.this.getMapper().convert(validation);
                  // The encrypted PIN is kept on the model as its memo, captured from the
                  // enclosing method.
                  pinModel.setMemo(encryptedPin);
                  BizPinCheckViewModel.this.pinModelMutable.setValue(pinModel);
                  // The model is set first, so observers of pinModel already see the failed result
                  // when the fail event fires.
                  if (!pinModel.getSuccessful()) {
                     BizPinCheckViewModel.this.validationFailEvents.setValue(Unit.INSTANCE);
                  }
               }

            }
         }, new Consumer() {
            @Override
            public void accept(Object value) {
               this.handleError((Throwable) value);
            }

            public final void handleError(Throwable it) {
               Logger.error(BizPinCheckViewModel.this.logTag, "validation fail : " + it);
               // Errors never touch pinModel; they only ask the screen to retry.
               BizPinCheckViewModel.this.retryEvents.postValue(Unit.INSTANCE);
            }
         });
         // Adding it to disposables lets onCleared cancel a request that is still pending.
         DisposableKt.addTo(disposable, this.disposables);
      } catch (Throwable thrown) {
         // Anything thrown while encrypting or building the call, checked or not, leaves
         // unchanged; rethrowUnchecked always throws itself, so its return value is never used.
         throw rethrowUnchecked(thrown);
      }
   }

   @Override
   protected void onCleared() {
      super.onCleared();
      // clear disposes every collected subscription, so results arriving after the view model is
      // gone are dropped.
      this.disposables.clear();
   }

   private final BizPinValidationMapper getMapper() {
      // The first call runs the mapper factory's invoke; later calls return the same mapper.
      return (BizPinValidationMapper) this.mapper.getValue();
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to the type parameter is erased at run time, so no cast check happens and the
      // original throwable object is thrown.
      throw (T) thrown;
   }
}
