package com.eltavel.yxhz.module.personal;

import android.content.Intent;
import android.widget.CheckBox;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.module.login.RegisterMobileActivity;
import com.eltavel.yxhz.module.login.RegisterUserNameActivity;

/** Fresh accounts made through the app's own register screens, so tests don't share a user. */
public class Accounts {
    /**
     * Added to each value so two calls in the same moment still differ.
     */
    private static int seq;

    public static String newName() {
        // The last six digits of the time in ms plus seq. E.g. 123456789 ms with seq 0 gives
        // "u4567890".
        return "u" + (System.currentTimeMillis() % 1000000) + (seq++);
    }

    public static String newPhone() {
        // 137 plus eight zero-padded digits, 11 in all. E.g. (time/10 + seq) % 100000000 = 1234
        // gives "13700001234".
        return "137" + String.format("%08d", (System.currentTimeMillis() / 10 + seq++) % 100000000);
    }

    /** Registers (and so logs in) a user without a phone; ends on the main screen. */
    public static String registerByName(AppHost host, String pwd) {
        String name = newName();
        host.launch(RegisterUserNameActivity.class, new Intent());
        host.type("etUsername", name);
        register(host, pwd);
        return name;
    }

    /** Registers (and so logs in) a user by phone and SMS code; ends on the main screen. */
    public static String registerByPhone(AppHost host, String pwd) {
        String phone = newPhone();
        host.launch(RegisterMobileActivity.class, new Intent());
        host.type("etPhone", phone);
        // A phone registration needs the SMS code in place before the register tap.
        sendAndTypeCode(host, "tvSendCode");
        register(host, pwd);
        return phone;
    }

    /** Types the password, accepts the terms and registers; closes the home screen's event popup. */
    private static void register(AppHost host, String pwd) {
        host.type("etPwd", pwd);
        ((CheckBox) host.find("cbProtocol")).setChecked(true);
        host.settle(1100);
        host.tap("btnRegister");
        host.settle(2500);
        // Registering ends on the main screen, where the event popup is closed.
        host.tap("ivClose");
    }

    /** Sends a code for the phone typed in etMobile/etPhone and types it into etCode. */
    public static void sendAndTypeCode(AppHost host, String sendId) {
        host.settle(1100);
        host.tap(sendId);
        host.settle(1000);
        // Takes the code the stub server sent last. It must be read after the send tap, or an
        // earlier code would be typed.
        host.type("etCode", AppHost.server().lastSmsCode());
    }
}
