// Stand-in for the operator's sign-in SDK (com.telenor.connect), the maker's own library.
package com.telenor.connect.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the sign-in SDK's "about" text view (the maker's SDK is not served by any
 * registry): a plain text view next to the login button.
 */
public class ConnectAboutTextView extends AppCompatTextView {

    public ConnectAboutTextView(Context context) {
        super(context);
    }

    public ConnectAboutTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
