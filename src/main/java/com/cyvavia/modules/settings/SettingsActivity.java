/*
 * Shows and edits the app's settings: currency, language, the notification switch, a version line
 * and a logout button. onCreate loads one Settings object into the settings field. updateUI, the
 * switch listener and choiceCurrency then read and change that same object and save it through
 * SettingsManager. Picking a language saves it on the App record and closes the screen with
 * RESULT_OK, while picking a currency saves it and redraws the screen in place. Logout asks for
 * confirmation and calls the logout endpoint; whether the call completes or fails, it clears local
 * user data and finishes with RESULT_OK.
 */
package com.cyvavia.modules.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.Constant;
import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.common_components.dialogs.ConfirmDialog;
import com.cyvavia.common_components.views.TextSwitchButton;
import com.cyvavia.managers.AppManager;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.managers.payment.CreditCardManager;
import com.cyvavia.managers.push.PushDelegate;
import com.cyvavia.managers.settings.SettingsManager;
import com.cyvavia.models.beans.local.App;
import com.cyvavia.models.beans.local.Settings;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.CurrencyFormatUtil;
import com.cyvavia.support.utils.SPUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class SettingsActivity extends NewTitleActivity implements NewLanguageSelectDialog.ChoiceLanguageInterface, CurrencySelectDialog.ChoiceCurrencyInterface {
    @BindView(R.id.tv_currency)
    TextView tvCurrency;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.notification_switch)
    TextSwitchButton notificationSwitch;

    @BindView(R.id.language_layout)
    LinearLayout languageLayout;
    @BindView(R.id.currency_layout)
    LinearLayout currencyLayout;
    @BindView(R.id.version_layout)
    LinearLayout versionLayout;
    @BindView(R.id.btn_logout)
    Button btnLogout;

    /**
     * Loaded in onCreate before updateUI or the switch listener use it. Each change from the
     * switch or the currency dialog is made on this instance and then saved whole at once.
     */
    private Settings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setCenterTitle(getString(R.string.settings));

        // settings must be assigned before updateUI, which reads its currency and notification
        // flag.
        settings = SettingsManager.load();
        updateUI();

        // Attaching the listener after updateUI means the initial setSwitchChecked runs while no
        // listener exists, so that step cannot trigger a save.
        notificationSwitch.setSwitchChangeListener(switchListener);
    }


    @OnClick(R.id.btn_logout)
    public void onClickLogout() {
        // Only clickOK starts the network logout; cancel closes the dialog with no action.
        ConfirmDialog.newInstance(getString(R.string.logOut), getString(R.string.sureLogout))
                .setOnclickListener(new ConfirmDialog.DialogOnclickListenerInterface() {
                    @Override
                    public void clickOK() {
                        logout();
                    }

                    @Override
                    public void clickCancle() {
                    }
                }).showDialog(getSupportFragmentManager(), "logout");
    }

    /**
     * doOnSubscribe shows the progress view as soon as the request is subscribed. The result bean
     * is ignored. Both onCompleted and onError clear local data, set RESULT_OK and finish, so the
     * user is logged out locally even when the server call fails.
     */
    private void logout() {
        NetworkManager.INSTANCE.createService(ICallService.class)
                .authLogout()
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(this) {
                    @Override
                    public void onResult(CodeAndSuccessBean bean) {
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        cleanLocalUserData();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cleanLocalUserData();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Only the token and push token are blanked, and App is saved back, so other App fields such
     * as the language survive logout; the blank push token is no longer sent. User info, stored
     * cards and the two host-mode preference keys are removed.
     */
    private void cleanLocalUserData() {
        App app = AppManager.load();
        app.setToken("");
        app.setPushToken("");
        AppManager.save(app);
        PushDelegate.notifySettingsChange();
        UserInfoManager.delete();
        CreditCardManager.clear();
        SPUtils.remove(this, "drawer_switch_to_host");
        SPUtils.remove(this, "is_host");
    }


    /**
     * One handler serves both rows, and the switch on view id picks the dialog. Any other id falls
     * through with no action.
     */
    @OnClick({R.id.language_layout, R.id.currency_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.language_layout:
                showLanguageSelectorDialog();
                break;
            case R.id.currency_layout:
                showCurrencySelectDialog();
                break;
        }
    }

    private void updateUI() {
        // The logout button appears only while UserInfoManager reports a ready user; otherwise it
        // is removed from layout with GONE.
        if (UserInfoManager.isUserReady()) {
            btnLogout.setVisibility(View.VISIBLE);
        } else {
            btnLogout.setVisibility(View.GONE);
        }
        String versionFormat = getString(R.string.format_version);
        // format_version receives two arguments: the version name first, then the version code.
        tvVersion.setText(String.format(versionFormat, Constant.Version.VERSION_NAME, Constant.Version.VERSION_CODE));
        tvCurrency.setText(CurrencyFormatUtil.getCurrencyString(getActivity(), settings.getCurrency()));
        notificationSwitch.setSwitchChecked(settings.isEnableNotification());
    }

    /**
     * Reads the currency from a fresh SettingsManager.load() rather than the field. Within this
     * screen both agree, because each change to the field is saved right away.
     */
    private void showCurrencySelectDialog() {
        CurrencySelectDialog
                .newInstance(SettingsManager.load().getCurrency())
                .setController(this)
                .show(getSupportFragmentManager(), "SelectCurrency");
    }

    /**
     * Language is stored on the App record, not on Settings, so the current choice comes from
     * AppManager.
     */
    private void showLanguageSelectorDialog() {
        NewLanguageSelectDialog.newInstance(AppManager.load().getLanguage())
                .setController(this)
                .show(getSupportFragmentManager(), "SelectLanguage");
    }

    /**
     * Each toggle is saved immediately, with no batching, before PushDelegate is notified.
     */
    CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            settings.setEnableNotification(isChecked);
            SettingsManager.save(settings);
            PushDelegate.notifySettingsChange();
        }
    };

    /**
     * Saves the language and finishes with RESULT_OK instead of redrawing, so any reaction to the
     * new language is left to the caller.
     */
    @Override
    public void choiceLanguage(String choice) {
        App app = AppManager.load();
        app.setLanguage(choice);
        AppManager.save(app);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Sets RESULT_OK but keeps the screen open, so the result reaches the caller only when the
     * user leaves. updateUI redraws the currency label from the already updated field.
     */
    @Override
    public void choiceCurrency(String choice) {
        settings.setCurrency(choice);
        SettingsManager.save(settings);
        setResult(RESULT_OK);
        updateUI();
    }
}
