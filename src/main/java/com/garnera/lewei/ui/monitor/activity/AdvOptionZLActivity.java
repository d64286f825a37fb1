/*
 * Lets a user review and save the monitoring instruction for one GPS device bound to a car.
 * start() packs the car id, IMEI, permission flag and device list into the Intent. initView reads
 * them back, fills the picker lists, binds the views and then applies the matching device. Wired
 * or OBD devices query the stored instruction at once. Wireless devices first show an SMS step:
 * sendWifiSMSCode, then showWifiSent starts the countdown, then checkUserSMSCode, and
 * showUserCheck queries the instruction. showInstruction fills the form through applyTheType, and
 * the check boxes switch between timed ("0") and real-time ("1"). Save turns the texts into
 * seconds for setInstruction; the shared fields type, imei, deviceVersion and ins_id carry state
 * between these steps.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.pickerutil.picker.PickerDialog;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.garnera.lewei.R;
import com.garnera.lewei.util.DateUtils;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.CarInfoInstruction;
import com.garnera.lewei.bean.gbean.CarInfoWithEquBean;
import com.garnera.lewei.ui.monitor.carcontrol.InstructionContract;
import com.garnera.lewei.ui.monitor.model.AdvOptionZLAModel;
import com.garnera.lewei.ui.monitor.presenter.AdvOptionZLAPresenter;
import com.garnera.lewei.widget.ZlConfirmDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 指令设置
 */
public class AdvOptionZLActivity extends BaseAppActivity<AdvOptionZLAPresenter, AdvOptionZLAModel> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, OnDateSetListener,InstructionContract.View2 {
    /**
     * 返回
     */
    private ImageView v_back;
    /**
     * 标题
     */
    private TextView tv_head;
    /**
     * 保存按钮
     */
    private Button confirm_bt;

    /**
     * 设备选择栏
     */
    private RelativeLayout shebei_rl;
    /**
     * Title, chosen-device text and arrow area of the device row; the arrow carries tag 0, which
     * onClick uses to open the device picker.
     */
    private TextView shebei_title_tv;
    private TextView shebei_content_tv;
    private RelativeLayout shebei_jin_rl;

    /**
     * 设备选择备注栏
     */
    private LinearLayout beizhu_layout;

    /**
     * 移动电话抬头
     */
    private RelativeLayout phone_rl;
    /**
     * Row title and the phone number read from SharedPreferences under "phoneNum"; the number is
     * filled only while the SMS section is shown.
     */
    private TextView phone_title_tv;
    private TextView phone_content_tv;
    /**
     * 短信验证抬头
     */
    private RelativeLayout msg_rl;
    /**
     * Title, code input and the "点击获取" text button of the SMS row; the button shares the id
     * item_unit, which routes its clicks in onClick.
     */
    private TextView msg_title_tv;
    private EditText msg_verfication_et;
    private TextView message_bt;
    /**
     * 定时监控
     */
    private RelativeLayout dingshi_rl;
    /**
     * Timed-monitoring check box, tagged "定时监控" so onCheckedChanged can tell it apart from the two
     * real-time boxes.
     */
    private TextView dingshi_title_tv;
    private CheckBox dingshi_check;
    /**
     * 实时监控栏
     */
    private RelativeLayout shishi_rl;
    /**
     * Real-time check box, tagged "实时监控"; onCheckedChanged keeps it opposite to the timed box.
     */
    private TextView shishi_title_tv;
    private CheckBox shishi_check;
    /**
     * 上传数据间隔
     */
    private RelativeLayout shangchuan_rl;
    /**
     * Upload-interval row; its text holds the picked "N 小时" or "N 分钟" value that Save parses with
     * timeToInt, and its arrow carries tag 1.
     */
    private TextView shangchuan_title_tv;
    private TextView shangchuan_content_tv;
    private RelativeLayout shangchuan_jin_rl;
    /**
     * 持续时间
     */
    private RelativeLayout chixu_rl;
    /**
     * Duration row; its text is "一直持续", "N 小时" or the placeholder "请选择", and its arrow carries tag
     * 2.
     */
    private TextView chixu_title_tv;
    private TextView chixu_content_tv;
    private RelativeLayout chixu_jin_rl;
    /**
     * 启动时间
     */
    private RelativeLayout qidong_rl;
    /**
     * Start-time row; its text has the form "H:MM", written by showInstruction or onDateSet and
     * split on ':' by Save; its arrow carries tag 3.
     */
    private TextView qidong_title_tv;
    private TextView qidong_content_tv;
    private RelativeLayout qidong_jin_rl;

    /**
     * gps
     */
    private RelativeLayout gps_rl;
    /**
     * GPS-boost box, with no tag or listener; whether its row is visible also tells Save that
     * real-time mode is active.
     */
    private TextView gps_title_tv;
    private CheckBox gps_check;

    /**
     * 实时开启/关闭
     */
    private RelativeLayout shishi_kaiguan_rl;
    /**
     * Second real-time switch, tagged "实时监控开关"; it goes through the same branch as the real-time
     * box, so the two always end in the same state.
     */
    private TextView shishi_kaiguan_title_tv;
    private CheckBox shishi_kaiguan_check;
    /**
     * 有线OBD上传数据间隔
     */
    private RelativeLayout shangchuan_wire_rl;
    /**
     * Interval input for wired or OBD devices, in seconds; Save accepts only 5 to 180.
     */
    private TextView shangchuan_wire_title_tv;
    private TextView shangchuan_wire_unit_tv;
    private EditText shangchuan_wire_content_et;

