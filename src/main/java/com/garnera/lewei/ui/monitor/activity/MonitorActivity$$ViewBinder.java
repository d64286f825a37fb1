/*
 * Connects a MonitorActivity instance to the views of its inflated layout and later disconnects
 * it. bind looks up each required view by resource id and casts it into the matching field of the
 * target. For clickable ids it also attaches a listener that forwards the click to target.onClick,
 * so one switch in the activity handles every button. unbind sets the same fields back to null.
 * bind needs the layout to be in place, because every lookup is required and a missing id stops
 * binding with an error.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

/**
 * The binder writes the target's fields directly, so the bound fields in MonitorActivity must stay
 * non-private. Being generic over T lets it accept subclasses of the activity as well.
 */
public class MonitorActivity$$ViewBinder<T extends com.garnera.lewei.ui.monitor.activity.MonitorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each lookup is only a label used in the error raised when the view is
   * absent. It can differ from the field actually assigned. Lookups run top to bottom, and the
   * first missing view aborts all that follow.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view object fills the field and receives the listener. A widget whose class no
    // longer matches the field's declared type fails here during bind rather than at first use.
    view = finder.findRequiredView(source, R.id.head, "field 'head' and method 'onClick'");
    target.headText = finder.castView(view, R.id.head, "field 'head'");
    // The debouncing listener ignores a repeat click that arrives while an earlier debounced click
    // is still being dispatched, so a double tap does not trigger an action twice. doClick passes
    // the clicked view to the activity's onClick, whose switch on the view id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rect_head, "field 'rect_head' and method 'onClick'");
    target.rectHeadImage = finder.castView(view, R.id.rect_head, "field 'rect_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.but_right, "field 'but_right' and method 'onClick'");
    target.cityText = finder.castView(view, R.id.but_right, "field 'but_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.but_action, "field 'but_action' and method 'onClick'");
    target.actionImage = finder.castView(view, R.id.but_action, "field 'but_action'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener here either get their behaviour from the activity itself
    // (mapView, locateButton, switchMapButton and the check boxes get listeners in initView) or
    // are only written to.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.mapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.getloc, "field 'getloc'");
    target.locateButton = finder.castView(view, R.id.getloc, "field 'getloc'");
    view = finder.findRequiredView(source, R.id.qiehuan, "field 'qiehuan'");
    target.switchMapButton = finder.castView(view, R.id.qiehuan, "field 'qiehuan'");
    view = finder.findRequiredView(source, R.id.quanjing, "field 'quanjing'");
    target.panoramaCheck = finder.castView(view, R.id.quanjing, "field 'quanjing'");
    view = finder.findRequiredView(source, R.id.ding_center, "field 'ding_center' and method 'onClick'");
    target.centerPin = finder.castView(view, R.id.ding_center, "field 'ding_center'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zoomctrl, "field 'zoomctrl'");
    target.zoomControl = finder.castView(view, R.id.zoomctrl, "field 'zoomctrl'");
    view = finder.findRequiredView(source, R.id.sb_zhuangtai, "field 'sb_zhuangtai'");
    target.statusSlideBar = finder.castView(view, R.id.sb_zhuangtai, "field 'sb_zhuangtai'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.searchEdit = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.layout_default, "field 'layout_default'");
    target.defaultFrameLayout = finder.castView(view, R.id.layout_default, "field 'layout_default'");
    view = finder.findRequiredView(source, R.id.iv_carNo, "field 'iv_carNo' and method 'onClick'");
    target.carNoIcon = finder.castView(view, R.id.iv_carNo, "field 'iv_carNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_carNo, "field 'list_carNo'");
    target.carNoList = finder.castView(view, R.id.list_carNo, "field 'list_carNo'");
    view = finder.findRequiredView(source, R.id.menu_location, "field 'menu_location'");
    target.locationText = finder.castView(view, R.id.menu_location, "field 'menu_location'");
    view = finder.findRequiredView(source, R.id.startNavi, "field 'view_startNavi' and method 'onClick'");
    // startNavi is stored as a plain View without a cast, so any widget type is accepted for this
    // id. Its tag later carries the device imei.
    target.naviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_carStatus_t, "field 'menu_carStatus_t'");
    target.carStatusTitleText = finder.castView(view, R.id.menu_carStatus_t, "field 'menu_carStatus_t'");
    view = finder.findRequiredView(source, R.id.menu_carStatus, "field 'menu_carStatus'");
    target.carStatusText = finder.castView(view, R.id.menu_carStatus, "field 'menu_carStatus'");
    view = finder.findRequiredView(source, R.id.cb_xiala, "field 'cb_xiala'");
    target.dropdownCheck = finder.castView(view, R.id.cb_xiala, "field 'cb_xiala'");
    view = finder.findRequiredView(source, R.id.menu_eqs, "field 'menu_eqs'");
    target.eqsGrid = finder.castView(view, R.id.menu_eqs, "field 'menu_eqs'");
    // The label says menu_createTime, but the id looked up is tv_loc; the label only shows up in
    // the missing-view error.
    view = finder.findRequiredView(source, R.id.tv_loc, "field 'menu_createTime'");
    target.createTimeText = finder.castView(view, R.id.tv_loc, "field 'menu_createTime'");
    view = finder.findRequiredView(source, R.id.menu_status, "field 'menu_status'");
    target.statusText = finder.castView(view, R.id.menu_status, "field 'menu_status'");
    view = finder.findRequiredView(source, R.id.menu_zlstatus, "field 'menu_zlstatus'");
    target.zlStatusText = finder.castView(view, R.id.menu_zlstatus, "field 'menu_zlstatus'");
    // Same pattern here: the temp_duration id fills licenseNumText, and on the next lookup the
    // tv_duration id fills masterText.
    view = finder.findRequiredView(source, R.id.temp_duration, "field 'menu_licenseNum'");
    target.licenseNumText = finder.castView(view, R.id.temp_duration, "field 'menu_licenseNum'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'menu_master'");
    target.masterText = finder.castView(view, R.id.tv_duration, "field 'menu_master'");
    view = finder.findRequiredView(source, R.id.menu_brand, "field 'menu_brand'");
    target.brandText = finder.castView(view, R.id.menu_brand, "field 'menu_brand'");
    view = finder.findRequiredView(source, R.id.menu_masterPhone, "field 'menu_masterPhone'");
    target.masterPhoneText = finder.castView(view, R.id.menu_masterPhone, "field 'menu_masterPhone'");
    view = finder.findRequiredView(source, R.id.btn_shezhi, "field 'btn_shezhi' and method 'onClick'");
    target.settingsButton = finder.castView(view, R.id.btn_shezhi, "field 'btn_shezhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.carInfo, "field 'carInfoMenu'");
    target.carInfoMenu = finder.castView(view, R.id.carInfo, "field 'carInfoMenu'");
    view = finder.findRequiredView(source, R.id.relate_mengban, "field 'relate_mengban'");
    target.maskLayout = finder.castView(view, R.id.relate_mengban, "field 'relate_mengban'");
    view = finder.findRequiredView(source, R.id.shouzhi, "field 'shouzhi'");
    target.guideImage = finder.castView(view, R.id.shouzhi, "field 'shouzhi'");
    view = finder.findRequiredView(source, R.id.iv_electricLever, "field 'mIvElectricLever'");
    target.electricLeverIcon = finder.castView(view, R.id.iv_electricLever, "field 'mIvElectricLever'");
    view = finder.findRequiredView(source, R.id.tv_electricValue, "field 'mTvElectricValue'");
    target.electricValueText = finder.castView(view, R.id.tv_electricValue, "field 'mTvElectricValue'");
    view = finder.findRequiredView(source, R.id.iv_gsmLever, "field 'mIvGsmLever'");
    target.gsmLeverIcon = finder.castView(view, R.id.iv_gsmLever, "field 'mIvGsmLever'");
    view = finder.findRequiredView(source, R.id.view_acc, "field 'view_acc'");
    target.accLayout = finder.castView(view, R.id.view_acc, "field 'view_acc'");
    view = finder.findRequiredView(source, R.id.txt_acc, "field 'txt_acc'");
    target.accText = finder.castView(view, R.id.txt_acc, "field 'txt_acc'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txt_date'");
    target.dateText = finder.castView(view, R.id.txt_date, "field 'txt_date'");
    view = finder.findRequiredView(source, R.id.txt_type, "field 'txt_type'");
    target.typeText = finder.castView(view, R.id.txt_type, "field 'txt_type'");
    // From here on, views are looked up only to attach click forwarding. No field holds them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.but_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search_cancle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_genzong, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_huifang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_baojing, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_menu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_refresh, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields assigned in bind. The click listeners stay attached to their views and
   * still point at the target, so a click arriving after this still reaches target.onClick, with
   * these fields null.
   */
  @Override public void unbind(T target) {
    target.headText = null;
    target.rectHeadImage = null;
    target.cityText = null;
    target.actionImage = null;
    target.mapView = null;
    target.locateButton = null;
    target.switchMapButton = null;
    target.panoramaCheck = null;
    target.centerPin = null;
    target.zoomControl = null;
    target.statusSlideBar = null;
    target.searchEdit = null;
    target.defaultFrameLayout = null;
    target.carNoIcon = null;
    target.carNoList = null;
    target.locationText = null;
    target.naviView = null;
    target.carStatusTitleText = null;
    target.carStatusText = null;
    target.dropdownCheck = null;
    target.eqsGrid = null;
    target.createTimeText = null;
    target.statusText = null;
    target.zlStatusText = null;
    target.licenseNumText = null;
    target.masterText = null;
    target.brandText = null;
    target.masterPhoneText = null;
    target.settingsButton = null;
    target.carInfoMenu = null;
    target.maskLayout = null;
    target.guideImage = null;
    target.electricLeverIcon = null;
    target.electricValueText = null;
    target.gsmLeverIcon = null;
    target.accLayout = null;
    target.accText = null;
    target.dateText = null;
    target.typeText = null;
  }
}
