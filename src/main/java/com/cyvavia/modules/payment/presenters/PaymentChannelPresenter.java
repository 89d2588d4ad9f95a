/*
 * Runs the payment channel screen: it loads the order priced in the chosen currency, turns the
 * adapter's row selection into a channel string, and pays through that channel. Order data from
 * the updateCurrency and startPayment responses lands in orderBean, which getTotal, getCurrency,
 * hasPayment and updateBottomView read. Paying takes two steps. First startPayment posts the
 * chosen channel. Then, only when the returned currency still matches selectedCurrency and the
 * intent is not PRE_AUTH, requestToPay hands off to the BCPay, PayPal or saved-card flow. Results
 * come back through callbacks that show a tip or open the success view.
 */
package com.cyvavia.modules.payment.presenters;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import com.cyvavia.R;
import com.cyvavia.framework.presenter.BasePresenter;
import com.cyvavia.framework.recycler.OnSelectionChangedListener;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.managers.payment.CreditCardManager;
import com.cyvavia.managers.payment.IPayPalCallback;
import com.cyvavia.managers.payment.IPaymentCallback;
import com.cyvavia.managers.payment.PaymentDelegate;
import com.cyvavia.managers.payment.PaymentUtils;
import com.cyvavia.managers.settings.SettingsManager;
import com.cyvavia.models.beans.local.CreditCard;
import com.cyvavia.models.beans.web.booking.OrderBean;
import com.cyvavia.models.beans.web.booking.OrderWithPaymentBean;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.common.ErrorBean;
import com.cyvavia.models.request_bodies.CurrencyBody;
import com.cyvavia.models.request_bodies.PayStripeBody;
import com.cyvavia.models.request_bodies.StartPaymentBody;
import com.cyvavia.modules.payment.adapters.PaymentChannelAdapter;
import com.cyvavia.modules.payment.view_interfaces.IPaymentChannelView;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.IntentUtils;
import com.cyvavia.support.utils.ToastUtils;
import com.cyvavia.support.utils.UnitUtils;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.yanzhenjie.permission.PermissionListener;

