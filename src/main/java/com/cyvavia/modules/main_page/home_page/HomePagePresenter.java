/*
 * Drives the home screen: it fetches the home-page payload, keeps it as the single source the
 * adapter and holders read through the binder methods, and turns taps into navigation or wishlist
 * calls. Every network reply is observed on the main thread before it touches data or the adapter.
 * A full load replaces the payload and resets paging; load-more appends further listings to the
 * same list, and a wishlist change flips one listing's flag and refreshes its row.
 */
package com.cyvavia.modules.main_page.home_page;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvavia.R;
import com.cyvavia.framework.presenter.BasePresenter;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.common.CommonPagedListBean;
import com.cyvavia.models.beans.web.featured.FeaturedCityBean;
import com.cyvavia.models.beans.web.featured.HomePage;
import com.cyvavia.models.beans.web.featured.HomePageFloor;
import com.cyvavia.models.beans.web.property.BasePropertyBean;
import com.cyvavia.network_endpoints.ICallService;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class HomePagePresenter extends BasePresenter<IHomePageView> implements IHomePagePresenter {

  private HomePageAdapter adapter;

  /**
   * Last full response; null until the first one arrives, and while it is, getRooms and
   * getFeatured return null.
   */
  private CommonDataBean<HomePage> data;

  /**
   * Listing count of the last full load; load-more subtracts it from the current count to ask only
   * for items past that first page.
   */
  private int skipNumberOffset;

  /**
   * Set once a load-more returns an empty page and cleared by the next full load; the footer reads
   * it through getItem.
   */
  private boolean isEndPage = false;

  private List<Integer> bannerResList = Arrays.asList(
    R.mipmap.top_image_01,
    R.mipmap.top_image_02);

  public HomePagePresenter(IHomePageView view) {
    super(view);
    // The adapter reads its data back through this presenter as its binder.
    adapter = new HomePageAdapter(this);
  }

  @Override
  public HomePageAdapter getAdapter() {
    return adapter;
  }

  @Override
  public void requestToGetData() {
    requestData();
  }

  private void requestData() {
    NetworkManager.INSTANCE.createService(ICallService.class)
      .listingHomePage()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new ToastProcessSubscriber<CommonDataBean<HomePage>>(mView.getActivity()) {
        @Override
        public void onError(Throwable e) {
          super.onError(e);
          mView.setRefreshing(false);
        }

        @Override
        public void onResult(CommonDataBean<HomePage> result) {
          // Replaces everything, so paging starts over; skipNumberOffset keeps its old value if
          // the response has no listings.
          isEndPage = false;
          data = result;
          if (data != null && data.getData() != null && data.getData().getFeaturedListings() != null) {
            skipNumberOffset = data.getData().getFeaturedListings().size();
          }
          adapter.notifyDataSetChanged();
          mView.setRefreshing(false);
        }
      });
  }

  @Override
  public SwipeRefreshLayout.OnRefreshListener getOnRefreshListener() {
    return new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Shows the spinner, then reloads; both reply paths stop it again.
        mView.setRefreshing(true);
        requestData();
      }
    };
  }

  @Override
  public View.OnClickListener getRoomOnClickListener(int position) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The listing is looked up when tapped, not when the listener is made.
        BasePropertyBean roomInfo = data.getData().getFeaturedListings().get(position);
        ((IHomePageView)mView).moveToRoomView(roomInfo.getId());
      }
    };
  }

  @Override
  public View.OnClickListener getFavoriteOnClickListener(int position) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Without a signed-in user the tap opens the auth home screen and sends no request.
        if (!UserInfoManager.isUserReady()) {
          ((IHomePageView)mView).moveToAuthHomeView();
          return;
        }

        BasePropertyBean roomInfo = data.getData().getFeaturedListings().get(position);
        // remove from favorite list
        if (roomInfo.isInWishList()) {
          NetworkManager.INSTANCE.createService(ICallService.class)
            .deleteListingToWishlist(roomInfo.getId())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(((IHomePageView)mView).getActivity()) {
              @Override
              public void onResult(CodeAndSuccessBean result) {
                if (result.getCode() == 0) {
                  data.getData().getFeaturedListings().get(position).setInWishList(false);
                  // Code 0 counts as success; listing 0 sits at adapter row 1 because the featured
                  // cell comes first.
                  adapter.notifyItemChanged(position + HomePageAdapter.ROOM_OFFSET);
                }
              }
            });
        }
        else {
          NetworkManager.INSTANCE.createService(ICallService.class)
            .addListingToWishlist(roomInfo.getId())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(((IHomePageView)mView).getActivity()) {
              @Override
              public void onResult(CodeAndSuccessBean result) {
                if (result.getCode() == 0) {
                  data.getData().getFeaturedListings().get(position).setInWishList(true);
                  adapter.notifyItemChanged(position + HomePageAdapter.ROOM_OFFSET);
                }
              }
            });
        }
      }
    };
  }

  @Override
  public List<? extends BasePropertyBean> getRooms() {
    // Null until a response with data arrives; the adapter treats that as no rooms and no footer.
    if (data == null || data.getData() == null) {
      return null;
    }
    return data.getData().getFeaturedListings();
  }

  @Override
  public List<FeaturedCityBean> getFeatured() {
    if (data == null || data.getData() == null) {
      return null;
    }
    return data.getData().getFeaturedCities();
}

  @Override
  public BaseSliderView.OnSliderClickListener getSliderOnClickListener() {
    return null;
  }

  @Override
  public View.OnClickListener getFeaturedOnClickListener(int position) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        FeaturedCityBean featured = data.getData().getFeaturedCities().get(position);
        ((IHomePageView)mView).moveToFeaturedView(featured.getSearchingQuery());
      }
    };
  }

  @Override
  public HomePageFloor getActivities() {
    return null;
  }

  @Override
  public View.OnClickListener getActivityOnClickListener(int position) {
    return null;
  }

  @Override
  public String getTitleText() {
    return null;
  }

  @Override
  public int getTitleSubPosition() {
    return 0;
  }

  @Override
  public void onLoadMore() {
    NetworkManager.INSTANCE.createService(ICallService.class)
      .listingHomePageLoadMore(data.getData().getFeaturedListings().size() - skipNumberOffset)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new ToastProcessSubscriber<CommonPagedListBean<BasePropertyBean>>(mView.getActivity()) {
        @Override
        public void onError(Throwable e) {
          super.onError(e);
          adapter.notifyLoadMoreDone();
        }

        @Override
        public void onResult(CommonPagedListBean<BasePropertyBean> result) {
          List<BasePropertyBean> bean = result.getData();
          // An empty page ends paging; only the last row, the footer, is refreshed so it can show
          // the end state.
          if (bean.size() == 0) {
            isEndPage = true;
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
          }else {
            data.getData().getFeaturedListings().addAll(bean);
            adapter.notifyDataSetChanged();
          }
          // Signalled on success as well as in onError, so the adapter hears that the load
          // finished either way.
          adapter.notifyLoadMoreDone();
        }
      });
  }

  @Override
  public boolean isEndPage() {
    return isEndPage;
  }

  @Override
  public boolean sizeNeedToShowFooter() {
    // True once the adapter has more than 10 rows, e.g. a featured cell, 9 rooms and a footer make
    // 11.
    return adapter.getItemCount() > 10;
  }

  @Override
  public List<Integer> getBannerImageResList(){
    return bannerResList;
  }
}
