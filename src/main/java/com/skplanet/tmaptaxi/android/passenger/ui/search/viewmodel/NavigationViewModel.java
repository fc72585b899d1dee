/*
 * Search-screen ViewModel with six channels: typed text, search type, back, edit, action and
 * selection. Each channel has two Lazy fields. The holder Lazy builds the writable source through
 * a factory singleton. The second Lazy, through an inner Init class, returns that same source
 * typed as read-only LiveData for observers. The public setters and trigger methods write to the
 * source through the private getters. Typed text is a MutableLiveData and keeps its last value;
 * the other channels are LiveEvent instances.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SearchType;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigationViewModel extends ViewModel {

  /**
   * The factory runs only on the first getValue, whether that comes from a setter or from a public
   * getter, and later calls return the same instance. The default LazyKt.lazy mode is
   * synchronized.
   */
  private final Lazy typedTextHolder = LazyKt.lazy(
    TypedTextSourceFactory.instance
  );
  /**
   * Resolves through getTypedTextSource, so it holds the same object as typedTextHolder, never a
   * second LiveData.
   */
  private final Lazy typedTextLazy = LazyKt.lazy(
    new TypedTextSourceInit()
  );

  private final Lazy whereHolder = LazyKt.lazy(
    WhereSourceFactory.instance
  );
  private final Lazy whereLazy = LazyKt.lazy(
    new WhereSourceInit()
  );

  private final Lazy backHolder = LazyKt.lazy(
    BackSourceFactory.instance
  );
  private final Lazy backLazy = LazyKt.lazy(
    new BackSourceInit()
  );

  private final Lazy editHolder = LazyKt.lazy(
    EditSourceFactory.instance
  );
  private final Lazy editLazy = LazyKt.lazy(
    new EditSourceInit()
  );

  private final Lazy actionHolder = LazyKt.lazy(
    ActionSourceFactory.instance
  );
  private final Lazy actionLazy = LazyKt.lazy(
    new ActionSourceInit()
  );

  private final Lazy selectHolder = LazyKt.lazy(
    SelectSourceFactory.instance
  );
  private final Lazy selectLazy = LazyKt.lazy(
    new SelectSourceInit()
  );

  // ----- Public methods.

  public final void setSearchType(final SearchType where) {
    Intrinsics.checkParameterIsNotNull(where, "where");

    getWhereSource().setValue(where);
  }

  public final void setTypedText(final CharSequence text) {
    Intrinsics.checkParameterIsNotNull(text, "text");

    // Stores a String rather than the caller's CharSequence, so later edits to a mutable text do
    // not reach the stored value. MutableLiveData.setValue must be called on the main thread.
    getTypedTextSource().setValue(text.toString());
  }

  public final void triggerBack() {
    // The trigger channels carry no data; Unit only marks that the event happened.
    getBackSource().setValue(Unit.INSTANCE);
  }

  public final void triggerEdit() {
    getEditSource().setValue(Unit.INSTANCE);
  }

  public final void triggerAction() {
    getActionSource().setValue(Unit.INSTANCE);
  }

  public final void setSelection(final Pair<Integer, ? extends Object> item) {
    Intrinsics.checkParameterIsNotNull(item, "item");

    // The cast to Pair<Integer, Object> is unchecked and only changes the compile-time type;
    // nothing is checked at runtime.
    getSelectSource().setValue((Pair<Integer, Object>) item);
  }

  // ----- Private methods.

  private MutableLiveData<String> getTypedTextSource() {
    return (MutableLiveData<String>) this.typedTextHolder.getValue();
  }

  private LiveEvent<SearchType> getWhereSource() {
    return (LiveEvent<SearchType>) this.whereHolder.getValue();
  }

  private LiveEvent<Unit> getBackSource() {
    return (LiveEvent<Unit>) this.backHolder.getValue();
  }

  private LiveEvent<Unit> getEditSource() {
    return (LiveEvent<Unit>) this.editHolder.getValue();
  }

  private LiveEvent<Unit> getActionSource() {
    return (LiveEvent<Unit>) this.actionHolder.getValue();
  }

  private LiveEvent<Pair<Integer, Object>> getSelectSource() {
    return (LiveEvent<Pair<Integer, Object>>) this.selectHolder.getValue();
  }

  // ----- Public properties.

  public final LiveData<String> getTypedText() {
    return (LiveData<String>) this.typedTextLazy.getValue();
  }

  public final LiveData<SearchType> getWhere() {
    return (LiveData<SearchType>) this.whereLazy.getValue();
  }

  public final LiveData<Unit> getBack() {
    return (LiveData<Unit>) this.backLazy.getValue();
  }

  public final LiveData<Unit> getEdit() {
    return (LiveData<Unit>) this.editLazy.getValue();
  }

  public final LiveData<Unit> getAction() {
    return (LiveData<Unit>) this.actionLazy.getValue();
  }

  public final LiveData<Pair<Integer, Object>> getSelect() {
    return (LiveData<Pair<Integer, Object>>) this.selectLazy.getValue();
  }

  /**
   * The Init classes are non-static inner classes so that they can call the outer instance's
   * private getters. Each invoke returns the channel's holder source.
   */
  private final class TypedTextSourceInit extends Lambda implements Function0 {

    public TypedTextSourceInit() {
      super(0);
    }

    public Object invoke() {
      return getSource();
    }

    public final MutableLiveData<String> getSource() {
      return getTypedTextSource();
    }
  }

  private final class WhereSourceInit extends Lambda implements Function0 {

    public WhereSourceInit() {
      super(0);
    }

    public Object invoke() {
      return getSource();
    }

    public final LiveEvent<SearchType> getSource() {
      return getWhereSource();
    }
  }

  private final class BackSourceInit extends Lambda implements Function0 {

    public BackSourceInit() {
      super(0);
    }

    public Object invoke() {
      return getSource();
    }

    public final LiveEvent<Unit> getSource() {
      return getBackSource();
    }
  }

  private final class EditSourceInit extends Lambda implements Function0 {

    public EditSourceInit() {
      super(0);
    }

    public Object invoke() {
      return getSource();
    }

    public final LiveEvent<Unit> getSource() {
      return getEditSource();
    }
  }

  private final class ActionSourceInit extends Lambda implements Function0 {

    public ActionSourceInit() {
      super(0);
    }

    public Object invoke() {
      return getSource();
    }

    public final LiveEvent<Unit> getSource() {
      return getActionSource();
    }
  }

  private final class SelectSourceInit extends Lambda implements Function0 {

    public SelectSourceInit() {
      super(0);
    }

    public Object invoke() {
      return getSource();
    }

    public final LiveEvent<Pair<Integer, Object>> getSource() {
      return getSelectSource();
    }
  }
}