import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class PaymentChannelPresenter extends BasePresenter<IPaymentChannelView> implements IPaymentChannelPresenter {

    /**
     * Fixed currency choices for the action sheet. A click at position i selects element i, so the
     * order of the list matters.
     */
    private List<String> currency;
    /**
     * Null until the first updateCurrency or startPayment response, and replaced by each later
     * one.
     */
    private OrderWithPaymentBean orderBean;
    /**
     * Currency the user picked. It starts from the saved setting and is compared with the server's
     * payment currency before paying.
     */
    private String selectedCurrency = null;
    /**
     * Channel string that updateBottomView derives from the selected row, or null when the row
     * maps to no channel. requestToPay switches on it.
     */
    private String selectedPayment = null;
    /**
     * Read once in the constructor from the launching intent's "id" extra and sent with every
     * request.
     */
    private final String orderId;

    private PaymentChannelAdapter adapter;

    public PaymentChannelPresenter(IPaymentChannelView view) {
        super(view);
        orderId = IntentUtils.optString(mView.getActivity(), "id");
        setupCurrency();
        adapter = new PaymentChannelAdapter(this);
        // The three updates run in this order: the adapter status and the selected card change
        // first, then updateBottomView reads the adapter's current selection to pick the channel.
        adapter.setOnSelectionChangedListener(new OnSelectionChangedListener() {
            @Override
            public void onChanged(int position, boolean isSelected) {
                updateAdapterStatus(position, isSelected);
                updateSelectedCreditCard(position, isSelected);
                updateBottomView();
            }
        });
    }

    private void updateSelectedCreditCard(int position, boolean isSelected) {
        // Credit card rows are the ones updateBottomView maps to stripe. Their sub position
        // indexes the list from CreditCardManager.load().
        if (adapter.getItemViewType(position) == PaymentChannelAdapter.TYPE_CREDIT_CARD && isSelected) {
            // Example: if getSubPosition returns 1 for the clicked row, the second card from
            // CreditCardManager.load() becomes selected. This means the adapter's card rows must
            // follow that list's order.
            int subPos = adapter.getSubPosition(PaymentChannelAdapter.TYPE_CREDIT_CARD, position);
            CreditCardManager.setSelectedCreditCard(CreditCardManager.load().get(subPos));
        }
    }

    private void updateAdapterStatus(int position, boolean isSelected) {
        // Only a selected add-card row sets status 1. Any other change, including deselecting
        // that row, resets status to 0.
        if (adapter.getItemViewType(position) == PaymentChannelAdapter.TYPE_ADD_CREDIT_CARD && isSelected) {
            adapter.setStatus(1);
        } else {
            adapter.setStatus(0);
        }
    }

    private void setupCurrency() {
        // Arrays.asList gives a fixed-size list. These four codes are exactly what
        // getActionSheetData hands to the sheet.
        currency = Arrays.asList("CAD", "CNY", "AUD", "USD");
        // The stored setting is used as is, even if it is not one of the four codes.
        selectedCurrency = SettingsManager.load().getCurrency();
    }

    @Override
    public PaymentChannelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Handles the wechat, alipay and union_pay channels. It pays the order's payment price and
     * currency through PaymentDelegate.callPayment with the matching BCPay channel type.
     */
    private void callSalePayment() {
        OrderBean order = orderBean.getOrder();
        // The amount is sent as the int that UnitUtils.yuanToFen makes from the price's string
        // form, not as the decimal price.
        int price = UnitUtils.yuanToFen(String.valueOf(order.getPaymentPrice()));
        // stringToChannel receives the same string that requestToPay switched on.
        BCReqParams.BCChannelTypes channelType = PaymentDelegate.stringToChannel(selectedPayment);
        PaymentDelegate.callPayment(mView.getActivity(), orderId, order.getPayload().getOrderDescription(),
                order.getPaymentCurrency(), price, order.getOrderNumber(), channelType, new IPaymentCallback() {
                    @Override
                    public void done(BCResult bcResult) {
                        BCPayResult bcPayResult = (BCPayResult) bcResult;
                        /**对于支付结果的不同情况分别开发者自行处理*/
                        String result = bcPayResult.getResult();
                        // A result string other than SUCCESS, CANCEL or FAIL shows nothing, but
                        // progress is still hidden after the switch.
                        switch (result) {
                            case "SUCCESS":
                                mView.moveToPaymentSuccessView(orderId, selectedPayment);
                                break;
                            case "CANCEL":
                                mView.showTips(R.string.payment_cancelled);
                                break;
                            case "FAIL":
                                // On either of these two plugin errors, a storage permission
                                // request leads to the plugin install. The detail tip below is
                                // shown in both cases.
                                if (bcPayResult.getErrMsg().equals("FAIL_PLUGIN_NEED_UPGRADE") ||
                                        bcPayResult.getErrMsg().equals("FAIL_PLUGIN_NOT_INSTALLED")) {
                                    requestPermissionInstallUnionPayPlugins();
                                }
                                mView.showTips(bcPayResult.getDetailInfo());
                                break;
                        }
                        mView.hideProgress();
                    }
                });
    }


    private void requestPermissionInstallUnionPayPlugins() {
        // Request code 8 is passed here and checked again in onSucceed, so both must change
        // together. A denial does nothing, so the user only sees the tip from the FAIL branch.
        mView.requestPermissionToDo(8,
                new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        if (requestCode == 8) {
                            PaymentUtils.installUnionPayPlugin(mView.getActivity());
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                    }
                }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    /**
     * isSale is true only when the order intent is SALE. Each of the three callbacks hides
     * progress before showing a tip or moving to the success view.
     */
    private void callPayPalPayment(boolean isSale) {
        OrderBean order = orderBean.getOrder();
        PaymentDelegate.callPayPalPayment(mView.getActivity(), orderId, String.valueOf(order.getPaymentPrice()),
                order.getPaymentCurrency(), order.getPayload().getOrderDescription(), isSale,
                new IPayPalCallback() {
                    @Override
                    public void onCancel() {
                        mView.hideProgress();
                        mView.showTips(R.string.payment_cancelled);
                    }

                    @Override
                    public void onSuccess() {
                        mView.hideProgress();
                        mView.moveToPaymentSuccessView(orderId, selectedPayment);
                    }

                    @Override
                    public void onError() {
                        mView.hideProgress();
                        mView.showTips(R.string.paypal_failed);
                    }
                });

    }

    /**
     * Pays with the card that CreditCardManager marks as selected by posting its token and card id
     * to payStripe. With no selected card it shows a tip and stops.
     */
    private void callCreditCardPayment() {
        if (!CreditCardManager.hasSelectedCreditCard()) {
            mView.showTips(R.string.no_selected_credit_card);
            mView.hideProgress();
            return;
        }
        CreditCard creditCard = CreditCardManager.getSelectedCreditCard();
        PayStripeBody body = new PayStripeBody(creditCard.getCardToken(), creditCard.getStripeCardId());
        NetworkManager.INSTANCE.createService(ICallService.class)
                .payStripe(orderId, body)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showProgress();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<OrderWithPaymentBean>>(mView.getActivity()) {
                    @Override
                    public void onResult(CommonDataBean<OrderWithPaymentBean> commonDataBean) {
                        // Code 0 means the card was charged. Any other code gives only a generic
                        // unknown_error toast, without the server's message.
                        if (commonDataBean.getCode() == 0) {
                            mView.moveToPaymentSuccessView(orderId, selectedPayment);
                        } else {
                            ToastUtils.safeMakeToast(mView.getActivity(), R.string.unknown_error, Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    @Override
    public void requestToGetPaymentChannelData() {
        // Loads the order priced in selectedCurrency. A null currency falls back to the saved
        // setting inside requestOrModify.
        requestOrModify(selectedCurrency);
    }

    @Override
    public String getTotal() {
        // Before the first order response this returns an empty string instead of a price.
        if (orderBean != null) {
            return String.valueOf(orderBean.getOrder().getPaymentPrice());
        } else {
            return "";
        }
    }

    @Override
    public String getCurrency() {
        // Same empty-string rule as getTotal when no order is loaded.
        if (orderBean != null) {
            return orderBean.getOrder().getPaymentCurrency();
        } else {
            return "";
        }
    }

    @Override
    public void requestToPay() {
        // A switch on a null String throws NullPointerException, so updateBottomView must have set
        // a channel first. The three PayPal strings share one flow, and an unknown string only
        // hides progress.
        switch (selectedPayment) {
            case "wechat":
            case "alipay":
            case "union_pay":
                callSalePayment();
                break;
            case "paypal":
            case "paypal_sandbox":
            case "paypal_live":
                // Example: an order whose intent is SALE passes true, and any other intent passes
                // false.
                callPayPalPayment("SALE".equals(orderBean.getIntent()));
                break;
            case "stripe":
                callCreditCardPayment();
                break;
            default:
                mView.hideProgress();
                break;
        }
    }

    @Override
    public void startPayment() {
        // Registers the chosen channel with the server for this order. Payment then continues only
        // if the returned order is still in the selected currency.
        StartPaymentBody body = new StartPaymentBody(selectedPayment);
        NetworkManager.INSTANCE.createService(ICallService.class)
                .startPayment(orderId, body)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showProgress();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<OrderWithPaymentBean>>(mView.getActivity()) {
                    @Override
                    public void processError(ErrorBean errorBean) {
                        // Codes 40007 and 40008 share the order_invalid alert, and 40015 gets the
                        // already-booked alert. Any other code shows the server's own message as a
                        // toast.
                        int errorCode = errorBean.getCode();
                        switch (errorCode) {
                            case 40007:
                            case 40008:
                                mView.popupErrorAlert(R.string.order_invalid);
                                break;
                            case 40015:
                                mView.popupErrorAlert(R.string.order_already_booked);
                                break;
                            default:
                                String msg = errorBean.getMessage();
                                ToastUtils.safeMakeToast(mView.getActivity(), msg, Toast.LENGTH_SHORT);
                                break;
                        }
                    }

                    @Override
                    public void onResult(CommonDataBean<OrderWithPaymentBean> commonDataBean) {
                        // keep the previously known payments, the new order data replaces them
                        List<String> supportedPayments = orderBean != null && orderBean.getPayments() != null ? orderBean.getPayments() : null;
                        orderBean = commonDataBean.getData();
                        if (supportedPayments != null) {
                            orderBean.setPayments(supportedPayments);
                        }
                        // Example: with CAD selected, a returned payment currency of CNY or null
                        // shows currency_changed and no payment is made.
                        if (checkCurrency(commonDataBean.getData().getOrder().getPaymentCurrency())) {
                            // A PRE_AUTH intent asks the view for approval instead of paying right
                            // away.
                            if ("PRE_AUTH".equals(commonDataBean.getData().getIntent())) {
                                mView.popupNeedApproveAlert();
                            } else {
                                requestToPay();
                            }
                        } else {
                            ToastUtils.safeMakeToast(mView.getActivity(), R.string.currency_changed, Toast.LENGTH_SHORT);
                        }
                    }
                });

    }

    private boolean checkCurrency(String currency) {
        // False for a null currency and for any difference in letter case, since equals is
        // case-sensitive.
        return currency != null && currency.equals(selectedCurrency);
    }


    @Override
    public boolean hasPayment(String payment) {
        // Returns true while no order or payment list is known, so every channel counts as
        // supported until order data arrives. Example: with payments [alipay],
        // hasPayment("paypal") is false.
        if (orderBean != null && orderBean.getPayments() != null) {
            return orderBean.getPayments().contains(payment);
        }
        return true;
    }

    /**
     * 1.获取订单详情
     * 2.更新价格币种
     */
    private void requestOrModify(final String currency) {
        // Unlike startPayment, the response here replaces orderBean whole, payments list included.
        mView.showProgress();
        String currencyCode = currency == null ? SettingsManager.load().getCurrency() : currency;
        CurrencyBody currencyBody = new CurrencyBody(currencyCode);
        NetworkManager.INSTANCE.createService(ICallService.class)
                .updateCurrency(orderId, currencyBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<OrderWithPaymentBean>>(mView.getActivity()) {
                    @Override
                    public void onResult(CommonDataBean<OrderWithPaymentBean> commonDataBean) {
                        orderBean = commonDataBean.getData();
                        // Disabled marks and selections are cleared for the new order.
                        // updateBottomView then recomputes the channel from whatever the adapter
                        // reports as selected.
                        adapter.clearDisabled();
                        adapter.clearSelections();
                        adapter.notifyDataSetChanged();
                        updateBottomView();
                    }
                });
    }

    private void updateBottomView() {
        // Requires orderBean to be loaded, since the total is read from it. Only the Alipay,
        // WeChat, PayPal and credit card rows map to a channel. Anything else leaves
        // selectedPayment null.
        int selectedItemPos = adapter.getSelectedItemPosition();
        int type = adapter.getItemViewType(selectedItemPos);
        switch (type) {
            case PaymentChannelAdapter.TYPE_ALIPAY:
                selectedPayment = "alipay";
                break;
            case PaymentChannelAdapter.TYPE_WECHAT:
                selectedPayment = "wechat";
                break;
            case PaymentChannelAdapter.TYPE_PAYPAL:
                selectedPayment = "paypal";
                break;
            case PaymentChannelAdapter.TYPE_CREDIT_CARD:
                selectedPayment = "stripe";
                break;
            default:
                selectedPayment = null;
                break;
        }
        mView.setTotalPrice(String.valueOf(orderBean.getOrder().getPaymentPrice()));
        // The bottom action is enabled only when a channel string was chosen above.
        if (TextUtils.isEmpty(selectedPayment)) {
            mView.setBottomActionEnabled(false);
        } else {
            mView.setBottomActionEnabled(true);
        }
    }

    @Override
    public List<CreditCard> getSavedCreditCards() {
        // Reads the stored cards on each call. updateSelectedCreditCard indexes the same list.
        return CreditCardManager.load();
    }

    @Override
    public String getSelectedCurrency() {
        return selectedCurrency;
    }

    @Override
    public String getString(int resId) {
        return mView.getActivity().getString(resId);
    }

    @Override
    public void onSaveCard(final Card card) {
        // A null card is ignored, and a card that fails validateCard does nothing, with no
        // message.
        if (card == null) {
            return;
        }
        if (card.validateCard()) {
            mView.showProgress();
            PaymentDelegate.requestToGetCardToken(mView.getActivity(), card, new TokenCallback() {
                @Override
                public void onError(Exception error) {
                    mView.showTips(error.getLocalizedMessage());
                    mView.hideProgress();
                }

                @Override
                public void onSuccess(Token token) {
                    // saveCard stores and selects the new card. The adapter selection then moves
                    // to the row at getCreditCardOffset() - 1, and the card entry form is reset.
                    saveCard(token, card);
                    adapter.clearSelections();
                    adapter.setItemSelected(adapter.getCreditCardOffset() - 1, true);
                    adapter.resetCreditEditView();
                    mView.hideProgress();
                }
            });
        }
    }

    private void saveCard(Token token, Card card) {
        // Builds the stored card from the entered card's brand and last four digits plus the token
        // id and the token's card id, the two values callCreditCardPayment posts. Marking it
        // selected lets that payment find it without another tap.
        CreditCard creditCard = new CreditCard();
        creditCard.setBrand(card.getBrand());
        creditCard.setCardNumberLastFour(card.getLast4());
        creditCard.setCardToken(token.getId());
        creditCard.setStripeCardId(token.getCard().getId());
        CreditCardManager.add(creditCard);
        CreditCardManager.setSelectedCreditCard(creditCard);
    }

    @Override
    public View.OnClickListener getDropDownOnClickListener() {
        // Each call returns a new listener that only opens the currency action sheet.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.showActionSheet();
            }
        };
    }

    @Override
    public View.OnClickListener getItemOnClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks outside the list are ignored. Example: position 3 selects USD, reloads
                // the order priced in USD and closes the sheet.
                if (position < currency.size()) {
                    selectedCurrency = currency.get(position);
                    requestOrModify(selectedCurrency);
                    mView.hideActionSheet();
                }
            }
        };
    }

    @Override
    public List<String> getActionSheetData() {
        // Returns the same list the click handler indexes, so sheet positions line up with
        // currencies.
        return currency;
    }

    @Override
    public void releaseReference() {
        // Releases only BCPay's state. The presenter's own fields stay as they are.
        BCPay.clear();
    }
}
