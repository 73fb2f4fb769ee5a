/*
 * Lists nearby BLE bracelets and starts a connection to the one the user taps. init resets the
 * locally stored device functions, registers this screen as scan and connection listener, starts a
 * first scan, and listens for location-provider and Bluetooth-state broadcasts that lead to a
 * rescan. Each scan result is filtered by its advertised bytes, deduplicated by MAC through
 * bleSet, and either appended to the adapter or refreshed in place, always on the UI thread. Later
 * scans go through scanDevice, which needs GPS enabled and otherwise opens the location settings.
 * All delayed work shares one Handler, which onDestroy clears.
 */
package com.mitario.bracelet.function.connect;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.bean.FunctionBean;
import com.selviro.yykjble.ble.callback.utils.DeviceInfoUtil;
import com.selviro.yykjble.ble.core.conn.BleHelperManager;
import com.selviro.yykjble.ble.core.conn.NpBleConnCallback;
import com.selviro.yykjble.ble.core.conn.NpBleConnState;
import com.selviro.yykjble.ble.core.scan.BleScanListener;
import com.selviro.yykjble.ble.core.scan.BleScanner;
import com.selviro.yykjble.ble.device.BleDevice;
import com.mitario.bracelet.BleConstans;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.adapter.BaseRecylerAdapter;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.function.setting.help.HelpForDeviceUnDisconnectActivity;
import com.mitario.bracelet.sharedpreferences.DeviceBean;
import com.mitario.bracelet.sharedpreferences.SPHelper;
import com.mitario.bracelet.sharedpreferences.SharePreferenceDevice;
import com.mitario.bracelet.utils.BleUtil;

import java.util.HashSet;
import java.util.Set;

