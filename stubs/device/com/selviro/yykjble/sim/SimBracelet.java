package com.selviro.yykjble.sim;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.ble.core.conn.BleHelperManager;
import com.selviro.yykjble.ble.core.scan.BleScanner;
import com.selviro.yykjble.ble.enums.DataType;
import com.selviro.yykjble.ble.utils.NotifyOrWriteUtils;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Device stand-in: a simulated "Y1" bracelet, the peripheral side of the SDK's protocol, played
 * under Robolectric's Bluetooth shadows. It advertises (scan record with "Y1"), accepts the GATT
 * connection, serves the data, battery and device-information services, puts the phone's 20-byte
 * chunks back together by the frame length, acks every framed command (BA), keeps the settings it
 * was sent and answers read-backs and alarm reads from them, answers bind and match, and on the
 * start-sync request sends the history records a test set on it, framed as the SDK's parsers read
 * them. Replies are posted to the main looper, never sent inside the phone's write.
 */
public class SimBracelet {

    static final UUID DATA = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9F");
    static final UUID WRITE = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9F");
    static final UUID NOTIFY = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9F");
    static final UUID BATTERY = uuid16(0x180F), BATTERY_LEVEL = uuid16(0x2A19);
    static final UUID INFO = uuid16(0x180A), PROTOCOL = uuid16(0x2A27), FIRMWARE = uuid16(0x2A26), FUNCTION = uuid16(0x2A28);
    static final UUID CCC = uuid16(0x2902);

    /** History kinds: the key of the cmd 0x05 frame that carries them. */
    public static final int STEP = 0x02, SLEEP = 0x03, HEART = 0x04, BLOOD = 0x05, TEMP = 0x0A, OXYGEN = 0x0E;
    private static final int[] SYNC_ORDER = {STEP, SLEEP, HEART, BLOOD, OXYGEN, TEMP};

    /**
     * Read-back (cmd 0x0A) key -> the setting (cmd 0x02) key whose data it returns, and the
     * length returned before that setting was ever sent (zeros).
     */
    private static final int[][] READ_BACK = {{0x01, 0x04, 4}, {0x02, 0x03, 4}, {0x03, 0x05, 8}, {0x04, 0x07, 11},
            {0x05, 0x0F, 5}, {0x07, 0x09, 5}, {0x08, 0x16, 8}, {0x09, 0x14, 5}, {0x0A, 0x19, 3}, {0x0B, 0x1C, 8}, {0x10, 0x26, 8}};

    public final String mac;
    public final String name;
    public String protocol = "V1.2";
    public String firmware = "Y1_V1.0.3";
    /** One '1' (0x31) per supported function: OTA, battery, heart, blood, O2, sleep, ... womanHealth. */
    public String functions = "1111111111111111";
    /** Live total answered to 05/0D. */
    public int totalSteps, totalDistance, totalKcal;
    /** Results of a spot test switched on (02/0D, 0E, 1B, 1D). */
    public int spotHeartRate = 75, spotHigh = 120, spotLow = 80, spotOxygen = 98, spotTempWhole = 36, spotTempDecimal = 5;

    public boolean bound;
    /** Settings as last sent: cmd 0x02 key -> data. */
    public final Map<Integer, byte[]> settings = new HashMap<>();
    /** Every whole frame the phone wrote, in order, its acks (BA) included. */
    public final List<byte[]> received = new ArrayList<>();

    private final Map<Integer, TreeMap<String, List<byte[]>>> records = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothDevice device;
    private int battery = 80;
    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;
    private BluetoothGattCharacteristic notifyChar, batteryChar;
    private ByteArrayOutputStream inFrame;
    private int inLength;

