/*
 * Keeps every sound effect in static fields so any screen can trigger a sound without holding a
 * reference. load must run before any play method or destroy; PortalGame.create calls it at
 * startup. Every play method goes through playSound, which reads UserData.sound at each call, so
 * toggling sound takes effect on the next play. Background music is controlled separately through
 * playBackground and stopBackground.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.prilatec.game.common.Log;
import com.prilatec.game.common.UserData;

public class ChessSound {
	private static  Music background;

	private static  Sound Eat1;
	private static  Sound Eat2;
	private static  Sound Eat3;
	private static  Sound Eat4;
	private static  Sound Eat5;

	
	private static  Sound Hit;
	private static  Sound Collision;
	
	private static  Sound Touch;
	private static  Sound Move;
	private static  Sound Crack;
	private static  Sound Win;
	private static  Sound Warn;
	private static  Sound soundClick;
	private static  Sound ScreenAppear;
	private static Sound EggLands;
	private static Sound BreakEgg;
	private static Sound Mama;
	private static Sound End;
	private static Sound Ticktock;
	private static Sound whirleysiren;
	private static Sound WhirleyHit;
	
	private static Sound Won;
	private static Sound Pass;
	private static Sound Lose;

	// 传入需要播放的声音，并判断声音开关是否处于开启状态
	public static void playSound(Sound sound) {
		try {

			// Logs the sound flag on every play attempt.
			Log.println("SOUDNN "+UserData.sound);
			if (UserData.sound) {
				sound.play();
			}
		} catch (Exception ex) {

		}

	}

	/**
	 * Creates a native sound for each file; each one must be released by destroy.
	 */
	public static void load() {
		soundClick = Gdx.audio.newSound(Gdx.files.internal("caro/sound/ButtonClick.mp3"));
		ScreenAppear = Gdx.audio.newSound(Gdx.files.internal("caro/sound/ScreenAppear.mp3"));
		
		
		Hit = Gdx.audio.newSound(Gdx.files.internal("caro/sound/Land.mp3"));
		// Won and Win load the same file as two separate Sound instances.
		Won = Gdx.audio.newSound(Gdx.files.internal("caro/sound/Win.mp3"));
		Collision = Gdx.audio.newSound(Gdx.files.internal("caro/sound/collision.ogg"));
		Move = Gdx.audio.newSound(Gdx.files.internal("caro/sound/move.ogg"));
		Pass = Gdx.audio.newSound(Gdx.files.internal("caro/sound/Pass.mp3"));
		Lose = Gdx.audio.newSound(Gdx.files.internal("caro/sound/Lose.ogg"));
		
		Eat1 = Gdx.audio.newSound(Gdx.files.internal("caro/sound/matchwf_sfx_scorebin_2.ogg"));
		Eat2 = Gdx.audio.newSound(Gdx.files.internal("caro/sound/matchwf_sfx_scorebin_3.ogg"));
		Eat3 = Gdx.audio.newSound(Gdx.files.internal("caro/sound/matchwf_sfx_scorebin_4.ogg"));
		Eat4 = Gdx.audio.newSound(Gdx.files.internal("caro/sound/matchwf_sfx_scorebin_5.ogg"));
		Eat5 = Gdx.audio.newSound(Gdx.files.internal("caro/sound/matchwf_sfx_scorebin_6.ogg"));
		
		Touch = Gdx.audio.newSound(Gdx.files.internal("caro/sound/jump.mp3"));
		// The move.ogg sound is disposed before Move is reassigned, so its native resource is not
		// lost. After load, both playMove and playMoveFall play jumpBonus.ogg.
		Move.dispose();
		Move = Gdx.audio.newSound(Gdx.files.internal("caro/sound/jumpBonus.ogg"));
		Crack = Gdx.audio.newSound(Gdx.files.internal("caro/sound/bom1.ogg"));
		Win = Gdx.audio.newSound(Gdx.files.internal("caro/sound/Win.mp3"));


	}

	public static void playClick() {
		playSound(soundClick);
	}

	public static void playAppear() {
		playSound(ScreenAppear);
	}

	public static void playBreakEgg() {
		playSound(BreakEgg);
	}

	public static void playEggLands() {
		playSound(EggLands);
	}

	public static void playWarn() {
		playSound(Warn);
	}

	public static void playEnd() {
		playSound(End);
	}

	public static void playMama() {
		playSound(Mama);
	}

	public static void playEat1() {
		playSound(Eat1);
	}

	public static void playEat2() {
		playSound(Eat2);
	}

	public static void playEat3() {
		playSound(Eat3);
	}

	public static void playEat4() {
		playSound(Eat4);
	}

	public static void playEat5() {
		playSound(Eat5);
	}

	public static void playTicktock() {
		playSound(Ticktock);
	}

	public static void playWhirley() {
		playSound(whirleysiren);
	}

	public static void playWhirleyHit() {
		playSound(WhirleyHit);
	}

	public static void playHit() {
		playSound(Hit);
	}

	public static void playWon() {
		playSound(Won);
	}

	public static void playCollision() {
		playSound(Collision);

	}

	public static void playPass() {
		playSound(Pass);

	}

	public static void playLose() {
		playSound(Lose);
	}

	public static void playMoveFall() {
		playSound(Move);

	}

	/**
	 * Starts only when sound is on and background music is loaded. setPan(0f, 0.4f) centres the
	 * music at 40% volume, and looping is set after playback starts.
	 */
	public static void playBackground() {
		if (UserData.sound && background != null){
			background.play();
			// Pan 0 is centred.
			background.setPan(0f, 0.4f);
			background.setLooping(true);
		}
		

	}

	public static void stopBackground() {
		if (background != null) {
			background.stop();
		}
	}

	/**
	 * Releases every sound that load created.
	 */
	public static void destroy() {
		soundClick.dispose();
		ScreenAppear.dispose();
		Hit.dispose();
		Won.dispose();
		Collision.dispose();
		Pass.dispose();
		Lose.dispose();
		Eat1.dispose();
		Eat2.dispose();
		Eat3.dispose();
		Eat4.dispose();
		Eat5.dispose();
		Touch.dispose();
		Move.dispose();
		Crack.dispose();
		Win.dispose();
	}

	public static void playTouch() {
		playSound(Touch);
	}

	/**
	 * Plays the same Sound object as playMoveFall.
	 */
	public static void playMove() {
		playSound(Move);

	}

	public static void playCrack() {
		playSound(Crack);

	}

	public static void playWin() {
		playSound(Win);
	}


}
