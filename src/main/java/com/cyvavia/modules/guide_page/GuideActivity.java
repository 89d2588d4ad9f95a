/*
 * First-run guide screen that pages through three fixed image URIs and then opens MainActivity. It
 * serves as the IIndicatorPagerBinder for an IndicatorPagerHolder built on guideLayout. The holder
 * asks it for the URIs, the number of trailing ending pages and the layout ids. The holder calls
 * moveToNextActivity once the user settles on the last page, and that call stores the skip flag so
 * later launches go straight on.
 */
package com.cyvavia.modules.guide_page;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseActivity;
import com.cyvavia.managers.AppManager;
import com.cyvavia.models.beans.local.App;
import com.cyvavia.modules.main_page.MainActivity;

import java.util.Arrays;
import java.util.List;

public class GuideActivity extends BaseActivity implements IIndicatorPagerBinder {

	IndicatorPagerHolder holder;

	@BindView(R.id.guide_layout)
	RelativeLayout guideLayout;

	private final String[] imgResArray = new String[]{
			"res:///2131624023",
			"res:///2131624024",
			"res:///2131624025",
	};

	private List<String> imageUriList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The guide shows on the first run only; after that the launcher goes straight on.
		if (AppManager.isSkipGuide()) {
			moveToNextActivity();
			return;
		}
		setContentView(R.layout.view_indicator_pager);
		ButterKnife.bind(this);

		// Arrays.asList returns a fixed-size list backed by imgResArray, so the pager's list
		// cannot grow or shrink.
		imageUriList = Arrays.asList(imgResArray);

		setupPager();
	}

	private void setupPager() {
		holder = new IndicatorPagerHolder(this, guideLayout);
		holder.notifyDataSetChanged();
	}


	@Override
	public List<String> getUriList() {
		return imageUriList;
	}

	@Override
	public void moveToNextActivity() {
		App app = AppManager.load();
		app.setSkipGuide(true);
		AppManager.save(app);
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public int getEndPageOffset() {
		// One ending page follows the images, so the guide pager holds 3 + 1 = 4 pages.
		return 1;
	}

	@Override
	public int getHolderLayoutResID() {
		return R.layout.view_launch_guide_item;
	}

	@Override
	public int getIndicatorItemResID() {
		return R.layout.view_indicator_pager_default_indicator_item;
	}
}
