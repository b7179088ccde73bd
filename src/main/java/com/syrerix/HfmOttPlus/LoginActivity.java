/*
 * Handles activation-code login and sets up the shared app state in Global. onCreate opens the
 * favorites database, loads the saved code and device serial from the "user_info" preferences,
 * stores the device model and gives each of the three buttons a LoginButtonListener. If a code was
 * saved before, it calls attemptLogin(true) and starts a DataLoadTask when that returns true.
 * attemptLogin switches the screen from the form to the status view and reports whether loading
 * may go ahead.
 */
package com.syrerix.HfmOttPlus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.UUID;

import unnamed.DataLoadTask;
import unnamed.Database;
import unnamed.LoginButtonListener;

public class LoginActivity extends AppCompatActivity {

    public LinearLayout loginForm;
    public LinearLayout loginStatusView;
    public Button okButton;
    public Button restoreButton;
    public Button retryButton;
    public ProgressBar progressBar;
    public TextView messageView;
    public EditText codeInput ;

    /**
     * Returns false and shows a message with a retry button when there is no active connection, or
     * when checkCode is set and the code is too short. Otherwise it shows a progress indicator and
     * returns true; it does not contact any server itself.
     */
    public final boolean attemptLogin(boolean checkCode) {

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();

        // A null NetworkInfo means there is no active network at all, so it is handled the same
        // way as a network that is not connected.
        if(ni == null || !ni.isConnected()) {

            loginForm.setVisibility(View.GONE);
            loginStatusView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);

            messageView.setText(R.string.check_internet_connection);

            retryButton.setVisibility(View.VISIBLE);

            return false;
        }

        if(checkCode) {

            // A code needs at least 4 characters: "123" is rejected and "1234" passes. Global.code
            // must be non-null here.
            if (Global.code.length() < 4) {

                loginForm.setVisibility(View.GONE);
                loginStatusView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);

                messageView.setText(R.string.invalid_code);

                retryButton.setVisibility(View.VISIBLE);

                return false;
            }
        }
        else {
            // Without the code check, the stored code is cleared before loading goes ahead.
            Global.code = "";
        }

        loginForm.setVisibility(View.GONE);
        loginStatusView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        messageView.setText(R.string.would_you_wait);

        // INVISIBLE rather than GONE hides the retry button but keeps its space in the layout.
        retryButton.setVisibility(View.INVISIBLE);

        return true;

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        loginForm  = findViewById(R.id.login_form);
        loginStatusView = findViewById(R.id.login_status);
        okButton  = findViewById(R.id.login_ok);
        restoreButton = findViewById(R.id.login_restore);
        retryButton = findViewById(R.id.login_retry);
        progressBar = findViewById(R.id.login_progress);
        messageView = findViewById(R.id.login_message);
        codeInput = findViewById(R.id.login_code);

        messageView.setText(R.string.login_activation_code);

        // Any helper left in Global from an earlier launch is closed before it is replaced, so two
        // open connections are not kept.
        if (Global.db != null)
            Global.db.close();
        Global.db = new Database(getApplicationContext(), "favorites.db", null, 1);
        Global.db.writableDatabase = Global.db.getWritableDatabase();

        Global.spGlobal = getSharedPreferences("user_info", MODE_PRIVATE);
        Global.edGlobal = Global.spGlobal.edit();
        Global.code = Global.spGlobal.getString("active_code", "");
        // When no serial is stored, a fresh random UUID is produced on every read; it stays the
        // same across launches only once the key has been saved.
        Global.sn   = Global.spGlobal.getString("device_serial", UUID.randomUUID().toString());

        String m = Build.MODEL;

        // Some devices report the model as "unknown" in any letter case; in that case the product
        // name is used instead.
        if(m.equalsIgnoreCase("unknown"))
            m = Build.PRODUCT;

        Global.model = m;

        okButton.setOnClickListener(new LoginButtonListener(LoginActivity.this, 0));
        restoreButton.setOnClickListener(new LoginButtonListener(LoginActivity.this, 1));
        retryButton.setOnClickListener(new LoginButtonListener(LoginActivity.this, 2));

        loginStatusView.setVisibility(View.GONE);
        loginForm.setVisibility(View.VISIBLE);

        // A saved code triggers automatic login, and the DataLoadTask starts only if attemptLogin
        // accepts the network and the code.
        if(!Global.code.isEmpty()) {
            codeInput.setText(Global.code);
            if(attemptLogin(true))
                new DataLoadTask(LoginActivity.this, 0).execute();
        }

        codeInput.requestFocus();

    }

}
