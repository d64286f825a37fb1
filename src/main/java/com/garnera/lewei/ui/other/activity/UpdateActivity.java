/*
 * Downloads a content zip, unpacks it and shows progress throughout. start passes downUrl and
 * zipCode in the intent, and initView asks the presenter to download. The presenter reports back
 * through onDownloadStart, updateProgress, onDownloadSuccess and onDownloadFailed. On success the
 * zip is unpacked off the main thread into the files directory, a positive zipCode is saved, and a
 * timed progress run ends on the 完成 state. The single button's label decides what a click does:
 * 立即体验 relaunches SplashActivity, and any other label retries the download.
 */
package com.garnera.lewei.ui.other.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.garnera.lewei.R;
import com.garnera.lewei.util.DeviceUtil;
import com.garnera.lewei.util.ZipUtils;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.ui.other.contract.DownloadContract;
import com.garnera.lewei.ui.other.model.UpdateAModel;
import com.garnera.lewei.ui.other.presenter.UpdateAPresenter;

public class UpdateActivity extends BaseAppActivity<UpdateAPresenter, UpdateAModel> implements View.OnClickListener, DownloadContract.DownloadView {
    /**
     * Created afresh by each startFakeProgress call on the main thread, so the countdown thread's
     * messages are handled there.
     */
    public Handler updateHandler;
    private String downUrl;
    /**
     * Defaults to 0 when the intent has no value. Only a positive value is saved after unzipping.
     */
    private int zipCode;
    /**
     * Set to 10 on the main thread before the loop thread starts, then only decremented by that
     * thread.
     */
    private int countdown;
    @Bind(R.id.head)
    TextView headTitle;
    @Bind(R.id.img_update_state)
    ImageView updateStateImage;
    @Bind(R.id.txt_down_progress)
    TextView downProgressText;
    @Bind(R.id.pb_update)
    ProgressBar progressBar;
    @Bind(R.id.txt_updateing)
    TextView updatingText;
    @Bind(R.id.txt_down_speed)
    TextView downSpeedText;
    @Bind(R.id.btn_experience)
    Button experienceButton;
    @Bind(R.id.but_back)
    ImageView backButton;

    public static void start(Context context, String downUrl, int zipCode) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra("downUrl", downUrl);
        intent.putExtra("zipCode", zipCode);
        context.startActivity(intent);
    }

    // shows a speed hint for the network type codes returned by DeviceUtil
    private void refreshSpeedText() {
        // Types 1 and 4 show normal speed, 3 shows slow and 2 shows very poor. Any other value
        // leaves the text as it was.
        int networkType = DeviceUtil.getNetworkType(this);
        if (networkType == 4 || networkType == 1) {
            downSpeedText.setText("当前网络速度：正常");
        } else if (networkType == 3) {
            downSpeedText.setText("当前网络速度：缓慢");
        } else if (networkType == 2) {
            downSpeedText.setText("当前网络速度：很差");
        }
    }

    /**
     * Drives a timed progress display after unzipping. The thread counts countdown down from 10
     * every 300 ms and sends each value, and the handler maps it to (10 - value) * 10 percent. For
     * example, 7 becomes 30%. The last tick, 0, becomes 100% and switches the screen to the 完成
     * state with the 立即体验 button, about 3 seconds after the start.
     */
    private void startFakeProgress() {
        updatingText.setText("正在更新文件");
        headTitle.setText("更新");
        updateStateImage.setImageResource(R.drawable.img_gengxin);
        progressBar.setProgress(0);
        downProgressText.setText("0%");
        downSpeedText.setVisibility(View.GONE);
        updateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // msg.obj holds the countdown as a String, so it is parsed back to an int
                        // here.
                        int progress = Integer.parseInt((String) msg.obj);
                        progress = (10 - progress) * 10;
                        progressBar.setProgress(progress);
                        downProgressText.setText(progress + "%");
                        if (progress == 100) {
                            headTitle.setText("完成");
                            experienceButton.setVisibility(View.VISIBLE);
                            updateStateImage.setImageResource(R.drawable.img_wancheng);
                            updatingText.setVisibility(View.GONE);
                            experienceButton.setText("立即体验");
                        }
                }
            }
        };
        countdown = 10;
        new Thread() {
            public void run() {
                // An interrupt is only printed and the loop goes on, so the thread ends only when
                // countdown reaches 0.
                while (countdown > 0) {
                    try {
                        sleep(300);
                        countdown--;
                        Message msg = updateHandler.obtainMessage(0);
                        msg.obj = countdown + "";
                        updateHandler.sendMessage(msg);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

    }

    @Override
    public void onDownloadStart() {
        refreshSpeedText();
    }

    @Override
    public void updateProgress(float progress) {
        // progress is taken as a fraction, and the cast truncates it. For example, 0.456 shows
        // 45%.
        int percent = (int) (progress * 100);
        progressBar.setProgress(percent);
        downProgressText.setText(percent + "%");
    }

    @Override
    public void onDownloadSuccess(final String filePath) {
        // Unzipping runs on its own thread. Both outcomes return to the main thread through
        // runOnUiThread, because startFakeProgress and onDownloadFailed change views.
        new Thread() {
            @Override
            public void run() {
                try {
                    ZipUtils.unzipFile(filePath, getFilesDir().getAbsolutePath());
                    if (zipCode > 0) {
                        SPUtils.setSharedIntData(UpdateActivity.this, "zipCode", zipCode);
                    }
                    // the files are all in place before the update runs to 完成
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startFakeProgress();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onDownloadFailed();
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    public void onDownloadFailed() {
        headTitle.setText("错误");
        updateStateImage.setImageResource(R.drawable.error);
        progressBar.setVisibility(View.GONE);
        downProgressText.setVisibility(View.GONE);
        updatingText.setText("下载失败");
        downSpeedText.setText("请在网络情况较好下重试");
        experienceButton.setVisibility(View.VISIBLE);
        experienceButton.setText("重新下载");
    }

    @Override
    public int getLayoutId() {
        return R.layout.update_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        headTitle.setText("下载");
        backButton.setVisibility(View.GONE);
        Intent intent = getIntent();
        // Without a downUrl extra nothing is downloaded, and the screen keeps its initial 下载
        // state.
        if (intent.hasExtra("downUrl")) {
            downUrl = intent.getStringExtra("downUrl");
            zipCode = intent.getIntExtra("zipCode", 0);
            mPresenter.downZip(downUrl);
        }
    }

    /**
     * Back is swallowed, so only the button leads off this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    @OnClick(R.id.btn_experience)
    public void onClick(View v) {
        // The label carries the state. When visible, 立即体验 is only ever set by the 100% tick,
        // because a retry sets it while hiding the button.
        if (experienceButton.getText().toString().contains("立即体验")) {
            startActivity(new Intent(this, SplashActivity.class));
        } else {
            // With no connection the retry is refused with a toast and the error screen stays.
            if (!NetWorkUtils.isNetConnected(this)) {
                showShortToast(R.string.http_response_error);
            } else {
                updateStateImage.setImageResource(R.drawable.img_xiazai);
                progressBar.setVisibility(View.VISIBLE);
                downProgressText.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                downProgressText.setText("0%");
                headTitle.setText("下载");
                updatingText.setText("正在下载文件");
                experienceButton.setVisibility(View.GONE);
                experienceButton.setText("立即体验");
                mPresenter.downZip(downUrl);
            }
        }
    }

}
