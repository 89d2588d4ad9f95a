/*
 * Connects AddressActivity's annotated fields and handlers to the views under a root view. The
 * constructor looks up each required view, casts it into the target's field, and attaches
 * debounced click listeners or text watchers that call the matching target method. The views
 * carrying listeners are kept so that unbind can detach those listeners and null every field it
 * set. unbind may run only once per binding.
 */
package com.cyvavia.modules.listings.address;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;
import com.cyvavia.support.amap.HouseMapView;

public class AddressActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddressActivity target;

  /**
   * Kept only so unbind can remove the listeners attached to these views.
   */
  private View streetView;
  private TextWatcher streetTextWatcher;
  private View unitView;
  private TextWatcher unitTextWatcher;
  private View zipView;
  private TextWatcher zipTextWatcher;
  private View saveView;
  private View countryView;
  private View provinceView;
  private View cityView;
  private View mapMaskView;

  public AddressActivity_ViewBinding(AddressActivity target) {
    // The window's decor view is used as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted description names the field in the error ButterKnife raises when the view is
    // missing or has another type.
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // One lookup serves both the tvStreet field and the click handler; the view is cast only for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_street, "field 'tvStreet' and method 'onStreetChanged'");
    target.tvStreet = Utils.castView(view, R.id.tv_street, "field 'tvStreet'", TextView.class);
    streetView = view;
    streetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStreetChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_unit, "field 'etUnit' and method 'onUnitChanged'");
    target.etUnit = Utils.castView(view, R.id.et_unit, "field 'etUnit'", EditText.class);
    unitView = view;
    // Only onTextChanged forwards anything. castParam turns the CharSequence into the Editable
    // that the handler expects, as an EditText supplies.
    unitTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onUnitChanged(Utils.castParam(p0, "onTextChanged", 0, "onUnitChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(unitTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_zip, "field 'etZip' and method 'onZipChanged'");
    target.etZip = Utils.castView(view, R.id.et_zip, "field 'etZip'", EditText.class);
    zipView = view;
    zipTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onZipChanged(Utils.castParam(p0, "onTextChanged", 0, "onZipChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(zipTextWatcher);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", HouseMapView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'postUpdate'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    saveView = view;
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postUpdate();
      }
    });
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mapLayout'", LinearLayout.class);
    // These layouts carry click handlers only, with no matching fields.
    view = Utils.findRequiredView(source, R.id.layout_country, "method 'countrySelector'");
    countryView = view;
    countryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countrySelector();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_province, "method 'provinceSelector'");
    provinceView = view;
    provinceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.provinceSelector();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_city, "method 'citySelector'");
    cityView = view;
    cityView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.citySelector();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_view_mask, "method 'onClickMapMask'");
    mapMaskView = view;
    mapMaskView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMapMask();
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding on to its views after unbinding.
    target.tvCountry = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvStreet = null;
    target.etUnit = null;
    target.etZip = null;
    target.mapView = null;
    target.btnSave = null;
    target.mapLayout = null;

    streetView.setOnClickListener(null);
    streetView = null;
    ((TextView) unitView).removeTextChangedListener(unitTextWatcher);
    unitTextWatcher = null;
    unitView = null;
    ((TextView) zipView).removeTextChangedListener(zipTextWatcher);
    zipTextWatcher = null;
    zipView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    countryView.setOnClickListener(null);
    countryView = null;
    provinceView.setOnClickListener(null);
    provinceView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    mapMaskView.setOnClickListener(null);
    mapMaskView = null;

    // The superclass bindings are released last, after this class's own bindings are cleared.
    super.unbind();
  }
}
