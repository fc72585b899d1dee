/*
 * Number and coordinate validity checks, soft keyboard show and hide helpers, and a first-match
 * index search over collections. The keyboard helpers get the InputMethodManager from a context
 * and return without acting when the view, context, window token or service they depend on is
 * missing. Each mask overload fills in defaults for its set bits and forwards to the full method.
 * With delayed true the keyboard call is posted to a view after delayMillis; otherwise it runs at
 * once.
 */
package com.skt.tmaptaxi.base.extension;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.Iterator;

/**
 * 확장 메소드 모음 클래스.
 */
public final class ViewExtensionsKt {

    /**
     * 더블값이 유효한값인지 판단.
     *
     * @param value 대상 값
     * @return 유효하면 참
     */
    public static final boolean isValidNumber(Double value) {
        boolean valid;
        // Rejects null, exactly 0.0 and NaN; negative values and infinities are accepted, so -12.5
        // and Infinity both count as valid.
        if (value != null && !Intrinsics.areEqual(value, 0.0D) && !Double.isNaN(value)) {
            valid = true;
        } else {
            valid = false;
        }

        return valid;
    }

    /**
     * 좌표 pair값이 유효한 좌표 값인지 판단.
     *
     * @param pair 좌표 pair 값
     * @return 유효한 좌표값은 참
     * @see #isValidNumber
     */
    public static final boolean isValid(Pair<Double, Double> pair) {
        Intrinsics.checkParameterIsNotNull(pair, "$this$isValid");
        // Both coordinates must pass and the second is checked only if the first does, so a pair
        // like (37.5, 0.0) or (NaN, 127.0) is invalid.
        return isValidNumber(pair.getFirst()) && isValidNumber(pair.getSecond());
    }

