// Stand-in for the Facebook SDK (com.facebook.login.widget.LoginButton): a button that, when
// tapped, starts Facebook's login screen for its activity through LoginManager.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LoginButton extends Button {

    private List<String> mReadPermissions = Collections.emptyList();

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every tap starts a login here, even for a user who is already logged in, where the SDK's
        // button offers to log out instead.
        setOnClickListener(v -> LoginManager.getInstance()
                .logInWithReadPermissions(getActivity(), mReadPermissions));
    }

    public void setReadPermissions(String... permissions) {
        mReadPermissions = Arrays.asList(permissions);
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("LoginButton is not inside an Activity");
    }
}