    /**
     * 分隔线
     */
    private ImageView line_1_v, line_2_v;

    /**
     * 启动时间选择器和保存确认弹窗
     */
    TimePickerDialog timeCustomDialog;
    /**
     * Confirmation dialog built fresh on each non-wired save; it is kept in this field so its own
     * callbacks can dismiss it.
     */
    ZlConfirmDialog zlConfirmDialog;


    /**
     * 设备型号
     */
    private String deviceVersion;

    /**
     * 汽车id
     */
    private int carid;
    /**
     * GPS设备的imei号码
     */
    private String imei;
    /**
     * 指令保存的ID
     */
    private int ins_id;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 监控类型：0 定时，1 实时，2 有线OBD
     */
    private String type="";

    /**
     * 定时监控上传数据间隔--小时（1,2,4,6,12,24,48,96,144）
     */
    List<String> time_li = new ArrayList<>();
    /**
     * 定时监控持续时间（一直持续,12,24,48,96,144 小时）
     */
    List<String> timedRunning = new ArrayList<>();
    /**
     * 实时监控上传数据间隔--分钟
     */
    List<String> timedRunning_min = new ArrayList<>();
    /**
     * 实时监控持续时间,只有小时（1,2,3,4,5,6）
     */
    List<String> shishiTimedRunning = new ArrayList<>();
    /**
     * 车辆绑定的设备列表
     */
    private List<CarInfoWithEquBean.DataBean.EqsBean> eqsBean_li = new ArrayList<>();
    /**
     * 持续时间可选数据
     */
    String[] chixu={"一直持续","12 小时","24 小时","48 小时","96 小时", "144 小时"};

    /**
     * Permission flag from the Intent; only "1" lets onClick request an SMS code or run the
     * verification.
     */
    private String insOpt;

    /**
     * 设备类别
     * 0：无线
     * 1：有线/OBD
     */
    private int oLBType = 0;

    /**
     * 打开指令设置页面
     * @param carId
     * @param insOpt  为 "1" 时有无线指令设置权限
     */
    public static void start(Context context, int carId, String carImei, String insOpt, List<CarInfoWithEquBean.DataBean.EqsBean> eqsBean) {
        // The keys written here must match the ones initView reads. The list is cast to
        // Serializable, so the caller must pass an instance of a serializable List class or the
        // cast throws.
        Intent intent = new Intent(context, AdvOptionZLActivity.class);
        intent.putExtra("carid", carId);
        intent.putExtra("imei", carImei);
        intent.putExtra("instructionOpt", insOpt);
        intent.putExtra("eqsBean_list", (Serializable) eqsBean);
        context.startActivity(intent);
    }

    /**
     * 秒转换分钟
     *
     * @param
     * @return
     */
    private String secondToMinu(int seconds) {
        // Below 60 seconds the result is a fraction, e.g. 30 gives "0.5 分钟", which matches the
        // smallest real-time picker entry. From 60 up, integer division drops leftover seconds,
        // e.g. 150 gives "2 分钟".
        String min;
        if(seconds < 60){
            min = (seconds / 60.0) + " 分钟";
        } else {
            int minu = seconds / 60;
            min = minu + " 分钟";
        }
        return min;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advoption_zl;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        // A missing car id becomes 0; the IMEI and the permission flag stay null if absent.
        carid = getIntent().getIntExtra("carid", 0);
        imei = getIntent().getStringExtra("imei");
        insOpt = getIntent().getStringExtra("instructionOpt");
        // Replaces the empty default list with the one from the Intent; every device lookup below
        // iterates it.
        eqsBean_li = (List<CarInfoWithEquBean.DataBean.EqsBean>) getIntent().getSerializableExtra("eqsBean_list");

        // Order matters here: the lists must be filled and the views bound before
        // refreshSelectGPS, which writes into those views and may call the presenter.
        initList(); // 初始化数据
        findViewById();
        refreshSelectGPS();
    }

