/*
 * Builds and optionally shows dialogs: alert dialogs with up to three buttons, progress dialogs
 * with a transparent window background, and two one-button info dialogs. Only createAlertDialog
 * keeps state, remembering its last dialog and that dialog's context in static fields so a new
 * call for the same context can replace one still showing. Title and message are set only when
 * StringUtils.hasText accepts them, except where noted.
 */
package com.telvino.sdk.utils;

import app.navigation.map.StringUtils;

import androidx.appcompat.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class DialogUtils {
    /**
     * Used by the progress and info dialogs; createAlertDialog does not pass it and takes the
     * context's own theme.
     */
    private final static int STYLE_THEME_DIALOG = android.R.style.Theme_Holo_Light_Dialog;

    /**
     * Both references stay set until the next createAlertDialog call replaces them.
     */
    private static AlertDialog mAlertDialog;
    private static Context mAlertDialogContext;

    public static AlertDialog createAlertDialog(Context ctx, int iconResId, String title,
                                                String msg, boolean cancelable,
                                                boolean isShow,
                                                String[] buttons, DialogInterface.OnClickListener listener) {
        // The dialog made by the previous call for the same context is dismissed when it is still
        // showing; one left by a closed screen is not touched.
        if (mAlertDialog != null && mAlertDialog.isShowing() && mAlertDialogContext == ctx) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        // 0 means no icon, as 0 is never a valid resource id.
        if (iconResId != 0)
            alertDialogBuilder.setIcon(iconResId);

        alertDialogBuilder.setCancelable(cancelable);
        if (StringUtils.hasText(title))
            alertDialogBuilder.setTitle(title);
        if (StringUtils.hasText(msg))
            alertDialogBuilder.setMessage(msg);

        // Buttons map by index, 0 positive, 1 negative, 2 neutral, and entries past 2 are ignored;
        // with a null listener no button is added at all. For {"OK", "Cancel"} both buttons call
        // the same listener, which tells them apart by its which argument.
        if (buttons != null && buttons.length > 0 && listener != null)
            alertDialogBuilder.setPositiveButton(buttons[0], listener);
        if (buttons != null && buttons.length > 1 && listener != null)
            alertDialogBuilder.setNegativeButton(buttons[1], listener);
        if (buttons != null && buttons.length > 2 && listener != null)
            alertDialogBuilder.setNeutralButton(buttons[2], listener);

        AlertDialog alertDialog = alertDialogBuilder.create();
        // Stored even when not shown, so a later call dismisses it only if it is showing by then.
        mAlertDialog = alertDialog;
        mAlertDialogContext = ctx;

        if (isShow)
            alertDialog.show();

        return alertDialog;
    }

    public static ProgressDialog createProgressDialog(final Context context, String title,
                                                      String msg, boolean cancelable,
                                                      boolean isShow) {
        ProgressDialog progressDialog = new ProgressDialog(context, STYLE_THEME_DIALOG);

        if (progressDialog.getWindow() != null)
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (StringUtils.hasText(title))
            progressDialog.setTitle(title);
        if (StringUtils.hasText(msg))
            progressDialog.setMessage(msg);

        progressDialog.setCancelable(cancelable);
        // Back press or touch outside then dismisses the dialog; a non-cancelable dialog has no
        // listener and must be dismissed by the caller.
        if (cancelable) {
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        }

        // Show or not the dialog
        if (isShow) {
            if (!progressDialog.isShowing())
                progressDialog.show();
        }

        return progressDialog;
    }

    /**
     * Returns the dialog unshown and without a title, so the caller must call show(); the message
     * is set even when empty.
     */
    public static ProgressDialog getProgressDialogWait(Context ctx, String msg, boolean isCancelable) {
        ProgressDialog pd = null;
        pd = new ProgressDialog(ctx, STYLE_THEME_DIALOG);
        if (pd.getWindow() != null)
            pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pd.setMessage(msg);
        pd.setCancelable(isCancelable);
        return pd;
    }

    public static void generateDialogInfo(final Context ctx, int iconResId, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, STYLE_THEME_DIALOG);

        if (iconResId != 0)
            builder.setIcon(iconResId);
        builder.setCancelable(true);
        if (StringUtils.hasText(title))
            builder.setTitle(title);

        // OK cancels the dialog; the dialog is shown at once and not returned, so the caller
        // cannot dismiss it.
        builder.setMessage(msg).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    public static void generateNoInternetDialog(final Context ctx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, STYLE_THEME_DIALOG);
        builder.setCancelable(true);
        // The message is fixed English text rather than the no_internet_connection string resource
        // used by ConnectionUtils.
        builder.setMessage("No internet connection").setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
