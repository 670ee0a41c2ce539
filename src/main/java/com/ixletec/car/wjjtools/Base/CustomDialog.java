/*
 * A Builder gathers the title, message and two button labels with their listeners, and each setter
 * returns the Builder for chaining. create() inflates the dialog layout in the Custom_Dialog
 * theme, copies the values into it and wires the buttons. A new dialog is built on every create()
 * call, so later setter calls only affect dialogs created afterwards.
 */
package com.ixletec.car.wjjtools.Base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixletec.car.R;

/**
 * 自定义对话框: 标题, 内容, 确定和取消两个按钮
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        /**
         * The context is used both to build the dialog and to inflate its layout.
         */
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 按钮点击时调用对应的监听, 传入对话框和 BUTTON_POSITIVE / BUTTON_NEGATIVE
         */
        public CustomDialog create() {
            // Declared final so the click handlers below can pass this same dialog to the
            // listeners.
            final CustomDialog dialog = new CustomDialog(context, R.style.Custom_Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_dialog_layout, null);
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
            positiveButton.setText(positiveButtonText);
            // The handler only forwards the click; nothing here dismisses the dialog, so the
            // listener must do that if the dialog should close.
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
            negativeButton.setText(negativeButtonText);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            // The inflated view becomes the dialog's whole content. The dialog is returned
            // unshown, so the caller still has to call show().
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
