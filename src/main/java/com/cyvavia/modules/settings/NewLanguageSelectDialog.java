/*
 * Full-screen dialog offering three languages in a radio group; it preselects the code passed in
 * and gives the chosen code string to a registered callback on OK. The code goes from newInstance
 * through the arguments into language in onCreate. onCreateView checks the matching button, and
 * the listener rewrites language on every change. Cancel and OK both dismiss with state loss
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

public class NewLanguageSelectDialog extends DialogFragment {
    /**
     * Argument key for the initial language code.
     */
    public static final String LANGUAGE_KEY = "language_key";
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    /**
     * After onCreateView this is one of "en", "zh-cn" or "zh-tw", and this value is what the
     * controller receives.
     */
    private String language;
    private ChoiceLanguageInterface controller;
    private Unbinder unbinder;

    public static NewLanguageSelectDialog newInstance(String language) {
        Bundle args = new Bundle();
        args.putString(LANGUAGE_KEY, language);
        NewLanguageSelectDialog fragment = new NewLanguageSelectDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFragment_FullScreen);
        // Bundle.getString with a default returns "en" for both a missing key and a stored null,
        // so the switch below never gets null.
        this.language = getArguments().getString(LANGUAGE_KEY, "en");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_new_language_select, container);
        unbinder = ButterKnife.bind(this, view);

        // Attached before check() so the preselection also runs the listener.
        radioGroup.setOnCheckedChangeListener(listener);
        // Matching is exact and case-sensitive: "zh-CN" falls to the default branch, which resets
        // the field to "en".
        switch (language) {
            case "en":
                radioGroup.check(R.id.english);
                break;
            case "zh-cn":
                radioGroup.check(R.id.simplified);
                break;
            case "zh-tw":
                radioGroup.check(R.id.traditional);
                break;
            default:
                language = "en";
                radioGroup.check(R.id.english);
                break;
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; a second unbind throws.
        unbinder.unbind();
    }


    @OnClick(R.id.tv_cancel)
    public void clickCancel() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_ok)
    public void clickOK() {
        if (controller != null) {
            controller.choiceLanguage(language);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Maps each checked id to its code; an unlisted id leaves language unchanged.
     */
    RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.english:
                    language = "en";
                    break;
                case R.id.simplified:
                    language = "zh-cn";
                    break;
                case R.id.traditional:
                    language = "zh-tw";
                    break;
            }
        }
    };

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    public NewLanguageSelectDialog setController(ChoiceLanguageInterface controller) {
        this.controller = controller;
        return this;
    }

    public interface ChoiceLanguageInterface {
        void choiceLanguage(String language);
    }
}