    /**
     * A null activity or a missing input method service makes this a no-op; the request uses the
     * SHOW_IMPLICIT flag, whereas the view-based methods pass 0.
     */
    public static final void showKeyboard(Activity activity) {
        InputMethodManager inputMethodManager;
        if (activity != null) {
            Object systemService = activity.getSystemService("input_method");
            if (systemService instanceof InputMethodManager) {
                inputMethodManager = (InputMethodManager)systemService;
            } else {
                inputMethodManager = null;
            }

            if (inputMethodManager != null) {
                // The current focus may be null, in which case no view is targeted.
                inputMethodManager.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    // Default arguments: delayed = false, delayMillis = 250
    public static void showKeyboardInView(View view, boolean delayed, long delayMillis, int mask, Object marker) {
        // Bit 1 of mask restores delayed and bit 2 restores delayMillis, so mask 2 with delayed
        // true shows the keyboard after 250 ms, and mask 3 shows it at once.
        if ((mask & 1) != 0) {
            delayed = false;
        }

        if ((mask & 2) != 0) {
            delayMillis = 250L;
        }

        showKeyboardInView(view, delayed, delayMillis);
    }

    public static final void showKeyboardInView(final View view, final boolean delayed, final long delayMillis) {
        if (view != null) {
            Context context = view.getContext();
            Object systemService;
            if (context != null) {
                systemService = context.getSystemService("input_method");
            } else {
                systemService = null;
            }

            // Any service object that is not an InputMethodManager is treated like a missing one,
            // ending the call.
            if (!(systemService instanceof InputMethodManager)) {
                systemService = null;
            }

            final InputMethodManager inputMethodManager = (InputMethodManager)systemService;
            if (inputMethodManager != null) {
                // Focus is requested before any wait, so in the delayed case the view already
                // holds focus when the posted runnable calls showSoftInput.
                view.requestFocus();
                Boolean posted;
                if (delayed) {
                    Runnable r = new Runnable() {
                        public final void run() {
                            inputMethodManager.showSoftInput(view, 0);
                        }
                    };
                    // Only whether the runnable was queued is reported here; a false result is
                    // ignored below, so nothing is shown at once in its place.
                    posted = view.postDelayed(r, delayMillis);
                } else {
                    posted = null;
                }

                // posted is null only when delayed is false, which is how the immediate path is
                // picked.
                if (posted != null) {
                    posted.booleanValue();
                } else {
                    inputMethodManager.showSoftInput(view, 0);
                }
            }
        }
    }

    // Default arguments: delayed = false, delayMillis = 250
    public static void hideKeyboard(Context context, boolean delayed, long delayMillis, int mask, Object marker) {
        if ((mask & 1) != 0) {
            delayed = false;
        }

        if ((mask & 2) != 0) {
            delayMillis = 250L;
        }

        hideKeyboard(context, delayed, delayMillis);
    }

    /**
     * Only the focused view of the activity behind the context is used; with no focused view or no
     * window token the method returns without hiding anything.
     */
    public static final void hideKeyboard(final Context context, boolean delayed, final long delayMillis) {
        View focusedView;
        if ((Object)context instanceof Fragment) {
            FragmentActivity activity = ((Fragment)(Object)context).getActivity();
            if (activity != null) {
                focusedView = activity.getCurrentFocus();
            } else {
                focusedView = null;
            }
        } else if (context instanceof Activity) {
            focusedView = ((Activity)context).getCurrentFocus();
        } else {
            focusedView = null;
        }

        if (focusedView != null) {
            Intrinsics.checkExpressionValueIsNotNull(focusedView, "when (this) {\n        is\u2026e -> null\n    } ?: return");
            // The token is captured now, before any delay, so a delayed hide targets the window
            // that held focus at call time even if focus moves meanwhile.
            final IBinder windowToken = focusedView.getWindowToken();
            if (windowToken != null) {
                Object systemService;
                if (context != null) {
                    systemService = context.getSystemService("input_method");
                } else {
                    systemService = null;
                }

                if (!(systemService instanceof InputMethodManager)) {
                    systemService = null;
                }

                final InputMethodManager inputMethodManager = (InputMethodManager)systemService;
                if (inputMethodManager != null) {

                    Boolean posted;
                    if (delayed) {
                        Runnable r = new Runnable() {
                            public final void run() {
                                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
                            }
                        };
                        // The runnable is queued on the focused view; as with showing, a false
                        // return is ignored.
                        posted = focusedView.postDelayed(r, delayMillis);
                    } else {
                        posted = null;
                    }

                    if (posted != null) {
                        posted.booleanValue();
                    } else {
                        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
                    }
                }
            }
        }

    }

    // Default arguments: delayed = false, delayMillis = 250
    public static void hideKeyboardInView(View view, boolean delayed, long delayMillis, int mask, Object marker) {
        if ((mask & 1) != 0) {
            delayed = false;
        }

        if ((mask & 2) != 0) {
            delayMillis = 250L;
        }

        hideKeyboardInView(view, delayed, delayMillis);
    }

    /**
     * Works from any view, focused or not, hiding the keyboard for its window; a null view,
     * context or manager makes it a no-op.
     */
    public static final void hideKeyboardInView(final View view, boolean delayed, final long delayMillis) {
        if (view != null) {
            Context context = view.getContext();
            Object systemService;
            if (context != null) {
                systemService = context.getSystemService("input_method");
            } else {
                systemService = null;
            }

            if (!(systemService instanceof InputMethodManager)) {
                systemService = null;
            }

            final InputMethodManager inputMethodManager = (InputMethodManager)systemService;
            if (inputMethodManager != null) {

                Boolean posted;
                if (delayed) {
                    Runnable r = new Runnable() {
                        public final void run() {
                            // The token is read when the runnable runs, unlike hideKeyboard which
                            // captures it up front, so the delayed hide uses the view's token at
                            // run time.
                            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    };
                    posted = view.postDelayed(r, delayMillis);
                } else {
                    posted = null;
                }

                if (posted != null) {
                    posted.booleanValue();
                } else {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }

    }

    /**
     * Collection 객체에 대해 주어진 조건식과 일치하는 원소 유무를 predicate 람다를 통해 계산하고
     * 그 결과를 index 로 반환. 한개라도 일치하는 원소가 존재하면 해당 원소의 index 값을 반환하는 동시에
     * 나머지 모든 원소의 순회를 중단 하고, 일치하는 원소가 하나도 존재하지 않을경우는 null 을 반환.
     *
     * @param predicate 일치조건
     * @return 해당 컬렉션의 인덱스 값 또는 일치하는 원소가 하나도 없을 시 null
     */
    public static final <T> Integer indexOrNullOf(Collection<? extends T> collection, Function1<? super T, Boolean> predicate) {
        Intrinsics.checkParameterIsNotNull(collection, "$this$indexOrNullOf");
        Intrinsics.checkParameterIsNotNull(predicate, "predicate");
        Iterator<? extends T> iterator = ((Iterable<? extends T>)collection).iterator();
        // Iteration stops at the first match, so later elements are never passed to the predicate.
        int index = 0;

        int found;
        while(true) {
            if (iterator.hasNext()) {
                T item = iterator.next();
                // If index wraps past Integer.MAX_VALUE it turns negative, and throwIndexOverflow
                // is called instead of a wrong index being returned.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                // found is set before the test so that breaking out reports the current element's
                // index.
                found = index;

                if (predicate.invoke(item).booleanValue()) {
                    break;
                }

                ++index;
                continue;
            }

            // -1 marks an exhausted iterator, including an empty collection, and becomes null
            // below; for [3, 8, 8] with a predicate matching 8 the result is 1, the first match.
            found = -1;
            break;
        }

        return found > -1 ? found : null;
    }
}
