/*
 * Stand-in for the XProgressDialog library, which no registry here serves: a small dialog with a
 * spinner and a message. Only the members the app calls.
 */
package com.apkfuns.xprogressdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class XProgressDialog extends Dialog {
    private final TextView messageView;

    /**
     * theme picks the library's progress animation; this stand-in shows one spinner for all.
     */
    public XProgressDialog(Context context, String message, int theme) {
        super(context);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        messageView.setText(message);
        layout.addView(messageView);
        setContentView(layout);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
