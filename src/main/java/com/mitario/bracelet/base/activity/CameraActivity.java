/*
 * init opens the camera, waits for the preview surface, registers with BleInfoHelper and, when
 * connected, puts the bracelet in camera mode. Bracelet key presses arrive in callDeviceContro and
 * are moved to the UI thread. The previewing flag ties the surface callbacks to takePhoto: it is
 * set once a preview runs and cleared while a picture is being taken or the surface is gone.
 * onDestroy reverses init by unregistering, switching camera mode off when still connected and
 * releasing the camera.
 */
package com.mitario.bracelet.base.activity;

import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.bean.AlarmClockBean;
import com.selviro.yykjble.ble.callback.BleInfoCallback;
import com.selviro.yykjble.ble.callback.utils.BleInfoHelper;
import com.selviro.yykjble.ble.enums.DeviceContro;
import com.selviro.yykjble.ble.enums.SettingSuccess;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.title.TitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Camera preview with the bracelet as remote shutter: the bracelet's camera mode is switched on
 * while the screen is open, its shutter key saves a picture to the app's pictures folder, and its
 * close key ends the screen.
 */
public class CameraActivity extends BaseActivity implements BleInfoCallback, SurfaceHolder.Callback {

    private Camera camera;
    /**
     * A picture can be taken only while the preview runs, and one at a time.
     */
    private boolean previewing;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void init() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle(R.string.take_photo_txt);
        // Camera.open returns null when the device has no back-facing camera, which is why the
        // surface and shutter code check for null.
        camera = Camera.open();
        ((SurfaceView) findViewById(R.id.sv_camera)).getHolder().addCallback(this);
        BleInfoHelper.addCallBack(this);
        // Sent only when connected; otherwise the bracelet stays in its normal mode.
        if (isConnectForNull()) {
            BasicSetInfo.getInstance().getSettingDriver().switchPhoto(true);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            // Rotates the preview a quarter turn clockwise on screen.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Set only after startPreview succeeds; an IOException leaves it false, so the shutter
            // key then does nothing.
            previewing = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
        // Cleared so a shutter press while no surface exists is ignored.
        previewing = false;
    }

    private void takePhoto() {
        if (camera == null || !previewing) {
            return;
        }
        // Cleared before the capture so a second shutter press that arrives before the JPEG
        // callback is dropped rather than calling takePicture again.
        previewing = false;
        camera.takePicture(null, null, (data, cam) -> {
            // The app-specific pictures folder, which needs no storage permission.
            File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // The name has one-second resolution, so two pictures taken in the same second share a
            // name and the second file replaces the first.
            String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Taking a picture stops the preview; start it again for the next one.
            cam.startPreview();
            previewing = true;
        });
    }

    @Override
    public void callDeviceContro(DeviceContro deviceContro) {
        if (deviceContro == DeviceContro.DEVICE_TAKE_PHOTO) {
            // The bracelet events are handled on the UI thread, where the camera was opened and
            // where finish must run.
            runOnUiThread(this::takePhoto);
        } else if (deviceContro == DeviceContro.DEVICE_CLOSE_PHOTO) {
            runOnUiThread(this::finish);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BleInfoHelper.removeCallBack(this);
        // Camera mode is switched off only while connected.
        if (isConnectForNull()) {
            BasicSetInfo.getInstance().getSettingDriver().switchPhoto(false);
        }
        if (camera != null) {
            // Nulled after release so any later surface callback finds no camera and returns.
            camera.release();
            camera = null;
        }
    }

    @Override
    public void callSettingSuccess(SettingSuccess settingSuccess, boolean success) {
    }

    @Override
    public void callAlarmclock(List<AlarmClockBean> alarmClockBeans) {
    }

    @Override
    public void callUserUpdate() {
    }

    @Override
    public void settingInfo(int errType) {
    }
}
