// Stand-in for the app's sign-in service, which is not rebuilt: signs in by e-mail against the backend replacement, no password.
package com.obvizo.v2.core.users.login.activities;

import admobileapps.arabicsongs.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.users.data.GBApiUserManager;

/**
 * Sign-in screen built in code from one e-mail field and a sign-in button, with no layout
 * resource; it reports success to its caller through the activity result.
 */
public class GBLoginActivity extends RootActivity {

    /**
     * The request goes through the fragment, so that fragment's onActivityResult receives
     * RESULT_OK with the given request code once sign-in succeeds.
     */
    public static void startActivityFromFragment(Activity activity, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(activity, GBLoginActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText email = new EditText(this);
        email.setHint(R.string.email);
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        layout.addView(email);
        Button signIn = new Button(this);
        signIn.setText(R.string.sign_in);
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so the login sends whatever the field holds
                // then, which may be empty.
                GBApiUserManager.instance().login(email.getText().toString(), new GBApiUserManager.LoginListener() {
                    @Override
                    public void onLoginDone(boolean success) {
                        // On success the caller gets RESULT_OK and this screen closes; on failure
                        // the screen stays open and the field shows an error asking the user to
                        // log in.
                        if (success) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            email.setError(Languages.getPleaseLogin());
                        }
                    }
                });
            }
        });
        layout.addView(signIn);
        setContentView(layout);
    }
}
