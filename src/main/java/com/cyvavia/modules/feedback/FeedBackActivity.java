/*
 * Screen where the user types feedback and sends it to the server. The layout and centred title
 * are set in onCreate. FeedBackActivity_ViewBinding fills editText and routes taps on the send
 * button to onClickSend, which posts the text and reacts to the server's reply code.
 */
package com.cyvavia.modules.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.request_bodies.FeedBackBody;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class FeedBackActivity extends NewTitleActivity {

	@BindView(R.id.edit_text)
	EditText editText;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);

		setCenterTitle(getString(R.string.help_and_feedback));
	}

	@OnClick(R.id.btn_send)
	public void onClickSend(){


		// Empty input sends nothing and shows no message, so only a non-empty field reaches the
		// request below; text made only of spaces still counts as non-empty.
		if(TextUtils.isEmpty(editText.getText().toString())){
			return;
		}

		FeedBackBody body = new FeedBackBody(editText.getText().toString());
		NetworkManager.INSTANCE.createService(ICallService.class)
				.sendFeedBack(body)
				.doOnSubscribe(new Action0()
				{
					@Override
					public void call()
					{
						// Runs when the request is subscribed to, so the progress indicator
						// appears before the call goes out.
						showProgress();
					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(this) {
					@Override
					public void onResult(CodeAndSuccessBean data) {
						// Only code 0 shows the success toast and empties the field; with any
						// other code the typed text stays in place.
						if (data.getCode() == 0){
							ToastUtils.safeMakeToast(FeedBackActivity.this, R.string.send_successfully, Toast.LENGTH_SHORT);
							editText.setText("");
						}
					}
				});
	}
}
