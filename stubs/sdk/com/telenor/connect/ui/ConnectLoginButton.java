// Stand-in for the operator's sign-in SDK (com.telenor.connect), the maker's own library.
package com.telenor.connect.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.telenor.connect.ConnectSdk;

/**
 * Stand-in for the sign-in SDK's login button (the maker's SDK is not served by any registry): a
 * tap starts the SDK's authorization flow for the scopes set with setLoginScopeTokens.
 */
public class ConnectLoginButton extends AppCompatButton {

    private String loginScopeTokens;

    public ConnectLoginButton(Context context) {
        this(context, null);
    }

    public ConnectLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> ConnectSdk.authenticate(activity(), loginScopeTokens));
    }

    public void setLoginScopeTokens(String loginScopeTokens) {
        this.loginScopeTokens = loginScopeTokens;
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