    /**
     * 绑定控件
     */
    private void findViewById() {

        // 标题栏
        tv_head = (TextView) findViewById(R.id.head);
        v_back = (ImageView) findViewById(R.id.but_back);
        tv_head.setText("指令设置");
        v_back.setOnClickListener(this);

        confirm_bt = (Button) findViewById(R.id.confirm);
        confirm_bt.setOnClickListener(this);

        // 设备选择
        shebei_rl = (RelativeLayout) findViewById(R.id.shebei);
        shebei_title_tv = (TextView) shebei_rl.findViewById(R.id.item_title);
        shebei_content_tv = (TextView) shebei_rl.findViewById(R.id.item_content);
        shebei_jin_rl = (RelativeLayout) shebei_rl.findViewById(R.id.item_jin);

        shebei_title_tv.setText("选择设备");
        shebei_jin_rl.setTag(0); //设置tag
        shebei_jin_rl.setVisibility(View.VISIBLE);
        shebei_jin_rl.setOnClickListener(this);

        // 设备选择备注
        beizhu_layout = (LinearLayout) findViewById(R.id.beizhu);


        // 移动电话
        phone_rl = (RelativeLayout) findViewById(R.id.phone);
        phone_title_tv = (TextView) phone_rl.findViewById(R.id.item_title);
        phone_content_tv = (TextView) phone_rl.findViewById(R.id.item_content);
        phone_title_tv.setText("手机号码");

        // 短信验证
        msg_rl = (RelativeLayout) findViewById(R.id.msgQueren);
        msg_title_tv = (TextView) msg_rl.findViewById(R.id.item_title);
        message_bt = (TextView) msg_rl.findViewById(R.id.item_unit);
        msg_verfication_et = (EditText) msg_rl.findViewById(R.id.item_et);
        msg_title_tv.setText("短信验证");
        msg_verfication_et.setHint("请输入您的验证码");
        msg_verfication_et.setVisibility(View.VISIBLE);
        message_bt.setText("点击获取");
        message_bt.setTextColor(getResources().getColor(R.color.blue));
        message_bt.setBackgroundResource(R.drawable.text_blue_shape);
        message_bt.setOnClickListener(this);

        // 定时监控
        dingshi_rl = (RelativeLayout) findViewById(R.id.dingshi);
        dingshi_title_tv = (TextView) dingshi_rl.findViewById(R.id.item_title);
        dingshi_check = (CheckBox) dingshi_rl.findViewById(R.id.item_check);
        dingshi_check.setVisibility(View.VISIBLE);
        dingshi_check.setTag("定时监控");
        dingshi_check.setOnCheckedChangeListener(this);

        dingshi_title_tv.setText("定时监控");

        // 实时监控
        shishi_rl = (RelativeLayout) findViewById(R.id.shishi);
        shishi_title_tv = (TextView) shishi_rl.findViewById(R.id.item_title);
        shishi_check = (CheckBox) shishi_rl.findViewById(R.id.item_check);
        shishi_check.setVisibility(View.VISIBLE);
        shishi_check.setTag("实时监控");
        shishi_check.setOnCheckedChangeListener(this);
        shishi_title_tv.setText("实时监控");

        // 上传数据间隔
        shangchuan_rl = (RelativeLayout) findViewById(R.id.shangchuan);
        shangchuan_title_tv = (TextView) shangchuan_rl.findViewById(R.id.item_title);
        shangchuan_content_tv = (TextView) shangchuan_rl.findViewById(R.id.item_content);
        shangchuan_jin_rl = (RelativeLayout) shangchuan_rl.findViewById(R.id.item_jin);
        shangchuan_title_tv.setText("上传数据间隔");
        shangchuan_jin_rl.setTag(1);
        shangchuan_jin_rl.setVisibility(View.VISIBLE);
        shangchuan_jin_rl.setOnClickListener(this);

        // 持续时间
        chixu_rl = (RelativeLayout) findViewById(R.id.chixu);
        chixu_title_tv = (TextView) chixu_rl.findViewById(R.id.item_title);
        chixu_content_tv = (TextView) chixu_rl.findViewById(R.id.item_content);
        chixu_jin_rl = (RelativeLayout) chixu_rl.findViewById(R.id.item_jin);
        chixu_title_tv.setText("持续时间");
        chixu_jin_rl.setTag(2);
        chixu_jin_rl.setVisibility(View.VISIBLE);
        chixu_jin_rl.setOnClickListener(this);

        // 启动时间
        qidong_rl = (RelativeLayout) findViewById(R.id.qidong);
        qidong_title_tv = (TextView) qidong_rl.findViewById(R.id.item_title);
        qidong_content_tv = (TextView) qidong_rl.findViewById(R.id.item_content);
        qidong_jin_rl = (RelativeLayout) qidong_rl.findViewById(R.id.item_jin);
        qidong_title_tv.setText("启动时间");
        qidong_jin_rl.setTag(3);
        qidong_jin_rl.setVisibility(View.VISIBLE);
        qidong_jin_rl.setOnClickListener(this);

        // gps
        gps_rl = (RelativeLayout) findViewById(R.id.gps);
        gps_title_tv = (TextView) gps_rl.findViewById(R.id.item_title);
        gps_check = (CheckBox) gps_rl.findViewById(R.id.item_check);
        gps_check.setVisibility(View.VISIBLE);

        gps_title_tv.setText("GPS增强");

        // 实时监控开关
        shishi_kaiguan_rl = (RelativeLayout) findViewById(R.id.shishi_kaiguan);
        shishi_kaiguan_title_tv = (TextView) shishi_kaiguan_rl.findViewById(R.id.item_title);
        shishi_kaiguan_check = (CheckBox) shishi_kaiguan_rl.findViewById(R.id.item_check);
        shishi_kaiguan_check.setVisibility(View.VISIBLE);
        shishi_kaiguan_check.setTag("实时监控开关");
        shishi_kaiguan_check.setOnCheckedChangeListener(this);
        shishi_kaiguan_title_tv.setText("实时监控");

        // 有线obd上传数据间隔
        shangchuan_wire_rl = (RelativeLayout) findViewById(R.id.shangchuan_wire);
        shangchuan_wire_title_tv = (TextView) shangchuan_wire_rl.findViewById(R.id.item_title);
        shangchuan_wire_unit_tv = (TextView) shangchuan_wire_rl.findViewById(R.id.item_unit);
        shangchuan_wire_content_et = (EditText) shangchuan_wire_rl.findViewById(R.id.item_et);

        shangchuan_wire_title_tv.setText("上传数据间隔");
        shangchuan_wire_content_et.setHint("请输入5-180数值");
        shangchuan_wire_content_et.setVisibility(View.VISIBLE);
        shangchuan_wire_unit_tv.setText("秒");

        // 分隔线
        line_1_v = (ImageView) findViewById(R.id.line_1);
        line_2_v = (ImageView) findViewById(R.id.line_2);

        // 时间选择器
        timeCustomDialog = new TimePickerDialog.Builder()
                .setType(Type.HOURS_MINS)
                .setCallBack(this)
                .setTitleStringId("")
                .setThemeColor(getResources().getColor( R.color.white))
                .setToolBarTextColor(getResources().getColor( R.color.black))
                .setWheelItemTextSize(15)
                .setWheelItemTextSelectorColor(getResources().getColor( R.color.black))
                .build();
    }

