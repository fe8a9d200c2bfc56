package com.dorvitra.milk.shake.maker.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dorvitra.milk.shake.maker.game.manager.SceneManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts Game under Robolectric and plays it as a player does: touches on the render view at
 * camera coordinates (480x800), the back key, pause and resume, while game time runs on.
 */
public class GameDriver {

	public final ActivityController<Game> controller;
	public final Game game;

	public GameDriver() {
		// The scene manager keeps the engine of the first game it saw; each run starts a new game.
		setField(SceneManager.class, null, "INSTANCE", null);
		// The loader's work runs at once, so its timer is registered before game time starts.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		controller = Robolectric.buildActivity(Game.class).setup();
		game = controller.get();
	}

	public void advance(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void drag(float x, float y, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	private void touch(int action, float x, float y) {
		View view = game.findViewById(R.id.xmllayoutRenderSurfaceView);
		MotionEvent event = MotionEvent.obtain(0, 0, action, x * view.getWidth() / 480f,
				y * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public void back() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	// A round, step by step, with the time each step's animations take.
	public void toMenu() {
		advance(6);
	}

	public void toFruitScene() {
		toMenu();
		tap(240, 552);
		advance(1.5f);
	}

	/** Opens the fruit choices and picks choice k. */
	public void pickFruit(int k) {
		tap(240, 150);
		advance(0.5f);
		tap(k % 2 == 0 ? 154 : 326, k < 2 ? 288 : 516);
		advance(1);
	}

	public void toMixingScene(int fruit) {
		toFruitScene();
		pickFruit(fruit);
		tap(415, 128);
		advance(1);
	}

	public void pourMilk() {
		tap(146, 144);
		advance(0.5f);
		tap(182, 120);
		advance(5);
	}

	public void toDecorationScene(int fruit) {
		toMixingScene(fruit);
		pourMilk();
		tap(348, 144);
		advance(1);
		tap(163, 316);
		advance(1.5f);
		tap(221, 660);
		advance(7);
		tap(415, 128);
		advance(1);
	}

	/** Decoration's next button: the end buttons slide up. */
	public void finish() {
		tap(425, 688);
		advance(2.5f);
	}

	public Scene scene() {
		return game.getEngine().getScene();
	}

	public boolean musicPlaying() {
		return game.getMusic()[0].isPlaying();
	}

	/** Reads a private field of the game's own classes, such as a scene's sprite. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void setField(Class<?> type, Object owner, String name, Object value) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
