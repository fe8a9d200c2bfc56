package com.dorvitra.milk.shake.maker.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game and plays the steps of -Dtaps, space separated: "x,y" taps and "x,y>x2,y2" drags
 * at camera coordinates (480x800), "back", "pause" and "resume". After the start and after each
 * step, game time runs on and one line tells the current scene, the theme music and any toast or
 * dialog that appeared.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {

	private static final float STEP_SECONDS = 7;

	private int toastsSeen;
	private AlertDialog dialogSeen;

	@Test
	public void play() {
		GameDriver driver = new GameDriver();
		report(driver, "start");
		for (String step : System.getProperty("taps", "").trim().split("\\s+")) {
			if (step.isEmpty()) {
				continue;
			} else if (step.equals("back")) {
				driver.back();
			} else if (step.equals("pause")) {
				driver.controller.pause();
			} else if (step.equals("resume")) {
				driver.controller.resume();
			} else {
				String[] ends = step.split(">");
				float[] from = point(ends[0]);
				if (ends.length == 1) {
					driver.tap(from[0], from[1]);
				} else {
					float[] to = point(ends[1]);
					driver.drag(from[0], from[1], to[0], to[1]);
				}
			}
			report(driver, step);
		}
	}

	private static float[] point(String text) {
		String[] xy = text.split(",");
		return new float[] { Float.parseFloat(xy[0]), Float.parseFloat(xy[1]) };
	}

	private void report(GameDriver driver, String step) {
		driver.advance(STEP_SECONDS);
		StringBuilder line = new StringBuilder(String.format("%-15s scene %-15s music %s", step,
				driver.scene().getClass().getSimpleName(), driver.musicPlaying() ? "on" : "off"));
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			line.append("  toast \"").append(ShadowToast.getTextOfLatestToast()).append('"');
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog != dialogSeen && dialog.isShowing()) {
			dialogSeen = dialog;
			line.append("  dialog \"").append(shadowOf(dialog).getTitle()).append(": ")
					.append(shadowOf(dialog).getMessage()).append('"');
		}
		System.out.println(line);
	}
}
