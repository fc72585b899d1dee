/*
 * Hosts the business-taxi screens in a single fragment container. On first creation it reads the
 * requested view type and employee number from the launching intent, stores the number in the
 * shared BizTaxiViewModel and adds the register or information fragment. After that, the view
 * model's events drive navigation: the show-info event adds the information fragment and the
 * finish event closes the activity. Back presses go first to the visible fragment if it implements
 * OnBackKeyListener.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.BizTaxiInfoFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register.BizTaxiRegisterFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.common.OnBackKeyListener;
import com.skt.tmaptaxi.base.extension.ObserveExtensionsKt;
import com.skt.tmaptaxi.base.extension.ViewExtensionsKt;
import com.skt.tts.commonlib.util.ScreenUtils;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import java.io.Serializable;

public final class BizTaxiActivity extends FragmentActivity {
   /**
    * The view model is created on first access and kept in this activity's ViewModelStore, so
    * anything using that store gets the same instance that posts the events observed below.
    */
   private final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BizTaxiViewModel.class), new ViewModelStoreProvider(this), new DefaultViewModelFactoryProvider(this));
   public static final BizTaxiActivity.Companion companion = new BizTaxiActivity.Companion(null);

   public BizTaxiActivity() {
      // Passing the layout to the constructor lets FragmentActivity inflate it, and it must
      // contain R.id.fragment_container used by showFragment.
      super(R.layout.activity_biz_taxi);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Only on a fresh start: after recreation the fragment manager restores the added fragments
      // itself, so adding them again would stack a duplicate.
      if (savedInstanceState == null) {
         Serializable extra;
         if (this.getIntent() != null) {
            extra = this.getIntent().getSerializableExtra("key_of_view_type");
         } else {
            extra = null;
         }

         Serializable typeExtra = extra;
         // A missing extra and an extra of another type both end up as null.
         if (!(extra instanceof BizTaxiActivity.ViewType)) {
            typeExtra = null;
         }

         BizTaxiActivity.ViewType viewType = (BizTaxiActivity.ViewType)typeExtra;
         if (viewType == null) {
            this.finish();
         }

         Intent intent = this.getIntent();
         if (intent != null) {
            Serializable requestedExtra = intent.getSerializableExtra("key_of_view_type");
            BizTaxiActivity.ViewType requestedType = null;
            if (requestedExtra instanceof BizTaxiActivity.ViewType) {
               requestedType = (BizTaxiActivity.ViewType)requestedExtra;
            }

            // The employee number is stored even when the extra is absent, in which case the view
            // model holds null.
            this.getViewModel().setEmployeeNumber(intent.getStringExtra("key_of_employee_number"));
            if (requestedType != null) {
               // REGISTER shows the registration fragment; INFORMATION shows the info fragment
               // with false, whereas the show-info event below passes true.
               switch(requestedType) {
               case REGISTER:
                  this.showFragment(new BizTaxiRegisterFragment());
                  break;
               case INFORMATION:
                  this.showFragment(BizTaxiInfoFragment.Companion.newInstance(false));
               }
            }
         }
      }

      // Observers are attached on every creation, including recreation, because they are bound to
      // this activity's lifecycle rather than to saved state.
      ObserveExtensionsKt.observe(this.getViewModel().getShowInfoEvent(), this, new Function1() {
         @Override
         public Object invoke(Object value) {
            this.onShowInfo((Unit)value);
            return Unit.INSTANCE;
         }

         public final void onShowInfo(Unit it) {
            // The info fragment is added on top of whatever is already in the container instead of
            // replacing it.
            BizTaxiActivity.this.showFragment(BizTaxiInfoFragment.Companion.newInstance(true));
         }
      });
      ObserveExtensionsKt.observe(this.getViewModel().getFinishEvent(), this, new Function1() {
         @Override
         public Object invoke(Object value) {
            this.onFinish((Unit)value);
            return Unit.INSTANCE;
         }

         public final void onFinish(Unit it) {
            BizTaxiActivity.this.finish();
         }
      });
   }

   private final void showFragment(Fragment fragment) {
      // add rather than replace keeps earlier fragments in the container, and runOnCommit hides
      // the keyboard only once the transaction has been committed.
      this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).runOnCommit(new Runnable() {
         public final void run() {
            // 3: both optional arguments keep their defaults
            ViewExtensionsKt.hideKeyboard(BizTaxiActivity.this, false, 0L, 3, null);
         }
      }).commit();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      ScreenUtils.slideInFromLeft(this);
   }

   @Override
   public void onBackPressed() {
      // Only the fragment currently in the container, and only if it is visible, gets the chance
      // to consume the back press.
      Fragment current = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
      Fragment visible;
      if (current != null && current.isVisible()) {
         visible = current;
      } else {
         visible = null;
      }

      if (visible != null) {
         OnBackKeyListener listener;
         if (visible instanceof OnBackKeyListener) {
            listener = (OnBackKeyListener)visible;
         } else {
            listener = null;
         }

         boolean handled;
         if (listener != null) {
            handled = listener.onBackKeyPressed();
         } else {
            handled = false;
         }

         Fragment handledBy = visible;
         // A visible fragment that is not an OnBackKeyListener, or one that returns false, falls
         // through to super.onBackPressed.
         if (!handled) {
            handledBy = null;
         }

         if (handledBy != null) {
            return;
         }
      }

      super.onBackPressed();
      Unit result = Unit.INSTANCE;
   }

   /**
    * The first call creates the view model through the lazy holder; later calls return the same
    * instance.
    */
   private final BizTaxiViewModel getViewModel() {
      return (BizTaxiViewModel)this.viewModel.getValue();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Value carried in the key_of_view_type extra that picks the first fragment shown.
    */
   public static enum ViewType {
      REGISTER,
      INFORMATION;
   }
}