public class BleScannerActivity extends BaseActivity implements BleScanListener<BleDevice>, NpBleConnCallback {
    /**
     * Created in initRecycler, which init calls first because refrshData and onScan both use the
     * adapter.
     */
    BleScannerAdapter mAdapter;
    @BindView(R.id.rlc_blue_device)
    RecyclerView rv_list;
    @BindView(R.id.tb_title)
    TitleBar tb_title;
    /**
     * MACs already added to the list; onScan uses it to choose between adding a row and updating
     * one. Only refrshData clears it, together with the adapter, so the two stay in step.
     */
    Set<String> bleSet = new HashSet<>();
    /**
     * Posts every delayed scan and retry; onDestroy removes all of its pending work at once.
     */
    Handler handler = new Handler();
    /**
     * The scanner is a shared singleton, so this screen registers itself as a listener in init and
     * removes itself in onDestroy.
     */
    private BleScanner bleScanner = BleScanner.getInstance();
    /**
     * Assigned in initlocaltion; scanDevice and the receiver both read it, so they rely on init
     * having run first.
     */
    LocationManager lm;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_blue_device;
    }

    @Override
    protected void init() {
        // Must run before refrshData, which clears mAdapter and would otherwise meet a null
        // adapter.
        initRecycler();
        //扫描上之前先清除所有功能
        SPHelper.put("YYKJ_SPHELPER_FUNCTION", new FunctionBean());//存（本地存功能）
        // A second, separate empty FunctionBean is handed to DeviceInfoUtil as well as the one
        // stored under the preference key.
        DeviceInfoUtil.functionLocal(new FunctionBean());
        tb_title.setRightImage(R.mipmap.device_help_center);
        // The help button stops the current scan, opens the help screen, and queues scanDevice
        // 2000 ms later on the shared handler.
        tb_title.setRightCallback(new TitleBar.RightCallback() {
            @Override
            public void rightClick(View v) {
                bleScanner.stopScan();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scanDevice();
                    }
                },2000);
                showActivity(HelpForDeviceUnDisconnectActivity.class);
            }
        });
        // Both listeners are registered before refrshData starts the first scan, so its results
        // reach this screen; onDestroy removes them.
        BleHelperManager.getInstance().registerConnCallback(this);
        bleScanner.registerScanListener(this);

        refrshData();
        initBroadcastReceiver();
        initlocaltion();

        // If Bluetooth is off it is switched on here; the STATE_ON broadcast that follows makes
        // the receiver call scanDevice after 1000 ms.
        if (!BasicSetInfo.getInstance().isEnableBluetooth()) {
            BasicSetInfo.getInstance().enableBluetooth();
        }
    }

    private void initlocaltion() {
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    private void initBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bleBroadcaseReceiver, intentFilter);
    }

    /**
     * Clears isOpenReconnectScanner while this screen is in front (onDestroy sets it back to true)
     * and rescans on every resume, including a return from the help or location settings screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BleConstans.isOpenReconnectScanner = false;
        scanDevice();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Scanning starts 200 ms later only while the GPS provider is on. Otherwise the location
     * settings screen opens with request code 1315, and turning location on then fires
     * PROVIDERS_CHANGED_ACTION, which brings the receiver back here.
     */
    private void scanDevice() {
        boolean enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (enabled) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bleScanner.startScan();
                }
            }, 200);
        } else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 1315);
        }
    }


    /**
     * Empties the MAC set and the list together, then starts a scan at once without the GPS check
     * that scanDevice makes.
     */
    private void refrshData() {
        bleSet.clear();
        mAdapter.clear();
        bleScanner.startScan();
    }

    BroadcastReceiver bleBroadcaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two actions added in initBroadcastReceiver reach this switch.
            switch (intent.getAction()) {
                // 位置信息变化
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    boolean enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    // Once GPS is on again, scanDevice runs after 1000 ms.
                    if (enabled) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scanDevice();
                            }
                        }, 1000);
                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                            }
                        }, 200);
                    }
                    break;
                //蓝牙状态改变
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra yields ERROR, which matches no case, so nothing is posted;
                    // intermediate states such as turning on or off are also ignored.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    switch (blueState) {
                        // When Bluetooth finishes turning on, scanDevice runs after 1000 ms.
                        case BluetoothAdapter.STATE_ON:
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scanDevice();
                                }
                            }, 1000);
                            break;

                        case BluetoothAdapter.STATE_OFF:
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, 200);
                            break;
                    }
                    break;
            }
        }
    };

    private void initRecycler() {
        //listView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_list.setLayoutManager(layoutManager);
        mAdapter = new BleScannerAdapter(this);
        rv_list.setAdapter(mAdapter);
        // A tap stores the device's MAC and name, asks BleHelperManager to connect to that MAC,
        // and opens ConnectActivity, which follows the connection and setup progress.
        mAdapter.setOnItemClickListener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemData, int position) {
                // The adapter holds only BleDevice items, so the cast holds for every row.
                BleDevice bleDevice = (BleDevice) itemData;
                SharePreferenceDevice.saveShareDevice(
                        BleScannerActivity.this,
                        new DeviceBean(bleDevice.getMac(), bleDevice.getName()));
                BleHelperManager.getInstance().connectDevice(bleDevice.getMac());
                showActivity(ConnectActivity.class);
            }
        });
    }

    /**
     * Undoes init and onResume: a reconnect-scanner broadcast is sent and isOpenReconnectScanner
     * set back to true, then the receiver, the scan and both listeners are removed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        sendBroadcast(new Intent("com.selviro.ble.RECONNECT_SCANNER_STATE_CHANGLE"));
        BleConstans.isOpenReconnectScanner = true;
        unregisterReceiver(bleBroadcaseReceiver);
        BleConstans.isOpenReconnectScanner = true;
        bleScanner.stopScan();
        bleScanner.unRegisterScanListener(this);
        BleHelperManager.getInstance().unRegisterConnCallback(this);
        // Rescans posted by a failure, the help button or a broadcast are dropped with the screen.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Any connection state change redraws every row.
     */
    @Override
    public void onConnState(NpBleConnState state) {
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Results may arrive off the main thread, so all work is posted to the UI thread; bleSet and
     * the adapter are touched only there.
     */
    @Override
    public void onScan(final BleDevice device) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A device is kept only if the hex form of its scan bytes contains one of three
                // markers; anything else is dropped before it reaches the list.
                if (!BleUtil.byte2HexStr(device.getScanBytes()).contains("5933")
                        && !BleUtil.byte2HexStr(device.getScanBytes()).contains("5932")
                        && !BleUtil.byte2HexStr(device.getScanBytes()).contains("5931")) {
                    return;
                }

                // A first sighting appends a row. A repeat replaces the stored device at its index
                // and updates only the RSSI text: a MAC at index 2 first seen at -70 and later at
                // -60 gets list[2] replaced and updateRssi(2, -60).
                if (!bleSet.contains(device.getMac())) {
                    bleSet.add(device.getMac());
                    mAdapter.addItem(device);
                } else {
                    for (int i = 0; i < mAdapter.getList().size(); i++) {
                        BleDevice bleDevice = mAdapter.getList().get(i);
                        if (bleDevice.getMac().equals(device.getMac())) {
                            mAdapter.getList().set(i, device);
                            mAdapter.updateRssi(i, device.getRssi());
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * errorCode is ignored; each failure posts a single retry through scanDevice 1000 ms later, so
     * GPS is checked again first.
     */
    @Override
    public void onFailure(final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scanDevice();
                    }
                }, 1000);
            }
        });
    }
}