    /**
     * Puts the bracelet in range: the phone can get it by mac, and scans (running or later) see
     * it. The phone's Bluetooth must be on (setUpSdk turns it on).
     */
    public SimBracelet(String mac, String name) {
        this.mac = mac;
        this.name = name;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(mac);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(this::onConnect);
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream adv = new ByteArrayOutputStream();
        adv.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        adv.write(nameBytes.length + 1);
        adv.write(0x09);
        adv.write(nameBytes, 0, nameBytes.length);
        adv.write(new byte[]{3, (byte) 0xFF, 0x59, 0x31}, 0, 4);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(adv.toByteArray()), -60, SystemClock.elapsedRealtimeNanos());
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        ShadowBluetoothLeScanner shadowScanner = Shadow.extract(scanner);
        shadowScanner.addScanResult(result);
        for (ScanCallback callback : shadowScanner.getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /**
     * Sets what a passed BasicSetInfo.init would (its licence check refuses every key): the
     * application, and by reflection the Bluetooth manager and adapter. Also turns the phone's
     * Bluetooth on and drops SDK state an earlier test left in static fields.
     */
    public static void setUpSdk(Application app) throws Exception {
        BasicSetInfo info = BasicSetInfo.getInstance();
        info.setMyApp(app);
        set(info, BasicSetInfo.class, "bluetoothManager", app.getSystemService(Context.BLUETOOTH_SERVICE));
        set(info, BasicSetInfo.class, "bluetoothAdapter", BluetoothAdapter.getDefaultAdapter());
        ((ShadowBluetoothAdapter) Shadow.extract(BluetoothAdapter.getDefaultAdapter())).setEnabled(true);
        set(null, BleHelperManager.class, "instance", null);
        set(BleScanner.getInstance(), BleScanner.class, "scanner", null);
        ((java.util.Set<?>) get(BleScanner.getInstance(), "listeners")).clear();
        NotifyOrWriteUtils.sendList.clear();
        NotifyOrWriteUtils.isSend = false;
        NotifyOrWriteUtils.startByte = null;
        NotifyOrWriteUtils.receiverByte = null;
        NotifyOrWriteUtils.copeLocation = 0;
        NotifyOrWriteUtils.dataType = DataType.GENERAL;
    }

    // ---- records a test sets; day is "yyyy-MM-dd" ----

    /** 15-minute step record: slot 0..95 of the day. */
    public SimBracelet addStep(String day, int slot, int steps, int distance, int kcal) {
        int a = steps << 4 | (steps > 0 ? 15 : 0);
        int b = slot << 21 | kcal & 0x7FFFF;
        return add(STEP, day, new byte[]{(byte) (a >> 8), (byte) a, (byte) (distance >> 8), (byte) distance,
                (byte) (b >> 24), (byte) (b >> 16), (byte) (b >> 8), (byte) b});
    }

    /** Sleep stage change at minuteOfDay; mode 1 deep, 2 light, 3 awake. */
    public SimBracelet addSleep(String day, int minuteOfDay, int mode) {
        return add(SLEEP, day, new byte[]{(byte) (minuteOfDay >> 8), (byte) minuteOfDay, 0, (byte) mode});
    }

    public SimBracelet addHeartRate(String day, int secondOfDay, int bpm) {
        return add(HEART, day, measure(secondOfDay, 0, 0, 0, bpm));
    }

    public SimBracelet addBlood(String day, int secondOfDay, int high, int low) {
        return add(BLOOD, day, measure(secondOfDay, 0, 0, high, low));
    }

    public SimBracelet addOxygen(String day, int secondOfDay, int spo2) {
        return add(OXYGEN, day, measure(secondOfDay, 0, 0, 0, spo2));
    }

    /** Temperature whole.decimal, e.g. 36 and 5 for 36.5. */
    public SimBracelet addTemp(String day, int secondOfDay, int whole, int decimal) {
        return add(TEMP, day, measure(secondOfDay, 0, whole, decimal, 0));
    }

    // ---- things the bracelet does by itself ----

    /** Device control frame (cmd 0x0C): 1 find phone, 2 shutter, 3/4 camera open/close, 5/6/8/9 end of HR/BP/temp/O2 test. */
    public void control(int code) {
        send(frame(0x0C, code, new byte[0]));
    }

    /** New battery level, notified when connected. */
    public void setBattery(int level) {
        battery = level;
        if (batteryChar != null && isConnected()) {
            batteryChar.setValue(new byte[]{(byte) level});
            final BluetoothGatt g = gatt;
            handler.post(() -> phone.onCharacteristicChanged(g, batteryChar, new byte[]{(byte) level}));
        }
    }

    /** The link drops (out of range). */
    public void dropLink() {
        ((ShadowBluetoothGatt) Shadow.extract(gatt)).notifyDisconnection(mac);
    }

    public boolean isConnected() {
        if (gatt == null) {
            return false;
        }
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        return shadowGatt.isConnected() && !shadowGatt.isClosed();
    }

    // ---- GATT side ----

    private void onConnect(BluetoothGatt g) {
        gatt = g;
        inFrame = null;
        ShadowBluetoothGatt shadowGatt = Shadow.extract(g);
        phone = shadowGatt.getGattCallback();
        BluetoothGattService data = new BluetoothGattService(DATA, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        data.addCharacteristic(characteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, null));
        notifyChar = characteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, null);
        data.addCharacteristic(notifyChar);
        BluetoothGattService batteryService = new BluetoothGattService(BATTERY, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        batteryChar = characteristic(BATTERY_LEVEL, BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, new byte[]{(byte) battery});
        batteryService.addCharacteristic(batteryChar);
        BluetoothGattService info = new BluetoothGattService(INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        info.addCharacteristic(characteristic(PROTOCOL, BluetoothGattCharacteristic.PROPERTY_READ, protocol.getBytes(StandardCharsets.US_ASCII)));
        info.addCharacteristic(characteristic(FIRMWARE, BluetoothGattCharacteristic.PROPERTY_READ, firmware.getBytes(StandardCharsets.US_ASCII)));
        info.addCharacteristic(characteristic(FUNCTION, BluetoothGattCharacteristic.PROPERTY_READ, functions.getBytes(StandardCharsets.US_ASCII)));
        shadowGatt.addDiscoverableService(data);
        shadowGatt.addDiscoverableService(batteryService);
        shadowGatt.addDiscoverableService(info);
        shadowGatt.allowCharacteristicNotification(notifyChar);
        shadowGatt.allowCharacteristicNotification(batteryChar);
        shadowGatt.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                phone.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                phone.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                phone.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value, int status) {
                phone.onCharacteristicRead(g, ch, value, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
                if (ch.getUuid().equals(WRITE)) {
                    written(ch.getValue().clone());
                }
                phone.onCharacteristicWrite(g, ch, status);
            }
        });
        handler.post(() -> shadowGatt.notifyConnection(mac));
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, int properties, byte[] value) {
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            ch.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        if (value != null) {
            ch.setValue(value);
        }
        return ch;
    }

