// Stand-in for StyleableToast: a plain Android Toast, coloured from the style's textColor and colorBackground where the platform still lets a toast's view be styled.
package com.muddzdev.styleabletoastlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.widget.TextView;
import android.widget.Toast;

public class StyleableToast {
    private final Toast toast;

    private StyleableToast(Toast toast) {
        this.toast = toast;
    }

    public static StyleableToast makeText(Context context, String text, int style) {
        // Only two colours of the style are used here, and the length is always short;
        // StyleableToast draws its own styled view from more of the style's attributes.
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // Text toasts of newer platforms are drawn by the system and have no view.
        if (toast.getView() != null) {
            // The attributes are in id order, as obtainStyledAttributes needs.
            TypedArray colors = context.obtainStyledAttributes(style,
                    new int[]{android.R.attr.colorBackground, android.R.attr.textColor});
            TextView message = (TextView) toast.getView().findViewById(android.R.id.message);
            if (message != null && colors.hasValue(1)) {
                message.setTextColor(colors.getColor(1, 0));
            }
            if (toast.getView().getBackground() != null && colors.hasValue(0)) {
                toast.getView().getBackground().setColorFilter(colors.getColor(0, 0), PorterDuff.Mode.SRC_IN);
            }
            colors.recycle();
        }
        return new StyleableToast(toast);
    }

    public void show() {
        toast.show();
    }
}
