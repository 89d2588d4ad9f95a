/*
 * Lets the user edit one profile field chosen by the edit_profile_type extra: 0 for nickname, 1
 * for bio, 2 for first and last name. onCreate reads the type and fills the matching edit fields
 * from the intent, and onResume shows only the matching layout. The finish menu action checks
 * those fields for emptiness before updateUserInfo sends only the edited values. On a successful
 * response the values the server returns are copied into the locally stored user info and saved,
 * and then the screen closes. Every step switches on the shared type field, so all the switches
 * must stay in step with each other.
 */
package com.cyvavia.modules.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.local.UserInfoLocalBean;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.user.UserInfoBean;
import com.cyvavia.models.request_bodies.UpdateUserInfoBody;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class EditProfileDetailActivity extends NewTitleActivity {

    // 0 = nickname, 1 = bio, 2 = first and last name
    private int type = -1;

    @BindView(R.id.nickname_layout)
    LinearLayout nicknameLayout;
    @BindView(R.id.bio_layout)
    LinearLayout bioLayout;
    @BindView(R.id.first_name_layout)
    LinearLayout firstNameLayout;
    @BindView(R.id.last_name_layout)
    LinearLayout lastNameLayout;

    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_first_name)
    EditText etFirstName;
    @BindView(R.id.et_last_name)
    EditText etLastName;
    @BindView(R.id.et_bio)
    EditText etBio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        Intent intent = getIntent();
        // A missing extra leaves type at -1. Then no case below matches, so no title or starting
        // text is set, refreshUIByType changes no visibility, and the finish action skips
        // validation and sends a body on which no setter was called.
        type = intent.getIntExtra("edit_profile_type", -1);
        switch (type) {
            case 0:

                setCenterTitle(getString(R.string.edit) + " " + getString(R.string.nickname));
                etNickname.setText(intent.getStringExtra("edit_nick_name"));
                // Moving the cursor to the end of the starting text lets the user append without
                // tapping; for example, after "Sam" the caret sits at index 3.
                etNickname.setSelection(etNickname.getText().length());
                break;
            case 1:

                setCenterTitle(getString(R.string.edit) + " " + getString(R.string.bio));
                etBio.setText(intent.getStringExtra("edit_bio_content"));
                etBio.setSelection(etBio.getText().length());
                break;
            case 2:

                setCenterTitle(getString(R.string.edit) + " " + getString(R.string.real_name));

                etFirstName.setText(intent.getStringExtra("edit_first_name"));
                etLastName.setText(intent.getStringExtra("edit_last_name"));
                // Only the first name field gets its cursor moved; the last name field is just
                // filled in.
                etFirstName.setSelection(etFirstName.getText().length());
                break;
        }

        // The clear icon empties only the nickname field, whatever the type.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etNickname.setText("");
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Visibility is applied again on every resume, using the type read in onCreate.
        refreshUIByType(type);
    }

    /**
     * Shows only the layouts for the given type and hides the rest; type 2 needs both name rows.
     * Any other value leaves every layout as inflated.
     */
    private void refreshUIByType(int type) {

        switch (type) {
            case 0:

                nicknameLayout.setVisibility(View.VISIBLE);
                bioLayout.setVisibility(View.GONE);
                firstNameLayout.setVisibility(View.GONE);
                lastNameLayout.setVisibility(View.GONE);

                break;
            case 1:

                nicknameLayout.setVisibility(View.GONE);
                bioLayout.setVisibility(View.VISIBLE);
                firstNameLayout.setVisibility(View.GONE);
                lastNameLayout.setVisibility(View.GONE);
                break;
            case 2:

                nicknameLayout.setVisibility(View.GONE);
                bioLayout.setVisibility(View.GONE);
                firstNameLayout.setVisibility(View.VISIBLE);
                lastNameLayout.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Other menu items go to the superclass. The finish button is handled here, and the event
        // is consumed whether or not validation passes.
        if (id != R.id.finishActionBtn) {
            return super.onOptionsItemSelected(item);
        }

        switch (type) {
            case 0:
                // An empty field shows a toast built as the field label, a space and a shared
                // suffix, then returns early so no request is sent.
                if(TextUtils.isEmpty(etNickname.getText().toString())){
                    String errorMsg = getString(R.string.nickname) + " " + getString(R.string.can_not_be_empty);
                    ToastUtils.safeMakeToast(this, errorMsg, Toast.LENGTH_SHORT);
                    return true;
                }
                break;
            case 1:
                if(TextUtils.isEmpty(etBio.getText().toString())){
                    String errorMsg = getString(R.string.bio) + " " + getString(R.string.can_not_be_empty);
                    ToastUtils.safeMakeToast(this, errorMsg, Toast.LENGTH_SHORT);
                    return true;
                }
                break;
            case 2:
                // Both names are required. If either is empty, the request is blocked with a
                // single message about the real name.
                if(TextUtils.isEmpty(etFirstName.getText().toString()) ||
                    TextUtils.isEmpty(etLastName.getText().toString())){
                    String errorMsg = getString(R.string.real_name) + " " + getString(R.string.can_not_be_empty);
                    ToastUtils.safeMakeToast(this, errorMsg, Toast.LENGTH_SHORT);
                    return true;
                }
                break;
        }

        updateUserInfo();
        return true;
    }

    private void updateUserInfo(){

        // Only the field for the current type is set, so the request carries just the edited value
        // or values.
        UpdateUserInfoBody body = new UpdateUserInfoBody();

        switch (type) {
            case 0:
                body.setNickName(etNickname.getText().toString());
                break;
            case 1:
                body.setDescription(etBio.getText().toString());
                break;
            case 2:
                body.setFirstName(etFirstName.getText().toString());
                body.setLastName(etLastName.getText().toString());
                break;
        }

        NetworkManager.INSTANCE.createService(ICallService.class)
                .updateUserInfoHandleError(body)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<UserInfoBean>>(EditProfileDetailActivity.this) {
                    @Override
                    public void onResult(CommonDataBean<UserInfoBean> result) {

                        // The local record is refreshed from the data the server returns, not from
                        // the edit fields. A nickname change also copies the display name from
                        // that response.
                        UserInfoLocalBean local = UserInfoManager.get();
                        switch (type) {
                            case 0:
                                local.setNickName(result.getData().getNickName());
                                local.setDisplayName(result.getData().getDisplayName());
                                break;
                            case 1:
                                local.setDescription(result.getData().getDescription());
                                break;
                            case 2:
                                local.setFirstName(result.getData().getFirstName());
                                local.setLastName(result.getData().getLastName());
                                break;
                        }
                        // Saving happens before finish, so the stored record already holds the new
                        // values when this activity closes.
                        UserInfoManager.save(local);
                        finish();

                    }
                });
    }
}
