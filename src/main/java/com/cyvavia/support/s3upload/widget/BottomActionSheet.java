/*
 * Bottom-anchored dialog offering two options and a cancel row. The constructor styles the window,
 * sets the layout and binds the three rows; onCreate then attaches this as their click listener. A
 * click on either option passes that option's string resource id to the ActionSheetActionListener
 * before the sheet is dismissed, while cancel only dismisses.
 */
package com.cyvavia.support.s3upload.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvavia.R;

public class BottomActionSheet extends Dialog implements View.OnClickListener {

    //for request code
    public static final int REQUEST_CAMERA = 10;
    public static final int REQUEST_ALBUM = 11;

    public static final int CANCEL = 0;
    public static final int OPTION1 = 1;
    public static final int OPTION2 = 2;

    @BindView(R.id.tv_option1)
    TextView tvOption1;
    @BindView(R.id.tv_option2)
    TextView tvOption2;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private Activity mAnchorActivity;
    private ActionSheetActionListener mListener;

    /**
     * The listener receives these string resource ids rather than OPTION1 or OPTION2, so callers
     * compare the id with the text they set; the defaults are camera and gallery.
     */
    private int option1ResId = R.string.camera;
    private int option2ResId = R.string.gallery;

    public BottomActionSheet(Activity anchor, ActionSheetActionListener listener) {
        super(anchor, R.style.bottom_dialog_style);

        this.mAnchorActivity = anchor;
        this.mListener = listener;

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置为底部
        dialogWindow.setWindowAnimations(R.style.bottom_dialog_animation);  //添加动画

        // Content must be set before ButterKnife.bind so the rows exist, and setLayout follows it
        // to stretch the sheet across the full width.
        setContentView(R.layout.bottom_action_sheet);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);

        tvOption1.setTextColor(mAnchorActivity.getResources().getColor(R.color.positive));
        tvOption2.setTextColor(mAnchorActivity.getResources().getColor(R.color.positive));
        tvCancel.setTextColor(mAnchorActivity.getResources().getColor(R.color.positive));
    }

    public void setOptionText(int option1StrRes, int option2StrRes) {
        // A zero id hides that row and keeps its previous text and id, so setOptionText(someRes,
        // 0) shows only option one, labelled someRes.
        if (option1StrRes != 0) {
            this.tvOption1.setText(mAnchorActivity.getResources().getString(option1StrRes));
            this.option1ResId = option1StrRes;
        }
        if (option2StrRes != 0) {
            this.tvOption2.setText(mAnchorActivity.getResources().getString(option2StrRes));
            this.option2ResId = option2StrRes;
        }
        this.tvOption1.setVisibility(option1StrRes == 0 ? View.GONE : View.VISIBLE);
        this.tvOption2.setVisibility(option2StrRes == 0 ? View.GONE : View.VISIBLE);
    }

    public void setOptionTextColor(int option1ColorRes, int option2ColorRes) {
        if (option1ColorRes != 0) {
            this.tvOption1.setTextColor(mAnchorActivity.getResources().getColor(option1ColorRes));
        }
        if (option2ColorRes != 0) {
            this.tvOption2.setTextColor(mAnchorActivity.getResources().getColor(option2ColorRes));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Listeners are attached here because onCreate runs on the first show, after the
        // constructor has already bound the views.
        tvOption1.setOnClickListener(this);
        tvOption2.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_option1: {
                mListener.onSelectOption(option1ResId);
                break;
            }

            case R.id.tv_option2: {
                mListener.onSelectOption(option2ResId);
                break;
            }
        }
        // Runs for every row, including cancel, which reaches this point without notifying the
        // listener.
        dismiss();
    }

    public interface ActionSheetActionListener {
        void onSelectOption(int optionRes);
    }
}
