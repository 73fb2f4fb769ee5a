/*
 * Turns phone events into message-push packets for a BLE device and writes them through
 * NotifyOrWriteUtils.writeData. App notifications are filtered by package name, mapped in two
 * steps to a device message type and sent as "from:content". SMS is always sent as type 1, but
 * only while NotifyOrWriteUtils.dataType is GENERAL. The user's answer to an incoming call is
 * forwarded to the setting driver's androidCall. One shared instance is reached through
 * getMsgPushHelper.
 */
package com.mitario.bracelet.ble;

import android.text.TextUtils;

import com.selviro.blue.utils.FileWriteUtils;
import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.bean.NotifyBean;
import com.selviro.yykjble.ble.callback.utils.BleInfo;
import com.selviro.yykjble.ble.enums.DataType;
import com.selviro.yykjble.ble.send.SettingIssuedUtils;
import com.selviro.yykjble.ble.utils.NotifyOrWriteUtils;
import com.selviro.yykjble.log.LogUtils;
import com.mitario.bracelet.MyApp;
import com.mitario.bracelet.R;

import npLog.nopointer.core.NpLog;

import npNotificationListener.nopointer.core.callback.MsgCallback;

public class MsgPushHelper extends MsgCallback {

  private MsgPushHelper() {
  }

  private static MsgPushHelper msgPushHelper;

  public static final int type_calling_ = 1;
  public static final int type_close_ = 3;
  public static final int type_not_resp_ = 2;
  public static final int type_resp_ = 4;

  /**
   * Creates the shared instance on the first call while holding the lock on Void.class, and
   * returns that same instance on every later call.
   */
  public static MsgPushHelper getMsgPushHelper() {
    synchronized (Void.class) {
      if (msgPushHelper == null) {
        synchronized (Void.class) {
          msgPushHelper = new MsgPushHelper();
        }
      }
    }
    return msgPushHelper;
  }

  @Override
  public void onAppMsgReceive(String pakName, String from, String content) {
    // One leading colon is dropped from non-empty content, so ":hi" becomes "hi"; null or empty
    // content passes through unchanged.
    if (!TextUtils.isEmpty(content)) {
      if (content.startsWith(":")) {
        content = content.substring(1);
      }
    }
    LogUtils.e("有新的消息推送进来：pakName:" + pakName + ";from:" + from + ";content:" + content);
    NpLog.logAndSave("有新的消息推送进来：pakName:" + pakName + ";from:" + from + ";content:" + content);
    NotifyBean notifyBean = BleInfo.notifyBean;
    if (notifyBean == null) {
      notifyBean = new NotifyBean();
    }
    int type = -1;
    // Gives each known package an app index; any other package leaves type at -1, and the method
    // returns below. pakName must be non-null, because a switch on a null String throws
    // NullPointerException.
    switch (pakName) {
      case "com.tencent.mm":
        type = 2;//微信;
        break;
      case "com.facebook.katana":
        type = 3;//facebook
        break;
      case "com.facebook.orca":
        type = 4;//Messenger
        break;
      case "com.twitter.android":
        type = 5;//Twitter
        break;
      case "com.skype.raider":
        type = 6;//skype
        break;
      case "com.skype.rover":
        type = 7;//skype
        break;
      case "jp.naver.line.android":
        type = 8;//LINE
        break;
      case "com.tencent.tim":
        type = 1;
        break;
      case "com.tencent.mobileqq":
        type = 0;//QQ.
        break;
      case "com.whatsapp":
        type = 9;//WHATSAPP
        break;
      case "com.kakao.talk":
        type = 10;//KakaoTalk
        break;
      case "com.instagram.android":
        type = 11;//INSTAGRAM
        break;
    }

    // map the app index to the device's message type
    switch (type) {
      // Worked example: com.tencent.mm has index 2 and is sent as type 3. Indexes 0 and 1 both
      // become 2, 3 and 4 both become 4, and 11 becomes 16. Indexes 6, 7 and 10 fall to default
      // and are dropped, like unknown packages.
      case 0:
      case 1:
        type = 2;

        break;
      case 2:
        type = 3;
        break;
      case 3:
      case 4:
        type = 4;
        break;
      case 5:
        type = 5;
        break;
      case 8:
        type = 7;
        break;
      case 9:
        type = 8;
        break;
      case 11:
        type = 16;
        break;
      default:
        type = -1;
        break;
    }

    if (type == -1) {
      return;
    }
    LogUtils.e("消息推送type:" + type);
    // The app path only logs dataType here; unlike onMessageReceive, it does not return when
    // dataType is not GENERAL.
    FileWriteUtils.initWrite("消息推送type:" + type + "状态是:" + NotifyOrWriteUtils.dataType, "message");
    if (type != -1) {
      // Only type 2 (indexes 0 and 1) has a fallback: when both sender and text are empty, the
      // localized new-message string is sent instead of the joined pair. Otherwise sender "Ann"
      // and text "hi" go out as "Ann:hi".
      if (type == 2
              && TextUtils.isEmpty(from) && TextUtils.isEmpty(content)) {
        String s = MyApp.getApplication().getResources().getString(R.string.you_had_a_new_message);
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.messagePush(type, s));
        FileWriteUtils.initWrite("消息推送内容:" + s, "message");
      } else {
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.messagePush(type, from + ":" + content));
        FileWriteUtils.initWrite("消息推送内容:" + content, "message");
      }


    }
  }

  @Override
  public void onPhoneInComing(String phoneNumber, String name, int userHandResult) {
    LogUtils.e("来电号码:" + phoneNumber + "///" + name + "///userHandResult" + userHandResult + "当前同步状态：" + NotifyOrWriteUtils.dataType);

    // userHandResult 0, 1 and 2 are sent as androidCall codes 1, 2 and 0; any other value sends
    // nothing. The shown text is the caller name, or the number when the name is empty.
    if (userHandResult == 0) {
      BasicSetInfo.getInstance().getSettingDriver().androidCall(1, TextUtils.isEmpty(name) ? phoneNumber : name);
    } else if (userHandResult == 1) {
      BasicSetInfo.getInstance().getSettingDriver().androidCall(2, TextUtils.isEmpty(name) ? phoneNumber : name);
    } else if (userHandResult == 2) {
      BasicSetInfo.getInstance().getSettingDriver().androidCall(0, TextUtils.isEmpty(name) ? phoneNumber : name);
    }


  }

  @Override
  public void onMessageReceive(String phoneNumber, String name, String content) {
    LogUtils.e("接收到短信:" + phoneNumber + "///" + name);

    // SMS is pushed only while the BLE data type is GENERAL; in any other state it is logged and
    // dropped.
    if (NotifyOrWriteUtils.dataType != DataType.GENERAL) {
      return;
    }
    NotifyBean notifyBean = BleInfo.notifyBean;
    if (notifyBean == null) {
      notifyBean = new NotifyBean();
    }
    // SMS always goes out as message type 1, from the name, or the number if the name is empty.
    NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.messagePush(1, (TextUtils.isEmpty(name) ? phoneNumber : name) + ":" + content));

  }

}
