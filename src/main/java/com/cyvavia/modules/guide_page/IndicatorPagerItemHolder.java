/*
 * Fills one guide page's view from the item the adapter passes in, using the holder layout id the
 * binder gives for every page.
 */
package com.cyvavia.modules.guide_page;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvavia.R;
import com.cyvavia.framework.viewpager.PagerBaseHolder;
import com.cyvavia.modules.listings.photoManagement.TutorialFragment;
import com.facebook.drawee.view.SimpleDraweeView;

public class IndicatorPagerItemHolder extends PagerBaseHolder<IIndicatorPagerBinder, Object> {

	public IndicatorPagerItemHolder(IIndicatorPagerBinder binder, ViewGroup parent) {
		super(binder, parent, binder.getHolderLayoutResID());
	}

	@Override
	public void onBind(int position, Object object) {

		// A String is used as an image URI for the drawee with id img; the guide's images and its
		// ending page both take this branch.
		if (object instanceof  String) {
			final SimpleDraweeView contentView = itemView.findViewById(R.id.img);
			if (contentView != null) {
				contentView.setImageURI(object.toString());
			}
		} else if (object instanceof TutorialFragment.TutorialItem) {

			ImageView imageView = itemView.findViewById(R.id.imageView);
			TextView title = itemView.findViewById(R.id.tv_title);
			TextView description = itemView.findViewById(R.id.tv_description);

			// All three views must be in the layout; if any one is missing, the page is left
			// unfilled rather than partly set.
			if (imageView != null && title != null && description != null) {
				TutorialFragment.TutorialItem tutorialItem = (TutorialFragment.TutorialItem) object;
				imageView.setImageResource(tutorialItem.getImageId());
				title.setText(tutorialItem.getTitleId());
				description.setText(tutorialItem.getDescriptionId());
			}
		}
	}
}
