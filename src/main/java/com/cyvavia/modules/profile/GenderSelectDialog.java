/*
 * A full-screen dialog that lets the user pick a gender from a radio group and reports the choice
 * to a controller set by the caller. The checked-change listener maps each button id to the string
 * "Male", "Female" or "Unknown". OK passes the last mapped value to the controller and dismisses
 * the dialog, while cancel only dismisses it.
 */
package com.cyvavia.modules.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvavia.R;

public class GenderSelectDialog extends DialogFragment {

    @BindView(R.id.radio_group) RadioGroup radioGroup;

    private Unbinder unbinder;

    private GenderSelectInterface controller;
    /**
     * Stays "Male" until the listener sees a change, whichever button starts checked.
     */
    private String gender = "Male";

    RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.male:
                    gender = "Male";
                    break;
                case R.id.female:
                    gender = "Female";
                    break;
                case R.id.other:
                    gender = "Unknown";
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so that it is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.DialogFragment_FullScreen);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_gender, container);

        unbinder = ButterKnife.bind(this, view);


        radioGroup.setOnCheckedChangeListener(listener);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView, so the fragment holds none of them after its
        // view is gone.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_cancel)
    public void clickCancel(){
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_ok)
    public void clickOK(){
        // Without a controller the choice is discarded, and the dialog still closes.
        if(controller != null){
            controller.selectGender(gender);
        }
        dismissAllowingStateLoss();
    }

    public void setController(GenderSelectInterface controller) {
        this.controller = controller;
    }

    public interface GenderSelectInterface{
        void selectGender(String gender);
    }

}
