// Stand-in for the maker's npNotificationListener callback: what the app gets for phone messages.
package npNotificationListener.nopointer.core.callback;

/**
 * Receives posted notifications, incoming-call states and SMS. Register an instance with
 * MsgListenerHelper.register.
 */
public abstract class MsgCallback {

    /**
     * Call states passed as userHandResult to onPhoneInComing.
     */
    public static final int PHONE_RINGING = 0;
    public static final int PHONE_ANSWERED = 1;
    public static final int PHONE_ENDED = 2;

    /**
     * A notification was posted: the app's package, the notification title and its text.
     */
    public abstract void onAppMsgReceive(String pakName, String from, String content);

    /**
     * An incoming call changed state (PHONE_*). name is the contact's name, or null when unknown.
     */
    public abstract void onPhoneInComing(String phoneNumber, String name, int userHandResult);

    /**
     * An SMS arrived. name is the contact's name, or the number when unknown.
     */
    public abstract void onMessageReceive(String phoneNumber, String name, String content);
}
