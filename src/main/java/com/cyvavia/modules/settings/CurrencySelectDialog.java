/*
 * Full-screen dialog offering four currencies in a radio group; it preselects the code passed in
 * and gives the chosen code string to a registered callback on OK. The code goes from newInstance
 * through the arguments into currency in onCreate. onCreateView checks the matching button, and
 * the listener rewrites currency on every change. Cancel and OK both dismiss with state loss
 * allowed, but only OK notifies, and only when a controller is set.
 */
package com.cyvavia.modules.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvavia.R;

public class CurrencySelectDialog extends DialogFragment {
    /**
     * Argument key for the initial currency code.
     */
    public static final String CURRENCY_KEY = "currency_key";
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    /**
     * After onCreateView this is one of "USD", "CNY", "AUD" or "CAD", and this string is what the
     * controller receives.
     */
    private String currency;
    private ChoiceCurrencyInterface controller;
    private Unbinder unbinder;

    public static CurrencySelectDialog newInstance(String currency) {
        Bundle args = new Bundle();
        args.putString(CURRENCY_KEY, currency);
        CurrencySelectDialog fragment = new CurrencySelectDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFragment_FullScreen);
        // Bundle.getString with a default returns "USD" both for a missing key and for a stored
        // null, so the string switch in onCreateView never receives null.
        this.currency = getArguments().getString(CURRENCY_KEY, "USD");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_currency, container);
        unbinder = ButterKnife.bind(this, view);

        // Attached before check() so the preselection also passes through the listener.
        radioGroup.setOnCheckedChangeListener(listener);
        // The string switch compares with equals and is case-sensitive: "usd" falls to the default
        // branch, which resets the field to "USD".
        switch (currency) {
            case "USD":
                radioGroup.check(R.id.usd);
                break;
            case "CNY":
                radioGroup.check(R.id.cny);
                break;
            case "AUD":
                radioGroup.check(R.id.aud);
                break;
            case "CAD":
                radioGroup.check(R.id.cad);
                break;
            default:
                currency = "USD";
                radioGroup.check(R.id.usd);
                break;
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound radio group and click listeners; this must run once per view
        // creation, since a second unbind throws.
        unbinder.unbind();
    }


    @OnClick(R.id.tv_cancel)
    public void clickCancel() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_ok)
    public void clickOK() {
        if (controller != null) {
            controller.choiceCurrency(currency);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Maps each checked id to its code; an unlisted id leaves currency unchanged.
     */
    RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.usd:
                    currency = "USD";
                    break;
                case R.id.cny:
                    currency = "CNY";
                    break;
                case R.id.aud:
                    currency = "AUD";
                    break;
                case R.id.cad:
                    currency = "CAD";
                    break;
            }
        }
    };

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    public CurrencySelectDialog setController(ChoiceCurrencyInterface controller) {
        this.controller = controller;
        return this;
    }

    public interface ChoiceCurrencyInterface {
        void choiceCurrency(String currency);
    }
}
