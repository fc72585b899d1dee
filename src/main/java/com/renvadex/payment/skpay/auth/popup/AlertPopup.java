/*
 * Builds a themed, title-less Dialog from a fixed layout and fills it through chained setters that
 * each return the same popup. show attaches the button listeners, displays the dialog and then
 * sets a 0.7 dim behind it. The ConfirmCallback receives true from the confirm button and false
 * from the cancel button, each after the dialog is dismissed.
 */
package com.renvadex.payment.skpay.auth.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.renvadex.payment.R;

/**
 * "확인, 취소" 버튼이 있는 팝업창. 100% 모양으로만 구성 되어 있으므로, content 는 setContent 에서 주입.
 */
public class AlertPopup {
  public interface ConfirmCallback {
    void onResult(boolean isDone);
  }

  private Context context;
  private Dialog  dialog;

  public AlertPopup(Context context) {
    this.context = context;
    // requestWindowFeature must come before setContentView, since Android rejects feature requests
    // once content is added; setting the content here lets every setter find its views right after
    // construction.
    this.dialog = new Dialog(context, R.style.CustomDialogTheme);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.sp_popup_alert_view_skpay);
  }

  public AlertPopup setTitle(String title) {
    TextView title_view = dialog.findViewById(R.id.tv_title);
    title_view.setVisibility(View.VISIBLE);
    title_view.setText(title);
    return this;
  }

  public AlertPopup setContent(String content) {
    ((TextView) dialog.findViewById(R.id.tv_content)).setText(content);
    return this;
  }

  public AlertPopup setConfirmText(String text) {
    Button confirm = dialog.findViewById(R.id.bt_confirm);
    confirm.setText(text);
    return this;
  }

  /**
   * Also switches both the cancel button and the popup_divide view to visible, so the two always
   * appear together.
   */
  public AlertPopup setCancelText(String text) {
    Button cancel = dialog.findViewById(R.id.bt_cancel);
    cancel.setVisibility(View.VISIBLE);
    cancel.setText(text);

    dialog.findViewById(R.id.popup_divide).setVisibility(View.VISIBLE);

    return this;
  }

  /**
   * callback must be non-null because both listeners call it; it is reached only through the two
   * buttons, so closing the dialog any other way reports nothing.
   */
  public void show(final ConfirmCallback callback) {
    Button confirm = dialog.findViewById(R.id.bt_confirm);
    confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
        callback.onResult(true);
      }
    });

    Button cancel = dialog.findViewById(R.id.bt_cancel);
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
        callback.onResult(false);
      }
    });

    dialog.show();
    // The dialog window is available once show has run; a dimAmount of 0.7 darkens the screen
    // behind the popup.
    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
    layoutParams.dimAmount = 0.7f;
    dialog.getWindow().setAttributes(layoutParams);
  }
}
