/*
 * Shows a start screen whose only action opens MainActivity in a fresh task. It also ignores the
 * back button, so the start button is the only way forward.
 */
package com.cyvavia.modules.auth.login_signup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.TitledActivity;
import com.cyvavia.modules.main_page.MainActivity;

public class WelcomeActivity extends TitledActivity {

    @BindView(R.id.btn_start)
    Button btnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        init();
    }

    private void init() {
        setNavigationIcon(null);
    }

    @OnClick(R.id.btn_start)
    public void clickStart() {
        moveToMainActivity();
    }

    private void moveToMainActivity() {
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity in the task, so back from MainActivity
        // cannot return here or to earlier signup screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        WelcomeActivity.this.startActivity(intent);
    }

    /**
     * An empty override keeps the user on this screen when back is pressed.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }
}
