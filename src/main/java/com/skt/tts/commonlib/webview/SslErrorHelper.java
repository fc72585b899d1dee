/*
 * Shows a dialog for a WebView SSL error that lets the user continue or stop loading, with a
 * message chosen from the primary error. Once the dialog is shown, the handler gets exactly one
 * call. A button click records the answer and calls proceed or cancel. Dismissal without a button
 * calls cancel.
 */
package com.skt.tts.commonlib.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.skt.tts.commonlib.ResourceIds;

public class SslErrorHelper {
  public static void showSslErrorDialog(WebView view, final SslErrorHandler handler, SslError error) {
    Context context = view.getContext();
    // With no context no dialog appears and the handler is not called.
    if (context == null) {
      return;
    }

    // The numeric primary error is formatted into the title, e.g. 3 for SSL_UNTRUSTED.
    String title = context.getString(ResourceIds.StringRes.ssl_error_title, error.getPrimaryError());
    int messageResId;
    switch (error.getPrimaryError()) {
      case SslError.SSL_EXPIRED: {
        messageResId = ResourceIds.StringRes.ssl_error_message_expired_ssl;
        break;
      }
      case SslError.SSL_INVALID: {
        messageResId = ResourceIds.StringRes.ssl_error_message_invalid_ssl;
        break;
      }
      case SslError.SSL_UNTRUSTED: {
        messageResId = ResourceIds.StringRes.ssl_error_message_untrusted_ssl;
        break;
      }
      // Not-yet-valid, host-mismatch and date-invalid errors share the default message.
      default:
        messageResId = ResourceIds.StringRes.ssl_error_message_default;
    }

    // A one-element array is used because the anonymous listeners need a final reference they can
    // write through. It records a button answer, so that onDismiss, which also runs after a button
    // closes the dialog, does not cancel after proceed.
    final boolean[] answered = {false};
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(title)
           .setMessage(context.getString(messageResId) + context.getString(ResourceIds.StringRes.ask_keep_going))
           .setPositiveButton(ResourceIds.StringRes.keep_going, new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
               answered[0] = true;
               // proceed lets the page load despite the certificate error.
               handler.proceed();
             }
           })
           .setNegativeButton(ResourceIds.StringRes.cancel, new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
               answered[0] = true;
               handler.cancel();
             }
           })
           .setOnDismissListener(new DialogInterface.OnDismissListener() {
             // The dialog is cancelable, so a back press or outside touch dismisses it, and
             // dismissal without a button answer cancels the request.
             @Override
             public void onDismiss(DialogInterface dialog) {
               if (!answered[0]) {
                 handler.cancel();
               }
             }
           })
           .setCancelable(true)
           .show();
  }
}
