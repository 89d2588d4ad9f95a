/*
 * Full-screen dialog that lets the user pick one of two fixed phone numbers with a radio group
 * and, on OK, passes the chosen number to a controller before closing. The radio listener keeps
 * phoneNumber in step with the checked button. The view bindings are created in onCreateView and
 * released in onDestroyView.
 */
package com.cyvavia.modules.order.order_detail;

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

public class CallHelpDialog extends DialogFragment {

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    private final String CHINA_PHONE_NUMBER = "4001234567";
    private final String NORTH_AMERICAN_PHONE_NUMBER = "15550100123";
    /**
     * Defaults to the first number, so pressing OK without touching the radio group returns it.
     */
    private String phoneNumber = CHINA_PHONE_NUMBER;

    private ChoicePhoneNumberInterface controller;

    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, R.style.DialogFragment_FullScreen);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_call_help_select, container);

        // Bind must run before radioGroup is used on the next line, because the field is filled
        // only by bind.
        unbinder = ButterKnife.bind(this, view);

        radioGroup.setOnCheckedChangeListener(listener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @OnClick(R.id.tv_cancel)
    public void clickCancel() {
        // Allowing state loss lets cancel close the dialog even after the host has saved its
        // state, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_ok)
    public void clickOK() {
        // With no controller set, OK just closes the dialog without reporting a number.
        if (controller != null) {
            controller.choiceNumber(phoneNumber);
        }
        dismissAllowingStateLoss();
    }

    public void setController(ChoicePhoneNumberInterface controller) {
        this.controller = controller;
    }

    public interface ChoicePhoneNumberInterface {
        void choiceNumber(String phoneNumber);
    }

    RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any other checked id leaves the previous number in place.
            switch (checkedId) {
                case R.id.china_phone_number:
                    phoneNumber = CHINA_PHONE_NUMBER;
                    break;
                case R.id.north_american_phone_number:
                    phoneNumber = NORTH_AMERICAN_PHONE_NUMBER;
                    break;
            }
        }
    };
}