    /**
     * 刷新设备
     */
    private void refreshSelectGPS() {
        // Only a device whose IMEI equals the passed one is applied. If none matches, the device
        // row stays empty and no section is shown.
        for (CarInfoWithEquBean.DataBean.EqsBean eqsBean : eqsBean_li) {
            if (imei.equals(eqsBean.getImei())) {
                shebei_content_tv.setText(imei + " " + eqsBean.getModelType());
                deviceVersion = eqsBean.getVersion();
                Log.d("currentVersion=", deviceVersion);
                // The model-type text decides the flow. Wired or OBD sets oLBType 1 and asks the
                // presenter for the stored instruction, which arrives in showInstruction. Wireless
                // calls applyTheType("4"), which matches no case, so it only hides every type row
                // and leaves the SMS section.
                if ("有线".equals(eqsBean.getModelType()) || "OBD".equals(eqsBean.getModelType())) {
                    //如果选中的设备是有线的，查询指令设置
                    oLBType = 1;
                    mPresenter.queryInstruction(carid, imei);
                    //有线隐藏短信验证
                    showSMSCodeLayout(false);
                } else if ("无线".equals(eqsBean.getModelType())) {
                    //无线
                    oLBType = 0;
                    // 选中的设备是无线的，必须要短信验证
                    applyTheType("4");
                    //显示短信验证
                    showSMSCodeLayout(true);
                    //隐藏有线设备
                    shangchuan_wire_rl.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 显示短信验证界面
     * @param isshow
     */
    private void showSMSCodeLayout(boolean isshow) {
        // The confirm button's text also acts as the mode: "权限验证" routes clicks to the SMS check,
        // and clearing it in the hidden branch means no confirm branch runs until applyTheType
        // sets "保存".
        if (isshow) {
            // 展示短信验证界面
            phone_rl.setVisibility(View.VISIBLE);
            phone_content_tv.setText(SPUtils.getSharedStringData(this, "phoneNum"));
            msg_rl.setVisibility(View.VISIBLE);
            msg_verfication_et.setText("");
            confirm_bt.setVisibility(View.VISIBLE);
            confirm_bt.setText("权限验证");
            beizhu_layout.setVisibility(View.VISIBLE);
            qidong_rl.setVisibility(View.GONE);
        } else {
            //隐藏短信验证界面
            phone_rl.setVisibility(View.GONE);
            phone_content_tv.setText("");
            msg_rl.setVisibility(View.GONE);
            msg_verfication_et.setText("");
            confirm_bt.setVisibility(View.GONE);
            confirm_bt.setText("");
            beizhu_layout.setVisibility(View.GONE);
            qidong_rl.setVisibility(View.GONE);
        }
    }


    /**
     * 将所说数据加入list中
     */
    private void initList() {
        // Every entry is "number, space, unit" because timeToInt parses the text before the first
        // space; new entries must keep that form.
        time_li.clear();
        String time_[] = {"1 小时","2 小时", "4 小时","6 小时", "12 小时", "24 小时", "48 小时", "96 小时", "144 小时"};

        time_li.addAll(Arrays.asList(time_));


        timedRunning_min.clear();
        String time_min[] = {"0.5 分钟","1 分钟", "2 分钟","3 分钟","4 分钟","5 分钟","6 分钟","10 分钟","15 分钟","20 分钟","30 分钟"};
        timedRunning_min.addAll(Arrays.asList(time_min));

        timedRunning.clear();
        timedRunning.addAll(Arrays.asList(chixu));
        shishiTimedRunning.clear();
        String shishiTimeLong_[] = {"1 小时","2 小时", "3 小时","4 小时", "5 小时", "6 小时"};
        shishiTimedRunning.addAll(Arrays.asList(shishiTimeLong_));

    }


    /**
     * 应用指令的类型
     */
    private void applyTheType(String type){
        //先隐藏各类型相关的控件
        dingshi_rl.setVisibility(View.GONE);
        shishi_rl.setVisibility(View.GONE);
        shangchuan_rl.setVisibility(View.GONE);
        chixu_rl.setVisibility(View.GONE);
        gps_rl.setVisibility(View.GONE);
        shishi_kaiguan_rl.setVisibility(View.GONE);
        confirm_bt.setVisibility(View.GONE);
        shangchuan_rl.setVisibility(View.GONE);
        line_1_v.setVisibility(View.GONE);
        line_2_v.setVisibility(View.GONE);


        // Both the field and this parameter are named type; only the matched cases store the new
        // value into this.type.
        switch (type){
            case "0" :
                // 定时监控
                this.type = type;
                dingshi_rl.setVisibility(View.VISIBLE);
                // setChecked calls onCheckedChanged only when the state really changes. That
                // callback resets both picker texts to "请选择" and re-enters applyTheType("0"),
                // where the box is already checked, so the nesting stops after one level.
                dingshi_check.setChecked(true);
                shangchuan_rl.setVisibility(View.VISIBLE);
                chixu_rl.setVisibility(View.VISIBLE);
                qidong_rl.setVisibility(View.VISIBLE);
                gps_rl.setVisibility(View.GONE);
                gps_check.setChecked(false);
                shishi_kaiguan_rl.setVisibility(View.VISIBLE);
                shishi_kaiguan_check.setChecked(false);
                confirm_bt.setVisibility(View.VISIBLE);
                confirm_bt.setText("保存");
                line_2_v.setVisibility(View.VISIBLE);
                break;
            case "1" :
                // 实时监控
                this.type = type;
                dingshi_rl.setVisibility(View.VISIBLE);
                // Unchecking the timed box here can fire the listener's real-time branch, which
                // calls applyTheType("1") once more before this case continues.
                dingshi_check.setChecked(false);
                shishi_rl.setVisibility(View.VISIBLE);
                shishi_check.setChecked(true);
                shangchuan_rl.setVisibility(View.VISIBLE);
                chixu_rl.setVisibility(View.VISIBLE);
                qidong_rl.setVisibility(View.GONE);
                gps_rl.setVisibility(View.VISIBLE);
                confirm_bt.setVisibility(View.VISIBLE);
                confirm_bt.setText("保存");
                line_1_v.setVisibility(View.VISIBLE);
                line_2_v.setVisibility(View.VISIBLE);
                break;
            case "2" :
                //有线OBD数据显示长方形
                this.type = type;
                // Only the wired interval field and the save button are shown; the timed and
                // real-time rows stay hidden from the step above.
                shangchuan_wire_rl.setVisibility(View.VISIBLE);
                confirm_bt.setVisibility(View.VISIBLE);
                confirm_bt.setText("保存");
                break;
        }
    }



    /**
     * 如果是有线OBD，输入框秒转换
     * @param sendTime
     */
    private int toSentTime(String sendTime) {
        // Empty or non-numeric text returns 0, which then fails the 5 to 180 range check in
        // onClick.
        int sendTimeIn=0;
        try {
            sendTimeIn = Integer.valueOf(sendTime);
        } catch (Exception e) {

        }
       return sendTimeIn;
    }

    /**
     * 将“N 分钟”/“N 小时”/“一直持续”转换为秒
     * @param continueTime
     */
    private int timeToInt(String continueTime){
        // Worked examples: "0.5 分钟" gives 0.5 × 60 = 30, "12 小时" gives 12 × 3600 = 43200, and
        // "一直持续" gives 0. Text without a space throws inside the try, is logged, and returns 0.
        int time=0;
       try {
           if (continueTime.equals("一直持续")) {
               time = 0;
           } else {
               double amount = Double.parseDouble(continueTime.substring(0, continueTime.indexOf(" ")));
               if (continueTime.contains("分钟")) {
                   amount *= 60;
               }
               else if (continueTime.contains("小时")) {
                   amount *= 3600;
               }

               time = (int) amount;
           }
       }catch (Exception e){
           Log.e("AdvOptionZLActivity","指令时间转换出错"+e.getMessage());
           e.printStackTrace();
       }
        return time;
    }

    /**
     * 秒转换小时
     * @param
     * @return
     */
    private String secondToHour(int seconds) {
        // Integer division truncates, e.g. 5400 seconds gives "1 小时" and 0 gives "0 小时".
        return seconds/3600 + " 小时";
    }

    @Override
    public void showWifiSent(BaseBean baseBean) {
        // Presenter callback after the SMS code request succeeds; the countdown blocks a second
        // request.
        startCountdown();
        showShortToast("短信已发送");


    }

    /**
     * 定时短信验证180s 倒计时
     */
    int countdown = 180;
    /**
     * Created with the activity on the main thread, so the runnable below runs there and may touch
     * views.
     */
    public Handler handler = new Handler();
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick shows the value, then decrements it, so the button reads 180 down to 0. On
            // the tick where the value is below zero, the button is restored and enabled and no
            // further tick is posted.
            message_bt.setText("   " + countdown + " s   ");
            //设置样式
            message_bt.setTextColor(getResources().getColor(R.color.white));
            message_bt.setBackgroundResource(R.drawable.searchbar_shape);
            message_bt.setEnabled(false);
            if (countdown < 0) {
                message_bt.setText("点击获取");
                message_bt.setTextColor(getResources().getColor(R.color.white));
                message_bt.setBackgroundResource(R.drawable.shape_rounded_button);
                message_bt.setEnabled(true);
                return;
            }
            countdown--;
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * 开始发送短信计时
     */
    private void startCountdown() {
        countdown = 180;
        // The first tick runs after 100 ms, then every 1000 ms. Calling this again resets the
        // counter and drops the running countdown.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 100);
    }

    /**
     * 显示查询到的指令设置
     * @param instructionBean
     */
    @Override
    public void showInstruction(CarInfoInstruction.DataBean instructionBean) {
        // ins_id, type and createTime are kept so Save can send them back with the edited values.
        ins_id = instructionBean.getId();
        type = instructionBean.getMonitorType();
        createTime = instructionBean.getCreateTime();

        //当eqsBean_li 里面存在有此GPS信息
        for (CarInfoWithEquBean.DataBean.EqsBean eqsBean : eqsBean_li) {

            //判断Eqsbean
            if (instructionBean.getImei().equals(eqsBean.getImei())) {

                //指令类型为有线OBD，但设备是无线的
                if (type.equals("2") && eqsBean.getModelType().equals("无线")) {

                    //有启动时间为定时监控，否则为实时监控
                    if (instructionBean.getStartTime() != 0 || instructionBean.getStartMinute() != 0 ) {
                        type = "0";

                    } else {
                        type = "1";
                    }
                }
            }
        }

        //应用指令类型
        applyTheType(type);

        if ("2".equals(type)) {
            //秒
            shangchuan_wire_content_et.setText(String.valueOf(instructionBean.getUploadTime()));

        } else if ("0".equals(type)) {

            // A stored interval of 0 is shown as "24 小时"; other values use whole hours, e.g. 7200
            // gives "2 小时".
            if (instructionBean.getUploadTime() == 0) {
                //默认=24小时
                shangchuan_content_tv.setText("24 小时");
            } else {
                shangchuan_content_tv.setText(secondToHour(instructionBean.getUploadTime()));
            }

            // A duration of 0 is shown as "一直持续", which Save turns back into 0.
            if (instructionBean.getDurationTime() == 0) {
                //持续时间为0表示一直持续
                chixu_content_tv.setText("一直持续");
            } else {
                chixu_content_tv.setText(secondToHour(instructionBean.getDurationTime()));
            }

        } else if ("1".equals(type)) {
            // Real-time intervals are shown in minutes, e.g. 60 gives "1 分钟"; 0 leaves the text
            // empty, so Save reports that no interval was chosen only if the text is "请选择".
            if (instructionBean.getUploadTime() == 0) {
                shangchuan_content_tv.setText("");
            } else {
                shangchuan_content_tv.setText(secondToMinu(instructionBean.getUploadTime()));
            }

            //持续时间
            chixu_content_tv.setText(secondToHour(instructionBean.getDurationTime()));
        }

        // 如果目前是定时，gps 要设置为不选中
        if (dingshi_check.isChecked()) {
            gps_check.setChecked(false);
        } else {
            gps_check.setChecked(instructionBean.isOpenGps());
        }


        //启动时间
        String timeMinut= null;
        // Pads the minute to two digits, e.g. hour 8 and minute 5 give "8:05", which Save splits
        // back into "8" and "05".
        if (instructionBean.getStartMinute() >= 10){
            timeMinut = instructionBean.getStartMinute()+"";
        }else {
            timeMinut= "0"+instructionBean.getStartMinute();
        }
        String time=instructionBean.getStartTime()+":"+timeMinut;
        qidong_content_tv.setText(time);
    }

    @Override
    public void showUserCheck(boolean bool){
        // On success, stops the countdown, restores the button, queries the instruction (result in
        // showInstruction) and hides the SMS section. On failure, only a toast is shown and the
        // code field is kept.
        if (bool){
            handler.removeCallbacks(runnable);
            message_bt.setText("点击获取");
            //设置样式
            message_bt.setTextColor(getResources().getColor(R.color.white));
            message_bt.setBackgroundResource(R.drawable.shape_rounded_button);
            message_bt.setEnabled(true);
            //短信验证成功，查询指令状态设置
            mPresenter.queryInstruction(carid, imei);

            //隐藏短信验证
            showSMSCodeLayout(false);

        }else {
            showShortToast("验证码错误，请您重新输入");
        }
    }

    @Override
    public void showResult(BaseBean result) {
        // Presenter callback after setInstruction succeeds; closing the screen drops all edited
        // state.
        showShortToast("保存成功");
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Runs for both user and programmatic changes, so every mode switch clears the interval
        // and duration choices. The boxes then hold opposite states: timed is checked exactly when
        // both real-time boxes are not.
        shangchuan_content_tv.setText("请选择");
        chixu_content_tv.setText("请选择");
        switch (compoundButton.getTag().toString()) {
            case "定时监控":
                if (isChecked) {
                    shishi_check.setChecked(false);
                    shishi_kaiguan_check.setChecked(false);
                    applyTheType("0");
                } else {
                    shishi_check.setChecked(true);
                    shishi_kaiguan_check.setChecked(true);
                    applyTheType("1");
                    // Restores the full duration list, because picking an interval of 24 hours or
                    // more shrinks it to only "一直持续".
                    timedRunning.clear();
                    timedRunning.addAll(Arrays.asList(chixu));
                }
                break;
            case "实时监控":
            case "实时监控开关":
                if (isChecked) {
                    dingshi_check.setChecked(false);
                    shishi_check.setChecked(true);
                    shishi_kaiguan_check.setChecked(true);
                    applyTheType("1");
                } else {
                    dingshi_check.setChecked(true);
                    shishi_check.setChecked(false);
                    shishi_kaiguan_check.setChecked(false);
                    applyTheType("0");
                }
                break;

        }

    }

    @Override
    public void onClick(View view) {
        // Rows built from one layout share ids: all arrows are item_jin and are told apart by the
        // tags 0 to 3 set in findViewById; item_unit is the SMS button.
        switch (view.getId()) {
            case R.id.but_back:
                finish();
                break;
            case R.id.item_unit:
                if ("1".equals(insOpt)) {
                    mPresenter.sendWifiSMSCode();
                } else {
                    showShortToast("您还没有无线指令设置权限");
                }
                break;

            case R.id.item_jin:
                switch ((int) view.getTag()) {
                    case 0: {
                        // Picker entries have the form "IMEI modelType"; onPicked takes the IMEI
                        // as the text before the first space.
                        final List<String> equBean = new ArrayList<>();
                        //选择设备
                        for (CarInfoWithEquBean.DataBean.EqsBean eqsBean : eqsBean_li) {
                            equBean.add(eqsBean.getImei() + " " + eqsBean.getModelType());
                        }
                        new PickerDialog(this, equBean, 0, new PickerDialog.onPickedListener() {
                            @Override
                            public void onPicked(String string) {
                                shebei_content_tv.setText(string);
                                int end = string.indexOf(" ");
                                imei = string.substring(0, end);
                                // This path changes the layout and the IMEI, but unlike
                                // refreshSelectGPS it does not set oLBType.
                                if (string.contains("有线") || string.contains("OBD")) {
                                    //有线设备查询指令设置
                                    mPresenter.queryInstruction(carid, imei);
                                    //隐藏短信验证
                                    showSMSCodeLayout(false);
                                } else if (string.contains("无线")) {
                                    // 选中的设备是无线的，必须要短信验证
                                    applyTheType("4");
                                    //显示短信验证
                                    showSMSCodeLayout(true);
                                    //隐藏有线设备
                                    shangchuan_wire_rl.setVisibility(View.GONE);

                                }
                                // The version comes from the device whose IMEI appears in the
                                // picked text, and drives the interval options below.
                                for (CarInfoWithEquBean.DataBean.EqsBean eqsBean : eqsBean_li) {
                                    if (string.contains(eqsBean.getImei())) {
                                        deviceVersion = eqsBean.getVersion();
                                    }
                                }
                            }
                        }).show();
                        break;
                    }
                    case 1: {
                        //上传数据间隔
                        if (dingshi_check.isChecked()) {
                            List<String> data = new ArrayList<>();
                            if (!TextUtils.isEmpty(deviceVersion) && (deviceVersion.toLowerCase().startsWith("T9H".toLowerCase())
                                    || deviceVersion.toLowerCase().startsWith("BSJ-".toLowerCase()))) {
                                String[] t9H = new String[]{"1 小时","2 小时", "4 小时","6 小时", "12 小时",  "24 小时"};
                                data.addAll(Arrays.asList(t9H));
                            } else {
                                data.addAll(time_li);
                            }
                            new PickerDialog(this, data, 0, new PickerDialog.onPickedListener() {
                                @Override
                                public void onPicked(String string) {
                                    shangchuan_content_tv.setText(string);
                                    try {
                                        //更替持续时间
                                        int tt = Integer.parseInt(string.replace(" 小时", ""));
                                        List<String> temp = new ArrayList<>();
                                        timedRunning.clear();
                                        timedRunning.addAll(Arrays.asList(chixu));
                                        if (tt >= 24) {
                                            // 持续时间只有一直持续
                                            timedRunning.clear();
                                            timedRunning.add("一直持续");
                                            chixu_content_tv.setText("一直持续");
                                        }

                                        //判断是否是-LK设备
                                        if (!TextUtils.isEmpty(deviceVersion) && deviceVersion.toLowerCase().startsWith("lk") && tt > 24) {
                                            qidong_rl.setVisibility(View.GONE);
                                            // 隐藏并清空启动时间
                                            qidong_content_tv.setText("");

                                        } else { // 显示启动时间
                                            qidong_rl.setVisibility(View.VISIBLE);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).show();
                        } else {
                            List<String> data = new ArrayList<>();
                            // In real-time mode the choices depend on the version: lk allows only
                            // 0.5 minute, BSJ- starts at 1 minute, and the rest use the full
                            // minute list.
                            if (!TextUtils.isEmpty(deviceVersion) && deviceVersion.toLowerCase().startsWith("lk")) {
                                //LK 设备只能选 0.5 分钟
                                List<String> lKString = new ArrayList<>();
                                lKString.add("0.5 分钟");
                                new PickerDialog(this, lKString, 0, new PickerDialog.onPickedListener() {
                                    @Override
                                    public void onPicked(String string) {
                                        shangchuan_content_tv.setText(string);
                                    }
                                }).show();
                            } else if (!TextUtils.isEmpty(deviceVersion) && deviceVersion.toLowerCase().startsWith("BSJ-".toLowerCase())) {

                                //BSJ 设备实时数据分钟间隔为 1分钟， 2分钟，3分钟，4分钟，5分钟，6分钟，10分钟，15分钟，20分钟，30分钟
                                String[] bsj_times = new String[]{"1 分钟", "2 分钟", "3 分钟", "4 分钟", "5 分钟", "6 分钟", "10 分钟", "15 分钟", "20 分钟", "30 分钟"};
                                data.addAll(Arrays.asList(bsj_times));
                                new PickerDialog(this, data, 0, new PickerDialog.onPickedListener() {
                                    @Override
                                    public void onPicked(String string) {
                                        shangchuan_content_tv.setText(string);
                                    }
                                }).show();

                            } else {
                                new PickerDialog(this, timedRunning_min, 0, new PickerDialog.onPickedListener() {
                                    @Override
                                    public void onPicked(String string) {
                                        shangchuan_content_tv.setText(string);
                                    }
                                }).show();
                            }
                        }
                        break;
                    }
                    case 2: {
                        //持续时间
                        List<String> slc;
                        // Timed mode uses the possibly shrunk timedRunning list; real-time mode
                        // offers 1 to 6 hours.
                        if (dingshi_check.isChecked()) {
                            slc = timedRunning;
                        } else {
                            slc = shishiTimedRunning;
                        }
                        new PickerDialog(this, slc, 0, new PickerDialog.onPickedListener() {
                            @Override
                            public void onPicked(String string) {
                                chixu_content_tv.setText(string);
                            }
                        }).show();
                        break;
                    }
                    case 3: {
                        //启动时间
                        timeCustomDialog.show(getSupportFragmentManager(), "hour_minute");
                        break;
                    }
                }
                break;
            case R.id.confirm:
                // The button text selects the action, so it must stay exactly "权限验证" or "保存" as
                // set by showSMSCodeLayout and applyTheType.
                switch (((Button) view).getText().toString()) {
                    case "权限验证":
                        if ("1".equals(insOpt)) {
                            // Devices with version BY-013 or BY-010 are not verified here; only a
                            // toast is shown.
                            if (!TextUtils.equals(deviceVersion,"BY-013") && !TextUtils.equals(deviceVersion,"BY-010")){
                                String code = msg_verfication_et.getText().toString();
                                mPresenter.checkUserSMSCode(code);

                            }else {
                                showShortToast("标越设备请到网页端操作");
                                return;
                            }
                        } else {
                            showShortToast("您还没有无线指令设置权限");
                        }
                        break;
                    case "保存":
                        //有线OBD需要校验输入范围
                        int sendTime = 0;
                        // Wired input must be 5 to 180 seconds, e.g. "200" or "abc" is rejected
                        // and the field is cleared.
                        if ("2".equals(type)) {
                            //获取传入秒
                            sendTime = toSentTime(shangchuan_wire_content_et.getText().toString());
                            if (sendTime < 5 || sendTime > 180) {
                                showShortToast("请输入正确范围的数值");
                                shangchuan_wire_content_et.setText("");
                                return;
                            }
                        } else if (shangchuan_content_tv.getText().toString().equals("请选择")) {
                            showShortToast("请选择上传数据间隔");
                            return;
                        } else {
                            sendTime = timeToInt(shangchuan_content_tv.getText().toString());
                        }
                        boolean isOpenGps = gps_check.isChecked();//开启关闭状态
                        int times = 0;
                        // Only "N 小时" text contains a space and is converted; "一直持续" or empty text
                        // leaves times at 0, which the device treats as continuous.
                        if (chixu_content_tv.getText() != null && chixu_content_tv.getText().toString().contains(" ")) {
                            times = timeToInt(chixu_content_tv.getText().toString());
                        } else if (chixu_content_tv.getText().toString().equals("请选择")) {
                            showShortToast("请选择持续时间");
                            return;
                        }
                        String oldTimeHour = "0";
                        String oldTimeMinute = "0";
                        // Timed mode needs a start time, e.g. "8:30" sends hour "8" and minute
                        // "30"; other modes send "0" and "0".
                        if (dingshi_check.isChecked()) {//定时监控时用户必须要选择启动时间
                            if (qidong_content_tv.getText() == null || TextUtils.isEmpty(qidong_content_tv.getText().toString())) {
                                showShortToast("请选择启动时间");
                                return;
                            } else {
                                //用户已选择启动时间
                                String time_th = qidong_content_tv.getText().toString();
                                //分钟
                                if (time_th.contains(":")) {
                                    oldTimeHour = time_th.split(":")[0];
                                    oldTimeMinute = time_th.split(":")[1];
                                } else {

                                    oldTimeHour = time_th;
                                }
                            }
                        }
                        //设置将要传递的数据
                        String dialog_time = "";  // 启动时间
                        String dialog_type = ""; // 监控类型
                        String dialog_uptime = ""; //上传时间*
                        String dialog_chixutime = ""; //持续时间*
                        String dialog_gps = ""; //gps开关*
                        boolean isShowTime=false; //是否显示启动时间
                        boolean isShowGPS=false; //是否显示GPS
                        // A hidden GPS row is taken to mean timed mode, so the dialog shows the
                        // start time and no GPS line.
                        if (gps_rl.getVisibility() == View.GONE) { //不显示GPS时为定时监控
                            dialog_time = qidong_content_tv.getText().toString();
                            dialog_type = "定时监控";
                            isShowTime=true;

                        } else {
                            dialog_type = "实时监控";
                        }

                        dialog_uptime = shangchuan_content_tv.getText().toString();
                        dialog_chixutime = chixu_content_tv.getText().toString();
                        if (gps_rl.getVisibility()==View.VISIBLE) {
                            isShowGPS=true;
                            dialog_gps = gps_check.isChecked() ? "开" : "关";
                        }

                        // Copies into final locals so the dialog callback can capture them.
                        final int finalSendTime = sendTime;
                        final boolean finalIsOpenGps = isOpenGps;
                        final int finalTimes = times;
                        final String finalOldH = oldTimeHour;
                        final String finalOldM = oldTimeMinute;

                        // Non-wired saves go through a confirmation dialog that summarises the
                        // texts; wired saves call the presenter directly.
                        if (!type.equals("2")) {
                          zlConfirmDialog=new ZlConfirmDialog(this,"确定","取消",dialog_time,dialog_type,dialog_uptime,dialog_chixutime,dialog_gps,isShowTime,isShowGPS);
                          zlConfirmDialog.setCallback(new ZlConfirmDialog.ZlCallback() {
                              @Override
                              public void onConfirm() {
                                  mPresenter.setInstruction(ins_id, carid, imei, finalSendTime, type, finalIsOpenGps, finalTimes, finalOldH, finalOldM);
                                  zlConfirmDialog.dismiss();
                              }

                              @Override
                              public void onCancel() {
                                 zlConfirmDialog.dismiss();
                              }
                          });
                          zlConfirmDialog.show();
                        } else {
                            mPresenter.setInstruction(ins_id, carid, imei, finalSendTime, type, finalIsOpenGps, finalTimes, finalOldH, finalOldM);
                        }
                        break;
                    default:

                        break;
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onDateSet(TimePickerDialog timeDialog, long millseconds) {
        // Writes the picked hour and minute into the start row, which Save later splits on ':'.
        qidong_content_tv.setText(DateUtils.formatHourMinute(new Date(millseconds)));
    }


    @Override
    protected void onDestroy() {
        // Pending ticks are removed before the handler is dropped, so no tick runs on a destroyed
        // screen.
        handler.removeCallbacks(runnable);
        handler = null;
        runnable = null;
        super.onDestroy();
    }
}