    /**
     * One write from the phone: a frame starts with AB and its length; chunks are added until it
     * is whole. A write starting with BA is the phone's ack of a device frame.
     */
    private void written(byte[] chunk) {
        if (inFrame == null) {
            if ((chunk[0] & 0xFF) != 0xAB) {
                received.add(chunk);
                return;
            }
            inFrame = new ByteArrayOutputStream();
            inLength = ((chunk[1] & 0xFF) << 8 | chunk[2] & 0xFF) + 3;
        }
        inFrame.write(chunk, 0, chunk.length);
        if (inFrame.size() >= inLength) {
            byte[] frame = inFrame.toByteArray();
            inFrame = null;
            handle(frame);
        }
    }

    /**
     * A whole phone frame: AB lenH lenL cmd ver key dlenH dlenL data. Acked first; the reply
     * frames follow.
     */
    private void handle(byte[] f) {
        received.add(f);
        int cmd = f[3], key = f[5] & 0xFF;
        byte[] data = Arrays.copyOfRange(f, 8, f.length);
        List<byte[]> out = new ArrayList<>();
        out.add(new byte[]{(byte) 0xBA, 0, 5, (byte) cmd, (byte) key, (byte) (f.length >> 8), (byte) f.length, 1});
        boolean on = data.length > 0 && data[0] == 1;
        switch (cmd) {
            case 0x02:
                settings.put(key, data);
                if (on && key == 0x0D) {
                    measured(out, HEART, measure(now(), 0, 0, 0, spotHeartRate), 5);
                } else if (on && key == 0x0E) {
                    measured(out, BLOOD, measure(now(), 0, 0, spotHigh, spotLow), 6);
                } else if (on && key == 0x1B) {
                    measured(out, TEMP, measure(now(), 0, spotTempWhole, spotTempDecimal, 0), 8);
                } else if (on && key == 0x1D) {
                    measured(out, OXYGEN, measure(now(), 0, 0, 0, spotOxygen), 9);
                }
                break;
            case 0x03:
                bound = true;
                break;
            case 0x04:
                bound = false;
                break;
            case 0x0D:
                settings.clear();
                break;
            case 0x08:
                out.add(frame(0x08, 0, settings.containsKey(0x02) ? settings.get(0x02) : new byte[0]));
                break;
            case 0x0A:
                out.add(frame(0x0A, key, readBack(key)));
                break;
            case 0x05:
                if (key == 0x06 && on) {
                    out.add(frame(0x05, 0x07, new byte[0]));
                    for (int kind : SYNC_ORDER) {
                        if (records.containsKey(kind)) {
                            for (Map.Entry<String, List<byte[]>> day : records.get(kind).entrySet()) {
                                List<byte[]> list = day.getValue();
                                for (int i = 0; i < list.size(); i += 40) {
                                    out.add(frame(0x05, kind, body(day.getKey(), list.subList(i, Math.min(i + 40, list.size())))));
                                }
                            }
                        }
                    }
                    out.add(frame(0x05, 0x08, new byte[0]));
                } else if (key == 0x0D) {
                    byte[] total = new byte[12];
                    put(total, 0, date(today()), 2);
                    put(total, 2, totalSteps, 4);
                    put(total, 6, totalDistance, 4);
                    put(total, 10, totalKcal, 2);
                    out.add(frame(0x05, 0x0C, total));
                }
                break;
            default:
                break;
        }
        send(out.toArray(new byte[0][]));
    }

