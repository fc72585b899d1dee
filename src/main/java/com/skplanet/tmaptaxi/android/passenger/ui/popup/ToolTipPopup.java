package com.skplanet.tmaptaxi.android.passenger.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tooltip shown below an anchor: its messages one per line, light text on a dark box. A tap on
 * it runs the click listener.
 */
public class ToolTipPopup extends PopupWindow {

    private final TextView messageView;

    public ToolTipPopup(Context context) {
        super(context);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setPadding(24, 16, 24, 16);
        setContentView(messageView);
        setBackgroundDrawable(new ColorDrawable(0xFF333333));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setMessages(String... messages) {
        messageView.setText(TextUtils.join("\n", messages));
    }

    public void setClickListener(View.OnClickListener listener) {
        messageView.setOnClickListener(listener);
    }
}
