/*
 * Drives the app by hand from a terminal. run() finds this package's launcher activity, launches
 * it through AppHost and shows the screen twice, right after launch and after five seconds of
 * settling. It then reads standard input line by line and hands each command to AppHost or GameUi.
 * After every known command it settles half a second and shows the screen again. show() prints any
 * toasts from host.takeToasts() first, then saves a screenshot numbered from the shots counter, so
 * the PNG names follow on from one another.
 */
package com.eltavel.yxhz;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

/**
 * The README's start command: boots the manifest's launcher with the stand-in server, prints each
 * screen's texts, writes target/screens/N.png, then reads commands from standard input:
 * tap ID, taptext TEXT, type ID TEXT, back, wait SECONDS, shot, quit; each toast shown prints as [toast] TEXT.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private final AppHost host = new AppHost();
    /**
     * Screenshots taken so far; show() increments it before use, so the first file is 1.png and no
     * number repeats within a run.
     */
    private int shots;

    @Test
    public void run() throws Exception {
        System.out.println("[host] stand-in server at " + AppHost.server().baseUrl());
        // Limiting the query to the app's own package keeps other apps' launchers out; get(0)
        // below takes the first match and throws if there is none.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        String launcher = launchers.get(0).activityInfo.name;
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        host.launch(Class.forName(launcher).asSubclass(android.app.Activity.class), main);
        show();
        host.settle(5000);
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println("[host] reading commands");
        String line;
        while ((line = in.readLine()) != null) {
            // The limit of three keeps the text of type whole: "type etName a b" gives w[1] =
            // "etName" and w[2] = "a b". A blank line trims to "" and splits to [""], which the
            // next check skips.
            String[] w = line.trim().split("\\s+", 3);
            if (w[0].isEmpty()) {
                continue;
            }
            // quit still gets through with no activity left, so the loop can always end.
            if (host.current() == null && !w[0].equals("quit")) {
                System.out.println("[host] no activity left");
                continue;
            }
            switch (w[0]) {
                case "tap":
                    System.out.println(host.tap(w[1]) ? "[host] tapped " + w[1] : "[host] no view " + w[1]);
                    break;
                case "taptext":
                    // The rest of the line is used instead of w[1], so "taptext Log in" taps the
                    // text "Log in" and not just "Log".
                    String text = line.trim().substring("taptext".length()).trim();
                    System.out.println(GameUi.tapText(host, text) ? "[host] tapped " + text : "[host] no text " + text);
                    break;
                case "type":
                    System.out.println(host.type(w[1], w.length > 2 ? w[2] : "") ? "[host] typed" : "[host] no field " + w[1]);
                    break;
                case "back":
                    host.back();
                    break;
                case "wait":
                    // "wait 3" settles 3000 ms and a bare "wait" settles one second. A non-numeric
                    // argument throws NumberFormatException and ends the run.
                    host.settle(1000L * Integer.parseInt(w.length > 1 ? w[1] : "1"));
                    break;
                // shot does nothing itself; the shared settle and show below take the picture.
                case "shot":
                    break;
                case "quit":
                    return;
                default:
                    System.out.println("[host] commands: tap ID | taptext TEXT | type ID TEXT | back | wait S | shot | quit");
                    // continue skips the settle and show, so an unknown command leaves no
                    // screenshot.
                    continue;
            }
            host.settle(500);
            show();
        }
    }

    private void show() throws Exception {
        // Toasts are printed before the activity check, so ones raised just before the last
        // activity closed still appear.
        for (String toast : host.takeToasts()) {
            System.out.println("[toast] " + toast);
        }
        if (host.current() == null) {
            System.out.println("[host] no activity left");
            return;
        }
        File png = new File("target/screens/" + (++shots) + ".png");
        host.screenshot(png);
        // A dialog wins over a popup in the label when both are present.
        System.out.println("=== " + host.current().getClass().getName()
                + (host.dialog() != null ? " (dialog)" : host.popup() != null ? " (popup)" : "")
                + " -> " + png.getPath());
        System.out.print(host.texts());
    }
}