    private byte[] readBack(int key) {
        if (key == 0x06) {
            byte[] wear = settings.get(0x06);
            return new byte[]{(byte) (wear != null && wear[0] == 2 ? 1 : 0), 1, 0, 1};
        }
        for (int[] row : READ_BACK) {
            if (row[0] == key) {
                return settings.containsKey(row[1]) ? settings.get(row[1]) : new byte[row[2]];
            }
        }
        return new byte[0];
    }

    private void measured(List<byte[]> out, int kind, byte[] record, int endCode) {
        List<byte[]> one = new ArrayList<>();
        one.add(record);
        out.add(frame(0x05, kind, body(today(), one)));
        out.add(frame(0x0C, endCode, new byte[0]));
    }

    /**
     * Sends each frame as 20-byte notifications, posted.
     */
    private void send(final byte[]... frames) {
        if (!isConnected()) {
            return;
        }
        final BluetoothGatt g = gatt;
        handler.post(() -> {
            for (byte[] frame : frames) {
                for (int i = 0; i < frame.length; i += 20) {
                    byte[] chunk = Arrays.copyOfRange(frame, i, Math.min(i + 20, frame.length));
                    notifyChar.setValue(chunk);
                    phone.onCharacteristicChanged(g, notifyChar, chunk);
                }
            }
        });
    }

    // ---- framing ----

    private SimBracelet add(int kind, String day, byte[] record) {
        if (!records.containsKey(kind)) {
            records.put(kind, new TreeMap<>());
        }
        TreeMap<String, List<byte[]>> days = records.get(kind);
        if (!days.containsKey(day)) {
            days.put(day, new ArrayList<>());
        }
        days.get(day).add(record);
        return this;
    }

    /** AB lenH lenL cmd ver key dlenH dlenL body, len = total - 3. */
    private static byte[] frame(int cmd, int key, byte[] body) {
        byte[] f = new byte[body.length + 8];
        f[0] = (byte) 0xAB;
        put(f, 1, f.length - 3, 2);
        f[3] = (byte) cmd;
        f[4] = 1;
        f[5] = (byte) key;
        put(f, 6, body.length, 2);
        System.arraycopy(body, 0, f, 8, body.length);
        return f;
    }

    /** History body: date, 0, record count, records. */
    private static byte[] body(String day, List<byte[]> list) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int date = date(day);
        out.write(date >> 8);
        out.write(date);
        out.write(0);
        out.write(list.size());
        for (byte[] record : list) {
            out.write(record, 0, record.length);
        }
        return out.toByteArray();
    }

    /** Timed record: u32 second of day, then bytes 4 to 7. */
    private static byte[] measure(int secondOfDay, int b4, int b5, int b6, int b7) {
        byte[] r = new byte[8];
        put(r, 0, secondOfDay, 4);
        r[4] = (byte) b4;
        r[5] = (byte) b5;
        r[6] = (byte) b6;
        r[7] = (byte) b7;
        return r;
    }

    /** Packed date: year - 2000 in bits 14-9, month 8-5, day 4-0. */
    private static int date(String day) {
        String[] p = day.split("-");
        return (Integer.parseInt(p[0]) - 2000) << 9 | Integer.parseInt(p[1]) << 5 | Integer.parseInt(p[2]);
    }

    private static String today() {
        Calendar c = Calendar.getInstance();
        return String.format("%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private static int now() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
    }

    /** Big-endian value in n bytes at offset. */
    private static void put(byte[] b, int offset, int value, int n) {
        for (int i = 0; i < n; i++) {
            b[offset + i] = (byte) (value >> (8 * (n - 1 - i)));
        }
    }

    private static UUID uuid16(int id) {
        return UUID.fromString(String.format("0000%04X-0000-1000-8000-00805F9B34FB", id));
    }

    private static void set(Object target, Class<?> cls, String field, Object value) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    private static Object get(Object target, String field) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(target);
    }
}
