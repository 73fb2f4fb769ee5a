// Stand-in for the maker's npNotificationListener receiver: incoming calls and SMS.
package npNotificationListener.nopointer.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

import npNotificationListener.nopointer.core.callback.MsgCallback;

/**
 * Turns phone-state broadcasts of an incoming call into MsgCallback.PHONE_* states, and
 * SMS_RECEIVED into one message per broadcast.
 */
public class PhoneSmsReceiver extends BroadcastReceiver {

    private static String lastState = TelephonyManager.EXTRA_STATE_IDLE;
    private static String lastNumber;
    private static boolean incoming;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            if (messages == null || messages.length == 0) {
                return;
            }
            StringBuilder content = new StringBuilder();
            for (SmsMessage message : messages) {
                content.append(message.getMessageBody());
            }
            String number = messages[0].getOriginatingAddress();
            String name = MsgListenerHelper.contactName(context, number);
            MsgListenerHelper.sms(number, name == null ? number : name, content.toString());
        } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            // Newer systems send each state twice, once with the number; a repeat adds nothing.
            if (state == null || state.equals(lastState) && (number == null || number.equals(lastNumber))) {
                return;
            }
            lastState = state;
            int result;
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                incoming = true;
                lastNumber = number;
                result = MsgCallback.PHONE_RINGING;
            } else if (!incoming) {
                // Off-hook without ringing first is an outgoing call.
                return;
            } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                result = MsgCallback.PHONE_ANSWERED;
            } else {
                incoming = false;
                result = MsgCallback.PHONE_ENDED;
            }
            if (number != null) {
                lastNumber = number;
            }
            MsgListenerHelper.phone(lastNumber, MsgListenerHelper.contactName(context, lastNumber), result);
        }
    }
}
